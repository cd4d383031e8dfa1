/*
 * A toggle toolbar button that, unlike its parent, which always refuses focus traversal, joins
 * keyboard focus unless it is pressed or selected. While it holds focus, a listener turns its
 * rollover flag off, so the parent's paintComponent draws the up or down background all the time
 * rather than only on hover.
 */
package common;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;

public class DB2FocusableToggleToolBarButton extends DB2ToggleToolBarButton
{

  public DB2FocusableToggleToolBarButton()
  {
    this(null,null);
  }

  public DB2FocusableToggleToolBarButton(String text)
  {
    this(text,null);
  }

  public DB2FocusableToggleToolBarButton(ImageIcon imageIcon)
  {
    this(null, imageIcon);
  }

  public DB2FocusableToggleToolBarButton(String text,ImageIcon imageIcon)
  {
    super(text,imageIcon);
    // Repaint is needed because only the flag changes, and the parent reads that flag when it
    // paints.
    this.addFocusListener ( new FocusListener()
    {
      public void focusGained (FocusEvent e)
      {
        DB2FocusableToggleToolBarButton c = (DB2FocusableToggleToolBarButton)e.getSource();
        c.setRolloverBorder(false);
        c.repaint();
      }
      public void focusLost (FocusEvent e)
      {
        DB2FocusableToggleToolBarButton c = (DB2FocusableToggleToolBarButton)e.getSource();
        c.setRolloverBorder(true);
        c.repaint();
      }
    });
  }

  public boolean isFocusTraversable()
  {
    // A held-down or toggled-on button drops out of the traversal cycle, so Tab skips it.
    if ((  model.isArmed()
        && model.isPressed()) || isSelected())
    {
      return false;
    }
    else
    {
    return true;
    }
  }
}
