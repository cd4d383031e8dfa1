package com.ibm.db2.tools.common;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * The icons of the tools by number. No art is shipped: every icon is a blank
 * (transparent) placeholder of the icon's size, described as "icon N".
 */
public class CommonImageRepository
{
   /**
    * The icon of a number, e.g. 32/33 tool bar button up/down, 41-44 gears.
    */
   public static ImageIcon getCommonIcon(int pId)
   {
      return blankIcon(pId, 16);
   }

   /**
    * The large form of an icon, e.g. 15 error, 16 warning, 17 notice.
    */
   public static ImageIcon getScaledIcon(int pId)
   {
      return blankIcon(pId, 32);
   }

   private static ImageIcon blankIcon(int pId, int pSize)
   {
      return new ImageIcon(new BufferedImage(pSize, pSize, BufferedImage.TYPE_INT_ARGB), "icon " + pId);
   }
}
