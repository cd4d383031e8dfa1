package common;

import com.ibm.db2.tools.common.CommonPanel;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import navigator.NavTrace;
import navigator.NvStringPool;

/**
	Defines the Statistics page for the Load Table dialog box

	@see DB2UDBLoadTableDialog
*/
public class LoadTablePageStats extends CommonPanel
{
	/******************************************************************************/
	/** TABLE STATISTICS PANEL */
	/******************************************************************************/

	/***************************************************************************
		Group box to contain Table Statistics controls.
	***************************************************************************/
	private GroupBox statsTableGB;
    
    /***************************************************************************
		Radio button to leave table statistics unchanged.
	***************************************************************************/
    private JRadioButton doNotUpdateTableCB;
    
    /***************************************************************************
		Radio button to update table statistics without distribution statistics.
	***************************************************************************/
    private JRadioButton updateWithoutDistCB;
    
    /***************************************************************************
		Radio button to update table statistics with distribution statistics.
	***************************************************************************/
    private JRadioButton updateWithDistCB;

	/******************************************************************************/
	/** INDEX STATISTICS PANEL */
	/******************************************************************************/

	/***************************************************************************
		Group box to contain Index Statistics controls.
	***************************************************************************/
	private GroupBox statsIndexGB;
    
    /***************************************************************************
		Radio button to leave index statistics unchanged.
	***************************************************************************/
    private JRadioButton doNotUpdateIndexCB;
    
    /***************************************************************************
		Radio button to update index statistics without extended index statistics.
	***************************************************************************/
    private JRadioButton updateWithoutExtIndexCB;
    
    /***************************************************************************
		Radio button to update index statistics including extended index statistics.
	***************************************************************************/
    private JRadioButton updateWithExtIndexCB;

	/***************************************************************************
		Parent dialog that created this panel.
	***************************************************************************/
	private DB2UDBLoadTableDialog parentDialog;
    
	/***************************************************************************
		Table object to be loaded.
	***************************************************************************/
	private DB2UDBTableUtilityInfoInterface table;
    
    /***************************************************************************
		Table context holding the load options.
	***************************************************************************/
    private DB2UDBTableContext tbContext;

    
    /***********************************************************************************/
    
	public LoadTablePageStats(DB2UDBLoadTableDialog parentDialog, DB2UDBTableUtilityInfoInterface table, DB2UDBTableContext tbContext)
	{
		super("", "");

		// Instantiate a new Navigator trace object and write an entry
		CommonTrace trace = new NavTrace(this, "Constructor()");

		// Store the table object and dialog locally, then call init.
		this.table = table;
		this.parentDialog = parentDialog;
        this.tbContext = tbContext;
		// A help id is registered only when the table's mode is not VW; in VW mode this page gets
		// none from here.
		if (this.table.getMode() != DB2UDBTableUtilityInfoInterface.VW) setHelp("ttald06", "");
		// init must run before setDefaultsFromContext, which dereferences the radio buttons.
		// tbContext must also be assigned first. Reversing the order throws a
		// NullPointerException.
		init();
        
        // Set defaults from the context.
        setDefaultsFromContext();

		// Write the exit.
		trace.x();
	}

	/***************************************************************************
		Creates the GUI for the dialog.
	***************************************************************************/
	private void init()
	{
		// Create a trace object.
		CommonTrace trace = new NavTrace(this, "init()");

		JPanel panelToUse = getPanel();

		// Make the statistics panel.
		makeStatsPanel(panelToUse);

		// Configure the union panel.
		setLayout(new BorderLayout(5, 5));
		setBorder(new EmptyBorder(8, 8, 8, 8));

		// Add the main panel to this panel.
		add(BorderLayout.NORTH, panelToUse);

		// Write the exit.
		trace.x();
	}
    
	/***************************************************************************
		Creates the panel with the table and index statistics panels.
		
		@param panelToUse The panel onto which to add the table or index information.
	***************************************************************************/
	private void makeStatsPanel(JPanel panelToUse)
	{
		// The table group takes CENTER and the index group SOUTH. Because init adds this panel at
		// NORTH, the page keeps its preferred height instead of stretching.
		panelToUse.setLayout(new BorderLayout(5, 5));

		// Make the statistics panel for the table.
		statsTableGB = new GroupBox(NvStringPool.get(173));
		makeStatsTablePanel(statsTableGB);
		panelToUse.add(BorderLayout.CENTER, statsTableGB);

		// Make the statistics panel for the indexes.
		statsIndexGB = new GroupBox(NvStringPool.get(174));
		makeStatsIndexPanel(statsIndexGB);
		panelToUse.add(BorderLayout.SOUTH, statsIndexGB);
	}

	/***************************************************************************
		Creates the panel with table statistics options.
		
		@param panelToUse The panel onto which to add the table statistics panel.
	***************************************************************************/
	private void makeStatsTablePanel(JPanel panelToUse)
	{
		// Declare a panel object for this method.
		JPanel innerPanel;

		innerPanel = getPanel();

		// Populate the statistics panel.
		makeStatsTablePanel2(innerPanel);

		// Configure the statistics column panel.
		panelToUse.setLayout(new BorderLayout(5, 5));

		// Add the inner panel to the statistics column panel.
		panelToUse.add(BorderLayout.CENTER, innerPanel);
	}

	/***************************************************************************
		Creates the panel with table statistics options.
		
		@param panelToUse The panel onto which to add the table statistics components.
	***************************************************************************/
	private void makeStatsTablePanel2(JPanel panelToUse)
	{
		// Lay out the panel.
		panelToUse.setLayout(new GridLayout(3, 1, 5, 5));

		// Create a button group for this panel.
		ButtonGroup bgroup = new ButtonGroup();
		
        // Create buttons with their mnemonics.
		doNotUpdateTableCB = new JRadioButton(NvStringPool.get(175), true);
		// The label and mnemonic come from the same string-pool id, so the key matches the label
		// text. Change both ids together.
		doNotUpdateTableCB.setMnemonic(NvStringPool.getMnemonicCode(175));
		updateWithoutDistCB = new JRadioButton(NvStringPool.get(177), false);
		updateWithoutDistCB.setMnemonic(NvStringPool.getMnemonicCode(177));
		updateWithDistCB = new JRadioButton(NvStringPool.get(178), false);
		updateWithDistCB.setMnemonic(NvStringPool.getMnemonicCode(178));

        // Add buttons to the button group.
		bgroup.add(doNotUpdateTableCB);
		// The group makes the three table choices mutually exclusive. With the first button
		// starting selected, the shown code never leaves the group empty, and fillContextData
		// relies on that.
		bgroup.add(updateWithoutDistCB);
		bgroup.add(updateWithDistCB);

		// Add each button to this panel.
		panelToUse.add(doNotUpdateTableCB);
		panelToUse.add(updateWithoutDistCB);
		panelToUse.add(updateWithDistCB);
	}
	/***************************************************************************
		Creates the panel with index statistics options.
		
		@param panelToUse The panel onto which to add the index statistics panel.
	***************************************************************************/
	private void makeStatsIndexPanel(JPanel panelToUse)
	{
		// Declare a panel object for this method.
		JPanel innerPanel;

		innerPanel = getPanel();

		// Populate the statistics panel.
		makeStatsIndexPanel2(innerPanel);

		// Configure the statistics column panel.
		panelToUse.setLayout(new BorderLayout(5, 5));

		// Add the inner panel to the statistics column panel.
		panelToUse.add(BorderLayout.CENTER, innerPanel);
	}

	/***************************************************************************
		Creates the panel with index statistics options.
		
		@param panelToUse The panel onto which to add the index statistics components.
	***************************************************************************/
	private void makeStatsIndexPanel2(JPanel panelToUse)
	{
		// Lay out the panel.
		panelToUse.setLayout(new GridLayout(3, 1, 5, 5));

		// Create a button group for this panel.
		ButtonGroup bgroup = new ButtonGroup();
		
        // Create buttons with their mnemonics.
		doNotUpdateIndexCB = new JRadioButton(NvStringPool.get(176), true);
		doNotUpdateIndexCB.setMnemonic(NvStringPool.getMnemonicCode(176));
		updateWithoutExtIndexCB = new JRadioButton(NvStringPool.get(179), false);
		updateWithoutExtIndexCB.setMnemonic(NvStringPool.getMnemonicCode(179));
		updateWithExtIndexCB = new JRadioButton(NvStringPool.get(180), false);
		updateWithExtIndexCB.setMnemonic(NvStringPool.getMnemonicCode(180));

        // Add buttons to the button group.
		bgroup.add(doNotUpdateIndexCB);
		// Same rule for the index choices: exactly one stays selected.
		bgroup.add(updateWithoutExtIndexCB);
		bgroup.add(updateWithExtIndexCB);

		// Add each button to this panel.
		panelToUse.add(doNotUpdateIndexCB);
		panelToUse.add(updateWithoutExtIndexCB);
		panelToUse.add(updateWithExtIndexCB);
	}
	
	/***************************************************************************
		Set the default values from the context object.
	***************************************************************************/
    private void setDefaultsFromContext()
    {
        if (tbContext.loadStatsParm.equals("N")){
            // setSelected(true) on a grouped button deselects the others in its ButtonGroup, so
            // each branch sets only one button per group.
            doNotUpdateIndexCB.setSelected(true);
            doNotUpdateTableCB.setSelected(true);
        }
        else if (tbContext.loadStatsParm.equals("I")){
            updateWithoutExtIndexCB.setSelected(true);
            doNotUpdateTableCB.setSelected(true);
        }
        else if (tbContext.loadStatsParm.equals("E")){
            updateWithExtIndexCB.setSelected(true);
            doNotUpdateTableCB.setSelected(true);
        }
        else if (tbContext.loadStatsParm.equals("T")){
            doNotUpdateIndexCB.setSelected(true);
            updateWithoutDistCB.setSelected(true);
        }
        else if (tbContext.loadStatsParm.equals("B")){
            updateWithoutExtIndexCB.setSelected(true);
            updateWithoutDistCB.setSelected(true);
        }
        else if (tbContext.loadStatsParm.equals("J")){
            updateWithExtIndexCB.setSelected(true);
            updateWithoutDistCB.setSelected(true);
        }
        else if (tbContext.loadStatsParm.equals("D")){
            doNotUpdateIndexCB.setSelected(true);
            updateWithDistCB.setSelected(true);
        }
        else if (tbContext.loadStatsParm.equals("U")){
            updateWithoutExtIndexCB.setSelected(true);
            updateWithDistCB.setSelected(true);
        }
        else if (tbContext.loadStatsParm.equals("C")){
            updateWithExtIndexCB.setSelected(true);
            updateWithDistCB.setSelected(true);
        }
    }
    
	/***************************************************************************
		Load the context object with panel data.
	***************************************************************************/
	public void fillContextData()
	{
		// Write an entry into the trace file.
		CommonTrace trace = new NavTrace(this, "fillContextData()");
        
        // Set the load statistics parameter.
        if (doNotUpdateTableCB.isSelected()){
            // This must stay the exact inverse of setDefaultsFromContext. For example, "with
            // distribution" plus "extended index" is written as C and read back from C. Changing a
            // letter in only one method makes the page restore the wrong buttons.
            if (doNotUpdateIndexCB.isSelected()){
                tbContext.loadStatsParm = "N";
            }
            else if (updateWithoutExtIndexCB.isSelected()){
                tbContext.loadStatsParm = "I";
            }
            else if (updateWithExtIndexCB.isSelected()){
                tbContext.loadStatsParm = "E";
            }
        }
        else if (updateWithoutDistCB.isSelected()){
            if (doNotUpdateIndexCB.isSelected()){
                tbContext.loadStatsParm = "T";
            }
            else if (updateWithoutExtIndexCB.isSelected()){
                tbContext.loadStatsParm = "B";
            }
            else if (updateWithExtIndexCB.isSelected()){
                tbContext.loadStatsParm = "J";
            }
        }
        else if (updateWithDistCB.isSelected()){
            if (doNotUpdateIndexCB.isSelected()){
                tbContext.loadStatsParm = "D";
            }
            else if (updateWithoutExtIndexCB.isSelected()){
                tbContext.loadStatsParm = "U";
            }
            else if (updateWithExtIndexCB.isSelected()){
                tbContext.loadStatsParm = "C";
            }
        }
        
		// If a group had no selection, no branch above assigned, and loadStatsParm keeps its
		// previous value.
		trace.x();
	}
    
	/***************************************************************
		Shuts down the object by setting all variables to null.
		
		@return 	boolean true
	***************************************************************/
	public boolean shutDown()
	{
		// Instantiate a new Navigator trace object and write an entry.
		CommonTrace trace = new NavTrace(this, "shutDown()");

		// After shutDown the buttons and tbContext are null, so fillContextData or
		// setDefaultsFromContext would throw. Call them only before it. shutDown always returns
		// true.
		doNotUpdateTableCB	= null; 
		updateWithoutDistCB	= null; 
		updateWithDistCB	= null; 
		statsIndexGB	    = null; 
		doNotUpdateIndexCB	= null; 
		updateWithoutExtIndexCB		= null; 
		updateWithExtIndexCB	    = null; 
		parentDialog			    = null; 
		table	                    = null; 
		tbContext	                = null; 

		// Write the exit.
		trace.x();

		// Return true.
		return true;
	}

	/***************************************************************
		Finalize.  Set all variables to null and call super.finalize().
	***************************************************************/
	protected void finalize()
	{
		// These are the same fields shutDown clears; keep the two lists in step.
		doNotUpdateTableCB	= null; 
		updateWithoutDistCB	= null; 
		updateWithDistCB	= null; 
		statsIndexGB	    = null; 
		doNotUpdateIndexCB	= null; 
		updateWithoutExtIndexCB		= null; 
		updateWithExtIndexCB	    = null; 
		parentDialog			    = null; 
		table	                    = null; 
		tbContext	                = null; 

		// Any Throwable from super.finalize is swallowed so it cannot escape finalization.
		try { super.finalize(); } catch (Throwable e) {}
	}
}
