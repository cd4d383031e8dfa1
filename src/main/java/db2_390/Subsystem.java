package db2_390;

/**
 * A DB2 for OS/390 subsystem as the navigator knows it: its name (the location
 * that JDBC connects to) and the user id and password used for it.
 */
public class Subsystem
{
    private String name;
    private String userid;
    private String password;

    public Subsystem(String name, String userid, String password)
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
