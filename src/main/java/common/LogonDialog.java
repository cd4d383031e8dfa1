/*
 * Shows a LogonPanel for a user ID and password and returns what the user entered. challengeUser
 * fills the panel and shows the dialog. The button handlers then set or clear the result, and
 * every close, including the window's X, ends in windowClosing.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import navigator.NavStringPool;
import navigator.NavTrace;

public class LogonDialog extends CommonDialog {

	private LogonPanel accountPanel;
	private boolean    pressCancel = true;	// Assume user presses the X to close the dialog.
	private UserInfo   challengeUserInfo;

	public LogonDialog(String title,
			           String[] information, String[] messages,
			           JFrame frame, boolean modal, String help) {
		// NO_BUTTONS is passed because the panel brings its own OK, Cancel and Help buttons, whose
		// events reach actionPerformed through the listener added below.
		super(frame, title, modal, help, "", null, NO_BUTTONS);

		NavTrace trace = new NavTrace(this, "LogonDialog()");

		accountPanel = new LogonPanel(information, messages, this, getRootPane());
		accountPanel.addActionListener(this);

		makeLayout();
		trace.x();
	}

	public UserInfo challengeUser() {

		return challengeUser(new UserInfo());
	}

	/**
	 * When the dialog is modal, setVisible blocks until the window closes. The result is then the
	 * UserInfo read on OK, or null after Cancel or the X.
	 */
	public UserInfo challengeUser(UserInfo currentUserInfo) {

		NavTrace trace = new NavTrace(this, "challengeUser(currentUserInfo)");

		accountPanel.set(currentUserInfo);
		this.setVisible(true);
		boolean isSuccessful = (challengeUserInfo != null);
		trace.x(isSuccessful);
		return challengeUserInfo;
	}


	private void makeLayout() {

		JPanel panel = getPanel();
		makeMainPanel(panel);

		setClient(panel);
		pack();
		setSize(this.getPreferredSize());

	}

	private JPanel makeMainPanel(JPanel mainPanel) {

		mainPanel.setLayout(new BorderLayout(5, 5));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

		mainPanel.add("Center", accountPanel);

		return mainPanel;
	}

	public void actionPerformed(ActionEvent trigger) {

		// Buttons are told apart by their text, which must match the pool strings that LogonPanel
		// puts on them.
		if (((JButton) trigger.getSource()).getText().equals(
				NavStringPool.get(366))) {		// OK button pressed
			pressOK();
		} else if (((JButton) trigger.getSource()).getText().equals(
				NavStringPool.get(69))) {	// Cancel button pressed
			pressCancel = true;
			shutdown();
		} else if (((JButton) trigger.getSource()).getText().equals(
				NavStringPool.get(66))) {		//Help button pressed
			showHelp();
		} else {
			super.actionPerformed(trigger);  // Default implementation.
		}
	}

	public void windowClosing(WindowEvent event) {
		super.windowClosing(event);
		// pressCancel is still true on every close except OK, so each of those closes clears the
		// result.
		if (pressCancel) {
			pressCancel();			// In case user presses X on window
		}
		this.setVisible(false);
		this.dispose();
	}

	private void pressOK() {
		NavTrace trace = new NavTrace(this, "pressOK()");

		challengeUserInfo = accountPanel.get();
		// This must be cleared before shutdown, because shutdown's closing event runs
		// windowClosing, which would otherwise null the result just read.
		pressCancel = false;
		shutdown();
		trace.x();
	}

	private void pressCancel() {
		NavTrace trace = new NavTrace(this, "pressCancel()");

		challengeUserInfo = null;
		trace.x();
	}

	/**
	 * Closes this dialog by dispatching a window-closing event to it.
	 */
	private void shutdown() {
		// Close dialog
		this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

}
