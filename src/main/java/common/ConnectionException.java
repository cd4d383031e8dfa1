package common;

/**
 * Thrown when no connection to a database alias can be made.
 * The alias tells the retry handling which database to log on to again.
 *
 * @see common.RetryHandler
 */
public class ConnectionException extends Exception
{
   private String alias;

   /**
    * @param alias the database alias that could not be connected to
    * @param cause the reason the connection failed
    */
   public ConnectionException(String alias, Throwable cause)
   {
      super(cause.getMessage(), cause);
      this.alias = alias;
   }

   /**
    * @return the database alias that could not be connected to
    */
   public String getAlias()
   {
      return alias;
   }
}
