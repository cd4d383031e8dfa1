/*
 * Declares a single callback, itemMoved, that takes no arguments and returns nothing.
 */
package common;

public interface SloshBucketListener
{
  public abstract void itemMoved();
}
