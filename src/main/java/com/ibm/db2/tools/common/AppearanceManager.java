package com.ibm.db2.tools.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * The fonts and colours of the tools. The font and size come from the
 * system properties "db2.tools.font" and "db2.tools.fontsize"
 * (default: the look and feel's label font).
 */
public class AppearanceManager
{
   /** colour of a pressed (on) calendar button */
   public static Color onColor  = new Color(0, 0, 128);
   /** colour of a released (off) calendar button */
   public static Color offColor = Color.lightGray;

   /**
    * The font of a kind of text; "default" is the font of all plain texts.
    */
   public static Font getFont(String pKind)
   {
      Font base = UIManager.getFont("Label.font");
      if (base == null)
         base = new Font("Dialog", Font.PLAIN, 12);
      String name = System.getProperty("db2.tools.font", base.getFamily());
      int size = Integer.getInteger("db2.tools.fontsize", base.getSize()).intValue();
      int style = "bold".equals(pKind) ? Font.BOLD : Font.PLAIN;
      return new Font(name, style, size);
   }

   /**
    * The font a component is drawn in; the default font if it has none.
    */
   public static Font getFont(Component pComponent)
   {
      Font font = (pComponent == null) ? null : pComponent.getFont();
      return (font != null) ? font : getFont("default");
   }

   /**
    * Gives a component the default font, keeping its style (bold, italic).
    */
   public static void setFont(Component pComponent)
   {
      Font font = getFont("default");
      Font old = pComponent.getFont();
      if (old != null)
         font = font.deriveFont(old.getStyle());
      pComponent.setFont(font);
   }

   /**
    * Gives a component and all components inside it the default font.
    */
   public static void updateFont(Component pComponent)
   {
      setFont(pComponent);
      if (pComponent instanceof Container)
      {
         Component [] children = ((Container) pComponent).getComponents();
         for (int i = 0; i < children.length; i++)
            updateFont(children[i]);
      }
   }

   /**
    * Gives a component the background colour of the system property
    * "db2.tools.background" (an RGB number) if one is set.
    */
   public static void setBackgroundColor(Component pComponent)
   {
      Integer rgb = Integer.getInteger("db2.tools.background");
      if (rgb != null)
         pComponent.setBackground(new Color(rgb.intValue()));
   }
}
