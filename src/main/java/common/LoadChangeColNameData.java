/*
 * Shows a modal dialog that edits which data column name feeds the first row selected in a
 * CommonContainer: a read-only column name, an include check box and a data-column text field.
 * Each constructor stores the table and container and then calls init, which builds the panels
 * from the selected row, attaches listeners, sets the starting OK state and shows the dialog.
 * Document and checkbox events keep OK enabled only when the name is present and, if the box is
 * checked, the data column is filled. OK writes a new three-column row into the container's
 * original vector, and OK and Cancel both close through windowClosing, which detaches listeners
 * and clears references.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.BorderLayout;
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
 * The LoadChangeColNameData dialog contains controls for
 * changing the column data name of a row selected in the 
 * specifyColData container (in a Load).
 */
public class LoadChangeColNameData
	extends		CommonDialog
{	
	// controls
	private		FixedTextField				colName;
	/**
	 * Decides whether column 1 of the written row is pool string 114 or 115, and whether
	 * dataColumn is enabled and required.
	 */
	private		JCheckBox					includeCB;
	private		JLabel						dataColumnLabel;
	/**
	 * Data column name; its trimmed text becomes row column 2 when the box is checked.
	 */
	private		FixedTextField				dataColumn;
			
	// others
	private		CommonContainer					updateContainer;
	private		DB2UDBTableUtilityInfoInterface		table;
	
public LoadChangeColNameData(JFrame parent, DB2UDBTableUtilityInfoInterface table, CommonContainer updateContainer) 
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

/**
 * As in the JFrame constructor, the fields are assigned before init because building the panels
 * reads updateContainer.
 */
public LoadChangeColNameData(CommonDialog parent, DB2UDBTableUtilityInfoInterface table, CommonContainer updateContainer) 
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
	// Attached after the panels are filled, so the initial setText calls fire no events; the
	// insertUpdate(null) call below sets the starting OK state instead.
	colName.getDocument().addDocumentListener(this);	
	dataColumn.getDocument().addDocumentListener(this);	
	includeCB.addItemListener(this);
	addButtonsActionListener(this);
	// Help id ptald05 is registered only when the mode is not VW.
	if (table.getMode() != DB2UDBTableUtilityInfoInterface.VW)
	{
		setHelp("ptald05","");
		removeUAManagerListener();
	}
	// The event argument is never read, so null is accepted. Example: with no selected row colName
	// stays empty, and OK starts disabled.
	insertUpdate(null);
    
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
	northPanel.add("West", new JLabel(NvStringPool.get(108)));
	northPanel.add("Center",colName = new FixedTextField(FixedTextField.MAX_DB_OBJECT_LENGTH));
	ObjectDataInterface[] selectedObjects = updateContainer.getSelectedObjects();
	if (selectedObjects != null)
	{
		DefaultCommonContainerDataObject row = 
			(DefaultCommonContainerDataObject)selectedObjects[0];
		colName.setText((String)row.getElementAtColumn(0));
	}
	// Disabled, so the name comes only from the row; insertUpdate still requires it to be
	// non-empty.
	colName.setEnabled(false);
}

private void makeCenterPanel(JPanel centerPanel) 
{
	centerPanel.setLayout(new BorderLayout(5,5));
	centerPanel.add("North",includeCB = new JCheckBox(NvStringPool.get(110)));
	includeCB.setMnemonic(NvStringPool.getMnemonicCode(110));
	JPanel namePanel = getPanel();
	makeNamePanel(namePanel);
	centerPanel.add("Center",namePanel);
	
}

private void makeNamePanel(JPanel namePanel) 
{
	JPanel	namePanel2 = getPanel();
	makeNamePanel2(namePanel2);
	
	namePanel.setLayout(new BorderLayout(5,5));
	namePanel.add("North",namePanel2);
	// The empty label fills Center, so the name row in North keeps its preferred height.
	namePanel.add("Center",new JLabel());
}

private void makeNamePanel2(JPanel namePanel2) 
{
	namePanel2.setLayout(new BorderLayout(5,5));
	namePanel2.add("West", dataColumnLabel = new JLabel(NvStringPool.get(125)));
	namePanel2.add("Center",dataColumn = new FixedTextField(FixedTextField.MAX_DB_OBJECT_LENGTH));
	ObjectDataInterface[] selectedObjects = updateContainer.getSelectedObjects();
	if (selectedObjects != null)
	{
		DefaultCommonContainerDataObject row = 
			(DefaultCommonContainerDataObject)selectedObjects[0];
		dataColumn.setText((String)row.getElementAtColumn(2));
		// An empty data column defaults to the column name, which is already set because
		// makeMainPanel builds the north panel before the center panel.
		if (dataColumn.getText().length() == 0)
			dataColumn.setText(colName.getText());

		// Column 1 equal to pool string 114 selects the box and makes the field required.
		// Otherwise the label and field start disabled.
		if (	((String)row.getElementAtColumn(1)).equals(NvStringPool.get(114)))	
		{
			includeCB.setSelected(true);
			dataColumn.setRequired(true);
		}
		else
		{
			dataColumnLabel.setEnabled(false);
			dataColumn.setEnabled(false);
			dataColumn.setRequired(false);
		}
	}
	
}

public void actionPerformed(ActionEvent action) 
{
	CommonTrace trace = new NavTrace(this,"actionPerformed");
	if (action.getActionCommand() == "OK")
	{
		int[] selectedIndex = updateContainer.getSelectedObjectIndexes();
		int rowIndex = -1;
		// Only the first selected index is replaced. Checked gives name, string 114 and the
		// trimmed data column; unchecked gives name, string 115 and an empty string.
		if (selectedIndex.length > 0)
		{
			rowIndex = selectedIndex[0];
			DefaultCommonContainerDataObject containerRow = 
				new DefaultCommonContainerDataObject();
			containerRow.addDataToObject(colName.getText().trim());
			if (includeCB.isSelected())
			{
				containerRow.addDataToObject(NvStringPool.get(114));
				containerRow.addDataToObject(dataColumn.getText().trim());
			}
			else
			{
				containerRow.addDataToObject(NvStringPool.get(115));
				containerRow.addDataToObject("");
			}
			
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
		HelpManager.showHelp("ptald05", "");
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
        // Recomputes OK from all fields, whichever document changed. OK is disabled if the name is
        // blank, or if the box is checked and the data column is blank, and enabled otherwise.
        // Example: checked with data column "  " trims to empty, which disables OK.
        if ((colName.getText().trim().length() == 0))
        {
            setButtons(false);
            return;
        }

		
		if (includeCB.isSelected())
		{
			if (dataColumn.getText().trim().length() == 0)
			{
				setButtons(false);
				return;
			}
		}
		setButtons(true);
}

public void removeUpdate(javax.swing.event.DocumentEvent e)  
{
	insertUpdate(e);
}

public void itemStateChanged(ItemEvent event)  
{
	CommonTrace trace = new NavTrace(this,"itemStateChanged()");

	ItemSelectable source = event.getItemSelectable();
	if (	(source == colName)	||	(source == dataColumn) )
	{
		new Exception("We should never get here!").printStackTrace();
		setButtons(((Boolean)event.getItem()).booleanValue());

	}
	else
	if (source == includeCB)
	{
		// Checking makes the data column required and enables OK only if it holds text. Unchecking
		// enables OK, since an excluded row stores an empty data column.
		if (includeCB.isSelected())
		{
			dataColumnLabel.setEnabled(true);
			dataColumn.setEnabled(true);
			dataColumn.setRequired(true);	
			if (dataColumn.getText().trim().length() == 0)
				getButton(OK_BUTTON).setEnabled(false);
			else
				getButton(OK_BUTTON).setEnabled(true);
		}
		else
		{
			dataColumnLabel.setEnabled(false);
			dataColumn.setEnabled(false);
			dataColumn.setRequired(false);	
			getButton(OK_BUTTON).setEnabled(true);
		}
	}
	else
		super.itemStateChanged(event);
	trace.x(event.getSource().toString());
}

private void shutDown() 
{
	// Dispatches WINDOW_CLOSING to this dialog so that the cleanup is done by windowClosing
	// instead of here.
	dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));	
}

public void windowClosing(WindowEvent we) 
{
	CommonTrace trace = new NavTrace(this,"windowClosing");
	// Listeners are removed before the fields are nulled, so no later event can reach a handler
	// that reads them.
	super.windowClosing(we);
	// listeners			
	colName.getDocument().removeDocumentListener(this);	
	dataColumn.getDocument().removeDocumentListener(this);	
	includeCB.removeItemListener(this);
	removeButtonsActionListener(this);

	// fields/components
	dataColumn = null;
	colName = null;
	includeCB = null;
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
	this.dataColumn=null;
	this.colName=null;
	this.includeCB=null;
	this.updateContainer=null;
	this.table=null;
	try{
		super.finalize();
	}catch(Throwable t){
		return;
	}
}
}
