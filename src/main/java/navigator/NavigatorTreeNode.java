package navigator;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * A node of the navigator tree. It wraps a NavTreeObject (its model); a folder
 * node holds the objects under it in an ObjectCollection, one child node per
 * object.
 */
public class NavigatorTreeNode implements TreeNode
{
  private NavTreeObject model;
  private NavigatorTreeNode parent;
  private boolean leaf;
  private Vector children = new Vector();
  private ObjectCollection objects;

  /**
   * @param model the object the node shows
   * @param leaf true for an object that holds no others, false for a folder
   */
  public NavigatorTreeNode(NavTreeObject model, boolean leaf)
  {
    this.model = model;
    this.leaf = leaf;
  }

  public NavTreeObject getModel()
  {
    return model;
  }

  /**
   * The objects under this node; changing the collection changes the
   * children of the node.
   *
   * @param requester the view that asks for (and may change) the objects
   */
  public ObjectCollection getObjects(Object requester)
  {
    if (objects == null)
    {
      objects = new ObjectCollection(this);
    }
    return objects;
  }

  /**
   * Adds a child node (an object or a folder) at the end of this folder.
   */
  public void add(NavigatorTreeNode child)
  {
    getObjects(this).insertNode(child, -1);
  }

  public Object getChild(int index)
  {
    return children.elementAt(index);
  }

  public NavigatorTreeNode getParent()
  {
    return parent;
  }

  public boolean isLeaf()
  {
    return leaf;
  }

  /**
   * True if the objects under the node are known: a folder holds them.
   */
  public boolean isPopulated()
  {
    return !leaf;
  }

  /**
   * True if the other node shows the same database object: the same model,
   * or a model of the same class with the same full name.
   */
  public boolean wrapsTheSameDBObject(NavigatorTreeNode other)
  {
    if (other == null)
    {
      return false;
    }
    NavTreeObject otherModel = other.getModel();
    if (model == otherModel)
    {
      return true;
    }
    return model != null && otherModel != null
      && model.getClass() == otherModel.getClass()
      && model.getFullName() != null
      && model.getFullName().equals(otherModel.getFullName());
  }

  public String toString()
  {
    if (model instanceof NavObject)
    {
      return ((NavObject) model).getName();
    }
    return (model == null) ? "" : model.getFullName();
  }

  // children, kept in step with the ObjectCollection
  void insertChild(NavigatorTreeNode child, int index)
  {
    child.parent = this;
    children.insertElementAt(child, index);
  }

  void removeChild(int index)
  {
    ((NavigatorTreeNode) children.elementAt(index)).parent = null;
    children.removeElementAt(index);
  }

  // TreeNode
  public TreeNode getChildAt(int index)
  {
    return (TreeNode) children.elementAt(index);
  }

  public int getChildCount()
  {
    return children.size();
  }

  public int getIndex(TreeNode node)
  {
    return children.indexOf(node);
  }

  public boolean getAllowsChildren()
  {
    return !leaf;
  }

  public Enumeration children()
  {
    return children.elements();
  }
}
