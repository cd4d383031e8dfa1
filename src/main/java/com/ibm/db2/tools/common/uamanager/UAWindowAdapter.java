package com.ibm.db2.tools.common.uamanager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * Gives a window user assistance: once it is open, F1 anywhere in it shows
 * the help topic of the window.
 */
public class UAWindowAdapter extends WindowAdapter
{
   public void windowOpened(WindowEvent e)
   {
      if (e.getWindow() instanceof RootPaneContainer)
      {
         ((RootPaneContainer) e.getWindow()).getRootPane().registerKeyboardAction(new ActionListener()
            {
               public void actionPerformed(ActionEvent a)
               {
                  new UAManager(true, a);
               }
            },
            "Help", KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
      }
   }
}
