package common;

/**
 *
 * The SloshBucketItemInt is an interface that MUST be implemented
 * by any object (or subobject) that is to be used with the SloshBucket
 * component.
 *
 ****************************************************************************/
public interface SloshBucketItemInt 
{

   /**
    * Returns the string repr. of the object. (used for
    * placing entry in list box)
    */
   public abstract String getName();
   
}
