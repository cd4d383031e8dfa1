package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * Class which contains the Load Table Notebook
 */

public class DB2UDBLoadTableDialog extends CommonDialog implements Observer {

  // instance attributes
  private Object          updateKey        = new Object();
  private boolean         locked           = false;
  private CommonTabbedPane         loadNotebook;
  protected LoadTablePageCounts loadCountsPage;
  protected LoadTablePageStats loadStatsPage;
  protected DB2UDBTableUtilityInfoInterface table;
  protected DB2UDBTableUtilityActionInterface tableActions;
  protected DB2UDBTableContext tbContext;

  /**
   * DB2UDBLoadTableDialog
   * 
   * Invoke the load table dialog. The context may hold the input file and its type.
   * 
   */
  public DB2UDBLoadTableDialog(DB2UDBTableUtilityInfoInterface objTable,
  DB2UDBTableUtilityActionInterface objActions,
  DB2UDBTableContext objContext,
  JFrame parent) {

    super(parent, 
          new StringBuffer(String.valueOf(NavStringPool.get(9901))).
                append(" - ").append(objTable.getTableName()).toString(), 
          false, "", "", null, 
          14L);

    // store the data
    NavTrace trc = new NavTrace(this, "LoadTableDialog()");

    table = objTable;
    tableActions = objActions;

    if(objContext != null) 
      tbContext = objContext;
    else 
      tbContext = new DB2UDBTableContext();

    // check for lock
    if (table instanceof LockObjectInterface) {

      Context lockRequest = LockManager.lockForUpdate((LockObjectInterface)table, updateKey);
      if (lockRequest != null) {

        locked = false;

        if (lockRequest.hasAnyMessage()) {

          String[] msgs = new String[1];
          msgs[0] = (String) lockRequest.getErrorMsg().elementAt(0);
          new MessageDialog(getParentFrame(), msgs, 0, null, true);
        }

        shutDown();

        trc.x("lock failed");
        return;
      }
      else locked = true;
    }

    JPanel panel = getPanel();
    panel.setLayout(new BorderLayout(5, 5));
    panel.setBorder(new EmptyBorder(8, 8, 8, 8));

    addButtonsActionListener(this);

    // define the panel items
    createNotebook(); // add the items to the dialog
        
    // Create the Label that shows the table name
    panel.add("North", new JLabel(table.getFullName()));
    panel.add("Center", loadNotebook);

    if (table.getMode() != 1) {

      setHelp(loadCountsPage.getHelpName(), loadCountsPage.getHelpIndex());
      removeUAManagerListener();
    }

    // make the dialog visible
    setClient(panel);
    setSize(getPreferredSize());
    pack();
    setVisible(true);

    trc.x();
  }
// end DB2UDBLoadTableDialog constructor

  /**
   * createNotebook
   *
   * Create the tabs for the notebook and add the sub-pages.
   *
   */
  private void createNotebook() {

    loadNotebook = new CommonTabbedPane(1);

    // Add the tabs to the Notebook
    loadCountsPage = new LoadTablePageCounts(this, table, tbContext);
    loadNotebook.add(NavStringPool.get(9902), loadCountsPage);

    loadStatsPage = new LoadTablePageStats(this, table, tbContext);
    loadNotebook.add(NavStringPool.get(9903), loadStatsPage);

    // Add state change listener
    loadNotebook.addChangeListener(this);
  }
// end createNotebook

  /**
   * shutDown
   * Close the dialog; the cleanup is done in windowClosing.
   */
  public boolean shutDown() {

    NavTrace trc = new NavTrace(this, "shutDown()");

    // close the dialog
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

    trc.x();
    return true;
  }

  /**
   * performLoad
   *
   * When the OK button is pushed, send the request to the
   * tableActionInterface to perform the load.
   *
   */
  private void performLoad() {
    NavTrace trc = new NavTrace(this, "performLoad()");
    if (table.getMode() == 1) {
      tableActions.load(tbContext);
      // close the dialog
      shutDown();
    }
    else {

      if (tableActions instanceof Observable) {
        ((Observable)tableActions).addObserver(this);
      }

      int returnCode = tableActions.load(tbContext);

      if(returnCode == 0) {
        if (tableActions instanceof Observable) {
          showProgressIndicator(true);
          setVisible(false);
        }
        else
          shutDown();
      }
      else {

        if (tableActions instanceof Observable) {
          ((Observable)tableActions).deleteObserver(this);
        }

        if(tbContext.hasError()) {

          // error condition
          String[] msgs = new String[1];
          msgs[0] = (String) tbContext.getErrorMsg().elementAt(0);

          new MessageDialog(getParentFrame(), msgs, 0, null, true);
        }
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

    if(e.getSource() == loadNotebook && table.getMode() != 1) {

      CommonPanel thisPanel = (CommonPanel) (loadNotebook.getSelectedComponent());
      setHelp(thisPanel.getHelpName(), thisPanel.getHelpIndex());
    }

    trc.x();
  }
// end stateChanged()

  /**
   * actionPerformed
   *
   * Push button events arrive here for action.
   *
   */
  public void actionPerformed(ActionEvent e) {

    NavTrace trc = new NavTrace(this, "actionPerformed");

    if (e.getActionCommand() == "OK") {
      setupParmList();
      performLoad();
    }

    else if (e.getActionCommand() == "Cancel") {

      shutDown();
    }

    else if (e.getActionCommand() == "Help") {

      showHelp();
    }

    else {
      super.actionPerformed(e);
    }

    trc.x(e.getSource().toString());
  }
  // end actionPerformed

  /**
   * windowClosing
   *
   * Window event listener when the user closes the dialog.
   *
   */
  public void windowClosing (WindowEvent e) {
    NavTrace trc = new NavTrace(this, "windowClosing");

    super.windowClosing(e);

    if(tableActions != null && tableActions instanceof Observable) {
      ((Observable)tableActions).deleteObserver(this);
    }

    if (locked) LockManager.unlockFromUpdate((LockObjectInterface)table, updateKey);

    removeButtonsActionListener(this);

    if (loadNotebook != null) {
      loadNotebook.removeChangeListener(this);

      // Invoke shutDown for each of the pages.
      loadCountsPage.shutDown();
      loadStatsPage.shutDown();
    }

    // set to null
    loadCountsPage = null;
    loadStatsPage = null;
    updateKey = null;
    loadNotebook = null;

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
  * The setupParmList method will walk through the page objects
  * and fill in the load attributes of the table context.
  */
  protected void setupParmList() {

    NavTrace trc = new NavTrace(this, "setupParmList()");

    // call each page object to persist the data
    loadCountsPage.fillContextData();
    loadStatsPage.fillContextData();

    tbContext.loadCallTypeParm = "I";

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

     if(tbContext.hasError()) {

        // an error occurred, show the dialog again
        setVisible(true);

        int sz = tbContext.getErrorMsg().size();
        String[] msgs = new String[sz];

        for (int i=0; i<sz; i++) {

          msgs[i] = (String) tbContext.getErrorMsg().elementAt(i);
        }

        new MessageDialog(getParentFrame(), msgs, 0, null, this, true);
     }
     else {

        if(tbContext.hasMessages()) {

          // Display the messages of the load.
          int sz = (tbContext.getMessageText()).size();
          String[] msgs = new String[sz];

          for (int i=0; i<sz; i++) {

            msgs[i] = (String) (tbContext.getMessageText()).elementAt(i);
          }

          new MessageDialog(getParentFrame(), msgs, 0, null, this, true);
        }

        // Close the dialog
        shutDown();
     }

     trc.x();
  }
// end update
}
