/*
 * Shows a modal dialog that edits the location settings of the first row selected in a
 * CommonContainer: a read-only column name, an include check box, and start, end and
 * null-indicator integer fields. Each constructor stores the table and container and then calls
 * init, which builds the panels from the selected row, attaches listeners and shows the dialog.
 * Document and checkbox events switch the OK button as the position fields are filled or emptied.
 * On OK, actionPerformed writes a new five-column row into the container's original vector at the
 * selected index, and OK and Cancel both close through a window-closing event handled by
 * windowClosing, which detaches listeners and drops references.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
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
 * The LoadChangeColLocation dialog contains controls for
 * changing the column location of a row selected in the 
 * specifyColData container (in a Table Utility).
 */
public class LoadChangeColLocation	extends		CommonDialog
{	
	// controls
	private		FixedTextField				colName;
	/**
	 * When checked, the three position fields are enabled and required, and column 1 of the
	 * written row becomes pool string 114; when unchecked it becomes pool string 115.
	 */
	private		JCheckBox					includeCB;
	private		JLabel						startLabel;
	private		JLabel						endLabel;
	private		JLabel						nullLabel;
	/**
	 * Start, end and null-indicator fields, each five columns wide; their trimmed text goes into
	 * row columns 2, 3 and 4.
	 */
	private		IntegerTextField			startPos;
	private		IntegerTextField			endPos;
	private		IntegerTextField			nullInd;
			
	// others
	private		CommonContainer					updateContainer;
	/**
	 * Only its mode is read, in init, to decide whether help is registered; it is cleared on
	 * close.
	 */
	private		DB2UDBTableUtilityInfoInterface		table;
	
/**
 * The two constructors differ only in the parent type, and the JFrame one passes an extra null
 * argument to CommonDialog. The fields are assigned before init because building the panels reads
 * updateContainer.
 */
public LoadChangeColLocation(JFrame parent, DB2UDBTableUtilityInfoInterface table, CommonContainer updateContainer) 
{
	super(parent, 
			NavStringPool.get(75),
			true,
			"",
			"", 
      null,
			OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON	);
	this.table = table;
	this.updateContainer = updateContainer;
	init();
}

public LoadChangeColLocation(CommonDialog parent, DB2UDBTableUtilityInfoInterface table, CommonContainer updateContainer) 
{
	super(parent, 
			NavStringPool.get(75),
			true,
			"",
			"", 
			OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON	);
	this.table = table;
	this.updateContainer = updateContainer;
	init();
}

private void init() 
{
	CommonTrace trace = new NavTrace(this,"init()");
	JPanel mainPanel = getPanel();
	makeMainPanel(mainPanel);
	// Listeners are attached only after makeMainPanel has filled the fields from the row, so those
	// initial setText calls do not reach insertUpdate.
	colName.getDocument().addDocumentListener(this);	
	startPos.getDocument().addDocumentListener(this);	
	endPos.getDocument().addDocumentListener(this);	
	nullInd.getDocument().addDocumentListener(this);	
	includeCB.addItemListener(this);
	addButtonsActionListener(this);
	// Help id ptald04 is registered only when the table's mode is not VW; the Help button in
	// actionPerformed shows the same id in every mode.
	if (table.getMode() != DB2UDBTableUtilityInfoInterface.VW)
	{
		setHelp("ptald04","");
		removeUAManagerListener();
	}
	
	setClient(mainPanel);
  pack();	
	setSize(getPreferredSize());
	setVisible(true);
	trace.x();
}

private void makeMainPanel(JPanel mainPanel)  
{
	JPanel	northPanel   = getPanel();
	JPanel	centerPanel	 = getPanel();
	makeNorthPanel(northPanel);
	makeCenterPanel(centerPanel);
	mainPanel.setLayout(new BorderLayout(5,5));
	mainPanel.setBorder(new EmptyBorder(8,8,8,8));
	mainPanel.add("North",northPanel);
	mainPanel.add("Center",centerPanel);
	  	 		      
}

private void makeNorthPanel(JPanel northPanel) 
{
	northPanel.setLayout(new BorderLayout(5,5));
	northPanel.add("West",new JLabel(NvStringPool.get(108)));
	northPanel.add("Center",colName = new FixedTextField(FixedTextField.MAX_DB_OBJECT_LENGTH));
	ObjectDataInterface	
		selectedObjects[] = updateContainer.getSelectedObjects();
	// With no selection the name stays empty. Otherwise only the first selected row is shown, and
	// the field is disabled so the name cannot be edited here.
	if (selectedObjects != null)
	{
		colName.setText(
			(String)((DefaultCommonContainerDataObject)selectedObjects[0]).getElementAtColumn(0));
	}
	colName.setEnabled(false);
}

private void makeCenterPanel(JPanel centerPanel) 
{
	centerPanel.setLayout(new BorderLayout(5,5));
	centerPanel.add("North",includeCB = new JCheckBox(NvStringPool.get(110)));
	includeCB.setMnemonic(NvStringPool.getMnemonicCode(110));
	JPanel locationPanel = getPanel();
	makeLocationPanel(locationPanel);
	centerPanel.add("Center",locationPanel);
	
}

private void makeLocationPanel(JPanel locationPanel) 
{
	JPanel locationPanel2 = getPanel();
	makeLocationPanel2(locationPanel2);
	
	locationPanel.setLayout(new BorderLayout(5,5));
	locationPanel.add("North",locationPanel2);
	// The empty label takes the Center space, so the grid placed in North keeps its preferred
	// height instead of stretching.
	locationPanel.add("Center",new JLabel());
}

private void makeLocationPanel2(JPanel locationPanel2) 
{
	// Three rows by two columns, filled row by row, so each label sits beside its field.
	locationPanel2.setLayout(new GridLayout(3,2,1,1));	
	locationPanel2.add(startLabel = new JLabel(NvStringPool.get(111)));
	locationPanel2.add(startPos = new IntegerTextField(5));
	locationPanel2.add(endLabel = new JLabel(NvStringPool.get(112)));
	locationPanel2.add(endPos = new IntegerTextField(5));
	locationPanel2.add(nullLabel = new JLabel(NvStringPool.get(113)));
	locationPanel2.add(nullInd = new IntegerTextField(5));
	
	ObjectDataInterface
		selectedObjects[] = updateContainer.getSelectedObjects();
	if (selectedObjects != null)
	{
		DefaultCommonContainerDataObject
			row = (DefaultCommonContainerDataObject)selectedObjects[0];

		// Columns 2 to 4 of the row are start, end and null indicator, the same order in which
		// actionPerformed writes them.
		startPos.setText((String)row.getElementAtColumn(2));
		endPos.setText((String)row.getElementAtColumn(3));
		nullInd.setText((String)row.getElementAtColumn(4));
		
		// Column 1 equal to pool string 114 means the box was checked when the row was last
		// written. Otherwise the fields and their labels start disabled and not required.
		if (((String)row.getElementAtColumn(1)).equals(NvStringPool.get(114)))
		{											 
			includeCB.setSelected(true);
			startPos.setRequired(true);	
			endPos.setRequired(true);		
			nullInd.setRequired(true);		
		}
		else
		{					
			startPos.setEnabled(false);
			endPos.setEnabled(false);
			nullInd.setEnabled(false);						
			startLabel.setEnabled(false);
			endLabel.setEnabled(false);
			nullLabel.setEnabled(false);
			startPos.setRequired(false);	
			endPos.setRequired(false);		
			nullInd.setRequired(false);		
		}
		
	}
}

public void actionPerformed(ActionEvent action) 
{
	CommonTrace trace = new NavTrace(this,"actionPerformed");
	// Only the first selected index is replaced. With no selection nothing is written, but the
	// dialog still closes.
	if (action.getActionCommand() == "OK")
	{
		int[] selectedObjectIndexes = updateContainer.getSelectedObjectIndexes();
		int rowIndex = -1;
		if (selectedObjectIndexes != null)
		{
			rowIndex = selectedObjectIndexes[0];
			DefaultCommonContainerDataObject containerRow = 
				new DefaultCommonContainerDataObject();
			containerRow.addDataToObject(colName.getText().trim());
			// Checked gives the row name, string 114, then trimmed start, end and null indicator.
			// Unchecked gives name, string 115, two empty strings and "0", so reopening that row
			// shows blank positions and a zero null indicator.
			if (includeCB.isSelected())
			{
				containerRow.addDataToObject(NvStringPool.get(114));
				containerRow.addDataToObject(startPos.getText().trim());
				containerRow.addDataToObject(endPos.getText().trim());
				containerRow.addDataToObject(nullInd.getText().trim());
			}
			else
			{
				containerRow.addDataToObject(NvStringPool.get(115));
				containerRow.addDataToObject("");
				containerRow.addDataToObject("");
				containerRow.addDataToObject("0");  //default
			}
			// Replaces the element at rowIndex in place, so the vector's size does not change.
			updateContainer.getOriginalVector().setElementAt(containerRow,rowIndex);
		} 

		shutDown();
								
	}
	else
	if (action.getActionCommand() == "Cancel")
	{
		shutDown();
	}
	else
	if (action.getActionCommand() == "Help")
		// show help
		HelpManager.showHelp("ptald04", "");
	else
		super.actionPerformed(action);
	trace.x(action.getSource().toString());
}

public void changedUpdate(javax.swing.event.DocumentEvent e)  
{
	new Exception("this method should never be called").printStackTrace();
}

public void insertUpdate(javax.swing.event.DocumentEvent e)  
{
	// The edited field decides OK only when the other two fields are non-empty; otherwise the
	// method returns and OK keeps its earlier state. Example: with end "10" and null "0", emptying
	// start gives setButtons(false), but with end empty the same edit leaves OK alone. The
	// checkbox is not consulted here.
	if (e.getDocument() == startPos.getDocument())
	{
		if (	(endPos.getText().trim().length() == 0)	||	
					(nullInd.getText().trim().length() == 0)	)
		{
			return;
		}
		setButtons(startPos.getText().trim().length() != 0);
	}
	else
	if (e.getDocument() == endPos.getDocument())
	{
		if (	(startPos.getText().trim().length() == 0)	||
					(nullInd.getText().trim().length() == 0)	)
		{
			return;
		}
		setButtons(endPos.getText().trim().length() != 0);
	}
	else
	if (e.getDocument() == nullInd.getDocument())
	{
		if (	(startPos.getText().trim().length() == 0)	||
					(endPos.getText().trim().length() == 0)	)
		{
			return;
		}
		else
		{		
			setButtons(nullInd.getText().trim().length() != 0);
		}
	}
}

public void removeUpdate(javax.swing.event.DocumentEvent e)  
{
	// Deletions go through the same check, so emptying one field disables OK when the other two
	// hold text.
	insertUpdate(e);
}

public void itemStateChanged(ItemEvent event)  
{
	CommonTrace trace  = new NavTrace(this,"itemStateChanged()");

	ItemSelectable source = event.getItemSelectable();
	boolean state = false;
	// The item is cast to Boolean only for sources other than the checkbox; the checkbox's state
	// is read from includeCB itself.
	if (source != includeCB)
	{	
		state = ((Boolean)event.getItem()).booleanValue();
	}
	
	if (source == startPos)
	{
		if ( (endPos.getText().trim().length() != 0)	&&	
					(nullInd.getText().trim().length() != 0)	)
		{
			setButtons(state);
		}

	}
	else
	if (source == endPos)
	{
		if (	(startPos.getText().trim().length() != 0) &&
					(nullInd.getText().trim().length() != 0)	)
		{
			setButtons(state);
		}
	}
	else
	if (source == nullInd)
	{
		if (	(startPos.getText().trim().length() != 0) &&
					(endPos.getText().trim().length() != 0)	)
		{
			setButtons(state);
		}
	}
	else
	if (source == includeCB)
	{
		// Checking enables and requires the three fields, and OK is enabled only if all three hold
		// text. Unchecking disables them and enables OK, since an excluded row is written with
		// blank positions.
		if (includeCB.isSelected())
		{
			startLabel.setEnabled(true);
			startPos.setEnabled(true);
			endLabel.setEnabled(true);
			endPos.setEnabled(true);
			nullLabel.setEnabled(true);
			nullInd.setEnabled(true);
			startPos.setRequired(true);	
			endPos.setRequired(true);		
			nullInd.setRequired(true);		
			if (	( startPos.getText().trim().length() != 0) &&
						( endPos.getText().trim().length() != 0) &&
						( nullInd.getText().trim().length() != 0)	)
			{
				getButton(OK_BUTTON).setEnabled(true);
			}
			else
			{
				getButton(OK_BUTTON).setEnabled(false);
			}
		}
		else
		{
			startLabel.setEnabled(false);
			startPos.setEnabled(false);
			endLabel.setEnabled(false);
			endPos.setEnabled(false);
			nullLabel.setEnabled(false);
			nullInd.setEnabled(false);
			startPos.setRequired(false);	
			endPos.setRequired(false);		
			nullInd.setRequired(false);		
			getButton(OK_BUTTON).setEnabled(true);
		}
	}
	else
		super.itemStateChanged(event);
	trace.x(event.getSource().toString());
}

private void shutDown() 
{
	// Dispatches WINDOW_CLOSING to this dialog instead of disposing here, so the cleanup in
	// windowClosing runs for both OK and Cancel.
	dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));	
}

public void windowClosing(WindowEvent we) 
{
	CommonTrace trace = new NavTrace(this,"windowClosing");
	// Listeners are removed before the fields are nulled, so no document or item event can reach a
	// handler that reads those fields.
	super.windowClosing(we);
	// listeners			
	colName.getDocument().removeDocumentListener(this);	
	startPos.getDocument().removeDocumentListener(this);	
	endPos.getDocument().removeDocumentListener(this);	
	nullInd.getDocument().removeDocumentListener(this);	
	includeCB.removeItemListener(this);
	removeButtonsActionListener(this);

	// fields/components
	colName = null;
	includeCB = null;
	startPos = null;
	endPos = null;
	nullInd = null;

	// others
	updateContainer = null;
	table = null;
			
	// screen
	setVisible(false);
	dispose();
	trace.x();
}

/**
 * Enables or disables the OK button.
 */
private void setButtons(boolean buttonState) 
{
	getButton(OK_BUTTON).setEnabled(buttonState);
			

}
/**
 * Clears the same references as windowClosing and then calls the superclass finalize; any
 * Throwable it raises ends the method quietly.
 */
protected void finalize() {
	this.colName = null;
	this.includeCB = null;
	this.startPos = null;
	this.endPos = null;
	this.nullInd = null;
	this.updateContainer = null;
	this.table = null;
	try {
		super.finalize();
	} catch (Throwable t) {
		return;
	}
}
}
