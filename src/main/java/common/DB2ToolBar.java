/*
 * Provides a toolbar with a one-pixel border painted in shades of its own background, plus a
 * factory for separators drawn as a puzzle-piece bend. Each constructor stores its orientation in
 * a static field that every instance shares, and createSeparator reads that field.
 */
package common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.border.AbstractBorder;

public class DB2ToolBar
  extends JToolBar
{

  /**
   * Set by each constructor, so it always holds the orientation of the most recently built
   * toolbar, whichever one a separator is added to.
   */
  public static boolean isVertical ;

  static class DB2ToolBarBorder
    extends AbstractBorder
  {

    private DB2ToolBar tb;

    boolean vertical;
    public DB2ToolBarBorder(DB2ToolBar tb, boolean isVertical)
    {
      this.tb = tb;
      vertical = isVertical;

    }

    /**
     * Reserves one pixel on the two long sides of the bar: top and bottom when horizontal, left
     * and right when vertical.
     */
    public Insets getBorderInsets(Component c)
    {
      if ( vertical )
      {
        return new Insets(0,1,0,1);
      }
      else
      {
        return new Insets(1, 0, 1, 0);
      }
    }

    public boolean isBorderOpaque()
    {
      return false;
    }

    /**
     * Paints only when horizontal: a lighter line on the top row and a darker line on the bottom
     * row, from x=1 to width-2. The translate back restores g for the code that paints next.
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
      g.translate(x,y);

      Color bg = c.getBackground();
      if ( vertical == false)
      {
        boolean b = true;

        g.setColor(bg.brighter());
        g.drawLine(1, 0, width-2, 0);

        if (b)
        {
          g.setColor(bg.darker());
          g.drawLine(1, height-1, width-2, height-1);
        }

      }
      g.translate(-x, -y);
    }
  }
  public DB2ToolBar()
  {
    this(false);
  }
  public DB2ToolBar(boolean isVertical)
  {
    setBorder  (new DB2ToolBarBorder(this, isVertical));
    this.isVertical = isVertical;
}
/**
 * Create a fancy separator. Looks like jigsaw puzzle pieces.
 * Uses the orientation of the most recently created toolbar.
 *
 * @return A JComponent object with the new look and feel.
 */
public static JComponent createSeparator()
{
   return new PuzzleSeparator(isVertical);
}

static class PuzzleSeparator
  extends JComponent
{
  private boolean vertical = false;
  private int bend = 4;     // The number of pixels for the puzzle bend.
  private int xpad = 4;     // the amount of pixels between the bend and
                            // the x or y edge of the bar.
  private int ypad = 1;     // unused

  public PuzzleSeparator(boolean isVertical)
  {
    vertical = isVertical;
  }

  /**
   * The cross-axis size is xpad+bend+xpad, 12 pixels with the defaults; height is the extent along
   * the bar.
   */
  private Dimension calculateSize(int height)
  {
    Dimension d = null;

    if (vertical == false)
    {
      d = new Dimension(xpad+bend+xpad, height);
    }
    else
    {
      d = new Dimension(height, xpad+xpad+bend);
    }

    return d;
  }

  public Dimension getPreferredSize()
  {
    return calculateSize(0);
  }

  public Dimension getMinimumSize()
  {
    return calculateSize(0);
  }

  /**
   * Preferred and minimum sizes use 0 along the bar, while the maximum uses Short.MAX_VALUE, so
   * the layout can stretch the separator across the bar.
   */
  public Dimension getMaximumSize()
  {
    return calculateSize(Short.MAX_VALUE);
  }

  public void paintComponent(Graphics g)
  {

    Dimension d = getSize();
    if (vertical)
    {
      // Draws a line across at y = height-xpad that rises by bend pixels to a peak at the
      // horizontal centre, once lighter one pixel up and once darker two pixels up.
      int x1 = 0;
      int y1 = d.height-xpad;
      int x2 = d.width;
      int y2 = d.height-xpad;
      int xc = d.width/2;
      int yc = d.height-xpad;

      Color bg = getBackground();

      g.setColor(bg.brighter());
      g.drawLine(x1, y1-1, xc-1-bend, yc-1);
      g.drawLine(xc-1-bend, yc-1, xc-1, yc-1-bend);
      g.drawLine(xc-1, yc-1-bend, xc-1+bend, yc-1);
      g.drawLine(xc-1+bend, yc-1, x2-1, y2-1);

      g.setColor(bg.darker());
      g.drawLine(x1, y1-2, xc-1-bend, yc-2);
      g.drawLine(xc-1-bend, yc-2, xc-1, yc-2-bend);
      g.drawLine(xc-1, yc-2-bend, xc-1+bend, yc-2);
      g.drawLine(xc-1+bend, yc-2, x2-1, y2-2);
    }
    else
    {
      // Draws a line down at x = width-xpad that bends left by bend pixels at the vertical centre.
      // With width 12, the lighter line runs at x=7 with its tip at x=3, and the darker one runs
      // one pixel further left.
      int x1 = d.width-xpad;
      int y1 = 0;
      int x2 = d.width-xpad;
      int y2 = d.height;
      int xc = d.width-xpad;
      int yc = d.height/2;

      Color bg = getBackground();

      g.setColor(bg.brighter());
      g.drawLine(x1-1, y1, xc-1, yc-1-bend);
      g.drawLine(xc-1, yc-1-bend, xc-1-bend, yc-1);
      g.drawLine(xc-1-bend, yc-1, xc-1, yc-1+bend);
      g.drawLine(xc-1, yc-1+bend, x2-1, y2-1);

      g.setColor(bg.darker());
      g.drawLine(x1-2, y1, xc-2, yc-1-bend);
      g.drawLine(xc-2, yc-1-bend, xc-2-bend, yc-1);
      g.drawLine(xc-2-bend, yc-1, xc-2, yc-1+bend);
      g.drawLine(xc-2, yc-1+bend, x2-2, y2-1);
    }
  }

}
}
