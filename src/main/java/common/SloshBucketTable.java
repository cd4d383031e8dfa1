/*
 * Adapts a CommonContainer table as the table side of a slosh bucket, whose base class drives
 * adding, inserting, removing, selecting and reordering rows through the protected hooks here.
 * Rows live in a GenericObjectVector that this table observes. Any change the vector reports, and
 * each add, insert or remove done here, ends in notifyListeners. The public constructors differ
 * only in how the container, label and option bits are chosen, and all funnel into the protected
 * constructor. That constructor registers the selection, mouse and vector listeners, and shutdown
 * removes them again before the base shutdown.
 */
package common;

import com.ibm.db2.tools.common.SloshBucketAbstractTable;
import com.ibm.db2.tools.common.SloshBucketOrderInterface;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JPanel;

import navigator.NavigatorTreeNode;

public class SloshBucketTable extends SloshBucketAbstractTable implements Observer
{
  /**
   * Row store behind the container; insertRow and the move methods change it directly, and its
   * observer notifications arrive in update.
   */
  protected GenericObjectVector containerVector;

  public SloshBucketTable(GenericObjectVector containerVector,
                          ContainerColumn[] columns,
                          String uniqueIdentifier, boolean addToEndOfTable)
  {
    // Delegates with a new empty container and no button panel or order interface, mapping the
    // boolean to option bits 3 or 0. The container is then filled from this.containerVector, which
    // the delegated constructor has already set, using the vector's profile name as the label.
    this(containerVector,
         new CommonContainer(null, false, true, ""),
         uniqueIdentifier,
         null,
         addToEndOfTable ? 3 : 0,
         null);

    ((CommonContainer)container).updateContainer(this.containerVector,
                                                 columns,
                                                 containerVector.getProfileName());
  }

  public SloshBucketTable(GenericObjectVector containerVector,
                          ContainerColumn[] columns,
                          String friendlyName, String uniqueIdentifier,
                          boolean addToEndOfTable)
  {
    // Same as the previous constructor, except the caller supplies the label instead of the
    // vector's profile name.
    this(containerVector,
         new CommonContainer(null, false, true, ""),
         uniqueIdentifier,
         null,
         addToEndOfTable ? 3 : 0,
         null);

    ((CommonContainer)container).updateContainer(this.containerVector, columns, friendlyName);
  }

  public SloshBucketTable(GenericObjectVector containerVector,
                          ContainerColumn[] columns,
                          String friendlyName, String uniqueIdentifier,
                          JPanel buttonPanel, int optionBitField)
  {
    // Passes the caller's option bits straight through, unlike the boolean overloads.
    this(containerVector, new CommonContainer(null, false, true, ""), uniqueIdentifier, buttonPanel, optionBitField, null);

    ((CommonContainer)container).updateContainer(this.containerVector, columns, friendlyName);
  }

  public SloshBucketTable(GenericObjectVector containerVector,
                          CommonContainer container,
                          String uniqueIdentifier, boolean addRowsToEndOfTable)
  {
    this(containerVector,
         container,
         uniqueIdentifier,
         null,
         addRowsToEndOfTable ? 3 : 0,
         null);
  }

  public SloshBucketTable(GenericObjectVector containerVector,
                          CommonContainer container,
                          String uniqueIdentifier,
                          SloshBucketOrderInterface sloshBucketOrderInterface)
  {
    // Always uses option bits 3 and hands the order interface on to the base class.
    this(containerVector,
         container,
         uniqueIdentifier,
         null,
         3,
         sloshBucketOrderInterface);
  }

  protected SloshBucketTable(GenericObjectVector containerVector,
                          CommonContainer container,
                          String uniqueIdentifier, JPanel buttonPanel,
                          int optionBitField,
                          SloshBucketOrderInterface sloshBucketOrderInterface)
  {
    // The base class is built before the vector is stored, so containerVector is still null while
    // super(...) runs.
    super(uniqueIdentifier, container, buttonPanel, optionBitField, sloshBucketOrderInterface);

    // Registers this table for the container's selection and mouse events; shutdown removes both.
    container.addListSelectionListenerToContainer(this);
    container.addMouseListenerToContainer(this);

    this.containerVector = containerVector;
    // From here on, every change the vector reports reaches update, which relays it to listeners.
    this.containerVector.addObserver(this);
  }

  public void update(Observable o, Object arg)
  {
    notifyListeners();
  }

  public void shutdown()
  {
    // remove listeners and allow garbage collection
    ((CommonContainer)container).removeMouseListenerFromContainer(this);
    ((CommonContainer)container).removeListSelectionListenerFromContainer(this);
    // Detaching from the vector stops update calls after shutdown.
    containerVector.deleteObserver(this);

    super.shutdown();
  }

  /**
   * Appends through the container rather than the vector, then refreshes so the view shows the row
   * before listeners are told.
   */
  protected void addRow(Object rowToAdd)
  {
    ((CommonContainer)container).addRowToContainer((ObjectDataInterface)rowToAdd);
    ((CommonContainer)container).refreshContainer();

    notifyListeners();
  }

  protected void insertRow(Object rowToInsert, int index)
  {
    // Inserts into the vector directly, then refreshes the container before notifying listeners.
    containerVector.insertElementAt((ObjectDataInterface)rowToInsert, index);
    ((CommonContainer)container).refreshContainer();

    notifyListeners();
  }

  protected boolean removeRow(Object rowToRemove)
  {
    // Snapshot taken before removal; getAllObjects returns a clone, so this copy does not shrink
    // with the container.
    Vector allOld = getAllObjects();

    ((CommonContainer)container).removeRowFromContainer((ObjectDataInterface)rowToRemove);
    ((CommonContainer)container).refreshContainer();

    notifyListeners();

    // Reports success only if the row count fell; e.g. 5 rows before and 5 after returns false,
    // while 5 before and 4 after returns true.
    if (getAllObjects().size() >= allOld.size())
      return false;
    else
      return true;
  }

  protected void setSelectionInterval(int start, int end)
  {
    ((CommonContainer)container).setSelectionInterval(start, end);
  }

  protected int[] getSelectedIndices()
  {
    return ((CommonContainer)container).getSelectedObjectIndexes();
  }

  protected void clearSelection()
  {
    ((CommonContainer)container).clearSelection();
  }

  protected Vector getSelectedObjects()
  {
    int size = getAllObjects().size();

    ObjectDataInterface[] nodesToMove = ((CommonContainer)container).getSelectedObjects();
    int[] nodesToMoveIndices = ((CommonContainer)container).getSelectedObjectIndexes();
    Vector rc = new Vector();

    // Selected indexes at or past the row count are dropped, together with the object at the same
    // array position; e.g. with size 3 and selected indexes [1, 3], only the object for index 1 is
    // returned.
    for (int i = 0; i < nodesToMoveIndices.length; i++)
    {
      if (nodesToMoveIndices[i] < size)
        rc.addElement(nodesToMove[i]);
    }

    return rc;
  }

  protected Vector getAllObjects()
  {
    // Returns a shallow clone, so callers can change the vector without altering the container's
    // own list.
    return (Vector)((CommonContainer)container).getAllObjects().clone();
  }

  protected void moveElementAtDown(int i)
  {
    containerVector.moveElementAtDown(i);
  }

  protected void moveElementAtUp(int i)
  {
    containerVector.moveElementAtUp(i);
  }

  /**
   * Tries matches in order: identity or equals first. For two SloshBucketObjects it then tries the
   * same wrapped DB object, and last equal trimmed full names; e.g. "SCHEMA.T1 " and "SCHEMA.T1"
   * match. A null on either side never matches.
   */
  protected boolean areTheSameTableObjects(Object firstObject, Object secondObject)
  {
    boolean rc = false;

    if ((firstObject != null) && (secondObject != null))
    {
      if ((firstObject == secondObject) || (firstObject.equals(secondObject)))
        rc = true;
      else
      {
        if ((firstObject instanceof SloshBucketObject) && (secondObject instanceof SloshBucketObject))
        {
          NavigatorTreeNode navigatorTreeNode1 = (NavigatorTreeNode)((SloshBucketObject)firstObject).getPath().getLastPathComponent();
          NavigatorTreeNode navigatorTreeNode2 = (NavigatorTreeNode)((SloshBucketObject)secondObject).getPath().getLastPathComponent();

          if (navigatorTreeNode1.wrapsTheSameDBObject(navigatorTreeNode2))
            rc = true;
          else // check full name match
          {
            ObjectDataInterface objectDataInterface1 = (ObjectDataInterface)firstObject;
            ObjectDataInterface objectDataInterface2 = (ObjectDataInterface)secondObject;

            String fullName1 = objectDataInterface1.getFullName().trim();
            String fullName2 = objectDataInterface2.getFullName().trim();

            if (fullName1.equals(fullName2))
              rc = true;
          }
        }
      }
    }

    return rc;
  }

  /**
   * Rows are stored as given, so these four conversions all return their argument unchanged.
   */
  protected Object getExternalData(Object internalData)
  {
    // pass through
    return internalData;
  }

  protected Object getFromExternalData(Object externalData)
  {
    // pass through
    return externalData;
  }

  protected Object getInternalData(Object externalData)
  {
    // pass through
    return externalData;
  }

  protected Object getFromInternalData(Object internalData)
  {
    // pass through
    return internalData;
  }
}
