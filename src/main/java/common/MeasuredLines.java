package common;

import java.awt.FontMetrics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <B>MeasuredLines</B> breaks input Strings into substrings.
 * <P>
 *
 * This class allows the caller to pass in a string of characters and
 * a return them as a Vector of Strings according to the number of
 * pixels of the string.  Useful to wrap messages around.
 * <P>
 *
 * As the string is parsed into words, the substrings
 * are measured (the pixels of their rendering), and if they exceed
 * the specified number of pixels, a new string is begun.
 * <p>
 *
 * If a word is clearly more than the number of pixels allowed,
 * the entire word is put into the buffer.
 *
 */
public class MeasuredLines
{
  final static String newLine   = "\n";
  final static String blank     = " ";

  /**
     * Parses the input and returns the strings.
     *
     * stringToBeParsed - the input string or lines
     * sizeInPixels - the number of pixels to trigger the break
     * metrics - the FontMetrics passed (low expense)
     * return a vector of strings, each below or at the specified size in pixels
     *
     */
    public static Vector parseIntoStrings(String stringToBeParsed, 
					  int sizeInPixels, 
					  FontMetrics metrics) {

      int len;
      Vector returnVector = new Vector();
      StringTokenizer stringTokenizer;
      boolean forceNewLine;

    stringTokenizer = new StringTokenizer(stringToBeParsed, " \t\n\r", true);

    if (!stringTokenizer.hasMoreTokens()) {
      return(returnVector);
    }

    String string   = stringTokenizer.nextToken();
    String testSub  = "";

    while( stringTokenizer.hasMoreTokens() ) {
      String token = stringTokenizer.nextToken();
      testSub = string + token;

      len = metrics.stringWidth(testSub);
      forceNewLine = false;
      if( token.length()==1 && ((token.compareTo("\t")>0 && token.compareTo("\u000b")<0)) ) {
        forceNewLine = true;
      }
      if (token.length()==1 && token.compareTo("\r")==0)
      {
          token = " ";
      }
      //replace carriage return with blank.

      if( len<=sizeInPixels && forceNewLine==false ) {
        string = string + token;
      } else {
        if( forceNewLine!=false || !string.equals("") ) {
          returnVector.addElement(string);
        }
        if( forceNewLine!=false || token.compareTo(MeasuredLines.blank)==0 ) {
          string = "";
        } else {
          string = token;
        }
      }
    }

    if( !string.equals("") ) {
      returnVector.addElement(string);
    }

    return(returnVector);
  }

}
