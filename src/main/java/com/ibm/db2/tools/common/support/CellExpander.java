package com.ibm.db2.tools.common.support;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * Shows the whole text of a table cell that is too narrow for it, over the
 * cell of its owner. The owner sets the colours, font, border and the
 * "translate.point" client property (offset of the text).
 */
public class CellExpander extends JComponent
{
  private JComponent owner;
  private String tipText = "";

  public CellExpander(JComponent owner)
  {
    this.owner = owner;
    setOpaque(true);
  }

  public void setTipText(String text)
  {
    tipText = (text == null) ? "" : text;
    revalidate();
    repaint();
  }

  public Dimension getMinimumSize()
  {
    FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : owner.getFont());
    Insets i = getInsets();
    return new Dimension(fm.stringWidth(tipText) + i.left + i.right + 4,
                         fm.getHeight() + i.top + i.bottom);
  }

  protected void paintComponent(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(getForeground());
    g.setFont(getFont());
    FontMetrics fm = g.getFontMetrics();
    Point p = (Point) getClientProperty("translate.point");
    int x = (p != null) ? p.x + 2 : getInsets().left + 2;
    int y = (p != null) ? p.y + fm.getAscent() : getInsets().top + fm.getAscent();
    g.drawString(tipText, x, y);
  }
}
