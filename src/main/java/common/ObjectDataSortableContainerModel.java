/*
 * Wraps an ObjectDataContainerModel in a BasicContainerSorter so object rows can be shown sorted.
 * Most methods delegate to the wrapped model; row lookups first translate a view row to a model
 * row through the sorter's index table.
 */
package common;

import java.util.Vector;

public class ObjectDataSortableContainerModel 
   extends BasicContainerSorter 
   implements ObjectDataContainerModelInterface {

    public ObjectDataSortableContainerModel(
        Vector objects, 
        ContainerColumn[] columns) {
        setModel(new ObjectDataContainerModel(objects, columns));
    }

    public ObjectDataSortableContainerModel(
        Vector objects, 
        ContainerColumn[] columns,
        int[] axesMap) {
        setModel(new ObjectDataContainerModel(objects, columns, axesMap));
    }

    public void setScope(Object obj) {
        ((ObjectDataContainerModel) getModel()).setScope(obj);
    }
    
    public Object getScope() {
        return((ObjectDataContainerModel) getModel()).getScope();
    }
    
    /**
     * Returns null for an empty table or a row past the end; otherwise, if sorting put model row 3
     * at view row 0, row 0 returns the object of model row 3.
     */
    public ObjectDataInterface getObjectAt(int row) {
        if (indexes.length == 0) {
            return null;
        }
	    if (row < indexes.length) {
	        return((ObjectDataContainerModel) getModel()).getObjectAt(
		    getTrueRowIndex(row));
	    }
        return null;
    }
    
    public void replaceData(Vector data) {
        ((ObjectDataContainerModel) getModel()).replaceData(data);
        // Indexes are rebuilt before any re-sort because the new data may have a different row
        // count.
        reallocateIndexes();

        // -1 means no column has been sorted; otherwise the last sort is reapplied with its
        // direction.
        if (lastColumnSorted != -1) {
            sortByColumn(lastColumnSorted, ascending);
        }
        else {
            fireTableDataChanged();
        }

    }

    public Vector getObjects() {
        return((ObjectDataContainerModel) getModel()).getObjects();
    }
    
    public void add(ObjectDataInterface object) {
        ((ObjectDataContainerModel) getModel()).add(object);
    }
   
    public void remove(ObjectDataInterface oda) {
        ((ObjectDataContainerModel) getModel()).remove(oda);
    }

}
