/*
 * Spinner-style panel with an up arrow stacked over a down arrow. Each listener method adds or
 * removes the same listener on both arrows, so one listener hears both and must tell them apart by
 * the event source.
 */
package common;

import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

public class SpinBar extends JPanel
{
  UpArrow upArrow;
  DownArrow downArrow;

  public SpinBar()
  {
    // Two equal rows in one column; the order of the add calls below puts the up arrow on top.
    setLayout(new GridLayout(2,1));
    upArrow = new UpArrow();
    add(upArrow);
    downArrow = new DownArrow();
    add(downArrow);
  }

  public void addItemListener(ItemListener listener)
  {
    downArrow.addItemListener(listener);
    upArrow.addItemListener(listener);
  }

  public void removeItemListener(ItemListener listener)
  {
    downArrow.removeItemListener(listener);
    upArrow.removeItemListener(listener);
  }

  public void addActionListener(ActionListener listener)
  {
    downArrow.addActionListener(listener);
    upArrow.addActionListener(listener);
  }

  public void removeActionListener(ActionListener listener)
  {
    downArrow.removeActionListener(listener);
    upArrow.removeActionListener(listener);
  }
}
