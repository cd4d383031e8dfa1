package com.ibm.db2.tools.common;

import javax.swing.JMenu;

/**
 * A menu of the tools, with the tools' font.
 */
public class CommonMenu extends JMenu
{
   public CommonMenu(String pText)
   {
      super(pText);
      AppearanceManager.setFont(this);
   }
}
