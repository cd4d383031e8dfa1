package common;

import java.util.Vector;

/*

	This model makes a copy of the vector passed to the constructor.

*/



public class ObjectDataContainerModel extends AbstractContainerModel
   implements ObjectDataContainerModelInterface
{
   //
   //	The vector of objects
   //
   private Vector objects;
   //
   //	A place to cache the data to make the interface faster.
   //
   private Vector cache;
   //
   //	An object to use as the scope for the getData and setData methods.
   //
   private Object scope;

   //
   //	The constructors
   //
   public ObjectDataContainerModel(Vector dataObjects, ContainerColumn[] displayColumns,  int[] axesMap)
   {
      super(displayColumns, axesMap);
      //
      //	Make a copy of the passed in vector.
      //
      setup(dataObjects);
   }
   public ObjectDataContainerModel(Vector dataObjects, ContainerColumn[] displayColumns)
   {
      super(displayColumns);
      //
      //	Make a copy of the passed in vector.
      //
      setup(dataObjects);
   }
   //
   //	Sets the scope object
   //
   public void setScope(Object newScope)
   {
      scope = newScope;
   }
   //
   //	Returns the current scope object
   //
   public Object getScope()
   {
      return scope;
   }
   //
   //	Returns the row count of the table
   //
   public int getRowCount()
   {    
      // The row count comes from the objects; the cache is kept the same length.
      return objects.size();    
   }
   /*
    	This method returns the value stored at the cell specified by the
    	row and column parameters.

		If the value is not in the cache than the cache row will be filled.
   */

   public Object getValueAt(int row, int column)
   {    
      //
      //	If its empty cache the value.
      //
      if (row < cache.size() && row < objects.size())
      {
	 // A cache row stays null until it is first read. Then the whole row is filled by a single
	 // getData call.
	 if (cache.elementAt(row) == null)
	 {
	    Object[] nuRow = new Object[columns.length];
	    ((ObjectDataInterface)objects.elementAt(row)).getData(nuRow, scope);
	    cache.setElementAt(nuRow, row);
	 }
	 //
	 //	Grab the value from the cache and return it.
	 //
	 if (columnMap == null)
	 {
	    return  (((Object[])cache.elementAt(row)).length > column
	       ? ((Object[])cache.elementAt(row))[column] : "");
	 }
	 else if(columnMap.length > column)
	 {
	    return (((Object[])cache.elementAt(row)).length > columnMap[column]
	       ? ((Object[])cache.elementAt(row))[columnMap[column]] : "");
	 }
	 else
	 {
	    return "";
	 }
      }

      return "";    
   }
   //
   //	Sets the value in the cache and calls the objects setData method.
   //
   public void setValueAt(Object value, int row, int column)
   {
      super.setValueAt(value, row, column);
      //
      //	Map the display column to the data column, as getValueAt does.
      //
      if (columnMap != null)
	 column = columnMap[column];
      //
      //	Set the value in the cache
      //
      Object[] cacheRow = (Object[])cache.elementAt(row);

      // Only a row that is already cached is updated; an uncached row is fetched fresh from the
      // object on its next read.
      if (cacheRow != null)
	 cacheRow[column] = value;
      //
      //	Set the value in the object.
      //
      ((ObjectDataInterface)objects.elementAt(row)).setData(value, column);
   }

   public void add(ObjectDataInterface objectToAdd)
   {
      // The new row's index equals the old size. Example: with 3 objects, row 3 is reported as
      // inserted.
      int currentLastRowIndex = objects.size() - 1;

      objects.addElement(objectToAdd);
      cache.addElement(null);

      fireTableRowsInserted(currentLastRowIndex + 1, currentLastRowIndex + 1);
   }

   public void remove(ObjectDataInterface objectToRemove)
   {
      int rowToRemove = objects.indexOf(objectToRemove);

      if (rowToRemove != -1)
      {
	 objects.removeElementAt(rowToRemove);
	 // The cache entry is removed at the same index, so the cache stays parallel to the objects.
	 cache.removeElementAt(rowToRemove);
	 fireTableRowsDeleted(rowToRemove, rowToRemove);
      }
   }

   public ObjectDataInterface getObjectAt(int rowNumber)
   {
      if (rowNumber < objects.size())
      {
	 return (ObjectDataInterface)objects.elementAt(rowNumber);
      }

      return null;
   }

   public Vector getObjects()
   {
      return objects;
   }

   /**
       Replaces the vector of objects with the passed in vector.
   **/

   public void replaceData(Vector newData)
   {
      // The passed vector itself is kept, not copied as the constructor does, so later changes the
      // caller makes to it show up in the model.
      objects = newData;

      recreateCache();
      fireTableDataChanged();
   }

   private void setup(Vector dataObjects)
   {
      int totalRows = dataObjects.size();
      //
      //	Make a copy of the passed in vector.
      //
      objects = new Vector(totalRows);
      for (int i = 0; i < totalRows; i++)
      {
	 objects.addElement(dataObjects.elementAt(i));
      }
      //
      //	Check to see if we need to set the display columns
      //
      if (getDisplayColumns() == null)
	    setDisplayColumns(displayColumns);
      //
      //	Resize the cache
      //
      recreateCache();
   }

   private void recreateCache()
   {
      cache = new Vector(objects.size());

      for (int i = objects.size(); i > 0; i--)
      {
	 cache.addElement(null);
      }
   }

   public void fireTableCellUpdated(int row, int column)
   {
      // Dropping the whole cached row makes the next read fetch every column again from the
      // object.
      cache.setElementAt(null, row);
      super.fireTableCellUpdated(row, column);
   }

   public void fireTableDataChanged()
   {
      // Every cached row is discarded, because row positions may have changed.
      recreateCache();
      super.fireTableDataChanged();
   }
}
