/*
 * Lets the user build two lists for a table export: the paths the large objects go to and the
 * names of their files. Each list has Add, Change and Remove buttons; Add and Change open an
 * ExportAddChangeInfoDialog that edits the JList passed to it, while Remove is handled here. The
 * page is the listener of its own buttons and lists, and valueChanged enables Change and Remove
 * only while an entry is selected. fillPageFromContext copies the counts and arrays of the shared
 * DB2UDBTableContext into the lists when the page is built, and fillContextData writes the lists
 * back when the caller asks.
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
 * class ExportTablePageLargeObjs    Large Objects page of the Export Table notebook: the
 * paths the large objects (LOBs) are exported to and the names of the LOB files.
 */
public class ExportTablePageLargeObjs extends CommonPanel {
  protected JList lobPathsGrid,
                  lobFilesGrid;
  protected JButton addPath,
                    changePath,
                    removePath,
                    addFile,
                    changeFile,
                    removeFile;
  /**
   * The models hold the list entries as Strings; fillContextData casts each element to String, so
   * anything added to these lists must be a String.
   */
  protected DefaultListModel lobPathsListModel = new DefaultListModel();
  protected DefaultListModel lobFilesListModel = new DefaultListModel();
  private DB2UDBExportTableDialog parentDialog;
  private DB2UDBTableUtilityInfoInterface table;
  private DB2UDBTableContext tbContext;

  /**
   * ExportTablePageLargeObjs class constructor.
   */
  public ExportTablePageLargeObjs(DB2UDBExportTableDialog dad, DB2UDBTableUtilityInfoInterface table, DB2UDBTableContext tbContext) {
    super("","");

    CommonTrace trace = new NavTrace(this,"Constructor");
    this.table = table;
    parentDialog = dad;
    this.tbContext = tbContext;
    // In VW mode the page sets no help topic, as ExportAddChangeInfoDialog also drops its help
    // file in that mode.
    if (table.getMode() != DB2UDBTableUtilityInfoInterface.VW)
      setHelp("ttaex201","");
    // init creates the buttons and lists, so it must run before the listeners below are added, or
    // those calls would fail on null fields.
    init();
    addPath.addActionListener(this);
    changePath.addActionListener(this);
    removePath.addActionListener(this);
    addFile.addActionListener(this);
    changeFile.addActionListener(this);
    removeFile.addActionListener(this);
    lobPathsGrid.addListSelectionListener(this);
    lobFilesGrid.addListSelectionListener(this);
    // Filling the models after the listeners are added is harmless: adding elements leaves the
    // selection empty, so Change and Remove stay disabled as makeListPanel left them.
    fillPageFromContext();
    trace.x();
  }//public ExportTablePageLargeObjs(DB2UDBExportTableDialog dad, DB2UDBTableUtilityInfoInterface table, DB2UDBTableContext tbContext)

  /**
   * Initialize the page.
   */
  private void init() {
    CommonTrace trace = new NavTrace(this,"init()");
    // Two equal rows: the path list above, the file name list below.
    setLayout(new GridLayout(2, 1, 5, 5));
    setBorder(new EmptyBorder(8, 8, 8, 8));

    JPanel pp = getPanel();
    lobPathsGrid = new JList(lobPathsListModel);
    makeListPanel(pp, NavStringPool.get(9912), lobPathsGrid,
                  addPath = new JButton(NavStringPool.get(95)),
                  changePath = new JButton(NavStringPool.get(97)),
                  removePath = new JButton(NavStringPool.get(80)));

    JPanel fp = getPanel();
    lobFilesGrid = new JList(lobFilesListModel);
    makeListPanel(fp, NavStringPool.get(9913), lobFilesGrid,
                  addFile = new JButton(NavStringPool.get(95)),
                  changeFile = new JButton(NavStringPool.get(97)),
                  removeFile = new JButton(NavStringPool.get(80)));

    add(pp);
    add(fp);
    trace.x();
  }//private void init()

  /**
   * Make a panel with a label, a list and its Add, Change and Remove buttons.
   */
  private void makeListPanel(JPanel pnl, String label, JList list, JButton add, JButton change, JButton remove) {
    JPanel bp = getPanel();
    bp.setLayout(new GridLayout(3, 1, 8, 8));
    bp.setBorder(new EmptyBorder(0, 8, 0, 0));
    bp.add(add);
    // Each mnemonic comes from the same string id as the label of its button (95 Add, 97 Change,
    // 80 Remove).
    add.setMnemonic(NavStringPool.getMnemonicCode(95));
    bp.add(change);
    change.setMnemonic(NavStringPool.getMnemonicCode(97));
    bp.add(remove);
    remove.setMnemonic(NavStringPool.getMnemonicCode(80));
    // Change and Remove start disabled; valueChanged enables them once an entry is selected.
    change.setEnabled(false);
    remove.setEnabled(false);

    JPanel ep = getPanel();
    ep.setLayout(new BorderLayout(5, 5));
    ep.add("North", bp);

    // Single selection makes getSelectedIndex name the one entry that Change and Remove act on.
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setBorder(new EtchedBorder());

    pnl.setLayout(new BorderLayout(5, 5));
    pnl.add("North", new JLabel(label));
    pnl.add("Center", new JScrollPane(list));
    pnl.add("East", ep);
  }//private void makeListPanel(...)

  /**
   * Handles when buttons are pressed (Add, Change, Remove of a path or a file name).
   * @param e ActionEvent.
   */
  public void actionPerformed(ActionEvent e) {
    CommonTrace trace = new NavTrace(this,"actionPerformed");
    if (e.getSource() == addPath) {
      // The Add dialogs get Add and Close buttons so that several entries can be added in turn;
      // paths are browsed with BROWSE_DAS and forFile false, file names with BROWSE_NONE and
      // forFile true.
      new ExportAddChangeInfoDialog(parentDialog, table.getFileSystem(), lobPathsGrid, NavStringPool.get(9914),
                                    CommonDialog.ADD_BUTTON | CommonDialog.CLOSE_BUTTON | CommonDialog.HELP_BUTTON, "ttaex202", NavStringPool.get(9918), false,
                                    LoadAddChangeInfoDialog.BROWSE_DAS, table.getMode());
    } else if (e.getSource() == changePath) {
      // Change opens only when an entry is selected, since the dialog edits the selected entry of
      // the list it is given.
      if (lobPathsGrid.getSelectedIndex() != -1)
        new ExportAddChangeInfoDialog(parentDialog, table.getFileSystem(), lobPathsGrid, NavStringPool.get(9915),
                                      CommonDialog.OK_BUTTON | CommonDialog.CANCEL_BUTTON | CommonDialog.HELP_BUTTON, "ttaex203", NavStringPool.get(9918), false,
                                      LoadAddChangeInfoDialog.BROWSE_DAS, table.getMode());
    } else if (e.getSource() == removePath) {
      removeSelected(lobPathsGrid, lobPathsListModel);
    } else if (e.getSource() == addFile) {
      new ExportAddChangeInfoDialog(parentDialog, table.getFileSystem(), lobFilesGrid, NavStringPool.get(9916),
                                    CommonDialog.ADD_BUTTON | CommonDialog.CLOSE_BUTTON | CommonDialog.HELP_BUTTON, "ttaex204", NavStringPool.get(9904), true,
                                    LoadAddChangeInfoDialog.BROWSE_NONE, table.getMode());
    } else if (e.getSource() == changeFile) {
      if (lobFilesGrid.getSelectedIndex() != -1)
        new ExportAddChangeInfoDialog(parentDialog, table.getFileSystem(), lobFilesGrid, NavStringPool.get(9917),
                                      CommonDialog.OK_BUTTON | CommonDialog.CANCEL_BUTTON | CommonDialog.HELP_BUTTON, "ttaex205", NavStringPool.get(9904), true,
                                      LoadAddChangeInfoDialog.BROWSE_NONE, table.getMode());
    } else if (e.getSource() == removeFile) {
      removeSelected(lobFilesGrid, lobFilesListModel);
    }
    trace.x();
  }//public void actionPerformed(ActionEvent e)

  /**
   * Remove the selected entry of the list and select the one before it.
   */
  private void removeSelected(JList list, DefaultListModel model) {
    // Worked example: with entries [a, b, c] and c (index 2) selected, c is removed and index 1
    // (b) is selected. Removing index 0 from [a, b] selects index 0, which is now b.
    int index = list.getSelectedIndex();
    // The second test keeps removeElementAt within the model even if the selection and the model
    // disagree.
    if (index != -1 && index < model.getSize()) {
      model.removeElementAt(index);
      // Removing the last entry leaves nothing to select, so no selection is set.
      if (model.getSize() > 0)
        list.setSelectionInterval(Math.max(index-1, 0), Math.max(index-1, 0));
    }
  }//private void removeSelected(JList list, DefaultListModel model)

  /**
   * Enable or disable the Change and Remove buttons according to the list selection.
   * @param e list selection event.
   */
  public void valueChanged(ListSelectionEvent e) {
    CommonTrace trace = new NavTrace(this,"valueChanged");
    if (e.getSource() == lobPathsGrid) {
      // Both buttons follow the same test, so Change and Remove are always enabled together.
      changePath.setEnabled(lobPathsGrid.getSelectedIndex() > -1);
      removePath.setEnabled(lobPathsGrid.getSelectedIndex() > -1);
    } else if (e.getSource() == lobFilesGrid) {
      changeFile.setEnabled(lobFilesGrid.getSelectedIndex() > -1);
      removeFile.setEnabled(lobFilesGrid.getSelectedIndex() > -1);
    }
    trace.x();
  }//public void valueChanged(ListSelectionEvent e)

  public void fillContextData() {
    CommonTrace trace = new NavTrace(this,"fillContextData");
    // Each count is written first and its array is sized from it, so a count always equals the
    // length of its array; zero entries give an empty array, not null.
    tbContext.exportNumOfPathsParm = lobPathsListModel.getSize();
    tbContext.exportLobPathsParm = new String[tbContext.exportNumOfPathsParm];
    for (int i = 0; i < tbContext.exportNumOfPathsParm; i++)
      tbContext.exportLobPathsParm[i] = ((String)lobPathsListModel.getElementAt(i)).trim();
    tbContext.exportNumOfFilesParm = lobFilesListModel.getSize();
    tbContext.exportLobFilesParm = new String[tbContext.exportNumOfFilesParm];
    for (int i = 0; i < tbContext.exportNumOfFilesParm; i++)
      tbContext.exportLobFilesParm[i] = ((String)lobFilesListModel.getElementAt(i)).trim();
    // the large objects go to files of their own when paths are given
    tbContext.exportLOBFileTypeModParm = tbContext.exportNumOfPathsParm > 0 ? "lobsinfile" : " ";
    trace.x();
  }//public void fillContextData()

  private void fillPageFromContext() {
    CommonTrace trace = new NavTrace(this,"fillPageFromContext");
    // The loops trust the count fields: each array must hold at least as many entries as its
    // count, and a count of 0 leaves the list empty.
    for (int i = 0; i < tbContext.exportNumOfPathsParm; i++)
      lobPathsListModel.addElement(tbContext.exportLobPathsParm[i]);
    for (int i = 0; i < tbContext.exportNumOfFilesParm; i++)
      lobFilesListModel.addElement(tbContext.exportLobFilesParm[i]);
    trace.x();
  }//private void fillPageFromContext()

  /**
   * Clean up code when leaving page: the page holds nothing that needs freeing.
   */
  public boolean shutDown() {
    // Always true, so the page never stops the dialog from closing.
    return true;
  }//public boolean shutDown()

}//public ExportTablePageLargeObjs extends CommonPanel
