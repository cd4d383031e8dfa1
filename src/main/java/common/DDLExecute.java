package common;

import com.ibm.db2.tools.common.CommonTrace;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import navigator.NavTrace;

public class DDLExecute implements Runnable
{
    private Context      context;
    private boolean     supportRollback = false; // Default is to turn off autocommit and commit explicitly
    public final static int[] CLOSECONNECTIONCODES = {   -30020,-30021,-30030,-30081
                                                };

    public DDLExecute(Context context)
    {
        this.context = context;
    }

    /**
     * Constructor
     * @param SupportExplicitRollback "true" if support for explicit rollback support is required
     * NOTE: If SupportExplicitRollback is not specified, autocommit is disabled while the
     * statements run and an explicit commit is issued afterwards.
     */
    public DDLExecute(Context context, boolean SupportExplicitRollback)
    {
         this.context = context;
         this.supportRollback = SupportExplicitRollback;
    }

    public void run()
    {
        CommonTrace trc = new NavTrace(this, "run");
        boolean fRetry;

         Connection conn;

         Statement stmt;
         do
         {
            context.setException(null);
            fRetry = false;
            conn = null;
            stmt = null;

            try
            {
                conn = context.getConnectionInfo().getConnection();
                conn.clearWarnings();
                if (!supportRollback)
                    conn.setAutoCommit(false);

                stmt = conn.createStatement();
                context.setStatement(stmt);

                for (int i = 0;  i < context.getSQLlen(); ++i)
                {
                    trc.write("DDL=" + context.getSQL(i));
                    int rc = stmt.executeUpdate(context.getSQL(i));
                    context.setRC(rc);

                    // Find any warnings
                    SQLWarning warn = stmt.getWarnings();
                    while (warn != null)
                    {
                        // Found at least one warning.  Save the message and RC.
                        context.addWarning(warn.getMessage(), warn.getSQLState(), warn.getErrorCode());
                        trc.write("SQLWarning from statement" + i + "=" + warn.getMessage());
                        warn = warn.getNextWarning();
                    }
                    stmt.clearWarnings();    // clear warnings for next time around
                }
                if (!supportRollback)
                {
                    conn.commit();
                    conn.setAutoCommit(true);
                }
                stmt.close();
            }
            catch (Exception e)
            {
                trc.write("Exception=" + e.getMessage());
                context.setException(e);
                context.setStatement(null);

                // Check for SQLException
                if (e instanceof SQLException)
                {
                    // Check for specific error codes telling us not to reuse the connection at all.
                    SQLException sqlE = (SQLException)e;
                    int ec = sqlE.getErrorCode();

                    //  See if this errorcode is one that indicates we should close the connection.
                    for (int i=0;i<CLOSECONNECTIONCODES.length;i++)
                    {
                        if (ec == CLOSECONNECTIONCODES[i]) // closeConnection needed?
                        {
                            boolean rc=context.getConnectionInfo().getPool().closeConnection(conn);
                            trc.write("closed connection because DB2 terminated connection, rc from closeConnection=" +
                                        rc);
                        }
                    }
                }

                try // Close statement
                {
                    if (stmt != null)
                          stmt.close();
                }
                catch (SQLException sqe2)
                {
                    trc.write("SQLException while closing stmt =" + sqe2.getMessage());
                }

                try
                {
                if (conn != null)
                    {
                        trc.write("Rollback");
                        conn.rollback();
                        if (!supportRollback)
                            conn.setAutoCommit(true);
                }
                }
               catch (SQLException sqe3)
               {
                       trc.write("SQLException from rollback=" + sqe3.getMessage());
               }
                Retryable aRetry = context.getRetryable();
                if (aRetry != null)
                  {
                       fRetry = aRetry.retry(context);
                  }
            }
       }
       while (fRetry); // Retry if the error indicated we should

       // Check for warnings signalled for the Connection, even if they aren't in conjunction with reported errors.
       if ((context.getException() == null) && conn!=null)
       {
            try
            {
               SQLWarning warn = conn.getWarnings();
               while (warn != null)
               {
                     // Found at least one warning.  Save the message and RC.
                  context.addWarning(warn.getMessage(), warn.getSQLState(), warn.getErrorCode());
                  trc.write("SQLWarning from connection=" + warn.getMessage());
                  warn = warn.getNextWarning();
               }
               conn.clearWarnings();
            }
            catch (SQLException sqe2)
            {
               // Connection warnings are optional; ignore failures reading them.
            }
       }

       trc.x();
    }
}
