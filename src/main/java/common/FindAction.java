/*
 * Action listener that opens a FindDialog for a FindInterface owner. The parent is a dialog when
 * the CommonDialog constructor was used, and a frame otherwise.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class FindAction implements ActionListener
{
  private JFrame parentFrame;
  private FindInterface findOwner;
  private CommonDialog parentDialog;


  public FindAction(JFrame frame, FindInterface owner)
  {
    parentFrame = frame;
    findOwner = owner;
  }

  public FindAction(CommonDialog dialog, FindInterface owner)
  {
    // The frame stays null here, and the non-null parentDialog makes actionPerformed pick the
    // dialog-parented FindDialog.
    this( (JFrame) null, owner);
    parentDialog = dialog;
  }

  public void actionPerformed(ActionEvent event)
  {
    // The new dialog is not stored in any field.
    FindDialog findDialog =
      ((parentDialog != null)?
                    (new FindDialog(parentDialog, findOwner)):
                    (new FindDialog(parentFrame, findOwner)));
  }
}
