package common;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Class definition: ObjectAction
 *
 * This class is an abstract class that defines the base behavior of an object
 * action.
 *
 */
public abstract class ObjectAction extends AbstractAction {

    /**
     * Default mode; no special handling for multiple selection
     */
    public static final int MULTI_HANDLE_NONE = 0;
    /**
     * Allow selection of single item only
     */
    public static final int MULTI_HANDLE_ONE = 1;
    /**
     * Allow single, multiple, or null
     */
    public static final int MULTI_HANDLE_MULTI = 2;

    private boolean isEmpty = false;
    private boolean isActive = true;
    private boolean isDefault = false;
    private boolean isCheckBox = false;
    private Vector cascade;
    private int multi_mode = MULTI_HANDLE_NONE;

    /**
     * ObjectAction constructor
     */
    public ObjectAction() {
        isEmpty = true; // no-arg action acts as a divider
    }

    /**
     * ObjectAction constructor
     */
    public ObjectAction(String name, int multi_mode) {
        super(name);
        this.multi_mode = multi_mode;
    }

    /**
     * ObjectAction constructor
     */
    public ObjectAction(String name) {
        this(name, MULTI_HANDLE_NONE);
    }

    /**
     *  action performed on behalf of the object
     *  Derived classes should override this method if
     *  they are not using the context sensitive(ObjectActionContext)
     *  method.
     */
    public void actionPerformed(ActionEvent aev) {
    }

    /**
     *  action performed in the given ObjectActionContext
     */
    public void actionPerformedInContext(ObjectActionContext e) {
    }

    /**
     * Retrieve the name assigned to this action.
     */
    public String getName() {
        return (String) getValue(Action.NAME);
    }

    /**
     * Methods for cascading child actions
     * are intended for action generation at the object level.
     */
    public void add(ObjectAction oa) {
        if (cascade == null) { // create vector on first use
            cascade = new Vector();
        }
        cascade.addElement(oa);
    }

    /**
     * Retrieve the cascade list as a Vector.
     */
    public Vector getCascade() {
        return cascade;
    }

    /**
     * Return true if the action is intended to be a divider in a list of
     * actions.
     */
    public boolean isDivider() {
        if (isEmpty == true && cascade == null) {
            return true;
        }
        return false;
    }

    /**
     * Return true if the action is intended to be a cascaded action with
     * additional actions assigned to it.
     */
    public boolean isCascade() {
        if (cascade == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the multiple selection mode of this action.
     */
    public int getMultiMode() {
        return multi_mode;
    }

    /**
     * Sets the multiple selection mode of this action.
     */
    public void setMultiMode(int multi_mode) {
        this.multi_mode = multi_mode;
    }

    public void setActive(boolean b) {
        isActive = b;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setDefault(boolean b) {
        isDefault = b;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setCheckBox(boolean b) {
        isCheckBox = b;
    }

    public boolean isCheckBox() {
        return isCheckBox;
    }
}
