package com.ibm.db2.tools.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Base of the panels (notebook pages) of the tools. A panel has its own help
 * topic, which the dialog holding it shows while the panel is on top, and is
 * itself the listener its subclasses register for their components.
 */
public class CommonPanel extends JPanel
       implements ActionListener, ItemListener, ListSelectionListener
{
   private String helpName;
   private String helpIndex;

   /**
    * @param pHelpName help file of the panel's help topic
    * @param pHelpIndex tag of the topic in the help file
    */
   public CommonPanel(String pHelpName, String pHelpIndex)
   {
      super();
      setHelp(pHelpName, pHelpIndex);
   }

   /**
    * A new empty panel for the subclass to fill.
    */
   public JPanel getPanel()
   {
      return new JPanel();
   }

   public void setHelp(String pHelpName, String pHelpIndex)
   {
      helpName = pHelpName;
      helpIndex = pHelpIndex;
   }

   public String getHelpName()
   {
      return helpName;
   }

   public String getHelpIndex()
   {
      return helpIndex;
   }

   public void actionPerformed(ActionEvent e)
   {
   }

   public void itemStateChanged(ItemEvent e)
   {
   }

   public void valueChanged(ListSelectionEvent e)
   {
   }
}
