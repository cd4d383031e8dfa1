package navigator;

import common.ContainerColumn;
import common.ObjectAction;
import common.ObjectDataInterface;

/**
 * A database object of the navigator: a tree object that can also be shown as
 * a row of an object data container (one column, its name). Subclasses add
 * their columns and the actions of their pop-up menu.
 */
public class NavObject extends NavTreeObject implements ObjectDataInterface
{
  public NavObject(String name)
  {
    super(name);
  }

  public String getName()
  {
    return name;
  }

  public void getData(Object[] info, Object scope)
  {
    if (info.length > 0)
    {
      info[0] = getName();
    }
  }

  public void setData(Object value, int col)
  {
    if (col == 0 && value != null)
    {
      name = value.toString();
    }
  }

  public ContainerColumn[] getColumns(Object scope)
  {
    return new ContainerColumn[] { new ContainerColumn(NavStringPool.get(9600), String.class) };
  }

  /**
   * The actions of the object's pop-up menu; none unless a subclass has some.
   */
  public ObjectAction[] getActions()
  {
    return null;
  }
}
