package common;

import com.ibm.db2.tools.common.CommonPanel;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * class ExportTablePageFile    File page of the Export Table notebook: the output file,
 * its file format (with the options of DEL and WSF files), the message file and the
 * SELECT statement that chooses the data to export.
 */
public class ExportTablePageFile extends CommonPanel implements DocumentListener {
  protected FixedTextField fileNameTF,
                           msgFileTF;
  protected JRadioButton ixfRB,
                         delRB,
                         wsfRB;
  protected JButton optionsPB;
  protected JTextArea selectTA;
  private DB2UDBExportTableDialog parentDialog;
  private DB2UDBTableUtilityInfoInterface table;
  private DB2UDBTableContext tbContext;

  /**
   * ExportTablePageFile class constructor.
   */
  public ExportTablePageFile(DB2UDBExportTableDialog dad, DB2UDBTableUtilityInfoInterface table, DB2UDBTableContext tbContext) {
    super("","");

    CommonTrace trace = new NavTrace(this,"Constructor");
    this.table = table;
    parentDialog = dad;
    this.tbContext = tbContext;
    // In VW mode no help is set, and the page keeps the empty help given to super.
    if (table.getMode() != DB2UDBTableUtilityInfoInterface.VW)
      setHelp("ttaex101","");
    init();
    // The page is filled before any listener is added, so loading the context does not run the
    // handlers. The OK state is then set once below.
    fillPageFromContext();
    fileNameTF.getDocument().addDocumentListener(this);
    ixfRB.addActionListener(this);
    delRB.addActionListener(this);
    wsfRB.addActionListener(this);
    optionsPB.addActionListener(this);
    // OK and the other dialog buttons are enabled only for a non-blank file name. A name of only
    // spaces counts as empty.
    parentDialog.setButtons(fileNameTF.getText().trim().length() > 0);
    trace.x();
  }//public ExportTablePageFile(DB2UDBExportTableDialog dad, DB2UDBTableUtilityInfoInterface table, DB2UDBTableContext tbContext)

  /**
   * Initialize the page.
   */
  private void init() {
    CommonTrace trace = new NavTrace(this,"init()");
    setLayout(new BorderLayout(5, 5));
    setBorder(new EmptyBorder(8, 8, 8, 8));

    JPanel np = getPanel();
    makeFilePanel(np);

    JPanel cp = getPanel();
    cp.setLayout(new BorderLayout(5, 5));
    cp.add("North", new JLabel(NavStringPool.get(9911)));
    selectTA = new JTextArea(4, 40);
    selectTA.setLineWrap(true);
    selectTA.setWrapStyleWord(true);
    cp.add("Center", new JScrollPane(selectTA));

    add("North", np);
    add("Center", cp);
    trace.x();
  }//private void init()

  /**
   * Make the panel with the output file, its format and the message file.
   * @param pnl panel object that will be set by this method.
   */
  private void makeFilePanel(JPanel pnl) {
    JPanel lp = getPanel();
    lp.setLayout(new GridLayout(2, 1, 5, 5));
    lp.add(new JLabel(NavStringPool.get(9904)));
    lp.add(new JLabel(NavStringPool.get(9910)));

    JPanel fp = getPanel();
    fp.setLayout(new GridLayout(2, 1, 5, 5));
    fp.add(fileNameTF = new FixedTextField(true, FixedTextField.MAX_DIR_PATH_LENGTH));
    fp.add(msgFileTF = new FixedTextField(true, FixedTextField.MAX_DIR_PATH_LENGTH));

    JPanel namesPanel = getPanel();
    namesPanel.setLayout(new BorderLayout(5, 5));
    namesPanel.add("West", lp);
    namesPanel.add("Center", fp);

    GroupBox formatGB = new GroupBox(NavStringPool.get(9905));
    formatGB.setLayout(new BorderLayout(5, 5));
    JPanel rp = getPanel();
    rp.setLayout(new GridLayout(3, 1, 5, 5));
    ButtonGroup formatGroup = new ButtonGroup();
    rp.add(ixfRB = new JRadioButton(NavStringPool.get(9906), true));
    rp.add(delRB = new JRadioButton(NavStringPool.get(9907), false));
    rp.add(wsfRB = new JRadioButton(NavStringPool.get(9908), false));
    formatGroup.add(ixfRB);
    formatGroup.add(delRB);
    formatGroup.add(wsfRB);
    JPanel bp = getPanel();
    bp.setLayout(new BorderLayout(5, 5));
    bp.add("North", optionsPB = new JButton(NavStringPool.get(9909)));
    formatGB.add("Center", rp);
    formatGB.add("East", bp);

    pnl.setLayout(new BorderLayout(5, 5));
    pnl.add("North", namesPanel);
    pnl.add("Center", formatGB);
  }//private void makeFilePanel(JPanel pnl)

  /**
   * Handles the file format buttons and the Options button.
   * @param e ActionEvent.
   */
  public void actionPerformed(ActionEvent e) {
    CommonTrace trace = new NavTrace(this,"actionPerformed");
    if (e.getSource() == optionsPB) {
      // Only DEL and WSF have an options dialog. With IXF nothing opens, and the button is
      // disabled then anyway.
      if (delRB.isSelected())
        new ExportDELOptions(parentDialog, tbContext, table);
      else if (wsfRB.isSelected())
        new ExportWSFOptions(parentDialog, tbContext, table);
    } else if (e.getSource() == ixfRB || e.getSource() == delRB || e.getSource() == wsfRB) {
      String fileType = fileType();
      // The modifier is reset only when the format really changes. Clicking the format that is
      // already selected keeps the options chosen through Options.
      if (!fileType.equals(tbContext.exportFileTypeParm)) {
        // the options of one file format do not apply to another
        tbContext.exportFileTypeParm = fileType;
        tbContext.exportTBFileTypeModParm = " ";
      }
      // The Options button is enabled only while DEL or WSF is selected.
      optionsPB.setEnabled(!ixfRB.isSelected());
    }
    trace.x();
  }//public void actionPerformed(ActionEvent e)

  public void insertUpdate(DocumentEvent e) {
    parentDialog.setButtons(fileNameTF.getText().trim().length() > 0);
  }

  public void removeUpdate(DocumentEvent e) {
    // Removing text re-checks the file name in the same way as inserting it.
    insertUpdate(e);
  }

  /**
   * Attribute changes leave the text unchanged, so the button state cannot change.
   */
  public void changedUpdate(DocumentEvent e) {
  }

  /**
   * The file type of the context for the selected file format.
   */
  private String fileType() {
    // These codes must match the ones fillPageFromContext reads back. Any other state maps to "I".
    if (delRB.isSelected())
      return "D";
    else if (wsfRB.isSelected())
      return "W";
    return "I";
  }

  public void fillContextData() {
    CommonTrace trace = new NavTrace(this,"fillContextData");
    tbContext.exportDataFileParm = fileNameTF.getText().trim();
    tbContext.exportFileTypeParm = fileType();
    String msgFile = msgFileTF.getText().trim();
    // An empty message file is stored as a single space, and fillPageFromContext trims it back to
    // empty.
    tbContext.exportMsgFileParm = msgFile.length() > 0 ? msgFile : " ";
    // An empty statement is stored as it is. The next time the page is filled, it then shows the
    // default SELECT.
    tbContext.exportSelStmtParm = selectTA.getText().trim();
    trace.x();
  }//public void fillContextData()

  private void fillPageFromContext() {
    CommonTrace trace = new NavTrace(this,"fillPageFromContext");
    fileNameTF.setText(tbContext.exportDataFileParm);
    // exportFileTypeParm must not be null. Any code other than "D" or "W" selects IXF.
    if (tbContext.exportFileTypeParm.equals("D"))
      delRB.setSelected(true);
    else if (tbContext.exportFileTypeParm.equals("W"))
      wsfRB.setSelected(true);
    else
      ixfRB.setSelected(true);
    optionsPB.setEnabled(!ixfRB.isSelected());
    msgFileTF.setText(tbContext.exportMsgFileParm.trim());
    // With no statement in the context, a default is built from trimmed names. For example, schema
    // "ADM " and table "T1 " give "SELECT * FROM ADM.T1".
    if (tbContext.exportSelStmtParm.length() > 0)
      selectTA.setText(tbContext.exportSelStmtParm);
    else
      selectTA.setText("SELECT * FROM " + table.getSchemaName().trim()
                       + "." + table.getTableName().trim());
    trace.x();
  }//private void fillPageFromContext()

  /**
   * Clean up code when leaving page: the page holds nothing that needs freeing.
   */
  public boolean shutDown() {
    return true;
  }//public boolean shutDown()

}//public ExportTablePageFile extends CommonPanel
