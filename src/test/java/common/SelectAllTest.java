/*
 * Checks that SelectAllAction selects every row of a sorted CommonContainer, reported as positions
 * in the unsorted vector, and that DeselectAllAction clears the selection.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Select all / deselect all actions on a CommonContainer. */
public class SelectAllTest
{
  @Test
  public void selectAllAndDeselectAll()
  {
    CommonContainer c = ContainerRow.container("", new ContainerRow("B", 1), new ContainerRow("A", 2));
    c.setColumnSortOrder(new ColumnSortOrder[] { new ColumnSortOrder(0, true) });
    new SelectAllAction(null, c).actionPerformed(null);
    // Sorted by column 0 ascending, A is shown first and B second, yet indexes refer to the
    // original vector, where B is 0 and A is 1, giving {1, 0}.
    assertArrayEquals(new int[] { 1, 0 }, c.getSelectedObjectIndexes());   // indexes in the vector
    new DeselectAllAction(null, c).actionPerformed(null);
    // With nothing selected, getSelectedObjects returns null, not an empty array.
    assertNull(c.getSelectedObjects());
  }
}
