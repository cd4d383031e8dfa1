package db2_udb;

/**
 * A system (machine) known to the DB2 tools, on which command scripts are kept.
 */
public class DB2System
{
  private String name;

  public DB2System(String name)
  {
    this.name = name;
  }

  /**
   * Returns the name of the system.
   */
  public String getName()
  {
    return name;
  }
}
