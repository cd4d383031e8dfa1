/*
 * Draws an upward arrow by sending paint to the inherited paintUpArrow; the box and arrow sizes
 * are passed on to Arrow.
 */
package common;

import java.awt.Graphics;

public class UpArrow extends Arrow
{
   public UpArrow()
   {
      super();
   }
   public UpArrow(int boxWidth, int boxHeight, int arrowWidth, int arrowHeight)
   {
      super(boxWidth, boxHeight, arrowWidth, arrowHeight);
   }
   public void paint(Graphics g)
   {
      paintUpArrow(g);
   }
}
