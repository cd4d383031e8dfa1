package db2_udb;

/**
 * A database as the navigator knows it: its name (the database alias, or the
 * location of a DB2 for OS/390 subsystem, that JDBC connects to) and the user id
 * and password used for it.
 */
public class Database
{
    private String name;
    private String userid;
    private String password;

    public Database(String name, String userid, String password)
    {
        this.name = name;
        this.userid = userid;
        this.password = password;
    }

    public String getName()
    {
        return name;
    }

    public String getUserid()
    {
        return userid;
    }

    public String getPassword()
    {
        return password;
    }
}
