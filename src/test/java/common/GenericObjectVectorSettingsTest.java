/*
 * Each test starts a DB2AdminServer on its own thread over a properties file that does not yet
 * exist, points the backend port property at that server and opens a NavigatorFrame. The settings
 * singleton is reset before and after each test, so each test gets a fresh instance. The tests
 * cover a put, save and retrieve round trip across a reset, a retrieve after the navigator closes,
 * gets that wait on a save in progress, and the return code of a save after the server has closed.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import db2_udb.BackendServiceObject;
import db2_udb.Host;
import db2das.DB2AdminServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import navigator.NavigatorFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Container settings kept in the profile across a restart. */
public class GenericObjectVectorSettingsTest
{
  private File file;
  private DB2AdminServer server;
  private NavigatorFrame navigator;

  @Before
  public void setUp() throws Exception
  {
    // Deleting the new temp file keeps a unique path with no file behind it, so the server starts
    // with nothing saved.
    file = File.createTempFile("das", ".properties");
    file.delete();
    // The server is given port 0, and the port clients use is read back from getPort instead of
    // being fixed.
    server = new DB2AdminServer(0, file);
    new Thread(server).start();
    System.setProperty(BackendServiceObject.PORT_PROPERTY, String.valueOf(server.getPort()));
    navigator = new NavigatorFrame("Navigator", new Host("localhost", "ADMIN"));
    GenericObjectVectorSettings.resetRuntimeStatics();
  }

  @After
  public void tearDown() throws Exception
  {
    // Teardown disposes the frame, closes the server, deletes its file and resets the singleton so
    // the next test starts clean.
    navigator.dispose();
    server.close();
    file.delete();
    GenericObjectVectorSettings.resetRuntimeStatics();
  }

  @Test
  public void settingsSurviveARestart()
  {
    GenericObjectVectorSettings settings = GenericObjectVectorSettings.getSingleInstance();
    settings.put("TABLES", GenericObjectVectorSettings.COLUMN_SIZE,
                 new ColumnSizeInfo[] { new ColumnSizeInfo(0, 120), new ColumnSizeInfo(2, 40) });
    settings.put("TABLES", GenericObjectVectorSettings.COLUMN_ORDER, new int[] { 2, 0, 1 });
    settings.put("TABLES", GenericObjectVectorSettings.COLUMN_SORT_ORDER,
                 new ColumnSortOrder[] { new ColumnSortOrder(1, false) });
    settings.put("TABLES", GenericObjectVectorSettings.FILTER_INFO,
                 new FilterInfo[] { new FilterInfo(0, 1, new String[] { "SYS%" }) });
    // Putting null after a value must leave VIEWS with no column order after the restart.
    settings.put("VIEWS", GenericObjectVectorSettings.COLUMN_ORDER, new int[] { 1 });
    settings.put("VIEWS", GenericObjectVectorSettings.COLUMN_ORDER, null);
    settings.save();
    // A return code of 0 is what a successful save must report.
    assertEquals(0, settings.getLastSaveRC());

    // After the reset, getSingleInstance returns a new object holding only what retrieve reads
    // back from the server.
    GenericObjectVectorSettings.resetRuntimeStatics();   // restart
    GenericObjectVectorSettings.getSingleInstance().retrieve();
    GenericObjectVectorSettings restored = GenericObjectVectorSettings.getSingleInstance();

    // These checks use each element's equals method. The casts are needed because get returns
    // Object.
    assertArrayEquals(new ColumnSizeInfo[] { new ColumnSizeInfo(0, 120), new ColumnSizeInfo(2, 40) },
                      (Object[])restored.get("TABLES", GenericObjectVectorSettings.COLUMN_SIZE));
    assertArrayEquals(new int[] { 2, 0, 1 }, (int[])restored.get("TABLES", GenericObjectVectorSettings.COLUMN_ORDER));
    assertArrayEquals(new ColumnSortOrder[] { new ColumnSortOrder(1, false) },
                      (Object[])restored.get("TABLES", GenericObjectVectorSettings.COLUMN_SORT_ORDER));
    assertArrayEquals(new FilterInfo[] { new FilterInfo(0, 1, new String[] { "SYS%" }) },
                      (Object[])restored.get("TABLES", GenericObjectVectorSettings.FILTER_INFO));
    assertNull(restored.get("VIEWS", GenericObjectVectorSettings.COLUMN_ORDER));
  }

  /** Starts a get of the TABLES column order on its own thread. */
  private static FutureTask<Object> startGet(GenericObjectVectorSettings settings, Thread[] thread)
  {
    FutureTask<Object> get = new FutureTask<>(() -> settings.get("TABLES", GenericObjectVectorSettings.COLUMN_ORDER));
    // The thread goes back through the array so the caller can poll its state.
    thread[0] = new Thread(get);
    // Daemon, so a get left waiting cannot keep the JVM alive.
    thread[0].setDaemon(true);
    thread[0].start();
    return get;
  }

  @Test
  public void aRetrieveWithoutNavigatorKeepsTheSettingsUsable() throws Exception
  {
    GenericObjectVectorSettings settings = GenericObjectVectorSettings.getSingleInstance();
    settings.put("TABLES", GenericObjectVectorSettings.COLUMN_ORDER, new int[] { 1, 0 });
    // The navigator is disposed before retrieve. The get then runs on another thread with a
    // 10-second timeout, so a hang fails the test instead of blocking it.
    navigator.dispose();
    settings.retrieve();
    assertArrayEquals(new int[] { 1, 0 }, (int[])startGet(settings, new Thread[1]).get(10, TimeUnit.SECONDS));
    assertSame(settings, GenericObjectVectorSettings.getSingleInstance());
  }

  @Test
  public void everyCallWaitingForASaveGoesOnWhenItEnds() throws Exception
  {
    GenericObjectVectorSettings settings = GenericObjectVectorSettings.getSingleInstance();
    settings.put("TABLES", GenericObjectVectorSettings.COLUMN_ORDER, new int[] { 1, 0 });
    // request is static, so setInt takes null as its target.
    Field request = GenericObjectVectorSettings.class.getDeclaredField("request");
    request.setAccessible(true);
    request.setInt(null, 1);                  // a save under way, as save() marks it
    FutureTask<?>[] gets = new FutureTask<?>[3];
    for (int i = 0; i < gets.length; i++)
    {
      Thread[] thread = new Thread[1];
      gets[i] = startGet(settings, thread);
      // Each get is started only after the previous thread is parked in WAITING, so all three are
      // waiting before the save's work runs.
      while (thread[0].getState() != Thread.State.WAITING)
        Thread.sleep(10);
    }
    // Running the settings as a Runnable does the save's work. Each waiting get must then return
    // the put value within 10 seconds, and the save must report 0.
    new Thread(settings, "GOVSettingsS").start();   // the save's own thread
    for (FutureTask<?> get : gets)
      assertArrayEquals(new int[] { 1, 0 }, (int[])get.get(10, TimeUnit.SECONDS));
    assertEquals(0, settings.getLastSaveRC());
  }

  @Test
  public void failedSaveIsReportedAndNothingSavedGivesEmptySettings() throws Exception
  {
    // With nothing saved yet, a retrieve leaves the TABLES column order null.
    GenericObjectVectorSettings.getSingleInstance().retrieve();
    assertNull(GenericObjectVectorSettings.getSingleInstance().get("TABLES", GenericObjectVectorSettings.COLUMN_ORDER));

    // Closing the server first makes the save report COMMUNICATION_ERROR through getLastSaveRC.
    server.close();
    GenericObjectVectorSettings settings = GenericObjectVectorSettings.getSingleInstance();
    settings.put("TABLES", GenericObjectVectorSettings.COLUMN_ORDER, new int[] { 1, 0 });
    settings.save();
    assertEquals(BackendServiceObject.COMMUNICATION_ERROR, settings.getLastSaveRC());
  }
}
