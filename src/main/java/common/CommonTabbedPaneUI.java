package common;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 *  Specialized JTabbed pane for customizing the tab size
 *
 *
 **/
public class CommonTabbedPaneUI extends BasicTabbedPaneUI
{

   // method used to determine the tab height
   protected int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight)
   {
      int tabHeight = 0;
      
      tabHeight = super.calculateTabHeight(tabPlacement, tabIndex, fontHeight);

      // add some space above tab label
      tabHeight += 8;

      return tabHeight;
   }

}
