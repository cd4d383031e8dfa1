/*
 * Checks LockAdapter against the shared LockManager state, using LockManagerTest.Obj objects: a
 * table and a view, both children of a database object. One dialog takes an update lock on the
 * table and ties the lock's release to its own closing. A second dialog then asks for drop locks
 * on the view and the table. That request is refused and a MessageDialog is raised over the same
 * frame. After the first dialog closes, the same drop request succeeds, and its locks are freed.
 */
package common;

import static common.MessageDialogTest.onEdt;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Locking from the UI: refusals shown through ErrorHandler, locks freed when the window closes. */
public class LockAdapterTest
{
  private final LockManagerTest.Obj db = new LockManagerTest.Obj("DB2");
  private final LockManagerTest.Obj table = new LockManagerTest.Obj("DB2.STAFF", db);
  private final LockManagerTest.Obj view = new LockManagerTest.Obj("DB2.V1", db);

  @Before
  @After
  public void closeAll() throws Exception
  {
    MessageDialogTest.disposeAll();
  }

  @Test
  public void refusalIsShownAndLocksAreFreedWhenTheWindowCloses() throws Exception
  {
    JFrame frame = onEdt(() -> new JFrame("Control Center"));
    UIInfoDialog alter = onEdt(() -> { UIInfoDialog d = new UIInfoDialog(frame, "alter", "Alter", false, 0); d.setVisible(true); return d; });
    // Called off the event thread; a non-null result means the update lock was granted.
    LockAdapter held = LockAdapter.lockObject(table, LockObject.UPDATE, alter);
    assertNotNull(held);
    held.releaseLockWhenClosed(alter);

    UIInfoDialog drop = onEdt(() -> { UIInfoDialog d = new UIInfoDialog(frame, "drop", "Drop", false, 0); d.setVisible(true); return d; });
    LockAdapter refused = onEdt(() -> LockAdapter.lockObjects(new LockObjectInterface[] {view, table}, LockObject.DROP, drop));
    assertNull(refused);
    MessageDialog msg = DialogDriver.waitFor(MessageDialog.class);
    assertNotNull(msg);
    String text = DialogDriver.text(msg);
    assertTrue(text, text.contains("DBA0019") && text.contains("\"DB2.STAFF\""));
    // The refusal message is parented on the frame that owns the requesting dialog.
    assertTrue(msg.getFrame() == frame);
    onEdt(() -> { DialogDriver.click(msg, "Close"); return null; });

    onEdt(() -> { DialogDriver.click(alter, "Close"); return null; });
    onEdt(() -> null);                                    // the window-closed event
    // the view locked before the refusal was given back, and the table freed by the close
    LockAdapter now = LockAdapter.lockObjects(new LockObjectInterface[] {view, table}, LockObject.DROP, drop);
    assertNotNull(now);
    // Freeing here leaves no lock held once the test ends.
    now.freeLocks();
  }
}
