package common;

import static org.junit.Assert.assertEquals;

import db2_390.ObjectCollection_390;

import db2_udb.Database;
import db2_udb.ProcedureFolder;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import navigator.NavObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Launch Stored Procedure Builder starts db2spb with the user, password and URL of the
 * procedure folder's database or the 390 collection's subsystem (the password in db2spb's
 * environment). Needs stubs/bin (the db2spb stand-in, which writes its arguments and that
 * password to its report file) on the PATH.
 */
public class LaunchSPBTest
{
  /**
   * The report path must match where the db2spb on the PATH writes. It is DB2SPB_REPORT if set,
   * otherwise db2spb.report in TMPDIR, falling back to /tmp.
   */
  final File report = new File(System.getenv("DB2SPB_REPORT") != null ? System.getenv("DB2SPB_REPORT")
      : (System.getenv("TMPDIR") != null ? System.getenv("TMPDIR") : "/tmp") + "/db2spb.report");
  final JFrame frame = new JFrame();

  @Before
  public void clearReport()
  {
    // The report is deleted first, so the polling in launch sees only this launch's output.
    report.delete();
  }

  @After
  public void closeAll() throws Exception
  {
    // Every window is disposed on the event thread, including the shared frame and any message the
    // launch raised.
    SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  /** Launches SPB on the object as its pop-up menu does and returns the arguments db2spb reported. */
  String launch(NavObject invoker) throws Exception
  {
    new LaunchSPB().actionPerformedInContext(new ObjectActionContext(new ActionEvent(frame, 0, "SPB"), invoker,
                                                                     null, frame));
    // The launch does not wait for db2spb, so this polls up to 200 times at 50 ms, about 10
    // seconds, for a non-empty report.
    for (int i = 0; i < 200 && report.length() == 0; i++) Thread.sleep(50);
    // A fixed text is returned instead of throwing, so the assertEquals failure shows the likely
    // cause.
    return report.length() > 0 ? new String(Files.readAllBytes(report.toPath())).trim() : "db2spb not started (stubs/bin on the PATH?)";
  }

  @Test
  public void launchFromAProcedureFolderPassesUserPasswordAndUrl() throws Exception
  {
    // the password reaches db2spb in its environment, not among its arguments
    assertEquals("db2spb [-user=db2admin] [-url=:jdbc:db2:SAMPLE] DB2SPB_PASSWORD=[secret]",
                 launch(new ProcedureFolder("Stored Procedures", new Database("SAMPLE", "db2admin", "secret"))));
  }

  @Test
  public void launchFromA390CollectionWithoutPasswordPassesOnlyTheUrl() throws Exception
  {
    // With an empty password, only the URL is passed, even though the database has a user.
    assertEquals("db2spb [-url=:jdbc:db2:DSN1] []",
                 launch(new ObjectCollection_390("Stored Procedures", new Database("DSN1", "sysadm", ""))));
  }
}
