/*
 * Lets a JTable edit a cell through an EntryListPanel. The cell's value is written into the
 * panel's text field, and that field's text is returned as the edited value. The editor keeps its
 * own list of CellEditorListener objects. Escape and Enter in the field call cancelCellEditing and
 * stopCellEditing, which tell those listeners to end editing.
 */
package common;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * This class is a table cell editor that puts a custom EntryListPanel into a table cell.
 */
public class EntryListTableCellEditor implements TableCellEditor{
  
  class EditKeyListener implements KeyListener {
    
    public void keyTyped(KeyEvent e) {
    }
    
    public void keyPressed(KeyEvent e) {
    }
    
    public void keyReleased(KeyEvent ke) {
      int keyCode = ke.getKeyCode();
      if (keyCode == KeyEvent.VK_ESCAPE){
        cancelCellEditing();
        // Consumed so that the Escape press is not also handled elsewhere.
        ke.consume();
      }
      if (keyCode == KeyEvent.VK_ENTER){
        stopCellEditing();
      }
    }
  }
  
  public final static int numClicks = 2;
  
  protected EntryListPanel entryListPanel;
  protected Vector listeners;
  protected JTable editingTable;
  protected int editingRow;
  protected int editingColumn;
  
  public EntryListTableCellEditor(EntryListPanel entryListPanel){
    this.entryListPanel = entryListPanel;
    entryListPanel.getEntryField().addKeyListener(new EditKeyListener());
    listeners = new Vector();
  }
  
  public Object getCellEditorValue(){
    return entryListPanel.getText();
  }
  
  /**
   * Edit on a double click, or when no event is given.
   */
  public boolean isCellEditable(EventObject e){
    // Editing starts only for a null event, as from a direct editCellAt call, or for a mouse event
    // with at least numClicks clicks; key events never start it.
    boolean returnValue = false;
    if(e == null){
      returnValue = true;
    }else{
      if(e instanceof MouseEvent){
        if(((MouseEvent)e).getClickCount() >= numClicks){
          returnValue = true;
        }
      }
    }
    return returnValue;
  }
  
  public boolean shouldSelectCell(EventObject e){
    entryListPanel.getEntryField().requestFocus();
    return true;
  }
  
  public boolean stopCellEditing(){
    ChangeEvent evt = new ChangeEvent(this);
    // Listeners are called from last to first, so one that removes itself during the callback does
    // not shift the ones not yet called. Stopping always succeeds, and the text is not checked.
    for(int i=listeners.size()-1;i>=0;i--)
      ((CellEditorListener)listeners.elementAt(i)).editingStopped(evt);
    
    return true;
    
  }
  
  public void cancelCellEditing(){
    ChangeEvent evt = new ChangeEvent(this);
    for(int i=listeners.size()-1;i>=0;i--)
      ((CellEditorListener)listeners.elementAt(i)).editingCanceled(evt);

    return;
  }
  
  /**
   * Returns the entry list panel loaded with the cell's value.
   */
  public Component getTableCellEditorComponent( JTable table,
  Object value, boolean isSelected, int row, int column){
    
    editingRow = row;
    editingColumn = column;
    editingTable = table;
    // A null cell value throws at toString.
    entryListPanel.setText(value.toString());
    return entryListPanel;
  }
  
  public void addCellEditorListener(CellEditorListener l){
    listeners.addElement(l);
  }
  
  public void removeCellEditorListener(CellEditorListener l){
    listeners.removeElement(l);
  }
  
}
