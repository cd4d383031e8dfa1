/*
 * Handles the Enter, Escape and F1 keys for a window. checkAndExecute sends Enter on a button to
 * the owner as an ActionEvent, passes Enter on other components up the component hierarchy to the
 * first handler, and turns Escape into a window-closing event for Dialog and LogonHostFrame
 * owners; F1 opens help. The owner comes only from the one-argument constructor and is shared by
 * every call, and without it Enter and Escape do nothing. getName builds a string key from
 * modifier bits and a key code.
 */
package common;

import com.ibm.db2.tools.common.ResultProcessor;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import db2_udb.LogonHostFrame;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JButton;

import navigator.NavTrace;

public class HotKeyRegistry {

    private Hashtable registeredKeys = new Hashtable();
    /**
     * checkAndExecute casts this to java.awt.Window, so any owner given must be a Window or the
     * cast throws ClassCastException.
     */
    private HotKeyWindowInterface owner;
    /**
     * Of these codes only RETURN_TRUE is returned in this class; -1 means the key was not handled.
     */
    static public final int NOT_FOUND = 0;
    static public final int RUNNING_THREADED = 1;
    static public final int RETURN_FALSE = 2;
    static public final int RETURN_TRUE = 3;

    static public final int PADDING = 3;

    public HotKeyRegistry() {
    }

    public HotKeyRegistry(HotKeyWindowInterface owner) {
        this();
        this.owner = owner;
    }

    // Return the modifier prefix followed by the key code
    private String getName(int mod, int code) {
        String prefix = "";
        // Only the Ctrl, Shift, Meta and Alt bits choose a prefix, and other bits are masked off;
        // with none of the four set the prefix stays empty. Example: Ctrl and Shift with code 65
        // give CS_65, and no modifier gives 65.
        switch (mod & (ActionEvent.CTRL_MASK |
                ActionEvent.SHIFT_MASK |
                ActionEvent.META_MASK |
                ActionEvent.ALT_MASK)) {
            case ActionEvent.SHIFT_MASK:
                prefix = "S_";
                break;
            case ActionEvent.CTRL_MASK:
                prefix = "C_";
                break;
            case (ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK):
                prefix = "CS_";
                break;
            case ActionEvent.META_MASK:
                prefix = "M_";
                break;
            case (ActionEvent.META_MASK | ActionEvent.SHIFT_MASK):
                prefix = "SM_";
                break;
            case (ActionEvent.META_MASK | ActionEvent.CTRL_MASK):
                prefix = "CM_";
                break;
            case (ActionEvent.META_MASK | ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK):
                prefix = "CMS_";
                break;
            case ActionEvent.ALT_MASK:
                prefix = "A_";
                break;
            case (ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK):
                prefix = "AS_";
                break;
            case (ActionEvent.ALT_MASK | ActionEvent.CTRL_MASK):
                prefix = "CA_";
                break;
            case (ActionEvent.ALT_MASK | ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK):
                prefix = "CAS_";
                break;
            case (ActionEvent.ALT_MASK | ActionEvent.META_MASK):
                prefix = "AM_";
                break;
            case (ActionEvent.ALT_MASK | ActionEvent.META_MASK | ActionEvent.SHIFT_MASK):
                prefix = "AMS_";
                break;
            case (ActionEvent.ALT_MASK | ActionEvent.META_MASK | ActionEvent.CTRL_MASK):
                prefix = "CAM_";
                break;
            case (ActionEvent.ALT_MASK | ActionEvent.META_MASK | ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK):
                prefix = "CAMS_";
                break;
        }

        return prefix + code;
    }

    /**
     * Enter on a non-button component is passed up the hierarchy, yet the result stays -1. Enter
     * on a Window itself matches no branch and is ignored.
     */
    public int checkAndExecute(Component comp, int modifiers, int keyCode, Object padding, final ResultProcessor processor) {
        int ret = -1;
        if (keyCode == KeyEvent.VK_ENTER && !(comp instanceof Window)) {
            if (owner != null) {
                if (comp instanceof JButton) {
                    // The button's text becomes the action command and the button is the event
                    // source, so the owner can tell which button Enter was pressed on.
                    String cmd = ((JButton) comp).getText();
                    ((java.awt.Window) owner).dispatchEvent(new ActionEvent(comp,
                            ActionEvent.ACTION_PERFORMED, cmd, modifiers));
                    ret = RETURN_TRUE;
                } else
                    dispatchEnterKey(comp);
            }
        } else if (keyCode == KeyEvent.VK_ESCAPE) {
            // ESC has been pressed
            if (owner != null && (owner instanceof java.awt.Dialog || owner instanceof LogonHostFrame)) {
                ((java.awt.Window) owner).dispatchEvent(new WindowEvent((Window) owner,
                        WindowEvent.WINDOW_CLOSING));
                // Escape reaches the owner as a close request, which its window listeners handle
                // like any other; other owners ignore Escape and the result stays -1.
                ret = RETURN_TRUE;
            }
        } else if (keyCode == KeyEvent.VK_F1) {
            HelpManager.showHelp(comp);
            ret = RETURN_TRUE;
        }

        return ret;
    }

    /**
     * Walks up from comp through its parents. A HotKeyPanel whose processEnterKey returns false
     * lets the walk go on, and one returning true ends it. The first HotKeyWindowInterface reached
     * gets the key and ends the walk whatever it does. A component that is both is treated as a
     * panel.
     */
    private void dispatchEnterKey(Component comp) {
        NavTrace trace = new NavTrace(this, "dispatchEventUpHierarchy");

        while (comp != null) {
            if (comp instanceof HotKeyPanel) {
                if (((HotKeyPanel) comp).processEnterKey()) {
                    break;
                }
            } else if (comp instanceof HotKeyWindowInterface) {
                ((HotKeyWindowInterface) comp).processEnterKey();
                break;
            }
            comp = comp.getParent();
        }

        trace.x();
    }
}
