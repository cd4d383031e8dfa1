package common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Shows the container, single select or multi select popup menu of a table,
 * depending on where the table is right-clicked and what is selected.
 */
public class TablePopupListener extends MouseAdapter {

	private JTable table;
	private JPopupMenu containerPopup;
	private JPopupMenu singleSelectItemPopup;
	private JPopupMenu multiSelectItemPopup;

	public TablePopupListener(JTable table,
		JPopupMenu containerPopup, 
		JPopupMenu singleSelectItemPopup, 
		JPopupMenu multiSelectItemPopup) {
		this.table                 = table;
		this.containerPopup        = containerPopup;
		this.singleSelectItemPopup = singleSelectItemPopup;
		this.multiSelectItemPopup  = multiSelectItemPopup;
	}
	
	public TablePopupListener(JTable table, JPopupMenu containerPopup, JPopupMenu itemPopup) {
		this(table, containerPopup, itemPopup, itemPopup);
	}

	public void mouseClicked(MouseEvent e) {
		doPopup(e);
	}

	public void mousePressed(MouseEvent e) {
		doPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
		doPopup(e);
	}
 
	private void doPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			// Before displaying the popup menu,
			// ensure that what is selected when the menu items are
			// displayed reflects what is right-clicked on.
			int row = table.rowAtPoint(e.getPoint());
			if (row != -1) {
				if (!table.isRowSelected(row)) {
					// The row right-clicked on was not already selected.
					// Select it now as the only row.
					table.setRowSelectionInterval(row, row);
					if (singleSelectItemPopup != null) {
						// Trigger popup menu
						singleSelectItemPopup.show(e.getComponent(),
																			 e.getX(), e.getY());
					}
				}
				else {
					// The row was already selected.  What was selected when
					// right-click occurred?
					int[] rows = table.getSelectedRows();

					if (rows.length > 1) {
						// Multiple rows were selected.
						if (multiSelectItemPopup != null) {
							// Trigger popup menu
							multiSelectItemPopup.show(e.getComponent(),
																				e.getX(), e.getY());
						}
					}
					else {
						// Single row selected
						if (singleSelectItemPopup != null) {
							singleSelectItemPopup.show(e.getComponent(),
																				 e.getX(), e.getY());
						}
					}
				}
			}
			else {
				// Not right-clicked on an item.
				// Display the container popup menu.
				if (containerPopup != null) {
					// Trigger popup menu
					containerPopup.show(e.getComponent(),
																			 e.getX(), e.getY());
				}
			}
		}
	}
}
