package common;

/**
 *
 * The SloshBucketItem object is used to store the objects associated 
 * with the sloshbucket.
 *
 ****************************************************************************/
public class SloshBucketItem 
{
   SloshBucketItemInt obj;
   // Some SloshBucketItems are static and not moveable. Keep track of that info..
   boolean moveable = true;   

   /**
    * Constructor for creation of a SloshBucketItem.
    * 
    * @param sbii SloshBucketItemInt - what this object is 'holding'
    */
   public SloshBucketItem(SloshBucketItemInt sbii)
   {
      obj = sbii;
   }

   /**
    * Returns the string representation of this object
    * (name of object).
    */
   public String toString()
   {
      return obj.getName();
   }   

   /**
    * Returns the object associated with this SloshBucket 
    * item. 
    */
   public SloshBucketItemInt getObject() 
   {
      return obj;
   }   

   
   // Returns whether or not the object is movable
   public boolean isMoveable() 
   {
      return moveable;
   }

   // Sets the moveable state to what was passed
   public void setMoveable(boolean state)
   {
      moveable = state;
   }

}
