/*
 * Describes an item with a name, a column order and an order flag that setAsc or setDesc changes.
 */
package common;

public interface OrderSloshBucketItemInt {
   public String getName();
   public boolean getOrder();
   public String getColOrder();
   public Object getObject();
    public void setAsc();
    public void setDesc();

}
