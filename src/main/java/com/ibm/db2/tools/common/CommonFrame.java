package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * Base of the frames of the tools. A frame may be modal to its parent window
 * (the parent is disabled while the frame is open), is centred over its parent
 * when autoposition is on, shows its help topic on F1, and tells its result
 * processor "CLOSE" when it is closed.
 */
public class CommonFrame extends JFrame
{
   private String helpFile;
   private String helpTag;
   private ResultProcessor resultProcessor;
   private Window parentWindow;
   private boolean modal;
   private boolean autoposition = true;

   /**
    * @param pTitle title
    * @param pHelpFile help file of the frame's help topic
    * @param pHelpTag tag of the topic in the help file
    * @param pResultProcessor told "CLOSE" when the frame closes (may be null)
    * @param pParent the window the frame is opened from (may be null)
    * @param pModal whether the parent is disabled while the frame is open
    */
   public CommonFrame(String pTitle, String pHelpFile, String pHelpTag,
                      ResultProcessor pResultProcessor, Window pParent, boolean pModal)
   {
      super(pTitle);
      helpFile = pHelpFile;
      helpTag = pHelpTag;
      resultProcessor = pResultProcessor;
      parentWindow = pParent;
      modal = pModal;
      setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            CommonFrame.this.windowClosing(e);
         }
      });

      getRootPane().registerKeyboardAction(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               HelpManager.showHelp(helpFile, helpTag);
            }
         },
         "Help", KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false),
         JComponent.WHEN_IN_FOCUSED_WINDOW);
   }

   /**
    * Whether the frame is centred over its parent when it is shown.
    */
   public void setAutoposition(boolean pAutoposition)
   {
      autoposition = pAutoposition;
   }

   public void setVisible(boolean pVisible)
   {
      commandLineSetVisible(pVisible);
   }

   /**
    * Shows or hides the frame as such, without what subclasses add to setVisible.
    */
   public void commandLineSetVisible(boolean pVisible)
   {
      if (pVisible && !isVisible())
      {
         if (autoposition)
            setLocationRelativeTo(parentWindow);
         if (modal && parentWindow != null)
            parentWindow.setEnabled(false);
      }
      else if (!pVisible && isVisible())
         releaseParent();
      super.setVisible(pVisible);
   }

   public void dispose()
   {
      releaseParent();
      super.dispose();
   }

   private void releaseParent()
   {
      if (modal && parentWindow != null && !parentWindow.isEnabled())
      {
         parentWindow.setEnabled(true);
         parentWindow.toFront();
      }
   }

   /**
    * The frame is closing: dispose it and tell the result processor.
    */
   public void windowClosing(WindowEvent e)
   {
      dispose();
      if (resultProcessor != null)
      {
         ResultProcessor rp = resultProcessor;
         resultProcessor = null;
         rp.processResult(this, "CLOSE");
      }
   }
}
