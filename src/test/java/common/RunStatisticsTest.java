/*
 * Drives the run-statistics dialog against a recording caller. Three option buttons are toggled,
 * one pooled button opens the generated statement, and another hands the options to the caller and
 * hides the dialog. The caller's complete call then decides the outcome: success shows a message,
 * refreshes once and disposes the dialog, while a failure shows the error and brings the dialog
 * back with a normal cursor.
 */
package common;

import static javax.swing.SwingUtilities.invokeAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import navigator.NavStringPool;
import navigator.ToolsSettingsObject;

import org.junit.Test;

/** Run Statistics: options, Show SQL, OK and the caller's completion. */
public class RunStatisticsTest
{
  @Test
  public void optionsGoToShowSQLAndBackEndAndCompletionIsReported() throws Exception
  {
    // Settings go to a file in a new temporary directory, so nothing from an earlier run is read.
    System.setProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY,
                       new File(Files.createTempDirectory("rs").toFile(), "s").getPath());
    TableUtilityCaller caller = new TableUtilityCaller();
    DB2UDBRunStatisticsDialog[] dlgs = new DB2UDBRunStatisticsDialog[2];
    invokeAndWait(() -> {
      DB2UDBRunStatisticsDialog dlg = dlgs[0] = new DB2UDBRunStatisticsDialog(caller, caller, (JFrame) null);
      dlg.runStatsPanel.tableWithDistributedStats.doClick();
      dlg.runStatsPanel.indexWithExtendedStats.doClick();
      dlg.runStatsPanel.shareRef.doClick();
      DialogDriver.click(dlg, NavStringPool.get(424));
    });
    ShowSQLDialog sql = DialogDriver.waitFor(ShowSQLDialog.class);
    // Whitespace runs collapse to single spaces, so line breaks in the dialog do not matter; the
    // three toggles appear as WITH DISTRIBUTION, DETAILED INDEXES ALL and SHRLEVEL REFERENCE.
    assertEquals("RUNSTATS ON TABLE ADMIN.STAFF WITH DISTRIBUTION AND DETAILED INDEXES ALL SHRLEVEL REFERENCE",
                 DialogDriver.text(sql).replaceAll("\\s+", " ").trim());
    invokeAndWait(() -> { sql.dispose(); DialogDriver.click(dlgs[0], NavStringPool.get(366)); });
    // The last recorded call shows the options reached the back end, with each toggle stored as
    // its parameter constant.
    assertEquals("runStatistics", caller.calls.lastElement());
    assertEquals(DB2UDBTableUtilityInfoInterface.STATS_TABLE_WITH_DISTRIBUTED, caller.context.tableStatsParm);
    assertEquals(DB2UDBTableUtilityInfoInterface.STATS_INDEX_WITH_EXTENDED, caller.context.indexStatsParm);
    assertEquals(DB2UDBTableUtilityInfoInterface.STATS_SHARE_REF, caller.context.shareStatsParm);
    assertFalse("hidden while the back end works", dlgs[0].isVisible());

    // Completing with no message counts as success: a completion message appears, the caller
    // refreshes once, and the first dialog is disposed.
    invokeAndWait(() -> caller.complete(null, null));
    MessageDialog done = DialogDriver.waitFor(MessageDialog.class);
    assertTrue(DialogDriver.text(done).contains("completed successfully"));
    assertEquals(1, caller.refreshes);
    assertFalse(dlgs[0].isDisplayable());
    invokeAndWait(() -> done.dispose());

    // a failure shows the first error and the dialog again
    invokeAndWait(() -> {
      dlgs[1] = new DB2UDBRunStatisticsDialog(caller, caller, (JFrame) null);
      DialogDriver.click(dlgs[1], NavStringPool.get(366));
    });
    final String[] shown = new String[1];
    // Registered before complete, so the error message is captured and closed as soon as it
    // appears.
    DialogDriver.whenShown(MessageDialog.class, m -> { shown[0] = DialogDriver.text(m); m.dispose(); });
    invokeAndWait(() -> caller.complete("SQL2306N The table does not exist.", null));
    assertTrue(shown[0], shown[0].contains("The table does not exist."));
    // Still one refresh, because a failed run does not refresh.
    assertEquals(1, caller.refreshes);
    assertTrue(dlgs[1].isVisible());
    assertEquals("no longer busy", Cursor.DEFAULT_CURSOR, dlgs[1].getCursor().getType());
    invokeAndWait(() -> dlgs[1].dispose());
  }
}
