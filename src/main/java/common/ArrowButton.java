/*
 * Draws a small beveled button with a downward-pointing filled arrow and reports presses to
 * registered action listeners. A mouse press sets a pressed flag and fires the action at once;
 * release or leaving the component clears the flag, and each change repaints. Painting draws an
 * inset border, then a raised or sunken bevel chosen by the flag, then the arrow, shifted one
 * pixel when pressed and drawn twice in greys when disabled. Border colors and a pixel margin are
 * chosen once per class load from the operating system name.
 */
package common;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

//===============================================================================
/**
 *  An Arrow button component. This class is a simple extension of JComponent
 *  used to provide an arrow image to be used as a scroll arrow.
 */
public class ArrowButton extends JComponent implements MouseListener {
  private boolean iMouseDown;
  private ActionListener iActionListener;
  private boolean iPressable = true;
  private boolean iIsEnabled = true;
  /**
   * Pixel inset subtracted from or added to nearly every coordinate in paint; 1 on AIX, 0
   * elsewhere.
   */
  private static int MARGIN;
  private boolean iFocusRectVisible;

  private
  final static Color BACKGROUND = SystemColor.control; 

  private static Color UP_OUTER_SHADOW;
  private static Color UP_INNER_SHADOW;
  private static Color UP_OUTER_HIGHLIGHT;
  private static Color UP_INNER_HIGHLIGHT;

  private static Color DOWN_OUTER_SHADOW;
  private static Color DOWN_INNER_SHADOW;
  private static Color DOWN_OUTER_HIGHLIGHT;
  private static Color DOWN_INNER_HIGHLIGHT;

  private static Color INSET_OUTER_SHADOW;
  private static Color INSET_INNER_SHADOW;
  private static Color INSET_OUTER_HIGHLIGHT;
  private static Color INSET_INNER_HIGHLIGHT;

  static
  {
    // On AIX most border colors equal the background and the margin is 1, giving a flatter look
    // than the dark-shadowed bevel used elsewhere.
    String OsName = System.getProperty("os.name");
    if (OsName.substring(0,3).equals("AIX") )
      {
        MARGIN = 1;

        UP_OUTER_SHADOW =  BACKGROUND; 
        UP_INNER_SHADOW = SystemColor.controlShadow;
        UP_OUTER_HIGHLIGHT = BACKGROUND; 
        UP_INNER_HIGHLIGHT = SystemColor.controlLtHighlight;

        DOWN_OUTER_SHADOW = BACKGROUND;
        DOWN_INNER_SHADOW = SystemColor.controlShadow;
        DOWN_OUTER_HIGHLIGHT = BACKGROUND;
        DOWN_INNER_HIGHLIGHT = SystemColor.controlLtHighlight;

        INSET_OUTER_SHADOW = BACKGROUND;
        INSET_INNER_SHADOW = BACKGROUND;
        INSET_OUTER_HIGHLIGHT = BACKGROUND;
        INSET_INNER_HIGHLIGHT = BACKGROUND;
      }
    else
      {
        MARGIN = 0;

        UP_OUTER_SHADOW =  SystemColor.controlDkShadow;                    
        UP_INNER_SHADOW = SystemColor.controlShadow;
        UP_OUTER_HIGHLIGHT = BACKGROUND;
        UP_INNER_HIGHLIGHT = SystemColor.controlLtHighlight;

        DOWN_OUTER_SHADOW = SystemColor.controlShadow;               
        DOWN_INNER_SHADOW = BACKGROUND;
        DOWN_OUTER_HIGHLIGHT = SystemColor.controlShadow;
        DOWN_INNER_HIGHLIGHT = BACKGROUND;

        INSET_OUTER_SHADOW = SystemColor.controlShadow;
        INSET_INNER_SHADOW = SystemColor.controlDkShadow;
        INSET_OUTER_HIGHLIGHT = SystemColor.controlLtHighlight;
        INSET_INNER_HIGHLIGHT = BACKGROUND;

      }
      
      
  }


  public ArrowButton ()
  {
    super ();
    this.setBackground (BACKGROUND);
    addMouseListener (this);
  }

  public void setEnabled (boolean enabled)
  {
    super.setEnabled (enabled);
    // Kept separately because paint and mousePressed read iIsEnabled, and isEnabled below returns
    // it.
    iIsEnabled = enabled;
    this.repaint ();
  }

  public boolean isEnabled ()
  {
    return (iIsEnabled);
  }

  public void setPressable (boolean pressable)
  {
    iPressable = pressable;
  }

  public boolean isFocusTraversable ()
  {
    // Returning false keeps the button out of keyboard focus traversal, so it is only used with
    // the mouse.
    return (false);
  }

  public java.awt.Dimension getPreferredSize ()
  {
    // Width is three pixels less than the current height.
    return(new java.awt.Dimension( (super.getSize().height ) - 3, super.getSize().height  ));
    }

  public void mousePressed (MouseEvent pEvent)
  {
    // The action fires on press, not on click; with iPressable false it still fires but the button
    // is never drawn sunken.
    if (iIsEnabled)
      {
        if (iPressable)
          {
            iMouseDown = true;
          }
        this.repaint ();
        if (iActionListener != null)
          {
            iActionListener.actionPerformed
              (new ActionEvent (this, ActionEvent.ACTION_PERFORMED, "Click"));
          }
      }
  }

  public void mouseReleased (MouseEvent pEvent)
  {
    iMouseDown = false;
    this.repaint ();
  }

  public void mouseEntered (MouseEvent pEvent)
  {
  }

  public void mouseExited (MouseEvent pEvent)
  {
    // Leaving while held pops the button back up; no further action is sent.
    iMouseDown = false;
    this.repaint ();
  }

  public void mouseClicked (MouseEvent pEvent)
  {
  }

  public void addActionListener (ActionListener listener)
  {
    // AWTEventMulticaster chains listeners into one, so a single actionPerformed call reaches all
    // of them.
    iActionListener = AWTEventMulticaster.add (iActionListener, listener);
  }

  public void removeActionListener (ActionListener listener)
  {
    iActionListener = AWTEventMulticaster.remove (iActionListener, listener);
  }

  public void paint (Graphics g)
  {
    // Outer Border
    g.setColor (INSET_OUTER_SHADOW);
    // Two top lines and the bottom and right edges form the inset frame drawn in both states.
    g.drawLine(0, MARGIN, size().width-2-MARGIN, MARGIN); //top

    g.setColor (INSET_INNER_SHADOW);
    g.drawLine(0, 1+MARGIN, size().width-3-MARGIN, 1+MARGIN); //top

    g.setColor (INSET_OUTER_HIGHLIGHT);
    g.drawLine(0, size ().height - 1-MARGIN, size ().width - 1-MARGIN, size ().height - 1 -MARGIN); //bottom
    g.drawLine(size ().width - 1-MARGIN, MARGIN, size ().width- 1-MARGIN, size ().height - 1 - MARGIN); //right

    int xAdj;
    int yAdj;
    if (iMouseDown)
      {
        // Sunken state: shadow on top and left, highlight on bottom and right, one pixel inside
        // the frame.
        g.setColor (DOWN_INNER_HIGHLIGHT);
        g.drawLine(size ().width - 4-MARGIN,3+MARGIN, size ().width - 4-MARGIN, size ().height - 4 -MARGIN); //right
        g.drawLine(1+MARGIN, size ().height - 4-MARGIN, size ().width - 4-MARGIN, size ().height - 4-MARGIN); //bottom

        g.setColor (DOWN_OUTER_HIGHLIGHT);
        g.drawLine(size ().width - 3 -MARGIN, 2+MARGIN, size ().width - 3 - MARGIN, size ().height - 3 - MARGIN); //right
        g.drawLine(0, size ().height - 3 - MARGIN, size ().width- 3 - MARGIN, size ().height - 3 - MARGIN); //bottom

        g.setColor (DOWN_INNER_SHADOW);
        g.drawLine(1+MARGIN, 3+MARGIN, size ().width - 5-MARGIN, 3+MARGIN); //top
        g.drawLine(1+MARGIN, 3+MARGIN, 1+MARGIN, size ().height - 5-MARGIN); //left

        g.setColor (DOWN_OUTER_SHADOW);
        g.drawLine(0, 2+MARGIN, size ().width - 4-MARGIN, 2+MARGIN); //top
        g.drawLine(0, 2+MARGIN, 0, size ().height - 4-MARGIN); //left

        // Moving the arrow one pixel right and down adds to the pressed look.
        xAdj = 1;
        yAdj = 1;
      }
    else
      {
        g.setColor (UP_INNER_SHADOW);
        g.drawLine(size ().width - 4-MARGIN,3+MARGIN, size ().width - 4 -MARGIN, size ().height - 4 - MARGIN); //right
        g.drawLine(1+MARGIN, size ().height - 4-MARGIN, size ().width - 4-MARGIN, size ().height - 4-MARGIN); //bottom

        g.setColor (UP_OUTER_SHADOW);
        g.drawLine(size ().width- 3 -MARGIN, 2+MARGIN, size ().width - 3 -MARGIN , size ().height - 3-MARGIN); //right
        g.drawLine(0, size ().height - 3-MARGIN, size ().width - 3-MARGIN, size ().height - 3-MARGIN ); //bottom

        g.setColor (UP_INNER_HIGHLIGHT);
        g.drawLine(1+MARGIN, 3+MARGIN, size ().width - 5-MARGIN, 3+MARGIN); //top
        g.drawLine(1+MARGIN, 3+MARGIN, 1+MARGIN, size ().height - 5-MARGIN); //left

        xAdj = 0;
        yAdj = 0;
      }


    // Arrow
    if (iIsEnabled)
      {
        g.setColor (SystemColor.controlDkShadow);
        drawArrow (g, xAdj, yAdj);
      }
    else
      {
        // Disabled: a light copy one pixel lower-right, then a grey copy on top, giving an etched
        // arrow.
        g.setColor (SystemColor.controlLtHighlight);
        drawArrow (g, xAdj + 1, yAdj + 1);
        g.setColor (SystemColor.controlShadow);
        drawArrow (g, xAdj, yAdj);
      }
  }

  private void drawArrow (Graphics g, int xAdj, int yAdj)
  {
    // Example for width 17, height 20: x1 = 15*47/100 = 7, y1 = 4 + 16*35/100 = 9, ySpread =
    // 16*31/100 - 2 = 2.
    int x1 = (size ().width - 2) * 47 / 100 + xAdj;
    int y1 = 4 + (size ().height - 4)  * 35 / 100 + yAdj;
    
    int ySpread = (size ().height - 4)  * 31 / 100 - 2;
    // Each row is one pixel narrower on both sides than the last, so the example draws x 5..9 at y
    // 9, 6..8 at y 10 and 7 at y 11, a downward triangle; at height 10 or less ySpread is negative
    // and nothing is drawn.
    for (int i = ySpread ;  i >= 0; --i)
      {
        drawHorizontalLineFromCenter(g, x1, y1++, i);
      }
  }

  private void drawHorizontalLineFromCenter (Graphics g, int xCenter, int y, int xSpread)
  {
    g.drawLine (xCenter - xSpread, y, xCenter + xSpread, y);
  }
} /* END class ArrowButton */
