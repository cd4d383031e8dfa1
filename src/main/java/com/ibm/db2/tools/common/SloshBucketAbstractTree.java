package com.ibm.db2.tools.common;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A slosh bucket side that shows its items in a tree. With "slosh leafs" on
 * (the default) choosing a folder moves the leaves under it. Items added go
 * under the selected folder (or the parent of the selected leaf, or the root).
 * The subclass knows the nodes through the protected hooks.
 */
public abstract class SloshBucketAbstractTree extends SloshBucketItemsArrayPanel
{
  protected JTree tree;
  protected TreeModel treeModel;
  private boolean sloshLeafs = true;
  private JScrollPane scrollPane = new JScrollPane();

  public SloshBucketAbstractTree(String uniqueIdentifier)
  {
    super(uniqueIdentifier, null);
    setLayout(new BorderLayout(0, 5));
    add("North", new JLabel(uniqueIdentifier));
    add("Center", scrollPane);
  }

  /**
   * Shows the tree (and its model) on this side.
   */
  public void setTree(JTree tree)
  {
    this.tree = tree;
    treeModel = tree.getModel();
    scrollPane.setViewportView(tree);
    tree.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        if (e.getClickCount() == 2)
        {
          itemDoubleClicked();
        }
      }
    });
  }

  public boolean getSloshLeafs()
  {
    return sloshLeafs;
  }

  public void setSloshLeafs(boolean sloshLeafs)
  {
    this.sloshLeafs = sloshLeafs;
  }

  /**
   * The paths of the leaves at and under the path (with slosh leafs off, the
   * path itself).
   */
  public TreePath[] getLeafsPathsAtPath(TreePath path)
  {
    Vector paths = new Vector();
    if (sloshLeafs)
    {
      addLeafsPaths(path, paths);
    }
    else
    {
      paths.addElement(path);
    }
    TreePath[] result = new TreePath[paths.size()];
    paths.copyInto(result);
    return result;
  }

  // adds the paths of the leaves at and under the path
  private void addLeafsPaths(TreePath path, Vector paths)
  {
    Object node = path.getLastPathComponent();
    if (isLeaf(node))
    {
      paths.addElement(path);
      return;
    }
    populate(path);
    int count = treeModel.getChildCount(node);
    for (int i = 0; i < count; i++)
    {
      addLeafsPaths(path.pathByAddingChild(getChildAt(node, i)), paths);
    }
  }

  /**
   * The child of the parent path that shows the same object as the last node
   * of the other path, or null.
   */
  public Object findNewChild(TreePath parentPath, TreePath otherPath)
  {
    Object parent = parentPath.getLastPathComponent();
    int count = treeModel.getChildCount(parent);
    for (int i = 0; i < count; i++)
    {
      Object child = getChildAt(parent, i);
      if (areTheSameObjects(parentPath.pathByAddingChild(child), otherPath))
      {
        return child;
      }
    }
    return null;
  }

  protected Object[] getSelectedInternalItems()
  {
    Vector paths = new Vector();
    TreePath[] selected = (tree == null) ? null : tree.getSelectionPaths();
    for (int i = 0; selected != null && i < selected.length; i++)
    {
      paths.addAll(java.util.Arrays.asList(getLeafsPathsAtPath(selected[i])));
    }
    return internalItems(paths);
  }

  protected Object[] getAllInternalItems()
  {
    Vector paths = new Vector();
    if (treeModel != null)
    {
      addLeafsPaths(new TreePath(treeModel.getRoot()), paths);
    }
    return internalItems(paths);
  }

  // the items of the paths, leaving out the root
  private Object[] internalItems(Vector paths)
  {
    Vector items = new Vector();
    for (int i = 0; i < paths.size(); i++)
    {
      TreePath path = (TreePath) paths.elementAt(i);
      if (path.getPathCount() > 1)
      {
        items.addElement(getInternalData(path));
      }
    }
    return items.toArray();
  }

  protected void addInternalItems(Object[] items, boolean addToEnd)
  {
    TreePath rootPath = new TreePath(treeModel.getRoot());
    TreePath target = (tree == null) ? null : tree.getSelectionPath();
    if (target == null)
    {
      target = rootPath;
    }
    else if (isLeaf(target.getLastPathComponent()) && target.getParentPath() != null)
    {
      target = target.getParentPath();
    }
    int index = addToEnd ? -1 : 0;
    for (int i = 0; i < items.length; i++)
    {
      TreePath path = getFromInternalData(items[i]);
      if (findNewChild(target, path) == null)
      {
        insertObject(target, path.getLastPathComponent(), index, rootPath);
        if (index >= 0)
        {
          index++;
        }
      }
    }
    reload();
  }

  protected boolean removeInternalItem(Object item)
  {
    TreePath path = getFromInternalData(item);
    TreePath parentPath = path.getParentPath();
    if (parentPath == null || findNewChild(parentPath, path) == null)
    {
      return false;
    }
    removeChild(path);
    reload();
    return true;
  }

  /**
   * The tree keeps the order of its folders: nothing moves.
   */
  protected void moveSelection(boolean up)
  {
  }

  protected Object toInternal(Object external)
  {
    return getInternalData(getFromExternalData(external));
  }

  protected Object toExternal(Object internal)
  {
    return getExternalData(getFromInternalData(internal));
  }

  private void reload()
  {
    if (treeModel instanceof DefaultTreeModel)
    {
      ((DefaultTreeModel) treeModel).reload();
    }
  }

  // ----- the tree of the subclass -----

  protected abstract void insertObject(TreePath treePath, Object objectToInsert, int atIndex,
                                       TreePath rootPath);

  protected abstract void removeChild(TreePath pathToRemove);

  protected abstract Object getChildAt(Object nodeObject, int childIndex);

  protected abstract boolean isLeaf(Object nodeObject);

  protected abstract void populate(TreePath pathToPopulate);

  protected abstract boolean areTheSameObjects(Object firstObject, Object secondObject);

  protected abstract Object getExternalData(TreePath internalData);

  protected abstract TreePath getFromExternalData(Object externalData);

  protected abstract Object getInternalData(TreePath externalData);

  protected abstract TreePath getFromInternalData(Object internalData);
}
