package common;

import javax.swing.JFrame;

/**
 * The RetryHandler class is used to determine whether the exception
 * in the <code>context</code> can be retried. If a <code>true</code> value
 * is returned by this method the action may be retried.
 * This class doesn't have any knowledge about the action. It just decides
 * whether the action can be retried. It is up to the action to take care
 * of restoring any state it changed before the execution.
 *
 */

public class RetryHandler
{
    /**
     * Parses the exception held by the <code>context</code> and determines
     * whether it can be retried. If this method returns <code>true</code>
     * you can execute the action again.
     */

    public static boolean handleRetry(JFrame frame, CommonContext context)
    {
        // Only a ConnectionException can lead to a retry. Any other exception, or none at all,
        // gives false.
        Exception exception = context.getException();
        if (exception instanceof ConnectionException)
        {
            return handleConnectionException(frame, (ConnectionException)exception, context);
        }
        else
        return false;
    }

    private static boolean handleConnectionException(JFrame frame, ConnectionException exception, CommonContext context)
    {
        // call handle exception dialog with exception from context
        // This dialog will decide whether the action can be executed again.

        ConnectDialog dialog = new ConnectDialog(frame, exception.getAlias(), context.MGetConnectionPoolManager(exception.getAlias()));
        // Modal, so setVisible blocks until the user closes the dialog. getProcessed is read only
        // after that choice is made.
        dialog.setModal(true);
        dialog.setVisible(true);

        return dialog.getProcessed();
    }

}
