package db2_390;

import db2_udb.Database;

import navigator.NavObject;

/**
 * A collection of objects of a DB2 for OS/390 subsystem (for example its stored
 * procedures), as shown in the navigator; it knows the subsystem it belongs to.
 */
public class ObjectCollection_390 extends NavObject
{
    private Database subsystem;

    public ObjectCollection_390(String name, Database subsystem)
    {
        super(name);
        this.subsystem = subsystem;
    }

    /**
     * Returns the subsystem the collection belongs to.
     */
    public Database getSubsystem()
    {
        return subsystem;
    }
}
