package com.ibm.db2.tools.common.support;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

/**
 * The "..." icon of the list and browse buttons of entry fields.
 */
public class EllipsisIcon implements Icon
{
  private static final int WIDTH = 16;
  private static final int HEIGHT = 16;

  /**
   * Paints three dots along the bottom of the icon, in the component's
   * foreground colour (grey when the component is disabled).
   */
  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    Color color = g.getColor();
    g.setColor(c == null ? Color.black
               : c.isEnabled() ? c.getForeground() : Color.gray);
    for (int i = 0; i < 3; i++)
      g.fillRect(x + 3 + 4 * i, y + HEIGHT - 5, 2, 2);
    g.setColor(color);
  }

  public int getIconWidth()
  {
    return WIDTH;
  }

  public int getIconHeight()
  {
    return HEIGHT;
  }
}
