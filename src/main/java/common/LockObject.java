/*
 * Grants READ, UPDATE and DROP locks on one wrapped LockObjectInterface to owners, each owner
 * identified by a key object, and keeps one list of holder keys per lock type. lockFor asks
 * isLocked whether other owners block the request and records the key if none do. unlock and
 * cleanAllLocks remove keys and wake threads waiting in the timed lockFor. An owner's own entries
 * never block it. All list access goes through this object's monitor.
 */
package common;

import java.util.Collections;
import java.util.Vector;

import navigator.NavTrace;

public class LockObject {

	/**
	 * Holds one element per granted request, so the same key may appear several times.
	 */
	private Vector read = new Vector();
	private Vector update = new Vector();
	private Vector drop = new Vector();

	private LockObjectInterface lockedObject = null;

	public LockObject(LockObjectInterface lockedObject) {

		this.lockedObject = lockedObject;
	}

	public LockObjectInterface getLockObjectInterface() {
		return lockedObject;
	}

	// Access types for lock table
	public static final int READ      = 1;
	/**
	 * The values are distinct bits, so isLocked can take several types OR-ed into one mask, as
	 * DROP does with READ | UPDATE.
	 */
	public static final int UPDATE    = 2;
	public static final int DROP      = 4;

	/**
	 * READ is refused only while another owner holds DROP. UPDATE also needs no other UPDATE
	 * holder, and DROP needs no other holder of any type. Example: A holds READ and B asks for
	 * DROP; B occurs 0 times in read, below its size of 1, so the call fails. If A asks instead, 1
	 * equals the size of 1 and the other lists are empty, so A gets DROP. Any other lockType
	 * returns false.
	 */
	public synchronized boolean lockFor(int lockType, Object key) {

		NavTrace trace = new NavTrace(this, "isLocked(lockType=" + lockType
				+ ", key=" + key + ")");

		String lockTypeStr = "";
		if (lockType == READ) {
			lockTypeStr = "READ";
		} else if (lockType == UPDATE) {
			lockTypeStr = "UPDATE";
		} else if (lockType == DROP) {
			lockTypeStr = "DROP";
		}
		trace.write("lockType = " + lockTypeStr);

		boolean isSuccessful = false;

		if (lockType == READ) {
			if (!isLocked(DROP, key)) {
				read.addElement(key);
				isSuccessful = true;
			}
		} else if (lockType == UPDATE) {
			if (!isLocked(DROP, key) && !isLocked(UPDATE, key)) {
				update.addElement(key);
				isSuccessful = true;
			}
		} else if (lockType == DROP) {
			if (!isLocked(READ | UPDATE, key) && !isLocked(DROP, key)) {
				drop.addElement(key);
				isSuccessful = true;
			}
		}

		trace.x(isSuccessful);
		return isSuccessful;
	}

	/**
	 * Tries once. On failure with a positive timeout it waits up to millisecs and then tries
	 * exactly once more, so it can still return false if another owner takes the lock first.
	 */
	public boolean lockFor(int lockType, Object key, int millisecs) {

		NavTrace trace = new NavTrace(this, "isLocked(lockType=" + lockType
				+ ", key=" + key + ", millisecs=" + millisecs + ")");

		String lockTypeStr = "";
		if (lockType == READ) {
			lockTypeStr = "READ";
		} else if (lockType == UPDATE) {
			lockTypeStr = "UPDATE";
		} else if (lockType == DROP) {
			lockTypeStr = "DROP";
		}
		trace.write("lockType = " + lockTypeStr);

		boolean isSuccessful = lockFor(lockType, key);
		if (!isSuccessful && millisecs > 0) {
			try {
				synchronized (this) {
					wait(millisecs);
				}
			} catch (InterruptedException ex) {
				// Restores the interrupt flag and goes on to the retry instead of throwing.
				Thread.currentThread().interrupt();
			}
			isSuccessful = lockFor(lockType, key);
		}

		trace.x(isSuccessful);
		return isSuccessful;

	}

	/**
	 * Removes only one occurrence, so a key granted the same type twice must be unlocked twice.
	 * Waiters are woken only when something was removed.
	 */
	public synchronized boolean unlock(int lockType, Object key) {

		NavTrace trace = new NavTrace(this, "unlock(lockType=" + lockType
				+ ", key=" + key + ")");

		String lockTypeStr = "";
		if (lockType == READ) {
			lockTypeStr = "READ";
		} else if (lockType == UPDATE) {
			lockTypeStr = "UPDATE";
		} else if (lockType == DROP) {
			lockTypeStr = "DROP";
		}
		trace.write("lockType = " + lockTypeStr);

		boolean isSuccessful = false;

		if (lockType == READ) {
			if (read.removeElement(key)) {
				isSuccessful = true;
				// Notify the waiting threads that a lock has been freed
				notifyAll();
			}
		} else if (lockType == UPDATE) {
			if (update.removeElement(key)) {
				isSuccessful = true;
				notifyAll();
			}
		} else if (lockType == DROP) {
			if (drop.removeElement(key)) {
				isSuccessful = true;
				notifyAll();
			}
		}

		trace.x(isSuccessful);
		return isSuccessful;
	}

	/**
	 * Empties every occurrence of key from all three lists and then wakes waiters, even if nothing
	 * was removed.
	 */
	public synchronized void cleanAllLocks(Object key) {

		NavTrace trace = new NavTrace(this, "cleanAllLocks(key=" + key + ")");

		while (read.removeElement(key)) {
		}

		while (update.removeElement(key)) {
		}

		while (drop.removeElement(key)) {
		}
		notifyAll();

		trace.x();

	}

	public static int degrade(int lockType) {
		return (READ);
	}

	public synchronized Vector getOwners() {

		NavTrace trace = new NavTrace(this, "getOwners()");

		// This is a new Vector, filled read, then update, then drop, with one element per held
		// entry.
		Vector owners = new Vector(read.size() + update.size() + drop.size());

		for (int i = 0; i < read.size(); i++) {
			owners.addElement(read.elementAt(i));
		}
		for (int i = 0; i < update.size(); i++) {
			owners.addElement(update.elementAt(i));
		}
		for (int i = 0; i < drop.size(); i++) {
			owners.addElement(drop.elementAt(i));
		}

		trace.x();
		return owners;
	}

	public synchronized Vector getOwners(int lockType) {

		NavTrace trace = new NavTrace(this, "getOwners(int)");

		Vector owners = null;

		// Any lockType other than the three constants returns null.
		switch (lockType) {
		case READ:
			owners = new Vector(read.size());
			for (int i = 0; i < read.size(); i++) {
				owners.addElement(read.elementAt(i));
			}
			break;
		case UPDATE:
			owners = new Vector(update.size());
			for (int i = 0; i < update.size(); i++) {
				owners.addElement(update.elementAt(i));
			}
			break;
		case DROP:
			owners = new Vector(update.size());
			for (int i = 0; i < drop.size(); i++) {
				owners.addElement(drop.elementAt(i));
			}
			break;
		}

		trace.x();

		return owners;

	}

	//Note that for one lockType, the other two will be in compatible.
	//This function assumes it does not matter in which order
	//we go over the sets
	private synchronized boolean isLocked(int lockType, Object key) {

		NavTrace trace = new NavTrace(this, "isLocked(mask=" + lockType
				+ ", key=" + key + ")");

		String lockTypeStr = "";
		if ((lockType & READ) > 0) {
			lockTypeStr = lockTypeStr + "READ|";
		}
		if ((lockType & UPDATE) > 0) {
			lockTypeStr = lockTypeStr + "UPDATE|";
		}
		if ((lockType & DROP) > 0) {
			lockTypeStr = lockTypeStr + "DROP";
		}
		trace.write("mask = " + lockTypeStr);

		boolean isLocked = false;

		// The mask is checked in READ, UPDATE, DROP order and the first hit wins. For READ, any
		// entry besides key's own makes the count of key fall below the list size. UPDATE and DROP
		// count as held by another owner when their list is nonempty and does not contain key.
		if ((lockType & READ) > 0
				&& Collections.frequency(read, key) < read.size()) {
			isLocked = true;
		} else if ((lockType & UPDATE) > 0 && update.size() > 0
				&& !update.contains(key)) {
			isLocked = true;
		} else if ((lockType & DROP) > 0 && drop.size() > 0
				&& !drop.contains(key)) {
			isLocked = true;
		}

		trace.x(isLocked);
		return isLocked;
	}

	public synchronized boolean moreLocks() {
		boolean moreLocks = false;

		if (read.size() > 0) {
			moreLocks = true;
		}
		if (update.size() > 0) {
			moreLocks = true;
		}
		if (drop.size() > 0) {
			moreLocks = true;
		}

		return moreLocks;
	}

}
