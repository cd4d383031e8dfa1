/*
 * Action listener that ignores the event's details and, on each action, builds a new sort dialog
 * for the stored container with the stored frame as its parent.
 */
package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class SortAction implements ActionListener
{
  private JFrame parentFrame;
  private CommonContainer container;

  public SortAction(JFrame parentFrame,
                    CommonContainer container)
  {
    this.parentFrame = parentFrame;
    this.container = container;
  }

  public void actionPerformed(ActionEvent event)
  {
    new ObjectDataContainerSortDialog(parentFrame, container);
  }
}
