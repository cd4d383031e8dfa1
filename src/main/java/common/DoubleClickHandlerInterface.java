/*
 * Callback contract for reacting to a double click on an object shown in a common container.
 */
package common;

public interface DoubleClickHandlerInterface
{
  public void handleDoubleClickOnCommonContainer(ObjectDataInterface selectedObject);
}
