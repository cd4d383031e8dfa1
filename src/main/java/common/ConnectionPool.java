package common;

import com.ibm.db2.tools.common.CommonTrace;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import db2_udb.NavMessages;

import navigator.NavTrace;

/**
 * The connection of one database alias, shared by all the Contexts that
 * work on the alias. The connection is made through JDBC: the URL is the
 * pattern of the system property <code>db2.tools.jdbc.url</code> with
 * {0} replaced by the alias, e.g. <code>jdbc:h2:mem:{0}</code>.
 *
 * @see common.ConnectionPoolManager
 */
public class ConnectionPool implements CommonConnectionPoolManager
{
   private String     alias;
   private Connection connection;

   ConnectionPool(String alias)
   {
      this.alias = alias;
   }

   /**
    * Gets the connection of the alias. If there is none, or it was closed,
    * a new one is made with the given user.
    *
    * @param userInfo the user to connect with when a new connection is needed
    * @return an open connection
    * @exception ConnectionException if the connection cannot be made
    */
   public synchronized Connection getConnection(UserInfo userInfo) throws ConnectionException
   {
      CommonTrace trace = new NavTrace(this, "getConnection(userInfo)");
      try
      {
         if (connection == null || connection.isClosed())
         {
            connection = connect(userInfo);
         }
      }
      catch (SQLException e)
      {
         trace.write("SQLException=" + e.getMessage());
         trace.x();
         throw new ConnectionException(alias, e);
      }
      trace.x();
      return connection;
   }

   /**
    * Closes a connection that is no longer usable, e.g. because the server
    * terminated it. The next getConnection makes a new one.
    *
    * @param con the connection to close
    * @return true if the connection was closed
    */
   public synchronized boolean closeConnection(Connection con)
   {
      CommonTrace trace = new NavTrace(this, "closeConnection(con)");
      boolean rc = false;
      if (con != null)
      {
         if (con == connection)
         {
            connection = null;
         }
         try
         {
            con.close();
            rc = true;
         }
         catch (SQLException e)
         {
            trace.write("SQLException=" + e.getMessage());
         }
      }
      trace.x(rc);
      return rc;
   }

   /**
    * Connects to the alias with the given user. If this succeeds the new
    * connection becomes the connection of the alias.
    *
    * @param ui User information
    * @return a Context holding the exception if the connection failed
    */
   public synchronized CommonContext testConnection(UserInfo ui)
   {
      CommonTrace trace = new NavTrace(this, "testConnection(ui)");
      Context context = new Context();
      try
      {
         Connection con = connect(ui);
         closeConnection(connection);
         connection = con;
      }
      catch (SQLException e)
      {
         trace.write("SQLException=" + e.getMessage());
         context.setException(new ConnectionException(alias, e));
      }
      trace.x(!context.hasError());
      return context;
   }

   private Connection connect(UserInfo userInfo) throws SQLException
   {
      String pattern = System.getProperty("db2.tools.jdbc.url");
      if (pattern == null || pattern.trim().length() == 0)
      {
         throw new SQLException(NavMessages.getMsg("SQL1013N", new String[] { alias }), "42705", -1013);
      }
      return DriverManager.getConnection(pattern.trim().replace("{0}", alias),
                                         userInfo.getUserid(), userInfo.getPassword());
   }
}
