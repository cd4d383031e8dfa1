package common;

import java.awt.Graphics;

public class UpArrow extends Arrow
{
   public UpArrow()
   {
      super();
   }
   public UpArrow(int top, int bottom, int width, int height)
   {
      super(top, bottom, width, height);
   }
   public void paint(Graphics g)
   {
      paintUpArrow(g);
   }
}
