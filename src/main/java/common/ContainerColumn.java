package common;

import java.awt.FontMetrics;
import java.io.Serializable;

import javax.swing.table.TableCellEditor;

/**
 * A class that represents a container column.
 */

public class ContainerColumn implements SloshBucketItemInt, Serializable
{
  /**
   * Keep this value fixed, or saved columns can no longer be read back.
   */
  static final long serialVersionUID =  -7862655845057615327L;
  private String name;
  private int colWidth;
  private Class columnClass;
  /**
   * Not transient, so serializing a column fails unless its editor is itself serializable.
   */
  private TableCellEditor cellEditor;
  private transient boolean isAscending = true; // default up

  private void readObject(java.io.ObjectInputStream in)
    throws java.io.IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    // Field initializers do not run on deserialization, so without this reset a restored column
    // would come back descending (false).
    isAscending = true; // not saved: back to the default
  }

  /**
   * Constructs a <code>ContainerColumn</code> object.
   * @param n the column name
   * @param c the column class
   */
  public ContainerColumn(String n, Class c)
  {
    // -1 means no width given; getColumnWidth(FontMetrics) then uses a default of 8 chars for
    // Integer and 17 for other non-String classes.
    this(n, c, -1);
  }

  /**
   * Constructs a <code>ContainerColumn</code> object.
   * 
   * @param n the column name
   * @param c the column class
   * @param w the column width (number of chars)
   */
  public ContainerColumn(String n, Class c, int w)
  {
    name = n;
    columnClass = c;
    colWidth = w;
  }

  public ContainerColumn(String n, Class c, TableCellEditor tce)
  {
    this(n, c, -1);
    cellEditor = tce;
  }
  public ContainerColumn(String n, Class c, int w, TableCellEditor tce)
  {
    this(n, c, w);
    cellEditor = tce;
  }
  /*
   * Returns the column width (number of chars)
   * for this table column.
   * @return The column width.
   */
  public int getColumnWidth()
  {
    return colWidth;
  }

  /*
   * Returns the column width (pixels)
   * for this table column and font metric.
   * @return The column width in pixels.
   */
  public int getColumnWidth(FontMetrics fontMetrics)
  {
    int calcWidth = -1;
    int[] charWidths = fontMetrics.getWidths();

    int avgCharWidth = 0;
    int totNonZero = 0;
    int defaultCharWidth = 6; // used when no character has a width

    for (int i = 0; i < charWidths.length; i++)
    {
      if (charWidths[i] > 0)
      {
        avgCharWidth += charWidths[i];
        totNonZero++;
      }
    }

    if (totNonZero > 0)
    {
      // Integer division truncates. Example: 200 glyphs with widths summing to 1450 give 7.
      defaultCharWidth = avgCharWidth / totNonZero;
    }

    // A width of -1 only gets a type default for Integer and other classes. For String it gives a
    // negative product, so the header width below always wins.
    if (columnClass == String.class)
    {
      calcWidth = defaultCharWidth * colWidth;
    }
    else if (columnClass == Integer.class)
    {
      calcWidth = defaultCharWidth * (colWidth == -1 ? 8 : colWidth);
    }
    else
    {
      calcWidth = defaultCharWidth * (colWidth == -1 ? 17 : colWidth);
    }

    int colNameWidth = fontMetrics.stringWidth(name);
    // Header needs 20 pixels beyond the name text. Example: a name 30 pixels wide with 7-pixel
    // chars on an Integer column of width -1 gives max(56, 50) = 56.
    colNameWidth += 20;

    if (colNameWidth > calcWidth)
    {
      calcWidth = colNameWidth;
    }

    return calcWidth;
  }

  /*
   * Returns the name of the column.
   * @return The column name.
   */
  public String getColumnName()
  {
    return name;
  }

  /**
   * Returns the name of this <code>ContainerColumn</code>.
   *
   * @return The name of the column.
   */
  public String getName()
  {
    return name;
  }

  /**
   * Returns the column class for this table column.
   * @return The column class.
   */
  public Class getColumnClass()
  {
    return columnClass;
  }

  /**
   * Returns the ascending/descending order of this table column.
   * @return The order of this column.
   */
  public boolean getIsAscending()
  {
    return isAscending;
  }

  /**
   *
   * @param order The ascending order.
   */
  public void setIsAscending(boolean order)
  {
    isAscending = order;
  }

  public boolean isColumnEditable()
  {

    // A column is editable exactly when it was built with a cell editor.
    if (cellEditor == null)
    {
      return false;
    }
    else
    {
      return true;
    }

  }
  public TableCellEditor getCellEditorForColumn()
  {
    return cellEditor;
  }
}
