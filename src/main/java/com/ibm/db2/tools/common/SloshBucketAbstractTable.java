/*
 * Keeps a slosh bucket side's items as rows of a table component that the subclass owns and edits
 * through the abstract hooks. Items are converted between the application's external form and the
 * row form by chaining two hooks each way. Adding skips items whose row is already present and
 * either appends them or inserts them at the first selected row. Moving shifts the selected rows
 * one place up or down, and a double click hands the selection to the enclosing slosh bucket.
 */
package com.ibm.db2.tools.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A slosh bucket side that shows its items as the rows of a table container.
 * The subclass reaches the container through the protected hooks.
 * Option bit 1: new rows go to the end of the table (else at the selected row).
 */
public abstract class SloshBucketAbstractTable extends SloshBucketItemsArrayPanel
  implements ListSelectionListener, MouseListener
{
  /**
   * The table component, placed in the centre of the layout; only the subclass reads or changes
   * its rows.
   */
  protected Component container;

  public SloshBucketAbstractTable(String uniqueIdentifier, Component container, JPanel buttonPanel,
                                  int optionBitField,
                                  SloshBucketOrderInterface sloshBucketOrderInterface)
  {
    super(uniqueIdentifier, sloshBucketOrderInterface);
    this.container = container;
    // Only bit 1 is read: an option field of 3 gives true, and 2 gives false.
    addItemsToEndOfList = (optionBitField & 1) != 0;
    setLayout(new BorderLayout(0, 5));
    add("North", new JLabel(uniqueIdentifier));
    add("Center", container);
    if (buttonPanel != null)
    {
      add("South", buttonPanel);
    }
  }

  protected Object[] getSelectedInternalItems()
  {
    return getSelectedObjects().toArray();
  }

  protected Object[] getAllInternalItems()
  {
    return getAllObjects().toArray();
  }

  protected void addInternalItems(Object[] items, boolean addToEnd)
  {
    int[] selected = getSelectedIndices();
    // An index of -1 means append. Otherwise inserting starts at the first selected row and the
    // index grows with each insert, so the items keep their order: with row 2 selected, a then b
    // land at rows 2 and 3.
    int index = (addToEnd || selected.length == 0) ? -1 : selected[0];
    for (int i = 0; i < items.length; i++)
    {
      // Items that match a row already in the table, by areTheSameTableObjects, are skipped rather
      // than added twice.
      if (findRow(items[i]) == null)
      {
        if (index < 0)
        {
          addRow(items[i]);
        }
        else
        {
          insertRow(items[i], index++);
        }
      }
    }
  }

  protected boolean removeInternalItem(Object item)
  {
    Object row = findRow(item);
    // Returns false without calling removeRow when no row matches the item.
    return row != null && removeRow(row);
  }

  protected void moveSelection(boolean up)
  {
    int[] selected = getSelectedIndices();
    int size = getAllObjects().size();
    if (selected.length == 0)
    {
      return;
    }
    // Sorting makes the first and last entries the topmost and bottommost rows, whatever order the
    // subclass returns them in.
    java.util.Arrays.sort(selected);
    // If any selected row is already at the edge, nothing moves, so the selected rows keep their
    // spacing.
    if ((up && selected[0] == 0) || (!up && selected[selected.length - 1] >= size - 1))
    {
      return;
    }
    for (int k = 0; k < selected.length; k++)
    {
      if (up)
      {
        moveElementAtUp(selected[k]);
      }
      else
      {
        // Rows go down from the bottom up: with rows 1 and 2 selected, row 2 moves to 3 before row
        // 1 moves to 2.
        moveElementAtDown(selected[selected.length - 1 - k]);
      }
    }
    int step = up ? -1 : 1;
    // A contiguous selection such as rows 3 to 5 has a span of 2, which equals the count minus 1,
    // so after moving up rows 2 to 4 are selected.
    if (selected[selected.length - 1] - selected[0] == selected.length - 1)
    {
      // one block; rows selected apart stay selected through the moves
      setSelectionInterval(selected[0] + step, selected[selected.length - 1] + step);
    }
  }

  protected Object toInternal(Object external)
  {
    return getInternalData(getFromExternalData(external));
  }

  protected Object toExternal(Object internal)
  {
    return getExternalData(getFromInternalData(internal));
  }

  /**
   * Linear search that returns the stored row object, not the argument, or null when no row
   * matches.
   */
  private Object findRow(Object item)
  {
    Vector all = getAllObjects();
    for (int i = 0; i < all.size(); i++)
    {
      if (areTheSameTableObjects(all.elementAt(i), item))
      {
        return all.elementAt(i);
      }
    }
    return null;
  }

  public void valueChanged(ListSelectionEvent e)
  {
  }

  /**
   * A double click on a row moves it to the other side.
   */
  public void mouseClicked(MouseEvent e)
  {
    if (e.getClickCount() == 2)
    {
      itemDoubleClicked();
    }
  }

  public void mousePressed(MouseEvent e)
  {
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  // ----- the table of the subclass -----

  protected abstract void addRow(Object rowToAdd);

  protected abstract void insertRow(Object rowToInsert, int index);

  protected abstract boolean removeRow(Object rowToRemove);

  protected abstract void setSelectionInterval(int start, int end);

  protected abstract int[] getSelectedIndices();

  protected abstract Vector getSelectedObjects();

  protected abstract Vector getAllObjects();

  protected abstract void moveElementAtDown(int i);

  protected abstract void moveElementAtUp(int i);

  protected abstract boolean areTheSameTableObjects(Object firstObject, Object secondObject);

  protected abstract Object getExternalData(Object internalData);

  protected abstract Object getFromExternalData(Object externalData);

  protected abstract Object getInternalData(Object externalData);

  protected abstract Object getFromInternalData(Object internalData);
}
