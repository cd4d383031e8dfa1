/*
 * Stand-in for com.ibm.jgraph.IconNodeObject of IBM's graph library (jgraph), which
 * cannot be had: only what the tools use (common.NewPrintDialog).
 */
package com.ibm.jgraph;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A node of a graph: a box (its icon) with its label centred in it.
 */
public class IconNodeObject extends GraphicObject
{
  private static final int PAD = 4;

  public IconNodeObject(String label, int x, int y, int width, int height)
  {
    super(label, x, y, width, height);
  }

  public void setModelWidth(int width)
  {
    modelBounds.width = width;
  }

  public void setModelHeight(int height)
  {
    modelBounds.height = height;
  }

  void paint(Graphics g, Rectangle view)
  {
    FontMetrics metrics = g.getFontMetrics();
    g.drawRect(view.x, view.y, view.width, view.height);
    g.drawString(label,
                 view.x + (view.width - metrics.stringWidth(label)) / 2,
                 view.y + (view.height - metrics.getHeight()) / 2 + metrics.getAscent());
  }

  /**
   * Widens and heightens the node so that its label fits in it.
   */
  void fitLabel(FontMetrics metrics)
  {
    modelBounds.width = Math.max(modelBounds.width, metrics.stringWidth(label) + 2 * PAD);
    modelBounds.height = Math.max(modelBounds.height, metrics.getHeight() + 2 * PAD);
  }
}
