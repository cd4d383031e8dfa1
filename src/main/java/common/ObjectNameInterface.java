package common;

import javax.swing.Icon;

/**
 * this interface defines what functions must be 
 * implemented for object that are placed into an 
 * ObjectNameRenderer
 */
public interface ObjectNameInterface {

    /**
     * Name displayed in renderer.
     *
     * @return Name of object.
     */
    public String getName();


    /**
     * Icon displayed in renderer.
     *
     * @return Icon of object.
     */
    public Icon getIcon();


}
