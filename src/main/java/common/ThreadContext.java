/*
 * Per-request context carrying the handling thread, its JDBC connection, message and function ids,
 * the requested user and node, a return code and an arbitrary user object. Error state lives in
 * two places, the superclass's exception and the local exception field. The getter, apiError and
 * clearErrors consult or reset both.
 */
package common;

import java.sql.Connection;
import java.sql.SQLException;

public class ThreadContext extends Context
{
  public Thread      thread;

  public Connection  connection;

  public SQLException exception;

  public int messageId;

  public int functionId;

  // user info that
  // client requested
  // to view
  private UserInfo   requestedUserInfo = new UserInfo();

  // node number this
  // request is targeted
  // towards.
  private int        requestedNodeNumber;

  public int         returnCode;

  public Object      userObject;

  public ThreadContext()
  {
  }

  /**
   * Copies the fields of an existing Context through the inherited shallowCopy.
   */
  public ThreadContext(Context context)
  {
    shallowCopy(context);
  } // end of contructor

  public void setReturnCode(int code)
  {
    returnCode = code;
  }

  public int getReturnCode()
  {
    return (returnCode);
  }

  /**
   * Stores into the superclass exception, not the local exception field.
   */
  public void setSQLException(SQLException exception)
  {
    setException(exception);
  }

  /**
   * Prefers the superclass exception and falls back to the local field only when that is null.
   */
  public SQLException getSQLException()
  {
    SQLException e = super.getSQLException();
    if (e == null)
      e = exception;
    return (e);
  }

  /**
   * Resets the return code, both exception slots and the message text, so apiError reports false
   * afterwards unless the superclass holds other error state.
   */
  public void clearErrors()
  {
    returnCode = 0;
    exception = null;
    super.setException(null);
    super.setMessageText(null);
  }

  public boolean apiError()
  {
    // Reports an error when the superclass does, when returnCode is nonzero, or when the local
    // exception is set.
    return (super.apiError() || (returnCode != 0 || exception != null));
  }

  public void setThread(Thread thread)
  {
    this.thread = thread;
  }

  public Thread getThread()
  {
    return (thread);
  }

  public void setConnection(Connection cn)
  {
    connection = cn;
  }

  public Connection getConnection()
  {
    return (connection);
  }

  public void setMessageId(int message)
  {
    messageId = message;
  }

  public int getMessageId()
  {
    return (messageId);
  }

  public void setFunctionId(int function)
  {
    functionId = function;
  }

  public int getFunctionId()
  {
    return (functionId);
  }

  public void setRequestedUserInfo(UserInfo userInfo)
  {
    requestedUserInfo = userInfo;
  }

  public UserInfo getRequestedUserInfo()
  {
    return (requestedUserInfo);
  }

  public void setRequestedNodeNumber(int i)
  {
    requestedNodeNumber = i;
  }

  public int getRequestedNodeNumber()
  {
    return (requestedNodeNumber);
  }

  public void setUserObject(Object o)
  {
    userObject = o;
  }

  public Object getUserObject()
  {
    return (userObject);
  }

}
