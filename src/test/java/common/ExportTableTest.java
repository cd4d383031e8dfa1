/*
 * Each test opens the export dialog on a context preset to DEL with delimiter modifiers. The
 * settings file property is first pointed into a new temporary directory, so runs do not share
 * settings. The caller records each export call and its call type, and complete feeds back a
 * message as if the utility had replied. Message dialogs raised in reply are answered by handlers
 * queued beforehand. The last test takes the table's update lock for another owner before opening
 * a dialog.
 */
package common;

import static javax.swing.SwingUtilities.invokeAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import navigator.NavStringPool;
import navigator.ToolsSettingsObject;

import org.junit.Before;
import org.junit.Test;

/** Export: the File, Large Objects and Columns pages, Show SQL, OK and the completion. */
public class ExportTableTest
{
  private TableUtilityCaller caller = new TableUtilityCaller();
  private DB2UDBTableContext ctx = new DB2UDBTableContext();
  private DB2UDBExportTableDialog dlg;

  @Before
  public void open() throws Exception
  {
    // The settings path points to a file in a fresh temporary directory.
    System.setProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY,
                       new File(Files.createTempDirectory("ex").toFile(), "s").getPath());
    // The second test expects the dialog to keep this preset file type and these modifiers.
    ctx.exportFileTypeParm = "D";
    ctx.exportTBFileTypeModParm = " coldel; chardel\" decpt. ";
    invokeAndWait(() -> dlg = new DB2UDBExportTableDialog(caller, caller, ctx, (JFrame) null));
  }

  @Test
  public void pagesGiveTheExportCommandAndOKExportsWithRetryAndTerminate() throws Exception
  {
    invokeAndWait(() -> {
      dlg.exportFilePage.fileNameTF.setText("/data/staff.ixf");
      dlg.exportFilePage.ixfRB.doClick();
      dlg.exportFilePage.msgFileTF.setText("/data/staff.msg");
      dlg.exportLargeObjsPage.lobPathsListModel.addElement("/data/lobs");
      dlg.exportLargeObjsPage.lobFilesListModel.addElement("stafflob");
      dlg.exportColumnsPage.colNamesListModel.addElement("ID");
      dlg.exportColumnsPage.colNamesListModel.addElement("NAME");
      // The Command button opens a ShowSQLDialog, which is fetched with waitFor after the
      // event-thread block has finished.
      DialogDriver.click(dlg, "Command");
    });
    ShowSQLDialog sql = DialogDriver.waitFor(ShowSQLDialog.class);
    // Runs of spaces are collapsed before comparing, so only the order and the content of the
    // clauses are checked.
    assertEquals("EXPORT TO /data/staff.ixf OF IXF LOBS TO /data/lobs LOBFILE stafflob MODIFIED BY lobsinfile "
                 + "METHOD N (ID, NAME) MESSAGES /data/staff.msg SELECT * FROM ADMIN.STAFF",
                 DialogDriver.text(sql).replaceAll(" +", " ").trim());
    invokeAndWait(() -> { sql.dispose(); DialogDriver.click(dlg, "OK"); });
    assertEquals("export", caller.calls.lastElement());
    assertEquals("I", caller.callTypeAtCall);
    assertFalse(dlg.isVisible());

    // Holds the cursor type read while the message dialog is up, because the dialog's cursor can
    // be checked only inside the handler.
    int[] cursor = new int[1];
    DialogDriver.whenShown(MessageDialog.class, m -> {
      cursor[0] = dlg.getCursor().getType();
      DialogDriver.click(m, NavStringPool.get(485));
    });
    // A warning passed as the first argument raises a message dialog. The handler clicks the
    // button labelled with pool string 485, and the asserts then expect a default cursor and a
    // second call of type C.
    invokeAndWait(() -> caller.complete("SQL3180W Insert diskette \"2\" into drive.", null));
    assertEquals("shown again, no longer busy", Cursor.DEFAULT_CURSOR, cursor[0]);
    assertEquals("retry continues the export", "C", caller.callTypeAtCall);
    assertEquals(2, caller.calls.size());

    // The button labelled with pool string 69 must lead to a call of type T.
    DialogDriver.whenShown(MessageDialog.class, m -> DialogDriver.click(m, NavStringPool.get(69)));
    invokeAndWait(() -> caller.complete("SQL3195W The file cannot be written.", null));
    assertEquals("cancel terminates the export", "T", caller.callTypeAtCall);

    DialogDriver.whenShown(MessageDialog.class, m -> m.dispose());
    // With no first argument and a final message as the second, the dialog must be disposed once
    // the message closes.
    invokeAndWait(() -> caller.complete(null, "SQL3105N The Export utility has finished exporting \"35\" rows."));
    assertFalse(dlg.isDisplayable());
  }

  @Test
  public void okNeedsAFileNameAndAFormatKeepsOnlyItsOwnOptions() throws Exception
  {
    invokeAndWait(() -> {
      // Both buttons, fetched by ids 2 and 8192, start disabled and follow the file name field. A
      // name of only a space disables button 2 again.
      assertFalse(dlg.getButton(2L).isEnabled());
      assertFalse(dlg.getButton(8192L).isEnabled());
      dlg.exportFilePage.fileNameTF.setText("staff.del");
      assertTrue(dlg.getButton(2L).isEnabled());
      assertTrue(dlg.getButton(8192L).isEnabled());
      dlg.exportFilePage.fileNameTF.setText(" ");
      assertFalse(dlg.getButton(2L).isEnabled());

      assertTrue("the context's DEL file and options kept", dlg.exportFilePage.delRB.isSelected());
      // Clicking DEL again keeps the context's modifiers, while switching to WSF resets them to a
      // single space.
      dlg.exportFilePage.delRB.doClick();
      assertEquals(" coldel; chardel\" decpt. ", ctx.exportTBFileTypeModParm);
      dlg.exportFilePage.wsfRB.doClick();
      assertEquals(" ", ctx.exportTBFileTypeModParm);
      assertTrue(dlg.exportFilePage.optionsPB.isEnabled());
      dlg.exportFilePage.ixfRB.doClick();
      assertFalse("IXF has no options", dlg.exportFilePage.optionsPB.isEnabled());
      dlg.dispose();
    });
  }

  /**
   * A caller that is also a lock object, so LockManager can hold it. It reports no parents.
   */
  static class HeldTable extends TableUtilityCaller implements LockObjectInterface
  {
    public java.util.Vector getParentsForObject() { return null; }
  }

  @Test
  public void aTableHeldForUpdateGivesTheMessageAndTheDialogCloses() throws Exception
  {
    HeldTable held = new HeldTable();
    Object other = new Object();
    // The test expects null here when the other owner takes the lock. The dialog opened on the
    // held table then shows a message and disposes itself.
    assertNull(LockManager.lockForUpdate(held, other));
    DialogDriver.whenShown(MessageDialog.class, m -> m.dispose());
    invokeAndWait(() -> { dlg.dispose(); dlg = new DB2UDBExportTableDialog(held, held, ctx, (JFrame) null); });
    assertFalse(dlg.isDisplayable());
    // The same owner must be able to unlock, which leaves the table free again.
    assertTrue(LockManager.unlockFromUpdate(held, other));
  }
}
