package common;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;
import navigator.NavStringPool;

/**
 *  Generic Remove Action
 *
 */
public class Remove extends NavAction implements ConfirmationCallbackInterface
{
    private JFrame    parentFrame;

	/**
	 *  Constructor for Remove
	 */
	public Remove( String menuLabel )
	{
		super( menuLabel, MULTI_HANDLE_ONE );
	}

	/**
	 *  Called to perform the actual Remove Action.  This routine determines
	 *  which objects are to be removed.  A dialog is then opened that will allow
	 *  the user to confirm or cancel.  the callback method of this class is
	 *  then used.
	 *
	 * @param   e a <code>java.awt.event.ActionEvent</code> value
	 * @param   obj the object selected
	 * @param   objArray the objects selected
	 * @param   frame the parent window that created this Remove
	 */
	public void actionPerformed( ActionEvent e,
								 NavObject obj,
								 NavObject[] objArray,
								 JFrame frame )
	{
		Vector objVector = new Vector();
		// The frame is kept for doAction, which the confirmation dialog calls back once the user
		// confirms.
		this.parentFrame = frame;

		// A non-null objArray takes precedence. obj is used only when no array is given.
		if ( objArray != null )
		{
			for ( int i = 0; i < objArray.length; i++ )
			{
				objVector.addElement( objArray[ i ] );
			}
		}
		else
		{
			objVector.addElement( obj );
		}

		// bring up the confirmation dialog
		new DropRemoveDialog( frame, NavStringPool.get(80), objVector, this );
	}

	/**
	 *  Called to perform the actual Remove action.  Each element of
	 *  the Vector <code>objects</code> implements RemoveInterface; it is
	 *  locked and its <code>remove()</code> method is called.
	 *
	 * @see common.RemoveInterface
	 */
	public void doAction( Vector objects )
	{
		Enumeration enums = objects.elements();
		RemoveInterface remove = null;

        boolean errorOccurred = false;

        // disable the parent frame to prevent lock conflicts between the drop dialog
        // and the message dialog
        parentFrame.setEnabled(false);

		while ( enums.hasMoreElements() == true )
		{
			// Each element must implement both RemoveInterface and LockObjectInterface, or the
			// casts fail.
			remove = (RemoveInterface) enums.nextElement();

			// if there is a lock manager call for dropping.
            Object lockKey = new Object();      // used by lock manager for object resource locking.

            // A fresh key is made for each object, and the same key must be passed to
            // unlockFromDrop.
            Context context = null;
            context = LockManager.lockForDrop( (LockObjectInterface)remove, lockKey );
            // A non-null context means the lock was refused. Only its first error message is
            // shown, and the object is not removed.
            if ( context != null )
            {
                errorOccurred = true;
                if ( context.hasAnyMessage() )
                {
                    String[] msgText = new String[1];
                    msgText[0] = (String) context.getErrorMsg().elementAt(0);
                    new MessageDialog( super.frame, msgText, MessageDialog.MSG_OK, null, true );
                }
            }               // end lock
            else    // lock was successful, remove
            {
                 CommonContext removeContext = remove.remove();
                 if ( removeContext != null )
                 {
                     if ( removeContext.hasAnyMessage() == true )
                     {
                         errorOccurred = true;
    				     new MessageDialog( super.frame, removeContext, MessageDialog.MSG_OK, super.frame, false, null );
                     }
                 }
            }

            // only release a lock that was obtained
            if ( context == null )
            {
                LockManager.unlockFromDrop( (LockObjectInterface)remove, lockKey );
            }

            // Processing stops at the first lock or remove failure. Later objects are left
            // untouched, and earlier removals stand.
            if ( errorOccurred == true )
            {
                break;  // exit loop
            }
		}
        // reset frame to enabled
        parentFrame.setEnabled(true);
	}
}
