/*
 * Holds one filter condition: a column index, a comparison code from the four constants, a string
 * value list and an enabled flag. Equality compares all four, with the values checked element by
 * element.
 */
package common;

import java.io.Serializable;

public class FilterInfo implements Serializable
{
  /**
   * @serial a serial UID for serialization
   */
  static final long serialVersionUID = 5677959266304268708L;

  public int columnNumber;
  public int comparison;
  public String[] values;
  /**
   * New filters start enabled, and the flag takes part in equality, so an otherwise identical
   * disabled filter is unequal.
   */
  protected boolean enabled = true;
  public final static int IN = 0;
  public final static int NOT_IN = 1;
  public final static int EQUAL = 2;
  public final static int NOT_EQUAL = 3;

  public FilterInfo(int column, int comp, String[] val)
  {
    columnNumber = column;
    comparison = comp;
    values = val;
  }

  public boolean enabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enable)
  {
    enabled = enable;
  }

  public boolean equals(Object obj)
  {
    if (obj == null || !(obj instanceof FilterInfo))
      return false;
    FilterInfo info = (FilterInfo) obj;
    if (columnNumber != info.columnNumber ||
        comparison != info.comparison ||
        enabled != info.enabled)
      return false;
    // Exactly one null array means unequal, while two null arrays count as matching.
    if ( (values != null && info.values == null) ||
        (values == null && info.values != null))
      return false;
    if (values != null)
    {
      if (values.length != info.values.length)
        return false;
      // Order matters, so {"a","b"} and {"b","a"} are unequal.
      for (int i = 0; i < values.length; i++)
      {
        if ( !values[i].equals(info.values[i]))
          return false;
      }
    }
    return true;
  }
}
