/*
 * Exercises a sortable object table built over rows with four typed columns. One helper builds the
 * table, another fakes header clicks, and a third reads the displayed row order as a comma-joined
 * string. The tests check several behaviours: header clicks cycle a column through ascending,
 * descending and the model's own order, and each column type gets its own renderer. They also
 * check that a required table is invalid while empty, that row edits follow the sorted view and
 * the selection, and that a column map sends edits to the right model column.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

/** Object data container: rows of objects, header-click sorting, renderers, required values. */
public class ObjectDataContainerTest
{
  /**
   * Wraps the given rows in a Vector and a sortable model whose columns are String, Integer,
   * ImageIcon and Boolean, so each column type picks up its own cell renderer; with no arguments
   * the table starts empty.
   */
  private static ObjectDataContainer table(ContainerRow... rows)
  {
    Vector v = new Vector();
    for (ContainerRow r : rows)
      v.addElement(r);
    return new ObjectDataContainer(new ObjectDataSortableContainerModel(v, new ContainerColumn[] {
      new ContainerColumn("Name", String.class), new ContainerColumn("Size", Integer.class),
      new ContainerColumn("Icon", ImageIcon.class), new ContainerColumn("Done", Boolean.class) }));
  }

  private static void clickHeader(ObjectDataContainer t, int column)
  {
    // Both table and header need a size before getHeaderRect gives a usable rectangle; x lands 2
    // pixels inside the column's left edge so the hit falls in that column.
    t.setSize(400, 100);
    t.getTableHeader().setSize(400, 20);
    int x = t.getTableHeader().getHeaderRect(column).x + 2;
    // Only a release event is sent, to every header listener, so the tests rely on the sort
    // listener acting on the release alone.
    for (java.awt.event.MouseListener l : t.getTableHeader().getMouseListeners())
      l.mouseReleased(new MouseEvent(t.getTableHeader(), MouseEvent.MOUSE_RELEASED, 0, 0, x, 5, 1, false));
  }

  private static String order(ObjectDataContainer t)
  {
    StringBuilder b = new StringBuilder();
    // Builds for example "b,a,c": a comma goes before every row but the first, and each row shows
    // as its object's string form in view order.
    for (int i = 0; i < t.getRowCount(); i++)
      b.append(i == 0 ? "" : ",").append(t.getObjectAt(i));
    return b.toString();
  }

  @Test
  public void showsRowsSortsByHeaderClickAndRendersCells()
  {
    ImageIcon icon = new ImageIcon(new java.awt.image.BufferedImage(4, 4, 2));
    ObjectDataContainer t = table(new ContainerRow("b", 10, icon, true), new ContainerRow("a", 9, icon, false),
                                  new ContainerRow("c", null, icon, true));
    // Before any click the view keeps the order the rows were given in.
    assertEquals("b,a,c", order(t));
    assertEquals(10, t.getValueAt(0, 1));

    clickHeader(t, 1);           // ascending, by number (not by text), nulls first
    // Sizes b=10, a=9, c=null sort to c, a, b; compared as text, "10" would have come before "9".
    assertEquals("c,a,b", order(t));
    // After one click column 1 reports sort state 1.
    assertEquals(1, t.getSortState(1));
    clickHeader(t, 1);           // descending
    assertEquals("b,a,c", order(t));
    t.setRowSelectionInterval(0, 0);
    clickHeader(t, 1);           // back to the model's order; the selected row stays selected
    assertEquals("b,a,c", order(t));
    // Sorting by Name gives a,b,c, and the row b selected earlier at view index 0 is still the
    // selected object after both re-sorts.
    clickHeader(t, 0);
    assertEquals("a,b,c", order(t));
    assertEquals("b", String.valueOf(t.getSelectedObjects()[0]));

    TableCellRenderer size = t.getColumn(1).getCellRenderer();
    JLabel l = (JLabel) size.getTableCellRendererComponent(t, 10, false, false, 0, 1);
    assertEquals("10", l.getText());
    assertEquals(JLabel.RIGHT, l.getHorizontalAlignment());
    // A null Integer renders as empty text.
    assertEquals("", ((JLabel) size.getTableCellRendererComponent(t, null, false, false, 2, 1)).getText());
    TableCellRenderer real = new FloatTextRenderer();      // an empty number shows empty, not the row before
    // Rendering 1.5 first puts text on the renderer's label, so the null call after it shows that
    // the text is cleared rather than reused.
    real.getTableCellRendererComponent(t, 1.5, false, false, 0, 1);
    assertEquals("", ((JLabel) real.getTableCellRendererComponent(t, null, false, false, 1, 1)).getText());
    assertEquals(icon, ((JLabel) t.getColumn(2).getCellRenderer()
      .getTableCellRendererComponent(t, icon, false, false, 0, 2)).getIcon());
    // The Boolean column renders with a check box whose selected state follows the value.
    assertTrue(((CheckBoxCellRenderer) t.getColumn(3).getCellRenderer()
      .getTableCellRendererComponent(t, Boolean.TRUE, false, false, 0, 3)).isSelected());
  }

  @Test
  public void requiredContainerIsInvalidWhileEmpty()
  {
    ObjectDataContainer t = table();
    t.setRequired(true);
    // A required table with no rows is invalid; one added row makes it valid, and once no longer
    // required an emptied table is valid again.
    assertFalse(t.isValueValid());
    t.addRow(new ContainerRow("a", 1, null, false));
    assertTrue(t.isValueValid());
    t.setRequired(false);
    t.replaceData(new Vector());
    assertTrue(t.isValueValid());
  }

  @Test
  public void addedRowJoinsTheSortedOrderAndTheSelectedRowGoes()
  {
    ObjectDataContainer t = table(new ContainerRow("b", 2, null, false), new ContainerRow("d", 4, null, false));
    // Two clicks on Size leave it descending, so d(4) comes before b(2).
    clickHeader(t, 1);
    clickHeader(t, 1);
    t.addRow(new ContainerRow("c", 3, null, false));
    // The added c(3) is placed by the active sort between d and b instead of being appended.
    assertEquals("d,c,b", order(t));
    t.setRowSelectionInterval(0, 0);
    // With view row 0 (d) selected, removeRow with null arguments removes that selected row.
    t.removeRow(null, null);
    assertEquals("c,b", order(t));
    t.setRowSelectionInterval(0, 0);
    t.chgRow(new ContainerRow("e", 1, null, false));    // the selected c is replaced, not the unsorted first row
    // In the descending view c,b the selected c becomes e(1), which the sort then places last.
    assertEquals("b,e", order(t));
  }

  @Test
  public void rowOperationsWithNothingSelected()
  {
    ObjectDataContainer t = table(new ContainerRow("a", 1, null, false), new ContainerRow("b", 2, null, false));
    t.chgRow(new ContainerRow("x", 9, null, false));    // nothing to change, move or remove
    t.upRow();
    t.downRow();
    t.removeRow(null, null);
    assertEquals("a,b", order(t));
    t.insertRow(new ContainerRow("c", 3, null, false)); // appended, and selected
    assertEquals("a,b,c", order(t));
    assertEquals("c", String.valueOf(t.getSelectedObjects()[0]));
  }

  @Test
  public void editedCellGoesToItsColumnUnderAColumnOrder()
  {
    ContainerRow row = new ContainerRow("a", 1, null, false);
    ObjectDataContainer t = table(row);
    t.setColumnMap(new int[] { 1, 0 });                 // Size before Name
    assertEquals(1, t.getValueAt(0, 0));
    // View column 0 maps to model column 1, so writing 5 there updates Size in the row's cells
    // array while Name moves to view column 1 unchanged.
    t.setValueAt(5, 0, 0);
    assertEquals(5, t.getValueAt(0, 0));
    assertEquals("a", t.getValueAt(0, 1));
    assertEquals(5, row.cells[1]);
  }
}
