package db2_udb;

import com.ibm.db2.navigator.admin.DB2Message;

import common.ThreadContext;

import java.io.IOException;
import java.net.Socket;

import navigator.NavTrace;

/**
 * A service of the DB2 Administration Server of a host: a subclass builds the
 * request (buildRequestMessage), driveRemoteRequest sends it to the Administration
 * Server of the host and hands the reply to unloadReplyMessage.
 * <p>
 * The Administration Server is reached at the name of the host and the port given by
 * the system property <code>db2.das.port</code> (default 523). The first field of each
 * reply is the return code of the request; when the server cannot be reached or does
 * not answer, the reply handed to unloadReplyMessage holds only the return code
 * COMMUNICATION_ERROR.
 * </p>
 */
public abstract class BackendServiceObject
{
  /** The system property naming the port of the Administration Server. */
  public static final String PORT_PROPERTY = "db2.das.port";

  /** The port of the Administration Server if the property is not set. */
  private static final int DEFAULT_PORT = 523;

  /** The return code of a request that could not be sent or answered (SQL30081N). */
  public static final int COMMUNICATION_ERROR = -30081;

  private Host host;
  private Socket connection;

  public BackendServiceObject(Host host)
  {
    this.host = host;
  }

  /**
   * Fills the request with the fields of the given request number and returns it.
   */
  public abstract DB2Message buildRequestMessage(int requestID, DB2Message request, ThreadContext tc);

  /**
   * Reads the reply to the given request number.
   */
  public abstract void unloadReplyMessage(int requestID, DB2Message reply, ThreadContext tc);

  /**
   * Sends the request to the Administration Server of the host and hands its reply
   * to unloadReplyMessage. The tools send only synchronous requests (asynchronous false).
   */
  public void driveRemoteRequest(int requestID, boolean asynchronous)
  {
    NavTrace trace = new NavTrace(this, "driveRemoteRequest(" + requestID + ")");
    ThreadContext tc = new ThreadContext();
    DB2Message reply;
    try
    {
      DB2Message request = buildRequestMessage(requestID, new DB2Message(requestID), tc);
      if (connection == null)
        connection = new Socket(host.getName(), Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue());
      request.write(connection.getOutputStream());
      reply = DB2Message.read(connection.getInputStream());
    }
    catch (IOException e)
    {
      trace.write("request " + requestID + " to " + host.getName() + " failed: " + e);
      freeServiceConnection();
      reply = new DB2Message(requestID);
      reply.addParam(COMMUNICATION_ERROR);
    }
    unloadReplyMessage(requestID, reply, tc);
    trace.x();
  }

  /**
   * Closes the connection to the Administration Server.
   */
  public void freeServiceConnection()
  {
    NavTrace trace = new NavTrace(this, "freeServiceConnection");
    if (connection != null)
    {
      try
      {
        connection.close();
      }
      catch (IOException e)
      {
        trace.write("close: " + e);
      }
      connection = null;
    }
    trace.x();
  }
}
