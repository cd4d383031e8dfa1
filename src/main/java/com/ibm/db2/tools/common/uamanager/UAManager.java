package com.ibm.db2.tools.common.uamanager;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * User assistance for one request: made when the user asks for help, it
 * shows the help topic of the component the request came from.
 */
public class UAManager
{
   /**
    * @param pShowHelp whether help is to be shown now
    * @param pEvent the request, from a Help button or menu item
    */
   public UAManager(boolean pShowHelp, ActionEvent pEvent)
   {
      if (pShowHelp && pEvent != null && pEvent.getSource() instanceof Component)
         HelpManager.showHelp((Component) pEvent.getSource());
   }
}
