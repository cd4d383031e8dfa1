package com.ibm.db2.tools.common;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * The icons of the tools by number. No art is shipped: every icon is a blank
 * (transparent) placeholder of the icon's size, made once per number.
 */
public class CommonImageRepository
{
   /** size of a plain icon */
   public static final int ICON_SIZE = 16;
   /** size of a scaled (message) icon */
   public static final int SCALED_SIZE = 32;

   private static Hashtable icons = new Hashtable();
   private static Hashtable scaledIcons = new Hashtable();

   /**
    * The icon of a number, e.g. 32/33 tool bar button up/down, 41-44 gears.
    */
   public static ImageIcon getCommonIcon(int pId)
   {
      return getIcon(icons, pId, ICON_SIZE);
   }

   /**
    * The large form of an icon, e.g. 15 error, 16 warning, 17 notice.
    */
   public static ImageIcon getScaledIcon(int pId)
   {
      return getIcon(scaledIcons, pId, SCALED_SIZE);
   }

   private static synchronized ImageIcon getIcon(Hashtable pCache, int pId, int pSize)
   {
      Integer key = Integer.valueOf(pId);
      ImageIcon icon = (ImageIcon) pCache.get(key);
      if (icon == null)
      {
         icon = new ImageIcon(new BufferedImage(pSize, pSize, BufferedImage.TYPE_INT_ARGB), "icon " + pId);
         pCache.put(key, icon);
      }
      return icon;
   }
}
