package common;

import db2_udb.FileSystem;

import java.sql.SQLException;
import java.util.Observable;
import java.util.Vector;

/**
 * Test support: a calling program of the table utility dialogs. It describes table
 * ADMIN.STAFF and, as its back end, keeps the context of each call; complete() reports
 * the end of the asynchronous call to the dialog, as the back end's thread would.
 */
public class TableUtilityCaller extends Observable
    implements DB2UDBTableUtilityInfoInterface, DB2UDBTableUtilityActionInterface
{
  public final Vector calls = new Vector();   // "runStatistics", "export", ... in call order
  public DB2UDBTableContext context;           // context of the last call
  public String callTypeAtCall;               // export/load call type when called
  public int refreshes;
  private FileSystem fileSystem = new FileSystem();

  public String getTableName() { return "STAFF"; }
  public String getFullName() { return "ADMIN.STAFF"; }
  public String getSchemaName() { return "ADMIN"; }
  public String getDatabaseVersion() { return "7.2"; }
  public FileSystem getFileSystem() { return fileSystem; }
  public int getMode() { return UDB; }
  public int getPartitionNodeNumber() { return -1; }
  public boolean isPartitioned() { return false; }
  public void clearCacheAndUpdate() { refreshes++; }
  public Vector getTempTablespaces() { return vector("TEMPSPACE1", "TEMPSPACE2"); }
  public Vector getTableIndexes() { return vector("ADMIN.XSTAFF", "ADMIN.XNAME"); }
  public Vector getTableColumns() { return vector("ID", "NAME"); }
  public Vector getDBSchemaNames() { return vector("ADMIN"); }
  public Vector getTablesFromSchema(String schema) { return vector("STAFF"); }

  public int runStatistics(DB2UDBTableContext c) { return call("runStatistics", c, null); }
  public int reorg(DB2UDBTableContext c) { return call("reorg", c, null); }
  public int export(DB2UDBTableContext c) { return call("export", c, c.exportCallTypeParm); }
  public int load(DB2UDBTableContext c) { return call("load", c, c.loadCallTypeParm); }

  private int call(String name, DB2UDBTableContext c, String callType)
  {
    // Clears what an earlier call left in a reused context, so complete() reports only this call.
    c.setException(null);
    c.setMessageText(new Vector());
    calls.addElement(name);
    context = c;
    callTypeAtCall = callType;
    // Returns at once, and the outcome comes later through complete().
    return 0;
  }

  /** Reports the end of the last call: with the error message, or else with the messages. */
  public void complete(String error, String message)
  {
    // Call this only after a call, since context stays null until then.
    if (error != null) context.setException(new SQLException(error));
    if (message != null) context.setMessageText(vector(message));
    // Without setChanged, notifyObservers reaches no observer.
    setChanged();
    notifyObservers(context);
  }

  /** In the background, answers the next file chooser shown with the given file. */
  public static void approveNextFileChooser(final java.io.File file)
  {
    Thread t = new Thread(() -> {
      // Up to 200 rounds of 50 ms gives about ten seconds, after which it gives up silently.
      for (int i = 0; i < 200; i++)
      {
        for (java.awt.Window w : java.awt.Window.getWindows())
        {
          javax.swing.JFileChooser fc = w.isShowing() ? chooserIn(w) : null;
          if (fc != null)
          {
            try { Thread.sleep(200); } catch (InterruptedException e) { return; }  // let its modal loop start
            // The chooser is changed on the event thread.
            javax.swing.SwingUtilities.invokeLater(() -> { fc.setSelectedFile(file); fc.approveSelection(); });
            return;
          }
        }
        try { Thread.sleep(50); } catch (InterruptedException e) { return; }
      }
    });
    // Daemon, so a chooser that never shows does not keep the JVM alive.
    t.setDaemon(true);
    t.start();
  }

  private static javax.swing.JFileChooser chooserIn(java.awt.Container c)
  {
    // Searches depth first and returns the first chooser in c or below it.
    for (java.awt.Component child : c.getComponents())
    {
      if (child instanceof javax.swing.JFileChooser) return (javax.swing.JFileChooser) child;
      if (child instanceof java.awt.Container && chooserIn((java.awt.Container) child) != null)
        return chooserIn((java.awt.Container) child);
    }
    return null;
  }

  /**
   * Builds the raw Vectors that the interface methods return.
   */
  static Vector vector(String... items)
  {
    Vector v = new Vector();
    for (String s : items) v.addElement(s);
    return v;
  }
}
