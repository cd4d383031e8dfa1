/*
 * Static helpers for DB2 SQL names and quoted text: testing whether a name is ordinary, wrapping a
 * name or comment in a delimiter with embedded delimiters doubled, upcasing search names, turning
 * quoted input back into identifier form, and splitting a dotted qualified name. Ordinary means
 * starting with an uppercase letter or $, # or @, continuing with uppercase letters, digits, $, #,
 * @ or _, and matching no reserved word in any case. Comparisons use only the first character of a
 * delimiter argument, while output appends the whole argument.
 */
package common;

import java.util.Vector;

public class DB2id
{
  /**
   *  isOrdinary() checks whether a character array which makes
   *  up a string is an ordinary identifier.
   */
  protected static boolean isOrdinary(String identifier, char[] id)
  {
      // reserved words are never ordinary identifiers
      for (int i = 0; i < RESERVEDWORD.length; i++)
          if (identifier.equalsIgnoreCase(RESERVEDWORD[i]))
              return false;

      // The array must be non-empty and match identifier, since its first character is read
      // without a length check; DB2String ensures this. Example: EMP_1 passes, emp fails at the
      // first character and SELECT fails on the reserved-word list.
      if ((!Character.isUpperCase(id[0]) && id[0] != '$' &&
                                            id[0] != '#' && id[0] != '@'))
          return false;

      for (int i = 1; i < id.length; i++)
          if ((!Character.isUpperCase(id[i]) && !Character.isDigit(id[i]) &&
                                               id[i] != '$' && id[i] != '#'
                  && id[i] != '@' && id[i] != '_'))
              return false;

      return true;
  }

  // checks whether the input is an ordinary identifier in either case
public static boolean isInputOrdinary(String identifier)
{
    // Unlike isOrdinary, letters of either case pass and the reserved-word list is not consulted,
    // so select and Emp both return true; an empty string returns false.
    char[] chars = identifier.toCharArray();

    if (chars.length == 0 || (!Character.isLetter(chars[0]) && chars[0] != '$' &&
            chars[0] != '#' && chars[0] != '@'))
        return false;

    for (int i = 1; i < chars.length; i++)
        if ((!Character.isLetterOrDigit(chars[i]) && chars[i] != '$' &&
                chars[i] != '#'
                && chars[i] != '@' && chars[i] != '_'))
            return false;
    return true;
}


  /**
   *  DB2String() checks if a string is ordinary
   *  and delimits the string if it isn't an
   *  ordinary identifier.
   */
  public static String DB2String( String id, String deliminator )
  {
     String dbstring = "";

     // An empty name comes back unchanged rather than as a pair of delimiters.
     if (id.length() == 0)
        return id;

     char[] identifier = id.toCharArray();
     char Deliminator = (deliminator.charAt(0));
     // Example with a double-quote delimiter: EMP is returned as is, while my"tab becomes
     // "my""tab", each inner delimiter doubled and the whole wrapped.
     if (isOrdinary(id, identifier))
        return id;

     else
     {
        dbstring = deliminator;
        for (int i = 0; i < identifier.length; i++)
        {
           dbstring+= new Character(identifier[i]).toString();
           if (identifier[i] == Deliminator)
              dbstring+= deliminator;
        }

        dbstring += deliminator;
     }
     return dbstring;
  }


  /**
   *  DB2SearchString() checks if a string is "inner delimited"
   *  and upcases it if it isn't.
   */
  public static String DB2SearchString( String id, String deliminator )
  {
     String dbstring = id;

     if (id.length() == 0)
        return id;

     char Deliminator = (deliminator.charAt(0));
     // A name whose first character is the delimiter is taken as already delimited and returned
     // unchanged, delimiters included; any other name is upcased whole, so emp becomes EMP.
     if (id.charAt(0) != Deliminator)
        dbstring = id.toUpperCase();

     return dbstring;
  }


  /**
   *  Remove Delimiters (id) uses the given deliminator
   *  and the opposite quote character as the alternate
   *  deliminator.
   */
  public static String undelimited(String id, String deliminator)
  {
    String altDeliminator;
    // The alternate is a single quote when the delimiter is a double quote, and a double quote for
    // any other delimiter.
    if (deliminator.equals("\""))
    {   altDeliminator = "'";
    }
    else
    {   altDeliminator = "\"";
    }
    return undelimited(id, deliminator, altDeliminator);
  }


  /**
   *  Remove Deliminters (id) converts delimited string to a String
   */
  public static String undelimited(String id, String deliminator,
                                         String altDeliminator)
  {
        // If the input starts with the alternate delimiter, that first and the last character are
        // dropped and case is kept; otherwise ASCII a to z are upcased. Every primary delimiter is
        // doubled and a doubled alternate collapses to one. Example with delimiter " and alternate
        // ': 'ab''c' yields ab'c, and emp"x yields EMP""X.
        int start = 0;
        boolean quoteNeeded = false;
        int length = 0;
        String dbstring = "";

        char Deliminator = (deliminator.charAt(0));
        char AltDeliminator = (altDeliminator.charAt(0));
        length = id.length();
        if (length > 0)
        {
          char[] identifier = id.toCharArray();
          //remove leading alternate deliminator
          if (identifier[0] == AltDeliminator)
          {
            quoteNeeded = true;
            // Shortening length excludes the last character, taken as the closing alternate
            // delimiter.
            length--;
            start++;
          }
          for (int i = start; i < length; i++)
          {
            //if not in quoted sting, upper case
            if ((quoteNeeded == false) && (identifier[i] >= 'a')
                 && (identifier[i] <= 'z'))
            {
              dbstring +=
              new Character(Character.toUpperCase(identifier[i])).toString();
            }
            else
            {
              dbstring+= new Character(identifier[i]).toString();
            }

            // double the deliminator
            if (identifier[i] == Deliminator)
            {
              dbstring += deliminator;
            }
            // two alternate deliminators in a row are an escape, skip the second
            if (identifier[i] == AltDeliminator)
            {
                 if (i + 1 < identifier.length && identifier[i + 1 ] == AltDeliminator)
                 {
                     // Skipping the second of a pair means only the first alternate delimiter,
                     // already appended, reaches the output.
                     i++; //already scanned char
                 }
            }
          }
        }
        return (dbstring);
  } // end of undelimited

  /**
   *  DB2Comment() converts String to a double Quoted COMMENT string
   */
  public static String DB2Comment( String id, String quote )
  {
     // Example with a single quote: it's becomes 'it''s'. Null text gives just two quote marks, an
     // empty literal.
     if (id != null)
     {
        String comment = "";
        char[] identifier = id.toCharArray();
        comment = quote;
        char Quote = (quote.charAt(0));
        for (int i = 0; i < identifier.length; i++)
        {
          comment += new Character(identifier[i]).toString();
          if (identifier[i] == Quote)
          {
               comment += quote;
          }
        }
        comment +=  quote;
        return comment;
     }
     return quote + quote;
  }

  /**
  * getNameParts() returns a Vector of elements representing
  * delimited or regular names made up by a '.'
  * A '.' char is allowed in a delimited name
  */
  public static Vector getNameParts(String id, String deliminator)
  {
        // afterDot marks the start of a part, so a delimiter there opens a delimited section;
        // withinDeliminator stays true until a single delimiter closes it, and dots inside are
        // kept. Delimiters stay in the parts, and a doubled delimiter inside a section is kept as
        // a pair. Example with a double quote: "A.B".C gives the two parts "A.B" and C. An empty
        // string returns null, not an empty Vector.
        boolean afterDot = true;
        boolean withinDeliminator = false;
        Vector parts = null;
        char Delim = (deliminator.charAt(0));
        String part = "";
        int length = id.length();
        if (length > 0)
        {
            parts = new Vector();
            char[] chars = id.toCharArray();
            for (int i = 0; i < length; i++)
            {
              if (chars[i] == Delim)
              {
                part += new Character(chars[i]).toString();
                if (afterDot == true)
                {
                      afterDot = false;
                      withinDeliminator = true;
                }
                else
                {
                    //check for escape or single delim
                    if ((i + 1) < length)
                    {
                        if (chars[i + 1] != Delim )
                        {
                            // A delimiter followed by anything other than another delimiter closes
                            // the section, so a following dot splits again.
                            withinDeliminator = false;
                        }
                        else if (withinDeliminator == true)
                        {
                            i++; // an escaped delimiter: keep the pair
                            part += new Character(chars[i]).toString();
                        }
                    }
                }
              }
              else // not a deliminator
              {
                   if (chars[i] == '.' && withinDeliminator == false)
                   {
                       parts.addElement(part);
                       part = "";
                       afterDot = true;
                   }
                   else
                   {
                      part += new Character(chars[i]).toString();
                   }
              }
            }
            // add last part
            parts.addElement(part);
        }
        return (parts);
    }


    /**
     * Compared case-insensitively in isOrdinary, so a name equal to any entry is always delimited
     * by DB2String; with a double-quote delimiter TABLE becomes "TABLE".
     */
    private static final String[] RESERVEDWORD =
        {
            "ADD",
            "ALL",
            "ALTER",
            "AND",
            "ANY",
            "AS",
            "AUDIT",
            "BETWEEN",
            "BUFFERPOOL",
            "BY",
            "CALL",
            "CASE",
            "CAPTURE",
            "CHAR",
            "CHARACTER",
            "CHECK",
            "CLUSTER",
            "COLLECTION",
            "COLUMN",
            "CONCAT",
            "CONSTRAINT",
            "COUNT",
            "CURRENT",
            "CURRENT_DATE",
            "CURRENT_TIME",
            "CURRENT_TIMESTAMP",
            "CURSOR",
            "DATABASE",
            "DAY",
            "DAYS",
            "DEFAULT",
            "DESCRIPTOR",
            "DISTINCT",
            "DOUBLE",
            "DROP",
            "EDITPROC",
            "ERASE",
            "ESCAPE",
            "EXCEPT",
            "EXECUTE",
            "EXISTS",
            "FIELDPROC",
            "FOR",
            "FROM",
            "FULL",
            "GO",
            "GOTO",
            "GRANT",
            "GROUP",
            "HAVING",
            "HOUR",
            "HOURS",
            "IMMEDIATE",
            "IN",
            "INDEX",
            "INNER",
            "INOUT",
            "INSERT",
            "INTO",
            "IS",
            "JOIN",
            "KEY",
            "LEFT",
            "LIKE",
            "LOCKMAX",
            "LOCKSIZE",
            "MICROSECOND",
            "MICROSECONDS",
            "MINUTE",
            "MINUTES",
            "MONTH",
            "MONTHS",
            "NOT",
            "NULL",
            "NUMPARTS",
            "OBID",
            "OF",
            "ON",
            "OPTIMIZE",
            "OR",
            "ORDER",
            "OUT",
            "OUTER",
            "PACKAGE",
            "PART",
            "PLAN",
            "PRECISION",
            "PRIQTY",
            "PRIVILEGES",
            "PROGRAM",
            "REFERENCES",
            "RIGHT",
            "SECOND",
            "SECONDS",
            "SECQTY",
            "SELECT",
            "SET",
            "SOME",
            "STOGROUP",
            "SUBPAGES",
            "SYNONYM",
            "TABLE",
            "TABLESPACE",
            "TO",
            "UNION",
            "UNIQUE",
            "UPDATE",
            "USER",
            "USING",
            "VALIDPROC",
            "VALUES",
            "VCAT",
            "VIEW",
            "VOLUMES",
            "WHERE",
            "WITH",
            "YEAR",
            "YEARS"
        };

}
