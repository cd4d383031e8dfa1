/*
 * A toolbar toggle button that draws its own background from two shared images, one for the up
 * state and one for the down state, beneath its normal text and icon. The constructor sets focus
 * behaviour, loads the images, and then sizes an empty border from them, so loadIcons must run
 * before calculateMargins. With the rollover flag on, the background shows only on hover; with it
 * off, it is always painted.
 */
package common;

import com.ibm.db2.tools.common.CommonImageRepository;

import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

public class DB2ToggleToolBarButton extends JToggleButton
{

  /**
   * When false, paintComponent treats the button as always under rollover.
   */
  private boolean rolloverBorder      = true;
  private ImageIcon upstate, dnstate;

  public DB2ToggleToolBarButton()
  {
    this(null,null);
  }
  public DB2ToggleToolBarButton(String text)
  {
    this(text,null);
  }
  public DB2ToggleToolBarButton(ImageIcon imageIcon)
  {
      this(null, imageIcon);
  }
  public DB2ToggleToolBarButton(String text,ImageIcon imageIcon)
  {
    

    this.setText(text);
    this.setIcon(imageIcon);

    this.setFocusPainted(false);

    // Clicking does not move focus to the button.
    this.setRequestFocusEnabled(false);

    this.setRolloverBorder(true);

     loadIcons();

    calculateMargins();

    this.setOpaque(false);

  }

/**
 * Calculate margins so we can center text appropriately(if there is any)
 *
 */
   private void calculateMargins()
   {
      int l = 0;
      int r = 0;
      int t = 0;
      int b = 0;

      ImageIcon icon = (ImageIcon)this.getIcon();

      // Reads upstate without a null check, which is why loadIcons runs first in the constructor.
      int imageWidth = upstate.getIconWidth();
      int imageHeight = upstate.getIconHeight();

      if ( icon != null )
      {
         int width = icon.getIconWidth();
         int height = icon.getIconHeight();

         // Pads the icon out to the background image size. A 24-pixel image with a 16-pixel icon
         // gives a diff of 8, split 4 left and 4 right; an odd diff of 5 gives 2 left and 3 right.
         // A larger icon gets no padding.
         int diff = imageWidth - width;
         if (diff > 0)
         {
            l = diff / 2;
            r = diff - l;
         }

         diff = imageHeight - height;
         if (diff > 0)
         {
            t = diff / 2;
            b = diff - t;
         }
      }

     this.setBorder(new EmptyBorder(t, l, b, r));
   }

  private void loadIcons()
  {
    // Images already loaded are kept as they are.
    if ( upstate != null ) return;

    upstate  = CommonImageRepository.getCommonIcon(32);
    dnstate = CommonImageRepository.getCommonIcon(33);
  }

  public void setRolloverBorder(boolean b)
  {
    rolloverBorder = b;
    setRolloverEnabled(b);
  }

  public boolean isRolloverBorder()
  {
    return rolloverBorder;
  }

  public boolean isFocusTraversable()
  {
    return false;
  }

    
  /**
   * Draw buttons
   *
   */
  public void paintComponent(Graphics g)
  {
    ButtonModel model = getModel();
    // Forcing rollover to true when the flag is off makes the background draw regardless of hover.
    boolean rollover  = rolloverBorder? model.isRollover():true;
    boolean pressed   = ( model.isArmed() && model.isPressed() ) || isSelected();

    if ( rollover )
    {

    	ImageIcon icon = pressed? dnstate:upstate;
    			icon.paintIcon(this, g, 0, 0);
    }
    else if (pressed)
    {
	  dnstate.paintIcon(this, g, 0, 0);
    }
    // Super runs last so the text and icon paint over the background; the constructor's
    // setOpaque(false) keeps the UI delegate from filling over it.
    super.paintComponent(g);
  }

}
