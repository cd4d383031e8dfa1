package db2_udb;

/**
 * A host system that the tools administer, with the user id the tools log on with.
 */
public class Host
{
  private final String name;
  private final String toolUserid;

  public Host(String name, String toolUserid)
  {
    this.name = name;
    this.toolUserid = toolUserid;
  }

  public String getName()
  {
    return name;
  }

  public String getToolUserid()
  {
    return toolUserid;
  }
}
