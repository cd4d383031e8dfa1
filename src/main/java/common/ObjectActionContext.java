package common;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Class definition: ObjectActionContext
 *
 * This class is a wrapper that contains the context for an action which is
 * possible derived from an invocation backed my multiple selected objects.
 *
 * This data structure will hold an ActionEvent, the target of the event (most
 * likely one of the selected objects) and an array of all of the selected
 * objects(including the target)
 *
 */
public class ObjectActionContext {

    ActionEvent actionEvent;
    private ObjectDataInterface target;
    private ObjectDataInterface[] selectedObjects;
    private Component component;

    /**
     * ObjectActionContext constructor
     */
    public ObjectActionContext(ActionEvent actionEvent,
            ObjectDataInterface target, ObjectDataInterface[] selectedObjects,
            Component component) {
        this.actionEvent = actionEvent;
        this.target = target;
        this.selectedObjects = selectedObjects;
        this.component = component;
    }

    /**
     * Returns the ActionEvent that initiated the action.
     */
    public ActionEvent getEvent() {
        return actionEvent;
    }

    /**
     * Return the ObjectDataInterface that is target of the action; this is most
     * likely the first of the selected objects if multiple objects are
     * involved.
     */
    public ObjectDataInterface getTarget() {
        return target;
    }

    /**
     * Return the entire list of objects including the target object that are
     * currently selected.
     */
    public ObjectDataInterface[] getSelectedObjects() {
        return selectedObjects;
    }

    /**
     * Return the single component originating the action
     *  */
    public Component getComponent() {
        return component;
    }
}
