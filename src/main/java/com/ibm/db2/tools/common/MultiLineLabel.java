/*
 * Lays out and paints text as lines: breakLines splits it at line feeds, then wraps each paragraph
 * that is too wide at the locale's line-break positions. getPreferredSize breaks for the forced
 * width, getPreferredHeight for a caller's width and paintComponent for the current width, each
 * after subtracting the insets.
 */
package com.ibm.db2.tools.common;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * A label that breaks its text into lines at word boundaries (by the rules
 * of its locale) to fit a width; explicit line feeds are kept.
 */
public class MultiLineLabel extends JComponent
{
   private String text;
   private Locale locale;
   /**
    * Any value of zero or less means getPreferredSize breaks at line feeds only and sizes the
    * label to its longest line.
    */
   private int forcedWidth = -1;

   public MultiLineLabel(String pText, Locale pLocale)
   {
      text = (pText == null) ? "" : pText;
      locale = (pLocale == null) ? Locale.getDefault() : pLocale;
      setFont(AppearanceManager.getFont("default"));
   }

   /**
    * Fixes the width the text is broken for (-1: break at line feeds only).
    */
   public void setForcedWidth(int pWidth)
   {
      forcedWidth = pWidth;
      revalidate();
   }

   /**
    * The height the text needs when broken for the given width.
    */
   public int getPreferredHeight(int pWidth)
   {
      Insets insets = getInsets();
      FontMetrics fm = getFontMetrics(getFont());
      int lines = breakLines(fm, pWidth - insets.left - insets.right).size();
      return lines * fm.getHeight() + insets.top + insets.bottom;
   }

   public Dimension getPreferredSize()
   {
      Insets insets = getInsets();
      FontMetrics fm = getFontMetrics(getFont());
      Vector lines = breakLines(fm, (forcedWidth > 0) ? forcedWidth - insets.left - insets.right : -1);
      int width = 0;
      for (int i = 0; i < lines.size(); i++)
         width = Math.max(width, fm.stringWidth((String) lines.elementAt(i)));
      return new Dimension(width + insets.left + insets.right,
                           lines.size() * fm.getHeight() + insets.top + insets.bottom);
   }

   protected void paintComponent(Graphics g)
   {
      Insets insets = getInsets();
      FontMetrics fm = g.getFontMetrics(getFont());
      g.setFont(getFont());
      // A disabled label is drawn in a brighter shade of its own foreground colour.
      g.setColor(isEnabled() ? getForeground() : getForeground().brighter());
      Vector lines = breakLines(fm, getWidth() - insets.left - insets.right);
      int y = insets.top + fm.getAscent();
      for (int i = 0; i < lines.size(); i++)
      {
         g.drawString((String) lines.elementAt(i), insets.left, y);
         y += fm.getHeight();
      }
   }

   /**
    * The lines of the text for a width (no limit if pWidth <= 0).
    */
   private Vector breakLines(FontMetrics pMetrics, int pWidth)
   {
      Vector lines = new Vector();
      BreakIterator words = BreakIterator.getLineInstance(locale);
      // The -1 limit keeps trailing empty strings, so "a\n\n" gives three paragraphs and blank
      // lines keep their height.
      String [] paragraphs = text.split("\n", -1);
      for (int p = 0; p < paragraphs.length; p++)
      {
         String para = paragraphs[p];
         if (pWidth <= 0 || pMetrics.stringWidth(para) <= pWidth)
         {
            lines.addElement(para);
            continue;
         }
         words.setText(para);
         int lineStart = 0;
         int lastEnd = 0;
         for (int end = words.next(); end != BreakIterator.DONE; end = words.next())
         {
            String candidate = para.substring(lineStart, end).trim();
            // Trimmed text is measured, so spaces at a break do not count. A line is cut only if
            // it already holds a word (lastEnd > lineStart), so a single word wider than pWidth
            // stays whole. Example: if "aa bb" fits but "aa bb cc" does not, the breaks at 3 and 6
            // fit, then at 8 "aa bb" is emitted and cc starts the next line.
            if (pMetrics.stringWidth(candidate) > pWidth && lastEnd > lineStart)
            {
               lines.addElement(para.substring(lineStart, lastEnd).trim());
               lineStart = lastEnd;
            }
            lastEnd = end;
         }
         // The rest after the last cut is always added, so a wrapped paragraph ends with at least
         // one line.
         lines.addElement(para.substring(lineStart).trim());
      }
      return lines;
   }
}
