/*
 * Wraps a navigator tree node as a row object that forwards its ObjectDataInterface calls to the
 * node's model and keeps the node's full TreePath from the root. One constructor builds that path
 * by walking parent links up from the node. The other takes a ready path and reads the node from
 * its last component.
 */
package common;

import java.util.Vector;

import javax.swing.tree.TreePath;

import navigator.NavigatorTreeNode;

public class SloshBucketObject implements ObjectDataInterface
{
  private TreePath path;
  private NavigatorTreeNode node;
  private ObjectDataInterface objectDataInterface;

  public SloshBucketObject(NavigatorTreeNode node)
  {
    this.node = node;

    // The model is cached only when it implements ObjectDataInterface; otherwise the field stays
    // null.
    if (node.getModel() instanceof ObjectDataInterface)
      objectDataInterface = (ObjectDataInterface)node.getModel();

    Vector treePath = new Vector();
    NavigatorTreeNode parent = node;

    while (parent != null)
    {
      // Inserting at index 0 puts each ancestor before its descendant, so the path runs root
      // first; e.g. for root > schema > table the loop yields [root, schema, table].
      treePath.insertElementAt(parent, 0);
      parent = parent.getParent();
    }

    NavigatorTreeNode[] nodes = new NavigatorTreeNode[treePath.size()];
    treePath.copyInto(nodes);

    this.path = new TreePath(nodes);
  }

  public SloshBucketObject(TreePath path)
  {
    this.path = path;
    this.node = (NavigatorTreeNode)path.getLastPathComponent();
    this.objectDataInterface = (ObjectDataInterface)node.getModel();
  }

  // =================================
  // ObjectDataInterface methods
  // =================================
  public void getData(Object[] data, Object scope)
  {
    objectDataInterface.getData(data, scope);
  }

  public void setData(Object newData, int column)
  {
    objectDataInterface.setData(newData, column);
  }

  public ContainerColumn[] getColumns(Object scope)
  {
    return objectDataInterface.getColumns(scope);
  }

  public ObjectAction[] getActions()
  {
    return objectDataInterface.getActions();
  }

  public String getFullName()
  {
    return objectDataInterface.getFullName();
  }

  // ===============================
  // SloshBucketObject methods
  // ===============================
  public NavigatorTreeNode getNavigatorTreeNode()
  {
    return node;
  }

  public TreePath getPath()
  {
    return path;
  }
}
