package com.ibm.db2.tools.common;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

/**
 * The window shown while a command runs: its message above a running
 * progress bar. It appears at once or after a delay (not at all if it is
 * closed before), and brings a given window to the front when it closes.
 * It may be created on any thread; it is shown on the event thread.
 */
public class ProgressWindow extends CommonDialog
{
   private Window bringToFront;
   private boolean closed = false;

   /**
    * Shows the message at once.
    */
   public ProgressWindow(JFrame pFrame, String pMessage)
   {
      this(pFrame, pMessage, 0, false);
   }

   /**
    * @param pFrame the frame the command runs for
    * @param pMessage what is being done
    * @param pDelay milliseconds to wait before showing the window
    * @param pModal whether the window is modal
    */
   public ProgressWindow(JFrame pFrame, String pMessage, int pDelay, boolean pModal)
   {
      super(pFrame, CmStringPool.get(71), pModal, NO_BUTTONS);

      JPanel panel = getPanel();
      panel.setLayout(new BorderLayout(10, 10));
      panel.setBorder(new EmptyBorder(10, 10, 10, 10));
      panel.add(BorderLayout.CENTER, new JLabel(pMessage));
      JProgressBar bar = new JProgressBar();
      bar.setIndeterminate(true);
      panel.add(BorderLayout.SOUTH, bar);
      setClient(panel);
      pack();

      Timer delayTimer = new Timer(Math.max(pDelay, 0), new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            if (!closed)
               setVisible(true);
         }
      });
      delayTimer.setRepeats(false);
      delayTimer.start();
   }

   /**
    * The window to bring to the front when this one closes (null: none).
    */
   public void setBringToFrontOnClose(Window pWindow)
   {
      bringToFront = pWindow;
   }

   /**
    * Closes the window (it is not shown if its delay has not passed yet).
    */
   public void pressClose()
   {
      closed = true;
      close();
   }

   public void windowClosing(WindowEvent e)
   {
      super.windowClosing(e);
      if (bringToFront != null && bringToFront.isShowing())
         bringToFront.toFront();
      bringToFront = null;
   }
}
