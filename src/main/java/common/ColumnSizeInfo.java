/*
 * Serializable pair of a column number and a column size, compared by value over both fields.
 */
package common;

import java.io.Serializable;

/**
 * This class contains a column number and the size for that column number.
 */
public class      ColumnSizeInfo
	implements    Serializable
{
	static final long serialVersionUID = -1689985964062646779L;

	/**
	 * The column number.
	 */
	public int columnNumber = -2;

	/**
	 * The initial values only apply before the constructor overwrites both fields.
	 */
	public int columnSize = -1;

	public ColumnSizeInfo(int columnNumber, int columnSize)
	{
		this.columnNumber = columnNumber;
		this.columnSize = columnSize;
	}

	public boolean equals(Object obj)
	{
		boolean rc = true;
		if ( obj == null || !(obj instanceof ColumnSizeInfo) )
		{
			rc = false;
		}
		else
		{
			ColumnSizeInfo compObj = (ColumnSizeInfo)obj;
			if ( (this.columnNumber != compObj.columnNumber) ||
				 (this.columnSize != compObj.columnSize) )
			{
				rc = false;
			}
		}
		return rc;
	}

	public int hashCode()
	{
		// Hashes both fields, so equal objects hash alike; for example, column 2 with size 80
		// gives 31*2+80 = 142.
		return 31 * columnNumber + columnSize;
	}
}
