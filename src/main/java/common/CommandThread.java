package common;

import com.ibm.db2.tools.common.CmStringPool;
import com.ibm.db2.tools.common.CmStringPoolValues;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.ProgressWindow;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import navigator.NavTrace;

/**
 * Control thread wrapper for functions that take time to complete.
 */
public class CommandThread extends Thread
                           implements CmStringPoolValues
{

   protected CommandThreadListener listener;

   // status value
   public static final int UNKNOWN = 0;
   public static final int SUCCESS = 1;
   public static final int WARNING = 2;
   public static final int FAILURE = 3;

   private int status = UNKNOWN;
   private Object returnObject;
   protected JProgressBar progressBar;
   protected Component componentToDisable;

   public static final String strDefaultMsg =
                                 "No message set in CommandThread.  To set a message call CommandThread.setProgressMsg().";
   public static final String strDefaultTitle = CmStringPool.get(71);
   protected String progressMsg = strDefaultMsg;
   protected String progressTitle = strDefaultTitle;
   protected ProgressWindow progressDlg;
   protected boolean wantProgressDlg = true;
   /**
    * -1 means no delay was given; any other value is passed to ProgressWindow as-is.
    */
   protected int progressDelay = -1;
   protected boolean disableParent = true;
   /**
    * CloseProgressSeralizer- class to marshal close on AWT thread
    */
   class CloseProgressSeralizer implements Runnable {
      public void run() {
         progressDlg.pressClose();
         progressDlg.dispose();
      }
   }
   
   /**
    * EnableSeralizer- class to marshal enable on AWT thread
    */
   class EnableSeralizer implements Runnable {
      Component c;
      boolean bEnable;
      EnableSeralizer(Component c, boolean bEnable) {
         this.bEnable = bEnable;
         this.c = c;
      }
      public void run() {
         // Runs on the event thread via invokeAndWait in enableComponent.
         c.setEnabled(bEnable);
      }
   }

   /**
    *  Constructor- command with a reference to the listener that wants the results.
    *
    *  @param listener [in] reference to class that will be notified if
    *               command succeeds or fails.
    **/
   public CommandThread(CommandThreadListener listener)
   {
      super();
      this.listener = listener;
   }

   /**
    *  Alternate constructor that also allows the specification
    *  of a component to disable while command is running.
    *
    *  @param listener [in] reference to class that will be notified if
    *               command succeeds or fails.
    *  @param componentToDisable [in] component that will be disabled
    *             while thread is running.  If progress dialog is desired,
    *             this reference will be used to get parent window.
    **/
   public CommandThread(CommandThreadListener listener,
                        Component componentToDisable)
   {
      super();
      this.listener = listener;
      this.componentToDisable = componentToDisable;
   }


   /**
    *  Alternate constructor that allows the specification of a progress bar
    *  to set based on notifyProgress.
    *
    *  @param listener [in] reference to class that will be notified if
    *               command succeeds or fails.
    *  @param componentToDisable [in] component that will be disabled
    *               while thread is running.  If progress dialog is desired,
    *               this reference will be used to get parent window.
    *  @param progressBar [in] progress bar that will be updated by calls to notifyProgress
    **/
   public CommandThread(CommandThreadListener listener,
                        Component componentToDisable,
                        JProgressBar progressBar)
   {
      super();
      this.progressBar = progressBar;
      this.listener = listener;
      this.componentToDisable = componentToDisable;
   }


   /**
    *  Call this function to set the message/title displayed while
    *  waiting for the command to complete.
    *
    *  @param progressMsg [in] message
    *  @param progressTitle [in] title
    **/
   public void setProgressMsg(String progressMsg, String progressTitle)
   {
      this.progressMsg = progressMsg;
      this.progressTitle = progressTitle;
   }

   /**
    *  Call this function to set the message dispayed while
    *  waiting for the command to complete.  The title is set to a blank.
    *
    *  @param progressMsg [in] message
    **/
   public void setProgressMsg(String progressMsg)
   {
      this.progressMsg = progressMsg;
      // The title becomes a single space, not an empty string.
      this.progressTitle = " ";
   }

   /**
    * Sets setShowProgressDlg based on argument.
    *
    *  TYPE: STORE ONLY
    *
    *  @param show - True if a progress dialog should be shown on run.
    **/
   public void setShowProgressDlg(boolean show) {
      wantProgressDlg = show;
   }

   /**
    * Sets ProgressDelay based on argument.
    *
    *  TYPE: STORE ONLY
    *
    *  @param delay - The time delay before the progress dialog displays.
    **/
   public void setProgressDelay(int delay) {
      progressDelay = delay;
   }

   /**
    * setDisableParent enables/disables the disabling of the component
    * to disable while the thread runs.  The default is true.
    *
    *  TYPE: STORE ONLY
    *
    *  @param disableParent - True if the component to be disabled
    *                         should be disabled.
    **/
   public void setDisableParent(boolean disableParent) {
     this.disableParent = disableParent;
   }   


   /**
    * Specify the window that should be brought to front when the progress dialog
    * of this thread goes away.
    *
    * @param window Specifies window to come to the front.
    */
   public void setProgressDialogBringToFront(Window window) {
      // Has an effect only between dialog creation in run() and its removal. A call made before
      // start() is dropped.
      if (progressDlg != null) {
         progressDlg.setBringToFrontOnClose(window);
      }

   }


   /**
    * Removes the progress dialog (if any).  Be sure to not
    * call this on the awt thread.
    *
    * @param restoreParent true if we want to create bring to front window to
    *        parent; if false, we want to keep the parent closed.
    */
   public void removeProgressDialog(boolean restoreParent) {
      if (progressDlg != null) {
         if (!restoreParent) {
            progressDlg.setBringToFrontOnClose(null);
         }
         try {
           // Blocks until the dialog is closed on the event thread. Failures are swallowed, and
           // the reference below is cleared either way.
           SwingUtilities.invokeAndWait(new CloseProgressSeralizer());
         }
         catch (Throwable t) {
            // ignore
         }
         // Cleared so repeated calls do nothing and setProgressDialogBringToFront is ignored
         // afterwards.
         progressDlg = null;
      }
   }

   /**
    *  Dummy command procedure - subClasses should overide with
    *  command specific code.
    **/
   protected void command()
   {
      // The default command succeeds immediately and passes the thread itself as the result.
      commandSuccessful(this);
   }


   /**
    *  Before the thread begins its work, disable
    *  the component if one was specified, then
    *  call start of the parent class.
    **/
   public void start()
   {
      if (componentToDisable!=null && disableParent)
      {
         componentToDisable.setEnabled(false);
      }

      // The component is disabled on the calling thread before the worker exists, so there is no
      // window in which the user can act before run() begins.
      super.start();
   }

   /**
    *  Thread entry point.  Shows a progress dialog if one is wanted,
    *  calls the command procedure, sets the status to failure if not
    *  already set, then notifies the listener of the outcome.
    **/
   public void run()
   {
      CommonTrace trace = new NavTrace(this, "run");

      // create a progress dialog
      if (componentToDisable != null && wantProgressDlg) {

         // find the parent window
         Window parent = findParentWindow(componentToDisable);

         // find the parent frame for the window
         JFrame frame = findParentFrame(parent);

         // check to see if parent has been hidden
         boolean hidingParentDialog = false;

         if (listener instanceof DefaultCTListener) {
            // Only a DefaultCTListener can ask for the parent window to be hidden while the
            // command runs.
            hidingParentDialog = ((DefaultCTListener)listener).hideParentDialog();
         }

         if (hidingParentDialog) {
            parent.setVisible(false);
         }

         // create the progress window
         if (progressDelay == -1) {
            progressDlg = new ProgressWindow(frame, progressMsg);
         } else {
            progressDlg = new ProgressWindow(frame, progressMsg, progressDelay, false);
         }

         // set the window that should be brought to front when
         // we're done.
         if (parent != frame) {
            progressDlg.setBringToFrontOnClose(parent);
         }
      }

      try
      {
         // Any Throwable is caught so cleanup and notification always happen. Status stays
         // whatever was set before the throw, and an unset status is reported as failure below.
         command();
      }
      catch (Throwable t)
      {
         trace.write("Uncaught execption in Command Thread " + t);
         System.out.println("Uncaught execption in Command Thread " + t);
         t.printStackTrace();
      }

      try
      {
         // restore the state of the parent component
         if (componentToDisable != null) {
            // The dialog is only created when componentToDisable is set, so it is removed only in
            // that case.
            removeProgressDialog(true);
            // Re-enable only if start() disabled it, so a component the caller disabled for other
            // reasons is left alone.
            if (disableParent) {
               enableComponent(componentToDisable, true);
            }
         }

         // if default, assume failure
         if (status == UNKNOWN)
         {
            commandFailed(this);
         }

         // reset the progress bar
         if (progressBar != null)
         {
            // run() is on the worker thread, so the reset is posted to the event thread rather
            // than touching the bar directly.
            SwingUtilities.invokeLater(() -> progressBar.setValue(progressBar.getMinimum()));
         }

         // notify the listner that is interested of the outcome
         notifyListener();
      }
      catch (Throwable t)
      {
         // ignore
         trace.write("Uncaught execption in Command Thread during notification " + t);
      }
      trace.x(status);
   }


   /**
    *  @return status - state of command result.
    **/
   public int getStatus()
   {
      return status;
   }


   /**
    * Consult the context to decide whether to report a success, warning or
    * failure
    *
    * @param context descibes the results of a command
    */
   public void handleReturn(CommonContext context)
   {
      // An error outranks a warning, and a warning outranks success. The first match decides and
      // the rest are skipped.
      if (context.hasError())
      {
         commandFailed(context);
         return;
      }

      if (context.hasWarning())
      {
         commandWarning(context);
         return;
      }

      commandSuccessful(context);
   }

   /**
    * Cause the listener's commandThreadSuccess() to be notifed with the provided object.
    *
    */
   public void commandSuccessful(Object returnObject)
   {
      this.returnObject = returnObject;
      status = SUCCESS;
   }

   /**
    * Cause the listener's commandThreadWarning() to be notifed with the provided object.
    *
    */
   public void commandWarning(Object returnObject)
   {
      this.returnObject = returnObject;
      status = WARNING;
   }

   /**
    * Cause the listener's commandThreadFailure() to be notifed with the provided object.
    *
    */
   public void commandFailed(Object returnObject)
   {
      this.returnObject = returnObject;
      status = FAILURE;
   }


   /**
    * Notify the listener of the outcome of the command
    **/
   private void notifyListener()
   {
      // Called from run() on the worker thread, so listener callbacks also run there, not on the
      // event thread. UNKNOWN never reaches here from run(), because it is turned into FAILURE
      // first.
      switch (status)
      {
         case SUCCESS:
            listener.commandThreadSuccess(returnObject);
            break;

         case WARNING:
            listener.commandThreadWarning(returnObject);
            break;

         case FAILURE:
            listener.commandThreadFailure(returnObject);
            break;

         default:
            break;
      }
   }

   /**
    *  Enable the parent component again, because when the thread is
    *  all finished the ui must look normal.
    **/
   private void enableComponent(Component component, boolean bValue) {
      Runnable seralize = new EnableSeralizer(component, bValue);
      try {
          SwingUtilities.invokeAndWait(seralize);
      }
      catch (Throwable e) {
          // ignore
      }
   }

   /**
    *  Function to find the primary parent frame of a component.
    *
    *  @param component [in] UI component to find parent frame for.
    *  @return JFrame
    **/
   protected JFrame findParentFrame(Component component)
   {
      while (component != null && !(component instanceof JFrame))
      {
         component = component.getParent();
      }

      // Returns null when no JFrame ancestor exists, including for a null argument.
      return (JFrame)component;
   }

   /**
    *  Function to find the primary parent window of a component.
    *
    *  @param component [in] UI component to find parent window for.
    *  @return Window
    **/
   protected Window findParentWindow(Component component)
   {
      while (component != null && !(component instanceof Window))
      {
         component = component.getParent();
      }

      // Returns null when the component is not inside any Window.
      return (Window)component;
   }


   /**
    * Sets the progress bar's max and value.
    *
    * @param value [in] the progress bar's value
    * @param max   [in] the progress bar's max
    **/
   public void notifyProgress(int value, int max)
   {
      if (progressBar != null)
      {
         SwingUtilities.invokeLater(() -> {
    	 // value and max are captured when the call is made. The maximum is reset only when it
    	 // differs, then the value is set.
    	 if (progressBar.getMaximum()!= max)
         {
            progressBar.setMaximum(max);
         }

         progressBar.setValue(value);
         });
      }
   }


}
