/*
 * Builds a logon form with information labels on top, user ID and password fields plus optional
 * message text in the middle, and OK, Cancel and Help buttons at the bottom right. The constructor
 * lays everything out and makes OK the root pane's default button. set and get move a UserInfo
 * into and out of the two fields, and addActionListener passes the button events to the owning
 * window.
 */
package common;

import com.ibm.db2.tools.common.AppearanceManager;
import com.ibm.db2.tools.common.CommonPanel;
import com.ibm.db2.tools.common.CommonWindowInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.Keymap;

import navigator.NavStringPool;
import navigator.NavTrace;

public class LogonPanel extends CommonPanel {

	protected JButton ok;
	protected JButton cancel;
	protected JButton help;

	FixedTextField     displayUserid;
	FixedTextPwdField  displayPassword;

	JTextArea messagesTA = new JTextArea();
	private String[] detailedMessages;
	private String[] informationLines;

	public LogonPanel(String[] information, String[] messages,
			CommonWindowInterface parent, JRootPane root) {
		super("", "");

		NavTrace trace = new NavTrace(this, "LogonPanel(information,messages,window,root)");

		detailedMessages = messages;
		informationLines = information;

		makeLayout();

		// This must follow makeLayout, which is where ok is created.
		root.setDefaultButton(ok);

		// Let Enter reach the default button from the text fields
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		// Enter is removed from the user ID field's keymap and the password field is given that
		// same keymap, so Enter in either field triggers the default OK button.
		Keymap keyMap = displayUserid.getKeymap();
		keyMap.removeKeyStrokeBinding(keyStroke);
		displayPassword.setKeymap(keyMap);

		trace.x();
	}

	private void makeLayout() {

		makeMainPanel(this);

	}

	private JPanel makeMainPanel(JPanel mainPanel) {

		mainPanel.setLayout(new BorderLayout(5, 5));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		mainPanel.add("North", makeInformationPanel(getPanel()));
		mainPanel.add("Center", makeCenterPanel(getPanel()));
		mainPanel.add("South", makeSouthPanel(getPanel()));

		return mainPanel;
	}

	private JPanel makeInformationPanel(JPanel innerPanel) {

		// There is one grid row per information line; a null array throws here.
		innerPanel.setLayout(new GridLayout(informationLines.length, 1, 6, 6));

		for (int i=0; i<informationLines.length; ++i) {
			innerPanel.add(new JLabel(informationLines[i]));
		}
		return innerPanel;
	}

	private JPanel makeCenterPanel(JPanel innerPanel) {

		innerPanel.setLayout(new BorderLayout(5, 5));

		innerPanel.add("North", makeUseridPanel(getPanel()));

		// The message area is added only when at least one message exists, so messages may be
		// null.
		if (detailedMessages != null && detailedMessages.length > 0) {
			innerPanel.add("Center", makeMessagePanel(getPanel()));
		}

		return innerPanel;
	}

	private JPanel makeUseridPanel(JPanel innerPanel) {

		innerPanel.setLayout(new BorderLayout(5, 5));

		innerPanel.add("West", makeUseridLabelPanel(getPanel()));
		innerPanel.add("Center", makeUseridValuesPanel(getPanel()));

		return innerPanel;
	}

	private JPanel makeMessagePanel(JPanel innerPanel) {

		innerPanel.setLayout(new BorderLayout(5, 5));

		innerPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(6, 6, 6, 6),
				BorderFactory.createLineBorder(Color.black)));

		// Messages are appended with no separator between them, each first passed through
		// MessageDialog.truncateTextAfterNull.
		for (int i=0; i<detailedMessages.length; ++i) {
			messagesTA.append(MessageDialog.truncateTextAfterNull(
					detailedMessages[i]));
		}
		messagesTA.setLineWrap(true);
		messagesTA.setWrapStyleWord(true);
		// Disabled, so the user cannot edit the text.
		messagesTA.setEnabled(false);
		innerPanel.add("Center", messagesTA);
		messagesTA.setFont(AppearanceManager.getFont("default"));

		return innerPanel;
	}

	private JPanel makeUseridLabelPanel(JPanel innerPanel) {

		// It has two rows, like makeUseridValuesPanel, so each label lines up with its field.
		innerPanel.setLayout(new GridLayout(2, 1, 5, 5));
		innerPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		innerPanel.add(new JLabel(NavStringPool.get(438)));
		innerPanel.add(new JLabel(NavStringPool.get(122)));
		return innerPanel;
	}

	private JPanel makeUseridValuesPanel(JPanel innerPanel) {

		innerPanel.setLayout(new GridLayout(2, 1, 5, 5));
		innerPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		displayUserid     = new FixedTextField(true);
		displayPassword   = new FixedTextPwdField(true);

		innerPanel.add(displayUserid);
		innerPanel.add(displayPassword);

		return innerPanel;
	}

	private JPanel makeSouthPanel(JPanel innerPanel) {

		innerPanel.setLayout(new BorderLayout(5, 5));

		innerPanel.add("East", makeButtonPanel(getPanel()));

		return innerPanel;
	}

	private JPanel makeButtonPanel(JPanel innerPanel) {

		innerPanel.setLayout(new GridLayout(1, 3, 8, 8));
		innerPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		// These labels are the same pool entries that LogonDialog.actionPerformed compares
		// against, so changing one side alone breaks the button handling.
		ok = new JButton(NavStringPool.get(366));
		ok.setMnemonic(NavStringPool.getMnemonicCode(366));
		innerPanel.add(ok);

		cancel = new JButton(NavStringPool.get(69));
		innerPanel.add(cancel);

		help = new JButton(NavStringPool.get(66));
		innerPanel.add(help);

		return innerPanel;
	}

	/**
	 * Adds the specified action listener to each button.
	 * @param l the listener to be added
	 */
	public void addActionListener(ActionListener l) {
		ok.addActionListener(l);
		cancel.addActionListener(l);
		help.addActionListener(l);
	}


	/**
	 * Sets the information for the user displayed on the form.
	 */
	public void set(common.UserInfo userInfo) {
		// userInfo must not be null. Focus goes to the user ID field.
		displayUserid.setText(userInfo.getUserid());
		displayPassword.setText(userInfo.getPassword());
		displayUserid.requestFocus();
	}


	/**
	 * Gets the information for the user displayed on the form.
	 */
	public common.UserInfo get() {

		// The user ID is trimmed, but the password is kept exactly as typed, built from the
		// field's char array.
		return new UserInfo(displayUserid.getText().trim(),
				(new String(displayPassword.getPassword())));
	}


}
