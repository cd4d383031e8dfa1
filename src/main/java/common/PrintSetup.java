/*
 * Lets the user choose a font name, a font size and whether printed output is scaled or tiled, for
 * one of three settings groups picked by the ID given to the constructor. The constructor stores
 * the ID, then makeLayout loads that group's saved values from ToolsSettingsObject before building
 * the controls, so the combo boxes and radio buttons open on the stored choices. While the dialog
 * is open, actionPerformed copies each change into fontName, fontSize and scale. Only OK writes
 * them back, through applyChanges, and both OK and Cancel end in shutdown.
 */
package common;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import com.ibm.db2.tools.common.CommonDialog;

import navigator.NavStringPool;
import navigator.NavTrace;
import navigator.TSFonts;
import navigator.ToolsSettingsObject;

public class PrintSetup extends CommonDialog {
    private JFrame frame;

    /**
     * These two strings serve both as the radio button labels and as their action commands, so
     * actionPerformed tells the buttons apart by comparing the command with the same objects.
     */
    private String scaleString = NavStringPool.get(1417);
    private String tileString = NavStringPool.get(1418);
    private JRadioButton scaleRadioButton = new JRadioButton(scaleString);
    private JRadioButton tileRadioButton = new JRadioButton(tileString);
    private ButtonGroup optionsButtonGroup = new ButtonGroup();

    /**
     * Working copies of the user's choices: filled from the settings store by one of the get*Info
     * methods, changed by actionPerformed, and written back only when OK is pressed.
     */
    private String fontName = "";
    private String fontSize = "";
    /**
     * Holds "TRUE" for scale or "FALSE" for tile; when the dialog is built, any loaded value other
     * than "TRUE" selects the tile button.
     */
    private String scale = "TRUE";

    private ComboBox fontSelection;
    private ComboBox sizeSelection;
    private TSFonts myTSFonts;
    /**
     * Chooses the settings group that makeLayout reads and applyChanges writes; both end in a
     * final else, so any value other than PROCESS or PROCESS_TEXT, not only SCHEMA, uses the
     * schema settings.
     */
    private int currentID;
    private ToolsSettingsObject toolsSettings;

    //ID's used to decide where to store/retrieve the saved defaults
    public static final int PROCESS = 1;
    public static final int PROCESS_TEXT = 2;
    public static final int SCHEMA = 3;

    // Constructor
    public PrintSetup(JFrame frame, int currentID) {
        super(frame, NavStringPool.get(1419), true, OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON);
        NavTrace trace = new NavTrace(this, "PrintSetup()");

        // The ID has to be stored before makeLayout runs, because makeLayout uses it to decide
        // which saved settings to load.
        this.currentID = currentID;
        this.frame = frame;

        // Routes the dialog button events to this class's actionPerformed, which handles OK and
        // Cancel itself and passes anything else, such as Help, to the superclass.
        addButtonsActionListener(this);

        makeLayout();

        // The dialog is packed and sized only after makeLayout has set the client panel, so the
        // size fits the finished controls.
        pack();
        this.setSize(this.getPreferredSize());
        setVisible(true);

        trace.x();
    }

    private void makeLayout() {
        NavTrace trace = new NavTrace(this, "makeLayout()");
        optionsButtonGroup.add(scaleRadioButton);
        optionsButtonGroup.add(tileRadioButton);

        myTSFonts = new TSFonts(new HotKeyFrame(" "), ToolsSettingsObject.getSingleInstance());
        toolsSettings = ToolsSettingsObject.getSingleInstance();

        setDefaultButton(getButton(OK_BUTTON));
        Container fontNamePanel = getPanel();
        fontNamePanel.setLayout(new BorderLayout(5, 5));
        Container fontSizePanel = getPanel();
        fontSizePanel.setLayout(new BorderLayout(5, 5));
        Container fontSelectComboBoxPanel = getPanel();
        fontSelectComboBoxPanel.setLayout(new BorderLayout(10, 5));

        // Saved values are loaded before the combo boxes and radio buttons are created, because
        // those controls are set from fontName, fontSize and scale right after.
        if( currentID == PROCESS ) {
            getProcessInfo();
        }
        else if( currentID == PROCESS_TEXT ){
            getProcessTextInfo();
        }
        else {
            getSchemaInfo();
        }

        String[] fontList = myTSFonts.getFonts();
        fontNamePanel.add(new JLabel(NavStringPool.get(1421)), "North");
        fontSelection = new ComboBox(false, fontList);
        fontNamePanel.add(fontSelection, "Center");
        // The stored name is converted with getNLSFontName to the form shown in the list;
        // actionPerformed converts a chosen entry back with getFontName, so the settings keep the
        // stored form.
        fontSelection.setSelectedItem(myTSFonts.getNLSFontName(fontName));
        fontSelection.setActionCommand(NavStringPool.get(1420));
        fontSelection.addActionListener(this);

        String[] sizeList = myTSFonts.getSizes();
        fontSizePanel.add(new JLabel(NavStringPool.get(1422)), "North");
        sizeSelection = new ComboBox(false, sizeList);
        fontSizePanel.add(sizeSelection, "Center");
        // The size is matched as stored, with no conversion, and a new choice is kept as the
        // selected string.
        sizeSelection.setSelectedItem(fontSize);
        sizeSelection.setActionCommand(NavStringPool.get(1422));
        sizeSelection.addActionListener(this);

        Container radioButtonSubPanel = getPanel();
        radioButtonSubPanel.setLayout(new BorderLayout());

        if(scale.equals("TRUE")) {
            scaleRadioButton.setSelected(true);
        }
        else {
            tileRadioButton.setSelected(true);
        }

        scaleRadioButton.setActionCommand(scaleString);
        scaleRadioButton.addActionListener(this);
        tileRadioButton.setActionCommand(tileString);
        tileRadioButton.addActionListener(this);

        Container radioButtonSubSubPanel = getPanel();
        radioButtonSubSubPanel.setLayout(new BorderLayout());
        radioButtonSubSubPanel.add(new JLabel(NavStringPool.get(1423)), "North");
        JPanel pnRadio = getPanel();
        pnRadio.setBorder(new EmptyBorder(0, 10, 0, 0));
        pnRadio.setLayout(new BorderLayout());
        pnRadio.add(scaleRadioButton, "North");
        pnRadio.add(tileRadioButton, "Center");
        radioButtonSubPanel.add(pnRadio, "North");

        Container controlSubPanel = getPanel();
        controlSubPanel.setLayout(new BorderLayout());
        controlSubPanel.add(radioButtonSubSubPanel, "North");
        controlSubPanel.add(radioButtonSubPanel, "Center");
        // Create base panel, combo boxes on top, options below
        JPanel basePanel = getPanel();
        basePanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        basePanel.setLayout(new BorderLayout(10, 10));

        fontSelectComboBoxPanel.add(fontNamePanel, "Center");
        fontSelectComboBoxPanel.add(fontSizePanel, "East");

        basePanel.add(fontSelectComboBoxPanel, "North");
        basePanel.add(controlSubPanel, "Center");

        setClient(basePanel);

        trace.x();
    }


    // Driver for action events
    public void actionPerformed( ActionEvent event ) {
        NavTrace trace = new NavTrace( this, "actionPerformed()" );

        // Determine what button was pressed
        String command = event.getActionCommand();

        // OK saves and then closes, and Cancel only closes; commands not matched here fall through
        // to the superclass handler.
        if( command == "OK" )
        {
            this.applyChanges();
        }
        else if( command == "Cancel" )
        {
            this.shutdown();
        }
        else if( command == scaleString )
        {
            this.scale = "TRUE";
        }
        else if( command == tileString )
        {
            this.scale = "FALSE";
        }
        else if( command == NavStringPool.get(1420) )
        {
            // The event source is cast to ComboBox, which holds because fontSelection is the only
            // component given this action command. A null selection keeps the previous fontName.
            String fontSelected = (String)((ComboBox)event.getSource()).getSelectedItem();

            if(fontSelected != null && fontSelected != "")
            {
                fontName = fontSelected;
                fontName = myTSFonts.getFontName(fontName);
            }
        }
        else if( command == NavStringPool.get(1422) )
        {
            String sizeSelected = (String)((ComboBox)event.getSource()).getSelectedItem();

            if(sizeSelected != null && sizeSelected != "")
            {
                fontSize = sizeSelected;
            }
        }
        else
        {
            super.actionPerformed( event );
        }

        trace.x();
    }

    public void shutdown()
    {
        NavTrace trace = new NavTrace(this, "shutdown()");
        // Listeners are removed first so the controls no longer call back into this dialog, then a
        // WINDOW_CLOSING event is sent to this window, the same event a title-bar close produces.
        fontSelection.removeActionListener(this);
        sizeSelection.removeActionListener(this);
        tileRadioButton.removeActionListener(this);
        scaleRadioButton.removeActionListener(this);

        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        trace.x();
    }

    private void applyChanges()
    {
        NavTrace trace = new NavTrace(this, "applyChanges()");
        // Writes the working values into the group chosen by currentID, then closes; nothing is
        // saved when the dialog is cancelled or closed from the title bar.
        if (currentID == PROCESS)
            saveProcessInfo();
        else if (currentID == PROCESS_TEXT)
            saveProcessTextInfo();
        else
            saveSchemaInfo();

        shutdown();
        trace.x();
    }

    private void saveProcessInfo() {
        NavTrace trace = new NavTrace(this, "saveProcessInfo()");

        // Each group uses three consecutive setting IDs, read back by the matching get*Info
        // method: 38 name, 39 size and 40 scale here; 41 to 43 for process text and 44 to 46 for
        // schema, in the same order.
        toolsSettings.setToolSetting(39, fontSize);
        toolsSettings.setToolSetting(38, fontName);
        toolsSettings.setToolSetting(40, scale);

        trace.x();
    }

    private void saveProcessTextInfo() {
        NavTrace trace = new NavTrace(this, "saveProcessTextInfo()");

        toolsSettings.setToolSetting(42, fontSize);
        toolsSettings.setToolSetting(41, fontName);
        toolsSettings.setToolSetting(43, scale);

        trace.x();
    }

    private void saveSchemaInfo() {
        NavTrace trace = new NavTrace(this, "saveSchemaInfo()");

        toolsSettings.setToolSetting(45, fontSize);
        toolsSettings.setToolSetting(44, fontName);
        toolsSettings.setToolSetting(46, scale);

        trace.x();
    }

    private void getProcessInfo() {
        NavTrace trace = new NavTrace(this, "getProcessInfo()");

        // These reads replace the empty and "TRUE" defaults the working fields start with.
        fontName = ToolsSettingsObject.getToolSetting(38);
        fontSize = ToolsSettingsObject.getToolSetting(39);
        scale = ToolsSettingsObject.getToolSetting(40);
    
        trace.x();
    }

    private void getProcessTextInfo() {
        NavTrace trace = new NavTrace(this, "getProcessTextInfo()");

        fontName = ToolsSettingsObject.getToolSetting(41);
        fontSize = ToolsSettingsObject.getToolSetting(42);
        scale = ToolsSettingsObject.getToolSetting(43);

        trace.x();
    }

    private void getSchemaInfo() {
        NavTrace trace = new NavTrace(this, "getSchemaInfo()");

        fontName = ToolsSettingsObject.getToolSetting(44);
        fontSize = ToolsSettingsObject.getToolSetting(45);
        scale = ToolsSettingsObject.getToolSetting(46);

        trace.x();
    }
    
    public void windowClosing(WindowEvent e) {
        NavTrace trace = new NavTrace(this,"windowClosing()"); 
        super.windowClosing(e);
        // After the superclass handling, the dialog is hidden and disposed, so this instance is
        // not shown again once closed.
        setVisible(false);
        dispose();
        trace.x();
    }

}
