package common;

import db2_390.ShowRelatedInterface390;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import navigator.NavStringPool;
import navigator.NvStringPool;
import navigator.ShowRelatedDialog;
import navigator.ShowRelatedInterface;

/**
 * Delete confirmation dialog with an extra show related button; the second constructor can also
 * run a drop/remove after OK.
 */
public class DeleteUtilityObjDialog extends ConfirmationDialog implements ActionListener
{
  /**
   * The JButton for the user to select if they want to do a show related
   */
  private JButton showRelatedButton;
  
  /**
   * The variable will denote if the first candidate supports show related
   */
  private boolean showRelated = false;

  private DropRemoveInterface dropRemoveInterface;

  private boolean showButton;

  public DeleteUtilityObjDialog(JFrame parent,
      Vector candidates)
  {
    // This constructor leaves dropRemoveInterface null, so OK only runs the base confirmation
    // handling.
    super(parent,
        NvStringPool.get(12),
        candidates,
        "common\\deleteutilityobjdialog",
        true);
  } 		                                 

  public DeleteUtilityObjDialog(JFrame parent,
	      Vector candidates, 
	      boolean showButton,
	      DropRemoveInterface dropRemoveInterface)
	  {
	    super(parent,
	          NvStringPool.get(12),
	          candidates,
	          "common\\deleteutilityobjdialog",
	          true,
	          showButton);
	    this.dropRemoveInterface = dropRemoveInterface;
	  }

  /**
   * @see ConfirmationDialog#makeTableModel()
   */
  protected ConfirmationTableModel makeTableModel()
  {
    return new ConfirmationTableModel(candidateList, true, columnTitle);
  }

  /**
   * @see com.ibm.db2.tools.common.CommonDialog#makeButtonPanel()
   */
  protected JPanel makeButtonPanel(JPanel buttonPanel)
  {
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
    buttonPanel.add(Box.createVerticalStrut(20));

    // Add the show related button to the panel
    showRelatedButton = new JButton(NavStringPool.get(316));
    showRelatedButton.setMnemonic(NavStringPool.getMnemonicCode(316));
    buttonPanel.add(showRelatedButton);

    // only the first candidate decides whether show related is enabled
    if((candidateList.elementAt(0) instanceof ShowRelatedInterface390))
    {
      showRelated = true;
    }
    showRelatedButton.setEnabled(showRelated);               
    showRelatedButton.addActionListener(this);                

    return buttonPanel;
  }

  // the show related button opens a show related dialog
  // and keeps this panel open

  /**
   * @see com.ibm.db2.tools.common.CommonDialog#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent evt)
  {
    Object       source        = evt.getSource();

    // show related button is selected to see if there is a show related
    if (source == showRelatedButton)
    {
      // With no row selected the first row is used, so show related always has an object.
      int selRow = ((JTable)container).getSelectedRow();
      ObjectDataInterface obj = null;

      if (selRow != -1)
        obj = (ObjectDataInterface)dataModel.getObjectAt(selRow);
      else
        obj = (ObjectDataInterface) dataModel.getObjectAt(0);

      ShowRelatedDialog showRelDialog = new ShowRelatedDialog((ShowRelatedInterface)obj);

      showRelDialog.setVisible(true);
    }
    else if (dropRemoveInterface != null && source == getButton(OK_BUTTON))
    {
      // The base OK handling runs first; dropRemove() is called only after it returns.
      super.actionPerformed(evt);
      this.dropRemoveInterface.dropRemove();
    }
    else
      super.actionPerformed(evt);
  }

}
