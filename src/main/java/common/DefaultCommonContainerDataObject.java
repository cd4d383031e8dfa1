/*
 * Stores one row of column values as an ordered list of value-and-type-tag pairs, where a column's
 * index is its position in the list. The addDataToObject overloads append, so columns must be
 * added in order, and the replaceDataAtColumn overloads change an existing column in place.
 * getData copies every column into a caller's array, passing String, Boolean and Integer values
 * through as they are. For an ImageIcon column it instead stores the icon on this object and puts
 * the object itself in that slot. The name and icon are plain fields kept beside the column list.
 */
package common;

import java.util.Observable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

// this is a default data object that holds typed column data for a
// container, make sure you set the name and icon
public class DefaultCommonContainerDataObject extends Observable implements ObjectDataInterface, ObjectNameInterface
{
  /**
   * Each element is a DataObjectAndType; element i holds column i.
   */
  private Vector vectorData;
  /**
   * Defaults to an empty string, so getName returns "" until setName is called.
   */
  private String name = "";
  /**
   * Set either by setIcon or by getData when it meets an ImageIcon column.
   */
  private ImageIcon icon;

  public DefaultCommonContainerDataObject()
  {
    vectorData = new Vector();
  }

  public void addDataToObject(String data)
  {
    // The tag "String" must match the literal that getData compares against, or the column is
    // skipped there.
    DataObjectAndType rowData = new DataObjectAndType(data, "String");
    vectorData.addElement(rowData);
  }

  public void addDataToObject(boolean data)
  {
    Boolean boolData = new Boolean(data);
    DataObjectAndType rowData = new DataObjectAndType(boolData, "Boolean");
    vectorData.addElement(rowData);
  }

  public void addDataToObject(int data)
  {
    Integer integerData = new Integer(data);
    DataObjectAndType rowData = new DataObjectAndType(integerData, "Integer");

    vectorData.addElement(rowData);
  }

  public void addDataToObject(ImageIcon data)
  {
    DataObjectAndType rowData = new DataObjectAndType(data, "ImageIcon");

    vectorData.addElement(rowData);
  }

  public void replaceDataAtColumn(String data, int column)
  {
    // elementAt throws ArrayIndexOutOfBoundsException unless column is below the number of values
    // added, so a replace can never grow the row.
    DataObjectAndType currData = (DataObjectAndType) vectorData.elementAt(column);

    currData.setObjectData(data, "String");
    // The pair was changed in place, so this stores the same reference back at the same index.
    vectorData.setElementAt(currData, column);
  }

  public void replaceDataAtColumn(boolean data, int column)
  {
    Boolean boolData = new Boolean(data);
    DataObjectAndType currData = (DataObjectAndType) vectorData.elementAt(column);

    currData.setObjectData(boolData, "Boolean");
    vectorData.setElementAt(currData, column);
  }

  public void replaceDataAtColumn(int data, int column)
  {
    Integer integerData = new Integer(data);
    DataObjectAndType currData = (DataObjectAndType) vectorData.elementAt(column);

    currData.setObjectData(integerData, "Integer");
    vectorData.setElementAt(currData, column);
  }

  public void replaceDataAtColumn(ImageIcon data, int column)
  {
    DataObjectAndType currData = (DataObjectAndType) vectorData.elementAt(column);

    currData.setObjectData(data, "ImageIcon");
    vectorData.setElementAt(currData, column);
  }

  /**
   * Returns the stored value as it is; unlike getData, this never changes the icon.
   */
  public Object getElementAtColumn(int column)
  {
    DataObjectAndType currData = (DataObjectAndType) vectorData.elementAt(column);

    return currData.getObjectData();
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public Icon getIcon()
  {
    return icon;
  }

  public void setIcon(ImageIcon icon)
  {
    this.icon = icon;
  }

  public ContainerColumn[] getColumns(Object columns)
  {
    return null;
  }

  public ObjectAction[] getActions()
  {
    return null;
  }

  public String getFullName()
  {
    return null;
  }

  public void setData(Object data, int column)
  {
  }

  /**
   * data must be at least as long as the column list, or the loop throws
   * ArrayIndexOutOfBoundsException.
   */
  public void getData(Object[] data, Object columns)
  {
    // convert to types
    for (int i = 0; i < vectorData.size(); i++)
    {
      DataObjectAndType currData = (DataObjectAndType) vectorData.elementAt(i);

      // A pair whose tag is none of the four literals leaves data[i] as it was.
      if (currData.getObjectType().equals("String"))
      {
        data[i] = (String) currData.getObjectData();
      }
      else if (currData.getObjectType().equals("Boolean"))
      {
        data[i] = (Boolean) currData.getObjectData();
      }
      else if (currData.getObjectType().equals("Integer"))
      {
        data[i] = (Integer) currData.getObjectData();
      }
      else if (currData.getObjectType().equals("ImageIcon"))
      {
        // For a row ("abc", icon), data[0] becomes "abc" and data[1] becomes this object, whose
        // getIcon then returns that icon.
        setIcon((ImageIcon) currData.getObjectData());
        data[i] = this;
      }
    }
  }
}
