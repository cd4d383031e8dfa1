/*
 * Confirmation dialog listing delete candidates, titled from NvStringPool, with its own
 * instruction label and table model.
 */
package common;

import com.ibm.db2.tools.common.CmStringPool;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;

import navigator.NvStringPool;

public class DeleteCustomTreeDialog extends ConfirmationDialog
{
  public DeleteCustomTreeDialog(JFrame parent,
                         Vector candidates)
  {
    super(parent,
          NvStringPool.get(12),
          candidates,
          "common\\deletecustomtreedialog",
          true);
  } // constructor()

  protected ConfirmationTableModel makeTableModel()
  {
    // DeleteUtilityObjDialog passes true for this flag, while this dialog passes false.
    return new ConfirmationTableModel(candidateList, false, columnTitle);
  }
  
  protected JLabel makeInstructionLabel()
  {
    return new JLabel(CmStringPool.get(66));
  }    
}
