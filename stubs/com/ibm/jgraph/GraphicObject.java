/*
 * Stand-in for com.ibm.jgraph.GraphicObject of IBM's graph library (jgraph), which
 * cannot be had: only what the tools use (common.NewPrintDialog).
 */
package com.ibm.jgraph;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * An object of a graph: a piece of text (its label) at a place of the graph model.
 * Subclasses draw a shape around or beside the label.
 */
public class GraphicObject
{
  protected String label;
  protected Rectangle modelBounds;
  private boolean selected;

  /**
   * Makes an object with the given label at the given place and size of the model.
   */
  public GraphicObject(String label, int x, int y, int width, int height)
  {
    this.label = label;
    modelBounds = new Rectangle(x, y, width, height);
  }

  /**
   * Returns the size of the object in the model.
   */
  public Dimension getModelSize()
  {
    return modelBounds.getSize();
  }

  Rectangle getModelBounds()
  {
    return new Rectangle(modelBounds);
  }

  boolean isSelected()
  {
    return selected;
  }

  void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  /**
   * Returns where the object is drawn: its model bounds moved by the origin and zoomed.
   */
  Rectangle view(int originX, int originY, double zoomX, double zoomY)
  {
    return new Rectangle((int)Math.round((modelBounds.x - originX) * zoomX),
                         (int)Math.round((modelBounds.y - originY) * zoomY),
                         (int)Math.round(modelBounds.width * zoomX),
                         (int)Math.round(modelBounds.height * zoomY));
  }

  /**
   * Draws the object at the given place, with the (zoomed) font of the graphics: the
   * label on its first line.
   */
  void paint(Graphics g, Rectangle view)
  {
    FontMetrics metrics = g.getFontMetrics();
    g.drawString(label, view.x, view.y + metrics.getAscent());
  }

  /**
   * Makes the object big enough for its label in the given font; by default text
   * objects keep their size.
   */
  void fitLabel(FontMetrics metrics)
  {
  }
}
