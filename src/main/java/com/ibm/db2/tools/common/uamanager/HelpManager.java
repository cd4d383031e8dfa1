package com.ibm.db2.tools.common.uamanager;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonPanel;

import common.HotKeyFrame;
import common.UIFrame;

import db2help.HelpViewer;

import java.awt.Component;

import navigator.NavTrace;

/**
 * Hands help topics to the help viewer. A topic is a help file and a tag
 * (a place in that file); an empty tag is the top of the file.
 */
public class HelpManager
{
   /**
    * Shows a help topic in the help viewer.
    */
   public static void showHelp(String pHelpFile, String pHelpTag)
   {
      NavTrace trace = new NavTrace("HelpManager", "showHelp");
      trace.write(pHelpFile + " " + pHelpTag);
      HelpViewer.showTopic((pHelpFile == null) ? "" : pHelpFile, (pHelpTag == null) ? "" : pHelpTag);
      trace.x();
   }

   /**
    * Shows the help topic of a component: that of the nearest enclosing panel
    * that has one, else that of its window.
    */
   public static void showHelp(Component pComponent)
   {
      for (Component c = pComponent; c != null; c = c.getParent())
      {
         if (c instanceof CommonPanel && ((CommonPanel) c).getHelpName().length() > 0)
         {
            showHelp(((CommonPanel) c).getHelpName(), ((CommonPanel) c).getHelpIndex());
            return;
         }
         if (c instanceof CommonDialog)
         {
            ((CommonDialog) c).showHelp();
            return;
         }
         if (c instanceof HotKeyFrame)
         {
            ((HotKeyFrame) c).showHelp();
            return;
         }
         if (c instanceof UIFrame)
         {
            showHelp("", String.valueOf(((UIFrame) c).getHelpPanelID()));
            return;
         }
      }
      showHelp("", "");
   }
}
