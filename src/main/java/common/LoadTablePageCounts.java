/*
 * Builds a Swing panel for the count and restart settings of a table load: a load mode list, a
 * save count, a restart phase choice with a skip count, an optional row limit and a warning count.
 * The constructor builds the widgets through a chain of nested panel builders, listens to the mode
 * list, the row-limit box and the skip-count radio button, then copies values in from the shared
 * DB2UDBTableContext. itemStateChanged keeps enabled states in step with those three controls, and
 * fillContextData writes the widget values back into that same context. shutDown detaches the
 * listeners and clears every reference, so it must come last.
 */
package common;

import com.ibm.db2.tools.common.CommonPanel;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import navigator.NavTrace;
import navigator.NvStringPool;

/**
 * Registers itself with addItemListener(this), so it must be an ItemListener, which it gets
 * through CommonPanel since it declares no interface of its own.
 */
public class LoadTablePageCounts extends CommonPanel {

    private ComboBox loadModeCB;
    private SpinButton saveCountSB;
    private JRadioButton numRecToSkipCB;
    private SpinButton numRecToSkipSB;
    private JRadioButton restartBuildCB;
    private JRadioButton restartDeleteCB;
    private JCheckBox limitRowCB;
    private SpinButton rowCountSB;
    private SpinButton warningCountSB;


    private DB2UDBLoadTableDialog parentDialog;
    private DB2UDBTableUtilityInfoInterface table;
    /**
     * Held by reference: setDefaultsFromContext reads its load fields and fillContextData writes
     * them back into the same object.
     */
    private DB2UDBTableContext tbContext;

    public LoadTablePageCounts(DB2UDBLoadTableDialog parentDialogVal, 
			      DB2UDBTableUtilityInfoInterface tableVal,
			      DB2UDBTableContext tb_contextVal) {

      super("", "");
      CommonTrace trc = new NavTrace(this, "Constructor()");
      table = tableVal;
      parentDialog = parentDialogVal;
      tbContext = tb_contextVal;
      
	// Help is set only when the table mode differs from VW; otherwise the panel keeps whatever
	// help the superclass gives it.
	if (table.getMode() != DB2UDBTableUtilityInfoInterface.VW) {
	        setHelp("ptald02", "");
      	}

        // init must run first because it creates the widgets that the listener registrations and
        // setDefaultsFromContext use. Since listeners are attached before defaults are applied,
        // any item events raised while the defaults are set reach itemStateChanged.
        init();
	    loadModeCB.addItemListener(this);
    	limitRowCB.addItemListener(this);
	    numRecToSkipCB.addItemListener(this);
      setDefaultsFromContext();
        trc.x();
    }


    private void init() {
        CommonTrace trace = new NavTrace(this, "init()");
      setLayout(new BorderLayout(5, 5));
      setBorder(new EmptyBorder(8,8,8,8));
      JPanel northPanel = getPanel();
      JPanel centerPanel = getPanel();
      makeNorthPanel(northPanel);
      makeCenterPanel(centerPanel);
      add("North", northPanel);
      add("Center", centerPanel);
        trace.x();
    }

    private void makeNorthPanel(JPanel parentPanel) {
      JPanel sp = getPanel();
      makeNorthPanel2(sp);
      parentPanel.setLayout(new BorderLayout(5, 5));
      parentPanel.add("West", sp);
    }


    private void makeNorthPanel2(JPanel parentPanel) {
      // With a nonzero row count GridLayout ignores the column argument, so these four components
      // fill 2 rows of 2: each label sits beside its control.
      parentPanel.setLayout(new GridLayout(2,3,5,5));
      JLabel lb1 = new JLabel(NvStringPool.get(154));
      loadModeCB = new ComboBox();
      JLabel lb2 = new JLabel(NvStringPool.get(155));
      saveCountSB = new SpinButton();
      parentPanel.add(lb1);
      parentPanel.add(loadModeCB);
      parentPanel.add(lb2);
      parentPanel.add(saveCountSB);
      // These strings must match the literals compared in itemStateChanged and fillContextData, or
      // a mode will fall through every branch.
      loadModeCB.addItem("INSERT");
      loadModeCB.addItem("REPLACE");
      loadModeCB.addItem("RESTART");
      loadModeCB.addItem("TERMINATE");
      // Every spin button in the panel is limited to 0 through 32767.
      saveCountSB.setRange(0, 32767);
    }


    private void makeCenterPanel (JPanel parentPanel) {
    	JPanel sp = getPanel();
      JLabel label = new JLabel(NvStringPool.get(156));
      makeRestartGroupBox (sp);
      parentPanel.setLayout(new BorderLayout(5, 5));
      parentPanel.add("North", label);
      parentPanel.add("Center", sp);
    }


    private void makeRestartGroupBox (JPanel parentPanel) {
    	JPanel sp = getPanel();
      makeRestartGroupBoxNorth (sp);
      parentPanel.setLayout(new BorderLayout(5, 5));
      parentPanel.add("North", sp);
    }


    private void makeRestartGroupBoxNorth (JPanel parentPanel) {
    	JPanel sp1 = getPanel();
    	JPanel sp2 = getPanel();
      makeRestartGroupBoxCenter(sp1);
      makeSouthPanel (sp2);
      parentPanel.setLayout(new BorderLayout(5, 5));
      parentPanel.add("Center", sp1);
      parentPanel.add("South", sp2);
    }


    private void makeRestartGroupBoxCenter (JPanel parentPanel) {
    	JPanel sp1 = getPanel();
    	JPanel sp2 = getPanel();
      makeRestartGroupBox2 (sp1);
      makeRestartSpinButton (sp2);
      parentPanel.setLayout(new BorderLayout(5, 5));
      parentPanel.add("West", sp1);
      parentPanel.add("Center", sp2);
    }


    private void makeRestartGroupBox2 (JPanel parentPanel) {
      parentPanel.setLayout(new GridLayout(3, 1, 5, 5));
      ButtonGroup restartGroup = new ButtonGroup();
      // The skip-count choice starts selected, so a context phase other than L, B or D leaves it
      // as the default.
      numRecToSkipCB = new JRadioButton(NvStringPool.get(157), true);
      numRecToSkipCB.setMnemonic(NvStringPool.getMnemonicCode(157));
      restartBuildCB = new JRadioButton(NvStringPool.get(158), false);
      restartBuildCB.setMnemonic(NvStringPool.getMnemonicCode(158));
      restartDeleteCB = new JRadioButton(NvStringPool.get(159), false);
      restartDeleteCB.setMnemonic(NvStringPool.getMnemonicCode(159));
      restartGroup.add(numRecToSkipCB);
      restartGroup.add(restartBuildCB);
      restartGroup.add(restartDeleteCB);
      parentPanel.add(numRecToSkipCB);
      parentPanel.add(restartBuildCB);
      parentPanel.add(restartDeleteCB);
      // Build and delete restart choices stay disabled until the RESTART mode is picked in
      // itemStateChanged.
      restartBuildCB.setEnabled(false);
      restartDeleteCB.setEnabled(false);
    }


    private void makeRestartSpinButton (JPanel parentPanel) {
      Container pC = getPanel();
      // The three empty labels take the other cells, so the spin button gets only a quarter of the
      // row width.
      pC.setLayout(new GridLayout(1, 4, 5, 5));
      numRecToSkipSB = new SpinButton();
      pC.add(numRecToSkipSB);
      pC.add(new JLabel());
      pC.add(new JLabel());
      pC.add(new JLabel());
      parentPanel.setLayout(new BorderLayout(5, 5));
      parentPanel.add("North", pC);
      numRecToSkipSB.setRange(0, 32767);
    }


    private void makeSouthPanel (JPanel parentPanel) {
    	JPanel sp1 = getPanel();
      makeLimitRowPanel(sp1);
      parentPanel.setLayout(new BorderLayout(5, 5));
      parentPanel.add("North", sp1);
    }


    private void makeLimitRowPanel (JPanel parentPanel) {
      JPanel spLeft = getPanel();
      JPanel spRight = getPanel();
      makeRowCountPanel(spLeft);
      makeWarningCountPanel(spRight);
      // GridLayout fills by rows: with 3 rows, five components need 2 columns, giving the checkbox
      // and row count on row one, the warning count and a blank on row two, and a blank on row
      // three.
      parentPanel.setLayout(new GridLayout(3, 2, 5, 5));
      limitRowCB = new JCheckBox(NvStringPool.get(160));
      limitRowCB.setMnemonic(NvStringPool.getMnemonicCode(160));
      parentPanel.add(limitRowCB);
      parentPanel.add(spLeft);
      parentPanel.add(spRight);
      parentPanel.add(new JLabel());
      parentPanel.add(new JLabel());
    }


    private void makeRowCountPanel (JPanel parentPanel) {
      parentPanel.setLayout(new GridLayout(1, 3, 5, 5));
      parentPanel.add(new JLabel(NvStringPool.get(161)));
      rowCountSB = new SpinButton();
      parentPanel.add(rowCountSB);
      parentPanel.add(new JLabel("  "));
      rowCountSB.setRange(0, 32767);
    }


    private void makeWarningCountPanel (JPanel parentPanel) {
      // Three components are added with one row requested, so GridLayout makes 3 columns and the 2
      // given is ignored.
      parentPanel.setLayout(new GridLayout(1, 2, 5, 5));
      parentPanel.add(new JLabel(NvStringPool.get(162)));
      warningCountSB = new SpinButton();
      parentPanel.add(warningCountSB);
      parentPanel.add(new JLabel("  "));
      warningCountSB.setRange(0, 32767);
    }

  	private void setDefaultsFromContext () {

		loadModeCB.setSelectedItem(tbContext.loadLoadModeParm);

		// Only the L phase carries a restart count into the skip spin button; B and D just select
		// their radio button.
		if (tbContext.loadRestartPhaseParm.equals("L")) {
			numRecToSkipCB.setSelected(true);
			numRecToSkipSB.setValue(tbContext.loadRestartCountParm);
		}
		else if (tbContext.loadRestartPhaseParm.equals("B")) {
			restartBuildCB.setSelected(true);
		}
		else if (tbContext.loadRestartPhaseParm.equals("D")) {
			restartDeleteCB.setSelected(true);
		}

		// A row count of 0 means no limit, so only a nonzero value ticks the box; for example 500
		// ticks it and shows 500, and an unticked box is written back as 0 by fillContextData.
		if (tbContext.loadRowCountParm != 0)	{
			limitRowCB.setSelected(true);
		}

		rowCountSB.setValue(tbContext.loadRowCountParm);
		saveCountSB.setValue(tbContext.loadSaveCountParm);
		warningCountSB.setValue(tbContext.loadWarningCountParm);
  	}

  
    /**
     * Enabled states change only here, so they first match the mode once an item event for the
     * mode list arrives.
     */
    public void itemStateChanged(ItemEvent e) {

        CommonTrace trace = new NavTrace(this, "itemStateChanged()");
        ItemSelectable source = e.getItemSelectable();

        if (source == loadModeCB) {
		  String str = (String)loadModeCB.getSelectedItem();
          if (str.equals("INSERT")) {
			saveCountSB.setEnabled(true);
			numRecToSkipCB.setEnabled(true);
			// Selecting the skip choice moves the group away from the build and delete choices,
			// which are about to be disabled.
			numRecToSkipCB.setSelected(true);
			numRecToSkipSB.setEnabled(true);
			restartBuildCB.setEnabled(false);
			restartDeleteCB.setEnabled(false);
			limitRowCB.setEnabled(true);
			if(limitRowCB.isSelected()) 
			    rowCountSB.setEnabled(true);
			else 
				rowCountSB.setEnabled(false);
			warningCountSB.setEnabled(true);
		  }
		  else if (str.equals("REPLACE"))	{
			saveCountSB.setEnabled(true);
			numRecToSkipCB.setEnabled(true);
			numRecToSkipCB.setSelected(true);
			numRecToSkipSB.setEnabled(true);
			restartBuildCB.setEnabled(false);
			restartDeleteCB.setEnabled(false);
			limitRowCB.setEnabled(true);
			if(limitRowCB.isSelected()) 
			    rowCountSB.setEnabled(true);
			else 
				rowCountSB.setEnabled(false);
			warningCountSB.setEnabled(true);
		  }
          else if (str.equals("RESTART"))   {
			saveCountSB.setEnabled(true);
			numRecToSkipCB.setEnabled(true);
			numRecToSkipSB.setEnabled(true);
			restartBuildCB.setEnabled(true);
			restartDeleteCB.setEnabled(true);
			limitRowCB.setEnabled(true);
			if(limitRowCB.isSelected()) 
			    rowCountSB.setEnabled(true);
			else 
				rowCountSB.setEnabled(false);
			warningCountSB.setEnabled(true);
		  }
		  else if (str.equals("TERMINATE"))	{
			saveCountSB.setEnabled(false);
			numRecToSkipCB.setEnabled(false);
			numRecToSkipSB.setEnabled(false);
			restartBuildCB.setEnabled(false);
			restartDeleteCB.setEnabled(false);
			limitRowCB.setEnabled(false);
			rowCountSB.setEnabled(false);
			warningCountSB.setEnabled(false);
		  }
	    }
		else if ( source == limitRowCB ) {
		      // The row count spin button follows the checkbox, and inside the mode branches it is
		      // re-enabled only when the box is still ticked.
		      if ( limitRowCB.isSelected() )
			    rowCountSB.setEnabled(true);
			   else
				rowCountSB.setEnabled(false);
          }
		else if (source == numRecToSkipCB)	{
		  if(numRecToSkipCB.isSelected())
			numRecToSkipSB.setEnabled(true);
		  else
			numRecToSkipSB.setEnabled(false);
	    }
        trace.x();
    }


  	public void fillContextData () {
  		CommonTrace trace = new NavTrace(this, "fillContextData()");
		tbContext.loadLoadModeParm = (String)loadModeCB.getSelectedItem();

		// For TERMINATE all counts are written as 0 and the phase as L, whatever the widgets show.
		if (tbContext.loadLoadModeParm.equals("TERMINATE"))	{
			tbContext.loadSaveCountParm = 0;
			tbContext.loadRestartCountParm = 0;
			tbContext.loadRowCountParm = 0;
			tbContext.loadWarningCountParm = 0;
			tbContext.loadRestartPhaseParm = "L";
		}
		else {
			// If no restart choice is selected, the previous phase stays in the context.
			if (numRecToSkipCB.isSelected())
				tbContext.loadRestartPhaseParm = "L";
			else if (restartBuildCB.isSelected())
				tbContext.loadRestartPhaseParm = "B";
			else if ( restartDeleteCB.isSelected() )
				tbContext.loadRestartPhaseParm = "D";

			tbContext.loadSaveCountParm = saveCountSB.getValue();

			// A restart count is only kept for the L phase; B or D write 0.
			if(numRecToSkipCB.isSelected())
				tbContext.loadRestartCountParm = numRecToSkipSB.getValue();
			else
				tbContext.loadRestartCountParm = 0;

			if(limitRowCB.isSelected())
				tbContext.loadRowCountParm = rowCountSB.getValue();
			else
				tbContext.loadRowCountParm = 0;
			tbContext.loadWarningCountParm = warningCountSB.getValue();
		}
  		trace.x();
  	}

    /**
     * Removes the three listeners before clearing the fields, so later events cannot reach a
     * half-cleared panel; fillContextData and itemStateChanged must not run after this. It always
     * reports true.
     */
    public boolean shutDown() {
      CommonTrace trace = new NavTrace(this, "shutDown()");
      loadModeCB.removeItemListener(this);
      limitRowCB.removeItemListener(this);
      numRecToSkipCB.removeItemListener(this);

	  loadModeCB = null;
	  saveCountSB = null;
	  numRecToSkipCB = null;
	  numRecToSkipSB = null;
	  restartBuildCB = null;
	  restartDeleteCB = null;
	  limitRowCB = null;
	  rowCountSB = null;
	  warningCountSB = null;

	  parentDialog = null;
      table = null;
      tbContext = null;
      trace.x();
      return true;
    }


	/**
	 * Clears the same references as shutDown without removing listeners, then runs the superclass
	 * finalizer.
	 */
	protected void finalize() {

		loadModeCB = null;
		saveCountSB = null;
		numRecToSkipCB = null;
		numRecToSkipSB = null;
		restartBuildCB = null;
		restartDeleteCB = null;
		limitRowCB = null;
		rowCountSB = null;
		warningCountSB = null;
		parentDialog = null;
		table = null;
		tbContext = null;
		// Any Throwable from the superclass finalizer is caught and dropped, so it never leaves
		// this method.
		try {
		super.finalize();
		}
		catch (Throwable t) {}
	}

}
