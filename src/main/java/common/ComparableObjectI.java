package common;

/**
 * This interface is for an object that can be compared
 *
 */
public interface ComparableObjectI
{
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
   public int compareTo(ComparableObjectI objectToCompareTo);
}
