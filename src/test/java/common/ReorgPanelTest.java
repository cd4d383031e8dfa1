/*
 * Builds reorg panels on the event thread from a caller's temporary table spaces and indexes. Mode
 * 0 offers choice lists whose default blank entry reads back as an empty string. Mode 1 takes
 * single values through field setters and returns them as given.
 */
package common;

import static javax.swing.SwingUtilities.invokeAndWait;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Reorg panel: offers the table's temporary table spaces and indexes and returns the choice. */
public class ReorgPanelTest
{
  @Test
  public void offersTablespacesAndIndexesAndReturnsTheChoice() throws Exception
  {
    TableUtilityCaller caller = new TableUtilityCaller();
    invokeAndWait(() -> {
      ReorgTablePanel panel = new ReorgTablePanel(0);
      panel.populateTablespaces(caller.getTempTablespaces());
      panel.populateIndexes(caller.getTableIndexes());
      // The count of 3 includes the blank entry.
      assertEquals(3, panel.tempSpaceChoice.getItemCount());
      assertEquals("the blank entry means none", "", panel.getSelectedTablespace());
      assertEquals("", panel.getSelectedIndex());
      // Items selected directly on the lists are what the getters return.
      panel.tempSpaceChoice.setSelectedItem("TEMPSPACE2");
      panel.indexChoice.setSelectedItem("ADMIN.XNAME");
      assertEquals("TEMPSPACE2", panel.getSelectedTablespace());
      assertEquals("ADMIN.XNAME", panel.getSelectedIndex());

      ReorgTablePanel offline = new ReorgTablePanel(1);
      offline.populateTablespaceField("TEMPSPACE1");
      offline.populateIndexField("ADMIN.XSTAFF");
      assertEquals("TEMPSPACE1", offline.getSelectedTablespace());
      assertEquals("ADMIN.XSTAFF", offline.getSelectedIndex());
    });
  }
}
