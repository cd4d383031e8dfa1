/*
 * Checks the load notebook and its helper dialogs, driven on the event thread with DialogDriver
 * and a TableUtilityCaller that records calls. First a DB2UDBTableContext is filled and OK is
 * pressed. The test then checks the values in the context and the recorded call. It also checks
 * what the dialog does when the caller completes: with a warning the dialog closes, with an error
 * it shows again and its cursor is reset. Next, three column dialogs edit the selected row of a
 * CommonContainer. Finally, LoadAddChangeInfoDialog adds and then changes a list entry through a
 * file chooser approved in advance.
 */
package common;

import static javax.swing.SwingUtilities.invokeAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;

import navigator.NvStringPool;

import org.junit.Test;

/** Load: the notebook fills the load fields and calls load; column dialogs; add/change entries with browse. */
public class LoadTableTest
{
  @Test
  public void pagesFillTheLoadFieldsAndOKLoads() throws Exception
  {
    TableUtilityCaller caller = new TableUtilityCaller();
    DB2UDBTableContext ctx = new DB2UDBTableContext();
    // These values are preset in the context, and the asserts after OK expect them to be kept.
    ctx.loadRemoteFileParm = "/data/staff.del";
    ctx.loadLoadModeParm = "RESTART";
    ctx.loadRowCountParm = 500;
    // A one-element array lets the lambda run by invokeAndWait hand the dialog back to the test.
    DB2UDBLoadTableDialog[] dlg = new DB2UDBLoadTableDialog[1];
    invokeAndWait(() -> {
      dlg[0] = new DB2UDBLoadTableDialog(caller, caller, ctx, (JFrame) null);
      // Three buttons, found by their pooled label strings, are pressed before OK, all in one
      // invokeAndWait so they run on the event thread in this order.
      DialogDriver.button(dlg[0], NvStringPool.get(158)).doClick();
      DialogDriver.button(dlg[0], NvStringPool.get(178)).doClick();
      DialogDriver.button(dlg[0], NvStringPool.get(180)).doClick();
      DialogDriver.click(dlg[0], "OK");
    });
    // calls holds the recorded call names, and the last one must be the load.
    assertEquals("load", caller.calls.lastElement());
    assertEquals("/data/staff.del", caller.context.loadRemoteFileParm);
    assertEquals("RESTART", ctx.loadLoadModeParm);
    // The test does not set the restart phase or the stats value, so the asserted "B" and "C" come
    // from the dialog.
    assertEquals("B", ctx.loadRestartPhaseParm);
    assertEquals(500, ctx.loadRowCountParm);
    assertEquals("C", ctx.loadStatsParm);
    assertEquals("I", caller.callTypeAtCall);

    // Registered before complete, so the message raised for the warning is dismissed as soon as it
    // appears.
    DialogDriver.whenShown(MessageDialog.class, m -> m.dispose());
    // Completing with no error and a warning text closes the notebook, as the displayability check
    // shows.
    invokeAndWait(() -> caller.complete(null, "SQL3107W There is at least one warning message in the message file."));
    assertFalse(dlg[0].isDisplayable());
  }

  @Test
  public void aLoadThatEndsWithAnErrorShowsTheDialogAgainNoLongerBusy() throws Exception
  {
    TableUtilityCaller caller = new TableUtilityCaller();
    DB2UDBLoadTableDialog[] dlg = new DB2UDBLoadTableDialog[1];
    invokeAndWait(() -> {
      dlg[0] = new DB2UDBLoadTableDialog(caller, caller, new DB2UDBTableContext(), (JFrame) null);
      DialogDriver.click(dlg[0], "OK");
    });
    assertEquals(Cursor.WAIT_CURSOR, dlg[0].getCursor().getType());   // the load runs

    DialogDriver.whenShown(MessageDialog.class, m -> m.dispose());
    // With an error text instead of a warning, the dialog stays shown and the wait cursor is
    // replaced by the default one.
    invokeAndWait(() -> caller.complete("SQL3304N  The table does not exist.", null));
    assertTrue(dlg[0].isShowing());
    assertEquals(Cursor.DEFAULT_CURSOR, dlg[0].getCursor().getType());
    // The dialog is still open, so the test disposes it itself.
    invokeAndWait(() -> dlg[0].dispose());
  }

  @Test
  public void columnDialogsChangeTheSelectedRow() throws Exception
  {
    TableUtilityCaller caller = new TableUtilityCaller();
    // Two rows of five string columns (name, include flag, start, end, null indicator) match the
    // header columns given below.
    GenericObjectVector rows = new GenericObjectVector("");
    rows.addElement(row("ID", "Yes", "1", "5", "0"));
    rows.addElement(row("NAME", "No", "", "", "0"));
    CommonContainer container = new CommonContainer(null, false, false, "");
    invokeAndWait(() -> {
      container.updateContainer(rows, new ContainerColumn[] { new ContainerColumn("Column", String.class),
        new ContainerColumn("Include", String.class), new ContainerColumn("Start", String.class),
        new ContainerColumn("End", String.class), new ContainerColumn("Null", String.class) }, "");
      // Row 1, NAME, is selected; each column dialog works on the container's current selection.
      container.setSelectionInterval(1, 1);
    });
    // The handler is registered before the constructor runs, and the assertion after the
    // constructor expects the edit to be finished by the time it returns.
    DialogDriver.whenShown(LoadChangeColNameData.class, d -> {
      DialogDriver.button(d, NvStringPool.get(110)).doClick();
      DialogDriver.click(d, "OK");
    });
    invokeAndWait(() -> new LoadChangeColNameData((JFrame) null, caller, container));
    // Only the first three columns are compared: the name, the include flag now set to Yes, and a
    // third column holding the name.
    assertEquals("NAME Yes NAME", text(rows.elementAt(1), 3));

    invokeAndWait(() -> container.setSelectionInterval(0, 0));
    DialogDriver.whenShown(LoadChangeColLocation.class, d -> {
      List<JTextField> fields = new ArrayList<JTextField>();
      RetryHandlerTest.textFields(d, fields);
      fields.get(2).setText("");            // no End: OK is disabled
      DialogDriver.click(d, "OK");
      // After the refused OK, the pooled button is pressed and OK then succeeds.
      DialogDriver.button(d, NvStringPool.get(110)).doClick();
      DialogDriver.click(d, "OK");
    });
    invokeAndWait(() -> new LoadChangeColLocation((JFrame) null, caller, container));
    // The expected "ID No   0" is five columns joined by single spaces; the empty start and end
    // produce the run of three spaces.
    assertEquals("ID No   0", text(rows.elementAt(0), 5));

    // The row is replaced by one with only three columns before the position dialog runs.
    rows.setElementAt(row("ID", "Yes", "2"), 0);
    invokeAndWait(() -> container.setSelectionInterval(0, 0));
    DialogDriver.whenShown(LoadChangeColPosition.class, d -> {
      DialogDriver.button(d, NvStringPool.get(110)).doClick();
      DialogDriver.click(d, "OK");
    });
    invokeAndWait(() -> new LoadChangeColPosition((JFrame) null, caller, container));
    // Three columns with an empty third give the trailing space in "ID No ".
    assertEquals("ID No ", text(rows.elementAt(0), 3));
  }

  @Test
  public void addAndChangeListEntriesWithBrowse() throws Exception
  {
    TableUtilityCaller caller = new TableUtilityCaller();
    // Two real temporary directories give the file chooser paths to return.
    File dir = Files.createTempDirectory("load").toFile();
    File lobs = new File(dir, "lobs");
    File other = new File(dir, "other");
    lobs.mkdir();
    other.mkdir();
    DefaultListModel model = new DefaultListModel();
    JList list = new JList(model);
    DialogDriver.whenShown(LoadAddChangeInfoDialog.class, d -> {
      DialogDriver.click(d, "Add");         // no path yet: Add is disabled
      // The approval is queued before "..." is clicked, so the chooser opened by that button
      // returns lobs.
      TableUtilityCaller.approveNextFileChooser(lobs);
      DialogDriver.click(d, "...");
      DialogDriver.click(d, "Add");
      DialogDriver.click(d, "Close");
    });
    // The handler above has added one entry and closed the dialog by the time this constructor
    // returns, as the asserts after it show.
    invokeAndWait(() -> new LoadAddChangeInfoDialog((JFrame) null, caller.getFileSystem(), list, "Add", 56L, "",
                                                    "Path:", false, LoadAddChangeInfoDialog.BROWSE_DAS));
    assertEquals(1, model.size());
    assertEquals(lobs.getAbsolutePath(), model.get(0));

    // With the entry selected, the Change dialog replaces it, so the model still holds one item,
    // now the other directory.
    list.setSelectedIndex(0);
    DialogDriver.whenShown(LoadAddChangeInfoDialog.class, d -> {
      TableUtilityCaller.approveNextFileChooser(other);
      DialogDriver.click(d, "...");
      DialogDriver.click(d, "OK");
    });
    invokeAndWait(() -> new LoadAddChangeInfoDialog((JFrame) null, caller.getFileSystem(), list, "Change", 14L, "",
                                                    "Path:", false, LoadAddChangeInfoDialog.BROWSE_DAS));
    assertEquals(1, model.size());
    assertEquals(other.getAbsolutePath(), model.get(0));
  }

  /**
   * Builds a row whose columns are the given strings, in order.
   */
  private static DefaultCommonContainerDataObject row(String... data)
  {
    DefaultCommonContainerDataObject row = new DefaultCommonContainerDataObject();
    for (String s : data) row.addDataToObject(s);
    return row;
  }

  /**
   * Joins the first columns values of a row with single spaces; an empty value still gets its
   * separator.
   */
  private static String text(Object row, int columns)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < columns; i++)
      sb.append(i > 0 ? " " : "").append(((DefaultCommonContainerDataObject) row).getElementAtColumn(i));
    return sb.toString();
  }
}
