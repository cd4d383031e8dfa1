/*
 * An action listener that, each time it fires, asks the container given at construction to
 * deselect all its items.
 */
package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class DeselectAllAction implements ActionListener
{
  private JFrame parentFrame;
  private CommonContainer container;
  
  public DeselectAllAction(JFrame parentFrame,  
			   CommonContainer container)
  {
    this.parentFrame = parentFrame;
    this.container = container;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    // The event is not inspected, so any source that fires this listener clears the whole
    // selection.
    this.container.deselectAll();  
  }
}
