package common;

import java.util.Date;

/**
 * A wrapper class to allow Date objects to be able to
 * be compared.
 *
 */
public class ComparableDate implements ComparableObjectI
{
   Date date;

   public ComparableDate(Date date)
   {
      super();

      this.date = date;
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
      long other = ((ComparableDate)objectToCompareTo).getTime();
      long current = getTime();

      if (current < other)
      {
         return -1;
      }
      else if (current > other)
      {
         return 1;
      }

      return 0;
   }

   public long getTime()
   {
      return date.getTime();
   }

}
