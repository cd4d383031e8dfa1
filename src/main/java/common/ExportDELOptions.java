package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.NavTrace;
import navigator.NvStringPool;

/**
 * class ExportDELOptions    main window for ExportDELOptions dialog.
 *
 */
public class ExportDELOptions extends CommonDialog {
  GroupBox delimitersGB;
  ComboBox columnCB,
           charStringsCB,
           decPointCB;
  JCheckBox decPlusBlankCB,
           useISODateCB,
           noDoubleDelCB;
  /**
   * Default modifier string, read only for the check boxes when the context holds no "chardel".
   * With it, decplusblank and datesiso start checked and nodoubledel starts unchecked.
   */
  private String delFileTypeMod = " chardel\" coldel, decpt. datesiso decplusblank ";
  private String delColumn = ",";
  private String delCharString = "\"";
  private String delDecPoint = ".";
  private boolean useDefault = false;
  private DB2UDBTableContext tbContext;
  private DB2UDBTableUtilityInfoInterface table;

  /**
   * ExportDELOptions class constructor, first instance.
   */
  public ExportDELOptions(JFrame dad, DB2UDBTableContext tbContext, DB2UDBTableUtilityInfoInterface table) {
    super(dad,NavStringPool.get(461),true,"","",null,OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON);

    CommonTrace trace = new NavTrace(this,"Constructor()");
    this.tbContext = tbContext;
    this.table = table;
    // tbContext and table must be set before init, which reads both and ends by showing the
    // dialog.
    init();
    trace.x();
  }//publicExportDELOptions(JFrame dad, DB2UDBTableContext tbContext, DB2UDBTableUtilityInfoInterface table)

  /**
   * ExportDELOptions class constructor, other instances.
   */
  public ExportDELOptions(CommonDialog dad, DB2UDBTableContext tbContext, DB2UDBTableUtilityInfoInterface table) {
    super(dad,NavStringPool.get(461),true,"","",OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON);

    CommonTrace trace = new NavTrace(this,"Constructor()");
    this.tbContext = tbContext;
    this.table = table;
    init();
    trace.x();
  }//publicExportDELOptions(CommonDialog dad, DB2UDBTableContext tbContext, DB2UDBTableUtilityInfoInterface table)

  /**
   * Initialize class objects.
   */
  private void init() {
    CommonTrace trace = new NavTrace(this,"init()");
    // A context string without "chardel" counts as never set. The dialog then shows the delimiters
    // from the field initializers and the check boxes from delFileTypeMod, instead of parsing the
    // context.
    if (tbContext.exportTBFileTypeModParm.indexOf("chardel") == -1)
      useDefault = true;

    JPanel rp = getPanel();
    rp.setLayout(new BorderLayout(5, 5));
    rp.setBorder(new EmptyBorder(8, 8, 8, 8));
//north label
    rp.add("North", new JLabel(NavStringPool.get(325)));
//center panel
    rp.add("Center", makeCenterPanel(getPanel()));

    Container client = getPanel();
    client.setLayout(new GridLayout(1,1) );
    client.add(rp);

    addButtonsActionListener(this);
    if (table.getMode() != DB2UDBTableUtilityInfoInterface.VW) {
      setHelp("ttaex102","");
      removeUAManagerListener();
    } //if
    setClient(client);
    pack();
    setVisible(true);
    trace.x();
  }//private void init()

  /**
   * Create the center panel.
   * @param pnl this is the center panel you are creating.
   * @return     center panel you created.
   */
  private JPanel makeCenterPanel(JPanel pnl) {
    pnl.setLayout(new BorderLayout(5, 5));

  //north groupbox
    delimitersGB = new GroupBox(NavStringPool.get(326));
    makeChoicePanel(delimitersGB);

    JPanel p2 = getPanel();
    makeCheckBoxPanel(p2);

    pnl.add("North", delimitersGB);
    pnl.add("Center", p2);

    return pnl;
  }//private JPanel makeCenterPanel(JPanel pnl)

  /**
   * Create a choice panel.
   * @param pnl this is the choice panel you are creating.
   */
  private void makeChoicePanel(JPanel pnl) {
    JPanel lp = getPanel();
    JPanel cp = getPanel();
    makeDELLabels(lp);
    makeDELChoice(cp);

    pnl.setLayout(new BorderLayout(5, 5));

    Container caPanel = new JPanel();
    caPanel.setLayout(new BorderLayout(5, 5));

    caPanel.add("Center", lp);
    caPanel.add("East", cp);

    pnl.add("North", caPanel);
  }//private void makeChoicePanel(JPanel pnl)


  /**
   * Labels.
   * @param pnl this is the panel label you are creating.
   */
  private void makeDELLabels(JPanel pnl) {
    pnl.setLayout(new GridLayout(3, 1, 5, 5));
    pnl.add(new JLabel(NavStringPool.get(308)));
    pnl.add(new JLabel(NavStringPool.get(327)));
    pnl.add(new JLabel(NavStringPool.get(328)));
  }//private void makeDELLabels(JPanel pnl)


  /**
   * Create grid of layouts.
   * @param pnl       this is the panel layout you are creating.
   */
  private void makeDELChoice(JPanel pnl) {
    pnl.setLayout(new GridLayout(3, 1, 5, 5));
    pnl.add(columnCB = new ComboBox());
    pnl.add(charStringsCB = new ComboBox());
    pnl.add(decPointCB = new ComboBox());
    initChoiceItems(columnCB);
    initChoiceItems(charStringsCB);
    initChoiceItems(decPointCB);
    // Parsing must come before the selections below so the combo boxes show the context's
    // delimiters rather than the defaults.
    if (!useDefault)
      parseFileTypeMod();
    columnCB.setSelectedItem(delColumn);
    charStringsCB.setSelectedItem(delCharString);
    decPointCB.setSelectedItem(delDecPoint);
  }//private void makeDELChoice(JPanel pnl)

  /**
   * Add which character to choose from to a combo box. (character strings, decimal point, or column).
   * @param ch      this is the combo box that needs new characters.
   */
  private ComboBox initChoiceItems(ComboBox ch) {
    // All three combo boxes get the same 18 characters; the default and parsed delimiters are
    // selected by value from this list.
    ch.addItem("\"");
    ch.addItem("%");
    ch.addItem("&");
    ch.addItem("'");
    ch.addItem("(");
    ch.addItem(")");
    ch.addItem("*");
    ch.addItem(",");
    ch.addItem(".");
    ch.addItem("/");
    ch.addItem(":");
    ch.addItem(";");
    ch.addItem("<");
    ch.addItem("=");
    ch.addItem(">");
    ch.addItem("?");
    ch.addItem("|");
    ch.addItem("_");

    return ch;
  }//private ComboBox initChoiceItems(ComboBox ch)


  /**
   * CheckBoxes on how should Tables were exportted.
   * @param pnl     this is the panel you are creating the checkboxes on.
   */
  private void makeCheckBoxPanel(JPanel pnl) {
    pnl.setLayout(new GridLayout(4, 1, 5, 5));
    pnl.setBorder(new EmptyBorder(8, 0, 0, 0));
    pnl.add(decPlusBlankCB = new JCheckBox(NvStringPool.get(127)));
    decPlusBlankCB.setMnemonic(NvStringPool.getMnemonicCode(127));
    pnl.add(useISODateCB = new JCheckBox(NvStringPool.get(126)));
    useISODateCB.setMnemonic(NvStringPool.getMnemonicCode(126));
    pnl.add(noDoubleDelCB = new JCheckBox(NvStringPool.get(128)));
    noDoubleDelCB.setMnemonic(NvStringPool.getMnemonicCode(128));
    // Both branches test by substring, so a keyword found anywhere in the string checks its box.
    if (useDefault) {
      if (delFileTypeMod.indexOf("decplusblank") != -1)
        decPlusBlankCB.setSelected(true);
      if (delFileTypeMod.indexOf("datesiso") != -1)
        useISODateCB.setSelected(true);
      if (delFileTypeMod.indexOf("nodoubledel") != -1)
        noDoubleDelCB.setSelected(true);
    }
    else {
      if (tbContext.exportTBFileTypeModParm.indexOf("decplusblank") != -1)
        decPlusBlankCB.setSelected(true);
      if (tbContext.exportTBFileTypeModParm.indexOf("datesiso") != -1)
        useISODateCB.setSelected(true);
      if (tbContext.exportTBFileTypeModParm.indexOf("nodoubledel") != -1)
        noDoubleDelCB.setSelected(true);
    }
 }//private void makeCheckBoxPanel(JPanel pnl)


//----------------------------------------
  public void actionPerformed(ActionEvent e) {
    CommonTrace trace = new NavTrace(this,"actionPerformed");

    if (e.getActionCommand()=="OK") {
      // Builds the modifier string in the form parseFileTypeMod reads back, each delimiter joined
      // to its keyword. For example, choices ";", "'" and "," with only datesiso checked give "
      // coldel; chardel' decpt, datesiso".
      delFileTypeMod = " coldel" + columnCB.getSelectedItem()
                     + " chardel" + charStringsCB.getSelectedItem()
                     + " decpt" + decPointCB.getSelectedItem();
      if (decPlusBlankCB.isSelected())
        delFileTypeMod += " decplusblank";
      if (useISODateCB.isSelected())
        delFileTypeMod += " datesiso";
      if (noDoubleDelCB.isSelected())
        delFileTypeMod += " nodoubledel ";
      // Writing back to the context means the next dialog finds "chardel" and parses these values
      // instead of using the defaults. Cancel leaves the context untouched.
      tbContext.exportTBFileTypeModParm = delFileTypeMod;
      delColumn = (String)columnCB.getSelectedItem();
      delCharString = (String)charStringsCB.getSelectedItem();
      delDecPoint = (String)decPointCB.getSelectedItem();
      shutDown();
    } else
      if (e.getActionCommand() == "Cancel")
        shutDown();
      else if (e.getActionCommand() == "Help")
              HelpManager.showHelp("ttaex102","");
        else
          super.actionPerformed(e);

    trace.x(e.getSource().toString());
  }//public void actionPerformed(ActionEvent e)


  /**
   * Close the dialog.
   */
  private void shutDown() {
    // Closing goes through a WINDOW_CLOSING event so that OK and Cancel share the cleanup in
    // windowClosing.
    this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }//private void shutDown()

  /**
   * This method handle windowClosing event.
   * @param e "window_closing" WindowEvent.
   * @see WindowEvent
   */
  public void windowClosing(WindowEvent e) {
    CommonTrace trace = new NavTrace(this,"windowClosing");
    super.windowClosing(e);
    // Listener removal comes before tbContext and table are cleared; actionPerformed reads
    // tbContext on OK.
    removeButtonsActionListener(this);

    tbContext = null;
    table = null;
    setVisible(false);
    dispose();
    trace.x();
  }//public void windowClosing(WindowEvent e)


  /**
   * Enable or disable a dialog button.
   * @param state   enabled (true) or disabled (false) button.
   */
  private void setButtons(boolean state) {
    getButton(OK_BUTTON).setEnabled(state);
  }//private void setButtons(boolean state)


  /**
   * Parse the file type modification parameters.
   */
  private void parseFileTypeMod() {
    // Each delimiter is the single character right after its keyword, with no space between. In "
    // coldel; chardel' decpt," the offsets 6, 7 and 5 past the keywords give ";", "'" and ",". The
    // string is expected to hold all three keywords, as actionPerformed writes them.
    CommonTrace trace = new NavTrace(this,"parseFileTypeMod()");
  // column delimiter
    int beginIndex = tbContext.exportTBFileTypeModParm.indexOf("coldel");
    delColumn = tbContext.exportTBFileTypeModParm.substring(beginIndex+6, beginIndex+7);
  // string delimiter
    beginIndex = tbContext.exportTBFileTypeModParm.indexOf("chardel");
    delCharString = tbContext.exportTBFileTypeModParm.substring(beginIndex+7, beginIndex+8);
  // decimal point
    beginIndex = tbContext.exportTBFileTypeModParm.indexOf("decpt");
    delDecPoint = tbContext.exportTBFileTypeModParm.substring(beginIndex+5, beginIndex+6);
    trace.x();
  }//private void parseFileTypeMod()



  protected void finalize() {
    tbContext = null;
    table = null;
    try {
      super.finalize();
    } catch (Throwable t) {
      // nothing
    }
  }

}//public class ExportDELOptions
