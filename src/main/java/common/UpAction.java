/*
 * Increments the value of a DecimalTextField's DecimalDocument when the action fires; events from
 * any other source are ignored.
 */
package common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UpAction extends AbstractAction
{
   public void actionPerformed(ActionEvent ae)
   {
      if (ae.getSource() instanceof DecimalTextField)
         ((DecimalDocument) ((DecimalTextField) ae.getSource()).getDocument()).increment();
   }
}
