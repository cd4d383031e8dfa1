package common;

import java.text.CollationKey;

/**
 * A wrapper class to allow CollationKey objects to be able to
 * be compared.
 *
 */
public class ComparableCollationKey implements ComparableObjectI
{
   CollationKey key;

   public ComparableCollationKey(CollationKey key)
   {
      super();

      this.key = key;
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
      CollationKey other = ((ComparableCollationKey)objectToCompareTo).getKey();

      return key.compareTo(other);
   }

   public CollationKey getKey()
   {
      return key;
   }

   // used for debugging purposes to see the object that's contained
   // within this wrapped class.
   public String toString()
   {
      return key.getSourceString();
   }

}
