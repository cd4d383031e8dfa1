package common;

/**
 * class ObjSelItem provides a means for storing selected items by name.
 *
 */
public class ObjSelItem implements SloshBucketItemInt {

    private String objName;

    /**
     *  constructor accepts a string as a name.
     */
    public ObjSelItem(String name) {
        objName = name;
    }

    /**
     * Gets the name of the ObjSelItem object.
     * @return the name of the object
     */
    public String getName() {
        return objName;
    }
}
