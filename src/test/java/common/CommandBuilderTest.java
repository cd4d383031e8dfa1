/*
 * Checks the text of RUNSTATS and EXPORT commands built from fields set directly on a
 * DB2UDBTableContext. The runstats helper fills the schema, the table and the three statistics
 * options. It then collapses runs of spaces and trims, so those assertions check the clauses and
 * their order rather than the spacing. Some export assertions compare the raw output, where the
 * trailing space left when no SELECT statement is set must match.
 */
package common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** RUNSTATS and EXPORT command text built from a DB2UDBTableContext. */
public class CommandBuilderTest
{
  private static String runstats(int table, int index, int share)
  {
    DB2UDBTableContext ctx = new DB2UDBTableContext();
    ctx.schemaName = "ADM";
    ctx.tableName = "EMP";
    ctx.tableStatsParm = table;
    ctx.indexStatsParm = index;
    ctx.shareStatsParm = share;
    // Collapsing and trimming means extra or trailing spaces in the generated text cannot fail
    // these assertions.
    return new DB2UDBRunStatisticsCommand().generateRunStatisticsCommand(ctx).replaceAll(" +", " ").trim();
  }

  @Test
  public void runStatisticsOptionsGiveTheirClauses()
  {
    // Table statistics without distribution add no clause of their own. With no index option, the
    // command goes straight from the table name to the share level.
    assertEquals("RUNSTATS ON TABLE ADM.EMP SHRLEVEL CHANGE",
                 runstats(DB2UDBTableUtilityInfoInterface.STATS_TABLE_WITHOUT_DISTRIBUTED,
                          DB2UDBTableUtilityInfoInterface.STATS_NO_INDEX,
                          DB2UDBTableUtilityInfoInterface.STATS_SHARE_CHANGE));
    assertEquals("RUNSTATS ON TABLE ADM.EMP WITH DISTRIBUTION AND DETAILED INDEXES ALL SHRLEVEL REFERENCE",
                 runstats(DB2UDBTableUtilityInfoInterface.STATS_TABLE_WITH_DISTRIBUTED,
                          DB2UDBTableUtilityInfoInterface.STATS_INDEX_WITH_EXTENDED,
                          DB2UDBTableUtilityInfoInterface.STATS_SHARE_REF));
    // With no table statistics only the FOR INDEXES ALL clause is built, and WITH DISTRIBUTION is
    // left out.
    assertEquals("RUNSTATS ON TABLE ADM.EMP FOR INDEXES ALL SHRLEVEL CHANGE",
                 runstats(DB2UDBTableUtilityInfoInterface.STATS_NO_TABLE,
                          DB2UDBTableUtilityInfoInterface.STATS_INDEX_WITHOUT_EXTENDED,
                          DB2UDBTableUtilityInfoInterface.STATS_SHARE_CHANGE));
  }

  @Test
  public void exportParametersGiveTheExportCommand()
  {
    DB2UDBTableContext ctx = new DB2UDBTableContext();
    ctx.exportDataFileParm = "/tmp/emp.ixf";
    ctx.exportMsgFileParm = "/tmp/emp.msg";
    ctx.exportSelStmtParm = "SELECT * FROM ADM.EMP";
    assertEquals("EXPORT TO /tmp/emp.ixf OF IXF MESSAGES /tmp/emp.msg SELECT * FROM ADM.EMP",
                 new DB2UDBExportTableCommand().generateExportTableCommand(ctx));

    // File type W gives OF WSF. Each array is joined with a comma and a space, as in /lob1, /lob2,
    // and method N puts the column names in parentheses.
    ctx.exportFileTypeParm = "W";
    ctx.exportLobPathsParm = new String[] {"/lob1", "/lob2"};
    ctx.exportLobFilesParm = new String[] {"emp.lob"};
    ctx.exportTBFileTypeModParm = "lobsinfile";
    ctx.exportColMethodParm = "N";
    ctx.exportColNamesParm = new String[] {"ID", "NAME"};
    assertEquals("EXPORT TO /tmp/emp.ixf OF WSF LOBS TO /lob1, /lob2 LOBFILE emp.lob MODIFIED BY lobsinfile "
                 + "METHOD N (ID, NAME) MESSAGES /tmp/emp.msg SELECT * FROM ADM.EMP",
                 new DB2UDBExportTableCommand().generateExportTableCommand(ctx).replaceAll(" +", " "));

    // Only the file type changes from the WSF case, so the LOB and modifier clauses are expected
    // again unchanged.
    ctx.exportFileTypeParm = "D";  // column names are ignored for DEL files
    assertEquals("EXPORT TO /tmp/emp.ixf OF DEL LOBS TO /lob1, /lob2 LOBFILE emp.lob MODIFIED BY lobsinfile "
                 + "MESSAGES /tmp/emp.msg SELECT * FROM ADM.EMP",
                 new DB2UDBExportTableCommand().generateExportTableCommand(ctx).replaceAll(" +", " "));
  }

  @Test
  public void exportClausesWithoutTheirValuesAreLeftOut()
  {
    DB2UDBTableContext ctx = new DB2UDBTableContext();
    ctx.exportDataFileParm = "/tmp/emp.ixf";
    ctx.exportMsgFileParm = "/tmp/emp.msg";
    ctx.exportColMethodParm = "N";  // no column names chosen
    // With no SELECT statement set the raw text ends after the message file with a trailing space,
    // and METHOD without column names does not appear.
    assertEquals("EXPORT TO /tmp/emp.ixf OF IXF MESSAGES /tmp/emp.msg ",
                 new DB2UDBExportTableCommand().generateExportTableCommand(ctx));

    // MODIFIED BY takes its value from the LOB modifier field when the table modifier is null, and
    // method D with no names is also left out.
    ctx.exportTBFileTypeModParm = null;
    ctx.exportLOBFileTypeModParm = "lobsinfile";
    ctx.exportColMethodParm = "D";
    assertEquals("EXPORT TO /tmp/emp.ixf OF IXF MODIFIED BY lobsinfile MESSAGES /tmp/emp.msg ",
                 new DB2UDBExportTableCommand().generateExportTableCommand(ctx).replaceAll(" +", " "));

    ctx.exportFileTypeParm = "W";
    // The spaces around 3 match only because this assertion collapses runs of spaces to one.
    ctx.exportTBFileTypeModParm = " 3 ";
    ctx.exportLOBFileTypeModParm = null;
    assertEquals("EXPORT TO /tmp/emp.ixf OF WSF MODIFIED BY 3 MESSAGES /tmp/emp.msg ",
                 new DB2UDBExportTableCommand().generateExportTableCommand(ctx).replaceAll(" +", " "));
  }
}
