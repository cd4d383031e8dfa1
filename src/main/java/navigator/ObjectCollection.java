package navigator;

import common.ObjectDataInterface;

import java.util.Vector;

/**
 * The objects under a folder node of the navigator tree (returned by
 * NavigatorTreeNode.getObjects). Adding, inserting and removing an object adds
 * or removes the child node that shows it.
 */
public class ObjectCollection
{
  private NavigatorTreeNode owner;
  private Vector objects = new Vector();

  ObjectCollection(NavigatorTreeNode owner)
  {
    this.owner = owner;
  }

  public void add(NavTreeObject object)
  {
    insert(object, objects.size());
  }

  public void insert(NavTreeObject object, int index)
  {
    insertNode(new NavigatorTreeNode(object, true), index);
  }

  void insertNode(NavigatorTreeNode node, int index)
  {
    if (index < 0 || index > objects.size())
    {
      index = objects.size();
    }
    objects.insertElementAt(node.getModel(), index);
    owner.insertChild(node, index);
  }

  public void remove(ObjectDataInterface object)
  {
    int index = objects.indexOf(object);
    if (index >= 0)
    {
      objects.removeElementAt(index);
      owner.removeChild(index);
    }
  }
}
