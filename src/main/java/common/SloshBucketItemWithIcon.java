package common;

import javax.swing.ImageIcon;

/**
 *
 * The SloshBucketItemWithIcon object is used to store the objects 
 * that are associated with the sloshbucket.  The objects must implement
 * the SloshBucketItemIntWithIcon interface.
 *
 ****************************************************************************/
public class SloshBucketItemWithIcon extends SloshBucketItem
{

   protected SloshBucketItemIntWithIcon obj;

   /**
    * Constructor for creation of a SloshBucketItemWithIcon.
    * 
    * @param newSbii SloshBucketItemIntWithIcon - what this object is 'holding'
    */
   public SloshBucketItemWithIcon(SloshBucketItemIntWithIcon newSbii)
   {
      super(newSbii);

      obj = newSbii;
   }

   public ImageIcon toIcon()
   {
      return obj.getIcon();
   }

}
