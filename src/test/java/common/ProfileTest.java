/*
 * Runs an administration server on a system-chosen port with an unused temporary properties file,
 * points the back-end port property at it, and stores and reads profile values through it. Values
 * are kept per profile kind and per user, so the same key read through another kind or another
 * user gives nothing. The last test aims the port property at a closed port to check that failures
 * show up as return codes rather than exceptions.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import db2_udb.BackendServiceObject;
import db2_udb.Host;
import db2das.DB2AdminServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Profile values written and read back through the Administration Server (stand-in). */
public class ProfileTest
{
  private File file;
  private DB2AdminServer server;

  @Before
  public void startServer() throws Exception
  {
    file = File.createTempFile("das", ".properties");
    file.delete();
    // Port 0 lets the system choose; the port property is then set from getPort once the server
    // thread has started.
    server = new DB2AdminServer(0, file);
    new Thread(server).start();
    System.setProperty(BackendServiceObject.PORT_PROPERTY, String.valueOf(server.getPort()));
  }

  @After
  public void stopServer() throws Exception
  {
    server.close();
    file.delete();
  }

  @Test
  public void putAndGetDataAndObjects()
  {
    Profile profile = new Profile(new Host("localhost", "ADMIN"));
    // Both puts return 0 on success.
    assertEquals(0, profile.putData("bkbaseKey", "value 1"));
    assertEquals(0, profile.putObject("bkbaseObj", new java.util.Vector(Arrays.asList("a", Integer.valueOf(7)))));

    // A second Profile object shows that the values come back from the server, not from the first
    // object.
    Profile again = new Profile(new Host("localhost", "ADMIN"));
    assertEquals("value 1", again.getData("bkbaseKey"));
    assertEquals(0, again.lastReturnCode());
    assertEquals(Arrays.asList("a", Integer.valueOf(7)), again.getObject("bkbaseObj"));
  }

  @Test
  public void valuesAreKeptPerProfileAndUser()
  {
    new Profile(new Host("localhost", "ADMIN")).putData("k", "misc");
    // The extra true selects a separate store, so both writes of k survive side by side.
    new Profile(new Host("localhost", "ADMIN"), true).putData("k", "alert");

    assertEquals("misc", new Profile(new Host("localhost", "ADMIN")).getData("k"));
    assertEquals("alert", new Profile(new Host("localhost", "ADMIN"), true).getData("k"));
    Profile other = new Profile(new Host("localhost", "OTHER"));
    assertNull(other.getData("k"));
    // A key missing for this user gives null plus the no-data-found code.
    assertEquals(Profile.JDBC_CC_AEP_NO_DATA_FOUND, other.lastReturnCode());
    assertNull(other.getObject("k"));
  }

  @Test
  public void unreachableServerIsReportedByLastReturnCode() throws Exception
  {
    // Binding port 0 and closing the socket yields a port where nothing is listening.
    ServerSocket free = new ServerSocket(0);
    int port = free.getLocalPort();
    free.close();
    System.setProperty(BackendServiceObject.PORT_PROPERTY, String.valueOf(port));

    Profile profile = new Profile(new Host("localhost", "ADMIN"));
    // putData returns the failure code; getData returns null and leaves the same code in
    // lastReturnCode.
    assertEquals(BackendServiceObject.COMMUNICATION_ERROR, profile.putData("k", "v"));
    assertNull(profile.getData("k"));
    assertEquals(BackendServiceObject.COMMUNICATION_ERROR, profile.lastReturnCode());
  }
}
