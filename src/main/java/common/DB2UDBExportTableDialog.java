package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonPanel;
import com.ibm.db2.tools.common.ResultProcessor;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * Class which contains the Export Table Notebook
 */

public class DB2UDBExportTableDialog extends CommonDialog implements ResultProcessor, Observer {

  // instance attributes
  private boolean         textFieldChanged = false;
  /**
   * Identity key for the update lock. The same object must reach unlockFromUpdate, so
   * windowClosing unlocks before it clears this field.
   */
  private Object          updateKey        = new Object();
  private boolean         locked           = false;
  private CommonTabbedPane         exportNotebook;
  protected ExportTablePageFile exportFilePage;
  protected ExportTablePageLargeObjs exportLargeObjsPage;
  protected ExportTablePageColumns exportColumnsPage;
  protected DB2UDBTableUtilityInfoInterface table;
  protected DB2UDBTableUtilityActionInterface tableActions;
  protected DB2UDBTableContext tbContext;

  /**
   * DB2UDBExportTableDialog
   * 
   * Invoke the export table dialog.
   * 
   */
  public DB2UDBExportTableDialog(DB2UDBTableUtilityInfoInterface objTable,
  DB2UDBTableUtilityActionInterface objActions,
  DB2UDBTableContext objContext,
  JFrame parent) {

    super(parent, 
          NavStringPool.get(454) + " - " + objTable.getTableName(), 
          false, "", "", null, 
          OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON | COMMAND_BUTTON);

    // store the data
    NavTrace trc = new NavTrace(this, "ExportTableDialog()");

    table = objTable;
    tableActions = objActions;

    if(objContext != null) 
      tbContext = objContext;
    else 
      tbContext = new DB2UDBTableContext();

    // check for lock
    if (table instanceof LockObjectInterface) {

      // A non-null result means the lock was not granted. The dialog is disposed and the
      // constructor returns before the notebook and pages are built.
      Context lockRequest = LockManager.lockForUpdate((LockObjectInterface)table, updateKey);
      if (lockRequest != null) {

        locked = false;

        if (lockRequest.hasAnyMessage()) {

          String[] msgs = new String[1];
          // Only the first lock error is shown.
          msgs[0] = (String) lockRequest.getErrorMsg().elementAt(0);
          new MessageDialog(getParentFrame(), msgs, MessageDialog.MSG_OK, null, true);
        }

        dispose();

        trc.x("lock failed");
        return;
      }
      else locked = true;
    }

    JPanel panel = getPanel();
    panel.setLayout(new BorderLayout(5, 5));
    panel.setBorder(new EmptyBorder(8, 8, 8, 8));

    addButtonsActionListener(this);

    // OK and Command start disabled until a page reports that the required input is present.
    setButtons(false);

    // define the panel items
    createNotebook(); // add the items to the dialog
        
    // Create the Label that shows the table name
    panel.add("North", new JLabel(table.getFullName()));
    panel.add("Center", exportNotebook);

    // The help topic is set here only for modes other than VW.
    if (table.getMode() != DB2UDBTableUtilityInfoInterface.VW) {

      setHelp("ttaex101", "");
      removeUAManagerListener();
    }

    // make the dialog visible
    setClient(panel);
    setSize(getPreferredSize());
    
    // Pack the dialog once the Notebook has been added so that 
        // the layout will adjust to the Notebook contents. 
    pack();
    setVisible(true);

    trc.x();
  }
// end DB2UDBExportTableDialog constructor

  /**
   * processResult
   *
   * This is the result processor for the retry ok/cancel message
   *
   */
  public void processResult(Object callingObject, Object result) {

    NavTrace trc = new NavTrace(this, "processResult");

    if(callingObject instanceof MessageDialog) {

      // Retry sends the same context again with call type "C", and cancel sends it with "T".
      // setupParmList is not called, so page values are not read again.
      if(result.equals("OK_RETRY")) {

        trc.write("Retry (Continue) Export action.");
        tbContext.exportCallTypeParm = "C";
        performExport();
      }
      else if(result.equals("CANCEL")) {

        trc.write("Cancel (Terminate) Export action.");
        tbContext.exportCallTypeParm = "T";
        performExport();
      }
    }

    trc.x();
  }
// end processResult

  /**
   * createNotebook
   *
   * Create the tabs for the notebook and add the sub-pages.
   *
   */
  private void createNotebook() {

    exportNotebook = new CommonTabbedPane(JTabbedPane.TOP);

    // Add the tabs to the Notebook
    exportFilePage = new ExportTablePageFile(this, table, tbContext);
    exportNotebook.add(NavStringPool.get(67), exportFilePage);

    exportLargeObjsPage = new ExportTablePageLargeObjs(this, table, tbContext);
    exportNotebook.add(NavStringPool.get(324), exportLargeObjsPage);

    exportColumnsPage = new ExportTablePageColumns(this, table, tbContext);
    exportNotebook.add(NavStringPool.get(266), exportColumnsPage);

    // Add state change listener
    exportNotebook.addChangeListener(this);
  }
// end createNotebook

  /**
   * shutDown
   * Clean up method called when user presses the close button or the system window button.
   * As a courtesy, close the dialog before performing the cleanup.
   * This may also be called by the subclass to close the dialog.
   */
  public boolean shutDown() {

    NavTrace trc = new NavTrace(this, "shutDown()");

    // close the dialog
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

    trc.x();
    return true;
  }

  /**
   * performExport
   *
   * When the Export button is pushed. send the request to the
   * tableActionInterface to collect the Export 
   * specifications and perform the export.
   *
   */
  private void performExport() {
    NavTrace trc = new NavTrace(this, "performExport()");
    // In VW mode the export runs and the dialog closes whatever the return code.
    if (table.getMode() == DB2UDBTableUtilityInfoInterface.VW) {
      tableActions.export(tbContext);
      // close the dialog
      shutDown();
    }
    else if( ( table.getMode() == DB2UDBTableUtilityInfoInterface.UDB) || (table.getMode() == DB2UDBTableUtilityInfoInterface.SATELLITE)) {

      // The observer is registered before the call, so a notification sent during export still
      // reaches update.
      if (tableActions instanceof Observable) {
        ((Observable)tableActions).addObserver(this);
      }

      int returnCode = tableActions.export(tbContext);

      // Zero means the export has started. The dialog hides behind the progress indicator until
      // update either shows it again or closes it.
      if(returnCode == 0) {
        showProgressIndicator(true);
        setVisible(false);
      }
      else {

        // A non-zero code with no messages leaves the observer registered and the dialog as it is.
        if(tbContext.hasAnyMessage()) {

          if (tableActions instanceof Observable) {
            ((Observable)tableActions).deleteObserver(this);
          }
          // error condition

          String[] msgs = new String[1];
          msgs[0] = (String) tbContext.getErrorMsg().elementAt(0);

          new MessageDialog(getParentFrame(), msgs, MessageDialog.MSG_OK, null, true);
        }
      }
    }
    trc.x();
  }
// end performExport 

  /**
   * stateChanged
   *
   * When a Notebook page state changes, update the help name and index
    * on the help button.
   *
   */
  public void stateChanged(ChangeEvent e) {
    NavTrace trc = new NavTrace(this, "stateChanged");

    if(e.getSource() == exportNotebook) {

      // get change event and swap help item
      CommonPanel thisPanel = (CommonPanel) (exportNotebook.getSelectedComponent());
      // Every tab must be a CommonPanel, or this cast fails.
      setHelp(thisPanel.getHelpName(), thisPanel.getHelpIndex());
    }

    trc.x();
  }
// end stateChanged()

  /**
   * actionPerformed
   *
   * Push button events from Notebook panels will arrive here for action.
   *
   */
  public void actionPerformed(ActionEvent e) {

    NavTrace trc = new NavTrace(this, "actionPerformed");

    if (e.getActionCommand() == "OK") {
      setupParmList();
      performExport();
    }

    else if(e.getActionCommand() == "Command") {

      showSQLButton();
    }

    else if (e.getActionCommand() == "Cancel") {

      shutDown();
    }

    else if (e.getActionCommand() == "Help") {

      HelpManager.showHelp("ttaex101", "");
    }

    else {
      super.actionPerformed(e);
    }

    trc.x(e.getSource().toString());
  }
  // end actionPerformed

  /**
   * showSQLButton
   *
   * Show the SQL for the Export Tables command.
   *
   */
  private boolean showSQLButton() {

    ShowSQLBaseDialog showSQL = new ShowSQLDialog(getParentFrame(), false, null);
    DB2UDBExportTableCommand cmd = new DB2UDBExportTableCommand();

    // The context is refreshed first, so the command shown matches the current page values. This
    // also sets call type "I".
    setupParmList();
    showSQL.setSQL(cmd.generateExportTableCommand(tbContext));

    return true;
  }

  /**
   * windowClosing
   *
   * Window event listener when the user presses the Close button.
   *
   */
  public void windowClosing (WindowEvent e) {
    NavTrace trc = new NavTrace(this, "windowClosing");

    // The observer is removed and the lock freed before the fields they need are cleared further
    // down.
    super.windowClosing(e);

    if(tableActions != null && tableActions instanceof Observable) {
      ((Observable)tableActions).deleteObserver(this);
    }

    if (locked) LockManager.unlockFromUpdate((LockObjectInterface)table, updateKey);

    // Listeners are removed before the pages shut down, so no events arrive at half-closed pages.
    exportNotebook.removeChangeListener(this);

    // Remove the button listeners prior to shutting down the dialog
    removeButtonsActionListener(this);

    // Invoke shutDown for each of the pages.
    exportFilePage.shutDown();
    exportLargeObjsPage.shutDown();
    exportColumnsPage.shutDown();

    // set to null
    exportFilePage = null;
    exportLargeObjsPage = null;
    exportColumnsPage = null;

    updateKey = null;

    exportNotebook = null;

    // free the interface
    table = null;
    tableActions = null;
    tbContext = null;

    // now, close the dialog
    setVisible(false);
    dispose();

    trc.x();
  }

    /**
   * setButtons
   *
   *      Control the enablement state for buttons on the buttonpanel.
   *
   * param - boolean optionsEntered
   *             true - All required info has been entered, enable the OK and Command buttons.
   *
   *             false - Missing required info, disable the OK and Command buttons.
   */
  public void setButtons(boolean optionsEntered) {

    // Enable/Disable buttons based on passed flag
    if ((optionsEntered) == false) {

      // Error condition exists, disable the OK and Command buttons
      getButton(OK_BUTTON).setEnabled(false);
      getButton(COMMAND_BUTTON).setEnabled(false);
    }
    else {
      // otherwise, enable the buttons
      getButton(OK_BUTTON).setEnabled(true);
      getButton(COMMAND_BUTTON).setEnabled(true);
    }
  }
    // end setButtons

  /**
  * The setupParmList method will walk through the page objects
  * and fill in the export attributes of the table context.
  */
  protected void setupParmList() {

    NavTrace trc = new NavTrace(this, "setupParmList()");

    // call each page object to persist the data
    exportFilePage.fillContextData();
    exportLargeObjsPage.fillContextData();
    exportColumnsPage.fillContextData();

    // Every fresh request starts as "I"; processResult replaces it with "C" or "T" for a retry or
    // cancel.
    tbContext.exportCallTypeParm = "I";

    trc.x();
  }
// end setupParmList

    /**
  * The update method is invoked from the Observable class when the action interface 
  * notifyObserver method gets invoked.
  */
  public void update(Observable o, Object arg) {

     // Display the messages and close the dialog if the operation was successful,
     // or display the error messages and leave the dialog open.

     NavTrace trc = new NavTrace(this, "update()");

     // unregister with the observed object
     if (tableActions instanceof Observable) {

        ((Observable)tableActions).deleteObserver(this);
     }

     // Errors are checked before informational messages. On error the dialog is shown again and
     // stays open.
     if(tbContext.hasError()) {

        // an error occurred, show the dialog again
        showProgressIndicator(false);
        setVisible(true);

        int sz = tbContext.getErrorMsg().size();
        String[] msgs = new String[sz];

        for (int i=0; i<sz; i++) {

          msgs[i] = (String) tbContext.getErrorMsg().elementAt(i);
        }

        // check for Error and Warning message to cause retry to show
        if(msgs[0].indexOf("SQL3180") != -1 || 
           msgs[0].indexOf("SQL3195") != -1 ) {

          // A retry prompt is offered only when the first error message contains SQL3180 or
          // SQL3195; all others get a plain OK.
          trc.write("Prompt Retry Message.");
          new MessageDialog(getParentFrame(), msgs, MessageDialog.MSG_RETRYCANCEL, this, this, true);
        }
        else
          new MessageDialog(getParentFrame(), msgs, MessageDialog.MSG_OK, null, this, true);
     }
     else if(tbContext.hasMessages()) {
         
        // Display success dialog.

        int sz = (tbContext.getMessageText()).size();
        String[] msgs = new String[sz];

        for (int i=0; i<sz; i++) {

          msgs[i] = (String) (tbContext.getMessageText()).elementAt(i);
        }

        if(msgs[0].indexOf("SQL3107") != -1) {
      
          // show the SQL3107 message instead of the first message text
          msgs[0] = " ";
          // The first entry becomes a blank, not removed, so the array keeps its length.
          new MessageDialog(getParentFrame(), 
                            "SQL3107",
                            msgs,
                            MessageDialog.MSG_OK, 
                            null,
                            this, true);
        }
        else {

          new MessageDialog(getParentFrame(), msgs, MessageDialog.MSG_OK, null, this, true);
        }

        // Close the dialog
        shutDown();
    }

  }
// end update

  /**
   * finalize
   *
   * Finalize method, gets called when the gc runs.  Cleans up things
   * not otherwise cleaned up (by closing the dialog or the window).
   */
  protected void finalize() {

    // set the components to null
    updateKey = null;
    exportNotebook = null;
    exportFilePage = null;
    exportLargeObjsPage = null;
    exportColumnsPage = null;

    // free the interface
    table = null;
    tableActions = null;
    tbContext = null;

    // Anything thrown by the superclass finalize is ignored.
    try {
      super.finalize();
    }
    catch (Throwable t) {
    }
  }
// end finalize
}
