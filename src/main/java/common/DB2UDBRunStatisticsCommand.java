/*
 * Builds a DB2 RUNSTATS command string from one table context, appending optional distribution,
 * index and share-level clauses in that fixed order.
 */
package common;

public class DB2UDBRunStatisticsCommand
{
    public String generateRunStatisticsCommand(DB2UDBTableContext tbContext)
    {
        String runstatsCommand = "RUNSTATS ON TABLE "
            + tbContext.schemaName + "." + tbContext.tableName + " ";

        if (tbContext.tableStatsParm == DB2UDBTableUtilityInfoInterface.STATS_TABLE_WITH_DISTRIBUTED) //table WITH DISTRIBUTION
            runstatsCommand += "WITH DISTRIBUTION ";
        
        if (tbContext.indexStatsParm != DB2UDBTableUtilityInfoInterface.STATS_NO_INDEX) //table FOR/AND INDEX(es) 
        {
            // When table statistics are also collected, the index clause joins with AND; with
            // STATS_NO_TABLE it becomes FOR, so only indexes are gathered.
            if (tbContext.tableStatsParm != DB2UDBTableUtilityInfoInterface.STATS_NO_TABLE)
                runstatsCommand += " AND ";
            else
                runstatsCommand += " FOR ";
                
            if (tbContext.indexStatsParm == DB2UDBTableUtilityInfoInterface.STATS_INDEX_WITH_EXTENDED)
                runstatsCommand += " DETAILED ";
              
            runstatsCommand += "INDEXES ALL ";
        }                                   

        // Any share value other than STATS_SHARE_CHANGE falls back to SHRLEVEL REFERENCE.
        if (tbContext.shareStatsParm == DB2UDBTableUtilityInfoInterface.STATS_SHARE_CHANGE)
            runstatsCommand += "SHRLEVEL CHANGE";
        else 
            runstatsCommand += "SHRLEVEL REFERENCE";

        
        return runstatsCommand;
    }
}
