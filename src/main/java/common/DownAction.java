package common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DownAction extends AbstractAction
{
  public void actionPerformed(ActionEvent e)
  {
    // If the event source has type DecimalTextField then decrement the value in the field
    if (e.getSource() instanceof DecimalTextField)
    {
      DecimalTextField dtf = (DecimalTextField) e.getSource();
      DecimalDocument dtfDoc = (DecimalDocument) dtf.getDocument();
      dtfDoc.decrement();
    }
  }
}
