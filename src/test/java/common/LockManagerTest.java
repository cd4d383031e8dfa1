/*
 * Checks LockManager's static lock table, using two plain owner objects and a table whose parent
 * is a database object. A lock call returns null when granted and a Context when refused; the
 * Context's exception carries the refusal message. Unlock calls return whether a lock was removed.
 * Because the table is static, every lock the owners could still hold is released after each test.
 */
package common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** Read, update and drop locks, cascaded to the parents, and the refusal message. */
public class LockManagerTest
{
  /**
   * A minimal lockable object: a full name and a vector of the parents given at construction,
   * which the cascade to parents works through.
   */
  static class Obj implements LockObjectInterface
  {
    final String name;
    final Vector parents = new Vector();
    Obj(String name, Obj... parents) { this.name = name; for (Obj p : parents) this.parents.add(p); }
    public String getFullName() { return name; }
    public Vector getParentsForObject() { return parents; }
  }

  private final Obj db = new Obj("DB");
  private final Obj table = new Obj("DB.EMP", db);
  private final Object dialogA = "A", dialogB = "B";

  @After
  public void unlockAll()
  {
    for (Object owner : new Object[] {dialogA, dialogB})
    {
      // Each loop runs until nothing more is removed, so a lock taken more than once is fully
      // released; on db only read locks are cleared, since that is what a child lock places on its
      // parent.
      while (LockManager.unlockFromRead(table, owner)) { }
      while (LockManager.unlockFromUpdate(table, owner)) { }
      while (LockManager.unlockFromDrop(table, owner)) { }
      while (LockManager.unlockFromRead(db, owner)) { }
    }
  }

  @Test
  public void locksAreGrantedAndRefusedByType()
  {
    assertNull(LockManager.lockForRead(table, dialogA));
    assertNotNull(LockManager.lockForDrop(table, dialogB));   // A reads it
    // A may take an update lock over its own read lock, while B's update lock is refused next.
    assertNull(LockManager.lockForUpdate(table, dialogA));
    assertNotNull(LockManager.lockForUpdate(table, dialogB)); // A updates it
    assertNull(LockManager.lockForRead(table, dialogB));
    assertTrue(LockManager.unlockFromUpdate(table, dialogA));
    assertTrue(LockManager.unlockFromRead(table, dialogA));
    assertTrue(LockManager.unlockFromRead(table, dialogB));
    assertFalse(LockManager.unlockFromRead(table, dialogB));  // not locked any more
    // With no reader left, the list of READ owners is null rather than empty.
    assertNull(LockManager.getOwnersFor(table, LockObject.READ));
  }

  @Test
  public void aReaderIsRefusedTheDropWhileAnotherOwnerStillReads()
  {
    assertNull(LockManager.lockForRead(table, dialogA));
    assertNull(LockManager.lockForRead(table, dialogB));
    assertNotNull(LockManager.lockForDrop(table, dialogA));   // B still reads it
    assertTrue(LockManager.unlockFromRead(table, dialogB));
    assertNull(LockManager.lockForDrop(table, dialogA));      // A alone reads it
    assertTrue(LockManager.unlockFromDrop(table, dialogA));
  }

  @Test
  public void aDropLockOnTheParentRefusesTheChildWithDBA0019()
  {
    assertNull(LockManager.lockForDrop(db, dialogA));
    // B's read lock on the child is refused because A holds a drop lock on the parent.
    Context refused = LockManager.lockForRead(table, dialogB);
    assertNotNull(refused);
    String msg = refused.getException().getMessage();
    assertTrue(msg, msg.startsWith("DBA0019E") && msg.contains("\"DB\""));
    assertTrue(LockManager.unlockFromDrop(db, dialogA));
    assertNull(LockManager.lockForRead(table, dialogB));   // parent read-locked with it
    // The parent now holds B's read lock, so A's drop lock on it is refused.
    assertNotNull(LockManager.lockForDrop(db, dialogA));
  }
}
