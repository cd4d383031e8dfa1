/*
 * Provides a base prompt dialog with OK, Cancel and Help buttons, where OK is the default button.
 * After the dialog closes, callers read okSelected to learn whether OK ended it; every other
 * command goes to the base handler.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class UIPromptDialog extends CommonDialog
{
   protected boolean bOkSelected = false;

   public UIPromptDialog(JFrame pFrame, String pTitle, boolean pModal)
   {
      super(pFrame, pTitle, pModal, OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON);

      setDefaultButton(OK_BUTTON);
      addButtonsActionListener(this);
   }

   public boolean okSelected()
   {
      return bOkSelected;
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getActionCommand().equals("OK"))
      {
         close();
         bOkSelected = true;
      }
      else
         super.actionPerformed(e);
   }

}
