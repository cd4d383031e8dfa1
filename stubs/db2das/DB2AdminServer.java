/*
 * Stand-in for the DB2 Administration Server (DAS), the server program on a DB2 host
 * that the tools send service requests to (db2_udb.BackendServiceObject). It serves
 * only the requests the tools send here: read profile value (453) and write profile
 * value (454) of common.Profile. The values are kept in a local properties file named
 * by the system property db2.das.profile.file (default .db2das/profiles.properties in
 * the user's home directory); it listens on the port given by db2.das.port (default 523).
 * Started by stubs/bin/db2admin.
 */
package db2das;

import com.ibm.db2.navigator.admin.DB2Message;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

/**
 * The Administration Server stand-in: each connection may carry several requests,
 * each answered by a reply whose first field is the return code (0 ok, -1 profile not
 * readable, -2 profile not writable, -3 no value for the key).
 */
public class DB2AdminServer implements Runnable
{
  private static final String PORT_PROPERTY = "db2.das.port";
  private static final String FILE_PROPERTY = "db2.das.profile.file";

  private static final int READ_PROFILE = 453;
  private static final int WRITE_PROFILE = 454;

  private ServerSocket serverSocket;
  private File profileFile;

  /**
   * Opens the server on the given port (0: any free port) with the given profile file.
   */
  public DB2AdminServer(int port, File profileFile) throws IOException
  {
    this.profileFile = profileFile;
    serverSocket = new ServerSocket(port);
  }

  public int getPort()
  {
    return serverSocket.getLocalPort();
  }

  public void close() throws IOException
  {
    serverSocket.close();
  }

  /**
   * Accepts connections and serves each in a thread of its own, until close() is called.
   */
  public void run()
  {
    while (!serverSocket.isClosed())
    {
      try
      {
        final Socket socket = serverSocket.accept();
        new Thread(new Runnable()
        {
          public void run()
          {
            serve(socket);
          }
        }, "DB2AdminServer connection").start();
      }
      catch (IOException e)
      {
        if (!serverSocket.isClosed())
          System.err.println("DB2AdminServer: " + e);
      }
    }
  }

  private void serve(Socket socket)
  {
    try (Socket connection = socket)
    {
      InputStream in = connection.getInputStream();
      OutputStream out = connection.getOutputStream();
      while (true)
      {
        DB2Message request;
        try
        {
          request = DB2Message.read(in);
        }
        catch (EOFException e)
        {
          break; // the client closed the connection
        }
        reply(request).write(out);
      }
    }
    catch (IOException e)
    {
      System.err.println("DB2AdminServer: " + e);
    }
  }

  private DB2Message reply(DB2Message request)
  {
    DB2Message reply = new DB2Message(request.getRequestID());
    if (request.getRequestID() == READ_PROFILE)
    {
      String key = profileKey(request);
      try
      {
        String value = load().getProperty(key);
        if (value == null)
        {
          reply.addParam(-3);
        }
        else
        {
          reply.addParam(0);
          reply.addParam(value);
        }
      }
      catch (IOException e)
      {
        reply.addParam(-1);
      }
    }
    else // WRITE_PROFILE
    {
      String key = profileKey(request);
      String value = request.nextAsciiStr();
      synchronized (this)
      {
        try
        {
          Properties profile = load();
          profile.setProperty(key, value);
          profileFile.getAbsoluteFile().getParentFile().mkdirs();
          try (OutputStream out = new FileOutputStream(profileFile))
          {
            profile.store(out, "DB2 Administration Server profiles");
          }
          reply.addParam(0);
        }
        catch (IOException e)
        {
          reply.addParam(-2);
        }
      }
    }
    return reply;
  }

  /**
   * Reads profile name, user id and key of a profile request: the key of its value in the file.
   */
  private static String profileKey(DB2Message request)
  {
    return request.nextAsciiStr() + "/" + request.nextAsciiStr() + "/" + request.nextAsciiStr();
  }

  private synchronized Properties load() throws IOException
  {
    Properties profile = new Properties();
    if (profileFile.exists())
    {
      try (InputStream in = new FileInputStream(profileFile))
      {
        profile.load(in);
      }
    }
    return profile;
  }

  /**
   * Runs the server until the program is ended.
   */
  public static void main(String[] args) throws IOException
  {
    File profileFile = new File(System.getProperty(FILE_PROPERTY,
      new File(System.getProperty("user.home"), ".db2das/profiles.properties").getPath()));
    DB2AdminServer server = new DB2AdminServer(Integer.getInteger(PORT_PROPERTY, 523).intValue(), profileFile);
    System.out.println("DB2AdminServer: port " + server.getPort() + ", profiles in " + profileFile);
    server.run();
  }
}
