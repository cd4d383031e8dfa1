/*
 * Wraps one string, which getName returns unchanged.
 */
package common;

public class DefaultSloshBucketItemInt implements SloshBucketItemInt
{
  private String internalString;

  public DefaultSloshBucketItemInt(String s)
  {
    this.internalString = s;
  }

  public String getName()
  {
    return this.internalString;
  }
}
