/*
 * Shows a non-modal dialog where the user picks table, index and sharing options for a statistics
 * run on one table, then either previews the generated command or submits it through the action
 * interface. If the table can be locked, setup first takes an update lock and closes the dialog at
 * once when that fails. Radio-button events keep the three option fields current, and OK copies
 * them into a fresh context. A zero return from the submit call hides the dialog until the action
 * object notifies this observer, which either refreshes the table and closes or shows the dialog
 * again with the first error.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.UIButtonbarLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * Acts as an observer of the action object only while a submitted run is pending; update()
 * unregisters on the first notification from it.
 */
public class DB2UDBRunStatisticsDialog 
    extends CommonDialog
    implements Observer
{
    protected JButton ok;
    protected JButton showSQL;
    protected JButton cancel;
    protected JButton help;
    protected RunStatisticsPanel runStatsPanel;

    protected DB2UDBTableUtilityInfoInterface table;
    protected DB2UDBTableUtilityActionInterface tableActions;
    protected DB2UDBTableContext tbContext;
    
    /**
     * Identity token passed to both lockForUpdate and unlockFromUpdate, so the release matches
     * this dialog's own lock; it is set to null on close.
     */
    private Object updateKey = new Object();
    /**
     * True only after the lock was obtained, so windowClosing calls unlockFromUpdate just for a
     * lock this dialog holds, and not after a failed attempt or for a table that cannot be locked.
     */
    private boolean locked = false;
    
    /**
     * The three option codes start at the same values as the context class defaults: table
     * statistics without distribution, no index statistics, and change sharing; itemStateChanged
     * overwrites them and both OK and Show SQL read them.
     */
    protected int tableStats = DB2UDBTableUtilityInfoInterface.STATS_TABLE_WITHOUT_DISTRIBUTED;
    protected int indexStats = DB2UDBTableUtilityInfoInterface.STATS_NO_INDEX;
    protected int shareStats = DB2UDBTableUtilityInfoInterface.STATS_SHARE_CHANGE;
    
    public DB2UDBRunStatisticsDialog(DB2UDBTableUtilityInfoInterface ti, 
                                     DB2UDBTableUtilityActionInterface tai,
                                     JFrame caller)
    {
        // The title is a pooled string, a dash and the table name; the dialog is created without
        // standard buttons because makeButtonPanel supplies its own.
        super(caller, NavStringPool.get(460)
            + " - " + ti.getTableName(),  //title
            false, 
            "ttart01",     // Help file
            "",            // Help tag
            null, 
            NO_BUTTONS);

        CommonTrace nt = new NavTrace(this,"RunStatisticsDialog()");
        table = ti;
        tableActions = tai;
        // setup needs table assigned first, since it locks and labels it; it also makes the dialog
        // visible, so the constructor returns with the dialog on screen, or already closed if the
        // lock failed.
        setup();
        
        nt.x();
    }
    public DB2UDBRunStatisticsDialog(DB2UDBTableUtilityInfoInterface ti, 
                                     DB2UDBTableUtilityActionInterface tai,
                                     CommonDialog caller)
    {
        super(caller, NavStringPool.get(460)
            + " - " + ti.getTableName(),  //title
            false, 
            "ttart01",     // Help file
            "",            // Help tag
            NO_BUTTONS);

        CommonTrace nt = new NavTrace(this,"RunStatisticsDialog()");
        table=ti;
        tableActions=tai;
        setup();
        
        nt.x();
        
    }

    private void setup()
    {
        if (table instanceof LockObjectInterface)
        {
            // A non-null Context from lockForUpdate is treated as failure: its first error
            // message, if any, is shown and the dialog closes before any component exists, which
            // is why windowClosing checks each component for null.
            Context c = LockManager.lockForUpdate((LockObjectInterface) table, updateKey);
            if (c != null)
            {
                locked = false;
                if (c.hasAnyMessage())
                {
                    String[] args = new String[1];
                    args[0] = (String) c.getErrorMsg().elementAt(0);
                    new MessageDialog(getParentFrame(), args, 
                                      MessageDialog.MSG_OK, null, true);
                }
                shutDown();
                return;
            }
            else
            {
                locked = true;
            }
        }
        Container cp = this.getPanel();
        cp.setLayout( new BorderLayout() );

        runStatsPanel = new RunStatisticsPanel();
        cp.add(BorderLayout.NORTH, new JLabel( table.getFullName()));
        cp.add(BorderLayout.CENTER, runStatsPanel);
        // makeButtonPanel creates the four buttons here, so their listeners can only be added
        // after this line.
        cp.add(BorderLayout.SOUTH, this.makeButtonPanel( new JPanel() ));

        ok.addActionListener(this);
        showSQL.addActionListener(this);
        cancel.addActionListener(this);
        help.addActionListener(this);
        // The dialog itself handles the option panel's radio-button events in itemStateChanged.
        runStatsPanel.addRBItemListeners(this);
    
        ok.requestFocus();
        setClient(cp);
        pack();
        this.setVisible(true);
    }
    
    private JPanel makeButtonPanel( JPanel buttonPanel )
    {
        buttonPanel.setLayout( new UIButtonbarLayout() );
        ok = new JButton( NavStringPool.get(366) );
        ok.setMnemonic(NavStringPool.getMnemonicCode(366));

        cancel = new JButton( NavStringPool.get(69) );
        showSQL = new JButton( NavStringPool.get(424) );
        showSQL.setMnemonic(NavStringPool.getMnemonicCode(424));
        help = new JButton( NavStringPool.get(66) );
        
        buttonPanel.add(ok);
        buttonPanel.add(cancel);
        buttonPanel.add(showSQL);
        buttonPanel.add(help);
        return ( buttonPanel );
    }

    public void actionPerformed(ActionEvent e)
    {
 
        CommonTrace nt = new NavTrace(this,"actionPerformed");
        if (e.getSource() == ok)
        {
            // The dialog registers as observer before submitting so a notification sent when the
            // run finishes cannot be missed; update() removes it again.
            if (tableActions instanceof Observable)
                ((Observable) tableActions).addObserver(this);
            //create a new context to store the parameters
            tbContext = new DB2UDBTableContext(new Context());
            // Each click builds a fresh context, so update() and the error path read only this
            // run's messages.
            tbContext.tableStatsParm = tableStats;
            tbContext.indexStatsParm = indexStats;
            tbContext.shareStatsParm = shareStats;

            int rc = tableActions.runStatistics(tbContext);
            // Zero means the run was accepted: the dialog hides behind a progress indicator and
            // waits for update(). On a non-zero code with messages the observer is removed, since
            // no notification is awaited, and only the first message is shown while the dialog
            // stays open.
            if (rc == 0)
            {
                showProgressIndicator(true);
                setVisible(false);
            }
            else if (tbContext.hasAnyMessage()) //the call failed, if there are messages, show them
            {
                if (tableActions instanceof Observable)
                    ((Observable) tableActions).deleteObserver(this);
                //only the first message is shown
                String[] s = new String[1]; 
                s[0] = (String) tbContext.getErrorMsg().elementAt(0);
                new MessageDialog(getParentFrame(), s, 
                                      MessageDialog.MSG_OK, null, true);
            }
        }

        else if (e.getSource() == showSQL)
        {
            // The ShowSQL display
            showSQLButton();
        }
        else if (e.getSource() == cancel)
        {
            shutDown();
        }

        else if (e.getSource() == help) 
        {
            showHelp();
        }
        else 
        {
            super.actionPerformed(e);
        }
    
        nt.x(e.getSource().toString());
    }

    /**
     * Builds a separate context with the current option codes plus table and schema names, has the
     * command class turn it into command text and places that in a new Show SQL dialog; nothing is
     * submitted and it always returns true.
     */
    private boolean showSQLButton()
    {
        ShowSQLBaseDialog sd = new ShowSQLDialog(getParentFrame(),  
                                     false,  null );
         
        DB2UDBTableContext context = new DB2UDBTableContext(new Context());
        DB2UDBRunStatisticsCommand runStatsCommand =
                new DB2UDBRunStatisticsCommand();

        context.tableStatsParm = tableStats;
        context.indexStatsParm = indexStats;
        context.shareStatsParm = shareStats;
        context.tableName = table.getTableName();
        context.schemaName = table.getSchemaName();

        sd.setSQL(runStatsCommand.generateRunStatisticsCommand(context));
        return true;
    }
    
    /**
     * Maps each radio button to its option code. OK is disabled when table and index statistics
     * are both off and re-enabled by any choice that turns one on. Example: with the defaults
     * (table 1, index 0), choosing no table sets table to 0 while index is still 0, so OK greys
     * out; picking index without extended statistics then sets index to 1 and enables OK.
     */
    public void itemStateChanged(ItemEvent e)
    {
        CommonTrace nt = new NavTrace(this,"itemStateChanged");
        ItemSelectable source = e.getItemSelectable();

        if (source == runStatsPanel.noTable)
        {
            tableStats = DB2UDBTableUtilityInfoInterface.STATS_NO_TABLE;
            if (indexStats == DB2UDBTableUtilityInfoInterface.STATS_NO_INDEX)  
                //meaning no table, no index both ruled out 
                ok.setEnabled(false);
        }
        else if (source == runStatsPanel.noIndex)
        {
            indexStats = DB2UDBTableUtilityInfoInterface.STATS_NO_INDEX;
            if (tableStats == DB2UDBTableUtilityInfoInterface.STATS_NO_TABLE)  //meaning no table, no index both ruled out
                ok.setEnabled(false);
        }
        else if (source == runStatsPanel.shareChange)
        {
            shareStats = DB2UDBTableUtilityInfoInterface.STATS_SHARE_CHANGE;
        }
        else if (source == runStatsPanel.shareRef)
        {
            shareStats = DB2UDBTableUtilityInfoInterface.STATS_SHARE_REF;
        }
        else if (source == runStatsPanel.tableNoDistributedStats)
        {   ok.setEnabled(true);
            tableStats = DB2UDBTableUtilityInfoInterface.STATS_TABLE_WITHOUT_DISTRIBUTED;
        }
        else if (source == runStatsPanel.tableWithDistributedStats)
        {   ok.setEnabled(true);
            tableStats = DB2UDBTableUtilityInfoInterface.STATS_TABLE_WITH_DISTRIBUTED;
        }
        else if (source == runStatsPanel.indexNoExtendedStats)
        {   ok.setEnabled(true);
            indexStats = DB2UDBTableUtilityInfoInterface.STATS_INDEX_WITHOUT_EXTENDED;
        }
        else if (source == runStatsPanel.indexWithExtendedStats)
        {   ok.setEnabled(true);
            indexStats = DB2UDBTableUtilityInfoInterface.STATS_INDEX_WITH_EXTENDED;
        }
        else 
        {
            super.itemStateChanged(e);
        }

        nt.x(e.getSource().toString());
    }
    
    /**
     * Closes by sending a window-closing event to itself, so every close path runs the cleanup in
     * windowClosing; it always returns true.
     */
    public boolean shutDown()
    {
        CommonTrace nt = new NavTrace(this,"shutDown()");
        
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        
        nt.x();
        return true;
    }
    
    /**
     * Reacts only to notifications from an action object and unregisters at once, so each
     * submitted run is handled once; tbContext must already hold the run's context from OK. With
     * no messages it shows an information message, has the table reload its cached data and
     * closes; otherwise it shows the dialog again without the progress indicator and reports the
     * first error.
     */
    public void update(Observable o,Object obj)
    {
        CommonTrace nt = new NavTrace(this,"update()");
        if (o instanceof DB2UDBTableUtilityActionInterface)
        {
            o.deleteObserver(this);
            if (!tbContext.hasAnyMessage())
            {
                //need to clear cache and update
                new MessageDialog(getParentFrame(), "DBA0000I", (String [])null, 
                                  MessageDialog.MSG_OK, (com.ibm.db2.tools.common.ResultProcessor)null);
                table.clearCacheAndUpdate();
                shutDown();
            }
            else
            {
                //show the panel again
                showProgressIndicator(false);
                setVisible(true);
                String[] s = new String[1]; 
                s[0] = (String) tbContext.getErrorMsg().elementAt(0);
                new MessageDialog(getParentFrame(), s, 
                                      MessageDialog.MSG_OK, null, true);
            }
        }
        nt.x();
    }
    
    /**
     * The lock is released before references are cleared, because unlocking needs both table and
     * updateKey; afterwards the dialog holds no table, action or button references and is
     * disposed.
     */
    public void windowClosing(WindowEvent e)
    {
        CommonTrace nt = new NavTrace(this,"windowClosing");
        super.windowClosing( e );
        if (locked)
            LockManager.unlockFromUpdate((LockObjectInterface) table, updateKey);
            
        if (ok != null)
            ok.removeActionListener(this);
        if (showSQL != null)
            showSQL.removeActionListener(this);
        if (cancel != null)
            cancel.removeActionListener(this);
        if (help != null)
            help.removeActionListener(this);
        if (runStatsPanel != null)
        {
            runStatsPanel.removeRBItemListeners(this);
            runStatsPanel.shutDown();
        }
        
        ok = showSQL = cancel = help = null;
        runStatsPanel = null;
        table = null;
        tableActions = null;
        tbContext = null;                
        updateKey = null;
        
        setVisible( false );
        dispose();
        
        nt.x();
    }

    /**
     * Repeats the reference clearing of windowClosing for a dialog collected without being closed,
     * and ignores anything the superclass finalizer throws.
     */
    protected void finalize()
    {
        ok = showSQL = cancel = help = null;
        runStatsPanel = null;
        table = null;
        tableActions = null;
        tbContext = null;                
        updateKey = null;
        try
        {
            super.finalize();
        }
        catch (Throwable t)
        {
        }
    }
}
