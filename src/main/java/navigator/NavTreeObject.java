package navigator;

/**
 * An object shown in the navigator tree: the model of a NavigatorTreeNode.
 */
public class NavTreeObject
{
  protected String name;

  public NavTreeObject(String name)
  {
    this.name = name;
  }

  /**
   * Returns the full name of the object (subclasses qualify it).
   */
  public String getFullName()
  {
    return name;
  }
}
