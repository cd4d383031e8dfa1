package common;

import java.text.NumberFormat;

/**
 * A wrapper class to allow Long objects to be able to
 * be compared.
 *
 */
public class ComparableLong implements ComparableObjectI
{
   long value;

   public ComparableLong(long value)
   {
      super();

      this.value = value;
   }

   public ComparableLong(Long val)
   {
      super();

      this.value = val.longValue();
   }

   /**
    *  compareTo implements the comparable interface so this object
    *  can be sorted within a sorted collection (treeset, treemap)
    *
    *  @param objectToCompareTo - [in] the object that this object is being
    *  compared to.
    *
    *  @return returns an int less than, equal to, or greater than 0 which
    *  indicates whether this object is less than, equals, or greater than the
    *  objectToCompareTo passed in.
    */
   public int compareTo(ComparableObjectI objectToCompareTo)
   {
      long other = ((ComparableLong)objectToCompareTo).longValue();

      if (value < other)
      {
         return -1;
      }
      else if (value > other)
      {
         return 1;
      }

      return 0;
   }

   public long longValue()
   {
      return value;
   }

   // used for debugging purposes to see the object that's contained
   // within this wrapped class.
   public String toString()
   {
      return NumberFormat.getInstance().format(value);
   }

}
