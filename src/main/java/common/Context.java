/*
 * Holds the inputs and results of one request: connection info, SQL statements, statement and
 * result set, retry object, return code, exceptions, a chain of SQL warnings, extra message text
 * and a parent frame for dialogs. Callers fill it with setSQL and the setters, then read the
 * outcome through hasError, apiError, hasWarning and the message builders. The exception list,
 * message text and warning chain are the shared state. shallowCopy shares them between two
 * contexts, and addContext merges another context's data into this one.
 */
package common;

import com.ibm.db2.tools.common.CommonTrace;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JFrame;

import navigator.NavTrace;

/**
* This class acts as a scratchpad for data to and from the API related methods.
*/
public class Context implements CommonContext
{

  private ConnectionInfo conInfo = null;

  /**
   * Starts as one empty entry, so getSQL() and toString work before any setSQL call;
   * setSQL(Vector) and setSQL(String[]) replace the whole array.
   */
  private String sql[] = {""};

  private Vector exceptions = new Vector();
  /**
   * Warnings form a chain linked by setNextWarning: firstWarning is the head returned by
   * getWarnings, and lastWarning is the tail that addWarning and addContext append to, so
   * appending takes constant time.
   */
  private SQLWarning firstWarning;
  private SQLWarning lastWarning;

  private Statement statement;
  private ResultSet resultSet;
  private Retryable retryable;

  private Vector messagetext = new Vector();
  private int rc;

  /**
   * A reference to the UI Frame to be used as the parent for any
   * windows which have to report anything regarding this request.
   */
  private javax.swing.JFrame dialogParent;

  public Context(Retryable retryable)
  {
    this.retryable = retryable;
  }

  public Context()
  {
  }

  /**
   * Copies only the connection, exceptions, warnings, dialog parent and message text; SQL,
   * statement, result set, retryable and rc keep this context's values. The Vectors are shared,
   * not duplicated, so setException on either context afterwards clears the other's exceptions
   * too. Returns false only when source is null.
   */
  public boolean shallowCopy(Context source)
  {
    boolean status = true; // assume success
    if (source != null)
    {
      this.conInfo = source.conInfo;

      this.exceptions = source.exceptions;
      this.firstWarning = source.firstWarning;
      this.lastWarning = source.lastWarning;

      this.dialogParent = source.dialogParent ;

      this.messagetext = source.messagetext;

    }
    else
    {
      status = false;
    }
    return status;
  }

  public void setConnectionInfo(ConnectionInfo connectionInfo)
  {
    this.conInfo = connectionInfo;
  }

  public ConnectionInfo getConnectionInfo()
  {
    return this.conInfo;
  }

  /**
   * Replaces only the first entry of the current array: after setSQL(new String[]{"A","B"}),
   * setSQL("C") leaves {"C","B"}, and it writes into the array object the caller passed in.
   */
  public void setSQL(String sql)
  {
    this.sql[0] = sql;
  }

  public void setSQL(String sql[])
  {
    this.sql = sql;
  }

  /**
   * Copies each element into a new array; every element must be a String or the cast throws
   * ClassCastException.
   */
  public void setSQL(Vector vec)
  {
    String[] s = new String[vec.size()];
    for (int i = 0; i < vec.size(); i++)
    {
      s[i] = (String) vec.elementAt(i);
    }
    this.sql = s;
  }

  public String getSQL()
  {
    // Presume 1 statement, which will be the 1st (only) one
    return this.sql[0];
  }

  public String getSQL(int index)
  {
    return this.sql[index];
  }

  public int getSQLlen()
  {
    return this.sql.length;
  }

  public void setException(Exception exception)
  {
    // keeps only the given exception
    this.exceptions.removeAllElements();
    // A null argument leaves the list empty, so hasError then returns false.
    if (exception != null)
    {
      this.exceptions.addElement(exception);
    }
  }

  public Exception getException()
  {
    Exception rc = null;
    if (this.exceptions.size() > 0)
    {
      rc = (Exception) this.exceptions.elementAt(0);
    }
    return rc;
  }

  public Vector getExceptions()
  {
    return this.exceptions;
  }

  /**
   * Looks only at the first exception, so an SQLException further down the list gives null here.
   */
  public SQLException getSQLException()
  {
    if (this.getException() != null && this.getException() instanceof SQLException)
    {
      return (SQLException) getException();
    }
    else
    {
      return null;
    }
  }

  /**
   * Picks the SQLWarning constructor by which arguments are present: a null reason gives an empty
   * warning, a reason without SQLState drops vendorCode, and otherwise all three are kept.
   */
  public void addWarning(String reason, String SQLState, int vendorCode)
  {
    SQLWarning sqlw;
    if (reason == null)
    {
      sqlw = new SQLWarning();
    }
    else if (SQLState == null)
    {
      sqlw = new SQLWarning(reason);
    }
    else
    {
      sqlw = new SQLWarning(reason, SQLState, vendorCode);
    }

    if (firstWarning == null)
    {
      firstWarning = sqlw;
      lastWarning = sqlw;
    }
    else
    {
      lastWarning.setNextWarning(sqlw);
      lastWarning = sqlw;
    }
  }

  public SQLWarning getWarnings()
  {
    return firstWarning;
  }

  public void clearWarnings()
  {
    firstWarning = null;
    lastWarning = null;
  }

  public void setStatement(Statement statement)
  {
    this.statement = statement;
  }

  public Statement getStatement()
  {
    return this.statement;
  }

  public void setResultSet(ResultSet resultset)
  {
    this.resultSet = resultset;
  }

  public ResultSet getResultSet()
  {
    return this.resultSet;
  }

  public void setRetryable(Retryable retryable)
  {
    this.retryable = retryable;
  }

  public Retryable getRetryable()
  {
    return this.retryable;
  }

  public void setRC(int rc)
  {
    this.rc = rc;
  }

  public int getRC()
  {
    return this.rc;
  }

  public void setDialogParent(JFrame d)
  {

    CommonTrace trace = new NavTrace(this, "setDialogParent(frame)");
    if(d != null)
    {
      trace.write(d.getTitle());
    }
    this.dialogParent = d;
    trace.x();

  }

  public JFrame getDialogParent()
  {
    CommonTrace trace = new NavTrace(this, "getDialogParent()");
    if(dialogParent != null)
    {
      trace.write(dialogParent.getTitle());
    }
    trace.x();
    return dialogParent;
  }

  /**
   * Builds one message per non-null exception, in list order, using the localized message and
   * falling back to toString when that is null.
   */
  public Vector getErrorMsg()
  {

    String msg = null;
    Vector rc = new Vector();

    for (int i = 0; i < this.exceptions.size(); i++)
    {
      Exception e = (Exception) exceptions.elementAt(i);

      if (e != null)
      {
        msg = e.getLocalizedMessage();
        if (msg == null)
        {
          msg = e.toString();
        }
        rc.addElement(msg);
      }

    }

    return rc;

  }


  /**
   * Walks the chain from firstWarning through getNextWarning, with the same toString fallback as
   * getErrorMsg.
   */
  public Vector getWarningMsg()
  {
    SQLWarning sqlw;
    String msg = null;
    Vector rc = new Vector();
    sqlw = firstWarning;
    while (sqlw != null)
    {
      msg = sqlw.getLocalizedMessage();
      if (msg == null)
      {
        msg = sqlw.toString();
      }

      rc.addElement(msg);
      sqlw = sqlw.getNextWarning();
    }

    return rc;

  }

  public void setMessageText(Vector messageText)
  {
    this.messagetext = messageText;
  }

  public Vector getMessageText()
  {
    return messagetext;
  }

  public boolean hasMessages()
  {
    boolean retval = false;

    if (messagetext != null && messagetext.size() > 0)
    {
      retval = true;
    }

    return retval;
  }

  /**
   * Unlike hasError, which counts any exception, this checks message text and only the first
   * exception: with exceptions [IOException, SQLException] and no message text, hasError is true
   * but apiError is false.
   */
  public boolean apiError()
  {
    boolean retval = false;

    if ((this.hasMessages())
       || (getSQLException() != null)
       )
    {
      retval = true;
    }
    else
    {
      retval = false;
    }

    return retval;
  }

  public boolean apiOk()
  {
    return !apiError();
  }

  public boolean hasError()
  {
    boolean rc = false;

    if (exceptions.size() > 0)
    {
      rc = true;
    }

    return rc;

  }
  public boolean hasWarning()
  {
    boolean rc = false;
    if (firstWarning == null)
    {
      rc = false;
    }
    else
    {
      rc = true;
    }

    return rc;
  }
  public boolean hasAnyMessage()
  {
    return (exceptions.size() > 0 || firstWarning != null || hasMessages());
  }

  public CommonConnectionPoolManager MGetConnectionPoolManager(String key)
  {
    return ConnectionPoolManager.MGetConnectionPoolManager(key);
  }

  /**
   * Each SQL statement is prefixed with three spaces; exception strings follow directly, with no
   * separator.
   */
  public String toString()
  {
    String rc;

    rc = "Context - SQL: ";
    // loop for number of sql statements
    for (int i = 0, sqllen = sql.length; i < sqllen; i++)
    {
      rc = rc + "   " + sql[i];
    }

    // add exception strings
    for (int i = 0, exlen = exceptions.size(); i < exlen; i++)
    {
      Throwable exc = (Exception) exceptions.elementAt(i);
      rc = rc + exc.toString();
    }

    return rc;
  }


  /**
   * Adds data from context passed into this context.
   */
  public void addContext(Context cx)
  {
    // Appends cx's SQL, exceptions, message text and warnings after this context's own. Warning
    // objects are linked, not copied, so a later addWarning here also extends the chain seen from
    // cx.
    int len;

    // append sql statements
    if (cx.sql.length > 0)
    {
      String[] tempSql = sql;
      String[] cxSql = cx.sql;
      // Concatenates in order: this {"A"} plus cx {"B","C"} gives {"A","B","C"}.
      sql = new String[tempSql.length + cx.sql.length];

      for (int i = 0, tempLen = tempSql.length; i < tempLen; i++)
      {
        sql[i] = tempSql[i];
      }

      len = cx.sql.length;
      for (int i = 0; i < len; i++)
      {
        sql[i+tempSql.length] = cxSql[i];
      }

    }

    // add exceptions one at a time
    for (int i = 0, exceptsize = cx.exceptions.size(); i < exceptsize ; i++)
    {
      exceptions.addElement(cx.exceptions.elementAt(i));
    }

    if ( cx.messagetext!=null )
    {
      for (int i = 0, msgLen = cx.messagetext.size(); i < msgLen; i++)
      {
        messagetext.addElement(cx.messagetext.elementAt(i));
      }
    }


    // Hooks cx's whole chain onto this tail and adopts cx's tail, so the next addWarning here
    // appends after cx's last warning.
    if (cx.firstWarning != null)
    {
      if (firstWarning == null)
      {
        firstWarning = cx.firstWarning;
      }
      else
      {
        lastWarning.setNextWarning(cx.firstWarning);
      }
      lastWarning = cx.lastWarning;
    }
  }


}
