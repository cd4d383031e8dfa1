/*
 * Serializable pair of a column number and a sort direction, compared by value over both fields.
 */
package common;

import java.io.Serializable;

public class      ColumnSortOrder
	implements    Serializable
{
	static final long serialVersionUID = -1689985964062646779L;

	/**
	 * The column number.
	 */
	public int columnNumber = -2;

	public boolean isAscending = true;

	public ColumnSortOrder(int columnNumber, boolean isAscending)
	{
		this.columnNumber = columnNumber;
		this.isAscending = isAscending;
	}

	public boolean equals(Object obj)
	{
		boolean rc = true;
		if ( obj == null || !(obj instanceof ColumnSortOrder) )
		{
			rc = false;
		}
		else
		{
			ColumnSortOrder compObj = (ColumnSortOrder)obj;
			if ( (this.columnNumber != compObj.columnNumber) ||
				 (this.isAscending != compObj.isAscending) )
			{
				rc = false;
			}
		}
		return rc;
	}

	public int hashCode()
	{
		// Direction adds 1 for ascending and 0 for descending, so column 3 gives 94 ascending and
		// 93 descending.
		return 31 * columnNumber + (isAscending ? 1 : 0);
	}
}
