package common;

import com.ibm.db2.tools.common.AssistList;

import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * The ListBox class is a wrapper for the AssistList class.
 * <BR>
 *
 * This class simplifies the implementation of a list by removing complex
 * interactions with Java's advanced list component.  It should be used at any
 * point in which a text-based list is needed.  Fonts should not be specified
 * for this and other controls when "internationalization" is a concern,
 * since a specific font may not be available on certain platforms.
 * <BR><BR>
 *
 * @see AssistList
 */

public class ListBox extends JScrollPane {
  /**
   * Every mutator hands items back to setListData, so the display is rebuilt from this vector
   * after each change.
   */
  private AssistList list;
  /**
   * Backing store for the display. After setVector it is the caller's own vector, which later add,
   * replace and delete calls then change.
   */
  private Vector items = new Vector();

  public ListBox() {
    super();
    list = new AssistList(false, false);
    // The list becomes the scroll pane's view, so it scrolls when it has more rows than fit.
    getViewport().setView(list);
  }

  /**
   * This constructor returns a ListBox instance with number of visible rows and single/multi
   * selection property.
   *
   * @param	visibleRowCount		number of rows to display.
   * @param 	multiSelection		true for multiselect.
   */
  public ListBox(int visibleRowCount, boolean multiSelection) {
    super();
    list = new AssistList(false, false);
    // The visible row count sets the preferred viewport height. Selection mode is fixed here and
    // can be changed later through setSelectionMode.
    list.setVisibleRowCount(visibleRowCount);
    if (multiSelection)
      list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    else
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getViewport().setView(list);
  }

  /**
   * This constructor passes the nested and noRequery flags to the underlying list.
   *
   * @param		nested	true for nested list
   * @param		noRequery	passed to the underlying AssistList
   */
  public ListBox(boolean nested, boolean noRequery) {
    super();
    list = new AssistList(nested, noRequery);
    getViewport().setView(list);
  }

  /**
   * This constructor returns a ListBox instance with number of visible rows and single/multi
   * selection properties.  It also passes the nested and noRequery flags to the
   * underlying list.
   *
   * @param	visibleRowCount		number of rows to display.
   * @param 	multiSelection		true for multiselect.
   * @param		nested	true for nested list
   * @param		noRequery	passed to the underlying AssistList
   */
  public ListBox(boolean nested, boolean noRequery, int visibleRowCount, boolean multiSelection) {
    super();
    list = new AssistList(nested, noRequery);
    list.setVisibleRowCount(visibleRowCount);
    if (multiSelection)
      list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    else
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getViewport().setView(list);
  }

  /**
   * This method returns all selected items.
   *
   * @return	The selected items
   */
  public String[] getSelectedItems() {
    // Gives an empty array when nothing is selected. The cast throws ClassCastException if
    // setVector supplied a non-String element.
    Object[] oList = list.getSelectedValues();
    String[] myList = new String[oList.length];
    for (int i = 0; i < oList.length; i++)
      myList[i] = (String)oList[i];

    return myList;
  }

  /**
   * Gets a selected item from the display.
   *
   * @return	The selected item
   */

  public String getSelectedItem() {
    // Null when nothing is selected.
    return (String)list.getSelectedValue();
  }

  /**
   * Replaces the existing list display with a new list display,
   * given a vector of values for the list.
   *
   * @param	v			The vector of values for the list
   */

  public void setVector(Vector v) {
    // The vector is kept, not copied into a new one. Later edits through this class change the
    // caller's vector.
    items = v;
    list.setListData(items);
    repaint();
  }

  /**
   * Adds an item to the end of the display.
   *
   * @param	s			The item you want to add to the end of the display
   */

  public void addItem(String s) {
    items.addElement(s);
    list.setListData(items);
    repaint();
  }

  /**
   * Adds an item at a selected index to the display.
   *
   * @param	s			The item you want to add
   * @param	index		The index at which to add the item
   */

  public void addItem(String s, int index) {
    // The index must lie in 0..size. Vector throws outside that range.
    items.insertElementAt(s, index);
    list.setListData(items);
    repaint();
  }

  /**
   * Replaces an item at a selected index in the display.
   *
   * @param	s			The replacement
   * @param	index		The index of the item you want to replace
   */

  public void replaceItem(String s, int index) {
    // The index must lie in 0..size-1.
    items.setElementAt(s, index);
    list.setListData(items);
    repaint();
  }

  /**
   * Retrieves an item at a selected index in the display.
   *
   * @param	index		The index of the item you want to retrieve
   */

  public String getItem(int index) {
    return (String)items.elementAt(index);
  }

  /**
   * Retrieves items in an array.
   */

  public String[] getItems() {
    int size = items.size();
    String[] s = new String[size];
    for (int i = 0; i < size; i++)
      s[i] = (String)items.elementAt(i);

    return s;
  }

  /**
   * Removes an item at a selected index from the display.
   *
   * @param	index		The index of the item you want to remove
   */

  public void delItem(int index) {
    // An index at or past the end is ignored, but a negative index still throws. The display is
    // refreshed either way.
    if (index < items.size())
      items.removeElementAt(index);
    list.setListData(items);
    repaint();
  }

  /**
   * Is same as delItem(int index) method.
   *
   * @param	index		The index of the item you want to remove
   * @see #delItem(int index)
   */

  public void remove(int index) {
    delItem(index);
  }

  /**
   * Removes a string value from the display.
   *
   * @param	s			The string value that you want removed
   */

  public void delItem(String s) {
    // Removes only the first element equal to s. Does nothing if s is absent.
    items.removeElement(s);
    list.setListData(items);
    repaint();
  }

  /**
   * Clears all items from the display.
   */

  public void clear() {
    // A fresh vector replaces the old one, so a vector given to setVector is left unchanged.
    items = null;
    items = new Vector();
    list.setListData(items);
    repaint();
  }

  /**
   * Is same as clear method.
   * @see #clear()
   */

  public void removeAll() {
    clear();
  }

  public void clearSelection() {
    list.clearSelection();
  }

  /**
   * This method sets selection mode for the list.
   *
   * @param	selectionMode	The selection mode
   */

  public void setSelectionMode(int selectionMode) {
    list.setSelectionMode(selectionMode);
  }

  /**
   * This methods gets all the indices that have been selected.
   *
   * @return	The selected indices.
   */

  public int[] getSelectedIndices() {
    return list.getSelectedIndices();
  }

  /**
   * This methods gets the index of the "first" selected item.
   *
   * @return	int		The index of the first selected item.
   */

  public int getSelectedIndex() {
    return list.getSelectedIndex();
  }

  /**
   * This methods adds a listener to the list selection
   *
   * @param	l		The listener that you want to add
   */

  public void addListSelectionListener(ListSelectionListener l) {
    list.addListSelectionListener(l);
  }

  /**
   * This methods removes a listener
   *
   * @param	l		The listener that you want to remove
   */

  public void removeListSelectionListener(ListSelectionListener l) {
    list.removeListSelectionListener(l);
  }

  /**
   * This methods adds a mouselistener.
   *
   * @param	l		The mouselistener you want to add
   */

  public void addMouseListener(MouseListener l) {
    // Registers on the inner list rather than the scroll pane, so clicks on rows reach the
    // listener.
    list.addMouseListener(l);
  }

  /**
   * This methods removes a mouselistener.
   *
   * @param	l		The mouselistener you want to remove
   */

  public void removeMouseListener(MouseListener l) {
    list.removeMouseListener(l);
  }

  /**
   * This method determines if anything has been selected or not.
   *
   * @return	boolean	Whether or not the selection is empty
   */

  public boolean isSelectionEmpty() {
    return list.isSelectionEmpty();
  }

  /**
   * Determines if a particular index is selected or not.
   *
   * @param	index		The index that you are checking
   * @return	boolean	Whether or not this index is selected
   */

  public boolean isSelectedIndex(int index) {
    return list.isSelectedIndex(index);
  }

  /**
   * Retrieves the list.
   */

  public JList getList() {
    // Changes made directly to this list's model bypass items, so getItems and getItemCount no
    // longer match the display.
    return list;
  }

  /**
   * This method enables or disables the ListBox
   * @param	enabled		The status to set the ListBox
   */

  public void setEnabled(boolean enabled) {
    // Only the inner list is enabled or disabled. The scroll pane keeps its own state.
    list.setEnabled(enabled);
  }

  /**
   * Drops its references to the list and its items.
   */

  public void finalize() {
    list = null;
    if (items != null) {
      // the vector may be the caller's (setVector): leave its elements
      items = null;
    }
    try {
      super.finalize();
    }
    catch (Throwable t) {}
  }

  public int getItemCount() {
    return items.size();
  }

  /**
   * Selects an index in the display.
   *
   * @param index Index to select
   */

  public void select(int index) {
    list.setSelectedIndex(index);
    // Scrolls the viewport so the newly selected row is on screen.
    list.ensureIndexIsVisible(index);

  }
}
