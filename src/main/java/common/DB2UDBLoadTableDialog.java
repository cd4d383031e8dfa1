package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * Class which contains the Load Table Notebook: its Counts and Statistics pages fill the
 * load fields of the table context (which the caller may pre-fill, for example with the
 * input file), and OK hands the context to the caller's load action. A caller that is an
 * Observable reports the end of the load by notifying its observers.
 */

public class DB2UDBLoadTableDialog extends CommonDialog implements Observer {

  // instance attributes
  private CommonTabbedPane         loadNotebook;
  private LoadTablePageCounts      loadCountsPage;
  private LoadTablePageStats       loadStatsPage;
  private DB2UDBTableUtilityActionInterface tableActions;
  private DB2UDBTableContext       tbContext;

  /**
   * DB2UDBLoadTableDialog
   * 
   * Invoke the load table dialog.
   * 
   */
  public DB2UDBLoadTableDialog(DB2UDBTableUtilityInfoInterface table,
  DB2UDBTableUtilityActionInterface objActions,
  DB2UDBTableContext objContext,
  JFrame parent) {

    // The dialog is non-modal, and its help id starts empty because the help of the selected page
    // is set below. The title is string 9901, then " - ", then the table name.
    super(parent, 
          NavStringPool.get(9901) + " - " + table.getTableName(), 
          false, "", "", null, 
          OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON);

    NavTrace trc = new NavTrace(this, "LoadTableDialog()");

    tableActions = objActions;

    // Both pages read and write this one context, so it must exist before they are built. Without
    // a context from the caller a new one is used.
    if(objContext != null) 
      tbContext = objContext;
    else 
      tbContext = new DB2UDBTableContext();

    // the notebook with the pages
    loadNotebook = new CommonTabbedPane(JTabbedPane.TOP);
    loadCountsPage = new LoadTablePageCounts(this, table, tbContext);
    loadNotebook.add(NavStringPool.get(9902), loadCountsPage);
    loadStatsPage = new LoadTablePageStats(this, table, tbContext);
    loadNotebook.add(NavStringPool.get(9903), loadStatsPage);
    // stateChanged switches the help to the page that has just been selected.
    loadNotebook.addChangeListener(this);

    JPanel panel = getPanel();
    panel.setLayout(new BorderLayout(5, 5));
    panel.setBorder(new EmptyBorder(8, 8, 8, 8));
    panel.add("North", new JLabel(table.getFullName()));
    panel.add("Center", loadNotebook);

    // Help shows the help of the selected page
    setHelp(loadCountsPage.getHelpName(), loadCountsPage.getHelpIndex());
    addButtonsActionListener(this);

    // make the dialog visible
    setClient(panel);
    pack();
    // The constructor shows the dialog itself and, being non-modal, returns at once.
    setVisible(true);

    trc.x();
  }
// end DB2UDBLoadTableDialog constructor

  /**
   * performLoad
   *
   * When the OK button is pushed, fill the context from the pages and send
   * it to the tableActionInterface to perform the load.
   *
   */
  private void performLoad() {
    NavTrace trc = new NavTrace(this, "performLoad()");

    loadCountsPage.fillContextData();
    loadStatsPage.fillContextData();
    // This is set after the pages fill the context, so this value is the one sent to load.
    tbContext.loadCallTypeParm = "I";

    // The dialog registers before load is called, so a notification sent during load still reaches
    // update.
    if (tableActions instanceof Observable) {
      ((Observable)tableActions).addObserver(this);
    }

    int returnCode = tableActions.load(tbContext);

    // A return code of zero means the load was accepted. For an Observable the dialog only hides
    // behind the progress indicator, and update later closes it or shows it again. Any other
    // action object closes the dialog at once.
    if(returnCode == 0) {
      if (tableActions instanceof Observable) {
        // wait for the end of the load (update)
        showProgressIndicator(true);
        setVisible(false);
      }
      else
        close();
    }
    else {

      // On failure no notification is awaited, so the observer is removed and the dialog stays
      // open for changes.
      if (tableActions instanceof Observable) {
        ((Observable)tableActions).deleteObserver(this);
      }

      if(tbContext.hasError()) {

        String[] msgs = new String[1];
        // Only the first error message is shown.
        msgs[0] = (String) tbContext.getErrorMsg().elementAt(0);

        new MessageDialog(getParentFrame(), msgs, MessageDialog.MSG_OK, null, true);
      }
    }
    trc.x();
  }
// end performLoad 

  /**
   * stateChanged
   *
   * When a Notebook page state changes, update the help name and index.
   *
   */
  public void stateChanged(ChangeEvent e) {
    NavTrace trc = new NavTrace(this, "stateChanged");

    if(e.getSource() == loadNotebook) {

      // Every page of the notebook must be a CommonPanel, or this cast throws ClassCastException.
      CommonPanel thisPanel = (CommonPanel) (loadNotebook.getSelectedComponent());
      setHelp(thisPanel.getHelpName(), thisPanel.getHelpIndex());
    }

    trc.x();
  }
// end stateChanged()

  /**
   * actionPerformed
   *
   * OK loads; Cancel is closed by CommonDialog and Help shows the help there.
   *
   */
  public void actionPerformed(ActionEvent e) {

    NavTrace trc = new NavTrace(this, "actionPerformed");

    if (e.getActionCommand() == "OK") {
      performLoad();
    }
    else {
      // Cancel and Help are handled here by CommonDialog.
      super.actionPerformed(e);
    }

    trc.x(e.getSource().toString());
  }
  // end actionPerformed

  /**
   * windowClosing
   *
   * Close the dialog and invoke shutDown for each of the pages.
   *
   */
  public void windowClosing(WindowEvent e) {
    NavTrace trc = new NavTrace(this, "windowClosing");

    // The pages are shut down only after CommonDialog has handled the close.
    super.windowClosing(e);
    loadCountsPage.shutDown();
    loadStatsPage.shutDown();

    trc.x();
  }

  /**
  * The update method is invoked from the Observable class when the action interface 
  * notifyObserver method gets invoked.
  */
  public void update(Observable o, Object arg) {

     // Display the messages and close the dialog if the operation was successful,
     // or display the error messages and leave the dialog open.

     NavTrace trc = new NavTrace(this, "update()");

     // unregister with the observed object
     o.deleteObserver(this);

     // On an error the dialog is shown again, so the user can change values and press OK.
     // performLoad then registers again.
     if(tbContext.hasError()) {

        // an error occurred, show the dialog again
        showProgressIndicator(false);
        setVisible(true);
        new MessageDialog(getParentFrame(), texts(tbContext.getErrorMsg()), MessageDialog.MSG_OK, null, this, true);
     }
     else {

        if(tbContext.hasMessages()) {

          // Display the messages of the load.
          new MessageDialog(getParentFrame(), texts(tbContext.getMessageText()), MessageDialog.MSG_OK, null, this, true);
        }

        // The dialog closes only on success, after any load messages have been shown.
        close();
     }

     trc.x();
  }
// end update

  private static String[] texts(Vector messages) {
    // Every element must be a String, or toArray throws ArrayStoreException. An empty Vector gives
    // an empty array.
    return (String[]) messages.toArray(new String[messages.size()]);
  }
}
