/*
 * Drives DRDADrop on two recording objects from DropRemoveTest, answering its DRDADropRemoveDialog
 * with OK or Cancel from a background watcher. On OK both objects are dropped in order, a
 * MessageDialog shows the message text of T1's result, and afterwards no lock is held and the
 * frame is enabled. On Cancel nothing is dropped. All windows are disposed after each test.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** DRDADrop confirms with DRDADropRemoveDialog.confirm() and drops the confirmed objects. */
public class DRDADropTest
{
  final JFrame frame = new JFrame();
  final Vector log = new Vector();
  /**
   * Both objects write to one log, so its order shows the order of the drops.
   */
  final DropRemoveTest.Obj t1 = new DropRemoveTest.Obj("T1", log), t2 = new DropRemoveTest.Obj("T2", log);

  @After
  public void closeAll() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  void run(String button)
  {
    // The watcher starts before the action, so it is already polling when the dialog appears.
    DialogDriver.whenShown(DRDADropRemoveDialog.class, d -> DialogDriver.click(d, button));
    new DRDADrop("Drop").actionPerformedInContext(new ObjectActionContext(new ActionEvent(frame, 0, "x"), t1,
                                                  new ObjectDataInterface[] {t1, t2}, frame));
  }

  @Test
  public void okDropsEveryConfirmedObjectAndShowsTheMessagesOfAFailedOne()
  {
    Vector text = new Vector();
    text.add("SQL0478N  DROP cannot be done");
    // Only message text, no exception, is set on T1's result; the drop still goes on to T2, and
    // the text appears in a MessageDialog.
    t1.result.setMessageText(text);
    run("OK");
    assertEquals("[drop DB2ADMIN.T1, drop DB2ADMIN.T2]", log.toString());
    MessageDialog message = DialogDriver.waitFor(MessageDialog.class);
    assertNotNull(message);
    assertTrue(DialogDriver.text(message).contains("SQL0478N"));
    assertFalse(LockManager.objectsStillLocked());
    assertTrue(frame.isEnabled());
  }

  @Test
  public void cancelConfirmsNothing()
  {
    run("Cancel");
    assertEquals("[]", log.toString());
  }
}
