/*
 * Checks that Context collects SQL, errors, warnings and message text, and that addContext merges
 * a second context into the first. It also checks that ThreadContext reports an API error for
 * return code 8 until clearErrors. Finally, DB2UDBTableContext copies its fields into a Hashtable
 * and back. A null field is stored as a NULL_DUMMY entry and comes back as null, overwriting
 * whatever the target held.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** Context and ThreadContext collect errors, warnings and messages; the table context travels as a Hashtable. */
public class ContextTest
{
  @Test
  public void contextsCollectAndMergeErrorsWarningsAndMessages()
  {
    Context first = new Context();
    assertFalse(first.hasAnyMessage());
    first.setSQL("DROP TABLE T1");
    first.addWarning("careful", "01000", 1);
    assertTrue(first.hasWarning());
    // A warning alone leaves apiOk true; only the second context, with an exception, reports
    // apiError.
    assertTrue(first.apiOk());

    Context second = new Context();
    // The second context takes its SQL as an array; after the merge the first holds both
    // statements, with the second's at index 1.
    second.setSQL(new String[] {"DROP TABLE T2"});
    second.setException(new SQLException("no such table", "42704", -204));
    second.addWarning("again", null, 0);
    Vector text = new Vector();
    text.addElement("SQL0204N  T2 is an undefined name.");
    second.setMessageText(text);
    assertTrue(second.apiError());

    // Merging appends the second context's SQL, error messages and warnings after the first's own,
    // and the merged context takes its SQLException, whose code is -204.
    first.addContext(second);
    assertEquals(2, first.getSQLlen());
    assertEquals("DROP TABLE T2", first.getSQL(1));
    assertEquals(Arrays.asList("no such table"), first.getErrorMsg());
    assertEquals(Arrays.asList("careful", "again"), first.getWarningMsg());
    assertEquals(-204, first.getSQLException().getErrorCode());
    assertTrue(first.hasMessages());
  }

  @Test
  public void threadContextCountsReturnCodesAndClearsErrors()
  {
    ThreadContext ctx = new ThreadContext();
    ctx.setReturnCode(8);
    assertTrue(ctx.apiError());
    // The exception is set through the field directly, bypassing any setter, and clearErrors still
    // clears it.
    ctx.exception = new SQLException("lost");
    assertEquals("lost", ctx.getSQLException().getMessage());
    ctx.clearErrors();
    assertFalse(ctx.apiError());
    assertNull(ctx.getSQLException());
  }

  @Test
  public void tableContextRoundTripsThroughAHashtable()
  {
    DB2UDBTableContext ctx = new DB2UDBTableContext();
    ctx.tableName = "EMP";
    ctx.indexStatsParm = DB2UDBTableUtilityInfoInterface.STATS_INDEX_WITH_EXTENDED;
    ctx.exportColNamesParm = new String[] {"ID"};
    ctx.loadColPosParm = null;
    Hashtable table = ctx.toHashTable();
    assertTrue(table.get("loadColPosParm") instanceof NULL_DUMMY);

    DB2UDBTableContext copy = new DB2UDBTableContext();
    // A non-null value set beforehand shows that fromHashTable overwrites it with null from the
    // NULL_DUMMY entry rather than skipping it.
    copy.loadColPosParm = new int[] {1};
    copy.fromHashTable(table);
    assertEquals("EMP", copy.tableName);
    assertEquals(DB2UDBTableUtilityInfoInterface.STATS_INDEX_WITH_EXTENDED, copy.indexStatsParm);
    assertEquals("ID", copy.exportColNamesParm[0]);
    assertNull(copy.loadColPosParm);
  }
}
