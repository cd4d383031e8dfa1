package common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class provides a single panel with a component and a button containing the list image
 * to allow you to select from a list.
 */
public class EntryListPanel extends JPanel{
  
  // constants
  public static final String listCommand = "L";
  public static final ImageIcon icon = new ImageIcon("images/privlist.gif");
  
  // constructor
  public EntryListPanel(){
    this(false);
  }
  
  /**
   * Create an EntryList.
   * 
   * @param borderLayout  If true, use a BorderLayout for the internal layout.
   */
  public EntryListPanel(boolean borderLayout){
    entryField.setColumns(8);
    listBT = new JButton(icon);
    listBT.setActionCommand(listCommand);
    if(borderLayout){
      BorderLayout bl = new BorderLayout();
      bl.setHgap(2);
      bl.setVgap(0);
      this.setLayout(bl);
      this.add("Center", entryField);
      this.add("East", listBT);
    }else{
        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.LEFT);
        fl.setHgap(2);
        fl.setVgap(0);
        this.setLayout(fl);
        this.add(entryField);
        this.add(listBT);
    }
    Dimension dim = new Dimension();
    dim.width = icon.getIconWidth()+4;
    dim.height = icon.getIconHeight()+4;
    listBT.setPreferredSize(dim);
  }
  
  public JTextField entryField = new JTextField();
  public JButton listBT;
  
  /**
   * Retrieve the JButton used for the list
   */
  public JButton getButton(){
    return listBT;
  }
  
  /**
   * Retrieve the JTextField
   */
  public JTextField getEntryField(){
    return entryField;
  }
  
  /**
   * Set the text in the JTextField
   */
  public void setText(String str){
    entryField.setText(str);
  }
  
  /**
   * Retrieve the text in the JTextField
   */
  public String getText(){
    return entryField.getText();
  }
  
  /**
   * Set the enabled state for the component.
   */
  public void setEnabled(boolean mode){
    entryField.setEnabled(mode);
    listBT.setEnabled(mode);
    super.setEnabled(mode);
  }
  
}
