/*
 * Opens the export dialog for a fresh table context and drives its file page. Each press of the
 * options button shows a modal options dialog, so a handler queued with DialogDriver.whenShown
 * fills or reads that dialog and closes it. The context's file-type modifier string is the state
 * the options dialog writes on OK and reads back on the next open.
 */
package common;

import static javax.swing.SwingUtilities.invokeAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;

import org.junit.Test;

/** Export options: DEL and WSF modifiers written into the context and read back when reopened. */
public class ExportOptionsTest
{
  @Test
  public void delAndWsfOptionsWriteModifiersAndReadThemBack() throws Exception
  {
    TableUtilityCaller caller = new TableUtilityCaller();
    DB2UDBTableContext ctx = new DB2UDBTableContext();
    // One-element array so the lambda run on the event thread can hand the new dialog back.
    DB2UDBExportTableDialog[] dlg = new DB2UDBExportTableDialog[1];
    invokeAndWait(() -> dlg[0] = new DB2UDBExportTableDialog(caller, caller, ctx, (JFrame) null));
    ExportTablePageFile page = dlg[0].exportFilePage;

    invokeAndWait(() -> page.delRB.doClick());
    // The handler is queued before the press, because the press does not return until the modal
    // options dialog closes.
    DialogDriver.whenShown(ExportDELOptions.class, d -> {
      d.columnCB.setSelectedItem(";");
      d.useISODateCB.setSelected(false);
      d.noDoubleDelCB.setSelected(true);
      DialogDriver.click(d, "OK");
    });
    invokeAndWait(() -> page.optionsPB.doClick());
    // The modifiers are written as one space-padded string, each followed by a single space.
    assertEquals(" coldel; chardel\" decpt. decplusblank nodoubledel ", ctx.exportTBFileTypeModParm);

    // An Object array holds values of mixed types read inside the lambdas. It is reused for the
    // WSF check.
    final Object[] reread = new Object[3];
    DialogDriver.whenShown(ExportDELOptions.class, d -> {
      reread[0] = d.columnCB.getSelectedItem();
      reread[1] = d.useISODateCB.isSelected();
      reread[2] = d.noDoubleDelCB.isSelected();
      // Cancel closes the dialog after reading, so this reread writes nothing back to the context.
      DialogDriver.click(d, "Cancel");
    });
    invokeAndWait(() -> page.optionsPB.doClick());
    assertEquals(";", reread[0]);
    assertFalse((Boolean) reread[1]);
    assertTrue((Boolean) reread[2]);

    invokeAndWait(() -> page.wsfRB.doClick());
    DialogDriver.whenShown(ExportWSFOptions.class, d -> { d.lotus123V2CB.setSelected(true); DialogDriver.click(d, "OK"); });
    invokeAndWait(() -> page.optionsPB.doClick());
    // Choosing WSF replaces the earlier DEL modifiers entirely.
    assertEquals(" 3 ", ctx.exportTBFileTypeModParm);
    DialogDriver.whenShown(ExportWSFOptions.class, d -> { reread[0] = d.lotus123V2CB.isSelected(); DialogDriver.click(d, "Cancel"); });
    invokeAndWait(() -> page.optionsPB.doClick());
    assertTrue((Boolean) reread[0]);

    invokeAndWait(() -> dlg[0].dispose());
  }
}
