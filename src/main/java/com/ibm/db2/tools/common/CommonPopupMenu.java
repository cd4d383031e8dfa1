package com.ibm.db2.tools.common;

import javax.swing.JPopupMenu;

/**
 * A popup menu of the tools, with the tools' font.
 */
public class CommonPopupMenu extends JPopupMenu
{
   public CommonPopupMenu()
   {
      super();
      AppearanceManager.setFont(this);
   }
}
