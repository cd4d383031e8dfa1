/*
 * A two-sided picker that links two item panels with move and order buttons. The constructor casts
 * both sides to SloshBucketItemsArrayPanel and points each back at this panel, so a double click
 * on either side reaches moveSelected. Every button reports to actionPerformed, which chooses the
 * action by its source. All transfers go through move: items are removed from one side, only the
 * removed ones are added to the other, and both sides notify their listeners. Up, Down and the
 * order toggle act on the right side only.
 */
package com.ibm.db2.tools.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The two-sided picker: the available items on the left, the selected ones
 * on the right, with Add, Remove, Add All and Remove All between them, Up and
 * Down (and, when the right side keeps an order, Ascending/Descending) for
 * the right side.
 */
public class SloshBucketPanel extends JPanel implements ActionListener
{
  private Component left;
  private Component right;
  protected JButton addButton = new JButton(CmStringPool.get(36));
  protected JButton removeButton = new JButton(CmStringPool.get(9600));
  protected JButton addAllButton = new JButton(CmStringPool.get(9601));
  protected JButton removeAllButton = new JButton(CmStringPool.get(9602));
  protected JButton upButton = new JButton(CmStringPool.get(48));
  protected JButton downButton = new JButton(CmStringPool.get(49));
  protected JButton orderButton = new JButton(CmStringPool.get(9603));

  public SloshBucketPanel(Component left, Component right)
  {
    this.left = left;
    this.right = right;
    // Both components must be SloshBucketItemsArrayPanel instances, or the cast in side throws
    // ClassCastException.
    side(left).sloshBucketPanel = this;
    side(right).sloshBucketPanel = this;

    setLayout(new BorderLayout(5, 5));
    JPanel moveButtons = new JPanel(new GridLayout(0, 1, 5, 5));
    moveButtons.add(addButton);
    moveButtons.add(removeButton);
    moveButtons.add(addAllButton);
    moveButtons.add(removeAllButton);
    JPanel center = new JPanel(new BorderLayout());
    center.setBorder(new EmptyBorder(0, 5, 0, 5));
    center.add("North", moveButtons);

    JPanel orderButtons = new JPanel(new GridLayout(0, 1, 5, 5));
    orderButtons.add(upButton);
    orderButtons.add(downButton);
    // The order button is shown only when the right side keeps an ascending or descending order.
    // It is still given this panel as its listener below.
    if (side(right).sloshBucketOrderInterface != null)
    {
      orderButtons.add(orderButton);
    }
    JPanel east = new JPanel(new BorderLayout());
    east.add("North", orderButtons);

    JPanel lists = new JPanel(new BorderLayout(0, 0));
    lists.add("West", side(left));
    lists.add("Center", center);
    lists.add("East", side(right));
    add("Center", lists);
    add("East", east);

    JButton[] buttons = { addButton, removeButton, addAllButton, removeAllButton,
                          upButton, downButton, orderButton };
    for (int i = 0; i < buttons.length; i++)
    {
      buttons[i].addActionListener(this);
    }
  }

  public Component getLeftPanel()
  {
    return left;
  }

  /**
   * The right side (there is one: index 0).
   */
  public Component getRightPanel(int index)
  {
    return right;
  }

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == addButton)
    {
      // Add and Remove move the selection. Add All and Remove All move every item of the source
      // side.
      move(side(left), side(right), side(left).getSelectedInternalItems());
    }
    else if (source == removeButton)
    {
      move(side(right), side(left), side(right).getSelectedInternalItems());
    }
    else if (source == addAllButton)
    {
      move(side(left), side(right), side(left).getAllInternalItems());
    }
    else if (source == removeAllButton)
    {
      move(side(right), side(left), side(right).getAllInternalItems());
    }
    else if (source == upButton || source == downButton)
    {
      // moveSelection does not notify listeners itself, so the notice is sent here.
      side(right).moveSelection(source == upButton);
      side(right).notifyListeners();
    }
    else if (source == orderButton)
    {
      side(right).toggleOrder();
    }
  }

  /**
   * Moves the selected items of one side to the other side.
   */
  void moveSelected(SloshBucketItemsArrayPanel from)
  {
    // Any side that is not the left one counts as the right one.
    SloshBucketItemsArrayPanel to = (from == side(left)) ? side(right) : side(left);
    move(from, to, from.getSelectedInternalItems());
  }

  private void move(SloshBucketItemsArrayPanel from, SloshBucketItemsArrayPanel to, Object[] items)
  {
    CommonTrace trace = new CommonTrace(this, "move");
    java.util.Vector moved = new java.util.Vector();
    for (int i = 0; i < items.length; i++)
    {
      // Only items actually removed from the source are passed on, so the target never receives an
      // item the source did not hold.
      if (from.removeInternalItem(items[i]))
      {
        moved.addElement(items[i]);
      }
    }
    // The target decides where the items go, by its own addItemsToEndOfList: at its end or at its
    // selected item. The list side skips items it already holds.
    to.addInternalItems(moved.toArray(), to.addItemsToEndOfList);
    from.notifyListeners();
    to.notifyListeners();
    // The trace records how many items moved.
    trace.x(String.valueOf(moved.size()));
  }

  private static SloshBucketItemsArrayPanel side(Component c)
  {
    return (SloshBucketItemsArrayPanel) c;
  }
}
