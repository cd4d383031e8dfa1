/*
 * Stand-in for com.ibm.jgraph.ConvertTextToGraph of IBM's graph library (jgraph), which
 * cannot be had: only what the tools use (common.NewPrintDialog).
 */
package com.ibm.jgraph;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

/**
 * Turns a text into a graph of text lines for printing: the lines of the text, broken
 * between words to fit the given width, one under the other, in the font and size
 * selected for printing in the given canvas.
 */
public class ConvertTextToGraph
{
  private GraphCanvas textCanvas = new GraphCanvas();

  public ConvertTextToGraph(String text, int width, GraphCanvas canvas)
  {
    Font font = canvas.getModelFont();
    try
    {
      font = new Font(canvas.getSelectedFontName(), Font.PLAIN, Integer.parseInt(canvas.getSelectedFontSize()));
    }
    catch (NumberFormatException e)
    {
      font = new Font(canvas.getSelectedFontName(), Font.PLAIN, font.getSize());
    }
    textCanvas.setFont(font);
    textCanvas.setSelectedFontName(canvas.getSelectedFontName());
    textCanvas.setSelectedFontSize(canvas.getSelectedFontSize());
    textCanvas.setScaleToFit(canvas.getScaleToFit());
    textCanvas.setTextPrint(true);
    textCanvas.setSavedText(text);
    textCanvas.setPrintTime(true);

    FontMetrics metrics = textCanvas.getFontMetrics(font);
    int lineHeight = metrics.getHeight();
    int y = 0;
    String[] lines = (text == null ? "" : text).split("\r?\n", -1);
    for (int i = 0; i < lines.length; i++)
    {
      StringBuffer line = new StringBuffer();
      StringTokenizer words = new StringTokenizer(lines[i], " ", true);
      while (words.hasMoreTokens())
      {
        String word = words.nextToken();
        if (line.length() > 0 && metrics.stringWidth(line + word) > width)
        {
          textCanvas.addObject(new GraphicObject(line.toString(), 0, y, metrics.stringWidth(line.toString()), lineHeight));
          y += lineHeight;
          line.setLength(0);
          if (word.equals(" "))
            continue;
        }
        line.append(word);
      }
      textCanvas.addObject(new GraphicObject(line.toString(), 0, y, metrics.stringWidth(line.toString()), lineHeight));
      y += lineHeight;
    }
    textCanvas.setTextGraphHeight(y);
    textCanvas.setPageHeight(canvas.getPageHeight());
    textCanvas.setPageWidth(width);
  }

  /**
   * Returns the canvas holding the text as a graph.
   */
  public GraphCanvas getTextGraphCanvas()
  {
    return textCanvas;
  }
}
