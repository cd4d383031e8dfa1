package common;

import db2_udb.FileSystem;

import java.util.Vector;

/**
 * Information about a table that the table utility dialogs need.
 **/

public interface DB2UDBTableUtilityInfoInterface
{
    public static final int UDB = 0;
    public static final int VW = 1;
    public static final int TBPART = 2;
    public static final int SATELLITE = 3;
    //RunStatisticsDialog parameter constants
    public static final int STATS_NO_TABLE = 0;
    public static final int STATS_TABLE_WITHOUT_DISTRIBUTED = 1;
    public static final int STATS_TABLE_WITH_DISTRIBUTED = 2;

    public static final int STATS_NO_INDEX = 0;
    public static final int STATS_INDEX_WITHOUT_EXTENDED = 1;
    public static final int STATS_INDEX_WITH_EXTENDED = 2;

    public static final int STATS_SHARE_CHANGE = 0;
    public static final int STATS_SHARE_REF = 1;

    public String getTableName();

    public String getFullName();

    public String getSchemaName();

    /**
     * Retrieve the "DB level" of a DB2 Universal Database
     * @return String with the "db level" as a parameter
     **/
    public String getDatabaseVersion();

    public FileSystem getFileSystem();

    //0 - UDB, 1-VW,2-Data Partitioning,3-Satellite
    public int getMode();

    //return the logical node number of the table, set to -1 if it's not
    public int getPartitionNodeNumber();
 
    //if the table is partitioned
    public boolean isPartitioned();

    //clear cache and reload from catalog
    public void clearCacheAndUpdate();

    //get the temp tablespaces for some actions for sorting
    public Vector getTempTablespaces();

    //retrieve the indexes for this table
    public Vector getTableIndexes();

    //retrieve the Columns for this table
    public Vector getTableColumns();

    //retrieve the schema names of the database
    public Vector getDBSchemaNames();

    //retrieve the tables from the selected schema
    public Vector getTablesFromSchema(String schema);

}
