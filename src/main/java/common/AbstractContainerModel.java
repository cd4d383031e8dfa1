/*
 * Keeps a full array of column descriptors and derives from it the subset and order shown in a
 * Swing table, then answers the TableModel column questions from that derived array. The
 * constructors, setColumnMap and setColumns all funnel through setBasicColumnMap, which rebuilds
 * displayColumns from columns and an optional index map. Column class, name, width, editability
 * and cell editor are each read from the display column at the asked index. Row data is left to
 * subclasses.
 */
package common;

import java.awt.FontMetrics;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

public abstract class AbstractContainerModel extends AbstractTableModel {
  /**
   * Columns actually shown, in display order; every column index a table passes in counts into
   * this array, not into columns.
   */
  protected ContainerColumn[] displayColumns;
  protected ContainerColumn[] columns;
  protected int columnSize;
  /**
   * Last map accepted by setBasicColumnMap, kept so setColumns can reapply it; left unchanged when
   * a map is null or longer than columns.
   */
  protected int[] columnMap;
  //----------------------------------------------------------------------------
  public AbstractContainerModel() {
  }
  //----------------------------------------------------------------------------
  /**
   * Constructor for AbstractContainerModel.
   */
  public AbstractContainerModel(ContainerColumn[] cols) {
 	this(cols, null);
  }
  //----------------------------------------------------------------------------
  /**
   * Constructor for AbstractContainerModel.
   */
  public AbstractContainerModel(ContainerColumn[] cols, int[] map) {
 	super();
 	columns = cols;
    setBasicColumnMap(map);
  }
  //----------------------------------------------------------------------------
  public void setDisplayColumns(ContainerColumn[] newCols) {
	  displayColumns = newCols;
  }
 //----------------------------------------------------------------------------
 public void setColumnMap(int[] newMap) {
   setBasicColumnMap(newMap);
   // Lets a JTable listening to this model rebuild its columns from the new map.
   fireTableStructureChanged();   // Fires event that the table structure
   										// has changed.
 }
  //----------------------------------------------------------------------------
  public ContainerColumn[] getColumns() {
 	return columns;
  }
  //----------------------------------------------------------------------------
  public ContainerColumn[] getDisplayColumns() {
 	return displayColumns;
  }
  //============================================================================
  // Required by TableModel:
  //============================================================================
  /**
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */
  public Class getColumnClass(int columnIndex) {
    
    // An index past the end reports the last display column's class instead of failing.
    if (displayColumns.length > columnIndex)
      return displayColumns[columnIndex].getColumnClass();
    else
      return displayColumns[displayColumns.length -1].getColumnClass(); 
  }
  //----------------------------------------------------------------------------
  public String getColumnName(int index) {
    if (displayColumns.length > index)
      return displayColumns[index].getColumnName();
    else
      return "";
  }
  //----------------------------------------------------------------------------
  public int getColumnWidth(int column, FontMetrics fm) {
    if (displayColumns.length > column) {
      return displayColumns[column].getColumnWidth(fm);
    } else {
      return 0;
    }
  }
  //----------------------------------------------------------------------------
  public int getColumnCount() {
    return displayColumns.length;
  }
  //----------------------------------------------------------------------------
  public void setColumns(ContainerColumn[] cols) 
  {
    columns=cols;
    // Reapplies the stored map to the new array, so each stored index must still be below the new
    // columns length.
    setBasicColumnMap(columnMap);
  }
  private void setBasicColumnMap(int[] map) {
    
    
    if (map != null) 
    {

      // A map with more entries than there are columns is ignored and all columns are shown; with
      // 4 columns, map {0,1,2,3,1} shows all 4.
      if (map.length > columns.length)
        displayColumns = columns;
      else {
         // Example: columns of length 4 and map {2, 0} give displayColumns {columns[2],
         // columns[0]}, so getColumnCount returns 2.
         displayColumns = new ContainerColumn[map.length];
         for (int i = 0; i < displayColumns.length; i++) {
  	         displayColumns[i] = columns[map[i]];
         }
         columnMap = map;
      }	    	
    }
    else
    {
      displayColumns=columns;
    }
  }
  //----------------------------------------------------------------------------
  public boolean isCellEditable(int row, int col) {
    // Out-of-range or absent columns read as not editable.
    if ((displayColumns != null) && (displayColumns.length > col))
      return displayColumns[col].isColumnEditable();
    else
      return false;  // No column to ask, so don't allow editing.
  }
  //----------------------------------------------------------------------------
	// Return a cell editor for the column indicated by the column number
	public TableCellEditor getCellEditorForColumn(int column) {
    	        if (displayColumns != null) {
	  	        return displayColumns[column].getCellEditorForColumn();
        	} else {
          	  return null;
        	}
	}
  //----------------------------------------------------------------------------
}
