package common;

public interface DB2UDBTableUtilityActionInterface 
{
    /**
     * Run Statistics on a table in DB2 Universal Database.
     * Capable of doing it synchronously or asynchronously.
     * @param tbContext holds the parameters to be passed to the back end.
     * @return value indicates whether the action is successful
     **/
    public int runStatistics(DB2UDBTableContext tbContext);

    /**
     * Reorg Table on a table in DB2 Universal Database.
     * Capable of doing it synchronously or asynchronously.
     * @param tbContext holds the parameters to be passed to the back end.
     * @return value that holds the status returned from the back end.
     **/
    public int reorg(DB2UDBTableContext tbContext);

    /**
     * Export Table on a table in DB2 Universal Database.
     * Capable of doing it synchronously or asynchronously.
     * @param tbContext holds the parameters to be passed to the back end.
     * @return value holds the status returned from the back end.
     **/
    public int export(DB2UDBTableContext tbContext);

    /**
     * Load data into a table in DB2 Universal Database.
     * Capable of doing it synchronously or asynchronously.
     * @param impParm holds the parameters to be passed to the back end.
     * @return value holds the status returned from the back end.
     **/
    public int load(DB2UDBTableContext impParm);

}
