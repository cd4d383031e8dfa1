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

/**
 * Asks for the user ID and password to connect to a database alias and
 * tests the connection with them. getProcessed() tells whether the
 * connection was made.
 *
 * @see common.RetryHandler
 */
public class ConnectDialog extends CommonDialog {

	private LogonPanel accountPanel;
	private CommonConnectionPoolManager poolManager;
	private boolean    processed = false;

	public ConnectDialog(JFrame frame, String alias, CommonConnectionPoolManager poolManager) {
		super(frame, NavStringPool.get(9700) + " - " + alias, true, "", "", null, 0L);

		NavTrace trace = new NavTrace(this, "ConnectDialog()");

		this.poolManager = poolManager;

		accountPanel = new LogonPanel(new String[] { NavStringPool.get(9701).replace("{0}", alias) },
				null, this, getRootPane());
		accountPanel.addActionListener(this);

		makeLayout();
		trace.x();
	}

	/**
	 * @return true if the connection was made with the user ID and password entered
	 */
	public boolean getProcessed() {
		return processed;
	}

	private void makeLayout() {

		JPanel panel = getPanel();
		panel.setLayout(new BorderLayout(5, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		panel.add("Center", accountPanel);

		setClient(panel);
		pack();
		setSize(this.getPreferredSize());

	}

	public void actionPerformed(ActionEvent trigger) {

		if (((JButton) trigger.getSource()).getText().equals(
				NavStringPool.get(366))) {		// OK button pressed
			pressOK();
		} else if (((JButton) trigger.getSource()).getText().equals(
				NavStringPool.get(69))) {	// Cancel button pressed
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
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Tests the connection with the user ID and password entered. If it
	 * fails the error is shown and the dialog stays open for another try.
	 */
	private void pressOK() {
		NavTrace trace = new NavTrace(this, "pressOK()");

		CommonContext context = poolManager.testConnection(accountPanel.get());
		if (context.hasError()) {
			new MessageDialog(getParentFrame(), context, MessageDialog.MSG_CLOSE, this, true, null);
		} else {
			processed = true;
			shutdown();
		}
		trace.x(processed);
	}

	/**
	 * Closes this dialog by dispatching a window-closing event to it.
	 */
	private void shutdown() {
		this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

}
