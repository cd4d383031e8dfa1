/*
 * Checks the sort dialog that SortAction opens and the sort order the container keeps.
 * DialogDriver.whenShown registers the steps to run once the dialog appears, so it must come
 * before actionPerformed shows the dialog. The second test checks that an order saved under a
 * profile name is re-applied to new rows and to a new container built with the same profile.
 */
package common;

import static org.junit.Assert.assertEquals;

import com.ibm.db2.tools.common.SloshBucketPanel;

import java.util.ArrayList;

import javax.swing.JList;

import org.junit.Test;

/** Sort: the sort dialog chooses sort columns and directions; the container re-sorts. */
public class SortTest
{
  @Test
  public void sortDialogSetsColumnsAndDirections()
  {
    CommonContainer c = ContainerRow.container("", new ContainerRow("B", 1), new ContainerRow("A", 2),
      new ContainerRow("C", 1));
    DialogDriver.whenShown(ObjectDataContainerSortDialog.class, d -> {
      SloshBucketPanel sb = FilterTest.find(d, SloshBucketPanel.class, new ArrayList<>()).get(0);
      JList available = FilterTest.find((SloshBucketList) sb.getLeftPanel(), JList.class, new ArrayList<>()).get(0);
      JList sorted = ((SloshBucketList) sb.getRightPanel(0)).getList();
      available.setSelectedIndex(1);                        // Size, ascending
      DialogDriver.click(d, "Add");
      available.setSelectedIndex(0);                        // then Name, turned to descending
      DialogDriver.click(d, "Add");
      sorted.setSelectedIndex(1);
      // Index 1 of the sorted list is Name, so this turns it from ascending to descending.
      DialogDriver.click(d, "Ascending/Descending");
      DialogDriver.click(d, "OK");
    });
    new SortAction(null, c).actionPerformed(null);
    ColumnSortOrder[] order = c.getColumnSortOrder();
    assertEquals(2, order.length);
    // Rows B/1, A/2, C/1: sorting by size ascending puts B and C before A, and the tie is broken
    // by name descending, so C comes before B, giving C,B,A.
    assertEquals(new ColumnSortOrder(1, true), order[0]);
    assertEquals(new ColumnSortOrder(0, false), order[1]);
    assertEquals("C,B,A", ContainerRow.shown(c));
    assertEquals(1, c.table.getSortState(1));              // the header shows the first sort column
  }

  @Test
  public void sortOrderIsKeptWhenRowsChangeAndIsSavedUnderTheProfile()
  {
    CommonContainer c = ContainerRow.container("sortProfile", new ContainerRow("B", 1), new ContainerRow("A", 2));
    c.setColumnSortOrder(new ColumnSortOrder[] { new ColumnSortOrder(0, true) });
    // Adding to the original vector re-sorts with the kept order, so AA falls between A and B.
    c.getOriginalVector().addElement(new ContainerRow("AA", 0));
    assertEquals("A,AA,B", ContainerRow.shown(c));
    // A new container under the same profile picks up the saved name-ascending order, turning Y,X
    // into X,Y.
    CommonContainer again = ContainerRow.container("sortProfile", new ContainerRow("Y", 1), new ContainerRow("X", 2));
    assertEquals("X,Y", ContainerRow.shown(again));
    // Clears the saved order so the profile starts unsorted the next time it is used.
    GenericObjectVectorSettings.getSingleInstance().put("sortProfile", GenericObjectVectorSettings.COLUMN_SORT_ORDER, null);
  }
}
