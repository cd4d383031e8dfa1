package common;

import com.ibm.db2.tools.common.CommonPopupMenu;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import navigator.NavAction;
import navigator.NavObject;

/**
 * Class definition: MultiStatePopupAdapter
 *
 * Manages pop-up menus on objects.  This implementation will display a pop-up
 * menu for a single selected object or multiple selected objects that share the
 * same set of actions.  Multiple selected objects are not required to have the
 * same object type(class); they must all support the common actions.
 */
public class MultiStatePopupAdapter extends ObjectDataContainerPopupAdapter implements ActionListener {

    /**
     * MultiStatePopupAdapter constructor
     *
     * @param container the source of any trigger events
     */
    public MultiStatePopupAdapter(Component container) {
        // The container may be left null here; doPopup then takes it from the component of the
        // first triggering event.
        super(container);
    }

    /**
     * Display a pop-up for the selected row.
     *
     * @param e the event
     * @param row the row that was selected
     */
    protected void doPopup(MouseEvent e, int row) {
        CommonTrace trace = CommonTrace.create(this,"doPopup()");
        if (row >= 0) {
            if (container == null) {
                // The cast requires the event source to be an ObjectDataContainer, or a
                // ClassCastException is thrown.
                container = (ObjectDataContainer)e.getComponent();
            }

            // the position we have been triggered is a member of the set of
            // selected items.  Delegate the selection handling based on the
            // methods of the UI interface.

            container.doPopupSelectionPolicy(row);

            /// get the Data interface for the row selected
            ObjectDataInterface selected = container.getObjectAt(row);
            // get all the selected rows to display
            ObjectDataInterface[] selectedObjects = container.getSelectedObjects();
            // determine whether more than one row was selected. Pass to buildpopup
            // so that it can exclude actions without multiple selection handling
            boolean multiple = false;
            // Passed on so buildPopup hides actions marked MULTI_HANDLE_NONE when several rows are
            // selected.
            if (container.getSelectedRows().length > 1) {
                multiple = true;
            }
            // A row with no data object gets no pop-up, even when other rows are selected.
            if (selected != null) {
                // build context sensitive pop-up menu
                CommonPopupMenu pop = buildPopup(selectedObjects,multiple);
                // buildPopup returns null when the selection shares no actions or yields no plain
                // entries, so nothing is shown.
                if (pop != null) {
                    // add the pop up to the table
                    container.add(pop);
                    pop.show(e.getComponent(),e.getX(),e.getY());
                }
            }

        } else {
            // If a pop-up was not already provided by a derived class then
            // return a pop-up for the white space
            if (whiteSpacePopupGenerator == null) {
                // use an emtpy pop-up
            } else {
                // Reached only for a trigger outside any row (row < 0). With no generator set, no
                // menu appears.
                whiteSpacePopupGenerator.getPopup(e).show(e.getComponent(),e.getX(),e.getY());
            }
        }

        CommonTrace.exit(trace);
    }

    /**
     * Build a context sensitive pop-up menu for a set of ObjectData objects
     * that includes each of the actions the objects supports.
     *
     * @param selected the ObjectDataInterface objects for which the pop-up
     * menu will be built.
     * @param multiple true if more than one row was highlighted in the table
     */
    public CommonPopupMenu buildPopup(ObjectDataInterface[] selected, boolean multiple) {

        CommonTrace trace = CommonTrace.create(this,"buildPopup()");
        // A divider is held as pending. A separator is only written when a later visible item
        // follows one already shown. Leading and trailing dividers are therefore dropped, and runs
        // of dividers collapse into one separator.
        final int OFF = 0, ON = 1;                       // on/off state for dividers
        int status = OFF;                                // initial state for divider; do not put out unless ON
        // create local vars for object, object action, and target in the case of multiple selections.
        // object action is intersection set of selected data
        // target is selected one of multiple selections that triggered the event. (in many cases it is the only
        // selected one.
        object = selected[0];
        ObjectAction[] oa;
        hasEntry = false;
        // Rebuilt on every call, so the listener only maps items of the current menu.
        menuItems = new Hashtable();
        CommonPopupMenu m = new CommonPopupMenu();
        if(multiple) {
            // Each pass narrows the shared set. Once any object reports null actions, every later
            // pass also returns null. intersectAction may trim cascades and clear checkbox flags
            // on the actions it keeps from this first object.
            oa = selected[0].getActions();
            for (int i = 1; i < selected.length; i++) {
                oa = intersectPopupActions(oa,selected[i].getActions());
            }
        } else {
            oa = (selected[0]).getActions();                      // grab the array for first item
        }
        // modify the oa array so that the actions of the cells in the first selected row
        // are intersected with another row's actions.  Repeat until all the selected rows have
        // been processed.
        // At this point oa is the common set of actions that all selected objects support.
        if (oa == null) {
            // Null means no shared actions. An empty array passes on, but still ends with no
            // entries and a null result.
            CommonTrace.exit(trace, "no actions");
            return null;
        }
        boolean hotEntry = false;                        // flag for first choice set up
        int numActions = oa.length;                    // get count before looping
        for (int i = 0; i < numActions; i++) {
            // Every shared action must be a NavAction, or a ClassCastException is thrown.
            NavAction oaitem = (NavAction) (oa[i]); //all objectaction will be able to be cast into NavAction
            if (oaitem.isDivider()) {
                status = ON;                           // just set for later
            } else {
                if (multiple == false || (multiple == true
                        && oaitem.getMultiMode() != ObjectAction.MULTI_HANDLE_NONE)) {  // pass single items and allow multiple
                    if (oaitem.isCascade()) {                // not divider check for child
                        if (status == ON && hotEntry) {
                            m.addSeparator();
                            status = OFF;
                        }
                        // cascade item child called with cascade of item, parent, and table
                        m.add(makeCascade(oaitem.getName(), oaitem.getCascade(), multiple));
                        // A cascade sets hotEntry but not hasEntry. A menu built only of cascades
                        // is therefore returned as null.
                        hotEntry = true;
                    } else {                                 // not a parent but regular entry
                        if (status == ON && hotEntry) {    // divider; nil if empty
                            m.addSeparator();
                            status = OFF;
                        }
                        hasEntry = true;                 // tagged so will not return empty popup
                        // Checkbox items always start checked.
                        JMenuItem menuItem = oaitem.isCheckBox() ? new JCheckBoxMenuItem(oaitem.getName(), true)
                                : new JMenuItem(oaitem.getName());
                        // Inactive actions are still added and registered, only disabled.
                        menuItem.setEnabled(oaitem.isActive());          // disabled or red visually
                            m.add(menuItem);                           // stick it in the popup menu
                        hotEntry = true;
                        // working model for object action
                        setActionContext(oaitem,object,selected);
                        // Maps the item back to its action for the listener; this adapter is that
                        // listener.
                        menuItems.put(menuItem, oaitem);
                        menuItem.addActionListener(this);
                    } // end not cascade
                } // end hide multi only
            } // end not divider
        } // end numActions
        if (hasEntry) {  // if we have item on the popup return the menu
            CommonTrace.exit(trace);
            return m;
        } else {
            CommonTrace.exit(trace, "no entries");
            return null;          // else we have nothing on the popup/ return null pop up.
        }
    } // end buildPopup

    /**
     * Update a single or multiple object action with target and object data
     * parameters.
     *
     * @param action the action to be updated
     * @param target the target of the action
     * @param objects an array of objects to operate upon
     */
    protected void setActionContext(NavAction action,ObjectDataInterface target,
            ObjectDataInterface[] objects) {
        // Only fields that are still null are filled, so an action that already holds a frame or
        // objects keeps them.
        if (action.getFrame() == null) {
            // The frame is set only when component is a JFrame; otherwise it stays null.
            if (component != null && component instanceof JFrame) {
                action.setFrame((JFrame)component);
            }
        }
        if (action.getObject() == null) {
            // target must be a NavObject.
            action.setSelectedObject((NavObject)target);
        }
        if (action.getObjects() == null) {
            action.setSelectedObjects(objects);
        }
    }

    /**
     * Keep only those actions of shortSet which have a matching action in
     * srcSet.
     *
     * @param shortSet offered as short list of possible entries
     * @param srcSet the actions to match against
     * @return array of ObjectAction objects
     */
    protected ObjectAction[] intersectPopupActions(ObjectAction[] shortSet,ObjectAction[] srcSet) {
        // An object without actions shares none, and the null reaches buildPopup as "no pop-up".
        if (shortSet == null || srcSet == null) {
            return null;                                 // an object without actions shares none
        }
        CommonTrace trace = CommonTrace.create(this,"intersectPopupActions(ObjectAction[], ObjectAction[]");

        int shortlen = shortSet.length;
        int srclen = srcSet.length;
        Vector mergeVec = new Vector();
        for (int i = 0; i < shortlen; i++) {
            ObjectAction mergeAction1 = null;
            // The first match in srcSet wins. The result keeps the order of shortSet.
            for (int j = 0; j < srclen && mergeAction1 == null; j++) {
                mergeAction1 = intersectAction(shortSet[i], srcSet[j]);
            }
            // shared action
            if (mergeAction1 != null) {
                mergeVec.addElement(mergeAction1);
            }
        }
        // May be an empty array, which is distinct from the null returned above.
        ObjectAction[] toRet = new ObjectAction[mergeVec.size()];
        mergeVec.copyInto(toRet);
        CommonTrace.exit(trace);
        return toRet;
    } // end intersectPopupActions

    /**
     * Return short1, reduced to what it shares with longer, if the two
     * actions match; otherwise null.
     */
    protected ObjectAction intersectAction(ObjectAction short1,ObjectAction longer) {
        // Both arguments must be non-null, since their names are read for the trace.
        CommonTrace trace = CommonTrace.create(this,"intersectAction("+short1.getName()+", "+longer.getName()+")");
        ObjectAction mergeAction = null;
        if (compareActions(short1,longer)) {
            if (short1.isCascade() && longer.isCascade()) {
                Vector vec1 = short1.getCascade();
                Vector vec2 = longer.getCascade();
                // Walks backward so that removing element i does not shift the children still to
                // be visited.
                for (int i = vec1.size()-1; i >= 0; i--) {
                    ObjectAction mergeAction1 = (ObjectAction)vec1.elementAt(i);
                    ObjectAction mergeAction2 = null;
                    for (int j = vec2.size()-1; j >= 0 && mergeAction2 == null; j--) {
                        mergeAction2 = intersectAction(mergeAction1, (ObjectAction)vec2.elementAt(j));
                    }
                    if (mergeAction2 == null) {
                        // This subaction is not in the longer list; remove it
                        vec1.removeElementAt(i);
                    }
                }
                // A cascade left with no shared children is dropped entirely.
                if (vec1.size() > 0) {
                    mergeAction = short1;
                 }
            }
            else if (!short1.isCascade() && !longer.isCascade()) {
                // The checkbox style is kept only if both actions are checkboxes.
                if (short1.isCheckBox() && !longer.isCheckBox()) {
                    short1.setCheckBox(false);
                }
                mergeAction = short1;
            }
        }
        CommonTrace.exit(trace,(mergeAction==null?"null":mergeAction.getName()));
        return mergeAction;
    }



    private boolean compareActions(ObjectAction short1, ObjectAction longer) {
        CommonTrace trace = CommonTrace.create(this,"compareActions("+short1.getName()+", "+longer.getName()+")");
        boolean compatible = false;
        boolean bothNavActions = false;
        // The comparison is on the exact class name, so subclasses of NavAction do not count as
        // NavActions here.
        if (short1.getClass().getName().equals(new NavAction().getClass().getName())
                && longer.getClass().getName().equals(new NavAction().getClass().getName())) {
            bothNavActions = true;
        }
        boolean compatibleMultiAction = false;
        // MULTI_HANDLE_NONE on either side never matches, so such actions drop out of any
        // intersection.
        if ((short1.getMultiMode() == ObjectAction.MULTI_HANDLE_ONE ||
                short1.getMultiMode() == ObjectAction.MULTI_HANDLE_MULTI) &&
                (longer.getMultiMode() == ObjectAction.MULTI_HANDLE_ONE ||
                longer.getMultiMode() == ObjectAction.MULTI_HANDLE_MULTI)) {
            compatibleMultiAction = true;
        }
        boolean sameActions = false;
        // A null name never matches.
        if ((short1.getName() != null) &&
                (short1.getName().equals(longer.getName()))) {
            sameActions = true;
        }
        boolean classCompatible = false;
        if (short1.getClass() != longer.getClass()) {
            // should be extended to check base classes
        } else {
            classCompatible = true;
        }
        // NavActions match by name. Other classes match by identical class and not being a
        // divider, whatever their names.
        if (compatibleMultiAction &&
                ((bothNavActions && sameActions) ||
                (!bothNavActions && !short1.isDivider() && classCompatible))) {
            compatible = true;
        }
        CommonTrace.exit(trace,compatible);
        return compatible;
    }

}
