/*
 * Collects the selected navigator objects into a confirmation dialog and, once the user confirms,
 * deletes each one while it holds a drop lock. actionPerformed builds the candidate list and
 * passes itself as the callback to DropRemoveDialog, whose OK handling calls doAction with the
 * confirmed vector. For each object, doAction takes a lock through LockManager with a fresh token,
 * deletes only if the lock succeeded, and then unlocks with that same token.
 */
package common;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;

public class Delete extends NavAction implements ConfirmationCallbackInterface
{
  // Constructor
  public Delete()
  {
    super(NavStringPool.get(351) + "...", MULTI_HANDLE_ONE);
  }

  // Main Methods
  public void actionPerformed(ActionEvent e, NavObject selectedObject, NavObject[] selectedObjects, JFrame parent)
  {
    if (selectedObject instanceof NavObject)
    {
      Vector candidates = new Vector();

      // When a multi-selection array is present it replaces the single selected object, which is
      // used only when the array is null.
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

      new DropRemoveDialog(parent, NavStringPool.get(351), candidates, this);
    }
  }

  // Description: The specified objects were selected for a delete operation and the user pressed
  //              OK to perform the operation.
  // Parameters: theVector - A Vector of objects that implement the DeleteInterface.
  // Returns: Nothing.
  public void doAction(Vector theVector)
  {
    DeleteInterface theDB2Object = null;
    Object theLockObject = null;

    for (Enumeration i = theVector.elements(); i.hasMoreElements(); )
    {
      theDB2Object = (DeleteInterface) i.nextElement();
      // A new token is made for each object, and unlockFromDrop must receive this same token.
      theLockObject = new Object();
      boolean lockedObjects = false;
      boolean locked = true;

      Context lockError = LockManager.lockForDrop((LockObjectInterface) theDB2Object, theLockObject);
      // A non-null Context means the lock was refused; null means it was taken.
      lockedObjects = lockError != null;

      if (lockedObjects)
      {
        locked = false;

        if (lockError.hasAnyMessage())
        {
          // Only the first error message is shown, even when the Context holds several.
          String [] errorMessages = {(String) lockError.getErrorMsg().elementAt(0)};

          new MessageDialog(super.frame,
                            errorMessages,
                            MessageDialog.MSG_OK,
                            null,
                            true);
        }
      }
      else
      {
        theDB2Object.delete();
      }

      // Unlocking is skipped when the lock was never obtained.
      if (locked)
      {
        LockManager.unlockFromDrop((LockObjectInterface) theDB2Object, theLockObject);
      }
    }
  }
}
