/*
 * Lays out the visible children of a container in one row, right-aligned, each sized to a shared
 * cell that is as wide as the widest and as tall as the tallest preferred size. Hidden children
 * are skipped in sizing, counting and placement. The minimum size equals the preferred size.
 */
package com.ibm.db2.tools.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the buttons of a button bar in one row, right-aligned, all as wide
 * as the widest of them.
 */
public class UIButtonbarLayout implements LayoutManager
{
   /** space between two buttons and around the row */
   private static final int GAP = 5;

   /**
    * Nothing is stored per component, since every computation reads the parent's children afresh.
    */
   public void addLayoutComponent(String pName, Component pComponent)
   {
   }

   public void removeLayoutComponent(Component pComponent)
   {
   }

   public Dimension preferredLayoutSize(Container pParent)
   {
      Dimension cell = cellSize(pParent);
      int count = visibleCount(pParent);
      Insets insets = pParent.getInsets();
      // Three visible buttons with an 80-pixel cell give 3*80 + 4*5 = 260, plus the left and right
      // insets.
      int width = count * cell.width + (count + 1) * GAP;
      return new Dimension(width + insets.left + insets.right,
                           cell.height + 2 * GAP + insets.top + insets.bottom);
   }

   public Dimension minimumLayoutSize(Container pParent)
   {
      return preferredLayoutSize(pParent);
   }

   public void layoutContainer(Container pParent)
   {
      Dimension cell = cellSize(pParent);
      Insets insets = pParent.getInsets();
      int count = visibleCount(pParent);
      // The row ends GAP pixels short of the right inset. In a 400-wide parent with no insets and
      // three 80-wide cells, x = 400 - 255 = 145, so the buttons sit at 145, 230 and 315. In a
      // narrower parent x goes negative and the leftmost buttons are cut off.
      int x = pParent.getWidth() - insets.right - count * (cell.width + GAP);
      int y = insets.top + GAP;
      Component [] children = pParent.getComponents();
      for (int i = 0; i < children.length; i++)
      {
         if (children[i].isVisible())
         {
            children[i].setBounds(x, y, cell.width, cell.height);
            x += cell.width + GAP;
         }
      }
   }

   private int visibleCount(Container pParent)
   {
      int count = 0;
      Component [] children = pParent.getComponents();
      for (int i = 0; i < children.length; i++)
         if (children[i].isVisible())
            count++;
      return count;
   }

   /**
    * With no visible children the cell is 0 by 0, and the preferred size is just the gaps and
    * insets.
    */
   private Dimension cellSize(Container pParent)
   {
      Dimension cell = new Dimension(0, 0);
      Component [] children = pParent.getComponents();
      for (int i = 0; i < children.length; i++)
      {
         if (children[i].isVisible())
         {
            Dimension size = children[i].getPreferredSize();
            cell.width = Math.max(cell.width, size.width);
            cell.height = Math.max(cell.height, size.height);
         }
      }
      return cell;
   }
}
