/*
 * Checks CommonContainer filtering in two ways: through the filter dialog, opened by FilterAction
 * with its answers given by a queued handler, and by setting FilterInfo arrays directly.
 * ContainerRow builds containers of rows with a name and a size column, and it lists the visible
 * names joined by commas.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.db2.tools.common.AssistField;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Filter: the filter dialog sets filters on a CommonContainer, which shows only the matching rows. */
public class FilterTest
{
  /**
   * A depth-first walk that collects every descendant of the given type in component order, so
   * index 1 is the second match met. It also descends into matching containers.
   */
  static <T> List<T> find(Container c, Class<T> type, List<T> found)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child)) found.add(type.cast(child));
      if (child instanceof Container) find((Container) child, type, found);
    }
    return found;
  }

  @Test
  public void filterDialogLeavesOnlyMatchingRows()
  {
    CommonContainer c = ContainerRow.container("", new ContainerRow("SALES", 3),
      new ContainerRow("STAFF", 5), new ContainerRow("ORG", 3));
    DialogDriver.whenShown(FilterDialog.class, d -> {
      // The second assist field is used as the Size value, and its space-separated values become
      // an IN filter.
      find(d, AssistField.class, new ArrayList<>()).get(1).setText("3 4");   // Size in (3, 4)
      DialogDriver.click(d, "OK");
    });
    new FilterAction(null, c).actionPerformed(null);
    assertEquals("SALES,ORG", ContainerRow.shown(c));
    // The dialog must store the space-separated values as an IN comparison.
    assertEquals(FilterInfo.IN, c.getFilterInfo()[0].comparison);

    // the dialog shows the filter set; clearing the value removes the filter
    DialogDriver.whenShown(FilterDialog.class, d -> {
      AssistField size = find(d, AssistField.class, new ArrayList<>()).get(1);
      assertEquals("3 4", size.getText());
      size.setText("");
      DialogDriver.click(d, "OK");
    });
    new FilterAction(null, c).actionPerformed(null);
    assertNull(c.getFilterInfo());
    assertEquals("SALES,STAFF,ORG", ContainerRow.shown(c));
  }

  @Test
  public void filterRulesAndChangesOfTheVector()
  {
    CommonContainer c = ContainerRow.container("", new ContainerRow("A", 1), new ContainerRow("B", null),
      new ContainerRow("C", 1));
    // Column 1 is size and column 0 is name.
    FilterInfo notIn = new FilterInfo(1, FilterInfo.NOT_IN, new String[] { "1" });
    FilterInfo name = new FilterInfo(0, FilterInfo.NOT_EQUAL, new String[] { "C" });
    c.setFilterInfo(new FilterInfo[] { notIn });
    // NOT IN "1" drops A and C, and it keeps B, whose size is null.
    assertEquals("B", ContainerRow.shown(c));
    c.setFilterInfo(new FilterInfo[] { new FilterInfo(1, FilterInfo.EQUAL, new String[] { "NULL" }) });
    assertEquals("B", ContainerRow.shown(c));                 // null cells read as NULL
    c.setFilterInfo(new FilterInfo[] { new FilterInfo(1, FilterInfo.IN, new String[] { "1" }), name });
    assertEquals("A", ContainerRow.shown(c));                 // all filters must pass
    // D is added straight to the original vector without setting the filters again, and it passes
    // both filters.
    c.getOriginalVector().addElement(new ContainerRow("D", 1));
    assertEquals("A,D", ContainerRow.shown(c));               // the container follows the vector
    name.setEnabled(false);
    notIn.setEnabled(false);
    // The same objects are set again after being disabled, so the array is not empty, yet every
    // row shows.
    c.setFilterInfo(new FilterInfo[] { notIn, name });
    assertEquals("A,B,C,D", ContainerRow.shown(c));           // disabled filters let all rows pass
  }
}
