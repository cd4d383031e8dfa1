/*
 * Action listener that opens a new FilterDialog for the stored frame and container every time it
 * fires.
 */
package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class FilterAction implements ActionListener
{
  private JFrame parentFrame;
  CommonContainer container;

  public FilterAction(JFrame frame, CommonContainer cnr)
  {
    parentFrame = frame;
    container = cnr;
  }

  public void actionPerformed(ActionEvent event)
  {
    // Only the constructor call happens here; the dialog is not kept.
    new FilterDialog( parentFrame, container );
  }
}
