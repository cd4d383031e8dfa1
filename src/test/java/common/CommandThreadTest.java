/*
 * Tests that a CommandThread runs its command away from the event dispatch thread while the given
 * field is disabled and a progress window is up. It also tests that the DefaultCTListener then
 * closes the tool frame on success, or shows an error or warning MessageDialog and keeps the
 * frame. Each case builds a fresh frame with a text field on the EDT, starts a WaitingCommand
 * bound to that field, joins it, and checks the shared outcome in run before checking its own.
 * closeAll disposes the windows before and after each test, so a dialog left by one case cannot be
 * found by the next.
 */
package common;

import static common.MessageDialogTest.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.db2.tools.common.ProgressWindow;

import java.awt.Window;
import java.sql.SQLException;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A command run off the UI thread with a progress window, reported to its listener. */
public class CommandThreadTest
{
  /** A command that waits for its progress window, then reports the given context. */
  static class WaitingCommand extends CommandThread
  {
    /**
     * The context passed to handleReturn; its exception or warnings decide the status that
     * getStatus reports afterwards.
     */
    final Context result;
    /**
     * Set inside command() on the worker thread and read by run only after join, which makes the
     * writes visible to the test thread.
     */
    boolean ranOffEdt, fieldDisabled, progressShown;

    WaitingCommand(CommandThreadListener l, JTextField field, Context result)
    {
      super(l, field);
      this.result = result;
      setProgressMsg("Backing up");
    }

    protected void command()
    {
      ranOffEdt = !SwingUtilities.isEventDispatchThread();
      fieldDisabled = !componentToDisable.isEnabled();
      // Polls up to 10 s for the progress window; a null result, when it never shows, leaves
      // progressShown false.
      ProgressWindow w = DialogDriver.waitFor(ProgressWindow.class);
      progressShown = w != null && DialogDriver.text(w).contains("Backing up");
      // Reports the prepared context as this command's outcome, after all observations above are
      // taken.
      handleReturn(result);
    }
  }

  private JFrame frame;
  private JTextField field;

  /**
   * Builds the frame, runs the command and checks what every outcome shares: the command ran off
   * the EDT, the field was disabled during it and enabled again after, and no progress window is
   * left showing.
   */
  private WaitingCommand run(boolean closeOnSuccess, Context result) throws Exception
  {
    frame = onEdt(() -> {
      JFrame f = new JFrame("tool");
      f.getContentPane().add(field = new JTextField(10));
      f.pack();
      f.setVisible(true);
      return f;
    });
    WaitingCommand c = new WaitingCommand(new DefaultCTListener(frame, closeOnSuccess), field, result);
    c.start();
    // The 10 s timeout turns a hung command into failed assertions below instead of a test that
    // never ends.
    c.join(10000);
    assertTrue(c.ranOffEdt);
    assertTrue(c.fieldDisabled);
    assertTrue(c.progressShown);
    // An empty EDT task lets events the listener queued, such as hiding the progress window and
    // enabling the field, run before they are checked.
    onEdt(() -> null);
    for (Window w : Window.getWindows())
      assertFalse(w instanceof ProgressWindow && w.isShowing());
    assertTrue(field.isEnabled());
    return c;
  }

  @Before
  @After
  public void closeAll() throws Exception
  {
    MessageDialogTest.disposeAll();
  }

  @Test
  public void successClosesTheToolWindow() throws Exception
  {
    WaitingCommand c = run(true, new Context());
    assertEquals(CommandThread.SUCCESS, c.getStatus());
    // With closeOnSuccess true, a successful command disposes the tool frame, so it is no longer
    // displayable.
    assertFalse(frame.isDisplayable());
  }

  @Test
  public void failureAndWarningAreShownAndKeepTheWindow() throws Exception
  {
    Context error = new Context();
    error.setException(new SQLException("SQL0204N  \"DB2.GONE\" is an undefined name."));
    WaitingCommand c = run(true, error);
    assertEquals(CommandThread.FAILURE, c.getStatus());
    MessageDialog d = DialogDriver.waitFor(MessageDialog.class);
    assertTrue(DialogDriver.text(d).contains("DB2.GONE"));
    assertEquals("icon 15", MessageDialogTest.icon(d));      // error
    assertTrue(frame.isShowing());
    // Disposes the error dialog and the first frame, so waitFor below can only find the warning
    // case's dialog.
    closeAll();

    Context warning = new Context();
    warning.addWarning("SQL3107W  There is at least one warning message in the message file.", "01000", 3107);
    c = run(false, warning);
    assertEquals(CommandThread.WARNING, c.getStatus());
    d = DialogDriver.waitFor(MessageDialog.class);
    assertTrue(DialogDriver.text(d).contains("at least one warning"));
    assertEquals("icon 16", MessageDialogTest.icon(d));      // warning
    assertTrue(frame.isShowing());
  }
}
