/*
 * Contract with one method, dropRemove, which takes no arguments and returns nothing.
 */
package common;

public interface DropRemoveInterface
{
  public void dropRemove();
}
