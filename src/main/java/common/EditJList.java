/*
 * Shows a caller's vector of strings in a JList beneath an extra first row that holds a fixed pool
 * string, and edits rows in place with a single JTextField laid over the chosen row. The list
 * displays vList, a copy of the caller's vector with the extra row at index 0. vOriginalList is
 * the caller's own vector, and it receives every committed change at an index one lower. startEdit
 * is reached by releasing the mouse over the icon column or by pressing Enter on a selected row.
 * endEdit runs on Escape, which discards, or on Enter or focus loss, which commit;
 * iEditingSelection ties the two together.
 */
package common;

import com.ibm.db2.tools.common.CmStringPool;
import com.ibm.db2.tools.common.CmStringPoolValues;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

/**
 * A JList override that shows one extra row at the top.  Clicking
 * the icon area of a row or pressing Enter shows a JTextField
 * for editing that row; text entered on the extra row is added to the list.
 */
public class EditJList extends JList implements CmStringPoolValues{
  
  /**
   * One label is reused for every row and always shows the owner's icon, so the icon column is
   * where MyMouseListener can start an edit.
   */
  static class MyCellRenderer extends JLabel implements ListCellRenderer {
    private EditJList owner;
    Color clrBackground;
    Color clrForeground;
    Color clrSelectedBackground;
    Color clrSelectedForeground;
   
    public MyCellRenderer(EditJList owner) {
      this.owner = owner;
      clrBackground = Color.white;
      clrForeground = Color.black;
      clrSelectedBackground = SystemColor.text;
      clrSelectedForeground = Color.black;
      setOpaque(true);
    }
    
    public Component getListCellRendererComponent(JList lstItems,
      Object element,
      int selIndex,
      boolean fSelected,
      boolean fCellHasFocus) {
      setText((element).toString());
      setIcon(owner.icon);
      if(fSelected)
      {
        setBackground(clrSelectedBackground);
        setForeground(clrSelectedForeground);
      }
      else {
        setBackground(clrBackground);
        setForeground(clrForeground);
      }
      return this;
    }
    
    /**
     * Selected rows keep the list's text colour. The selected background stays SystemColor.text
     * unless that equals the list background, in which case light gray is used, or white when the
     * background is itself light gray.
     */
    public void setColors(Color bkg, Color txt) {
      clrBackground = bkg;
      clrForeground = txt;
      clrSelectedForeground = txt;
      if(clrBackground.equals(clrSelectedBackground)) {
        if(clrBackground.equals(Color.lightGray)){
          clrSelectedBackground = Color.white;
        }
        else{
          clrSelectedBackground = Color.lightGray;
        }
      }
    }
  }
  
  //------------------------------------
  class MyFocusListener implements FocusListener {
    public void focusLost(FocusEvent e) {
      // startEdit adds the text field directly to the list, so the field's parent is the list.
      EditJList ejl = (EditJList)((JTextField)e.getComponent()).getParent();
      ejl.endEdit(true);
    }
    public void focusGained(FocusEvent e) {
    }
  }
  
  //------------------------------------
  class MyMouseListener implements MouseListener {
    
    public void mouseClicked(MouseEvent me) {
    }
    
    public void mousePressed(MouseEvent me) {
    }
    
    public void mouseReleased(MouseEvent me) {
      Point loc = me.getPoint();
      // Only releases inside the icon's width start an edit, and this listener is installed only
      // when an icon was given.
      if(loc.x <= iImageWidth){
        EditJList ejl = (EditJList)me.getSource();
        int index = ejl.locationToIndex(loc);
        ejl.startEdit(index);
      }
    }
    
    public void mouseEntered(MouseEvent me) {
    }
    
    public void mouseExited(MouseEvent me) {
    }
  }
  
  //------------------------------------
  class EnterKeyListener implements KeyListener {    
   
    public void keyTyped(KeyEvent e) {
    }
            
    public void keyPressed(KeyEvent e) {
    }
    
    public void keyReleased(KeyEvent e) {
      int keyCode = e.getKeyCode();
      if (keyCode == KeyEvent.VK_ENTER){
        EditJList ejl = (EditJList)e.getSource();
        // Pressing Enter with no row selected does nothing.
        if(!ejl.isSelectionEmpty())
        {
          ejl.startEdit(ejl.getSelectedIndex());
        }
      } 
    }
  }
          
  //------------------------------------
  class EscapeKeyListener implements KeyListener {
    
    public void keyTyped(KeyEvent e) {
    }
    
    public void keyPressed(KeyEvent e) {
    }
    
    public void keyReleased(KeyEvent e) {
      int keyCode = e.getKeyCode();
      if (keyCode == KeyEvent.VK_ESCAPE){
        // Escape discards the edit; Enter commits it, the same as losing focus.
        EditJList ejl = (EditJList)((JTextField)e.getSource()).getParent();
        ejl.endEdit(false);
      }
      if (keyCode == KeyEvent.VK_ENTER){
        EditJList ejl = (EditJList)((JTextField)e.getSource()).getParent();
        ejl.endEdit(true);
      }
    }
  }
          
  
  /**
   * Text of the extra first row; editing that row adds a new entry instead of changing one.
   */
  static final String newItemText = CmStringPool.get(14);
  ImageIcon icon;
  JTextField entryField;
  /**
   * Index of the row being edited, or -1 when no edit is active.
   */
  int iEditingSelection;
  /**
   * Width of the icon column; stays 0 when no icon is given.
   */
  int iImageWidth;
  Vector vList;
  Vector vOriginalList;
  MyCellRenderer myCellRenderer;
  
  public EditJList(Vector entries, ImageIcon i){
    this.icon = i;
    vOriginalList = entries;
    // The caller's vector is kept and changed in place; only the shown copy gets the extra row.
    vList = (Vector)vOriginalList.clone();
    vList.insertElementAt(newItemText,0);
    this.setListData(vList);
    init();
  }
  
  public EditJList(Vector entries){
    this(entries, null);
  }
  
  private void init(){
    myCellRenderer = new MyCellRenderer(this);
    myCellRenderer.setColors(this.getBackground(), this.getForeground());
    this.setCellRenderer(myCellRenderer);
    if(icon != null){
      this.addMouseListener(new MyMouseListener());
      Font font = myCellRenderer.getFont();
      FontMetrics fm = myCellRenderer.getFontMetrics(font);
      int fontHeight = fm.getHeight();
      iImageWidth = icon.getIconWidth();
      int iconHeight = icon.getIconHeight();
      int useHeight = 0;
      // Rows are 2 pixels taller than the larger of the font height and the icon height, so a
      // 15-pixel font and a 16-pixel icon give 18.
      if(fontHeight>iconHeight){
        useHeight = fontHeight + 2;
      }else{
        useHeight = iconHeight + 2;
      }
      this.setFixedCellHeight(useHeight);
    }
    
    this.addKeyListener(new EnterKeyListener());
  }
  
  /**
   * Any failure, such as a non-String element or an index that has no cell bounds, hides the field
   * and leaves no edit active.
   */
  protected void startEdit(int index){
    try{
      iEditingSelection = index;
      Rectangle bounds = this.getCellBounds(index, index);
      
      String element = (String)this.getModel().getElementAt(index);
      int eleSize = element.length();
        
      // The text field is created once, on the first edit, and reused after that; its listeners
      // are added only at creation.
      if(entryField == null){
        entryField = new JTextField(element);
        this.add(entryField);
        MyFocusListener focusListener = new MyFocusListener();
        entryField.addFocusListener(focusListener);
        EscapeKeyListener escapeKeyListener = new EscapeKeyListener();
        entryField.addKeyListener(escapeKeyListener);
      }
      else{
        entryField.setText(element);
      }
      
      // All the text is selected so that typing replaces it.
      entryField.select(0, eleSize);
      // The field starts after the icon: a cell at x 0 and 200 wide, with a 16-pixel icon, gives a
      // field at x 16 that is 184 wide.
      bounds.width -= iImageWidth;
      bounds.x += iImageWidth;
      entryField.setBounds(bounds);
      entryField.setVisible(true);
      entryField.requestFocus();
      this.repaint();
    }catch (Exception e) {
      if(entryField != null){
        entryField.setVisible(false);
      }
      iEditingSelection = -1;
    }
  }
  
  public void endEdit(boolean completeChanges){
    try {
      int newSel = -1;
      // Also reached through focus loss after an edit has already ended, and in that case it does
      // nothing.
      if(iEditingSelection == -1) { return; }
      
      if (completeChanges){
        String value = entryField.getText();
        // Empty text deletes an existing row from both vectors; on the extra row, empty text adds
        // nothing.
        if (value == null || value.length() == 0){
          if(iEditingSelection != 0){
            vList.removeElementAt(iEditingSelection);
            this.setListData(vList);
            // subtract 1 from the index because row 0 isn't in list
            vOriginalList.removeElementAt(iEditingSelection-1);
            newSel = iEditingSelection;
          }
        }else{
          if(iEditingSelection != 0){
            // vList backs the model given to setListData, so replacing an element in place shows
            // up after the repaint below.
            vList.setElementAt(value, iEditingSelection);
            // subtract 1 from the index because row 0 isn't in list
            vOriginalList.setElementAt(value, iEditingSelection-1);
          }else{
            // A new entry goes directly under the extra row, and at the front of the caller's
            // vector.
            vList.insertElementAt(value,1);
            this.setListData(vList);
            vOriginalList.insertElementAt(value, 0);
            newSel = 1; // select the inserted element
          }
        }
      }
      // Cleared before the field is hidden, so the focus-loss callback that hiding or refocusing
      // may trigger returns at once.
      iEditingSelection = -1;
      entryField.setVisible (false);
      if(newSel != -1){
        int numEle = vList.size();
        if(numEle == 0){
          this.clearSelection();
        }else{
          // After the last row is deleted, the selection moves up: deleting row 3 of 4 leaves 3
          // rows and selects row 2.
          if(newSel >= numEle){
            newSel = numEle-1;
          }
          this.setSelectedIndex(newSel);
        }
      }
      this.repaint();
      this.requestFocus();
    }catch (Exception e) {
      if(entryField != null){
        entryField.setVisible(false);
      }
      iEditingSelection = -1;
    }
  }
}
