/*
 * Stand-in for com.ibm.jgraph.GraphCanvas of IBM's graph library (jgraph), which
 * cannot be had: only what the tools use (common.NewPrintDialog), plus adding objects
 * and the text of the graph.
 */
package com.ibm.jgraph;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * A canvas that draws a graph: its objects (nodes, groups, text) lie in a model and
 * are drawn zoomed by the zoom factors, in the font of the canvas (the model font).
 * <p>
 * For printing, the print settings (font, size, scale to fit) are kept, the page size
 * is set, and the print rectangle names the part of the model to draw on a page: its
 * x and y in the model, its width and height on the page. At print time selections
 * are not drawn and the nodes are fitted to their labels in the print font.
 * </p>
 */
public class GraphCanvas extends Canvas
{
  private Vector objects = new Vector();
  private double zoomX = 1.0;
  private double zoomY = 1.0;
  private int pageWidth;
  private int pageHeight;
  private boolean printTime;
  private Rectangle printGraphRect;
  private Rectangle savedPrintGraphRect;
  private String selectedFontName = "";
  private String selectedFontSize = "";
  private boolean scaleToFit = true;
  private boolean textPrint;
  private String savedText = "";
  private int textGraphHeight;

  public GraphCanvas()
  {
    setFont(new Font("Dialog", Font.PLAIN, 12));
  }

  /**
   * Adds an object to the graph.
   */
  public void addObject(GraphicObject object)
  {
    objects.addElement(object);
  }

  public int getObjectCount()
  {
    return objects.size();
  }

  public Object elementAt(int index)
  {
    return objects.elementAt(index);
  }

  public GraphicObject[] getSelectedObjects()
  {
    Vector selected = new Vector();
    for (int i = 0; i < objects.size(); i++)
      if (((GraphicObject)objects.elementAt(i)).isSelected())
        selected.addElement(objects.elementAt(i));
    GraphicObject[] result = new GraphicObject[selected.size()];
    selected.copyInto(result);
    return result;
  }

  public void selectObjects(GraphicObject[] selection)
  {
    for (int i = 0; i < selection.length; i++)
      selection[i].setSelected(true);
    repaint();
  }

  public void unselectObject(GraphicObject object)
  {
    object.setSelected(false);
    repaint();
  }

  /**
   * Returns the font of the graph at a zoom of 1.
   */
  public Font getModelFont()
  {
    return getFont();
  }

  /**
   * Sets the font of the graph; at print time the nodes are made big enough for their
   * labels in it.
   */
  public void setFont(Font font)
  {
    super.setFont(font);
    if (printTime)
    {
      FontMetrics metrics = getFontMetrics(font);
      for (int i = 0; i < objects.size(); i++)
        ((GraphicObject)objects.elementAt(i)).fitLabel(metrics);
    }
  }

  public double getZoomFactorX()
  {
    return zoomX;
  }

  public double getZoomFactorY()
  {
    return zoomY;
  }

  /**
   * Sets both zoom factors.
   */
  public void setScaleFactor(double factor)
  {
    zoomX = factor;
    zoomY = factor;
    repaint();
  }

  /**
   * Returns how much wider the graph is drawn than the model: the zoom factor in x.
   */
  public double getWidthChangeFactor()
  {
    return zoomX;
  }

  /**
   * Returns how much higher the graph is drawn than the model: the zoom factor in y.
   */
  public double getHeightChangeFactor()
  {
    return zoomY;
  }

  /**
   * Returns the rectangle of the model that holds all objects.
   */
  public Rectangle getGraphModelBounds()
  {
    Rectangle bounds = null;
    for (int i = 0; i < objects.size(); i++)
    {
      Rectangle r = ((GraphicObject)objects.elementAt(i)).getModelBounds();
      bounds = bounds == null ? r : bounds.union(r);
    }
    return bounds == null ? new Rectangle() : bounds;
  }

  /**
   * Returns the model bounds with their width and height zoomed: the place of the
   * graph in the model and its size when drawn.
   */
  public Rectangle getModifiedGraphModelBounds()
  {
    Rectangle bounds = getGraphModelBounds();
    bounds.width = (int)Math.ceil(bounds.width * zoomX);
    bounds.height = (int)Math.ceil(bounds.height * zoomY);
    return bounds;
  }

  public void setPageWidth(int width)
  {
    pageWidth = width;
  }

  public void setPageHeight(int height)
  {
    pageHeight = height;
  }

  int getPageHeight()
  {
    return pageHeight;
  }

  /**
   * Tells whether the graph, drawn at its zoom, is wider or higher than a page.
   */
  public boolean isBiggerThanAPage()
  {
    Rectangle bounds = getModifiedGraphModelBounds();
    return bounds.width > pageWidth || bounds.height > pageHeight;
  }

  /**
   * Tells whether the text of a text graph is higher than a page.
   */
  public boolean isBiggerThanAPageForText()
  {
    return textGraphHeight > pageHeight;
  }

  /**
   * Returns the zoom factor at which the whole graph fits on a page.
   */
  public double getScaleToFitFactor()
  {
    Rectangle bounds = getGraphModelBounds();
    return Math.min((double)pageWidth / bounds.width, (double)pageHeight / bounds.height);
  }

  public void setPrintTime(boolean printTime)
  {
    this.printTime = printTime;
  }

  /**
   * Sets the part of the model to print: x and y in the model, width and height on the page.
   */
  public void setPrintGraphRect(Rectangle rect)
  {
    printGraphRect = new Rectangle(rect);
  }

  /**
   * Remembers the part of the graph drawn now, for restorePrintGraphRect.
   */
  public void saveWindowPosition()
  {
    savedPrintGraphRect = printGraphRect;
  }

  /**
   * Draws again the part of the graph remembered by saveWindowPosition.
   */
  public void restorePrintGraphRect()
  {
    printGraphRect = savedPrintGraphRect;
    repaint();
  }

  public String getSelectedFontName()
  {
    return selectedFontName;
  }

  public void setSelectedFontName(String name)
  {
    selectedFontName = name;
  }

  public String getSelectedFontSize()
  {
    return selectedFontSize;
  }

  public void setSelectedFontSize(String size)
  {
    selectedFontSize = size;
  }

  public boolean getScaleToFit()
  {
    return scaleToFit;
  }

  public void setScaleToFit(boolean scaleToFit)
  {
    this.scaleToFit = scaleToFit;
  }

  /**
   * Tells whether the graph is printed as text (its saved text) instead of as a graph.
   */
  public boolean getTextPrint()
  {
    return textPrint;
  }

  public void setTextPrint(boolean textPrint)
  {
    this.textPrint = textPrint;
  }

  /**
   * Returns the graph as text.
   */
  public String getSavedText()
  {
    return savedText;
  }

  public void setSavedText(String text)
  {
    savedText = text;
  }

  /**
   * Returns the height of the text of a text graph.
   */
  public int getTextGraphHeight()
  {
    return textGraphHeight;
  }

  void setTextGraphHeight(int height)
  {
    textGraphHeight = height;
  }

  /**
   * Draws the graph: at print time the part named by the print rectangle (all of it
   * if none is set), else all of it on white.
   */
  public void paint(Graphics graphics)
  {
    Graphics g = graphics.create();
    int originX = 0;
    int originY = 0;
    if (!printTime)
    {
      g.setColor(Color.white);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    else if (printGraphRect != null)
    {
      g.clipRect(0, 0, printGraphRect.width, printGraphRect.height);
      originX = printGraphRect.x;
      originY = printGraphRect.y;
    }
    g.setColor(Color.black);
    Font font = getFont();
    g.setFont(font.deriveFont((float)(font.getSize2D() * Math.min(zoomX, zoomY))));
    for (int i = 0; i < objects.size(); i++)
    {
      GraphicObject object = (GraphicObject)objects.elementAt(i);
      Rectangle view = object.view(originX, originY, zoomX, zoomY);
      object.paint(g, view);
      if (object.isSelected() && !printTime)
        g.drawRect(view.x - 2, view.y - 2, view.width + 4, view.height + 4);
    }
    g.dispose();
  }
}
