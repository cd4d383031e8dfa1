/*
 * A dialog lets the user type a path and either append it to a caller's JList or replace that
 * list's selected entry. The constructors store the target list, the label and the browse
 * settings, then init builds the panel, attaches document and button listeners and shows the
 * dialog. Document edits go through insertUpdate and removeUpdate, which enable the OK or Add
 * button only while the text is non-empty. When a file system is given, its chooser reports the
 * picked name back through update, which fills the dotted field. windowClosing unhooks the
 * listeners and the observer and drops references.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import db2_udb.FileSystem;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Observer;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;

import navigator.NavTrace;

/**
 * LoadAddChangeInfoDialog
 *
 * A modified commonDialog
 */
public class LoadAddChangeInfoDialog extends CommonDialog
				     implements Observer{
	private DottedTextField pathDotted;
	private FixedTextField vwPath;

	private JList listToUpdate;
	private String labelText;

	private String helpFileIndex = "ptald03";
	private boolean forFile;

	private FileSystem targetFileSystem;
	private int browseMode;

	/**
	 * BROWSE_NONE selects a plain FixedTextField; any other value selects a DottedTextField whose
	 * button opens the file system's chooser, so BROWSE_DAS only matters as being different from
	 * BROWSE_NONE.
	 */
	final public static int BROWSE_NONE = 0;
	final public static int BROWSE_DAS = 1;

	
	public LoadAddChangeInfoDialog(JFrame p, FileSystem targetFileSystem,
		JList listToUpdate, String title, long buttonFlags,  String HTMLFile,
		String labelText, boolean forFile, int browseMode) {

		super(p, title, true, "", "", null, buttonFlags);
		// A non-empty HTMLFile replaces the default index "ptald03", which actionPerformed later
		// passes to HelpManager for the Help command.
		if ( !HTMLFile.equals("") ) {
			helpFileIndex = HTMLFile;
			setHelp( helpFileIndex, "");
			removeUAManagerListener();
		}
		this.listToUpdate = listToUpdate;
		this.labelText = labelText;
		this.forFile = forFile;
		this.browseMode = browseMode;
		this.targetFileSystem = targetFileSystem;

		// With no file system there is nothing to browse, so the mode is forced to BROWSE_NONE and
		// the dotted field, with its chooser and update path, is never created.
		if (targetFileSystem == null) this.browseMode = BROWSE_NONE;
		// init must run last, because makeNorthPanel reads labelText, browseMode and listToUpdate.
		init();
	}

		
	public LoadAddChangeInfoDialog(CommonDialog p, FileSystem targetFileSystem,
			JList listToUpdate, String title, long buttonFlags, String HTMLFile, 
			String labelText, boolean forFile, int browseMode) {

		super(p, title, true, "", "", buttonFlags);
		if ( !HTMLFile.equals("") ) {
			helpFileIndex = HTMLFile;
			setHelp( helpFileIndex, "");
			removeUAManagerListener();
		}
		this.listToUpdate = listToUpdate;
		this.labelText = labelText;
		this.forFile = forFile;
		this.browseMode = browseMode;
		this.targetFileSystem = targetFileSystem;

		if (targetFileSystem == null) this.browseMode = BROWSE_NONE;
		init();
	}

	private void init() {

		NavTrace tracer = new NavTrace(this, "init()");

		JPanel pMain = getPanel();

		makeMainPanel(pMain);

		//Listeners                                            
        if (browseMode == BROWSE_NONE)
            vwPath.getDocument().addDocumentListener(this);
        else  {
			// Only the field that makeNorthPanel built gets listeners; the other field stays null.
			pathDotted.getDocument().addDocumentListener(this);
			pathDotted.addButtonActionListener(this);
		}

		addButtonsActionListener(this);
		// Calling insertUpdate with null sets the starting button state from any pre-filled text,
		// so an empty add dialog opens with Add disabled. The event argument is ignored.
		insertUpdate(null);

		setClient(pMain);
		pack();

		// Keeps the packed height but widens the packed width by 100 pixels.
		setSize( getPreferredSize().width + 100, getPreferredSize().height );
		setVisible(true);

		tracer.x();
	}

	private void makeMainPanel(JPanel mainPanel) {

		JPanel pNorth = getPanel();
		JPanel pSouth = getPanel();

		makeNorthPanel(pNorth);

		mainPanel.setLayout( new BorderLayout (5, 5));
		mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

		mainPanel.add("North", pNorth);
		// pSouth is added empty.
		mainPanel.add("South", pSouth);
	}

	private void makeNorthPanel(JPanel northPanel) {

		northPanel.setLayout(new BorderLayout(5, 5) );
		northPanel.setBorder(new EmptyBorder(8, 8, 15, 8) );
		northPanel.add("West", new JLabel(labelText) );

		if (browseMode == BROWSE_NONE) {
			vwPath = new FixedTextField(true, FixedTextField.MAX_DIR_PATH_LENGTH);
			northPanel.add("Center", vwPath);
			// A missing Add button marks the change variant, so the field is pre-filled with the
			// trimmed selected entry. The list must have a selection here, since getSelectedValue
			// returns null without one.
			if(getButton(ADD_BUTTON) == null)
				vwPath.setText( ((String) listToUpdate.getSelectedValue()).trim());
		}
		else {
			pathDotted = new DottedTextField(true, FixedTextField.MAX_DIR_PATH_LENGTH);
			northPanel.add("Center", pathDotted);
			if(getButton(ADD_BUTTON) == null)
				pathDotted.setText( ((String) listToUpdate.getSelectedValue()).trim());
		}
	}

	public void setHelpFileIndex(String helpFileIndex) {

		this.helpFileIndex = helpFileIndex;
	}

	public void actionPerformed(ActionEvent actionEvent) {

		NavTrace tracer = new NavTrace(this, "actionPerformed");

		// Add appends the text and does not close the dialog itself, so several entries can be
		// added. Each branch casts the model, so the list must use a DefaultListModel.
		if(actionEvent.getActionCommand() == "Add") {
			if (browseMode == BROWSE_NONE)
				((DefaultListModel)listToUpdate.getModel()).addElement( vwPath.getText() );

			else
				((DefaultListModel)listToUpdate.getModel()).addElement( pathDotted.getText() );
		}
		else {
			if(actionEvent.getActionCommand() == "OK") {

				// OK overwrites the entry at the list's selected index and then closes through
				// shutDown.
				if (browseMode == BROWSE_NONE)
					((DefaultListModel)listToUpdate.getModel()).setElementAt( vwPath.getText(), listToUpdate.getSelectedIndex() );
				else
					((DefaultListModel)listToUpdate.getModel()).setElementAt( pathDotted.getText(), listToUpdate.getSelectedIndex() );

				setVisible(false);
				shutDown();
			}
			else if(actionEvent.getActionCommand() == "Close" || actionEvent.getActionCommand() == "Cancel") {
				setVisible(false);
				shutDown();
			}
		}
		// Every event reaches this check after the command checks. The dotted button opens the
		// chooser with type 1 when forFile is set and 14 otherwise, and registers this dialog so
		// update receives the picked name.
		if (actionEvent.getSource() == pathDotted && actionEvent.getActionCommand() == "DottedButton") {
			int fstype;
			if(forFile) fstype = 1;
			else fstype = 14;

			targetFileSystem.addObserver(this);
			targetFileSystem.showDialog(getParentFrame(), null, fstype);
		}
		else if(actionEvent.getActionCommand() == "Help") {
			HelpManager.showHelp(helpFileIndex, "");

		}
		else
			super.actionPerformed(actionEvent);

		tracer.x(actionEvent.getSource().toString());
	}

	public void changedUpdate(DocumentEvent docEvent) {

		new Exception("this method should never be called").printStackTrace(); 
	}

	public void insertUpdate(DocumentEvent docEvent) {

		if (browseMode == BROWSE_NONE) {
			// Both field kinds follow the same rule. For example, deleting the last character goes
			// through removeUpdate and disables the button.
			if ( vwPath.getText().length() > 0)
			setButtons(true);
			else {
				setButtons(false);
			}
		}
		else {  // has the dotted text field and buttons to be toggled
			if (pathDotted.getText().length() > 0)
				setButtons(true);
			else {
				setButtons(false);
			}
		}
	}

	public void removeUpdate(DocumentEvent docEvent) {

		insertUpdate(docEvent);
	}


	private void shutDown() {

		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	public void windowClosing(WindowEvent event) {

		NavTrace tracer = new NavTrace(this, "windowClosing");

		super.windowClosing(event);

		// The null checks matter because only one of the two fields is ever built. The observer
		// added for browsing is removed before the references are cleared.
		if (targetFileSystem != null)
			targetFileSystem.deleteObserver(this);

		if (vwPath != null)
			vwPath.getDocument().removeDocumentListener(this);
		if (pathDotted != null) {
			pathDotted.getDocument().removeDocumentListener(this);
			pathDotted.removeButtonActionListener(this);
		  }
		removeButtonsActionListener(this);
		pathDotted = null;
		vwPath = null;
		listToUpdate = null;
		targetFileSystem = null;

		setVisible(false);
		dispose();

		tracer.x();
	}

	private void setButtons(boolean enabled) {

		// OK exists in the change variant and Add in the add variant. Whichever one is present
		// gets toggled, so one of the two must exist.
		if (enabled == false) {
			if (getButton(OK_BUTTON) != null )
				getButton(OK_BUTTON).setEnabled(false);
			else
				getButton(ADD_BUTTON).setEnabled(false);
		}
		else {
			if (getButton(OK_BUTTON) != null )
				getButton(OK_BUTTON).setEnabled(true);
			else
				getButton(ADD_BUTTON).setEnabled(true);
		}
	}

	// this is called when an event of the file system is generated

	public void update(java.util.Observable observable, Object object) {

		NavTrace tracer = new NavTrace(this, "update()");

		if(observable instanceof FileSystem) {
			FileSystem observed = (FileSystem) observable;

			// Only browse mode has a dotted field, so in BROWSE_NONE the notification is ignored.
			if (browseMode != BROWSE_NONE)
				pathDotted.setText(observed.getSelectedFileName() );
				}
		tracer.x();
	}
	
	protected void finalize() {
		
		// Clears the same references as windowClosing and swallows any failure from the superclass
		// finalizer.
		pathDotted = null;
		vwPath = null;
		listToUpdate = null;
		targetFileSystem = null;
		
		try {
			super.finalize();
		}
		catch (Throwable t) {
			// absorb the exception if finalize has problems
		}
	}
}
