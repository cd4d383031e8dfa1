package common;

import java.awt.FontMetrics;
import java.text.Collator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * A sorted view of a container model: the rows of the model it wraps, in the
 * order of one column (sort state 1 ascending, 2 descending, 0 the model's
 * own order). The columns are those of the wrapped model.
 */
public class BasicContainerSorter extends AbstractContainerModel
  implements SortableContainerModelInterface, TableModelListener
{
  protected TableModel model;
  /** virtual (shown) row -> true row of the model */
  protected int[] indexes = new int[0];
  protected int lastColumnSorted = -1;
  /** the sort state of lastColumnSorted: 0 unsorted, 1 ascending, 2 descending */
  protected int ascending = 0;

  public TableModel getModel()
  {
    return model;
  }

  public void setModel(TableModel model)
  {
    if (this.model != null)
    {
      this.model.removeTableModelListener(this);
    }
    this.model = model;
    model.addTableModelListener(this);
    reallocateIndexes();
  }

  /**
   * Puts the rows back in the model's order (after the model's rows changed).
   */
  public void reallocateIndexes()
  {
    int rowCount = (model == null) ? 0 : model.getRowCount();
    indexes = new int[rowCount];
    for (int row = 0; row < rowCount; row++)
    {
      indexes[row] = row;
    }
  }

  public void sortByColumn(int column, int sortDirection)
  {
    lastColumnSorted = column;
    ascending = sortDirection;
    reallocateIndexes();
    if (sortDirection != 0 && column >= 0 && column < getColumnCount())
    {
      Integer[] rows = new Integer[indexes.length];
      for (int i = 0; i < rows.length; i++)
      {
        rows[i] = Integer.valueOf(indexes[i]);
      }
      final int col = column;
      final int sign = (sortDirection == 2) ? -1 : 1;
      java.util.Arrays.sort(rows, new java.util.Comparator()
      {
        public int compare(Object a, Object b)
        {
          return sign * compareValues(
            model.getValueAt(((Integer) a).intValue(), col),
            model.getValueAt(((Integer) b).intValue(), col));
        }
      });
      for (int i = 0; i < rows.length; i++)
      {
        indexes[i] = rows[i].intValue();
      }
    }
    fireTableDataChanged();
  }

  public int getTrueRowIndex(int virtualRow)
  {
    return (virtualRow >= 0 && virtualRow < indexes.length) ? indexes[virtualRow] : virtualRow;
  }

  public int getVirtualRowIndex(int row)
  {
    for (int i = 0; i < indexes.length; i++)
    {
      if (indexes[i] == row)
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * The wrapped model changed: keep the sort and pass the change on.
   */
  public void tableChanged(TableModelEvent e)
  {
    if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
    {
      reallocateIndexes();
      fireTableStructureChanged();
    }
    else if (lastColumnSorted != -1 && ascending != 0)
    {
      sortByColumn(lastColumnSorted, ascending);
    }
    else
    {
      reallocateIndexes();
      fireTableDataChanged();
    }
  }

  /**
   * Orders two cell values: nulls first, then numbers and dates by value,
   * booleans false before true, names and texts by the collation of the
   * locale.
   */
  static int compareValues(Object a, Object b)
  {
    if (a == null || b == null)
    {
      return (a == null) ? ((b == null) ? 0 : -1) : 1;
    }
    if (a instanceof ObjectNameInterface)
    {
      a = ((ObjectNameInterface) a).getName();
    }
    if (b instanceof ObjectNameInterface)
    {
      b = ((ObjectNameInterface) b).getName();
    }
    if (a instanceof Boolean && b instanceof Boolean)
    {
      return ((Boolean) a).compareTo((Boolean) b);
    }
    if (a.getClass() == b.getClass())
    {
      ComparableObjectI ca = ComparableObjectFactory.create(a);
      ComparableObjectI cb = ComparableObjectFactory.create(b);
      if (ca != null && cb != null)
      {
        return ca.compareTo(cb);
      }
    }
    if (a instanceof Number && b instanceof Number)
    {
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
    Collator collator = Collator.getInstance();
    return ComparableObjectFactory.create(collator.getCollationKey(String.valueOf(a)))
      .compareTo(ComparableObjectFactory.create(collator.getCollationKey(String.valueOf(b))));
  }

  // the rows and columns of the wrapped model
  public int getRowCount()
  {
    return indexes.length;
  }

  public Object getValueAt(int row, int column)
  {
    return model.getValueAt(getTrueRowIndex(row), column);
  }

  public void setValueAt(Object value, int row, int column)
  {
    model.setValueAt(value, getTrueRowIndex(row), column);
  }

  public boolean isCellEditable(int row, int column)
  {
    return model.isCellEditable(getTrueRowIndex(row), column);
  }

  public int getColumnCount()
  {
    return (model == null) ? 0 : model.getColumnCount();
  }

  public String getColumnName(int column)
  {
    return model.getColumnName(column);
  }

  public Class getColumnClass(int column)
  {
    return model.getColumnClass(column);
  }

  public ContainerColumn[] getColumns()
  {
    return containerModel().getColumns();
  }

  public ContainerColumn[] getDisplayColumns()
  {
    return containerModel().getDisplayColumns();
  }

  public void setColumnMap(int[] map)
  {
    containerModel().setColumnMap(map);
  }

  public int getColumnWidth(int column, FontMetrics fm)
  {
    return containerModel().getColumnWidth(column, fm);
  }

  public TableCellEditor getCellEditorForColumn(int column)
  {
    return containerModel().getCellEditorForColumn(column);
  }

  private AbstractContainerModel containerModel()
  {
    return (AbstractContainerModel) model;
  }
}
