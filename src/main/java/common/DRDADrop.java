/*
 * Swing navigator action that deletes the chosen objects after the user confirms. It puts the
 * selected objects in a list, or the container when no objects are passed, and shows that list in
 * a DRDADropRemoveDialog. It then drops each confirmed object while holding a drop lock on it. The
 * parent frame is disabled for the whole drop loop. Lock failures and drop API errors are shown in
 * message dialogs.
 */
package common;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;

public class DRDADrop extends NavAction
{
    public javax.swing.JFrame parentFrame;

    public DRDADrop(String name)
    {
        // The name argument is not used; the label comes from the shared string pool.
        super(NavStringPool.get(3), MULTI_HANDLE_ONE);
    }

    public void actionPerformed(ActionEvent e,
                                NavObject     container,
                                NavObject     [] objects,
                                JFrame        frame)
    {
        Vector objectsToDrop = new Vector();
        // Kept in a field so that dropObjects can disable and re-enable this frame.
        this.parentFrame = frame;

        if (objects != null)
        {
            for (int i = 0; i < objects.length; i++)
            {
                objectsToDrop.addElement(objects[i]);
            }
        } else
        {
            objectsToDrop.addElement(container);
        }

        ConfirmationDialog dialog =
							new DRDADropRemoveDialog(frame, NavStringPool.get(3), objectsToDrop);

        // The dialog returns the list that is actually dropped, and this replaces the list that
        // was offered.
        objectsToDrop = dialog.confirm();

        // The dialog is shut down before any drop starts, so it is gone while the frame is
        // disabled.
        dialog.shutdown();
        dialog = null;

        dropObjects(objectsToDrop);
    }

    private void dropObjects(Vector aVector){

        Enumeration en = aVector.elements();

        parentFrame.setEnabled(false);

        for (; en.hasMoreElements();)
        {
            DropInterface dropObject = (DropInterface) en.nextElement();

            // A fresh key object for each drop; the same instance must be passed to
            // unlockFromDrop.
            Object pLockKey = new Object();
            boolean addedToLocks = false;
            // A null return means the lock was taken; a non-null context reports why the object
            // could not be locked.
            Context returnedContext = LockManager.lockForDrop( (LockObjectInterface)dropObject, pLockKey);
            if (returnedContext != null)
            {
                // Error case
                if (returnedContext.hasAnyMessage())
                {
                    String[] msgText = new String[1];
                    // Only the first error message of the lock context is shown.
                    msgText[0] = (String) returnedContext.getErrorMsg().elementAt(0);
                    MessageDialog md = new MessageDialog(super.frame, msgText, MessageDialog.MSG_OK, null, true);
                    md = null;
                }
            }
            else
            {
                // Nothing was already locked, so be sure we unlock it.
                addedToLocks = true;
                // drop returns a Context describing the outcome; it is cast without a type check.
                Context tempContext = (Context)dropObject.drop(null);
                if (tempContext.apiError())
                {

                   // API errors carry either an SQLException or message text.
                   if (tempContext.getSQLException() != null)
                   {
                        MessageDialog md = new MessageDialog(super.frame, new String[] {tempContext.getSQLException().getMessage()}, MessageDialog.MSG_OK, null, false);
                        md = null;
                   }
                    else
                   {
                      if (tempContext.getMessageText()!=null)
                      {
                         // All message text entries are copied into one dialog.
                         String[] msgText = new String[tempContext.getMessageText().size()];
                         tempContext.getMessageText().copyInto(msgText);
                         MessageDialog md = new MessageDialog(super.frame, msgText, MessageDialog.MSG_OK, null, false);
                         md = null;
                      }
                   }
                }
            } // end of else case

            // Only locks taken in this pass are released, so a lock owned elsewhere is never
            // undone here.
            if (addedToLocks)
            {
                LockManager.unlockFromDrop( (LockObjectInterface)dropObject, pLockKey);
            }
        }

        parentFrame.setEnabled(true);
   }
}
