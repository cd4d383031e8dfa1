package com.ibm.db2.tools.common.uamanager;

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
    * Shows the help topic of the window (HotKeyFrame or UIFrame) a component is in.
    */
   public static void showHelp(Component pComponent)
   {
      for (Component c = pComponent; c != null; c = c.getParent())
      {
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
   }
}
