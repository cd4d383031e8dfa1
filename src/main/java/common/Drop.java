package common;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;

/**
 * Drop action: confirms the selection in a DropRemoveDialog, then drops each object under a drop
 * lock, stopping at the first failure.
 */
public class Drop extends NavAction implements ConfirmationCallbackInterface
{
  protected Window parentWindow;

  // Constructor
  public Drop(String title)
  {
    super(title, MULTI_HANDLE_ONE);
  }

  // Main Methods
  // Description: The user has selected this drop action and now the specified objects
  //              shall be reviewed to see if they are eligible to be dropped.  Eligible
  //              objects will be added to a ConfirmationDialog and displayed to
  //              the user for confirmation.  After the user confirms the drop the
  //              method doAction() will be called.
  // Parameters:  selectedObject - An object that implements the DropInterface.
  // Returns:     Nothing.
  public void actionPerformed(ActionEvent e, NavObject selectedObject,
                              NavObject[] selectedObjects, JFrame parent)
  {
    this.confirmAndDrop(selectedObject, selectedObjects, parent);
  }

  protected void confirmAndDrop(NavObject selectedObject, NavObject[] selectedObjects, Window parent)
  {
    // doAction uses this window, so confirmAndDrop must run before doAction.
    this.parentWindow = parent;
    Vector candidates = new Vector();

    if (selectedObjects != null)
    {
      for (int i = 0; i < selectedObjects.length; i++)
      {
        candidates.addElement(selectedObjects[i]);
      }
    }
    else
    {
      candidates.addElement(selectedObject);
    }

    // The dialog is parented to super.frame, not to the window passed in.
    new DropRemoveDialog(super.frame, NavStringPool.get(3), candidates, this);
  }

  // Description: The specified objects were selected for a drop operation and the user pressed
  //              OK to perform the operation.
  // Parameters: theVector - A Vector of objects that implement the DropInterface.
  // Returns: Nothing.
  public void doAction(Vector theVector)
  {
    DropInterface theDB2Object = null;
    Object theLockObject = null;
    boolean errorFound = false;

    // The parent window is disabled while the drops run and enabled again after the loop.
    parentWindow.setEnabled(false);

    // stop at the first object that cannot be locked or dropped
    for (Enumeration i = theVector.elements(); i.hasMoreElements() && !errorFound; )
    {
      theDB2Object = (DropInterface) i.nextElement();
      theLockObject = new Object();
      boolean locked = true;

      Context lockError = LockManager.lockForDrop((LockObjectInterface) theDB2Object, theLockObject);

      // A non-null Context means the lock was not obtained; nothing is unlocked and the loop ends.
      if (lockError != null)
      {
        locked = false;
        errorFound = true;

        if (lockError.hasAnyMessage())
        {
          new MessageDialog(super.frame,
              lockError,
              MessageDialog.MSG_OK,
              parentWindow,
              true,
              null);
        }
      }
      else
      {
        CommonContext commonContext = null;
        locked = true;
        commonContext = theDB2Object.drop(null);

        // Messages from drop also end the loop, but the lock obtained above is still released
        // below.
        if (commonContext.hasAnyMessage())
        {
          errorFound = true;
          new MessageDialog(super.frame,
              commonContext,
              MessageDialog.MSG_OK,
              parentWindow,
              false,
              null);
        }
      }

      if (locked)
      {
        LockManager.unlockFromDrop((LockObjectInterface) theDB2Object, theLockObject);
      }
    }

    parentWindow.setEnabled(true);
  }
}
