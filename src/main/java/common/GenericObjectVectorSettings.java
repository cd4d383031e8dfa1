package common;

import com.ibm.db2.tools.common.CommonTrace;

import java.io.Serializable;
import java.util.Hashtable;

import navigator.NavTrace;
import navigator.NavigatorFrame;
import navigator.NavigatorRegistry;

/**
 * Profile-backed store of per-view settings, keyed by a caller key plus one of the type constants.
 * All access to the shared state goes through the static monitor. Access also waits while a
 * background save or retrieve is running.
 */
public class GenericObjectVectorSettings implements Serializable, Runnable {
    /**
     * Must stay fixed so that instances stored in existing profiles still deserialize.
     */
    static final long serialVersionUID = 2135993369309527365L;

    /** This Hashtable stores the persisted object states (= profile entries) */
    protected Hashtable ht = new Hashtable();

    /** The singleton instance of this class */
    private static transient GenericObjectVectorSettings singleInstance;

    /** The last rc during profile save operation (0=successful, else failed) */
    private transient int lastSaveRC;

    /** The type constant for persisted column order entries */
    public static final int COLUMN_ORDER = 0;

    /** The type constant for persisted column sort order entries */
    public static final int COLUMN_SORT_ORDER = 1;

    /** The type constant for persisted filter info entries */
    public static final int FILTER_INFO = 2;
    
    public static final int COLUMN_SIZE = 3; 

    /** This constant denotes that the vetor is currently idle */
    private static final int REQUEST_DONE = 0;

    /** This constant denotes that the vector is currently saving its contents */
    private static final int REQUEST_SAVE = 1;

    /** This constant denotes that the vector is currently retrieving its contents */
    private static final int REQUEST_RETRIEVE = 2;

    /** The tracker used for the threads for saving data to or retrieving data from the profile. */
    private static int request;

    /** The synchronization monitor for access to the GenericObjectVectorSettings. */
    private static Object monitor = new Object();

    /**
     * Drops the singleton instance and replaces the synchronization monitor.
     */
    public static void resetRuntimeStatics() {
       synchronized (monitor) {
         singleInstance = null;
         monitor = new Object();
       }
    }

    /**
     * This method will retrieve the single instance of the GenericObjectVectorSettings 
     * type.  If this is a null value, a new one will be constructed.
     */
    public static GenericObjectVectorSettings getSingleInstance() {
        CommonTrace traceGOV =
            new NavTrace("GenericObjectVectorSettings::",
                         "getSingleInstance");

        synchronized (monitor) {

            // A retrieve replaces singleInstance. Returning before it finishes could hand out the
            // instance that is about to be discarded.
            while (request != REQUEST_DONE) {
                try {
                    monitor.wait();
                } catch (InterruptedException e) { // nop 
                }
            }
            if (singleInstance == null)
                singleInstance = new GenericObjectVectorSettings();
        }

        traceGOV.x(String.valueOf(singleInstance));
        return singleInstance;
    }


    /**
     *  This method will save persistent data.  A null value removes the
     *  entry for the key/type combination.
     *
     *  @param key the primary key of the persisted data
     *
     *  @param type the type of persistent data being saved.  The constants
     *         of this class (COLUMN_ORDER, COLUMN_SORT_ORDER, FILTER_INFO,
     *         COLUMN_SIZE) can be used.
     *
     *   @param data data to persist
     *
     *   @return the data previously stored for the key/type combination
     */
    public Object put(String key, int type, Object data) {
			CommonTrace traceGOV = new NavTrace(this, "put(key=" + key 
          + ", type=" + type + ", data=" + data + ")");
      Object oldData = null;
      synchronized (monitor) {
        while (request != REQUEST_DONE) {
          try {
            monitor.wait();
          } catch (InterruptedException e) { // nop 
          }
        }
        // A null value removes the entry, because Hashtable does not accept null values.
        if (data != null) {
          // The table key is the key text followed by the type digits, e.g. key "tbl" with
          // FILTER_INFO gives "tbl2", and a null key becomes "null". Keys stay distinct only while
          // types are single-digit, as the constants are.
          oldData = ht.put(String.valueOf(key) + String.valueOf(type), data);
        } else { //Remove it
          oldData = ht.remove(String.valueOf(key) + String.valueOf(type));
        }
      }
      traceGOV.x(String.valueOf(oldData));
      return oldData;
    }

    /**
     * This method will retrieve persistent data.  A put operation
     * must have been performed prior to calling this method for
     * a particular key/type combination to ensure that
     * the state of the data has actually been saved.
     *
     * @param key the primary key of the persisted data
     * @param type the type of persistent data being retrieved.  The constants
     *         of this class (COLUMN_ORDER, COLUMN_SORT_ORDER, FILTER_INFO,
     *         COLUMN_SIZE) can be used.
     *
     * @return The persisted data
     */
    public Object get(String key, int type) {
			CommonTrace traceGOV = new NavTrace(this, "get(key=" + key 
          + ", type=" + type + ")");
      Object data = null;
      synchronized (monitor) {
        while (request != REQUEST_DONE) {
          try {
            monitor.wait();
          } catch (InterruptedException e) { // nop 
          }
        }
        data = ht.get(String.valueOf(key) + String.valueOf(type));
      }
      traceGOV.x(String.valueOf(data));
      return data;
    }

    /**
     * This method will save the contents and state of this instance out to the profile.
     *
     */
    public void save() {
			CommonTrace traceGOV = new NavTrace(this, "save");
      synchronized (monitor) {
        while (request != REQUEST_DONE) {
          try {
            monitor.wait();
          } catch (InterruptedException e) { // nop 
          }
        }
        // The request is set under the lock before the thread starts. Any caller arriving
        // afterwards blocks until run() resets it to REQUEST_DONE.
        request = REQUEST_SAVE;
      }
      // The save runs on its own thread. Callers read its result through getLastSaveRC, which
      // waits for the thread to finish.
      new Thread(this, "GOVSettingsS").start();
      traceGOV.x();
    }

    /**
     * This method will retrieve and restore any values saved in the
     * profile.
     */
    public void retrieve() {
			CommonTrace traceGOV = new NavTrace(this, "retrieve");
      synchronized (monitor) {
        while (request != REQUEST_DONE) {
          try {
            monitor.wait();
          } catch (InterruptedException e) { // nop 
          }
        }
        request = REQUEST_RETRIEVE;
      }
      new Thread(this, "GOVSettingsR").start();
      traceGOV.x();
    }

    /**
     * This method will accomplish the actual saving of this object to the
     * profile.
     */
    private int saveThreaded() {
			CommonTrace traceGOV = new NavTrace(this, "saveThreaded");
      if (NavigatorRegistry.getSingleInstance() != null) {
        NavigatorFrame navFrame = (NavigatorFrame) NavigatorRegistry.getSingleInstance().getTool(0);
        if (navFrame != null) {
          // lastSaveRC changes only when both the registry and the frame exist; otherwise the
          // previous value is kept. The whole instance is serialized under PROFILE_KEY, and the
          // transient fields are not stored.
          lastSaveRC = new Profile(navFrame.getCurrentHost()).putObject(PROFILE_KEY, this);
        }
      }
      traceGOV.x(lastSaveRC);
      return lastSaveRC;
    }

    /**
     * This method will accomplish the actual retrieval and decoding of
     * the persisted information.
     */
    private void retrieveThreaded() {
			CommonTrace traceGOV = new NavTrace(this, "retrieveThreaded");
      NavigatorFrame navFrame = (NavigatorFrame) NavigatorRegistry.getSingleInstance().getTool(0);
      // This replaces the static singleton, not the instance this runs on. Holders of the old
      // reference keep the old contents and must call getSingleInstance again.
      singleInstance = (GenericObjectVectorSettings) new Profile(navFrame.getCurrentHost()).getObject(PROFILE_KEY);
      // With no stored entry, a fresh empty instance is used.
      if (singleInstance == null) {
        singleInstance = new GenericObjectVectorSettings();
      }
      traceGOV.x();
    }

    public void run() {
      try {
        CommonTrace traceGOV = new NavTrace(this, "run");
        // Lowers the priority by two but never below MIN_PRIORITY, e.g. 5 becomes 3 and 2 becomes
        // 1.
        int newPriority = Math.max(Thread.MIN_PRIORITY,
                                   Thread.currentThread().getPriority()-2);
        Thread.currentThread().setPriority(newPriority);

        synchronized (monitor) {
          try {
            // Any request other than REQUEST_SAVE is handled as a retrieve.
            if (request == REQUEST_SAVE) {
              saveThreaded();
            } else { // request == REQUEST_RETRIEVE
              retrieveThreaded();
            }
          } finally {
            // Runs even when the save or retrieve throws. Without it, every accessor would keep
            // waiting on the monitor.
            request = REQUEST_DONE;
            monitor.notifyAll();
          }
        }
        traceGOV.x();
 
        Thread.currentThread().stop(); 

      } catch (Exception e) {
        try {
          Thread.currentThread().stop(); 
        } catch (Exception e2)
        {}
      }
    }

    /**
     * This method retrieves the return code of last perform save
     * operation to the profile.
     *
     * @return 0 if there was no error, else the error code returned by the
     * last save operation.
     */
    public int getLastSaveRC() {
			CommonTrace traceGOV = new NavTrace(this, "getLastSaveRC");
      int iLastSaveRC = 0;
      synchronized (monitor) {
        while (request != REQUEST_DONE) {
          try {
            monitor.wait();
          } catch (InterruptedException e) { // nop 
          }
        }
        // Read only after waiting, so the value belongs to a completed save.
        iLastSaveRC = lastSaveRC;
      }
      traceGOV.x(iLastSaveRC);
      return iLastSaveRC;
    }

    /**
     * The profile entry name for the serialized instance. Changing it leaves previously saved
     * settings unreachable.
     */
    private static final String PROFILE_KEY = "bkbaseGenObjVecSet";

}
