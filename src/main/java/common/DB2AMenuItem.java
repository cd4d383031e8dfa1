package common;

import java.awt.MenuShortcut;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A menu item whose action listener and accelerator are set through its constructors.
 */
public class DB2AMenuItem extends JMenuItem
{

  /**
   * constructor that accepts an ActionListener
   *
   * @param sLabel The text of the menuitem you want displayed
   * @param action A reference to the ActionListener that is to attact to this MenuItem
   */
  public DB2AMenuItem(String sLabel, ActionListener action, int nEnumID)
  {
    super(sLabel);
    if(action != null)
    {
      this.addActionListener(action);
    }
  }

  public void setMnemonic(int mnemonic)
  {
    // mnemonics are ignored
  }


  public DB2AMenuItem(String sLabel)
  {
    this(sLabel, null, 0);
  }


  public DB2AMenuItem(String sLabel, ActionListener action, int keyCode, int modifiers, int nEnumID)
  {
    super(sLabel);
    this.setAccelerator(javax.swing.KeyStroke.getKeyStroke(keyCode,modifiers));
    this.addActionListener(action);
  }

  /**
   * constructor that accepts an ActionListener and a short cut key
   *
   * @param sLabel The text of the menuitem you want displayed
   * @param action A reference to the ActionListener that is to attact to this MenuItem
   * @param key The MenuShortcut whose key is used as the mnemonic of this MenuItem
   */
  public DB2AMenuItem(String sLabel, ActionListener action,  MenuShortcut key, int nEnumID)
  {
    super(sLabel, key.getKey());
    this.addActionListener(action);
  }

  
}
