/*
 * Pins the quoting rules of DB2id and CMUtil with literal inputs and outputs. The last string
 * argument of the DB2id calls is the delimiter, and the CMUtil calls take an escape character, a
 * quote character and flags.
 */
package common;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** DB2 identifier and LIKE-pattern utilities. */
public class IdentifierPatternTest
{
  @Test
  public void identifiersAreDelimitedOnlyWhenNotOrdinary()
  {
    // An ordinary uppercase name passes through unchanged. Otherwise the name is wrapped in the
    // delimiter with any inner delimiters doubled.
    assertEquals("EMPLOYEE", DB2id.DB2String("EMPLOYEE", "\""));
    assertEquals("\"my \"\"tab\"\"\"", DB2id.DB2String("my \"tab\"", "\""));
    assertEquals("\"select\"", DB2id.DB2String("select", "\""));  // reserved word
    // Unquoted input folds to uppercase, while single-quoted input loses its quotes and keeps its
    // case.
    assertEquals("ABC", DB2id.undelimited("abc", "\""));
    assertEquals("My tab", DB2id.undelimited("'My tab'", "\""));
    assertEquals("EMP", DB2id.DB2SearchString("emp", "\""));
    assertEquals("\"emp\"", DB2id.DB2SearchString("\"emp\"", "\""));
  }

  @Test
  public void qualifiedNamesSplitOutsideDelimitersAndCommentsAreQuoted()
  {
    // A dot inside the delimiters is not a split point, and the delimited part keeps its quotes.
    assertEquals(Arrays.asList("SCHEMA", "\"my.table\""), DB2id.getNameParts("SCHEMA.\"my.table\"", "\""));
    assertEquals("'it''s'", DB2id.DB2Comment("it's", "'"));
    // A null comment gives an empty quoted literal.
    assertEquals("''", DB2id.DB2Comment(null, "'"));
  }

  @Test
  public void namePatternsBecomeLikeTokens()
  {
    // Input is trimmed and, with the last flag true, uppercased. With false, case is kept.
    // Apostrophes are doubled.
    assertEquals("'EMP%'", CMUtil.buildPatternToken(" emp% ", '\\', '\'', true));
    assertEquals("'o''brien'", CMUtil.buildPatternToken("o'brien", '\\', '\'', false));
    assertEquals("'x'", CMUtil.buildPatternToken("'x'", '\\', '\'', true));  // already quoted
    assertEquals("'My Tab'", CMUtil.buildPatternToken("\"My Tab\"", '\\', '\'', true));  // delimited: case kept
  }

  @Test
  public void patternListsBecomeLikeExpressions()
  {
    // The fourth argument picks the join: true gives " AND " and false gives ", ".
    assertEquals("'EMP%' AND 'DEPT%'", CMUtil.buildPatternExpression("EMP%, DEPT%", '\\', '\'', true, 10, true));
    assertEquals("'EMP%', 'DEPT%'", CMUtil.buildPatternExpression("EMP%, DEPT%", '\\', '\'', false, 10, true));
    assertEquals("'A_B' AND 'x'", CMUtil.buildPatternExpression("'A_B', \"x\"", '\\', '\'', true, 10, true));
    // malformed or too long expressions are returned unchanged
    assertEquals("emp,,dept", CMUtil.buildPatternExpression("emp,,dept", '\\', '\'', false, 10, true));
    // Three items exceed the limit of 2, so the input comes back unchanged.
    assertEquals("a,b,c", CMUtil.buildPatternExpression("a,b,c", '\\', '\'', false, 2, true));
    assertEquals("emp,", CMUtil.buildPatternExpression("emp,", '\\', '\'', true, 10, true));
    assertEquals("'emp',", CMUtil.buildPatternExpression("'emp',", '\\', '\'', true, 10, true));
  }

  @Test
  public void listStringsSplitIntoTheirItems()
  {
    // The trailing separator yields no empty last item.
    assertEquals(Arrays.asList("a", "b"), CMUtil.getVectorFromStr("a,b,", ","));
  }
}
