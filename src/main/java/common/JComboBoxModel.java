/*
 * A combo box model over a Vector. setSelectedItem only ever selects an element that is in the
 * list, and setModelValues chooses the fallback selections. In manditory mode the selection is
 * reset to a default element, and suppressSetSelected blocks selection changes made while the list
 * is being changed or listeners are being notified. setModelValues, setManditory and
 * setDefaultManditorySelectionField all replace the selection, so calling either setter after a
 * user has chosen an item discards that choice.
 */
package common;

import com.ibm.db2.tools.common.CommonTrace;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

import navigator.NavTrace;

public class JComboBoxModel extends AbstractListModel implements MutableComboBoxModel
{

    /**
     * After setModelValues this is the caller's Vector itself, not a copy, so later changes the
     * caller makes show up here without any events.
     */
    Vector itemList;

    /** Currently selected element */
    Object selectedItem;

    Object defaultSelectItem;
    /**
     * True while the list is being changed or listeners are being notified; with manditory set, it
     * makes setSelectedItem ignore calls.
     */
    boolean suppressSetSelected = false;
    // If true, setModelValues selects defaultSelectItem instead of the
    // first element of the list.
    boolean manditory = false;

    public JComboBoxModel()
    {
        CommonTrace trace = new NavTrace(this, "JComboBoxModel()");
        itemList = new Vector();
        trace.x();
    }

    public void setModelValues(Vector v)
    {
        CommonTrace trace = new NavTrace(this, "setModelValues()");
        itemList = v;
        // Manditory mode selects the default even when it is not in the list; otherwise an empty
        // list gets the empty string as its selection.
        if (manditory)
        {
            selectedItem = defaultSelectItem;
        }
        else
        {
            if (itemList.size() > 0)
            {
                selectedItem = itemList.elementAt(0);
            }
            else
            {
                selectedItem = "";
            }       // endif 
        }           // endif                                                                                                       

        suppressSetSelected = true;
        // Marks the whole list as changed; for an empty list the range is 0 to -1.
        fireContentsChanged(this, 0, itemList.size() - 1);
        suppressSetSelected = false;
        trace.x();
    }                   // end setModelValues                                                                                                              

    /**
     * Set the value of the selected item.
     * <p>
     * @param anObject The combo box value.
     */
    public void setSelectedItem(Object anObject)
    {
        CommonTrace trace = new NavTrace(this, "setSelectedItem()");

        // Bail if it is a attempt to set the selected item to something NOT
        // in the list
        if (itemList.indexOf(anObject) != -1)
        {
            // Elements are matched with equals, so null is ignored unless the list holds null. The
            // -1, -1 range tells listeners that the selection changed, not the elements.
            if (!suppressSetSelected || !manditory)
            {
                selectedItem = anObject;
                fireContentsChanged(this, -1, -1);
            }
        }         // endif                                                                                                                       
        trace.x();
    }                   // end setSelectedItem                                                                                                             

    /**
     * Stores the default and re-runs setModelValues, so if manditory is already set the default is
     * selected at once.
     */
    public void setDefaultManditorySelectionField(Object defaultSelectableElement)
    {
        this.defaultSelectItem = defaultSelectableElement;
        setModelValues(itemList);
    }                   // end setDefaultManditorySelectionField                                                                                                   

    public void setManditory(boolean value)
    {
        this.manditory = value;
        setModelValues(itemList);
    }


    // implements javax.swing.ComboBoxModel
    public Object getSelectedItem()
    {
        return selectedItem;
    }

    // implements javax.swing.ListModel
    public Object getElementAt(int index)
    {
        // An out-of-range index gives null instead of throwing.
        if (index >= 0 && index < itemList.size())
        {
            return itemList.elementAt(index);
        }
        else
            return null;
    }

    // implements javax.swing.ListModel
    public int getSize()
    {
        return itemList.size();
    }

    // implements javax.swing.MutableComboBoxModel
    public void addElement(Object anObject)
    {
        CommonTrace trace = new NavTrace(this, "addElement()");
        suppressSetSelected = true;
        itemList.addElement(anObject);
        fireIntervalAdded(this, itemList.size() - 1, itemList.size() - 1);
        // The first element added to a model with no selection becomes selected, unless manditory
        // is set, because suppressSetSelected is still true here.
        if (itemList.size() == 1 && selectedItem == null && anObject != null)
        {
            setSelectedItem(anObject);
        }       // endif                                                                                                                       
        suppressSetSelected = false;
        trace.x();
    }                   // end addElement                                                                                                                           

    // implements javax.swing.MutableComboBoxModel
    public void removeElement(Object anObject)
    {
        CommonTrace trace = new NavTrace(this, "removeElement()");
        int index = itemList.indexOf(anObject);
        if (index != -1)
        {
            removeElementAt(index);
        }
        trace.x();
    }                   // end removeElement                                                                                                            

    // implements javax.swing.MutableComboBoxModel
    public void insertElementAt(Object anObject, int index)
    {
        CommonTrace trace = new NavTrace(this, "insertElementAt()");
        suppressSetSelected = true;
        itemList.insertElementAt(anObject, index);
        // Inserting never changes the selection; an index past the size makes Vector throw.
        fireIntervalAdded(this, index, index);
        suppressSetSelected = false;
        trace.x();
    }                   // end insertElementAt                                                                                                             

    // implements javax.swing.MutableComboBoxModel
    public void removeElementAt(int index)
    {
        CommonTrace trace = new NavTrace(this, "removeElementAt()");
        suppressSetSelected = true;
        // Identity, not equals, decides whether the removed element is the selected one. The
        // selection moves before removal so that neighbour indexes still hold: it goes to the
        // previous element, to the next one when index is 0, or to null when the element is the
        // only one. Example: removing a selected B from A, B, C selects A. With manditory set,
        // these setSelectedItem calls are ignored.
        if (getElementAt(index) == selectedItem)
        {
            if (index == 0)
            {
                if (getSize() == 1)
                {
                    selectedItem = null;  // setSelectedItem ignores null, which is not in the list
                }
                else
                {
                    setSelectedItem(getElementAt(index + 1));
                }
            }
            else
            {
                setSelectedItem(getElementAt(index - 1));
            }
        }
        itemList.removeElementAt(index);
        fireIntervalRemoved(this, index, index);
        suppressSetSelected = false;
        trace.x();
    }                   // end removeElementAt                                                                                                              
}
