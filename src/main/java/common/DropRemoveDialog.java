package common;

import com.ibm.db2.tools.common.CommonTrace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import navigator.NavStringPool;
import navigator.ShowRelated;
import navigator.ShowRelatedInterface;

/**
 * Confirmation dialog for Delete and Drop; the constructor shows it, and OK hands the confirmed
 * list to the callback.
 */
public class DropRemoveDialog extends ConfirmationDialog implements
ActionListener
{
    /**
     * The JButton for the user to select if they want to do a show related
     */
    private JButton showRelatedButton;

    /**
     * The variable will denote if the first candidate supports show related
     */
    private boolean showRelated = false;

    protected ConfirmationCallbackInterface callback;

    /**
     *  This method finalizes the dialog.
     */

    public void finalize()
    {
        dispose();
        showRelatedButton = null;
        try
        {
            super.finalize();
        }
        catch (Throwable t)
        {}
    }

    public DropRemoveDialog(JFrame parent, String title, Vector candidates,
    ConfirmationCallbackInterface callback)
    {
        super(parent, title, candidates, "tcomdr01", true, false);
        // Set before setVisible, since OK can be pressed once the dialog is shown.
        this.callback = callback;
        this.setVisible(true);
    }

    /**
     * @see com.ibm.db2.tools.common.CommonDialog#makeButtonPanel()
     */
    protected JPanel makeButtonPanel(JPanel buttonPanel)
    {
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        buttonPanel.add(Box.createVerticalStrut(20));

        // Add the show related button to the panel
        showRelatedButton = new JButton(NavStringPool.get(316));
        showRelatedButton.setMnemonic(NavStringPool.getMnemonicCode(316));
        buttonPanel.add(showRelatedButton);

        // only the first candidate decides whether show related is enabled
        if ((candidateList.elementAt(0) instanceof ShowRelatedInterface))
        {
            showRelated = true;
        }
        showRelatedButton.setEnabled(showRelated);
        showRelatedButton.addActionListener(this);

        return buttonPanel;
    }

    // the show related button runs a show related
    // and keeps this panel open

    /**
     * @see com.ibm.db2.tools.common.CommonDialog#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt)
    {

        CommonTrace trace = CommonTrace.create(this, "actionPerformed");
        CommonTrace.write(trace, evt.getActionCommand());

        Object source = evt.getSource();

        // show related button is selected to see if there is a show related
        if (source == showRelatedButton)
        {
            int selRow = ((JTable) container).getSelectedRow();
            ObjectDataInterface obj = null;

            // With no row selected the first row is used.
            if (selRow != -1)
            {
                obj = (ObjectDataInterface) dataModel.getObjectAt(selRow);
            }
            else
            {
                obj = (ObjectDataInterface) dataModel.getObjectAt(0);
            }

            // send it off to a show related object action context
            ObjectActionContext context = new ObjectActionContext(evt,
            obj,
            new ObjectDataInterface[]
            {obj},
            this);
            ShowRelated showRelated = new ShowRelated("");
            showRelated.actionPerformedInContext(context);

        }
        else
        {
            // All other buttons, OK and Cancel included, go to the base dialog.
            super.actionPerformed(evt);
        }
        CommonTrace.exit(trace);
    }

    protected void cancelAction()
    {
        CommonTrace trace = CommonTrace.create(this, "cancelAction");
        // Cancel closes without calling the callback.
        close();
        CommonTrace.exit(trace);
    }

    // Description: The user has pressed the OK button and now the confirmed
    //              functions are being performed
    // Parameters: None
    // Returns:    Nothing
    protected void okAction()
    {
        CommonTrace trace = CommonTrace.create(this, "okAction");
        // Hidden before the confirmed work runs, and closed only after the callback returns.
        this.setVisible(false);
        super.okAction();

        if (callback != null)
        {
            // confirmList is passed after super.okAction has run; with a null callback the dialog
            // only closes.
            callback.doAction(confirmList);
        }
        close();
        CommonTrace.exit(trace);
    }
}
