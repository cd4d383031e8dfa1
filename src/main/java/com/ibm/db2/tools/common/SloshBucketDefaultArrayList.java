/*
 * A list-backed side of a slosh bucket: items sit in a DefaultListModel shown by a JList in a
 * scroll pane, under a label with the side's identifier. The base class calls the protected hooks
 * here to read the selection, read all items, add items without duplicates, remove an item and
 * shift the selection. A double click on the list calls itemDoubleClicked, which hands the
 * selection to the enclosing SloshBucketPanel. The constructors differ only in placement (end of
 * list or at the selection) versus an order interface.
 */
package com.ibm.db2.tools.common;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * A slosh bucket side that shows its items in a list under its title (the
 * unique identifier).
 */
public class SloshBucketDefaultArrayList extends SloshBucketItemsArrayPanel
{
  protected JList list;
  protected DefaultListModel listModel = new DefaultListModel();

  public SloshBucketDefaultArrayList(String uniqueIdentifier, boolean addNewItemsToEndOfList)
  {
    this(uniqueIdentifier, addNewItemsToEndOfList, new JList());
  }

  public SloshBucketDefaultArrayList(String uniqueIdentifier, boolean addNewItemsToEndOfList, JList list)
  {
    // With no order interface, toggleOrder does nothing, and a SloshBucketPanel with this as its
    // right side shows no order button.
    super(uniqueIdentifier, null);
    addItemsToEndOfList = addNewItemsToEndOfList;
    setList(list);
  }

  public SloshBucketDefaultArrayList(String uniqueIdentifier, SloshBucketOrderInterface sloshBucketOrderInterface)
  {
    this(uniqueIdentifier, sloshBucketOrderInterface, new JList());
  }

  public SloshBucketDefaultArrayList(String uniqueIdentifier,
                                     SloshBucketOrderInterface sloshBucketOrderInterface, JList list)
  {
    super(uniqueIdentifier, sloshBucketOrderInterface);
    setList(list);
  }

  public JList getList()
  {
    return list;
  }

  /**
   * Each call adds another label and scroll pane to this panel, so it is run once, from the
   * constructors.
   */
  private void setList(JList list)
  {
    this.list = list;
    list.setModel(listModel);
    list.setCellRenderer(new SloshBucketListDefaultCellRenderer());
    list.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        if (e.getClickCount() == 2)
        {
          itemDoubleClicked();
        }
      }
    });
    setLayout(new BorderLayout(0, 5));
    add("North", new JLabel(uniqueIdentifier));
    add("Center", new JScrollPane(list));
  }

  protected Object[] getSelectedInternalItems()
  {
    return list.getSelectedValuesList().toArray();
  }

  protected Object[] getAllInternalItems()
  {
    return listModel.toArray();
  }

  protected void addInternalItems(Object[] items, boolean addToEnd)
  {
    // -1 means append; with no selection getSelectedIndex is also -1, so items are appended. With
    // index 2 selected, adding A and B puts them at 2 and 3 and pushes the old item to 4; items
    // already present are skipped without advancing the index.
    int index = addToEnd ? -1 : list.getSelectedIndex();
    if (index < 0)
    {
      index = listModel.size();
    }
    for (int i = 0; i < items.length; i++)
    {
      if (!listModel.contains(items[i]))
      {
        listModel.insertElementAt(items[i], index++);
      }
    }
  }

  protected boolean removeInternalItem(Object item)
  {
    return listModel.removeElement(item);
  }

  protected void moveSelection(boolean up)
  {
    int[] selected = list.getSelectedIndices();
    // The whole block stays put when nothing is selected or its leading edge is at the list's end,
    // so the gaps between selected items are kept.
    if (selected.length == 0
        || (up && selected[0] == 0)
        || (!up && selected[selected.length - 1] == listModel.size() - 1))
    {
      return;
    }
    int step = up ? -1 : 1;
    for (int k = 0; k < selected.length; k++)
    {
      // Items are moved starting from the edge they move toward, so none jumps over another
      // selected item: selection {1,2} moving up moves 1 to 0, then 2 to 1.
      int i = up ? selected[k] : selected[selected.length - 1 - k];
      Object o = listModel.remove(i);
      listModel.insertElementAt(o, i + step);
    }
    // The stored indices are shifted by the same step so the moved items stay selected.
    for (int k = 0; k < selected.length; k++)
    {
      selected[k] += step;
    }
    list.setSelectedIndices(selected);
  }
}
