package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import navigator.NavStringPool;

/**
 * A dialog that lists candidate objects in a table and asks the user to confirm
 * an action on them (OK, Cancel, Help).  Subclasses change the table, the button
 * panel beside it and the instruction above it through the make... hooks, and
 * what OK and Cancel do through okAction() and cancelAction().
 * <p>
 * On OK, <code>confirmList</code> holds the confirmed objects; on Cancel or when the window
 * is closed it is empty.
 * <code>confirm()</code> shows the dialog and returns that list.
 */
public abstract class ConfirmationDialog extends CommonDialog
{
    /** The objects offered for confirmation. */
    protected Vector candidateList;

    /** The objects the user confirmed (filled by okAction). */
    protected Vector confirmList = new Vector();

    /** The title of the name column of the table. */
    protected String columnTitle;

    /** The table listing the candidates. */
    protected Component container;

    /** The model of the table. */
    protected ConfirmationTableModel dataModel;

    /**
     * Creates the dialog with the button panel beside the table.
     *
     * @param parent the parent frame
     * @param title the title
     * @param candidates the objects to confirm
     * @param helpId the help topic of the dialog
     * @param modal true for a modal dialog
     */
    public ConfirmationDialog(JFrame parent, String title, Vector candidates, String helpId, boolean modal)
    {
        this(parent, title, candidates, helpId, modal, true);
    }

    /**
     * Creates the dialog.
     *
     * @param parent the parent frame
     * @param title the title
     * @param candidates the objects to confirm
     * @param helpId the help topic of the dialog
     * @param modal true for a modal dialog
     * @param showButton true to show the button panel made by makeButtonPanel beside the table
     */
    public ConfirmationDialog(JFrame parent, String title, Vector candidates, String helpId, boolean modal,
                              boolean showButton)
    {
        // The dialog always has OK, Cancel and Help. actionPerformed sends OK to okAction and
        // Cancel to cancelAction, and leaves Help to CommonDialog.
        super(parent, title, modal, helpId, "", null, OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON);
        CommonTrace trace = CommonTrace.create(this, "ConfirmationDialog");

        candidateList = candidates;
        columnTitle = NavStringPool.get(9600);

        JPanel client = new JPanel(new BorderLayout(10, 10));
        // These make... hooks run inside this constructor, before a subclass's own field
        // initialisers have run. An override may rely only on fields set above, such as
        // candidateList and columnTitle.
        JLabel instruction = makeInstructionLabel();
        if (instruction != null)
        {
            client.add(instruction, BorderLayout.NORTH);
        }

        dataModel = makeTableModel();
        JTable table = new JTable(dataModel);
        // container is the JTable itself, not the scroll pane that wraps it.
        container = table;
        client.add(new JScrollPane(table), BorderLayout.CENTER);

        if (showButton)
        {
            // makeButtonPanel gets an empty JPanel and its result is placed to the right of the
            // table. Without showButton the hook is never called.
            client.add(makeButtonPanel(new JPanel()), BorderLayout.EAST);
        }

        setClient(client);
        // Pressing Enter triggers OK.
        setDefaultButton(getButton(OK_BUTTON));
        addButtonsActionListener(this);
        pack();
        CommonTrace.exit(trace);
    }

    /**
     * Makes the model of the table; by default one row for each candidate, showing its full name.
     */
    protected ConfirmationTableModel makeTableModel()
    {
        return new ConfirmationTableModel(candidateList, true, columnTitle);
    }

    /**
     * Fills the panel shown beside the table; by default it stays empty.
     */
    protected JPanel makeButtonPanel(JPanel buttonPanel)
    {
        return buttonPanel;
    }

    /**
     * Makes the label shown above the table; by default there is none (null).
     */
    protected JLabel makeInstructionLabel()
    {
        return null;
    }

    /**
     * Shows the dialog and returns the confirmed objects (empty if the user cancelled).
     */
    public Vector confirm()
    {
        // With a modal dialog this blocks until OK or Cancel hides it, so the returned list is the
        // user's answer. A non-modal dialog returns at once with the list as it stands, which is
        // empty before the first OK.
        setVisible(true);
        return confirmList;
    }

    /**
     * Releases the dialog once its result is no longer needed.
     */
    public void shutdown()
    {
        dispose();
    }

    /**
     * OK: all candidates listed are confirmed and the dialog is hidden.
     */
    protected void okAction()
    {
        // A new Vector is made each time, so a list returned by an earlier confirm() is left
        // unchanged. Rows are read from the model, so only rows still in the table are confirmed.
        // A table with no rows gives an empty list.
        confirmList = new Vector();
        for (int i = 0; i < dataModel.getRowCount(); i++)
        {
            confirmList.addElement(dataModel.getObjectAt(i));
        }
        setVisible(false);
    }

    /**
     * Cancel: nothing is confirmed and the dialog is hidden.
     */
    protected void cancelAction()
    {
        // The list is replaced rather than cleared, for the same reason as in okAction.
        confirmList = new Vector();
        setVisible(false);
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();

        if (source == getButton(OK_BUTTON))
        {
            okAction();
        }
        else if (source == getButton(CANCEL_BUTTON))
        {
            cancelAction();
        }
        else
        {
            // Help and any other button are handled by CommonDialog.
            super.actionPerformed(evt);
        }
    }
}
