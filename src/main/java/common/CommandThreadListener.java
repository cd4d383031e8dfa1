/*
 * Callback contract for reporting a result as success, warning or failure.
 */
package common;

public interface CommandThreadListener
{
   void commandThreadSuccess(Object result);
   void commandThreadWarning(Object result);
   void commandThreadFailure(Object result);
}
