/*
 * Wraps a Swing table around an object-backed model so rows can be read, added, replaced,
 * reordered and removed as ObjectDataInterface objects. Most editing methods fetch the model's
 * vector through getObjects, change it, pass it back through replaceData and then set the
 * selection, so the selection is applied after the model has fired its change. Methods cast
 * getModel() to the model types, so they expect an ObjectDataContainerModel, its sortable variant
 * or another ObjectDataContainerModelInterface to be installed. The key and mouse listener methods
 * are all empty.
 */
package common;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

public class ObjectDataContainer extends BasicContainer
                                 implements KeyListener, MouseListener
{
	public ObjectDataContainer(AbstractContainerModel tableModel, String containerID)
	{
		setProfileKey(containerID);
		// Overloads are chosen by declared type, and this argument is declared as
		// AbstractContainerModel, so the ObjectDataContainerModel overload below is not the one
		// bound here.
		setModel(tableModel);
		setupContainer();
	}

	public ObjectDataContainer(AbstractContainerModel tableModel)
	{
		this(tableModel, "");
	}

	public ObjectDataContainer()
	{
		super();
		setupContainer();
	}

	/**
	 * The index is a position in the column model, which is view order, not the model's column
	 * index.
	 */
	public TableColumn getColumn(int axis)
	{   
   	return getColumnModel().getColumn(axis);    
	} 

	private void setupContainer()
	{
	}

	/**
	 * For sortable models this also turns off column selection and adds a listener to the table
	 * header; the plain-model overload below only installs the model.
	 */
	public void setModel(ObjectDataSortableContainerModel tableModel)
	{
		super.setModel(tableModel);
		setColumnSelectionAllowed(false);
		addMouseListenerToHeader();

	}

	public void setModel(ObjectDataContainerModel tableModel)
	{
		super.setModel(tableModel);
	}

	public ObjectDataInterface getObjectAt(int row)
	{
		return ((ObjectDataContainerModelInterface)getModel()).getObjectAt(row);
	}

	public void tableChanged(TableModelEvent e)
	{	
		/*
			If the columns are changing recalculate the columns   
		*/ 

		if (getModel() instanceof ObjectDataContainerModelInterface)
		{		    
			// A null event or a first row of HEADER_ROW marks a structure change, so the column
			// model is rebuilt before JTable handles the event; ordinary row changes keep the
			// existing columns.
			if (e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW)
			{
				setColumnModel(createColumnModel());  
			}
		}

		super.tableChanged(e); 
	}

	public void replaceData(Vector dataObjects)
	{
		// The selection is cleared first so that old row indices are not left selected against the
		// new contents.
		getSelectionModel().clearSelection();

		((ObjectDataContainerModelInterface)getModel()).replaceData(dataObjects);
	}

	public void addRow(ObjectDataInterface newRow)
	{
		// The selected indices are saved before the add and re-applied one by one afterwards, so
		// the same index positions are selected again after the model fires its insert.
		int selectedRowIndexes[] = getSelectedRows();
		int numberSelected = selectedRowIndexes.length;
		int selectedRowIndex;

		if (getModel() instanceof ObjectDataSortableContainerModel)
		{
			((ObjectDataSortableContainerModel)getModel()).add(newRow);
		}
		else
		{
			((ObjectDataContainerModel)getModel()).add(newRow);			
		}

		clearSelection();

		for (int i = 0; i < numberSelected; i++)
		{
			selectedRowIndex = selectedRowIndexes[i];
			addRowSelectionInterval(selectedRowIndex, selectedRowIndex);
		}
	}

	public void chgRow(ObjectDataInterface newRow)
	{
		if (getSelectedRowCount() == 0)
		{
			return;
		}

		// Uses the first selected object, which is the lowest selected row, and finds its position
		// with indexOf, which matches by equals.
		int currentRowIndex = getObjects().indexOf(getSelectedObjects()[0]);

		chgRow(newRow, currentRowIndex);
	}

	public void chgRow(ObjectDataInterface newRow, int currentRowIndex)
	{

		// For ObjectDataContainerModel, getObjects returns the model's own vector, so setElementAt
		// changes it in place; replaceData then rebuilds the row cache and fires a full data
		// change. An index outside 0..size-1 makes Vector throw.
		Vector copy = getObjects();

		if (copy != null)
		{
			copy.setElementAt(newRow, currentRowIndex);

			((ObjectDataContainerModelInterface)getModel()).replaceData(copy);
		}
	}

	public void upRow()
	{
		int originalRowIndex = getSelectedRow();
		Object currentRow = null;
		Object rowAbove = null;
		int newRowIndex = originalRowIndex - 1;

		// Only the lowest selected row moves. Its value is -1 when nothing is selected, so the > 0
		// test skips that case as well as the top row. For example, with row 3 selected, elements
		// 3 and 2 swap and row 2 becomes the only selected row.
		Vector copy = getObjects();

		if (copy != null)
		{
			//
			//	If the top row is selected don't try to go up more.
			//
			if (originalRowIndex > 0)
			{
				//
				//	Get the current row and the row above.
				//
				currentRow = copy.elementAt(originalRowIndex);
				rowAbove = copy.elementAt(newRowIndex);
				//
				//	Update the vector.
				//
				copy.setElementAt(currentRow, newRowIndex);
				copy.setElementAt(rowAbove, originalRowIndex);
				//
				//	Update the model.
				//
				((ObjectDataContainerModelInterface)getModel()).replaceData(copy);
				//
				//	Update the selected row.
				//
				setRowSelectionInterval(newRowIndex, newRowIndex);
			}
		}
	}

	public void downRow()
	{
		int originalRowIndex = getSelectedRow();
		int totalRows = getRowCount();
		Object currentRow = null;
		Object rowBelow = null;
		int newRowIndex = originalRowIndex + 1;

		// The row moves only when one is selected and it is not the last. For example, with 5
		// rows, selecting row 4 does nothing, while selecting row 1 swaps elements 1 and 2 and
		// selects row 2.
		Vector copy = getObjects();

		if (copy != null)
		{
			//
			//	If the bottom row is selected don't try to go down more.
			//
			if ((originalRowIndex != -1) && (originalRowIndex != (totalRows - 1)))
			{
				//
				//	Get the current row and the row below.
				//
				currentRow = copy.elementAt(originalRowIndex);
				rowBelow = copy.elementAt(newRowIndex);
				//
				//	Update the vector.
				//
				copy.setElementAt(currentRow, newRowIndex);
				copy.setElementAt(rowBelow, originalRowIndex);
				//
				//	Update the model.
				//
				((ObjectDataContainerModelInterface)getModel()).replaceData(copy);
				//
				//	Update the selected row.
				//
				setRowSelectionInterval(newRowIndex, newRowIndex);
			}
		}
	}

	public void insertRow(ObjectDataInterface newRow)
	{
		int currentRowIndex = getSelectedRow();
		int totalRows = getRowCount();

		Vector copy = getObjects();

		if (copy != null)
		{
			// With a selection, the new object is inserted at the selected index, so the old
			// object moves down one and the new row is the one selected. Otherwise it is appended,
			// and its index equals the old totalRows. For example, with 4 rows and nothing
			// selected, row 4 is added and selected.
			if ((totalRows > 0) && (currentRowIndex != -1))
			{
				copy.insertElementAt(newRow, currentRowIndex);
			}
			else
			{
				copy.addElement(newRow);
			}

			((ObjectDataContainerModelInterface)getModel()).replaceData(copy);

			if (currentRowIndex == -1)
			{
				setRowSelectionInterval(totalRows, totalRows);
			}
			else
			{
				setRowSelectionInterval(currentRowIndex, currentRowIndex);
			}
		}
	}

	public void removeRow(JButton[] disableOnLastRemoval)
	{
		int[] selectedRowIndexes = getSelectedRows();
		int totalRemoved = selectedRowIndexes.length;

		if (totalRemoved == 0)
		{
			return;
		}

		ObjectDataInterface[] selectedObjects = getSelectedObjects();

		Vector copy = getObjects();

		// Rows are removed by object rather than by index, so the shrinking vector does not shift
		// the remaining targets.
		for (int i = totalRemoved; i > 0; i--)
		{
			copy.removeElement(selectedObjects[i - 1]);
		}

		((ObjectDataContainerModelInterface)getModel()).replaceData(copy);

		int totalDisabledButtons = 0;

		if (disableOnLastRemoval != null)
		{
			totalDisabledButtons = disableOnLastRemoval.length;
		}

		// After a multi-row removal the selection is cleared and every given button is disabled,
		// whether or not rows remain.
		if (totalRemoved > 1)
		{
			clearSelection();

			for (int i = 0; i < totalDisabledButtons; i++)
			{
				disableOnLastRemoval[i].setEnabled(false);
			}

			return;
		}

		// After a single removal, the selection is only fixed when the removed row was the last.
		// For example, removing row 4 of 5 leaves 4 rows, so row 3 is selected; if no rows remain,
		// the buttons are disabled instead.
		int totalRows = getRowCount();
		int rowToSelect = selectedRowIndexes[0];

		if (rowToSelect >= totalRows)
		{
			if (totalRows > 0)
			{
				setRowSelectionInterval(totalRows - 1, totalRows - 1);
			}
			else
			{
				for (int i = 0; i < totalDisabledButtons; i++)
				{
					disableOnLastRemoval[i].setEnabled(false);
				}

				return;
			}
		}
	}

	public void removeRow(JButton button1, JButton button2)
	{
		int totalButtons = 0;

		if (button1 != null)
		{
			totalButtons++;
		}

		if (button2 != null)
		{
			totalButtons++;
		}

		// The non-null buttons are packed without gaps. If only button2 is given, the result is a
		// one-element array holding it; with no buttons it stays null, which the array overload
		// counts as zero buttons.
		JButton[] disableOnLastRemoval = null;

		if (totalButtons > 0)
		{
			int currentIndex = 0;
			disableOnLastRemoval = new JButton[totalButtons];

			if (button1 != null)
			{
				disableOnLastRemoval[currentIndex++] = button1;
			}

			if (button2 != null)
			{
				disableOnLastRemoval[currentIndex] = button2;
			}
		}

		removeRow(disableOnLastRemoval);
	}

	public void removeRow(ObjectDataInterface objectToRemove,
						  JButton button1,
						  JButton button2)
	{
		if (getModel() instanceof ObjectDataSortableContainerModel)
		{
			((ObjectDataSortableContainerModel)getModel()).remove(objectToRemove);
		}
		else
		{
			((ObjectDataContainerModel)getModel()).remove(objectToRemove);
		}

		// The buttons stay enabled while more than one row is still selected, and are disabled
		// otherwise.
		int[] selectedRowIndexes = getSelectedRows();

		if (selectedRowIndexes.length > 1)
		{
			if (button1 != null)
			{
				button1.setEnabled(true);
			}

			if (button2 != null)
			{
				button2.setEnabled(true);
			}

			return;
		}

		if (button1 != null)
		{
			button1.setEnabled(false);
		}

		if (button2 != null)
		{
			button2.setEnabled(false);
		}
	}

	public ObjectDataInterface[] getSelectedObjects()
	{
		int[] selectedRowIndexes = getSelectedRows();
		int totalCurrentlySelected = selectedRowIndexes.length;
		// Returns null rather than an empty array when no row is selected, so callers must check
		// before indexing.
		ObjectDataInterface[] selectedObjects = null;

		if (totalCurrentlySelected > 0)
		{
			selectedObjects = new ObjectDataInterface[totalCurrentlySelected];

			for (int i = 0; i < totalCurrentlySelected; i++)
			{
				selectedObjects[i] = getObjectAt(selectedRowIndexes[i]);
			}
		}

		return selectedObjects;
	}

	public Vector getObjects()
	{
		if (getModel() instanceof ObjectDataSortableContainerModel)
		{
			return ((ObjectDataSortableContainerModel)getModel()).getObjects();
		}

		if (getModel() instanceof ObjectDataContainerModel)
		{
			return ((ObjectDataContainerModel)getModel()).getObjects();
		}

		// Any other model type gets a new empty vector that is not linked to the model.
		return new Vector();
	}

	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
   public void keyPressed(KeyEvent e) {}
   public void mouseEntered(MouseEvent e) {}
   public void mouseExited(MouseEvent e) {}
}
