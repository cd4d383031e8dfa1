package common;

import javax.swing.ImageIcon;

/**
 *
 * The SloshBucketItemIntWithIcon is an interface that MUST be implemented by 
 * any object (or subobject) that is to be used with the SloshBucket 
 * component and shown with an icon. <br>
 * <br>
 * Any object that is to use this interface must return a string,
 * which is the name/label of the object when using getName() and
 * a ImageIcon that 'represents' this class in the
 * getIcon() method.
 * 
 ****************************************************************************/
public interface SloshBucketItemIntWithIcon extends SloshBucketItemInt
{

   /**
    * Method to retrieve the icon that represents this SloshBucket
    * item.
    */
   public abstract ImageIcon getIcon();

   /**
    * Method to store the icon that represents this SloshBucket
    * item.
    * 
    * @param sbitemIcon ImageIcon
    */
   public abstract void setIcon(ImageIcon sbitemIcon);

}
