package common;

import com.ibm.db2.tools.common.AppearanceManager;
import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.event.AssistEvent;
import com.ibm.db2.tools.common.event.AssistListener;
import com.ibm.db2.tools.common.support.AssistComponent;
import com.ibm.db2.tools.common.support.AssistManager;
import com.ibm.db2.tools.common.support.CellExpander;
import com.ibm.db2.tools.common.support.TTipComponent;
import com.ibm.db2.tools.common.support.TTipManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * A JTable that builds its own columns with a renderer chosen per column class, keeps selections
 * across sorts, and tracks validity (rows present, selection present, editable cells non-empty),
 * which it shows in the border and reports to AssistListeners.
 */
public class BasicContainer extends JTable implements
  AssistComponent, TTipComponent, TableModelListener
{

  private MouseInputAdapter listMouseListener;
  int lastColumnSorted = -1;
  int sortState = 0;
  ObjectNameRenderer objectNameRenderer = new ObjectNameRenderer();
  SortableTableHeaderRenderer sortableTableHeaderRenderer =
    new SortableTableHeaderRenderer(this);
  String profileKey = "";
  protected boolean selectionRequired;
  protected boolean required;
  protected Boolean localBeepPolicy;
  protected Vector origRenderers;
  protected TableCellRenderer blankRenderer;
  protected Object assistContext;
  protected EventListenerList assistListeners;
  protected AssistEvent assistEvent;
  protected boolean modelValid;
  protected boolean dataValid;
  protected boolean valuePreviouslyValid;

  protected CellExpander cellExpander;

  public BasicContainer()
  {
    AppearanceManager.setFont(this);
    setShowGrid(false);
    // Columns come only from createColumnModel(). With auto-creation on, a structure change in the
    // model would replace them and lose the renderers, editors and widths set there.
    setAutoCreateColumnsFromModel(false);
    // Turned off so the widths taken from the model and from saved settings are kept and not
    // stretched to the viewport.
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    // The super constructor has already run verify() through tableChanged while these fields were
    // false. They are reset here so the table starts out valid.
    modelValid = true;
    dataValid = true;
    valuePreviouslyValid = true;
    required = true;
    selectionRequired = false;
    localBeepPolicy = Boolean.FALSE;
    assistContext = null;
    assistListeners = new EventListenerList();
    getSelectionModel().addListSelectionListener(this);

    // A null tip removes the table from Swing's ToolTipManager; tips are served through
    // TTipManager instead.
    setToolTipText(null);
    TTipManager.sharedInstance().registerComponent(this);
  }

  public BasicContainer(AbstractContainerModel model, String key)
  {
    this();
    // The key must be set before setModel, because createColumnModel() reads the saved column
    // widths under it.
    setProfileKey(key);
    setModel(model);
  }

  public BasicContainer(AbstractContainerModel model)
  {
    this(model, "");
  }

  public void setModel(AbstractContainerModel model)
  {
    super.setModel(model);
    // Must follow super.setModel: createColumnModel() reads column classes, editors and widths
    // from the new model.
    setColumnModel(createColumnModel());
    addMouseListenerToHeader();
    // -1 means no column is sorted; an old sort column index means nothing for a new model.
    lastColumnSorted = -1;
  }

  public ContainerColumn[] getColumns()
  {
    return ((AbstractContainerModel) getModel()).getColumns();
  }

  public ContainerColumn[] getDisplayColumns()
  {
    return ((AbstractContainerModel) getModel()).getDisplayColumns();
  }

  public void setColumnMap(int[] fixedToDisplayMap)
  {
    ((AbstractContainerModel) getModel()).setColumnMap(fixedToDisplayMap);
  }

  protected void addMouseListenerToHeader()
  {
    // Removes the listener of the previous model so repeated setModel calls do not stack header
    // handlers.
    if (listMouseListener != null)
    {
      getTableHeader().removeMouseListener(listMouseListener);
      getTableHeader().removeMouseMotionListener(listMouseListener);
    }

    listMouseListener = new BasicContainerClosure(this);

    getTableHeader().addMouseListener(listMouseListener);
    getTableHeader().addMouseMotionListener(listMouseListener);
  }

  /**
   * Takes true (unsorted) row indices, as produced by saveSelections(), and selects their current
   * display positions. The old selection is cleared first.
   */
  final void reSelect(int[] savedSelections)
  {
    SortableContainerModelInterface model =
      (SortableContainerModelInterface) getModel();
    ListSelectionModel selectionModel = getSelectionModel();
    selectionModel.clearSelection();
    int virtualRowIndex, trueRowIndex;
    for (int i = 0; i < savedSelections.length; i++)
    {
      trueRowIndex = savedSelections[i];
      virtualRowIndex = model.getVirtualRowIndex(trueRowIndex);
      selectionModel.addSelectionInterval(virtualRowIndex, virtualRowIndex);
    }
  }

  /**
   * Converts selected display rows into true model rows so they survive a re-sort. The result is
   * empty when nothing is selected.
   */
  final int[] saveSelections()
  {
    int[] selections = getSelectedRows();
    SortableContainerModelInterface model =
      (SortableContainerModelInterface) getModel();
    for (int i = 0; i < selections.length; i++)
      selections[i] = model.getTrueRowIndex(selections[i]);
      return selections;
  }

  /**
   * A renderer is picked by matching substrings of the column class name, tested in this order.
   * The first match wins, so any class whose name contains "Integer", "Long" and so on gets that
   * renderer. Every column starts 75 wide.
   */
  protected TableColumnModel createColumnModel()
  {
    CommonTrace t = CommonTrace.create(this, "createColumnModel");
    ColumnSizeInfo[] columnSizeMap = (ColumnSizeInfo[])
      GenericObjectVectorSettings.getSingleInstance().get(getProfileKey(),
      GenericObjectVectorSettings.COLUMN_SIZE);
    TableColumnModel cm;
    AbstractContainerModel model = (AbstractContainerModel) getModel();
    // Iterate through all the columns, creating the correct type
    // of column depending on various parameters
    int cc = model.getColumnCount();
    cm = new DefaultTableColumnModel();
    cm.setColumnSelectionAllowed(false);
    TableColumn col;
    FontMetrics fm = getFontMetrics(getFont());
    for (int i = 0; i < cc; i++)
    {
      // Either a real ObjectNameInterface implementation or any class whose name mentions it gets
      // the object-name renderer.
      if (CMUtil.implementsInterface(model.getColumnClass(i),
        ObjectNameInterface.class)
        || model.getColumnClass(i).getName().
        indexOf("ObjectNameInterface") >= 0)
      {
        col = new TableColumn(i, 75,
          objectNameRenderer,
          null);
      }
      else
      {
        if (model.getColumnClass(i).getName().
          indexOf("JLabel") >= 0)
        {
          col = new TableColumn(i, 75,
            new JLabelColorNumericRenderer(),
            null);
        }
        else
        {
          if (model.getColumnClass(i).getName().
            indexOf("Integer") >= 0 ||
            model.getColumnClass(i).getName().
            indexOf("Short") >= 0 ||
            model.getColumnClass(i).getName().
            indexOf("Long") >= 0)
          {
            col = new TableColumn(i, 75,
              new NumericTextRenderer(),
              null);
          }
          else
          {
            if (model.getColumnClass(i).getName().
              indexOf("Float") >= 0 ||
              model.getColumnClass(i).getName().
              indexOf("Double") >= 0)
            {
              col = new TableColumn(i, 75,
                new FloatTextRenderer(),
                null);
            }
            else
            {
              if (model.getColumnClass(i).getName().
                indexOf("ImageIcon") >= 0)
              {
                col = new TableColumn(i, 75,
                  new IconRenderer(), null);
              }
              else
              {
                // JCheckBox check
                if (model.getColumnClass(i).getName().
                  indexOf("JCheckBox") >= 0 ||
                  model.getColumnClass(i).getName().
                  indexOf("Boolean") >= 0)
                {
                  col = new TableColumn(i, 75,
                    new CheckBoxCellRenderer(),
                    null);
                }
                else
                {
                  // Else if the model returned any other class, just
                  // use the default renderer and editor
                  col = new TableColumn(i, 75,
                    null, null);
                }
              }
            }
          }
        }
      }

      // Set the editor
      TableCellEditor ce = model.getCellEditorForColumn(i);
      if (ce != null)
      {
        // A single click starts editing instead of the default double click.
        if (ce instanceof DefaultCellEditor)
        {
          ((DefaultCellEditor) ce).setClickCountToStart(1);
        }
        col.setCellEditor(ce);
      }

      int colSize = model.getColumnWidth(i, fm);
      // -1 from the model means keep the default width of 75.
      if (colSize != -1)
      {
        col.setPreferredWidth(colSize);
        col.setWidth(colSize);
      }

      col.setHeaderValue(model.getColumnName(i));
      col.setHeaderRenderer(sortableTableHeaderRenderer);

      cm.addColumn(col);
    } // for more columns
    // Saved widths are applied after the model's widths, so they win. One saved entry is read per
    // column, in order. An entry array that does not fit the columns throws, the error is traced,
    // and the widths already applied stay.
    if (columnSizeMap != null && columnSizeMap.length > 0)
    {
      try
      {
        for (int i = 0; i < cm.getColumnCount(); ++i)
        {
          if (columnSizeMap[i].columnSize != -1)
          {
            cm.getColumn(columnSizeMap[i].columnNumber).
              setPreferredWidth(columnSizeMap[i].columnSize);
            cm.getColumn(columnSizeMap[i].columnNumber).
              setWidth(columnSizeMap[i].columnSize);
          }
        }
      }
      catch (Throwable e)
      {
        CommonTrace.write(t, "Internal error detected!");
        CommonTrace.write(t, e.toString());
      }
    }
    CommonTrace.exit(t);
    return cm;
  }

  /**
   * col is a view index and is compared as a model index. So setSortState must be given a model
   * index. Columns other than the last sorted one report 0.
   */
  public int getSortState(int col)
  {
    if (convertColumnIndexToModel(col) == lastColumnSorted)
      return sortState;
    else
      return 0;
  }

  public int getSortState()
  {
    return sortState;
  }

  public void setSortState(int column, int s)
  {
    // Order matters: true indices are saved before the sort reorders rows, and selected again
    // afterwards. The header is repainted so its sort indicator follows the new state.
    int[] selections = saveSelections();
    SortableContainerModelInterface model =
      (SortableContainerModelInterface) getModel();
    sortState = s;
    model.sortByColumn(column, sortState);
    lastColumnSorted = column;
    reSelect(selections);
    getTableHeader().repaint();
  }

  public void doPopupSelectionPolicy(int rowIndex)
  {
    // Right-clicking inside an existing selection keeps it, so a popup can act on several rows.
    // Otherwise only the clicked row is selected.
    if (!isRowSelected(rowIndex))
    {
      clearSelection();
      setRowSelectionInterval(rowIndex, rowIndex);
    }
  }

  public void doPopupCellSelectionPolicy(MouseEvent e, int rowIndex)
  {
    Point p = e.getPoint();
    int columnIndex = columnAtPoint(p);
    if (!isCellSelected(rowIndex, columnIndex))
    {
      clearSelection();
      setRowSelectionInterval(rowIndex, rowIndex);
      setColumnSelectionInterval(columnIndex, columnIndex);
    }
  }

  /**
   * Convenience method that returns the currently (first) selected
   * column index as based on the model order or the column as it appears
   * on the screen.  This is to avoid usage of convertColumnIndexToModel().
   * <P>
   * @return     the index of the first currently selected column
   *             based on the model column index, or, -1 if no
   *             column is currently selected
   */
  public int getSelectedModelColumn()
  {
    int displayColumn = getSelectedColumn();
    if (displayColumn >= 0)
    {
      return convertColumnIndexToModel(displayColumn);
    }
    return displayColumn;
  }

  /**
   * Convenience method that returns the currently selected
   * columns indices as based on the model order or the column as it appears
   * on the screen.  This is to avoid usage of convertColumnIndexToModel().
   * <P>
   * @return     the indices of the currently selected columns
   *             based on the model column index, possibly, an 0 length
   *             array if no column is currently selected
   */
  public int[] getSelectedModelColumns()
  {
    int[] displayColumns = getSelectedColumns();
    for (int i = displayColumns.length - 1; i >= 0; --i)
    {
      // convert to model index, from display index
      displayColumns[i] = convertColumnIndexToModel(displayColumns[i]);
    }
    return displayColumns;
  }

  /**
   * A local setting overrides AssistManager's global beep policy in verify(); resetBeepPolicy()
   * returns to the global one.
   */
  public void setBeepPolicy(boolean policy)
  {
    if (policy)
    {
      localBeepPolicy = Boolean.TRUE;
    }
    else
    {
      localBeepPolicy = Boolean.FALSE;
    }
  }

  public Boolean getBeepPolicy()
  {
    return localBeepPolicy;
  }

  public void resetBeepPolicy()
  {
    localBeepPolicy = null;
  }

  public void setRequired(boolean req)
  {
    required = req;
    // While the requirement is being dropped, beeping is suppressed for this re-check, then the
    // previous local policy (possibly null) is restored.
    Boolean beepPolicy = localBeepPolicy;
    if (!required)
    {
      localBeepPolicy = Boolean.FALSE; // tell verify() not to beep
    }

    // verify() publishes the row and selection result. verifyData() then changes dataValid
    // afterwards, so validity is fired again to publish that.
    verifyImmediately(false);
    verifyData(null);
    fireValidityChanged();
    if (!required)
    {
      localBeepPolicy = beepPolicy; // set beep policy back to previous
    }
  }

  public boolean getRequired()
  {
    return required;
  }

  public void setSelectionRequired(boolean req)
  {
    selectionRequired = req;
    Boolean beepPolicy = localBeepPolicy;
    if (!selectionRequired)
    {
      localBeepPolicy = Boolean.FALSE; // tell verify() not to beep
    }

    verifyImmediately(false);
    verifyData(null);
    fireValidityChanged();
    if (!selectionRequired)
    {
      localBeepPolicy = beepPolicy; // set beep policy back to previous
    }
  }

  public boolean getSelectionRequired()
  {
    return selectionRequired;
  }

  /**
   *
   * Set the context for the visual component.
   * <P>
   * @param context    the context
   */
  public void setContext(Object context)
  {
    assistContext = context;
  }

  /**
   *
   * Get the context for the visual component.
   * <P>
   * @return context   the context
   */
  public Object getContext()
  {
    return assistContext;
  }

  /**
   * The inside-borders policy is switched off while borders are fetched and restored at the end.
   * The alert border appears only when the table is enabled, the row or selection check failed and
   * error borders are on; empty cells alone do not change it. Inside a scroll pane the table has
   * no border and the viewport shows the state.
   */
  public void setBorder()
  {
    boolean insideBordersPolicy = AssistManager.getInsideBordersPolicy();
    AssistManager.setInsideBordersPolicy(false);
    JScrollPane scrollPane = hasScrollPane();

    boolean alertState = false;
    if (isEnabled() && !modelValid)
    {
      if (AssistManager.getErrorBordersPolicy())
      {
        alertState = true;
      }
    }

    if (scrollPane == null)
    {
      if (alertState)
      {
        setBorder(AssistManager.getBorder("TextField.border", false));
      }
      else
      {
        setBorder(AssistManager.getBorder("TextField.border"));
      }
    }
    else
    {
      setBorder(null);
      scrollPane.setBorder(AssistManager.getBorder("TextField.border"));
      if (alertState)
      {
        scrollPane.setViewportBorder(AssistManager.getBorder("TextField.border",
          false));
      }
      else
      {
        scrollPane.setViewportBorder(AssistManager.getBorder("TextField.border"));
      }
      scrollPane.repaint();
    }
    AssistManager.setInsideBordersPolicy(insideBordersPolicy);
  }

  /**
   * A new listener is told the current validity at once, even if it has not changed. One
   * AssistEvent is created on first use and shared by every notification.
   */
  public void addAssistListener(AssistListener listener)
  {
    assistListeners.add(AssistListener.class, listener);
    if (assistEvent == null)
    {
      assistEvent = new AssistEvent(this);
    }
    verifyImmediately(false);
    verifyData(null);
    listener.validityChanged(assistEvent);
  }

  public void removeAssistListener(AssistListener listener)
  {
    assistListeners.remove(AssistListener.class, listener);
  }

  protected String getRenderingText(int row, int column)
  {
    TableCellRenderer tcr = getColumn(column).getCellRenderer();
    if (tcr == null)
    {
      tcr = getDefaultRenderer(getColumnClass(column));
    }
    // column is a view index; the value is read at the matching model index.
    return getRenderingText(tcr, dataModel.getValueAt(row, convertColumnIndexToModel(column)),
      row, column);
  }

  protected String getRenderingText(TableCellRenderer tcr, Object value,
    int row, int column)
  {
    if (tcr == null)
    {
      tcr = getDefaultRenderer(getColumnClass(column));
    }
    Component c = getRenderingComponent(tcr, value, row, column);
    if (c instanceof JLabel)
    {
      return ((JLabel) c).getText();
    }
    else
    {
      if (c instanceof JTextComponent)
      {
        return ((JTextComponent) c).getText();
      }
      else
      {
        if (c instanceof Label)
        {
          return ((Label) c).getText();
        }
        else
        {
          if (c instanceof TextComponent)
          {
            return ((TextComponent) c).getText();
          }
        }
      }
    }
    // Returned for components without text. verifyData counts it as non-empty.
    return "?";
  }

  /**
   * Returns the rendering component for a specified row/column for this table
   * of cells based in row & column location within the table.
   * <P>
   * @param tcr    the table cell renderer for which we get the component
   * @param obj    the object value to be displayed, null ok
   * @param row    the row position within the table of cells
   * @param column the column position within the table of cells
   * @return       the component for the cell at row/column position
   *               or null if no component could be found
   */
  protected Component getRenderingComponent(TableCellRenderer tcr, Object obj,
    int row, int column)
  {
    return tcr.getTableCellRendererComponent(this,
      obj, isCellSelected(row, column), false, row, column);
  }

  /**
   * Looks up a column by view index; null if there is no header or the index is past the last
   * column.
   */
  public TableColumn getColumn(int col)
  {
    JTableHeader th = getTableHeader();
    if (th != null && th.getColumnModel().getColumnCount() > col)
    {
      return th.getColumnModel().getColumn(col);
    }
    return null;
  }

  public boolean isValueValid()
  {
    if (modelValid && dataValid)
    {
      return true;
    }
    return false;
  }

  public void verify()
  {
    // Invalid only while enabled, and only when a required table has no rows or a required
    // selection is empty.
    if ((isEnabled() &&
        ((required && getModel().getRowCount() == 0) ||
        (selectionRequired && getSelectionModel().isSelectionEmpty()))))
    {
      // Beeps only on the transition from valid to invalid. A local policy wins; a null one defers
      // to AssistManager.
      if (valuePreviouslyValid &&
        AssistManager.getErrorBordersPolicy())
      {
        boolean policy = localBeepPolicy != null
          ? localBeepPolicy.booleanValue()
          : AssistManager.getBeepPolicy();
        if (policy)
          Toolkit.getDefaultToolkit().beep();
      }
      modelValid = false;
    }
    else
    {
      modelValid = true;
    }
    setBorder();
    fireValidityChanged();
  }

  public void verify(boolean alertUser)
  {
    verify();
  }

  public void verifyImmediately(boolean alertUser)
  {
    verify(alertUser);
  }

  /**
   * dataValid starts true, so a disabled or optional table always passes. Otherwise the first
   * editable cell whose rendered text is empty makes it invalid and stops the scan. Only the
   * global beep policy applies here.
   */
  public void verifyData(TableModelEvent e)
  {
    dataValid = true;
    if (!isEnabled() || !required)
    {
      return;
    }
    TableModel model = getModel();
    int rowCount = getRowCount();
    int columnCount = getColumnCount();
    for (int row = 0; row < rowCount; row++)
    {
      for (int column = 0; column < columnCount; column++)
      {
        if (model.isCellEditable(row, convertColumnIndexToModel(column)))
        {
          String text = getRenderingText(row, column);
          if (text.length() == 0)
          {
            dataValid = false;
            if (valuePreviouslyValid &&
              AssistManager.getErrorBordersPolicy() &&
              AssistManager.getBeepPolicy())
            {
              Toolkit.getDefaultToolkit().beep();
            }
            return;
          }
        }
      }
    }
  }

  public JScrollPane hasScrollPane()
  {
    if (getParent() != null && getParent().getParent() != null &&
        getParent().getParent() instanceof JScrollPane)
    {
      return ((JScrollPane) getParent().getParent());
    }
    return null;
  }

  public JScrollPane getScrollPane()
  {
    if (getParent() != null && getParent().getParent() != null &&
        getParent().getParent() instanceof JScrollPane)
    {
      return ((JScrollPane) getParent().getParent());
    }
    // Outside a scroll pane this wraps the table in a new JScrollPane on every call;
    // hasScrollPane() only reports.
    return new JScrollPane(this);
  }

  public void tableChanged(TableModelEvent e)
  {
    super.tableChanged(e);
    // For deletions dataValid keeps its previous value; the row-count check in verify() still
    // runs.
    if (e.getType() != TableModelEvent.DELETE)
    {
      verifyData(e);
    }
    verify();
  }

  public void valueChanged(ListSelectionEvent e)
  {
    super.valueChanged(e);
    // Waits until a drag or range change settles so validity is not recomputed for every step.
    if (!e.getValueIsAdjusting())
    {
      verify();
    }
  }

  protected void fireValidityChanged()
  {
    // JTable's constructor calls setModel and so tableChanged before this class's field
    // initializers run. At that point assistListeners is still null and nothing can be notified.
    if (assistListeners == null)
    {
      return;
    }
    Object[] listeners = assistListeners.getListenerList();
    // Listeners hear only a change of the combined validity. EventListenerList stores (class,
    // listener) pairs, hence the step of 2. assistEvent is set whenever a listener exists, since
    // only addAssistListener adds one.
    if ((valuePreviouslyValid != (modelValid && dataValid)) &&
      (listeners.length > 0))
    {
      for (int i = listeners.length - 2; i >= 0; i -= 2)
      {
        if (listeners[i] == AssistListener.class)
        {
          ((AssistListener) listeners[i + 1]).validityChanged(assistEvent);
        }
      }
    }
    valuePreviouslyValid = modelValid && dataValid;
  }

  public boolean editCellAt(int row, int column, EventObject e)
  {
    boolean b = super.editCellAt(row, column, e);
    // A ListTextField editor gets focus and a refreshed border as soon as editing starts.
    if (editorComp instanceof ListTextField)
    {
      ((ListTextField) editorComp).requestFocus();
      ((ListTextField) editorComp).setBorder();
    }
    return b;
  }

  /**
   * Determines if mouse is over a cell whose value is too wide to be
   * shown entirely, so that a cell expander should be offered.
   * <P>
   * @param me  the mouse click event
   * @return the (expander icon location) point in the table
   *         for display of the cell expander, or null if none
   */
  public Point getCellExpanderLocation(MouseEvent me)
  {
    Point p = me.getPoint(); // table coordinate
    int row = rowAtPoint(p);
    int col = columnAtPoint(p);

    // do table editing rules prevent cell expander for this cell?
    if ((isEditing() &&
        editingRow == row && editingColumn == col) ||
        (row < 0 || col < 0))
    {
      return null;
    }

    Object value = dataModel.getValueAt(row, convertColumnIndexToModel(col));
    if (value != null)
    {
      TableColumn tc = getColumn(col);
      TableCellRenderer tcr = tc.getCellRenderer();
      if (tcr == null)
      {
        tcr = getDefaultRenderer(getColumnClass(col));
      }
      if (tcr == null)
      {
        tcr = getDefaultRenderer(getColumnClass(col));
      }

      getRenderingText(tcr, value, row, col);
      // Offered when the rendered width exceeds the column width less spacing on both sides. With
      // width 75 and spacing 1, text wider than 73 qualifies.
      if (getValueWidth(tcr, value, row, col) > tc.getWidth() -
          2 * getIntercellSpacing().width)
      {
        // x sits just past the renderer's icon; y is the cell top moved up by the row spacing,
        // plus 1.
        p.x = getCellRect(row, col, false).x +
          getIconWidth(row, col) - 1;
        p.y = getCellRect(row, col, false).y - getIntercellSpacing().height + 1; // adjust for
        // cell spacing
        return new Point(p);
      }
      return null;
    }
    return null;
  }

  public CellExpander createCellExpander(MouseEvent me)
  {
    // One expander is created lazily and restyled for each cell.
    if (cellExpander == null)
    {
      cellExpander = new CellExpander(this);
    }

    Point p = me.getPoint();
    int row = rowAtPoint(p);
    int col = columnAtPoint(p);
    boolean isSelected = isCellSelected(row, col);
    boolean hasFocus = isSelected && isColumnSelected(col);
    Object value = dataModel.getValueAt(row, convertColumnIndexToModel(col));
    TableCellRenderer tcr = getCellRenderer(0, col);
    if (tcr == null)
    {
      tcr = getDefaultRenderer(getColumnClass(col));
    }
    Component comp =
      tcr.getTableCellRendererComponent(this, value,
      isSelected, hasFocus, row, col);

    cellExpander.setForeground(comp.getForeground());
    cellExpander.setBackground(comp.getBackground());
    // The renderer's component is assumed to be a JComponent; another component type would fail
    // this cast.
    cellExpander.setAlignmentX(((JComponent) comp).getAlignmentX());
    cellExpander.setAlignmentY(((JComponent) comp).getAlignmentY());
    cellExpander.setFont(comp.getFont());
    Insets i = ((JComponent) comp).getInsets();
    Border b = ((JComponent) comp).getBorder();
    if (b instanceof EmptyBorder)
    {
      // A renderer with only empty padding is given the expansion border instead, so the popup is
      // outlined.
      cellExpander.setBorder(AssistManager.getBorder("Cell.expansion.border"));
    }
    else
    {
      cellExpander.setBorder(b);
    }
    if (comp instanceof JLabel)
    {
      cellExpander.setTipText(((JLabel) comp).getText());
    }
    else if (comp instanceof JTextComponent)
    {
      cellExpander.setTipText(value.toString());
    }
    else
    {
      cellExpander.setTipText(comp.toString());
    }

    Dimension d = cellExpander.getMinimumSize();
    Dimension interCellSpacing = this.getIntercellSpacing();
    // Row height plus spacing above and below; a row of 16 with spacing 1 gives 18.
    d.height = getRowHeight() + 2 * interCellSpacing.height;
    cellExpander.setPreferredSize(d);
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    FontMetrics fm = toolkit.getFontMetrics(comp.getFont());
    int fontheight = fm.getHeight();

    Point translate = new Point();
    translate.x = i.left - 2;
    // Centres the text vertically: for height 18 and font height 13, 9 - 6 - 3 + 0 = 0; an odd
    // height adds 1.
    translate.y = d.height / 2 - fontheight / 2 - 3 + d.height % 2;

    cellExpander.putClientProperty("translate.point", translate);

    return cellExpander;
  }

  /**
   * Returns the width of the value for a specified position
   * <P>
   * @param row the desired row
   * @param col the desired col
   * @return the value width
   */
  protected int getValueWidth(int row, int col)
  {
    TableColumn tc = getColumn(col);
    if (tc != null)
    {
      return getValueWidth(tc.getCellRenderer(),
        dataModel.getValueAt(row, convertColumnIndexToModel(col)),
        row, col);
    }
    return 0;
  }

  /**
   * Returns the value width for a specified row & col value pair
   * based on the cell renderer being used
   * <P>
   * @param tcr  the cell renderer
   * @param value the object value to be rendered
   * @param row the desired row
   * @param col the desired column
   * @return the value width, including the renderer's icon and insets
   */
  protected int getValueWidth(TableCellRenderer tcr, Object value,
    int row, int col)
  {
    int width = 0;
    if (tcr == null)
    {
      tcr = getDefaultRenderer(getColumnClass(col));
    }
    // Measures the component rendered from the model's current value at row and col.
    Component c = getRenderingComponent(tcr,
      dataModel.getValueAt(row, convertColumnIndexToModel(col)), row, col);
    FontMetrics fm = getFontMetrics(c.getFont());
    if (fm == null)
    {
      return 0;
    }

    if (c instanceof JLabel)
    {
      JLabel jlabel = (JLabel) c;
      Icon icon = jlabel.getIcon();
      if (icon != null)
      {
        width = icon.getIconWidth() + jlabel.getIconTextGap();
      }
      width += fm.stringWidth(((JLabel) c).getText());
    }
    else if (c instanceof AssistField)
    {
      Object obj = dataModel.getValueAt(row, convertColumnIndexToModel(col));
      String text = (obj == null) ? "" : obj.toString();
      width = fm.stringWidth(text);
    }
    else if (c instanceof JTextComponent)
    {
      String text = ((JTextComponent) c).getText();
      width = fm.stringWidth(text);
    }
    else if (c instanceof Label)
    {
      String text = ((Label) c).getText();
      width = fm.stringWidth(text);
    }
    else if (c instanceof TextComponent)
    {
      String text = ((TextComponent) c).getText();
      width = fm.stringWidth(text);
    }
    // Adds the renderer's insets to the text and icon width; the component must be a JComponent.
    Insets i = ((JComponent) c).getInsets();
    width += (i.right + i.left);
    return width;
  }

  /**
   * Returns the icon width for a specified position
   * <P>
   * @param row the desired row
   * @param col the desired col
   * @return the icon width
   */
  protected int getIconWidth(int row, int col)
  {
    TableColumn tc = getColumn(col);
    if (tc != null)
    {
      return getIconWidth(tc.getCellRenderer(),
        dataModel.getValueAt(row, convertColumnIndexToModel(col)),
        row, col);
    }
    return 0;
  }

  /**
   * Returns the icon width for a specified row, col value pair
   * based on the cell renderer being used
   * <P>
   * @param tcr  the cell renderer
   * @param value the object value to be rendered
   * @param row the desired row
   * @param col the desired column
   * @return the icon width or 0 if row/col location has no icon associated
   */
  protected int getIconWidth(TableCellRenderer tcr, Object value,
    int row, int col)
  {
    if (tcr == null)
    {
      tcr = getDefaultRenderer(getColumnClass(col));
    }
    Component comp = getRenderingComponent(tcr, value, row, col);
    if (comp instanceof JLabel)
    {
      JLabel jlabel = (JLabel) comp;
      Icon icon = jlabel.getIcon();
      if (icon != null)
      {
        return icon.getIconWidth() + jlabel.getIconTextGap();
      }
    }
    return 0;
  }

  public void setProfileKey(String k)
  {
    profileKey = k;
  }

  public String getProfileKey()
  {
    return profileKey;
  }

  /**
   * The table is always focus traversable.
   * <P>
   * @return true
   */
  public boolean isFocusTraversable()
  {
    return true;
  }

  public void scrollRectToVisible(Rectangle aRect)
  {
    // With autoscrolls off, selection and editing never scroll the enclosing viewport.
    if (getAutoscrolls())
    {
      super.scrollRectToVisible(aRect);
    }
  }

  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    // Reserves one extra row of height; 10 rows of 16 give 176 instead of 160.
    d.height += getRowHeight();
    return d;
  }
}
