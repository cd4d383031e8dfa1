/*
 * Arrow subclass whose paint delegates to the inherited paintDownArrow, using either default or
 * given sizes.
 */
package common;

import java.awt.Graphics;

public class DownArrow extends Arrow
{
  public DownArrow()
  {
    super();
  }

  public DownArrow(int boxWidth, int boxHeight, int arrowWidth, int arrowHeight)
  {
    super(boxWidth, boxHeight, arrowWidth, arrowHeight);
  }

  public void paint(Graphics g)
  {
    paintDownArrow(g);
  }
}
