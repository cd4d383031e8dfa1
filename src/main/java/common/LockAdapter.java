package common;

import com.ibm.db2.tools.common.CommonTrace;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import navigator.NavObject;
import navigator.NavTrace;

/**
 Used to help obtain locks and free them when the dialog closes.

 @see ErrorHandler
 @see LockManager
*/
public class LockAdapter
{
	// All objects that are locked by this adapter.
	protected LockObjectInterface[] lockedObjects;

	// The type of lock used to lock all of the objects (1 read, 2 update, 4 drop).
	protected int lockType = LockObject.READ;

	// The window to free locks for the adapter from.
	protected Window window;

	/**
	 Obtains a lock on a single object.

	 @param obj Can be Table, View, etc.
	 @param lockType 1 for read, 2 for update, 4 for drop.
	 @param owner Container to use if we must show an error, usually a dialog.

	 @return The adapter holding the lock, or null if the lock could not be
	 obtained (the error has then been shown).
	*/
	public static LockAdapter lockObject(LockObjectInterface obj, int lockType, Component owner)
	{
		LockObjectInterface[] objs = new LockObjectInterface[1];
		objs[0] = obj;

		return lockObjects(objs, lockType, owner);
	}

	/**
	 Obtain a lock on multiple objects.

	 @param objs Can be Tables, Views, etc.
	 @param lockType 1 for read, 2 for update, 4 for drop.
	 @param owner Container to use if we must show an error, usually a dialog.

	 @return The adapter holding the locks, or null if the locks could not be
	 obtained (the error has then been shown).
	*/
	public static LockAdapter lockObjects(LockObjectInterface[] objs, int lockType, Component owner)
	{
		LockAdapter adapter = new LockAdapter();
		// getLockFor never returns null; a Context without an error means every lock was taken.
		Context context = adapter.getLockFor(objs, lockType);

		if (context.hasError())
		{
			// Show the error if one occurred.
			ErrorHandler.handleError(owner, context);

			// A null result tells the caller no locks are held and the error was already shown.
			adapter = null;
		}

		return adapter;
	}

	/**
	 @param objects database objects that can be locked
	 <p>The objects must be LockObjectInterface objects.
	*/
	public static LockAdapter lockObjects(NavObject[] objects, int lockType, Component owner)
	{
		LockObjectInterface[] objs = new LockObjectInterface[objects.length];

		for (int i=0; i<objects.length; i++)
		{
			// Each element must implement LockObjectInterface or the cast throws. This happens
			// before any lock is taken.
			objs[i] = (LockObjectInterface) objects[i];
		}

		return lockObjects(objs, lockType, owner);
	}

	/**
	 Obtains a lock on the specified object.

	 @param obj Can be Table, View, etc.
	 @param lockType 1 for read, 2 for update, 4 for drop.

	 @return Context that may contain an error message.
	*/
	public Context getLockFor(LockObjectInterface obj, int lockType)
	{
		LockObjectInterface[] objs = new LockObjectInterface[1];
		objs[0] = obj;

		return getLockFor(objs, lockType);
	}

	/**
	 Gets locks for the specified objects.

	 @param objs An array of objects to obtain locks on.
	 @param lockType 1 for read, 2 for update, 4 for drop.

	 @return Context that may contain an error message that a bad lock was occurred.
	*/
	public Context getLockFor(LockObjectInterface[] objs, int lockType)
	{
		CommonTrace trace = new NavTrace(this, "getLockFor");
		// -1 means nothing is locked yet, so the rollback loop runs zero times.
		int lastLockedIndex = -1;
		Context context = null;

		// Initialize object variables.
		this.lockType = lockType;
		lockedObjects = new LockObjectInterface[objs.length];

		trace.write("Trying to lock " + objs);

		// The loop stops at the first object that fails. For three objects where the second fails,
		// lastLockedIndex is 0 and only index 0 is released below.
		for (int i=0; context == null && i<objs.length; i++)
		{
			// Lock the object.
			context = lock(objs[i]);

			if (context == null)
			{
				// Saving the object that we obtained a lock on.
				lockedObjects[i] = objs[i];
				lastLockedIndex = i;
			}
		}

		if (context != null)
		{
			// If locking failed, then we must release the locks that we just
			// acquired.
			for (int i=0; i<=lastLockedIndex; i++)
			{
				// Release passes this adapter as owner, matching what lock() passed, because the
				// manager only releases a lock held by that owner.
				unlock(lockedObjects[i], lockType, this);
			}

			// Cleared so that a later freeLocks on a failed adapter does nothing.
			lockedObjects = null;
		}

		// Create the return object if none was returned before.
		if (context == null) context = new Context();

		trace.x();
		return context;
	}

	/**
	 Sets the window to receive a window closed event from and to release the lock on.

	 @param window The window sending a window closed event.
	*/
	public void releaseLockWhenClosed(Window window)
	{
		this.window = window;
		// windowClosed fires after the window is disposed, not when the user asks to close it, so
		// the locks stay held until dispose.
		window.addWindowListener(new WindowAdapter()
		{
			/**
			 Called when the window is closed.
			*/
			public void windowClosed(WindowEvent evt)
			{
				// Free the locks and remove this listener from the window.
				freeLocks();

				Window window = evt.getWindow();
				// The listener removes itself after one use; freeLocks has already cleared
				// lockedObjects, so a second call would do nothing anyway.
				window.removeWindowListener(this);
			}
		});
	}

	/**
	 Frees all locks that have been obtained by this adapter.
	*/
	public void freeLocks()
	{
		// lockedObjects is null after a failed getLockFor or an earlier freeLocks, which makes
		// repeated calls do nothing.
		if (lockedObjects == null) return;

		// Free the locks on any objects that were locked.
		for (int i=0; i<lockedObjects.length; i++)
		{
			unlock(lockedObjects[i], lockType, this);
		}

		// Null the object to prevent memory leaks.
		lockedObjects = null;
	}

	/**
	 Returns the window whose closing releases the locks.

	 @see #releaseLockWhenClosed
	 @see #freeLocks
	*/
	public Window getWindow()
	{
		return window;
	}

	/**
	 Locks a single object and returns the context, passing back errors (if any).

	 @param obj Can be Table, View, etc.

	 @return Context that may contain an error message.
	*/
	protected Context lock(LockObjectInterface obj)
	{
		CommonTrace trace = new NavTrace(this, "lock");
		Context context = null;

		// Lock the object
		switch (lockType)
		{
			case LockObject.READ:
				context = LockManager.lockForRead(obj, this);
				break;

			case LockObject.UPDATE:
				context = LockManager.lockForUpdate(obj, this);
				break;

			case LockObject.DROP:
				context = LockManager.lockForDrop(obj, this);
				break;

			default:
				break;
		}

		trace.write("Lock returned " + context);
		trace.x();

		return context;
	}

	/**
	 Unlocks an object.

	 @param obj Can be Table, View, etc.
	 @param lockType 1 for read, 2 for update, 4 for drop.
	 @param owner Used to find the lock in the lock table.
	*/
	protected void unlock(LockObjectInterface obj, int lockType, Object owner)
	{
		if (obj == null) return;

		// Throwables are caught and only traced, so freeLocks goes on to release the remaining
		// objects after one failure.
		try
		{
			// Unlock the object
			switch (lockType)
			{
				case LockObject.READ:
					if (!LockManager.unlockFromRead(obj, owner)) writeError("Read", obj);
					break;

				case LockObject.UPDATE:
					if (!LockManager.unlockFromUpdate(obj, owner)) writeError("Update", obj);
					break;

				case LockObject.DROP:
					if (!LockManager.unlockFromDrop(obj, owner)) writeError("Drop", obj);
					break;

				default:
					break;
			}
		}
		catch (Throwable e)
		{
			CommonTrace trace = new NavTrace(this, "unlock");
			trace.write("Exception was caught when unlocking object " + obj.getFullName() + " from " + owner + "    Exception is " + e);
			trace.x();
		}
	}

	/**
	 Writes out an error when the object could not be unlocked.

	 @param lockKind "Read", "Update" or "Drop".
	 @param obj Can be Table, View, etc.
	*/
	protected void writeError(String lockKind, LockObjectInterface obj)
	{
		CommonTrace trace = new NavTrace(this, "writeError");
		String fullName = obj.getFullName();

		trace.write("Could not unlock object " + obj + " (fullName=" + fullName + ").  Type of lock:" + lockKind + ".  Locked by " + toString());
		trace.x();
	}
}
