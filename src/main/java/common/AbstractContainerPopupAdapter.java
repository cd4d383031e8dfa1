package common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Mouse adapter of a container: on a pop-up trigger it calls doPopup with the
 * row under the mouse (-1 for white space or a component that is no table).
 */
public abstract class AbstractContainerPopupAdapter extends MouseAdapter
{
  public void mousePressed(MouseEvent e)
  {
    popup(e);
  }

  public void mouseReleased(MouseEvent e)
  {
    popup(e);
  }

  private void popup(MouseEvent e)
  {
    if (e.isPopupTrigger())
    {
      int row = -1;
      if (e.getComponent() instanceof JTable)
      {
        row = ((JTable) e.getComponent()).rowAtPoint(e.getPoint());
      }
      doPopup(e, row);
    }
  }

  protected abstract void doPopup(MouseEvent e, int row);
}
