package common;

import com.ibm.db2.tools.common.CommonDialog;

import javax.swing.JFrame;

/**
 * abstract class UIDialog extends CommonDialog.
 * This class is to wrap CommonDialog class.
 */
public abstract class UIDialog extends CommonDialog {

    /**
     * Both constructors hand their arguments unchanged to the base dialog, which defines the
     * buttons flags.
     */
    public UIDialog(JFrame frame, String title, boolean modal, long buttons) {
        super(frame, title, modal, buttons);
    }

    public UIDialog(UIDialog baseDialog, String title, boolean modal, long buttons) {
        super(baseDialog, title, modal, buttons);
    }
}
