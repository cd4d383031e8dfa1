package common;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * The logon dialog of a database alias: OK tests the connection with the
 * user ID and password entered and closes the dialog only if the connection
 * was made, which getProcessed() then tells. If it fails the error is shown
 * and the dialog stays open for another try.
 *
 * @see common.RetryHandler
 */
public class ConnectDialog extends LogonDialog {

	private CommonConnectionPoolManager poolManager;
	private boolean    processed = false;

	public ConnectDialog(JFrame frame, String alias, CommonConnectionPoolManager poolManager) {
		super(NavStringPool.get(9700) + " - " + alias,
				new String[] { NavStringPool.get(9701).replace("{0}", alias) }, null, frame, true, "");
		this.poolManager = poolManager;
	}

	/**
	 * @return true if the connection was made with the user ID and password entered
	 */
	public boolean getProcessed() {
		return processed;
	}

	public void actionPerformed(ActionEvent trigger) {

		if (((JButton) trigger.getSource()).getText().equals(
				NavStringPool.get(366))) {		// OK button pressed
			NavTrace trace = new NavTrace(this, "actionPerformed(OK)");

			LogonPanel accountPanel = (LogonPanel) SwingUtilities.getAncestorOfClass(
					LogonPanel.class, (Component) trigger.getSource());
			CommonContext context = poolManager.testConnection(accountPanel.get());
			processed = !context.hasError();
			trace.x(processed);
			if (!processed) {
				new MessageDialog(getParentFrame(), context, MessageDialog.MSG_CLOSE, this, true, null);
				return;
			}
		}
		super.actionPerformed(trigger);
	}

}
