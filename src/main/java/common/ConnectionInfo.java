package common;

import java.sql.Connection;

/**
 * The database alias and the user a Context works on.
 * The connection itself is held by the ConnectionPool of the alias.
 *
 * @see common.Context
 * @see common.ConnectionPool
 */
public class ConnectionInfo
{
   private String   alias;
   private UserInfo userInfo;

   /**
    * @param alias the database alias
    * @param userInfo the user to connect with when the alias has no connection yet
    */
   public ConnectionInfo(String alias, UserInfo userInfo)
   {
      this.alias = alias;
      this.userInfo = userInfo;
   }

   /**
    * Gets the connection of the alias, connecting if there is none.
    *
    * @return an open connection to the alias
    * @exception ConnectionException if no connection can be made
    */
   public Connection getConnection() throws ConnectionException
   {
      return getPool().getConnection(userInfo);
   }

   /**
    * @return the connection pool of the alias
    */
   public ConnectionPool getPool()
   {
      return ConnectionPoolManager.MGetConnectionPoolManager(alias);
   }
}
