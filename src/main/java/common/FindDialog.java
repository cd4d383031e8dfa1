package common;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * A dialog used to search a text component which specifies an optional search string
 * along with an optional case-sensitive flag.
 */
public class FindDialog extends CommonDialog implements DocumentListener {

  private FindInterface findOwner; ///< The owner of this dialog
  private JCheckBox checkbox = new JCheckBox(NavStringPool.get(484)); ///< The checkbox control.
  private AssistField textField = new AssistField(false, "                    ", 1); ///< The text field.
  private boolean textChanged = false; ///< flag that is true if text changed
  private String findString; ///< the string to find
  private boolean checkboxState; ///< the state of the checkbox
  private JPanel dlgPanel; ///< The dialog panel

/**
 * Overloaded constructor
 */
  public FindDialog(JFrame parent, FindInterface findOwner) {
    super(parent, NavStringPool.get(259),
          true, "cfind01", "",
          null, OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON);

    this.findOwner = findOwner;
    // Runs last because init ends by showing the dialog.
    init();
  }

/**
 * Overloaded constructor
 */
  public FindDialog(CommonDialog parentDialog, FindInterface findOwner) {
    super(parentDialog.getParentFrame(), NavStringPool.get(259),
          true, "cfind01", "",
          null, OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON);

    this.findOwner = findOwner;
    // The parent dialog is set before init, because init ends by showing the dialog.
    setParentDialog(parentDialog);
    init();
  }

/**
 * Initializes member data.
 */
  private void init() {

    makeLayout();

    // The initial text is loaded before the document listener is added below, so loading it does
    // not run insertUpdate or change the OK button.
    textField.setText(findOwner.getFindString());
    textField.requestFocus();

    checkbox.addActionListener(this);
    // setSelected fires no ActionEvent, so syncing the box here does not toggle the owner's flag
    // through actionPerformed.
    checkbox.setSelected(findOwner.getCaseSensitive());

    textField.getDocument().addDocumentListener(this);

    addButtonsActionListener(this);

    getRootPane().setDefaultButton(getButton(OK_BUTTON));

    pack();
    setSize(getPreferredSize());

    // Showing comes last, after pack and sizing; the overridden setVisible focuses the field and
    // selects its text.
    setVisible(true);
  }

/**
 * Makes layout.
 */
  private void makeLayout() {
    JPanel panel = getPanel();
    JPanel container;

    // make the main container

    container = makeMainPanel(panel);

    // set the client container in the parent layout

    setClient(container);

    // set the checkbox mnemonic

    checkbox.setMnemonic(NavStringPool.getMnemonicCode(484));

  }

/**
 * Makes main container
 *
 */
  private JPanel makeMainPanel(JPanel parent) {
    JPanel container;

    container = parent;

    container.setLayout(new BorderLayout(0, 0));
    container.setBorder(new EmptyBorder(6, 6, 6, 6));

    // Layout: label on the west, text field in the centre and an empty label on the east, with the
    // checkbox below on the west.
    container.add("North", makeControlsPanel(getPanel()));

    return(container);
  }

/**
 * Makes controls container
 *
 */
  private JPanel makeControlsPanel(JPanel parent) {
    JPanel container;

    container = parent;
    container.setLayout(new BorderLayout(0, 0));

    container.add("North", makeControlsN(getPanel()));
    container.add("South", makeControlsS(getPanel()));

    return(container);
  }

/**
 * Makes controls north container
 *
 */
  private JPanel makeControlsN(JPanel parent) {
    JPanel container;

    container = parent;
    container.setLayout(new BorderLayout(0, 0));

    container.add("West", makeControlLabelsW(getPanel()));
    container.add("Center", makeControlFields(getPanel()));
    container.add("East", makeControlLabelsE(getPanel()));

    return(container);
  }

/**
 * Makes labels container
 *
 */
  private JPanel makeControlLabelsW(JPanel parent) {
    JPanel container;

    container = parent;
    container.setLayout(new GridLayout(1, 1, 0, 0));

    container.add(new JLabel(NavStringPool.get(483)));

    return(container);
  }


/**
 * Makes control fields container
 *
 */
  private JPanel makeControlFields(JPanel parent) {
    JPanel container;

    container = parent;
    container.setLayout(new GridLayout(1, 1, 0, 0));

    container.setBorder(new EmptyBorder(6, 6, 6, 6));

    container.add(textField);

    return(container);
  }

/**
 * Makes labels container
 *
 */
  private JPanel makeControlLabelsE(JPanel parent) {
    JPanel container;

    container = parent;
    container.setLayout(new GridLayout(1, 1, 0, 0));

    container.add(new JLabel() );

    return(container);
  }


/**
 * Makes controls south container
 *
 */
  private JPanel makeControlsS(JPanel parent) {
    JPanel container;

    container = parent;
    container.setLayout(new BorderLayout(0, 0));

    container.setBorder(new EmptyBorder(6, 6, 6, 6));

    // checkbox container
    container.add("West", makeSCB(new JPanel()));

    return(container);
  }

/**
 * Makes checkbox container
 *
 */
  private JPanel makeSCB(JPanel parent) {
    JPanel container;

    container = parent;
    container.setLayout(new GridLayout(1, 1, 0, 0));

    container.add(checkbox);

    return(container);
  }


/**
 * Get the find string.
 *
 * @return find string
 */
  public String getFindString() {
    // Holds the text of the last search, not the live field text; it is null until find has run
    // once.
    return findString;
  }

/**
 * Get the checkbox state.
 *
 * @return true if checkbox checked
 */
  public boolean getCheckboxState() {
    // Reads the checkbox directly, so it reflects unconfirmed clicks too.
    return checkbox.isSelected();
  }

/**
 * Method which processes user hitting Enter key.
 *
 * @return true if key was processed
 */
  public boolean processEnterKey() {
    find();

    return true;
  }

/**
 * If a string is entered, hides the dialog and searches for it;
 * shows the dialog again if the string was not found.
 */
  private void find() {

    // The OK button's enabled state is the guard: edits that leave the field empty disable it, so
    // no search runs.
    if (getButton("OK").isEnabled()) {

      setVisible(false);

      findString = textField.getText();

      int pos = findOwner.find(findString, checkbox.isSelected());

      // -1 means the owner did not find the string; the dialog comes back with its text selected
      // for editing.
      if (pos == -1) {
        setVisible(true);
      }
    }

    return;
  }

/**
 * Handles button pressed event.
 *
 * @param event ActionEvent
 */
  public void actionPerformed(ActionEvent event) {

    if (event.getActionCommand() == "OK") {

      // Enter searches and leaves the dialog open, while OK searches and then always closes it.
      find();
      shutdown();
    }
    else if (event.getActionCommand() == "Cancel") {

      shutdown();
    }
    else if (event.getActionCommand() == "Help") {

      showHelp();
    }
    else if (event.getSource() == checkbox) {

      // Flips the owner's flag instead of reading the box, so the two stay in step only because
      // init copied the owner's flag into the box.
      findOwner.setCaseSensitive(!findOwner.getCaseSensitive());
    }
    else {
      super.actionPerformed(event);
    }
  }

/**
 * This method is not expected to be called ever.
 * It will print an exception stack trace if it is.
 *
 * @param event DocumentEvent
 */
  public void changedUpdate(DocumentEvent event) {
    new Exception("this method should never be called").printStackTrace();
  }

/**
 * Handles insert events.
 *
 * @param event DocumentEvent
 */
  public void insertUpdate(DocumentEvent event) {
    if (event.getDocument() == textField.getDocument()) {
      // Empty text disables OK and any other text enables it.
      if ("".equals(textField.getText())) {
        setButtons(false);
      }
      else {
        setButtons(true);
      }
    }
  }

/**
 * Handles remove events.
 *
 * @param event DocumentEvent
 */
  public void removeUpdate(DocumentEvent event) {
    // Removals use the same empty-or-not check as inserts.
    insertUpdate(event);
  }

/**
 * Enables or disables the buttons.
 *
 * @param enabled set to true to enable
 */
  private void setButtons(boolean enabled) {
    if (enabled) {
      getButton("OK").setEnabled(true);
    }
    else {
      getButton("OK").setEnabled(false);
    }
  }

/**
 * Overrides the window closing event handler.
 *
 * @param event WindowEvent
 */
  public void windowClosing(WindowEvent event) {

    CommonTrace trace = new NavTrace(this, "windowClosing");

    super.windowClosing(event);

    setVisible(false);

    dispose();

    // Marks the exit of the traced method.
    trace.x();
  }

/**
 * Causes the dialog to go away.
 */
  private void shutdown() {
    // OK and Cancel close through windowClosing, so they follow the same hide-and-dispose path as
    // the window's close box.
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

/**
 * Destroys the dialog.
 */
  public void finalize() {
    try {
      super.finalize();
    }
    catch (Throwable t) {
    }
    dispose();
  }

/**
 * Make the dialog visible.
 *
 * @param visible set to true to make the dialog visible
 */
  public void setVisible(boolean visible) {
    if (visible) {
      // Selecting before showing lets the user type over the previous string when the dialog
      // reappears after a failed search.
      textField.requestFocus();
      textField.selectAll();
    }
    super.setVisible(visible);
  }

/* end-of-file */
}
