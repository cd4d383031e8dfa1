/*
 * Runs the query held by a shared Context on a pooled connection, as a Runnable. run() takes a
 * connection from the context, creates a statement and executes the SQL. It stores the statement,
 * the result set or the caught exception back on the context, so the caller reads every outcome
 * from there. On failure it closes what it opened and asks the context's Retryable whether to try
 * again, looping until that says no. Only when the final attempt succeeded are warnings from the
 * connection, statement and result set copied into the context, in that order.
 */
package common;

import com.ibm.db2.tools.common.CommonTrace;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import navigator.NavTrace;

/**
 * This class is used to execute a SQL statement that returns a result set
 * and to handle all of the error handling for it.
 */

public class SQLExecute implements Runnable
{
    /**
     * Supplies the SQL and connection and receives every output of run(), so whoever reads the
     * results afterward shares it.
     */
    private Context context;

    public SQLExecute(Context contxt)
    {
      context = contxt;
    }

    public void run()
    {
      CommonTrace trace = new NavTrace(this,"run");

      boolean rc=false;
      Connection con;
      Statement stmt;
      ResultSet   rs;
      do
      {
        // Reset at the start of each pass so a retry flag or exception from a failed attempt does
        // not survive a later success.
        rc = false;
        context.setException(null);

        // Cleared per pass so the cleanup and warning code below only touch objects made in the
        // latest attempt.
        con=null;
        stmt=null;
        rs=null;

        try
        {
          con = context.getConnectionInfo().getConnection();

          //Clear out anything pending and then execute query.
          con.clearWarnings();

          stmt = con.createStatement();

          //Save off the statement because it may need to be closed.
          context.setStatement(stmt);


          trace.write("SQL="+context.getSQL());
          rs = stmt.executeQuery(context.getSQL());

          //Save off the result set to the context before performing any more work.
          context.setResultSet(rs);

        }
        catch (Exception e)
        {
          context.setException(e);
          // The statement and result set are cleared from the context so callers never see objects
          // from a failed attempt.
          context.setStatement(null);
          context.setResultSet(null);

          if (e instanceof SQLException) {
            //Close the pooled connection if DB2 terminated it.
            int ret_code = ((SQLException)e).getErrorCode();
            // If the error code equals any entry in the shared code list, the connection is passed
            // to the pool's closeConnection instead of being left for reuse.
            for (int i=0; i<DDLExecute.CLOSECONNECTIONCODES.length;i++) {
              if (ret_code == DDLExecute.CLOSECONNECTIONCODES[i]) {
                boolean rcC = context.getConnectionInfo().getPool().closeConnection(con);
                trace.write("closed connection because DB2 terminated connection, rc from closeConnection="+rcC);
              }
            }
          }

          try
          {
            trace.write("Exception="+e.getMessage());
            // A result set can only exist if the statement was created, so both are closed under
            // this check; close failures are only traced.
            if (stmt != null)
            {
              if (rs != null)
                rs.close();
              stmt.close();
            }
          }
          catch (SQLException stme)
          {
            trace.write("SQLException=" + stme.getErrorCode());
          }

          Retryable retryObject = context.getRetryable();
          // With no Retryable set, rc stays false and the loop ends after one failure.
          if (retryObject != null)
            rc = retryObject.retry(context);
        }
      } while (rc);

      // All warning collection is skipped when the last attempt failed.
      if (context.getException() == null )
      {
        //NOTE: Get and save off any warnings.

        // get connection warnings
        if (con != null) {
          try
          {
            SQLWarning warning = con.getWarnings();
            while (warning != null)
            {
              context.addWarning( warning.getMessage(), warning.getSQLState(),
                                  warning.getErrorCode() );
              trace.write("SQLWarning from connection=" + warning.getErrorCode());

              warning = warning.getNextWarning();
            }
            // Clearing after reading keeps the same warnings from being reported again the next
            // time this connection is used.
            con.clearWarnings();
          }
          catch (SQLException warnException)
          {
            trace.write("SQLException from con.getWarnings()=" +
                           warnException.getErrorCode());
          }
        }

        // get statement warnings
        if (stmt != null) {
          try
          {
            SQLWarning warning = stmt.getWarnings();
            while (warning != null)
            {
              context.addWarning( warning.getMessage(), warning.getSQLState(),
                                  warning.getErrorCode() );
              trace.write("SQLWarning from statement=" + warning.getErrorCode());

              warning = warning.getNextWarning();
            }
            stmt.clearWarnings();
          }
          catch (SQLException warnException)
          {
            trace.write("SQLException from stmt.getWarnings()=" +
                           warnException.getErrorCode());
          }
        }

        // get rs warnings
        if (rs != null) {
          try
          {
            SQLWarning warning = rs.getWarnings();
            while (warning != null)
            {
              context.addWarning( warning.getMessage(), warning.getSQLState(),
                                  warning.getErrorCode() );
              trace.write("SQLWarning from resultSet=" + warning.getErrorCode());

              warning = warning.getNextWarning();
            }
            rs.clearWarnings();
          }
          catch (SQLException warnException)
          {
            trace.write("SQLException from resultSet.getWarnings=" +
                           warnException.getErrorCode());
          }
        }
      }
      // Ends the trace scope opened at the start of run().
      trace.x();
    }

}
