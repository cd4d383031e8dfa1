/*
 * Plugs navigator tree nodes into the tree side of a slosh bucket. The base class calls the
 * protected hooks here to walk children, test leaves and population, and add or remove nodes.
 * Adding and removing work by editing the parent node's object list from getObjects(this), using
 * models rather than nodes. An item takes three forms: a NavigatorTreeNode outside, a TreePath
 * inside the tree, and a SloshBucketObject as stored data. The conversion methods map between
 * these forms.
 */
package common;

import com.ibm.db2.tools.common.SloshBucketAbstractTree;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import navigator.NavigatorTreeNode;

public class SloshBucketTree extends SloshBucketAbstractTree implements Retryable
{
  public SloshBucketTree(String uniqueIdentifier)
  {
    super(uniqueIdentifier);
  }

  public boolean retry(CommonContext commonContext)
  {
    // Hands the retry to RetryHandler with a null first argument and returns its result as is.
    return RetryHandler.handleRetry(null, commonContext);
  }

  public Vector getAllTreeItems()
  {
    // Temporarily turns leaf sloshing on for the leaf-path query below, then restores the caller's
    // setting before returning.
    boolean oldLeafsInBucket = getSloshLeafs();
    setSloshLeafs(true);
    // Starts at the root so the whole model is covered; each leaf path's last component becomes
    // one element of the result.
    TreePath paths[] = getLeafsPathsAtPath(new TreePath(treeModel.getRoot()));
    Vector allObjects = new Vector(paths.length);

    for (int i = 0; i < paths.length; i++)
      allObjects.addElement(paths[i].getLastPathComponent());

    setSloshLeafs(oldLeafsInBucket);

    return allObjects;
  }

  public void setTree(JTree tree)
  {
    tree.setRootVisible(false); // hide root node of tree
    tree.setShowsRootHandles(true); // still show expansion handles

    super.setTree(tree);
  }

  protected void removeUnwantedChildren(TreePath objectPathToExpand, Object addedObject, TreePath rootPath)
  {
    // get new child
    TreePath newChildPathToExpand = objectPathToExpand.pathByAddingChild(addedObject);
    // Looks up the node the insert produced under the expanded path; nothing is trimmed when it
    // isn't found.
    Object newChild = findNewChild(objectPathToExpand, newChildPathToExpand);

    if (newChild != null)
    {
      // Trimming is skipped when the added object is the root path's own node, or when the new
      // child is already populated.
      if ((addedObject != rootPath.getLastPathComponent())      &&
          ! isPopulated((NavigatorTreeNode)newChild) )
      {
        // remove all children of an unpopulated new child
        int numberOfChildren = treeModel.getChildCount(newChild);
        // Children are collected first and removed in a second loop, so the removal loop never
        // reads by index from a list it is changing.
        Object[] children = new Object[numberOfChildren];

        for (int i = 0; i < numberOfChildren; i++)
          children[i] = getChildAt(newChild, i);

        for (int i = 0; i < numberOfChildren; i++)
          removeChild(objectPathToExpand.pathByAddingChild(newChild).pathByAddingChild(children[i]));
      }
    }
  }

  protected void insertObject(TreePath treePath, Object objectToInsert, int atIndex, TreePath rootPath)
  {
    // A negative index appends to the parent's object list; otherwise the model is inserted at
    // that position.
    if (atIndex < 0)
      ((NavigatorTreeNode)treePath.getLastPathComponent()).getObjects(this).add(((NavigatorTreeNode)objectToInsert).getModel());
    else
      ((NavigatorTreeNode)treePath.getLastPathComponent()).getObjects(this).insert(((NavigatorTreeNode)objectToInsert).getModel(), atIndex);

    removeUnwantedChildren(treePath, objectToInsert, rootPath);
  }

  protected void removeChild(TreePath pathToRemove)
  {
    // Removes by model from the parent's object list, so the path needs at least a parent and a
    // child component.
    TreePath pathParent = pathToRemove.getParentPath();

    ((NavigatorTreeNode)pathParent.getLastPathComponent()).getObjects(this).remove(
      (ObjectDataInterface)((NavigatorTreeNode)pathToRemove.getLastPathComponent()).getModel());
  }

  protected Object getChildAt(Object nodeObject, int childIndex)
  {
    return ((NavigatorTreeNode)nodeObject).getChild(childIndex);
  }

  protected Object getParent(Object nodeObject)
  {
    return ((NavigatorTreeNode)nodeObject).getParent();
  }

  protected boolean isLeaf(Object nodeObject)
  {
    return ((NavigatorTreeNode)nodeObject).isLeaf();
  }

  protected void populate(TreePath pathToPopulate)
  {
  }

  protected boolean isPopulated(Object nodeObject)
  {
    return ((NavigatorTreeNode)nodeObject).isPopulated();
  }

  protected boolean areTheSameObjects(Object firstObject, Object secondObject)
  {
    // Both arguments must be TreePaths; only their last nodes are compared, with no full-name
    // fallback, unlike the table.
    NavigatorTreeNode fNavigatorTreeNode = (NavigatorTreeNode)((TreePath)firstObject).getLastPathComponent();
    NavigatorTreeNode sNavigatorTreeNode = (NavigatorTreeNode)((TreePath)secondObject).getLastPathComponent();

    return fNavigatorTreeNode.wrapsTheSameDBObject(sNavigatorTreeNode);
  }

  // ======================================
  // --------- conversion methods ---------
  // ======================================

  protected Object getExternalData(TreePath internalData)
  {
    return internalData.getLastPathComponent();
  }

  /**
   * Rebuilds the root-first path by walking parents, in the same way as SloshBucketObject's node
   * constructor.
   */
  protected TreePath getFromExternalData(Object externalData)
  {
    NavigatorTreeNode thisNode = (NavigatorTreeNode)externalData;
    Vector treePath = new Vector();

    while (thisNode != null)
    {
      treePath.insertElementAt(thisNode, 0);
      thisNode = thisNode.getParent();
    }

    NavigatorTreeNode[] nodes = new NavigatorTreeNode[treePath.size()];
    treePath.copyInto(nodes);

    return new TreePath(nodes);
  }

  protected Object getInternalData(TreePath externalData)
  {
    // Stored data is a SloshBucketObject holding this path, and getFromInternalData returns that
    // same path.
    return new SloshBucketObject(externalData);
  }

  protected TreePath getFromInternalData(Object internalData)
  {
    return ((SloshBucketObject)internalData).getPath();
  }
}
