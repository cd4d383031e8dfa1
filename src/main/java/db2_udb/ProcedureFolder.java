package db2_udb;

import navigator.NavObject;

/**
 * The folder of the stored procedures of a database, as shown in the navigator;
 * it knows the database it belongs to.
 */
public class ProcedureFolder extends NavObject
{
    private Database database;

    public ProcedureFolder(String name, Database database)
    {
        super(name);
        this.database = database;
    }

    /**
     * Returns the database the folder belongs to.
     */
    public Database getDatabase()
    {
        return database;
    }
}
