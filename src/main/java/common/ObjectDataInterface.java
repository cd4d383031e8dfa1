package common;

/**
 * this interface defines what functions must be 
 * implemented for model objects that are ectracted
 * from a model and used by a database object 
 */
public interface ObjectDataInterface {
    /**
     * this method should return an array of columns of 
     * objects the class in meant to be. This object array must
     * match the objects in the getData method.
     */
    public void getData(Object[] info, Object scope); 

    /**
     * this method replaces the entire object information string
     */
    public void setData(Object value, int col); 

    /**
     * this method should always return an object defining the columns
     * in the information returned from this object. This method should
     * always return the image with every column. 
     *<br><b>NOTE:</b>Not necessary for this method to properly return all of the columns, but<BR>
     *           the first column must always be an image.
     */
    public ContainerColumn[] getColumns(Object scope); 

    /**
     * this method should implement returns the array of actions for
     * this object_data line in the object container.
     */
    public ObjectAction[] getActions(); 

    /**
     * this method should implement returns the name of the 
     * full name of this object
     */
    public String getFullName(); 

}
