/*
 * Runs the Drop, Remove and Delete actions as a pop-up menu would on two recording objects,
 * answering DropRemoveDialog and any MessageDialog from background watchers. Each Obj logs what
 * was done to it and whether exactly one drop lock was held then, so the log shows that the action
 * locked each object before acting on it. The tests check the log order, that no object stays
 * locked and that the frame is enabled again. Other cases cover Cancel, a read lock held by
 * another owner, which stops Drop but not Delete, and a failed drop, which stops at the first
 * object.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import navigator.NavAction;
import navigator.NavObject;

import org.junit.After;
import org.junit.Test;

/** Drop, Remove and Delete confirm in DropRemoveDialog, then lock, act and unlock each object. */
public class DropRemoveTest
{
  /** A navigator object that records what is done to it and whether it was drop-locked then. */
  static class Obj extends NavObject implements DropInterface, RemoveInterface, DeleteInterface, LockObjectInterface
  {
    /**
     * Shared with the other object, so entries from both appear in the order the action processed
     * them.
     */
    final Vector log;
    /**
     * Returned by every operation; tests set an exception or message text on it to make that
     * object's operation fail.
     */
    Context result = new Context();
    Obj(String name, Vector log) { super(name); this.log = log; }
    public String getFullName() { return "DB2ADMIN." + name; }
    public Vector getParentsForObject() { return null; }
    private Context record(String what)
    {
      // Counts as locked only when there is exactly one drop-lock owner; no owner or several
      // owners log, e.g., "drop DB2ADMIN.T1 (not locked)".
      boolean locked = LockManager.getOwnersFor(this, LockObject.DROP) != null
                       && LockManager.getOwnersFor(this, LockObject.DROP).size() == 1;
      log.add(what + " " + getFullName() + (locked ? "" : " (not locked)"));
      return result;
    }
    public CommonContext drop(Retryable r) { return record("drop"); }
    public CommonContext remove() { return record("remove"); }
    public Context delete() { return record("delete"); }
  }

  final JFrame frame = new JFrame();
  final Vector log = new Vector();
  final Obj t1 = new Obj("T1", log), t2 = new Obj("T2", log);
  /**
   * First-column values of the dialog table, filled by the watcher and cleared at each run.
   */
  final Vector rows = new Vector();

  @After
  public void closeAll() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  /**
   * Runs the action on t1 and t2 as a pop-up menu does, answering the dialog with the given button;
   * returns the text of the message shown, if one is expected.
   */
  String run(NavAction action, String button, boolean expectMessage) throws Exception
  {
    // The watcher threads set these and the test thread reads them, so they are held in
    // AtomicReferences.
    AtomicReference<Window> dialog = new AtomicReference<Window>();
    AtomicReference<String> message = new AtomicReference<String>();
    rows.clear();
    DialogDriver.whenShown(DropRemoveDialog.class, d -> {
      dialog.set(d);
      JTable table = (JTable)d.container;
      for (int i = 0; i < table.getRowCount(); i++) rows.add(table.getValueAt(i, 0));
      DialogDriver.click(d, button);
    });
    if (expectMessage)
      DialogDriver.whenShown(MessageDialog.class, m -> { message.set(DialogDriver.text(m)); DialogDriver.click(m, "Close"); });
    action.actionPerformedInContext(new ObjectActionContext(new ActionEvent(frame, 0, "x"), t1,
                                                            new ObjectDataInterface[] {t1, t2}, frame));
    // Polls up to 200 × 50 ms, i.e. 10 s, for the dialog to appear and then close.
    for (int i = 0; i < 200 && (dialog.get() == null || dialog.get().isDisplayable()); i++) Thread.sleep(50);
    // Lets events queued by closing the dialog run before its state is asserted.
    SwingUtilities.invokeAndWait(() -> { });
    assertFalse("dialog closed", dialog.get().isDisplayable());
    assertEquals(2, rows.size());
    assertEquals("DB2ADMIN.T1", rows.get(0));
    // Waits up to 10 s more for the message text when one is expected; otherwise null is returned.
    for (int i = 0; i < 200 && expectMessage && message.get() == null; i++) Thread.sleep(50);
    return message.get();
  }

  @Test
  public void dropLocksDropsAndUnlocksEachConfirmedObject() throws Exception
  {
    run(new Drop("Drop"), "OK", false);
    assertEquals("[drop DB2ADMIN.T1, drop DB2ADMIN.T2]", log.toString());
    assertFalse(LockManager.objectsStillLocked());
    assertTrue(frame.isEnabled());
  }

  @Test
  public void removeLocksRemovesAndUnlocksEachConfirmedObject() throws Exception
  {
    run(new Remove("Remove"), "OK", false);
    assertEquals("[remove DB2ADMIN.T1, remove DB2ADMIN.T2]", log.toString());
    assertFalse(LockManager.objectsStillLocked());
  }

  @Test
  public void deleteLocksDeletesAndUnlocksEachConfirmedObject() throws Exception
  {
    run(new Delete(), "OK", false);
    assertEquals("[delete DB2ADMIN.T1, delete DB2ADMIN.T2]", log.toString());
    assertFalse(LockManager.objectsStillLocked());
  }

  @Test
  public void cancelDropsNothing() throws Exception
  {
    run(new Drop("Drop"), "Cancel", false);
    assertEquals("[]", log.toString());
  }

  @Test
  public void aRefusedLockIsShownAndKeptDropStopsThereDeleteGoesOn() throws Exception
  {
    Object otherTool = new Object();
    // Another owner takes a read lock on T1; the assertion treats a null return as the lock being
    // granted.
    assertTrue(LockManager.lockForRead(t1, otherTool) == null);
    try
    {
      // The refused lock stops Drop before anything is logged, and the message names DBA0019 and
      // T1.
      String message = run(new Drop("Drop"), "OK", true);
      assertEquals("[]", log.toString());
      assertTrue(message, message.contains("DBA0019") && message.contains("DB2ADMIN.T1"));
      // Drop leaves the other owner's read lock in place.
      assertEquals(1, LockManager.getOwnersFor(t1, LockObject.READ).size());   // not released by Drop

      // Delete skips the refused T1 but goes on to T2, and still reports T1 in its message.
      message = run(new Delete(), "OK", true);
      assertEquals("[delete DB2ADMIN.T2]", log.toString());
      assertTrue(message, message.contains("DB2ADMIN.T1"));
    }
    finally
    {
      // Releases the foreign read lock even on failure, so the final check and later tests see no
      // lock.
      LockManager.unlockFromRead(t1, otherTool);
    }
    assertFalse(LockManager.objectsStillLocked());
  }

  @Test
  public void aFailedDropIsShownAndStopsTheDrop() throws Exception
  {
    // The exception on T1's result makes T1's drop fail; T2 is never reached, yet all locks are
    // released and the frame is enabled.
    t1.result.setException(new Exception("SQL0478N  DROP cannot be done"));
    String message = run(new Drop("Drop"), "OK", true);
    assertEquals("[drop DB2ADMIN.T1]", log.toString());
    assertTrue(message, message.contains("SQL0478N"));
    assertFalse(LockManager.objectsStillLocked());
    assertTrue(frame.isEnabled());
  }
}
