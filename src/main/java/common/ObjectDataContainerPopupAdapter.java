/*
 * Builds and shows right-click popup menus for rows of an object table, and runs the chosen menu
 * action on a background thread. For a click on a row, doPopup applies the container's popup
 * selection policy, reads that row's object and whether several rows are selected, and hands both
 * to buildPopup, which turns the object's actions into items and nested cascades. For a click on
 * white space it uses the white-space popup generator, if one is set. buildPopup and makeCascade
 * share the menuItems table, which maps each item to its action, and the hasEntry flag;
 * actionPerformed looks up the clicked item in the table left by the latest buildPopup.
 */
package common;

import com.ibm.db2.tools.common.CommonMenu;
import com.ibm.db2.tools.common.CommonPopupMenu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import navigator.NavAction;
import navigator.NavObject;

public class ObjectDataContainerPopupAdapter 
       extends AbstractContainerPopupAdapter
       implements ActionListener {

    /**
     * Object given to the latest buildPopup call; makeCascade reads it through getObject so
     * actions in cascades get the same selected object.
     */
    protected ObjectDataInterface object;
    /**
     * Set whenever a plain or check-box item is added, at top level or inside any cascade; if it
     * stays false, buildPopup returns null, so a menu holding only empty cascades or dividers is
     * not shown.
     */
    protected boolean hasEntry;
    /**
     * Replaced by a new table on each buildPopup call; keys are the created menu items, values
     * their NavAction.
     */
    protected Hashtable menuItems;
    /**
     * Passed into each ObjectActionContext, and set as the frame of actions that have none when it
     * is a JFrame.
     */
    protected Component component;
    /**
     * May be null until set; doPopup then takes it from the mouse event's component on the first
     * row popup.
     */
    protected ObjectDataContainer container;
    protected JScrollPane whiteSpaceContainer;
    protected WhiteSpacePopupGeneratorInterface whiteSpacePopupGenerator;

    public ObjectDataContainerPopupAdapter(Component component) {
        this.component = component;
    }

    public void setContainer(ObjectDataContainer container) {
        this.container = container;
    }

    public void setWhiteSpaceContainer(JScrollPane container) {
        whiteSpaceContainer = container;
    }

    public void setWhiteSpacePopupGenerator(
                    WhiteSpacePopupGeneratorInterface popupGenerator
                    ) {
        whiteSpacePopupGenerator = popupGenerator;
    }

    /**
     * Returns null when the container gives no selection array; otherwise maps each selected row,
     * in the container's order, to its object, e.g. rows {2, 5} give the objects at rows 2 and 5.
     */
    public ObjectDataInterface[] getSelectedObjects() {
        int[] selectedRows = container.getSelectedRows();        
        if (selectedRows == null) {
            return null;
        }

        ObjectDataInterface[] odis = new ObjectDataInterface[selectedRows.length];

        for (int i=0; i<selectedRows.length; i++) {
            odis[i] = container.getObjectAt(selectedRows[i]);
        }
        return odis;
    }

    /**
     * The action runs on a new thread so it does not hold up the Swing event thread. The event
     * source must be an item registered by the latest buildPopup, and every NavObject the action
     * holds must also be an ObjectDataInterface for the casts to succeed.
     */
    public void actionPerformed(final ActionEvent event) {
       (new Thread() {
          public void run() {              
              NavAction action = (NavAction) menuItems.get(event.getSource());
              NavObject[] objects = action.getObjects();
              ObjectDataInterface[] odis = 
                  new ObjectDataInterface[objects.length];
                  
              for (int i=0; i<objects.length; i++) {
                  odis[i] = (ObjectDataInterface)objects[i];
              }

              // The context carries the event, the action's primary object, all selected objects
              // and the owning component.
              action.actionPerformedInContext(
                  new ObjectActionContext(
                      event, 
                      (ObjectDataInterface) action.getObject(), 
                      odis, component));
           }
       }).start();
    }
    
    /**
     * A row of zero or more means the click was on a row; a negative row means white space.
     */
    protected void doPopup(MouseEvent event, int row) {
        if (row >= 0) {
            if (container == null) {
                container = (ObjectDataContainer)event.getComponent();
            }

            // The selection policy is applied before the selected rows are read, so the multiple
            // flag reflects the selection after this click.
            container.doPopupSelectionPolicy(row);                
            ObjectDataInterface object = container.getObjectAt(row);

            int[] rows = container.getSelectedRows();
            // Two or more selected rows count as multiple, which hides actions that cannot handle
            // several objects.
            boolean multiple = rows.length > 1;

            // a null object is silently ignored
            if (object != null) {
                CommonPopupMenu p = buildPopup(object, multiple);
                if (p != null) {
                    container.add(p);
                    p.show(event.getComponent(), event.getX(), event.getY());
                }
            }
            return;
        } else if (whiteSpacePopupGenerator != null) {
            JPopupMenu p = whiteSpacePopupGenerator.getPopup(event);
            p.show(event.getComponent(), event.getX(), event.getY());
            return;
        }

        return;
    }

    /**
     * Fills in only what the action still lacks, so a frame, object or selection already on the
     * action is kept.
     */
    protected void setActionContext(NavAction action, ObjectDataInterface object) {
       if (action.getFrame() == null && component != null && 
           component instanceof JFrame) {
          action.setFrame((JFrame) component);
       }
       if (action.getObject() == null) {
          action.setSelectedObject((NavObject) object);
       }
       if (action.getObjects() == null) {
          action.setSelectedObjects(getSelectedObjects());
       }
   }

    /**
     * Divider actions only set a flag; a separator is added just before the next shown entry and
     * only once something has been added, so leading, repeated and trailing dividers collapse.
     * Example: [divider, A, divider, divider, B, divider] yields A, separator, B.
     */
    public CommonPopupMenu buildPopup(ObjectDataInterface object, boolean multiple) {
        JMenuItem                menuItem;
        CommonPopupMenu          menu;
        boolean                  showDivider = false;
        boolean                  appendedTopLevel = false;

        this.object = object;
        hasEntry = false;
        menuItems = new Hashtable();
        menu = new CommonPopupMenu();
        ObjectAction [] actions = object.getActions();
        // An object without actions gets no popup.
        if (actions == null) {
            return null;
        }

        int len = actions.length;
        for (int i = 0; i < len; i++) {
            NavAction action = (NavAction) actions[i];
            if (action.isDivider()) {
                showDivider = true;
            }              
            else {
                // Effectively true only when several rows are selected and the action is marked
                // MULTI_HANDLE_NONE, so such actions are skipped.
                if (multiple && 
                    (!multiple || action.getMultiMode() == ObjectAction.MULTI_HANDLE_NONE)) {
                    continue;
                }
                if (action.isCascade()) {
                    if (showDivider && appendedTopLevel) {
                        menu.addSeparator();
                        showDivider = false;
                    }
                    // A cascade does not set hasEntry itself; only leaf items inside it do.
                    menu.add(
                        makeCascade(
                            action.getName(), 
                            action.getCascade(), 
                            multiple));
                    appendedTopLevel = true;
                }
                else {
                    if (showDivider && appendedTopLevel) {
                        menu.addSeparator();
                        showDivider = false;
                    }
                    hasEntry = true;
                    if (action.isCheckBox()) {
                        // Check-box items always start checked.
                        menuItem = new JCheckBoxMenuItem(action.getName(), true);
                    }
                    else {
                        menuItem = new JMenuItem(action.getName());
                    }
                    menuItem.setMnemonic(action.getMnemonic());
                    menuItem.setEnabled(action.isActive());
                    menu.add(menuItem);
                    appendedTopLevel = true;
                    // Context is filled before the item is registered, so actionPerformed finds
                    // the object and selection already on the action.
                    setActionContext(action, object);
                    menuItems.put(menuItem, action);
                    menuItem.addActionListener(this);
                }
            }
        }
        if (hasEntry) {
            return menu;
        }
        return null;
    }

    protected ObjectDataInterface getObject() {
       return object;
    }

    /**
     * Builds a submenu recursively with the same multi-selection filter as buildPopup. Unlike the
     * top level, each divider adds a separator at once, so leading or repeated separators can
     * appear. Leaf items set the shared hasEntry and register in menuItems.
     */
    protected CommonMenu makeCascade(
        String name, Vector cascade, boolean multiple) {

        JMenuItem menuItem;
        CommonMenu menu = new CommonMenu(name);
        for (Enumeration e = cascade.elements(); e.hasMoreElements(); ) {
            NavAction action = (NavAction) e.nextElement();
            if (action.isDivider()) {
                menu.addSeparator();
            }
            else if (!multiple || multiple && action.getMultiMode() != ObjectAction.MULTI_HANDLE_NONE) {
                if (action.isCascade()) {
                    menu.add(
                        makeCascade(
                            action.getName(), 
                            action.getCascade(), 
                            multiple));
                }
                else {
                    hasEntry = true;
                    if (action.isCheckBox()) {
                        menuItem = new JCheckBoxMenuItem(action.getName(), true);
                    }
                    else {
                        menuItem = new JMenuItem(action.getName());
                    }
                    menuItem.setMnemonic(action.getMnemonic());
                    menuItem.setEnabled(action.isActive());
                    menu.add(menuItem);
                    // getObject returns the object stored by the buildPopup call that started this
                    // recursion.
                    setActionContext(action, getObject());
                    menuItems.put(menuItem, action);
                    menuItem.addActionListener(this);
                }
            }
        }
        return menu;
    }
}
