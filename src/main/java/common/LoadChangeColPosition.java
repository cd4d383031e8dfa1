/*
 * A modal dialog for editing one row of a column list: it shows the selected row's column name
 * read-only, an include checkbox, and a position field that is active only while the box is
 * checked. Both constructors store the table info and the container before init builds the panels,
 * which prefill from the first selected object of the container. Document and item listeners keep
 * OK enabled only when the name is nonblank and, if the box is checked, a position is entered. On
 * OK the dialog replaces the selected row in the container's original vector with a new
 * three-element object, then closes by dispatching WINDOW_CLOSING, whose handler detaches
 * listeners and disposes the dialog.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;

import navigator.NavStringPool;
import navigator.NavTrace;
import navigator.NvStringPool;

public class LoadChangeColPosition extends CommonDialog 

{
    /**
     * Filled from column 0 of the first selected row and then disabled, so it is display-only but
     * still checked by insertUpdate.
     */
    private FixedTextField colName; 
    private JCheckBox includeCB; 
    private JLabel colPositionLabel; 
    /**
     * Its trimmed text becomes column 2 of the row; it is enabled and required only while
     * includeCB is checked.
     */
    private IntegerTextField colPosition; 
    private CommonContainer updateContainer; 
    /**
     * Only its mode is read, in init, to decide the help setup.
     */
    private DB2UDBTableUtilityInfoInterface table; 

// Call this constructor from stand alone
    public LoadChangeColPosition(JFrame parent, 
            DB2UDBTableUtilityInfoInterface table, 
            CommonContainer updateContainer) 
    {
        // Modal dialog with OK, Cancel and Help buttons, parented to a frame.
        super(parent, NavStringPool.get(75), true,"","", null, OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON); 

        this.table = table;
        this.updateContainer = updateContainer;

        // init has to run after table and updateContainer are assigned, because it reads the mode
        // and the container's selection.
        init(); 
    }

// Call this constructor from another dialog
    public LoadChangeColPosition(CommonDialog parent, 
            DB2UDBTableUtilityInfoInterface table, 
            CommonContainer updateContainer)
    {
        super(parent, NavStringPool.get(75), true,"","", OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON); 

        this.table = table;
        this.updateContainer = updateContainer;

        init(); 
    }

    private void init()
    {
        NavTrace tracer = new NavTrace(this, "init()"); 
        JPanel mainPanel = getPanel(); 

        makeMainPanel(mainPanel); 
        // The dialog is itself the listener for both documents, the checkbox and the buttons, and
        // windowClosing removes each of these registrations.
        colName.getDocument().addDocumentListener(this); 
        colPosition.getDocument().addDocumentListener(this); 
        includeCB.addItemListener(this); 
        addButtonsActionListener(this); 

        // A help id is set and the UA manager listener is removed only when the mode is not VW.
        if (table.getMode() != DB2UDBTableUtilityInfoInterface.VW) {
            setHelp("ptald06", "");
            removeUAManagerListener();
        } 

        // A null event sets OK's first state from the prefilled fields, since insertUpdate never
        // reads its argument; a row that arrives unchecked with a name gets OK enabled.
        insertUpdate(null); 

        setClient(mainPanel); 
        pack(); 
        setVisible(true); 
        tracer.x(); 
    } 

    private void makeMainPanel(JPanel mainPanel) 
    {
        JPanel northPanel = getPanel(); 
        JPanel centerPanel = getPanel(); 

        makeNorthPanel(northPanel); 
        makeCenterPanel(centerPanel); 

        mainPanel.setLayout(new BorderLayout(5,5)); 
        mainPanel.setBorder(new EmptyBorder(8,8,8,8)); 
        mainPanel.add("North",northPanel); 
        mainPanel.add("Center",centerPanel); 
    }

    private void makeNorthPanel(JPanel panel)
    {
        panel.setLayout(new BorderLayout(5,5)); 
        panel.add("West",new JLabel(NvStringPool.get(108))); 
        // Assigning the field inside the add call means colName exists before init registers its
        // listener.
        panel.add("Center",colName = new FixedTextField(FixedTextField.MAX_DB_OBJECT_LENGTH)); 
        // Only element 0 of the selection is used, cast to DefaultCommonContainerDataObject; with
        // a null selection the name stays empty and OK stays disabled.
        ObjectDataInterface selectedObjects[] = updateContainer.getSelectedObjects(); 
        if (selectedObjects != null) {
            DefaultCommonContainerDataObject data = 
                (DefaultCommonContainerDataObject)selectedObjects[0]; 

            colName.setText((String)data.getElementAtColumn(0)); 
        } 
        colName.setEnabled(false); 
    } 

    private void makeCenterPanel(JPanel panel) 
    {
        panel.setLayout(new BorderLayout(5,5)); 
        panel.add("North", 
                includeCB = new JCheckBox(NvStringPool.get(110))); 
        includeCB.setMnemonic(NvStringPool.getMnemonicCode(110));
        JPanel positionPanel = getPanel(); 
        makePositionPanel(positionPanel); 
        panel.add("Center",positionPanel); 
    } 

    private void makePositionPanel(JPanel panel) 
    {
        JPanel panel2 = getPanel(); 
        makePositionPanel2(panel2); 

        panel.setLayout(new BorderLayout(5,5)); 
        panel.add("North", panel2); 
        panel.add("Center",new JLabel()); 
    }

    private void makePositionPanel2(JPanel panel)
    {
        panel.setLayout(new BorderLayout(5,5)); 
        panel.add("West", 
                colPositionLabel = new JLabel(NavStringPool.get(333))); 
        panel.add("Center", 
                colPosition = new IntegerTextField(5)); 

        // The row holds the name in column 0, the include marker in column 1 and the position text
        // in column 2, the same layout actionPerformed writes back.
        ObjectDataInterface selectedObjects[] = updateContainer.getSelectedObjects(); 
        if (selectedObjects != null) {
            DefaultCommonContainerDataObject data = 
                (DefaultCommonContainerDataObject)selectedObjects[0]; 
            colPosition.setText((String)data.getElementAtColumn(2)); 

            // A row counts as included only when column 1 equals pool string 114, the value
            // written on OK for a checked box; any other value disables the position label and
            // field.
            if (((String)data.getElementAtColumn(1)).equals(NvStringPool.get(114))) { 
                includeCB.setSelected(true); 
                colPosition.setRequired(true); 
            } else { 
                colPositionLabel.setEnabled(false); 
                colPosition.setEnabled(false); 
                colPosition.setRequired(false); 
            } 
        } 
    }

    public void actionPerformed(ActionEvent ae) 
    {
        NavTrace tracer = new NavTrace(this, "actionPerformed"); 
        if (ae.getActionCommand() == "OK") {
            // Only the first selected index is replaced; with no selection the dialog just closes
            // without changing the container.
            int selectedObjectIndexes[] = updateContainer.getSelectedObjectIndexes(); 
            int selectedIndex = -1;
            if (selectedObjectIndexes != null) {
                selectedIndex = selectedObjectIndexes[0]; 
                DefaultCommonContainerDataObject reorderData =
                    new DefaultCommonContainerDataObject(); 
                reorderData.addDataToObject(colName.getText().trim() ); 
                if (includeCB.isSelected()) {
                    reorderData.addDataToObject(NvStringPool.get(114)); 
                    // The position is stored as trimmed text, not as a number.
                    reorderData.addDataToObject(colPosition.getText().trim()); 
                } else {
                    // An unchecked row gets pool string 115 and an empty position, so every row
                    // keeps three elements.
                    reorderData.addDataToObject(NvStringPool.get(115)); 
                    reorderData.addDataToObject(""); 
                } 
                updateContainer.getOriginalVector().setElementAt(reorderData,selectedIndex); 
            } 
            // Closing goes through the window event so the cleanup in windowClosing runs for OK
            // and Cancel alike.
            shutDown(); 
        } else if (ae.getActionCommand() == "Cancel") {
            shutDown(); 
        } else if (ae.getActionCommand() == "Help") {
            HelpManager.showHelp("ptald06", "");
        } else 
            super.actionPerformed(ae); 
        tracer.x(ae.getSource().toString()); 
    } 

    public void changedUpdate(DocumentEvent dce) 
    { 
        // Only insertions and removals drive the OK state; this handler only prints a stack trace.
        new Exception("this method should never be called").printStackTrace(); 
    } 

    public void insertUpdate(DocumentEvent dce) 
    {
        // OK is enabled only if the trimmed name is nonblank and, when the box is checked, the
        // trimmed position is nonblank too; for example, a checked box with a position of "  "
        // disables OK.
        if (colName.getText().trim().length()==0) 
            setButtons(false); 
        else { 
            if (includeCB.isSelected()) { 
                if (colPosition.getText().trim().length()==0) 
                    setButtons(false); 
                else 
                    setButtons(true); 
            } else 
                setButtons(true); 
        } 
    } 

    public void removeUpdate(DocumentEvent dce) 
    { insertUpdate(dce); } 

    public void itemStateChanged(ItemEvent ie) 
    {
        NavTrace tracer = new NavTrace(this, "itemStateChanged()"); 

        ItemSelectable source = ie.getItemSelectable(); 
        if (source == colName || source == colPosition) { 
            new Exception("We should never get here!").printStackTrace(); 
            setButtons(((Boolean)ie.getItem()).booleanValue()); 
        } 

        // Checking the box enables the position, and OK then depends on whether the position is
        // blank; unchecking enables OK without looking at the position.
        if (source == includeCB) {
            if (includeCB.isSelected()) {
                colPositionLabel.setEnabled(true); 
                colPosition.setEnabled(true); 
                colPosition.setRequired(true); 
                if (colPosition.getText().trim().length()==0) 
                    getButton(OK_BUTTON).setEnabled(false); 
                else
                    getButton(OK_BUTTON).setEnabled(true); 
            } else { 
                colPositionLabel.setEnabled(false); 
                colPosition.setEnabled(false); 
                colPosition.setRequired(false); 
                getButton(OK_BUTTON).setEnabled(true); 
            } 
        } else 
            super.itemStateChanged(ie); 
        tracer.x(ie.getSource().toString()); 
    } 

    /**
     * Sends a closing event instead of disposing directly, so windowClosing performs the listener
     * removal and disposal.
     */
    private void shutDown() 
    { dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING)); } 

    public void windowClosing(WindowEvent wevent)
    {
        NavTrace tracer = new NavTrace(this, "windowClosing"); 
        super.windowClosing(wevent); 
        // Listeners are removed after the superclass handling; the fields are nulled next, so no
        // listener may use them after this point.
        colName.getDocument().removeDocumentListener(this); 
        colPosition.getDocument().removeDocumentListener(this); 
        includeCB.removeItemListener(this); 
        removeButtonsActionListener(this); 

        colPosition = null; 
        colName = null; 
        includeCB = null; 
        updateContainer = null; 
        table = null; 

        setVisible(false); 
        dispose(); 
        tracer.x(); 
    } 

    private void setButtons(boolean status) 
    {
        getButton(OK_BUTTON).setEnabled(status); 
    } 

    /**
     * Clears the same references as windowClosing and ignores any Throwable thrown by
     * super.finalize.
     */
    protected void finalize() 
    {
        colPosition = null; 
        colName = null; 
        includeCB = null; 
        updateContainer = null; 
        table = null; 
        try { super.finalize(); } 
        catch (Throwable t) { } 
    } 
}
