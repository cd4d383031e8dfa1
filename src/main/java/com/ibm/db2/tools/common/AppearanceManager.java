package com.ibm.db2.tools.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * The fonts and colours of the tools: those of the look and feel.
 */
public class AppearanceManager
{
   /** colour of a pressed (on) calendar button */
   public static Color onColor  = new Color(0, 0, 128);
   /** colour of a released (off) calendar button */
   public static Color offColor = Color.lightGray;

   /**
    * The font of a kind of text; the tools ask only for "default", the font
    * of all plain texts.
    */
   public static Font getFont(String pKind)
   {
      Font base = UIManager.getFont("Label.font");
      if (base == null)
         base = new Font("Dialog", Font.PLAIN, 12);
      return base.deriveFont(Font.PLAIN);
   }

   /**
    * The font a component is drawn in; the default font if it has none.
    */
   public static Font getFont(Component pComponent)
   {
      Font font = pComponent.getFont();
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
    * Gives a component the background colour of the tools' windows.
    */
   public static void setBackgroundColor(Component pComponent)
   {
      pComponent.setBackground(UIManager.getColor("control"));
   }
}
