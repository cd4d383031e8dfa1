/*
 * Gives a plain toolbar button the same focus behaviour as the toggle variant. It can be reached
 * by keyboard traversal while enabled, and a focus listener switches its rollover border off while
 * it holds focus and back on when focus leaves.
 */
package common;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;

public class DB2FocusableToolBarButton extends DB2ToolBarButton
{

  public DB2FocusableToolBarButton()
  {
    this(null,null);
  }

  public DB2FocusableToolBarButton(String text)
  {
    this(text,null);
  }

  public DB2FocusableToolBarButton(ImageIcon imageIcon)
  {
    this(null, imageIcon);
  }

  public DB2FocusableToolBarButton(String text,ImageIcon imageIcon)
  {
    super(text,imageIcon);
    this.addFocusListener ( new FocusListener()
    {
      public void focusGained (FocusEvent e)
      {
        // The cast holds because the listener is added only to this instance, so the event source
        // is always this class.
        DB2FocusableToolBarButton c = (DB2FocusableToolBarButton)e.getSource();
        c.setRolloverBorder(false);
        c.repaint();
      }
      public void focusLost (FocusEvent e)
      {
        DB2FocusableToolBarButton c = (DB2FocusableToolBarButton)e.getSource();
        c.setRolloverBorder(true);
        c.repaint();
      }
    });
  }

  public boolean isFocusTraversable()
  {
  	// Only enabled state is checked here; pressed or selected state does not affect traversal,
  	// unlike the toggle variant.
  	if (this.isEnabled())
  	{
  		return true;
  	}
  	else
  	{
  		return false;
  	}
  }
}
