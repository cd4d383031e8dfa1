package common;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
* Default implementation of the CommandThreadListener interface.  Note that by default,
* this class will close its parent window on success.  If this isn't desired behavior, then
* pass false for closeOnSuccess.  Pass true for bHideFlag if the parent dialog should be
* re-enabled and shown again instead of being disposed.
*/
public class DefaultCTListener
  implements CommandThreadListener
{
  /**
   * Used when setCloseOnEventThread(true) asks for dispose to run on the event thread.
   */
  class CloseWindowSeralizer
    implements Runnable
  {
    public void run()
    {
      parentWindow.dispose();
    }
  }

  protected Window parentWindow;
  protected boolean bDisposeNeeded = true;
  protected boolean bDisposeOnEventThread = false;
  protected boolean bShowMsgOnSuccess = false;
  protected boolean bHideParentDialog = false;
  protected Runnable runSuccess;
  protected Runnable runWarning;
  protected Runnable runFailure;

  public DefaultCTListener(Window parent)
  {
    this(parent, true, null, null, null, false);
  }

  public DefaultCTListener(Window parent, boolean closeOnSuccess)
  {
    this(parent, closeOnSuccess, null, null, null, false);
  }

  public DefaultCTListener(Window parent, boolean closeOnSuccess, boolean showMsgOnSuccess)
  {
    this(parent, closeOnSuccess, null, null, null, showMsgOnSuccess);
  }

  public DefaultCTListener(Window parent, boolean closeOnSuccess, boolean showMsgOnSuccess, boolean bHideFlag)
  {
    this(parent, closeOnSuccess, null, null, null, showMsgOnSuccess, bHideFlag);
  }

  public DefaultCTListener(Window parent, boolean closeOnSuccess, Runnable successThread)
  {
    this(parent, closeOnSuccess, successThread, null, null, false);
  }

  public DefaultCTListener(Window parent, boolean closeOnSuccess,
                           Runnable successThread, Runnable warningThread)
  {
    this(parent, closeOnSuccess, successThread, warningThread, null, false);
  }

  public DefaultCTListener(Window parent, boolean closeOnSuccess,
                           Runnable successThread, Runnable warningThread, Runnable failureThread)
  {
    this(parent, closeOnSuccess, successThread, warningThread, failureThread, false);
  }

  public DefaultCTListener(Window parent, boolean closeOnSuccess,
                           Runnable successThread, Runnable warningThread, Runnable failureThread,
                           boolean showMsgOnSuccess)
  {
    this(parent, closeOnSuccess, successThread, warningThread, failureThread, showMsgOnSuccess, false);
  }

  public DefaultCTListener(Window parent, boolean closeOnSuccess,
                           Runnable successThread, Runnable warningThread, Runnable failureThread,
                           boolean showMsgOnSuccess, boolean bHideFlag)
  {
    bDisposeNeeded = closeOnSuccess;
    parentWindow = parent;
    runSuccess = successThread;
    runWarning = warningThread;
    runFailure = failureThread;
    bShowMsgOnSuccess = showMsgOnSuccess;
    bHideParentDialog = bHideFlag;
  }

  public void setCloseOnEventThread(boolean flag)
  {
    bDisposeOnEventThread = flag;
  }

  public boolean getCloseOnEventThread()
  {
    return bDisposeOnEventThread;
  }

  public boolean hideParentDialog() { return bHideParentDialog; }
 /**
  * Runs when a command thread completes sucessfully
  * @param obj is the context object from the thread
  */
  public void commandThreadSuccess(Object obj)
  {
    // Messages are shown only if requested and obj is a CommonContext holding messages. They
    // appear before the parent is disposed.
    if (bShowMsgOnSuccess && (obj != null) && (obj instanceof CommonContext) && ((CommonContext)obj).hasAnyMessage())
      ErrorHandler.handleAllMsgs(parentWindow, (CommonContext)obj);

    // runSuccess is queued after dispose, so it runs on the event thread after this method
    // returns.
    disposeParentWindow();

    if(runSuccess != null)
      SwingUtilities.invokeLater(runSuccess);
  }

  /**
   * Runs when a command thread completes sucessfully with a warning.
   * @param obj is the context object from the thread
   */
  public void commandThreadWarning(Object obj)
  {
    // Handle the warning
    if ((obj != null) && (obj instanceof CommonContext))
      ErrorHandler.handleWarning(parentWindow, (CommonContext)obj);

      // Unlike success, runWarning is queued before the window is disposed.
      if (runWarning != null)
        SwingUtilities.invokeLater(runWarning);

      disposeParentWindow();
  }

  /**
   * Runs when a command thread completes with a failure
   * @param obj is the context object from the thread
   */
  public void commandThreadFailure(Object obj)
  {
    // don't close the parent frame.
    bDisposeNeeded = false;

    // Clearing bDisposeNeeded is permanent. Later success or warning calls on this listener only
    // re-show the window if bHideParentDialog is set, and never dispose it. A hidden dialog is
    // re-enabled and shown before the error is reported.
    if (bHideParentDialog)
    {
         if ( parentWindow.isEnabled() == false )
                 parentWindow.setEnabled(true);
      parentWindow.setVisible(true);
    }

    if (obj != null && obj instanceof CommonContext)
    {
      ErrorHandler.handleError(parentWindow, (CommonContext)obj);
    }

    // Queued after the error has been handled.
    if(runFailure != null)
      SwingUtilities.invokeLater(runFailure);
  }

  /**
   * Disposes when closing was requested. Otherwise a hidden parent is re-enabled and shown again.
   * With neither flag set, nothing happens.
   */
  public void disposeParentWindow()
  {
     if (bDisposeNeeded)
     {
       // Disposes on the calling thread unless the event thread was requested.
       if(bDisposeOnEventThread)
         SwingUtilities.invokeLater(new CloseWindowSeralizer());
       else
         parentWindow.dispose();
     }
     else if (bHideParentDialog) // Do we need to unhide the parent window?
     {
         if ( parentWindow.isEnabled() == false )
                 parentWindow.setEnabled(true);
         parentWindow.setVisible(true);
     }

  }
}
