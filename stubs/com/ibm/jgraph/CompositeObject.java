/*
 * Stand-in for com.ibm.jgraph.CompositeObject of IBM's graph library (jgraph), which
 * cannot be had: only what the tools use (common.NewPrintDialog).
 */
package com.ibm.jgraph;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A group of a graph: a rounded frame with its label at the top, around the nodes
 * that lie in it.
 */
public class CompositeObject extends GraphicObject
{
  public CompositeObject(String label, int x, int y, int width, int height)
  {
    super(label, x, y, width, height);
  }

  void paint(Graphics g, Rectangle view)
  {
    FontMetrics metrics = g.getFontMetrics();
    g.drawRoundRect(view.x, view.y, view.width, view.height, 12, 12);
    g.drawString(label, view.x + 6, view.y + 2 + metrics.getAscent());
  }
}
