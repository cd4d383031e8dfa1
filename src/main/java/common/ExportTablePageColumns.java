/*
 * Builds an export page where the user keeps an ordered list of column names, edits it with Add,
 * Change, Remove, Up and Down buttons, and copies it into the shared table context. The
 * constructor builds the widgets through init and its chain of panel builders, wires this object
 * as listener for every button and the list, then loads saved names with fillPageFromContext. The
 * list model is the single store of names: button handlers reorder or remove entries in it, and
 * fillContextData reads it back into tbContext. shutDown detaches the listeners and nulls every
 * reference, so the page cannot be used after it.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonPanel;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * class ExportTablePageColumns    main window for ExportTablePageColumns class.
 *
 */
public class ExportTablePageColumns extends CommonPanel {
  protected JList colNamesGrid;
  protected JButton colNameUp,
            colNameDown,
            addColName,
            changeColName,
            removeColName;
  /**
   * Backs colNamesGrid; moves, removals and fillPageFromContext all edit this model, and
   * fillContextData reads the names back from it in list order.
   */
  protected DefaultListModel colNamesListModel = new DefaultListModel();
  private DB2UDBExportTableDialog parentDialog;
  private DB2UDBTableUtilityInfoInterface table;
  private DB2UDBTableContext tbContext;

  /**
   * ExportTablePageColumns class constructor.
   */
  public ExportTablePageColumns(DB2UDBExportTableDialog dad, DB2UDBTableUtilityInfoInterface table, DB2UDBTableContext tbContext) {
    super("","");

    CommonTrace trace = new NavTrace(this,"Constructor");
    this.table = table;
    parentDialog = dad;
    this.tbContext = tbContext;
    // The help topic is set only when the table mode is not VW.
    if (table.getMode() != DB2UDBTableUtilityInfoInterface.VW)
      setHelp("ttaex301","");
    // init must run before the listener calls below, because it creates the buttons and the list
    // they are added to.
    init();
    addColName.addActionListener(this);
    changeColName.addActionListener(this);
    removeColName.addActionListener(this);
    colNameUp.addActionListener(this);
    colNameDown.addActionListener(this);
    colNamesGrid.addListSelectionListener(this);
    // Loads the saved names last, once the list exists, so the page opens showing the columns
    // already held in the context.
    fillPageFromContext();
    trace.x();
  }//public ExportTablePageColumns(DB2UDBExportTableDialog dad, DB2UDBTableUtilityInfoInterface table, DB2UDBTableContext tbContext)

  /**
   * Initialize the page.
   */
  private void init() {
    CommonTrace trace = new NavTrace(this,"init()");
    setLayout(new BorderLayout(5, 5));
    setBorder(new EmptyBorder(8, 8, 8, 8));
    //page's client panel
    JPanel cPanel = getPanel();
    //make center panel
    makeCenterPanel(cPanel);

    //assemble page
    add("North", new JLabel(NavStringPool.get(330)));
    add("Center", cPanel);
    trace.x();
  }//private void init()

  /**
   * Make the center panel of ExportTablePageColumns class where the grid and control buttons sit.
   * @param pnl panel object that will be set by this method.
   */
  private void makeCenterPanel(JPanel pnl) {
    JPanel np = getPanel();
    makeColNamesPanel(np);
    pnl.setLayout(new BorderLayout(5, 5));
    pnl.add("Center", np);
  }//private void makeCenterPanel(JPanel pnl)

  /**
   * Make ExportTablePageColumns columns panels.
   * @param pnl panel object that will be set by this method.
   */
  private void makeColNamesPanel(JPanel pnl) {
    JPanel bp = getPanel();
    makeColNamesButtonsPanel(bp);
    pnl.setLayout(new BorderLayout(5, 5));
    // Single selection means getSelectedIndex names the one row that Change, Remove, Up and Down
    // act on.
    colNamesGrid = new JList(colNamesListModel);
    pnl.add("Center", new JScrollPane(colNamesGrid));
    colNamesGrid.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    colNamesGrid.setBorder(new EtchedBorder());
    pnl.add("East", bp);
  }//private void makeColNamesPanel(JPanel pnl)

  /**
   * Add buttons. (Add, change, remove, etc.) row to the columns grid.
   * @param pnl         panel object that will be added to the grid.
   */
  private void makeColNamesButtonsPanel(JPanel pnl) {
    JPanel bp = getPanel();
    makeColNamesButtonsPanel2(bp);
    pnl.setLayout(new BorderLayout(5, 5));
    pnl.add("North", bp);
  }//private void makeColNamesButtonsPanel(JPanel pnl)

  private void makeColNamesButtonsPanel2(JPanel pnl) {
    JPanel bp = getPanel();
    makeColNamesButton(bp);
    pnl.setLayout(new BorderLayout(5, 5));
    pnl.add("Center", bp);
  }//private void makeColNamesButtonsPanel2(JPanel pnl)

  private void makeColNamesButton(JPanel pnl) {
    // One grid row per button, five in all, with 8-pixel gaps and a left margin separating the
    // buttons from the list.
    pnl.setLayout(new GridLayout(5, 1, 8, 8));
    pnl.setBorder(new EmptyBorder(0, 8, 0, 0));
    pnl.add(addColName = new JButton(NavStringPool.get(95)));
    addColName.setMnemonic(NavStringPool.getMnemonicCode(95));

    pnl.add(changeColName = new JButton(NavStringPool.get(97)));
    changeColName.setMnemonic(NavStringPool.getMnemonicCode(97));

    pnl.add(removeColName = new JButton(NavStringPool.get(80)));
    removeColName.setMnemonic(NavStringPool.getMnemonicCode(80));

    pnl.add(colNameUp = new JButton(NavStringPool.get(439)));
    colNameUp.setMnemonic(NavStringPool.getMnemonicCode(439));

    pnl.add(colNameDown = new JButton(NavStringPool.get(441)));
    colNameDown.setMnemonic(NavStringPool.getMnemonicCode(441));

    // Nothing is selected when the page opens, so only Add starts enabled; valueChanged enables
    // the rest once a row is picked.
    changeColName.setEnabled(false);
    removeColName.setEnabled(false);
    colNameUp.setEnabled(false);
    colNameDown.setEnabled(false);
  }//private makeColNamesButton(JPanel pnl)

  /**
   * Handles when buttons are pressed. (Add, change, remove, etc.)
   * @param e ActionEvent.
   * @see ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    CommonTrace trace = new NavTrace(this,"actionPerformed");
    if (e.getSource() == colNameUp) {
      int index = colNamesGrid.getSelectedIndex();
      // The top row (index 0) and no selection (-1) both fail index > 0, so nothing moves.
      // Example: [A,B,C] with C at index 2 is removed and reinserted at 1, giving [A,C,B]; the
      // selection follows to index 1 so repeated clicks keep moving C.
      if (index > 0 && colNamesGrid.getModel().getSize() > 1) {
        Object selectedValue = colNamesGrid.getSelectedValue();
        colNamesListModel.removeElementAt(index);

        colNamesListModel.add(index-1, selectedValue);
        colNamesGrid.setSelectionInterval(index-1, index-1);
        colNamesGrid.repaint();
      }
    } else if (e.getSource() == colNameDown) {
      int index = colNamesGrid.getSelectedIndex();
      int colListSize = colNamesGrid.getModel().getSize();
      // index < size - 1 stops the bottom row. Example: size 3, index 1 moves B of [A,B,C] to
      // index 2, giving [A,C,B]; index 2 is refused.
      if (index != -1 && index < colListSize - 1 && colListSize > 1) {
        Object selectedValue = colNamesGrid.getSelectedValue();
        colNamesListModel.removeElementAt(index);

        colNamesListModel.add(index+1, selectedValue);
        colNamesGrid.setSelectionInterval(index+1, index+1);
        colNamesGrid.repaint();
      }
    }  else if (e.getSource() == addColName) {
      // The dialog is handed colNamesGrid itself; once this constructor call returns, the other
      // buttons are enabled only if the list then has a selected row.
      new ExportAddChangeInfoDialog(parentDialog, table.getFileSystem(), colNamesGrid, NavStringPool.get(74),
                                        CommonDialog.ADD_BUTTON | CommonDialog.CLOSE_BUTTON | CommonDialog.HELP_BUTTON, "ttaex302",
                                        NavStringPool.get(331), true, LoadAddChangeInfoDialog.BROWSE_NONE, table.getMode());

      if (colNamesGrid.getSelectedIndex() != -1) {
        changeColName.setEnabled(true);
        removeColName.setEnabled(true);
        colNameUp.setEnabled(true);
        colNameDown.setEnabled(true);
      }
    } else if (e.getSource() == changeColName) {
      int index = colNamesGrid.getSelectedIndex();
      if (index != -1 && index < colNamesGrid.getModel().getSize()) {
        // Opens the change dialog only for a selected row, then selects the same index again so
        // the edited row stays highlighted.
        new ExportAddChangeInfoDialog(parentDialog, table.getFileSystem(), colNamesGrid, NavStringPool.get(75),
                                          CommonDialog.OK_BUTTON | CommonDialog.CANCEL_BUTTON | CommonDialog.HELP_BUTTON, "ttaex303",
                                          NavStringPool.get(331), true, LoadAddChangeInfoDialog.BROWSE_NONE, table.getMode());
        colNamesGrid.setSelectionInterval(index, index);
      }
    } else if (e.getSource() == removeColName) {
      int index = colNamesGrid.getSelectedIndex();
      if (index != -1 && index < colNamesGrid.getModel().getSize()) {
        // Removing the last name disables every button but Add. The selection then moves to the
        // previous row, or to row 0 when the first row was removed. Example: removing index 2 from
        // [A,B,C] leaves [A,B] with index 1, B, selected.
        colNamesListModel.removeElementAt(index);
        if (colNamesGrid.getModel().getSize() == 0) {
          changeColName.setEnabled(false);
          removeColName.setEnabled(false);
          colNameUp.setEnabled(false);
          colNameDown.setEnabled(false);
        }
        if (index == 0)
          colNamesGrid.setSelectionInterval(0, 0);
        else
          colNamesGrid.setSelectionInterval(index-1, index-1);
      }
    }
    trace.x();
  }//public void actionPerformed(ActionEvent e)

  /**
   * Enable or disable the column buttons according to the list selection.
   * @param e list selection event.
   */
  public void valueChanged(ListSelectionEvent e) {
    CommonTrace trace = new NavTrace(this,"valueChanged");
    // Only events from the column list change the button states; a cleared selection (-1) disables
    // all but Add.
    if (e.getSource() == colNamesGrid) {
      int ndx = colNamesGrid.getSelectedIndex();
      if ( ndx > -1) {
        changeColName.setEnabled(true);
        removeColName.setEnabled(true);
        colNameUp.setEnabled(true);
        colNameDown.setEnabled(true);
      } else{
        changeColName.setEnabled(false);
        removeColName.setEnabled(false);
        colNameUp.setEnabled(false);
        colNameDown.setEnabled(false);
      }
    } // if colNamesGrid
    trace.x();
  }//public void valueChanged(ListSelectionEvent e)

  public void fillContextData() {
    CommonTrace trace = new NavTrace(this,"fillContextData");
    // The row count picks the method: a positive count sets "N" and copies the names, trimmed, in
    // list order into a new array; zero sets "D" and leaves exportColNamesParm as it was.
    tbContext.exportNumOfColumnsParm = colNamesGrid.getModel().getSize();
    if (tbContext.exportNumOfColumnsParm > 0) {
      tbContext.exportColMethodParm = "N";
      tbContext.exportColNamesParm = new String[tbContext.exportNumOfColumnsParm];
      for (int i = 0; i < tbContext.exportNumOfColumnsParm; i++)
        tbContext.exportColNamesParm[i] = ((String)colNamesListModel.getElementAt(i)).trim();
    } else {
      tbContext.exportColMethodParm = "D";
    }
    trace.x();
  }//public void fillContextData()

  private void fillPageFromContext() {
    CommonTrace trace = new NavTrace(this,"fillPageFromContext");
    // Expects exportColNamesParm to hold at least exportNumOfColumnsParm entries; each name goes
    // in at index i, keeping the saved order.
    if (tbContext.exportNumOfColumnsParm > 0) {
      for (int i = 0; i < tbContext.exportNumOfColumnsParm; i++) {
        colNamesListModel.add(i, tbContext.exportColNamesParm[i]);
      }// for
    } // if exportNumOfColumnsParm
    trace.x();
  }//private void fillPageFromContext()

  /**
   * Clean up code when leaving page.
   */
  public boolean shutDown() {
    CommonTrace trace = new NavTrace(this,"shutDown()");
    // Listeners are removed before the fields are nulled so no handler runs against null widgets;
    // the method always returns true.
    addColName.removeActionListener(this);
    changeColName.removeActionListener(this);
    removeColName.removeActionListener(this);
    colNameUp.removeActionListener(this);
    colNameDown.removeActionListener(this);
    colNamesGrid.removeListSelectionListener(this);

    colNamesGrid = null;
    colNameUp = null;
    colNameDown = null;
    addColName = null;
    changeColName = null;
    removeColName = null;
    colNamesListModel = null;
    parentDialog = null;
    table = null;
    tbContext = null;
    trace.x();

    return true;
  }//public boolean shutDown()

  /**
   * Clears the same references as shutDown; any Throwable from the superclass finalize is
   * swallowed.
   */
  protected void finalize() {
    colNamesGrid = null;
    colNameUp = null;
    colNameDown = null;
    addColName = null;
    changeColName = null;
    removeColName = null;
    colNamesListModel = null;
    parentDialog = null;
    table = null;
    tbContext = null;
    try {
      super.finalize();
    } catch (Throwable t) {
      // ignore
    }
  }

}//public ExportTablePageColumns extends CommonPanel
