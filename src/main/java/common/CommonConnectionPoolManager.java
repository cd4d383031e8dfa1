package common;

/**
 * Interface for performing simple tests of the ConnectionPool object.
 *
 * @see common.CommonContext
 *
 */

public interface CommonConnectionPoolManager {

   /**
    * testConnection
    * Method tests whether the connection pool manager is able
    * to reach the node.
    *
    * @param ui User information
    * @return Result object of the test
    */
   public CommonContext testConnection(UserInfo ui);

}
