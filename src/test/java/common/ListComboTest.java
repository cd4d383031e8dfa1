/*
 * Checks list and combo widgets. A ComboBox can require a real selection beyond a placeholder or
 * limit item length. A PassiveComboBoxModel sends no interval events. A ListBox edits items and
 * keeps its selection. EditJList edits in place through a leading new-item row. A combo refilled
 * after losing its selection picks its new first item. Error display is read through
 * ValidatingTextFieldTest.showsError.
 */
package common;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import org.junit.Test;

/** Lists and combos. */
public class ListComboTest
{
  @Test
  public void mandatoryComboWantsARealSelection()
  {
    JComboBoxModel model = new JComboBoxModel();
    ComboBox combo = new ComboBox(true, model);
    // The placeholder is set before the model is filled, and the assertions show that it stays
    // selected once the values arrive.
    combo.setSelectItem("<choose>");
    model.setModelValues(new Vector<Object>(Arrays.asList("a", "b", "c")));
    assertEquals("<choose>", combo.getSelectedItem());
    assertTrue(ValidatingTextFieldTest.showsError(combo));
    // Selecting a value that is absent from the list is ignored, so the placeholder remains
    // selected.
    combo.setSelectedItem("x");  // not in the list
    assertEquals("<choose>", combo.getSelectedItem());
    combo.setSelectedItem("b");
    assertFalse(ValidatingTextFieldTest.showsError(combo));
    combo.setRequired(false);    // optional: first item selected
    assertEquals("a", combo.getSelectedItem());
    assertFalse(ValidatingTextFieldTest.showsError(combo));

    // With these arguments, setListItems keeps "abc" and "xy" but drops "abcd", the only item
    // longer than three characters.
    ComboBox limited = new ComboBox(8, -1, 3);
    limited.setListItems(new String[] {"abc", "abcd", "xy"});
    assertEquals("[abc, xy]", Arrays.asList(limited.getListItems()).toString());
  }

  @Test
  public void passiveModelFiresNoIntervalEvents()
  {
    PassiveComboBoxModel model = new PassiveComboBoxModel();
    // A one-element array lets the anonymous listener increment a counter it has captured.
    final int[] intervals = new int[1];
    model.addListDataListener(new ListDataListener()
    {
      public void intervalAdded(ListDataEvent e) { intervals[0]++; }
      public void intervalRemoved(ListDataEvent e) { intervals[0]++; }
      public void contentsChanged(ListDataEvent e) { }
    });
    ComboBox combo = new ComboBox(false, model);
    combo.addItem("x");
    combo.addItem("y");
    combo.removeItem("x");
    // Adds and removes produce no intervalAdded or intervalRemoved call, yet the combo still
    // reports the right count and selection.
    assertEquals(0, intervals[0]);
    assertEquals(1, combo.getItemCount());
    assertEquals("y", combo.getSelectedItem());
  }

  @Test
  public void listBoxKeepsItsItemsAndSelection()
  {
    ListBox box = new ListBox(4, true);
    box.addItem("b");
    box.addItem("c");
    // Inserting at index 0 gives [a, b, c]; replacing at index 1 gives [a, B, c]; deleting by
    // value then gives [a, B].
    box.addItem("a", 0);
    box.replaceItem("B", 1);
    box.delItem("c");
    assertEquals("[a, B]", Arrays.asList(box.getItems()).toString());
    box.getList().setSelectionInterval(0, 1);
    assertEquals("[a, B]", Arrays.asList(box.getSelectedItems()).toString());
    // Deleting by index removes "a", which leaves one item.
    box.delItem(0);
    assertEquals(1, box.getItemCount());
  }

  @Test
  public void editJListAddsChangesAndDeletesInPlace()
  {
    Vector<Object> entries = new Vector<Object>(Arrays.asList("one", "two"));
    EditJList list = new EditJList(entries);
    // Row 0 of the model is the new-item text, so each model row is one past its entry: row 1
    // holds entries[0].
    assertEquals(EditJList.newItemText, list.getModel().getElementAt(0));
    list.startEdit(0);             // the <New item> row adds
    list.entryField.setText("zero");
    list.endEdit(true);
    assertEquals("[zero, one, two]", entries.toString());
    // After the add, the rows are new-item, zero, one and two, so row 2 is "one".
    list.startEdit(2);             // change "one"
    list.entryField.setText("uno");
    list.endEdit(true);
    list.startEdit(3);             // emptied: "two" deleted
    list.entryField.setText("");
    list.endEdit(true);
    list.startEdit(1);             // Escape keeps "zero"
    list.entryField.setText("nil");
    list.endEdit(false);
    assertEquals("[zero, uno]", entries.toString());
    // The three rows are the new-item row plus the two remaining entries.
    assertEquals(3, list.getModel().getSize());
  }

  @Test
  public void refillingAComboSelectsItsNewFirstItem()
  {
    JComboBoxModel model = new JComboBoxModel();
    ComboBox combo = new ComboBox(false, model);
    combo.addItem("a");
    assertEquals("a", combo.getSelectedItem());
    combo.removeItem("a");                       // the only, selected item
    // Removing the only item, which was also selected, leaves no selection; the next setListItems
    // then selects its own first item.
    assertNull(combo.getSelectedItem());
    combo.setListItems(new String[] {"b", "c"});
    assertEquals("b", combo.getSelectedItem());
  }

  @Test
  public void aFinalizedListBoxLeavesTheCallersVector()
  {
    Vector<Object> names = new Vector<Object>(Arrays.asList("x", "y"));
    ListBox box = new ListBox();
    box.setVector(names);
    // finalize is called directly, and the vector handed to setVector must keep its contents
    // afterwards.
    box.finalize();
    assertEquals("[x, y]", names.toString());
  }
}
