/*
 * Checks the column mapper dialog on a one-row container with three columns. A handler registered
 * with DialogDriver runs when the dialog is shown: it hides one column, moves another up and
 * presses OK. The test then reads the resulting column order and table.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.db2.tools.common.SloshBucketPanel;

import java.util.ArrayList;

import org.junit.Test;

/** Column chooser: the column mapper reorders and hides columns. */
public class ColumnMapperTest
{
  @Test
  public void mapperReordersAndHidesColumns()
  {
    CommonContainer c = ContainerRow.container("", new ContainerRow("A", 1));
    c.updateContainer((GenericObjectVector) c.getOriginalVector(), new ContainerColumn[] {
      new ContainerColumn("Name", String.class), new ContainerColumn("Size", Integer.class),
      new ContainerColumn("Owner", String.class) }, "");
    DialogDriver.whenShown(ObjectDataContainerColumnMapper.class, d -> {
      SloshBucketPanel sb = FilterTest.find(d, SloshBucketPanel.class, new ArrayList<>()).get(0);
      SloshBucketList shown = (SloshBucketList) sb.getRightPanel(0);
      shown.getList().setSelectedIndex(0);             // hide Name
      DialogDriver.click(d, "Remove");
      // After the removal the shown list holds Size and Owner, so index 1 is Owner and Up puts it
      // first.
      shown.getList().setSelectedIndex(1);             // Owner before Size
      DialogDriver.click(d, "Up");
      DialogDriver.click(d, "OK");
    });
    new ObjectDataContainerColumnMapper(null, c);
    // The order holds the original column indexes, Owner 2 and Size 1. The second visible column
    // therefore shows the row's value 1.
    assertArrayEquals(new int[] { 2, 1 }, c.getColumnOrder());
    assertEquals(2, c.table.getColumnCount());
    assertEquals("Owner", c.table.getColumnName(0));
    assertEquals(1, c.table.getValueAt(0, 1));
  }
}
