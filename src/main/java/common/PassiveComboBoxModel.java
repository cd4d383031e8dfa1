/*
 * Combo box model that sends no events when items are added or removed.
 */
package common;

import javax.swing.DefaultComboBoxModel;

/**
 * Use for read-only combo boxes
 */
public class PassiveComboBoxModel extends DefaultComboBoxModel {

    /**
     * These empty overrides keep listeners from hearing of items added or removed.
     */
    protected void fireIntervalAdded(Object source, int index0, int index1) {}
    protected void fireIntervalRemoved(Object source, int index0, int index1) {}

}
