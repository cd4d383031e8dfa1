/*
 * Wraps the library's slosh bucket array list so that each list it builds or receives draws its
 * cells with the local cell renderer, and lets callers add items from a Vector. Each constructor
 * hands its arguments to the superclass and then installs the renderer.
 */
package common;

import com.ibm.db2.tools.common.SloshBucketDefaultArrayList;
import com.ibm.db2.tools.common.SloshBucketOrderInterface;

import java.util.Vector;

import javax.swing.JList;

public class SloshBucketList extends SloshBucketDefaultArrayList
{
  public SloshBucketList(String uniqueIdentifier, boolean addNewItemsToEndOfList)
  {
    super(uniqueIdentifier, addNewItemsToEndOfList);

    // Runs only after the superclass constructor, because Java requires that call first; it
    // reaches the list through the inherited field.
    list.setCellRenderer(new SloshBucketListCellRenderer());
  }

  public SloshBucketList(String uniqueIdentifier, boolean addNewItemsToEndOfList, JList list)
  {
    super(uniqueIdentifier, addNewItemsToEndOfList, list);

    // Sets the renderer on the list passed in, the same one just handed to the superclass.
    list.setCellRenderer(new SloshBucketListCellRenderer());
  }

  public SloshBucketList(String uniqueIdentifier, SloshBucketOrderInterface sloshBucketOrderInterface)
  {
    super(uniqueIdentifier, sloshBucketOrderInterface);

    list.setCellRenderer(new SloshBucketListCellRenderer());
  }

  public SloshBucketList(String uniqueIdentifier, SloshBucketOrderInterface sloshBucketOrderInterface, JList list)
  {
    super(uniqueIdentifier, sloshBucketOrderInterface, list);

    list.setCellRenderer(new SloshBucketListCellRenderer());
  }

  public void addItems(Vector items, boolean addItemsToEndOfList)
  {
    // Copies the Vector into an array of exactly its size, keeping element order, so the array
    // overload does the work; an empty Vector gives an empty array.
    Object[] array = new Object[items.size()];
    items.copyInto(array);

    addItems(array, addItemsToEndOfList);
  }
}
