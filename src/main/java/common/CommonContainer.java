package common;

import com.ibm.db2.tools.common.CommonPopupMenu;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * A scrolled object data container showing the rows of a GenericObjectVector
 * in ContainerColumns, with a column order (shown columns), a sort order and
 * filters, which are kept in GenericObjectVectorSettings under the profile
 * name. The container follows changes of the vector. Row indexes of this class
 * are indexes in the vector.
 */
public class CommonContainer extends JPanel implements Observer
{
  protected JFrame frame;
  protected ObjectDataContainer table;
  protected GenericObjectVector originalVector;
  protected ContainerColumn[] columns;
  protected String profileName;
  protected int[] columnOrder;
  protected ColumnSortOrder[] sortOrder;
  protected FilterInfo[] filters;
  private boolean newStructure = true;

  /**
   * @param frame the frame of the actions run from the container, or null
   * @param popupMenus true for pop-up menus: the rows' actions, and sort,
   *        filter, column and selection choices on the white space
   * @param multipleSelection true to let more than one row be selected
   * @param profileName the key of the container's settings ("" for none)
   */
  public CommonContainer(JFrame frame, boolean popupMenus, boolean multipleSelection, String profileName)
  {
    this.frame = frame;
    // "" means no profile: no settings are loaded or saved.
    this.profileName = (profileName == null) ? "" : profileName;
    setLayout(new BorderLayout());
    table = new ObjectDataContainer();
    table.setSelectionMode(multipleSelection
      ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
      : ListSelectionModel.SINGLE_SELECTION);
    JScrollPane scrollPane = new JScrollPane(table);
    add("Center", scrollPane);

    // Actions take the frame as their parent when there is one, else this panel.
    Component actionComponent = (frame != null) ? frame : this;
    table.addMouseListener(new ObjectDataContainerDoubleClickAdapter(actionComponent));
    if (popupMenus)
    {
      MultiStatePopupAdapter popupAdapter = new MultiStatePopupAdapter(actionComponent);
      popupAdapter.setContainer(table);
      popupAdapter.setWhiteSpaceContainer(scrollPane);
      popupAdapter.setWhiteSpacePopupGenerator(new WhiteSpacePopupGeneratorInterface()
      {
        public CommonPopupMenu getPopup(MouseEvent e)
        {
          return makeWhiteSpacePopup();
        }
      });
      table.addMouseListener(popupAdapter);
      // The viewport listens too, so clicks below the last row reach the white-space pop-up.
      scrollPane.getViewport().addMouseListener(popupAdapter);
    }
  }

  /**
   * Shows the rows of the vector in the columns; the settings saved under the
   * profile name (if one is given) apply.
   */
  public void updateContainer(GenericObjectVector vector, ContainerColumn[] columns, String profileName)
  {
    CommonTrace trace = new NavTrace(this, "updateContainer");
    // Detached first, so changes to the old vector no longer refresh this container.
    if (originalVector != null)
    {
      originalVector.deleteObserver(this);
    }
    originalVector = vector;
    this.columns = columns;
    // A null or empty name keeps the current profile.
    if (profileName != null && profileName.length() > 0)
    {
      this.profileName = profileName;
    }
    // Reset first, so a vector without saved settings does not inherit those of the previous one.
    columnOrder = null;
    sortOrder = null;
    filters = null;
    if (this.profileName.length() > 0)
    {
      GenericObjectVectorSettings settings = GenericObjectVectorSettings.getSingleInstance();
      columnOrder = (int[]) settings.get(this.profileName, GenericObjectVectorSettings.COLUMN_ORDER);
      sortOrder = (ColumnSortOrder[]) settings.get(this.profileName, GenericObjectVectorSettings.COLUMN_SORT_ORDER);
      filters = (FilterInfo[]) settings.get(this.profileName, GenericObjectVectorSettings.FILTER_INFO);
      // One out-of-range index drops all three settings. A column order {0, 5} with 4 columns is
      // discarded.
      if (!validSettings())
      {
        columnOrder = null;
        sortOrder = null;
        filters = null;
      }
    }
    table.setProfileKey(this.profileName);
    if (vector != null)
    {
      vector.addObserver(this);
    }
    // Forces a new model on refresh, since the columns may have changed.
    newStructure = true;
    refreshContainer();
    trace.x();
  }

  /**
   * The vector changed.
   */
  public void update(Observable o, Object arg)
  {
    // Any change of the vector rebuilds the whole view, on the thread that notified.
    refreshContainer();
  }

  /**
   * Shows the rows of the vector again: those that pass the filters, in the
   * sort order. The selected rows stay selected.
   */
  public void refreshContainer()
  {
    if (originalVector == null || columns == null)
    {
      return;
    }
    // The selection is read before the data changes and restored afterwards by identity.
    ObjectDataInterface[] selected = getSelectedObjects();
    Object[] all = originalVector.toArray();
    // Keyed by identity so rows that are equal but distinct keep separate data.
    final IdentityHashMap rowData = new IdentityHashMap();
    Vector rows = new Vector();
    for (int i = 0; i < all.length; i++)
    {
      // Each row's cells are read once and shared by the filters and the sort comparator.
      Object[] data = new Object[columns.length];
      ((ObjectDataInterface) all[i]).getData(data, null);
      rowData.put(all[i], data);
      if (passesFilters(data))
      {
        rows.addElement(all[i]);
      }
    }
    // Collections.sort is stable, so rows equal on every sort column keep their vector order.
    if (sortOrder != null && sortOrder.length > 0)
    {
      java.util.Collections.sort(rows, new Comparator()
      {
        public int compare(Object a, Object b)
        {
          Object[] da = (Object[]) rowData.get(a);
          Object[] db = (Object[]) rowData.get(b);
          for (int i = 0; i < sortOrder.length; i++)
          {
            int c = BasicContainerSorter.compareValues(da[sortOrder[i].columnNumber],
                                                       db[sortOrder[i].columnNumber]);
            if (c != 0)
            {
              return sortOrder[i].isAscending ? c : -c;
            }
          }
          return 0;
        }
      });
    }

    if (newStructure)
    {
      // A new model only when the structure changed; otherwise only the rows are replaced, keeping
      // the columns.
      table.setModel(columnOrder == null
        ? new ObjectDataSortableContainerModel(rows, columns)
        : new ObjectDataSortableContainerModel(rows, columns, columnOrder));
      newStructure = false;
    }
    else
    {
      table.replaceData(rows);
    }
    showSortState();

    // Rows now filtered out lose their selection.
    table.clearSelection();
    for (int i = 0; selected != null && i < selected.length; i++)
    {
      int row = viewRow(selected[i]);
      if (row >= 0)
      {
        table.addRowSelectionInterval(row, row);
      }
    }
  }

  public ContainerColumn[] getColumns()
  {
    return columns;
  }

  public Vector getOriginalVector()
  {
    return originalVector;
  }

  /**
   * All the rows of the vector, shown or not.
   */
  public Vector getAllObjects()
  {
    // A copy: changing it does not change the vector.
    return (originalVector == null) ? new Vector() : new Vector(originalVector);
  }

  public void addRowToContainer(ObjectDataInterface row)
  {
    originalVector.addElement(row);
  }

  public void removeRowFromContainer(ObjectDataInterface row)
  {
    // Found by identity; an equal but distinct row is not removed.
    int index = indexOf(row);
    if (index >= 0)
    {
      originalVector.removeElementAt(index);
    }
  }

  /**
   * The selected rows (in the order shown), null if none.
   */
  public ObjectDataInterface[] getSelectedObjects()
  {
    return (table.getModel() instanceof ObjectDataContainerModelInterface)
      ? table.getSelectedObjects() : null;
  }

  /**
   * The indexes in the vector of the selected rows (in the order shown).
   */
  public int[] getSelectedObjectIndexes()
  {
    ObjectDataInterface[] selected = getSelectedObjects();
    int[] indexes = new int[(selected == null) ? 0 : selected.length];
    for (int i = 0; i < indexes.length; i++)
    {
      // -1 where a selected row is no longer in the vector.
      indexes[i] = indexOf(selected[i]);
    }
    return indexes;
  }

  /**
   * Selects the rows at the indexes start to end of the vector.
   */
  public void setSelectionInterval(int start, int end)
  {
    table.clearSelection();
    // Indexes are in the vector: rows filtered out are skipped, and an end past the vector is cut
    // off.
    for (int i = start; i <= end && i < originalVector.size(); i++)
    {
      int row = viewRow(originalVector.elementAt(i));
      if (row >= 0)
      {
        table.addRowSelectionInterval(row, row);
      }
    }
  }

  public void clearSelection()
  {
    table.clearSelection();
  }

  public void selectAll()
  {
    table.selectAll();
  }

  public void deselectAll()
  {
    table.clearSelection();
  }

  /**
   * The shown columns, as indexes in getColumns(), in the order shown; null
   * if all are shown in their own order.
   */
  public int[] getColumnOrder()
  {
    return columnOrder;
  }

  public void setColumnOrder(int[] order)
  {
    columnOrder = order;
    // Saved even when null, so a null order clears the saved one.
    saveSetting(GenericObjectVectorSettings.COLUMN_ORDER, order);
    newStructure = true;
    refreshContainer();
  }

  public ColumnSortOrder[] getColumnSortOrder()
  {
    return sortOrder;
  }

  /**
   * Sorts the rows by the columns of the sort order, the first one first.
   */
  public void setColumnSortOrder(ColumnSortOrder[] order)
  {
    sortOrder = order;
    saveSetting(GenericObjectVectorSettings.COLUMN_SORT_ORDER, order);
    // The model's own last-sorted column is reset; showSortState sets the header arrow again.
    if (table.getModel() instanceof ObjectDataSortableContainerModel)
    {
      ((ObjectDataSortableContainerModel) table.getModel()).lastColumnSorted = -1;
    }
    refreshContainer();
  }

  public FilterInfo[] getFilterInfo()
  {
    return filters;
  }

  /**
   * Shows only the rows that pass all the enabled filters.
   */
  public void setFilterInfo(FilterInfo[] filterInfo)
  {
    filters = filterInfo;
    saveSetting(GenericObjectVectorSettings.FILTER_INFO, filterInfo);
    refreshContainer();
  }

  public void setRequired(boolean required)
  {
    table.setRequired(required);
  }

  public void addListSelectionListenerToContainer(ListSelectionListener l)
  {
    table.getSelectionModel().addListSelectionListener(l);
  }

  public void removeListSelectionListenerFromContainer(ListSelectionListener l)
  {
    table.getSelectionModel().removeListSelectionListener(l);
  }

  public void addMouseListenerToContainer(MouseListener l)
  {
    table.addMouseListener(l);
  }

  public void removeMouseListenerFromContainer(MouseListener l)
  {
    table.removeMouseListener(l);
  }

  // a row passes when, for each enabled filter, its cell text is (IN, EQUAL)
  // or is not (NOT_IN, NOT_EQUAL) one of the filter's values
  private boolean passesFilters(Object[] data)
  {
    for (int i = 0; filters != null && i < filters.length; i++)
    {
      FilterInfo f = filters[i];
      // Null and disabled filters let every row pass.
      if (f == null || !f.enabled())
      {
        continue;
      }
      // Cells are compared by trimmed text, and a null cell by the pool text 130.
      String text = cellText(data[f.columnNumber]);
      boolean found = false;
      for (int j = 0; f.values != null && j < f.values.length; j++)
      {
        // An exact, case-sensitive match.
        if (f.values[j].equals(text))
        {
          found = true;
        }
      }
      // EQUAL is handled like IN; any other comparison as a negative test.
      boolean wanted = (f.comparison == FilterInfo.IN || f.comparison == FilterInfo.EQUAL);
      if (found != wanted)
      {
        return false;
      }
    }
    return true;
  }

  private static String cellText(Object value)
  {
    if (value == null)
    {
      return NavStringPool.get(130);
    }
    if (value instanceof ObjectNameInterface)
    {
      return String.valueOf(((ObjectNameInterface) value).getName()).trim();
    }
    return value.toString().trim();
  }

  // the header arrow shows the first sort column, if it is shown
  private void showSortState()
  {
    table.lastColumnSorted = -1;
    table.sortState = 0;
    if (sortOrder != null && sortOrder.length > 0)
    {
      int column = sortOrder[0].columnNumber;
      // Sort columns index getColumns(); with a column order, the arrow goes to the shown
      // position. A sort column that is not shown gets no arrow.
      if (columnOrder != null)
      {
        column = -1;
        for (int i = 0; i < columnOrder.length; i++)
        {
          if (columnOrder[i] == sortOrder[0].columnNumber)
          {
            column = i;
          }
        }
      }
      if (column >= 0)
      {
        table.lastColumnSorted = column;
        // sortState: 0 none, 1 ascending, 2 descending.
        table.sortState = sortOrder[0].isAscending ? 1 : 2;
      }
    }
    table.getTableHeader().repaint();
  }

  private boolean validSettings()
  {
    // Without columns n is 0, so any saved index is invalid.
    int n = (columns == null) ? 0 : columns.length;
    for (int i = 0; columnOrder != null && i < columnOrder.length; i++)
    {
      if (columnOrder[i] < 0 || columnOrder[i] >= n) return false;
    }
    for (int i = 0; sortOrder != null && i < sortOrder.length; i++)
    {
      if (sortOrder[i].columnNumber < 0 || sortOrder[i].columnNumber >= n) return false;
    }
    for (int i = 0; filters != null && i < filters.length; i++)
    {
      if (filters[i].columnNumber < 0 || filters[i].columnNumber >= n) return false;
    }
    return true;
  }

  private void saveSetting(int type, Object value)
  {
    // Without a profile nothing is saved; the setting lasts only until the next updateContainer.
    if (profileName.length() > 0)
    {
      GenericObjectVectorSettings.getSingleInstance().put(profileName, type, value);
    }
  }

  private int indexOf(Object row)
  {
    for (int i = 0; originalVector != null && i < originalVector.size(); i++)
    {
      // Identity, not equals, as with the view rows.
      if (originalVector.elementAt(i) == row)
      {
        return i;
      }
    }
    return -1;
  }

  private int viewRow(Object row)
  {
    // A linear scan of the shown rows, so restoring a selection costs rows times selected rows.
    for (int i = 0; i < table.getRowCount(); i++)
    {
      if (table.getObjectAt(i) == row)
      {
        return i;
      }
    }
    return -1;
  }

  private CommonPopupMenu makeWhiteSpacePopup()
  {
    CommonPopupMenu menu = new CommonPopupMenu();
    menu.add(menuItem(NavStringPool.get(257) + "...", new SortAction(frame, this)));
    menu.add(menuItem(NavStringPool.get(258) + "...", new FilterAction(frame, this)));
    menu.add(menuItem(NavStringPool.get(488) + "...", new ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent e)
      {
        // The mapper is not kept; its constructor does the work.
        new ObjectDataContainerColumnMapper(frame, CommonContainer.this);
      }
    }));
    menu.addSeparator();
    menu.add(menuItem(NavStringPool.get(9601), new SelectAllAction(frame, this)));
    menu.add(menuItem(NavStringPool.get(9602), new DeselectAllAction(frame, this)));
    return menu;
  }

  private static JMenuItem menuItem(String text, ActionListener action)
  {
    JMenuItem item = new JMenuItem(text);
    item.addActionListener(action);
    return item;
  }
}
