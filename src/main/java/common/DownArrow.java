package common;

import java.awt.Graphics;

public class DownArrow extends Arrow
{
  public DownArrow()
  {
    super();
  }

  public DownArrow(int w, int h, int colorIndex, int borderSize)
  {
    super(w, h, colorIndex, borderSize);
  }

  public void paint(Graphics g)
  {
    paintDownArrow(g);
  }
}
