package common;

import java.util.Observable;
import java.util.Vector;

/**
 * This class holds the data in the Sample Contents popup
 */

public class SampleContentsDataObject extends Observable implements ObjectDataInterface
{
  private Vector sampleContentsData;
  private int numberOfColumns;

	public SampleContentsDataObject(int numberOfColumns)
	{
		this.numberOfColumns  = numberOfColumns;
		sampleContentsData    = new Vector(this.numberOfColumns);
	}

	/**
	 * Add a set of column data to the object
	 */
	public void addDataToObject(String dataString)
	{
	  sampleContentsData.addElement(dataString);
	}

	public ContainerColumn[] getColumns(Object folder)
	{
		return null;
	}

	public ObjectAction[] getActions()
	{
		return null;
	}

	public String getFullName()
	{
		return null;
	}

	/**
	 * The only data this method needs to return is the contents of the data vector
	 */
	public void getData(Object[] values, Object folder)
	{
	  for (int j=0;j<sampleContentsData.size();j++)
			values[j] = sampleContentsData.elementAt(j);
	}
	public void setData(Object objValue, int columnNumber)
	{
	}
}
