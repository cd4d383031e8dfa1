/*
 * Checks MessageDialog built in several ways: from a message id with inserts, from plain text,
 * from a string array, from a message string with a help id, and from a vector of Contexts. Each
 * dialog is built on the event thread through onEdt. It is then read with DialogDriver and with
 * icon, which finds the first ImageIcon description. The ResultProcessor stores the reported
 * result in result. onEdt and disposeAll are also used by the other test classes in this package.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.db2.tools.common.ResultProcessor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The message dialog and the error handler. */
public class MessageDialogTest
{
  /**
   * A single slot written by the result processor; it stays null until a button press or close is
   * reported.
   */
  private final String[] result = new String[1];
  private final ResultProcessor rp = new ResultProcessor()
  {
    public void processResult(Object source, Object r) { result[0] = (String)r; }
  };

  /**
   * Runs the callable on the event thread, waits for it and returns its value; an exception it
   * throws comes back from get wrapped in an ExecutionException.
   */
  static <T> T onEdt(Callable<T> c) throws Exception
  {
    FutureTask<T> task = new FutureTask<T>(c);
    SwingUtilities.invokeAndWait(task);
    return task.get();
  }

  /** The description of the first icon shown (the blank icons are named "icon N"), else null. */
  static String icon(Container c)
  {
    for (Component child : c.getComponents())
    {
      // Only labels and buttons are checked for an icon; any other component gives null here.
      Object i = child instanceof JLabel ? ((JLabel)child).getIcon() : child instanceof JButton ? ((JButton)child).getIcon() : null;
      // Only an ImageIcon has a description; when there is none and the child is a container, its
      // subtree is searched, so the first icon in depth-first order wins.
      String s = i instanceof ImageIcon ? ((ImageIcon)i).getDescription() : child instanceof Container ? icon((Container)child) : null;
      if (s != null) return s;
    }
    return null;
  }

  @Before
  @After
  public void closeAll() throws Exception
  {
    disposeAll();
  }

  static void disposeAll() throws Exception
  {
    // Window.getWindows includes hidden windows, so every window the application created is
    // disposed, on the event thread.
    onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); return null; });
  }

  @Test
  public void messageByIdShowsCatalogTextIconButtonsAndReportsThePressedButton() throws Exception
  {
    MessageDialog d = onEdt(() -> new MessageDialog(null, "DBA0019", new String[] {"DB2.T1"},
                                                    MessageDialog.MSG_YESNO, rp));
    String text = DialogDriver.text(d);
    assertTrue(text, text.contains("The object \"DB2.T1\" is being used by another tool"));
    assertEquals("icon 15", icon(d));                      // error icon
    assertNotNull(DialogDriver.button(d, "Yes"));
    assertNotNull(DialogDriver.button(d, "Help"));
    assertNull(DialogDriver.button(d, "Cancel"));

    onEdt(() -> { DialogDriver.click(d, "No"); return null; });
    // The processor receives the pressed button as an upper-case name.
    assertEquals("NO", result[0]);
    assertFalse(d.isShowing());
  }

  @Test
  public void anIdTheCatalogLacksShowsSQL10007NamingItWithoutHelp() throws Exception
  {
    // An id the catalog does not hold, with no inserts.
    MessageDialog d = onEdt(() -> new MessageDialog(null, "DBA9999", null, 0, rp));
    String text = DialogDriver.text(d);
    assertTrue(text, text.contains("SQL10007N  Message \"DBA9999\" could not be retrieved."));
    assertNotNull(DialogDriver.button(d, "Close"));       // MSG_OK's one button
    assertNull(DialogDriver.button(d, "Help"));
  }

  @Test
  public void helpShowsTheSecondLevelText() throws Exception
  {
    MessageDialog d = onEdt(() -> new MessageDialog(null, "SQL3107", null, MessageDialog.MSG_OK, rp));
    assertEquals("icon 16", icon(d));                      // a W message: warning icon
    SwingUtilities.invokeLater(() -> DialogDriver.click(d, "Help"));   // the details dialog is modal
    MessageDialog details = null;
    // Polls up to 200 times at 50 ms intervals (about ten seconds) for a shown MessageDialog other
    // than d.
    for (int i = 0; i < 200 && details == null; i++)
    {
      for (Window w : Window.getWindows())
        if (w instanceof MessageDialog && w != d && w.isShowing()) details = (MessageDialog)w;
      Thread.sleep(50);
    }
    assertNotNull(details);
    Thread.sleep(200);  // let its modal loop start
    assertTrue(DialogDriver.text(details).contains("Explanation: The utility completed"));
    MessageDialog shown = details;
    onEdt(() -> { DialogDriver.click(shown, "Close"); return null; });
    assertFalse(details.isShowing());
    assertTrue(d.isShowing());                             // the message itself stays
    // Pressing Help reports no result.
    assertNull(result[0]);
  }

  @Test
  public void messageByTextAndByStringArrayTakeTheirIconFromTheText() throws Exception
  {
    MessageDialog plain = onEdt(() -> new MessageDialog(null, "Backup finished.", rp));
    assertEquals("icon 17", icon(plain));                  // notice
    // Closing from the window frame reports CLOSE.
    onEdt(() -> { plain.dispatchEvent(new WindowEvent(plain, WindowEvent.WINDOW_CLOSING)); return null; });
    assertEquals("CLOSE", result[0]);

    MessageDialog lines = onEdt(() -> new MessageDialog(null,
        new String[] {"[IBM][CLI Driver] SQL1013N  The database alias name \"X\" could not be found.", "SQLSTATE=42705"},
        MessageDialog.MSG_OKCANCEL, rp));
    String text = DialogDriver.text(lines);
    assertTrue(text, text.contains("SQL1013N") && text.contains("SQLSTATE=42705"));
    // The SQL1013N line yields the same icon as the DBA0019 message above.
    assertEquals("icon 15", icon(lines));
    onEdt(() -> { DialogDriver.click(lines, "Cancel"); return null; });
    assertEquals("CANCEL", result[0]);
  }

  @Test
  public void aMessageStringAndAListOfContextsShowTheIconOfTheirWorstMessage() throws Exception
  {
    MessageDialog warning = onEdt(() -> new MessageDialog(null,
        "SQL3107W  There is at least one warning message in the message file.", 0, "", rp));
    assertEquals("icon 16", icon(warning));               // a W message: warning icon

    Context warned = new Context();
    warned.addWarning("SQL0437W  Performance of this complex query may be sub-optimal.", "01602", 437);
    Context failed = new Context();
    failed.setException(new SQLException("SQL0204N  \"ADMIN.T1\" is an undefined name.", "42704", -204));
    Vector contexts = new Vector();
    contexts.addElement(warned);
    contexts.addElement(failed);
    // A vector holding a warning context, then an error context.
    MessageDialog both = onEdt(() -> new MessageDialog(null, contexts, 0, null, false, rp));
    assertTrue(DialogDriver.text(both).contains("SQL0204N"));
    assertEquals("icon 15", icon(both));                  // the later error wins over the warning
  }
}
