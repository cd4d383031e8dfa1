package common;

import com.ibm.db2.tools.common.CommonTrace;

import navigator.NavTrace;

public class CMUtil { // class with static utility methods

  CMUtil() { // the constructor is not public to prevent
  }          // instantiation of an object from other packages

  //---------------------------------------------------------------------------
  // given a string of items separated by a token
  // this routine returns a vector of the separate items.
  // If last item it not followed by token, one is assumed.
  // This routine also handles null items (so that if there is headToken it is
  // Chopped off and is not returned in Vec[0]).
  //---------------------------------------------------------------------------
  public static java.util.Vector getVectorFromStr(String str, String token)
  {
    java.util.Vector list = new java.util.Vector();
    boolean done;

    int tokenLoc;
    done = false;

    if (str.length() > 0) {
      while (!done)
      {
        // A token at position 0 is chopped off with no item added, so empty items are dropped.
        // Example: "a,,b," with "," gives [a, b]. Only the last item is trimmed; an empty str
        // gives an empty vector.
        tokenLoc = str.indexOf(token);
        if (tokenLoc > 0)
        {
          list.addElement(str.substring(0,tokenLoc));
          if (tokenLoc == str.length())
            done = true;
          else
            str = str.substring(tokenLoc+token.length());
        }
        else {
          if (tokenLoc == 0) {
            str = str.substring(token.length());
          }
          else {
            if (str.length() > 0)   // empty when the string ended with the token
              list.addElement(str.trim());
            done = true;
          }
        }
      }
    }

    return list;
  } // end getVectorFromStr() method

  //---------------------------------------------------------------------------
  // given a vector of strings this method appends to the second vector
  // an Integer parsed from each string
  //---------------------------------------------------------------------------
  public static void getIntVecFromStringVec(java.util.Vector strings,
                                          java.util.Vector integers)
  {
    int len = strings.size();

    for (int i=0; i<len; i++)
    {
      // A non-numeric string throws NumberFormatException; the Integers added before it stay in
      // the vector.
      integers.addElement(new Integer((String)strings.elementAt(i)));
    }
  }

  //---------------------------------------------------------------------------------
  // given a vector of strings and a separator this method returns one string
  //---------------------------------------------------------------------------------
  public static String makeStringOfVector(java.util.Vector vec, String sep) {
    String tmpString = "";
    int vecLen = vec.size();

    // The separator goes only between items, and each item is trimmed. Example: ["a ", " b"] with
    // "," gives "a,b"; an empty vector gives "".
    for (int i=0; i<vecLen-1; i++) {
     tmpString = tmpString + vec.elementAt(i).toString().trim() + sep;
    }

    if (vecLen>0) {
     tmpString = tmpString + vec.elementAt(vecLen-1).toString().trim();
    }

    return tmpString;
  }

  //--------------------------------------------------------------------------------
  // check if the class cls implements the interface interfaceClass
  //--------------------------------------------------------------------------------
  public static boolean implementsInterface (Class cls, Class interfaceClass) {
    // getInterfaces lists only interfaces declared directly on cls, so an interface inherited from
    // a superclass or a superinterface gives false.
    Class [] inters = cls.getInterfaces();

    for (int i=0; i<inters.length; i++) {
      if (inters[i] == interfaceClass) {
        return true;
      }
    }

    return false;
  }

  //---------------------------------------------------------------------------------
  // This method takes in a string that is a pattern and makes it into a legal pattern
  // suitable for db2 pattern matching function.
  //---------------------------------------------------------------------------------
  public static String buildPatternToken(String name, char escChar, char quoteChar, boolean capitalOn) {
    final int DQUOTE = 34;

    if (name == null) {
     return null;
    }

    String res = name.trim();
    int resLen = res.length();
    // A name starting with quoteChar is treated as finished and returned only trimmed.
    if (resLen == 0 || res.charAt(0) == quoteChar) {  // empty or already quoted; return as is
      return new String(res);
    }
    else if (res.charAt(0) == DQUOTE) {               // the given name is delimited by double quotes
      // A double-quoted name without a matching closing quote comes back trimmed but otherwise
      // unchanged.
      if (res.charAt(resLen-1) != DQUOTE) {           // the leading and trailing double quotes must come in pairs!!
        return res;
      }
      char [] quoteDelims = new char[1];              // build the string of delimiter -- should contain one quoteChar
      quoteDelims[0]=quoteChar;
	    String delimStr = new String(quoteDelims);

      StringBuffer strBuff = new StringBuffer(String.valueOf(quoteChar));
      strBuff = strBuff.append( DB2id.undelimited(res, delimStr) );
      strBuff = strBuff.append( quoteChar );
      return strBuff.toString();
    }
    else {    // no quote in the pattern;
              // double up all the quote chars and return a single quoted token
      StringBuffer strBuff = new StringBuffer(res);
      // Example with quoteChar ' and capitalOn: "o'neil" becomes "'O''NEIL'". i++ skips the
      // inserted copy so a quote is not doubled twice; only ASCII a-z is uppercased.
      for (int i=0; i<strBuff.length(); i++) {
        char curCh = strBuff.charAt(i);
        if (curCh == quoteChar) {
          strBuff.insert(i, quoteChar);
          i++;
        }
        else if (capitalOn && curCh >= 'a' && curCh <= 'z') {
          strBuff.setCharAt(i, Character.toUpperCase(curCh));
        }
      }

      strBuff.insert(0, quoteChar);
      strBuff.append(quoteChar);

      return strBuff.toString();
    }
  }

  //---------------------------------------------------------------------------------
  // Turns a comma separated list of patterns into quoted tokens for db2 pattern
  // matching, optionally joined with AND. A malformed expression is returned unchanged.
  //---------------------------------------------------------------------------------
  public static String buildPatternExpression(String name, char escChar, char quoteChar, boolean addAND, int maxNbrTokens, boolean capitalOn) {

    // Every error exit calls trace.x() and returns the original name, so callers cannot tell a
    // rejected expression from one that needed no change.
    final int EMPTY = 0, QUOTED = 1, TOKEN = 2, QUOTE_CLOSED = 3;
    final int ESC_ON=1, ESC_OFF=2;
    int state1 = EMPTY;    // EMPTY -- no token. start of a token. a quoted string always starts with a " or '
                           // QUOTE_CLOSED -- right after the closing quote of a quoted token
    int state2 = ESC_OFF;
    int nbrTokens = 0;
    int tokenStart = 0;
    boolean hasQuotes = false;
    char quoteValue;
    final int DQUOTE = 34;
  	CommonTrace trace =  new NavTrace("CMUtil", "buildPatternExpression");

    if (name == null) {
     return null;
    }

    if (name.length()==0) {
    	return new String(name);
    }

    quoteValue      = quoteChar;
    StringBuffer strBuff = new StringBuffer(name);
    for (int i=0; i<strBuff.length(); i++) {
      boolean regularChar = false;
      char ch = strBuff.charAt(i);
      trace.write("ch='"+ch+"'  ");
      if (ch == quoteChar || ch == DQUOTE) { // handle quotes
        if (state1 == EMPTY) {
          tokenStart = i;
          nbrTokens++;
          state1 = QUOTED;
          hasQuotes = true;
          quoteValue = ch;
          if (ch == DQUOTE) {
            strBuff.setCharAt(i, quoteChar);
          }
        }
        else if (state1 == QUOTED) {
          if (ch == quoteValue) {
            state1 = QUOTE_CLOSED;
          }
          else if (quoteValue == DQUOTE) {
            // A quoteChar inside a double-quoted token is doubled so it stays literal once the
            // token is quoted with quoteChar; i++ skips the copy just inserted.
            strBuff.insert(i, quoteChar);
            i++;
          }
        }
        else if (state1 == QUOTE_CLOSED)  {
          state1 = QUOTED;
          if (ch == DQUOTE) { // a doubled " inside a quoted token:
                              // collapse the pair into a single "
            String tmpStr = strBuff.toString();
            // The closing double quote at i-1 and this second one are replaced by a single '"' so
            // the string shrinks by one; i-- keeps the loop on the character after the pair.
            strBuff = new StringBuffer(tmpStr.substring(0, i-1) + "\"" + tmpStr.substring(i+1, tmpStr.length()));
            i--;
          }
        }
        else if (ch == quoteChar) { // quote inside an unquoted token
          strBuff.insert(i, quoteChar);
          i++;
        }
      }
      else if (ch == escChar) { // handle esc char
        if (state1 == EMPTY) {
          tokenStart = i;
          // The escape char is doubled in an unquoted token because, inside a quoted token, an
          // escape must be followed by another escape, % or _.
          strBuff.insert(i, escChar);
          i++;
          nbrTokens++;
          state1 = TOKEN;
          hasQuotes = false;
        }
        else if (state1 == TOKEN) {
          strBuff.insert(i, escChar);
          i++;
        }
        else if (state1 == QUOTED) {
          // Inside a quoted token each escape toggles ESC_ON. A second escape, % or _ clears it;
          // any other regular character while it is on is an error.
          if (state2 == ESC_ON) {
            state2 = ESC_OFF;
          }
          else {
            state2 = ESC_ON;
          }
        }
        else {
          trace.write("Error: escape char used outside a quoted expression!!");
          trace.x();
          return new String(name);
        }
      }
      else if (ch == '_' || ch == '%') { // handle special chars
        if (state1 == EMPTY) {
          tokenStart = i;
          nbrTokens++;
          state1 = TOKEN;
          hasQuotes = false;
        }
        else if (state1 != TOKEN) {
          if (state1 == QUOTED) {
            if (state2 == ESC_ON) {
              state2 = ESC_OFF;
            }
          }
          else {
            trace.write("Error: special char used outside a quoted expression!!");
            trace.x();
            return new String(name);
          }
        }
      }
      else if (ch == ',') { // find a group separator
        // A leading comma or two commas in a row leave no token to close, so the input is returned
        // unchanged.
        if (state1 == EMPTY) {
          trace.write("Error: missing token between 2 commas!!");
          trace.x();
          return new String(name);
        }
        else if (state1 == TOKEN) {
          if (!hasQuotes) {
            int tmpi = i-1;
            while (strBuff.charAt(tmpi) == ' ' && tmpi > tokenStart) tmpi--; // strip off trailing spaces
            // The closing quote goes in before the opening one so tokenStart still points at the
            // token's first character; each insert lands before i, hence the two i++.
            strBuff.insert(tmpi+1, quoteChar);  // add a quoteChar at the end and make a quoted token
            i++;
            strBuff.insert(tokenStart, quoteChar); // add a quoteChar at the beginning and make a quoted token
            i++;
          }
          // Example: "abc,def" with addAND, capitalOn and quoteChar ' becomes "'ABC' AND 'DEF'".
          // Without addAND it becomes "'ABC','DEF'".
          if (addAND) {
            if (strBuff.charAt(i-1) != ' ') {
              strBuff.insert(i, " ");
              i++;
            }
            strBuff.setCharAt(i, 'A');
            strBuff.insert(i+1, 'N');
            i++;
            strBuff.insert(i+1, 'D');
            i++;
            if (i+1 < strBuff.length() && strBuff.charAt(i+1) != ' ') {
              strBuff.insert(i+1, " ");
              i++;
            }
          }
          state1 = EMPTY;
        }
        else if (state1 == QUOTE_CLOSED) {
          // The closing double quote only becomes quoteChar once the next character shows it was
          // not the first half of a doubled quote. The same applies before a space, an 'A', and at
          // the end of the string.
          if (strBuff.charAt(i-1) == DQUOTE) {
            strBuff.setCharAt(i-1, quoteChar);
          }
        	if (addAND) {
            if (strBuff.charAt(i-1) != ' ') {
              strBuff.insert(i, " ");
              i++;
            }
            strBuff.setCharAt(i, 'A');
            strBuff.insert(i+1, 'N');
            i++;
            strBuff.insert(i+1, 'D');
            i++;
            if (i+1 < strBuff.length() && strBuff.charAt(i+1) != ' ') {
              strBuff.insert(i+1, " ");
              i++;
            }
          }
          state1 = EMPTY;
        }
      }
      else if (ch == ' ') { // Whites spaces
        // Leading spaces move tokenStart forward so they stay outside the quotes added later;
        // spaces inside a token are kept.
        if (state1 == EMPTY)
          tokenStart = i;
        else if (state1 == QUOTE_CLOSED){
          if (strBuff.charAt(i-1) == DQUOTE) {
            strBuff.setCharAt(i-1, quoteChar);
          }
        }
      }
      else if (ch == 'A' || ch == 'a') {
        if (state1 == QUOTE_CLOSED){
          if (strBuff.charAt(i-1) == DQUOTE) {
            strBuff.setCharAt(i-1, quoteChar);
          }
        }
        regularChar = true;
        if (addAND && (state1 == TOKEN || state1 == QUOTE_CLOSED)) {
          // A word "and" in any case with a space on both sides, after a token, separates items
          // like a comma and is rewritten as "AND". An "and" that starts an item or ends the
          // string is ordinary text.
          if (strBuff.length() > i+3 && strBuff.charAt(i-1) == ' ' && strBuff.charAt(i+3) == ' ') {
            // replace ANY ANd all with AND
            if ((strBuff.charAt(i+1) == 'N' || strBuff.charAt(i+1) == 'n') && (strBuff.charAt(i+2) == 'D' || strBuff.charAt(i+2) == 'd'))  {
              strBuff.setCharAt(i, 'A');
              strBuff.setCharAt(i+1, 'N');
              strBuff.setCharAt(i+2, 'D');
              if (state1 == TOKEN && !hasQuotes) {
                int tmpi = i-1;
                while (strBuff.charAt(tmpi) == ' ' && tmpi > tokenStart) tmpi--; // strip off trailing spaces
                strBuff.insert(tmpi+1, quoteChar);  // add a quoteChar at the end and make a quoted token
                i++;
                strBuff.insert(tokenStart, quoteChar); // add a quoteChar at the beginning and make a quoted token
                i++;
              }
              // The two inserts moved the 'A' to i, so i+3 is the space after "AND"; the loop's
              // i++ then goes past it.
              i = i+3;
              state1 = EMPTY;
              regularChar = false;
            }
          }
        }
      }
      else {
        regularChar = true;
      }

      if (regularChar) { // any other char is part of a token
        if (state1 == EMPTY) {
          tokenStart = i;
          nbrTokens++;
          state1 = TOKEN;
          hasQuotes = false;
          if (capitalOn && ch >= 'a' && ch <= 'z') {
            strBuff.setCharAt(i, Character.toUpperCase(ch));
          }
        }
        else if (state1 == TOKEN) {
          if (capitalOn && ch >= 'a' && ch <= 'z') {
            strBuff.setCharAt(i, Character.toUpperCase(ch));
          }
        }
        else if (state1 == QUOTED) {
          if (state2 == ESC_ON) {
            trace.write("Error: escape char must be followed by esc, %, or _!!");
            trace.x();
            return new String(name);
          }
        }
        else {
          trace.write("Error: invalid char follows right after quoted token!!");
          trace.x();
          return new String(name);
        }
      }

      trace.write("state="+state1+"; state2="+state2+"; nbrTokens="+nbrTokens);
    } // for (int i=0; i<strBuff.length(); i++)

    if (state1 == QUOTE_CLOSED) {
      int strLen = strBuff.length();
      if (strBuff.charAt(strLen-1) == DQUOTE) {
        strBuff.setCharAt(strLen-1, quoteChar);
      }
    }

    // Ending in EMPTY with tokens means a trailing comma or AND. Input of only spaces has no
    // tokens and comes back as given.
    if ((state1 == QUOTED) || (state1 == EMPTY && nbrTokens > 0)) {
      trace.write("Error: missing matching closing quote or missing token!!");
      trace.x();
      return new String(name);
    }
    else if (state2 == ESC_ON) {
      trace.write("Error: escape char by itself in a quoted expression!!");
      trace.x();
      return new String(name);
    }
    else if (maxNbrTokens > 0 && nbrTokens > maxNbrTokens) {
      trace.write("Error: too many tokens in the expression!!");
      trace.x();
      return new String(name);
    }
    else if (nbrTokens > 0 && state1 == TOKEN) {
      int tmpi = strBuff.length()-1;
      while (strBuff.charAt(tmpi) == ' ' && tmpi > tokenStart) tmpi--; // strip off trailing spaces
      strBuff.insert(tmpi+1, quoteChar);  // add a quoteChar at the end and make a quoted token
      strBuff.insert(tokenStart, quoteChar); // add a quoteChar at the beginning and make a quoted token
    }

    trace.write("String returned="+strBuff.toString());
    trace.x();
    return strBuff.toString();
  } // end buildPatternExpression() method

} // end CMUtil class
