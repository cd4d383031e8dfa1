package com.ibm.db2.tools.common;

import common.SloshBucketListener;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * One side of a slosh bucket: a panel holding an array of items. The
 * application adds and reads items in its own (external) form; the sides
 * pass items to each other in the internal form (for a table, its rows). The
 * subclasses hold the items (a list, a table, a tree) and implement the
 * protected hooks.
 */
public abstract class SloshBucketItemsArrayPanel extends JPanel
{
  protected String uniqueIdentifier;
  protected SloshBucketOrderInterface sloshBucketOrderInterface;
  protected boolean addItemsToEndOfList = true;
  /** the slosh bucket the side is in, once it is in one */
  protected SloshBucketPanel sloshBucketPanel;
  private Vector listeners = new Vector();

  public SloshBucketItemsArrayPanel(String uniqueIdentifier,
                                    SloshBucketOrderInterface sloshBucketOrderInterface)
  {
    this.uniqueIdentifier = uniqueIdentifier;
    this.sloshBucketOrderInterface = sloshBucketOrderInterface;
  }

  /**
   * Adds the items, at the end or at the selected item.
   */
  public void addItems(Object[] items, boolean addItemsToEndOfList)
  {
    Object[] internal = new Object[items.length];
    for (int i = 0; i < items.length; i++)
    {
      internal[i] = toInternal(items[i]);
    }
    addInternalItems(internal, addItemsToEndOfList);
    notifyListeners();
  }

  /**
   * The items of this side, in order.
   */
  public Object[] getAllItems()
  {
    Object[] items = getAllInternalItems();
    for (int i = 0; i < items.length; i++)
    {
      items[i] = toExternal(items[i]);
    }
    return items;
  }

  /**
   * Removes the items; returns those that were there.
   */
  public Object[] removeItems(Object[] items)
  {
    Vector removed = new Vector();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i] != null && removeInternalItem(toInternal(items[i])))
      {
        removed.addElement(items[i]);
      }
    }
    notifyListeners();
    return removed.toArray();
  }

  public Object[] removeAllItems()
  {
    return removeItems(getAllItems());
  }

  public void addSloshBucketListener(SloshBucketListener l)
  {
    listeners.addElement(l);
  }

  /**
   * Tells the listeners that items moved.
   */
  protected void notifyListeners()
  {
    Object[] l = listeners.toArray();
    for (int i = 0; i < l.length; i++)
    {
      ((SloshBucketListener) l[i]).itemMoved();
    }
  }

  /**
   * Lets the side go (drops its listeners).
   */
  public void shutdown()
  {
    listeners.removeAllElements();
  }

  /**
   * Turns the order (ascending/descending) of the selected items.
   */
  protected void toggleOrder()
  {
    if (sloshBucketOrderInterface != null)
    {
      Object[] selected = getSelectedInternalItems();
      for (int i = 0; i < selected.length; i++)
      {
        sloshBucketOrderInterface.setIsAscending(selected[i],
          !sloshBucketOrderInterface.getIsAscending(selected[i]));
      }
      repaint();
    }
  }

  /**
   * A double click on an item moves it to the other side.
   */
  protected void itemDoubleClicked()
  {
    if (sloshBucketPanel != null)
    {
      sloshBucketPanel.moveSelected(this);
    }
  }

  // ----- hooks of the subclasses (items in the internal form) -----

  protected abstract Object[] getSelectedInternalItems();

  /**
   * All the items, in a new array.
   */
  protected abstract Object[] getAllInternalItems();

  /**
   * Adds the items that are not there yet.
   */
  protected abstract void addInternalItems(Object[] items, boolean addToEnd);

  protected abstract boolean removeInternalItem(Object item);

  /**
   * Moves the selected items one place up (or down).
   */
  protected abstract void moveSelection(boolean up);

  protected Object toInternal(Object external)
  {
    return external;
  }

  protected Object toExternal(Object internal)
  {
    return internal;
  }
}
