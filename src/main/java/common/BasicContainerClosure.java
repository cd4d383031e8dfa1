package common;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableColumnModel;

    /**
     * A mouse adapter class to listen to mouse events on the table header.  As mouse
     * events are fired, notify sort wrapper class to resort the underlying data.
     */
  final class BasicContainerClosure extends MouseInputAdapter
  {
    private final BasicContainer container;
    /**
     * Counts mouseDragged events since the last release; more than 2 is treated as a move or
     * resize, and 2 or fewer as a click.
     */
    private int dragCount;
       
    /**
     * Constructor - BasicContainerClosure
     * @param container
     */
    BasicContainerClosure(BasicContainer container)
    {
      this.container = container;
    }
          
          /**
           * mouseDragged
           * @param e
           */
    public void mouseDragged(MouseEvent e)
    {
      //if >2, a drag has occured ...
      dragCount++;
    }
           
    
    /**
     * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
     */
    public void mouseReleased(MouseEvent e)
    {
      // implement persisting column info
      
      // If the column has been dragged around or it's width has been changed,
      // let's save it's order and width in an array.  The array of column positions
      // will contain the model column number that each view column refers to.
      // for example, the array would contain the following int information:  
      // 1 5 2 0 3 4 
      // This would tell us that the first column in the view is index number 1
      // of the column model.  The second column in the view is the column with 
      // index 5 of the column model ....

      if(dragCount > 2 && container.profileKey.length() > 0)
      {
        // Each entry pairs a view position with its model column index and current width; it is
        // saved only when profileKey is non-empty.
        ColumnSizeInfo colWidths[] = new ColumnSizeInfo[container.getColumnCount()];
        for(int i = 0; i < container.getColumnCount(); i++)
        {
          int columnModelIndex = container.convertColumnIndexToModel(i);
          colWidths[i] = new ColumnSizeInfo(columnModelIndex, 
                     container.getColumnModel().getColumn(i).getWidth());
        }
        
        GenericObjectVectorSettings.getSingleInstance().put(
           container.getProfileKey(), GenericObjectVectorSettings.COLUMN_SIZE, 
           colWidths );
           
        // Reset counter
        dragCount = 0;
        
      }
      else if(container.getModel() instanceof SortableContainerModelInterface)
      {
        // implement sorting ascending and desc
        if(dragCount <= 2)
        {
          // A click while a cell is being edited only ends the edit and does not sort. A drag with
          // an empty profile key reaches this branch too, but only resets the counter.
          if (container.isEditing())
          {
            container.getCellEditor().stopCellEditing();
            dragCount = 0;
            return;
          }

          
          TableColumnModel columnModel = container.getColumnModel();
          // -1 when the click falls outside any column; the check below then skips the sort.
          int viewColumn = columnModel.getColumnIndexAtX(e.getX());
          int column = container.convertColumnIndexToModel(viewColumn);

          if (column != -1) 
          {
    
            // Saved before the sort reorders rows and restored after it.
            int[] saveSelectedRows = container.saveSelections();
    
            SortableContainerModelInterface model = (SortableContainerModelInterface)container.getModel();
            // Clicking the same column again cycles sortState 1, 2, 0, 1; a different column
            // always starts at 1.
            if (container.lastColumnSorted == column) {
              if (container.sortState==0)
                container.sortState = 1;
              else if (container.sortState==1)
                container.sortState = 2;
              else
                container.sortState = 0;
          
            }
            else
              container.sortState = 1;
        
            model.sortByColumn(column, container.sortState);
            container.lastColumnSorted = column;
          
            container.reSelect(saveSelectedRows);
          
            container.getTableHeader().repaint();

          }     // column nunber valid, else we're hitting inside a column boundry
        }

        // Reset counter
        dragCount = 0;
      }
    }
  }
