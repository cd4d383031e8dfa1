package db2_udb;

import java.sql.SQLException;

/**
 * An SQL exception of the tools, with the rule that tells the severity of a
 * DB2 message from the type letter after its id (SQL0204N, DBA0019E ...).
 */
public class NavSQLException extends SQLException
{
   /** a message that is only information (type letter I) */
   public static final int NOTICE  = 0;
   /** a warning (type letter W) */
   public static final int WARNING = 1;
   /** an error (type letters N, E, C, and any message without a known type) */
   public static final int ERROR   = 2;

   /**
    * The severity of a message text: found from the first message id in it,
    * an id being three letters, four or five digits and the type letter.
    */
   public static int getErrorType(String pText)
   {
      if (pText != null)
      {
         java.util.StringTokenizer tokens = new java.util.StringTokenizer(pText, " \t\n\r[]");
         while (tokens.hasMoreTokens())
         {
            String token = tokens.nextToken();
            if (token.matches("[A-Z]{3}[0-9]{4,5}[A-Z]"))
            {
               switch (token.charAt(token.length() - 1))
               {
                  case 'I':
                     return NOTICE;
                  case 'W':
                     return WARNING;
                  default:
                     return ERROR;
               }
            }
         }
      }
      return ERROR;
   }
}
