package com.ibm.db2.tools.common;

import javax.swing.JTextArea;

/**
 * A text area of the tools, in the tools' default font.
 */
public class EnhancedTextArea extends JTextArea
{
   public EnhancedTextArea()
   {
      super();
      setFont(AppearanceManager.getFont("default"));
   }
}
