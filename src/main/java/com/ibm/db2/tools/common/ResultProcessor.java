package com.ibm.db2.tools.common;

/**
 * Receives the result of a window, e.g. the button pressed in a MessageDialog.
 */
public interface ResultProcessor
{
   /**
    * @param source the window that produced the result
    * @param result the result, e.g. the command of the button pressed
    */
   public void processResult(Object source, Object result);
}
