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
    Font font = new Font(canvas.getSelectedFontName(), Font.PLAIN, Integer.parseInt(canvas.getSelectedFontSize()));
    textCanvas.setFont(font);
    textCanvas.setPrintTime(true);

    FontMetrics metrics = textCanvas.getFontMetrics(font);
    int y = 0;
    String[] lines = text.split("\r?\n", -1);
    for (int i = 0; i < lines.length; i++)
    {
      StringBuffer line = new StringBuffer();
      StringTokenizer words = new StringTokenizer(lines[i], " ", true);
      while (words.hasMoreTokens())
      {
        String word = words.nextToken();
        if (line.length() > 0 && metrics.stringWidth(line + word) > width)
        {
          y = addLine(line.toString(), y, metrics);
          line.setLength(0);
          if (word.equals(" "))
            continue;
        }
        line.append(word);
      }
      y = addLine(line.toString(), y, metrics);
    }
    textCanvas.setTextGraphHeight(y);
    textCanvas.setPageHeight(canvas.getPageHeight());
  }

  /**
   * Returns the canvas holding the text as a graph.
   */
  public GraphCanvas getTextGraphCanvas()
  {
    return textCanvas;
  }

  /**
   * Adds a line of text at the given height and returns the height of the next line.
   */
  private int addLine(String line, int y, FontMetrics metrics)
  {
    textCanvas.addObject(new GraphicObject(line, 0, y, metrics.stringWidth(line), metrics.getHeight()));
    return y + metrics.getHeight();
  }
}
