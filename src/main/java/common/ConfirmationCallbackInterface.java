package common;

import java.util.Vector;

/**
 * Interface for defining an action to perform after a confirmation.
 *
 */
public interface ConfirmationCallbackInterface
{
   /**
    *  Performs the action.
    *
    *  @param vector - [in] a vector of strings
    */
   public void doAction(Vector vector);
}
