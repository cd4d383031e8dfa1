/*
 * Wraps an OrderSloshBucketItemInt and forwards each call to it, so setAsc and setDesc change the
 * wrapped object's own order.
 */
package common;

public class OrderSloshBucketItem {

   OrderSloshBucketItemInt obj;

   /**
    * A null argument is kept as is, so every later call would throw NullPointerException.
    */
   public OrderSloshBucketItem(OrderSloshBucketItemInt obj) {
      this.obj = obj;
   }

   /**
    * Gives the wrapped object's name as the text form.
    */
   public String toString() {
      return obj.getName();
   }

   public boolean getOrder() {
      return obj.getOrder();
   }

    public String getColOrder() {
       return obj.getColOrder();
    }

    public Object getObject() {
       return obj.getObject();
    }

    public void setAsc() {
       obj.setAsc();
    }
    
    public void setDesc() {
       obj.setDesc();
    }
}
