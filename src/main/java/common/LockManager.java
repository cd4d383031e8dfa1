package common;

import db2_udb.Host;
import db2_udb.NavMessages;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 Handles the putting of locks on objects to serialize access to them.
 All methods are synchronized so that locking a parent and its child
 happens as one step.

 Lock types: 1 read, 2 update, 4 drop.

 @see ErrorHandler
 @see LockObject
*/
public class LockManager
{
	/**
	 * One table for the whole process, keyed by getFullName(). Parents are filed under their own
	 * names, so one request may add several entries. All access goes through static synchronized
	 * methods, which makes locking a parent and its child one step; the recursion re-enters the
	 * same monitor.
	 */
	private static Hashtable collectionOfLockedObjs = new Hashtable(25);
    
/************************************************************************************/
    
    /**
     Locks an object for read, using a wait value of 10 seconds.
     When you are done, be sure to unlock the object.

     @param dro Object to lock.
     @param owner Usually the dialog requesting the lock (could be any framework object).

     @return null if the lock was obtained, otherwise a Context holding the error.

     @see #lockForRead(LockObjectInterface,Object,int)
     @see #lockForUpdate(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object,int)
     @see #unlockFromRead
    */
    public static synchronized Context lockForRead(LockObjectInterface dro, Object owner)
    {
        // Ten seconds is the default wait for all three two-argument lock methods.
        return lockForRead(dro, owner, 10);
    }

    /**
     Locks an object for read.  When you are done, be sure to unlock the object.

     @param dro Object to lock.
     @param owner Usually the dialog requesting the lock (could be any framework object).
     @param nSecondsToWaitToObtainLock Number of seconds to wait for the lock.

     @return null if the lock was obtained, otherwise a Context holding the error.

     @see #lockForRead(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object,int)
     @see #unlockFromRead
    */
    public static synchronized Context lockForRead(LockObjectInterface dro, Object owner, int nSecondsToWaitToObtainLock)
    {
        // A null result means success; callers test for null, not for an error flag.
        Context context = null;

        if (lockObject(LockObject.READ, dro, owner, nSecondsToWaitToObtainLock) == false)
        {
            context = lockFailed(dro);
        }
        return (context);
    }

    /**
     Locks an object for update.
     When you are done, be sure to unlock the object using
     unlockFromUpdate. Uses a wait value of 10 seconds.

     @return null if the lock was obtained, otherwise a Context holding the error.
     @param dro Object to lock.
     @param owner Usually the dialog requesting the lock (could be any framework object).

     @see #lockForUpdate(LockObjectInterface,Object,int)
     @see #lockForRead(LockObjectInterface,Object)
     @see #lockForRead(LockObjectInterface,Object,int)
     @see #unlockFromUpdate
    */
    public static synchronized Context lockForUpdate(LockObjectInterface dro, Object owner)
    {
        return (lockForUpdate(dro, owner, 10));
    }

    /**
     Locks an object for update.
     When you are done, be sure to unlock the object using
     unlockFromUpdate.

     @param dro Object to lock.
     @param owner Usually the dialog requesting the lock (could be any framework object).
     @param nSecondsToWaitToObtainLock Number of seconds to wait for the lock.

     @return null if the lock was obtained, otherwise a Context holding the error.
     @see #lockForUpdate(LockObjectInterface,Object)
     @see #lockForRead(LockObjectInterface,Object)
     @see #lockForRead(LockObjectInterface,Object,int)
     @see #unlockFromUpdate
    */
    public static synchronized Context lockForUpdate(LockObjectInterface dro, Object owner, int nSecondsToWaitToObtainLock)
    {
        Context context = null;

        if (lockObject(LockObject.UPDATE, dro, owner, nSecondsToWaitToObtainLock) == false)
        {
            context = lockFailed(dro);
        }
        return context;
    }

    /**
     Locks an object for drop.
     When you are done, be sure to unlock the object using
     unlockFromDrop. Uses a wait value of 10 seconds.

     @return null if the lock was obtained, otherwise a Context holding the error.
     @param dro Object to lock.
     @param owner Usually the dialog requesting the lock (could be any framework object).

     @see #lockForDrop(LockObjectInterface,Object,int)
     @see #lockForUpdate(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object,int)
     @see #lockForRead(LockObjectInterface,Object)
     @see #lockForRead(LockObjectInterface,Object,int)
     @see #unlockFromDrop
    */
    public static synchronized Context lockForDrop(LockObjectInterface dro, Object owner)
    {
        return (lockForDrop(dro, owner, 10));
    }

    /**
     Locks an object for drop.

     @return null if the lock was obtained, otherwise a Context holding the error.
     @param dro Object to lock.
     @param owner Usually the dialog requesting the lock (could be any framework object).
     @param nSecondsToWaitToObtainLock Number of seconds to wait for the lock.

     @see #lockForDrop(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object,int)
     @see #lockForRead(LockObjectInterface,Object)
     @see #lockForRead(LockObjectInterface,Object,int)
     @see #unlockFromDrop
    */
    public static synchronized Context lockForDrop(LockObjectInterface dro, Object owner, int nSecondsToWaitToObtainLock)
    {
        Context context = null;

        if (lockObject(LockObject.DROP, dro, owner, nSecondsToWaitToObtainLock) == false)
        {
            context = lockFailed(dro);
        }
        return (context);
    }

    /**
     Unlocks an object that has been locked for read.

     @param dro Object to unlock.
     @param owner Usually the dialog requesting the lock (could be any framework object).

     @return boolean True if the object could be unlocked.

     @see #unlockFromUpdate
     @see #lockForUpdate(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object,int)
     @see #lockForRead(LockObjectInterface,Object)
     @see #lockForRead(LockObjectInterface,Object,int)
    */
    public static synchronized boolean unlockFromRead(LockObjectInterface dro, Object owner)
    {
        boolean rc = unlockObject(LockObject.READ, dro, owner);

        if (rc == false)
        {
            unlockFailed();
        }
        return rc;
    }

    /**
     Unlocks an object that has been locked for update.

     @param dro Object to unlock.
     @param owner Usually the dialog requesting the lock (could be any framework object).

     @return boolean True if the object could be unlocked.

     @see #unlockFromRead(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object,int)
     @see #lockForRead(LockObjectInterface,Object)
     @see #lockForRead(LockObjectInterface,Object,int)
    */
    public static synchronized boolean unlockFromUpdate(LockObjectInterface dro, Object owner)
    {
        boolean rc = unlockObject(LockObject.UPDATE, dro, owner);

        if (rc == false)
        {
            unlockFailed();
        }
        return rc;
    }

    /**
     Unlocks an object that has been locked for drop.

     @param dro Object to unlock.
     @param owner Usually the dialog requesting the lock (could be any framework object).

     @return boolean True if the object could be unlocked.

     @see #lockForDrop(LockObjectInterface,Object)
     @see #lockForDrop(LockObjectInterface,Object,int)
     @see #unlockFromRead(LockObjectInterface,Object)
     @see #unlockFromUpdate(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object)
     @see #lockForUpdate(LockObjectInterface,Object,int)
     @see #lockForRead(LockObjectInterface,Object)
     @see #lockForRead(LockObjectInterface,Object,int)
    */
    public static synchronized boolean unlockFromDrop(LockObjectInterface dro, Object owner)
    {
        boolean rc = unlockObject(LockObject.DROP, dro, owner);

        if (rc == false)
        {
            unlockFailed();
        }
        return rc;
    }

    /**
     Tells whether there are still objects locked.

     @return boolean True if any objects are still locked.
    */
    public static synchronized boolean objectsStillLocked()
    {
        if (collectionOfLockedObjs.isEmpty()) return false;
        return true;
    }

    /**
     Gets The owners of the the LockObject
     @return Vector of LockObjectOwner objects
     */
    public static synchronized Vector getOwnersFor(LockObjectInterface dro, int lockType)
    {
        Vector ret = null;
        // Returns null when nothing is filed under this name, so callers must handle null.
        LockObject lo = (LockObject) collectionOfLockedObjs.get(dro.getFullName());
        if (lo != null)
        {
            ret = lo.getOwners(lockType);
        }
        return ret;
    }

    private static synchronized Context lockFailed(LockObjectInterface dro)
    {
        Exception e = null;
        String[] args = new String[1];

        // Get the name of the object that is really locked.
        args[0] = getNameOfLockedObject(dro);
        // The message names the object actually holding the lock, which may be an ancestor rather
        // than dro.
        e = new Exception(NavMessages.getMsg("DBA0019", args));

        Context context = new Context();
        context.setException(e);

        return context;
    }
    
    /**
     Returns the full name of the object that is in the hashtable.  Since the
     locks are cascaded to the parents, the object actually locked may be a
     parent rather than the given object.
    */
    private static synchronized String getNameOfLockedObject(LockObjectInterface dro)
    {
        // The search is depth-first over parents, and the first object found in the table wins.
        // The result stays "" when neither the object nor any ancestor is filed, and the message
        // then names nothing.
        String name = "";
        
        if (collectionOfLockedObjs.get(dro.getFullName()) == null)
        {
            Vector parentDROs = dro.getParentsForObject();
            
            if (parentDROs != null && parentDROs.size() > 0)
            {
                for (int i=0; i<parentDROs.size() && name == ""; i++)
                {
                    name = getNameOfLockedObject((LockObjectInterface) parentDROs.elementAt(i));
                }
            }
        }
        else
        {
            name = dro.getFullName();
        }
        return name;
    }
    
    private static synchronized void unlockFailed()
    {
    }

    /************************************************************************************/

    protected static synchronized boolean lockObject(int lockType, LockObjectInterface dro, Object owner, int nSecondsToWaitToObtainLock)
    {
		// Parents are locked before the object itself, each with the type LockObject.degrade
		// gives. Each recursive call locks that parent's parents in turn. Host parents are never
		// locked, and unlockObject skips them the same way, so lock and unlock visit the same
		// objects.
		Vector parentDROs = dro.getParentsForObject();

        int stop = 0;
        boolean rc = false;
        // An existing entry is reused, so several owners and lock types collect on one LockObject
        // per full name.
        LockObject lo = (LockObject) collectionOfLockedObjs.get(dro.getFullName());

        // If the lock object does not exist for an object, then create it;
        // it is added to the hashtable once it is locked.
        if (lo == null)
        {
            // A new LockObject enters the table only after lockFor succeeds, so a failed attempt
            // leaves no entry behind.
            lo = new LockObject(dro);
        }
		// Lock the parents first, using type of lock parent requires.
        int i = 0;
        if (parentDROs != null && parentDROs.size() > 0)
		{
            for (i=0; i<parentDROs.size(); i++)
    		{
                LockObjectInterface parentDRO = (LockObjectInterface) parentDROs.elementAt(i);
                if (parentDRO instanceof Host) continue;
                if (lockObject(LockObject.degrade(lockType), parentDRO, owner, nSecondsToWaitToObtainLock) == false)
                {
                    //If we can't lock the parent return false
                    stop = 1;
                    break;
                }
            }
        }
        // stop is 0 only when every non-Host parent was locked.
        if (stop == 0)
        {
            rc = lo.lockFor(lockType, owner);
        }
        if (rc == true)
        {
            // Add the lock object into the hashtable.
            collectionOfLockedObjs.put(dro.getFullName(), lo);
        }
        // Rollback walks back from i. If parent i failed, only parents 0 to i-1 are released,
        // because the failed parent's own call already undid its chain. If this object's own
        // lockFor failed, i equals the parent count and every parent is released. With parents A,
        // B and C where B fails, i is 1 and only A is unlocked.
        if (stop != 0 || (rc == false && parentDROs != null && parentDROs.size() > 0))
        {
            // Failed to lock object so we must unlock the parent objects.
            // (work our way back up the list unlocking parents)
            for(int j=i; j>0; )
            {
                j--;
                LockObjectInterface parentDRO = (LockObjectInterface) parentDROs.elementAt(j);
                if (parentDRO instanceof Host) continue;
                unlockObject(LockObject.degrade(lockType), parentDRO, owner);
            }
        }
        // return the lock success
        if (rc == true && stop == 0)
        {
            return true;
        }
        return false;
    }

    protected static synchronized boolean unlockObject(int lockType, LockObjectInterface dro, Object owner)
    {
    	Vector parentDROs = dro.getParentsForObject();
        int stop = 0;
        boolean rc = false;
        String foundKey = "";

        LockObject lo = (LockObject) collectionOfLockedObjs.get(dro.getFullName());

        // When the current full name finds nothing, the entry is searched by object identity and
        // its stored key kept in foundKey. Removal then uses the key the lock was filed under.
        if (lo == null)
        {
            // Fall back to finding the lock object by identity.
            Enumeration keys = collectionOfLockedObjs.keys();
            Enumeration lockObjs = collectionOfLockedObjs.elements();
            LockObject l = null;
            while (lockObjs.hasMoreElements())
            {
                l = (LockObject) lockObjs.nextElement();
                // Relies on Hashtable.keys() and elements() walking the entries in the same order,
                // so that foundKey is the key of l.
                foundKey = (String) keys.nextElement();
                if (dro == l.getLockObjectInterface())
                {
                    lo = l;
                    break;
                }
            }
        }
        // Only an owner holding this lock type can release it. Otherwise nothing is touched,
        // parents included, and false is returned.
        if (lo != null && lo.getOwners(lockType).contains(owner))
        {
            // Unlock the parents first
            int i = 0;
            if (parentDROs != null && parentDROs.size() > 0)
    		{
                for (i=0; i<parentDROs.size(); i++)
    			{
                    LockObjectInterface parentDRO = (LockObjectInterface) parentDROs.elementAt(i);
                    if (parentDRO instanceof Host) continue;
                    // Parents are released before the object. If one parent fails, the object
                    // keeps its lock and parents already released stay released.
                    if (unlockObject(LockObject.degrade(lockType), parentDRO, owner) == false)
                    {
                        stop = 1;
                        break;
                    }
    			}
            }
            if (stop == 0)
            {
                rc = lo.unlock(lockType, owner);
            }
            if (rc == true)
            {
                // The entry is dropped only when no lock remains, so another owner's lock keeps it
                // in the table.
                if (!lo.moreLocks())
                {
                    // An empty foundKey means the entry was found by name.
                    if (foundKey.equals(""))
                    {
                        collectionOfLockedObjs.remove(dro.getFullName());
                    }
                    else
                    {
                        collectionOfLockedObjs.remove(foundKey);
                    }
                }
            }
        }
        // return the results of the unlocking
        if (rc == true && stop == 0)
        {
            return true;
        }
        return false;
    }
}
