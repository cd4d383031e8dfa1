package common;

import java.util.Hashtable;

/**
 * Keeps one ConnectionPool for each database alias.
 */
public class ConnectionPoolManager
{
   private static Hashtable pools = new Hashtable();

   /**
    * Gets the connection pool of a database alias, creating it the first time.
    *
    * @param alias the database alias
    * @return the pool of the alias
    */
   public static synchronized ConnectionPool MGetConnectionPoolManager(String alias)
   {
      ConnectionPool pool = (ConnectionPool)pools.get(alias);
      if (pool == null)
      {
         pool = new ConnectionPool(alias);
         pools.put(alias, pool);
      }
      return pool;
   }
}
