/*
 * Builds a modal dialog that lists an object's related objects. The constructor reads the object's
 * full name for a heading, puts getRelatedObjects() into a scrolling table under it, then makes
 * Close the default button and packs the dialog to fit. ShowRelated creates and shows it.
 */
package navigator;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import common.ConfirmationTableModel;
import common.ObjectDataInterface;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Show Related: lists the objects related to an object (its
 * ShowRelatedInterface.getRelatedObjects()) in a modal dialog with a Close button.
 */
public class ShowRelatedDialog extends CommonDialog
{
    /**
     * @param object the object whose related objects are shown
     */
    public ShowRelatedDialog(ShowRelatedInterface object)
    {
        super((JFrame) null, NavStringPool.get(316), true, CLOSE_BUTTON);
        CommonTrace trace = CommonTrace.create(this, "ShowRelatedDialog");

        // The cast requires the object to implement ObjectDataInterface as well, as NavObject
        // does; an object that implements only ShowRelatedInterface throws a ClassCastException
        // here.
        String name = ((ObjectDataInterface) object).getFullName();
        JPanel client = new JPanel(new BorderLayout(10, 10));
        // MessageFormat puts the name into the first argument of the pooled pattern.
        client.add(new JLabel(MessageFormat.format(NavStringPool.get(9801), new Object[] {name})),
                   BorderLayout.NORTH);
        // The column header is the pool text that NavObject.getColumns also uses for its name
        // column.
        client.add(new JScrollPane(new JTable(new ConfirmationTableModel(object.getRelatedObjects(), true,
                                                                         NavStringPool.get(9600)))),
                   BorderLayout.CENTER);

        setClient(client);
        setDefaultButton(getButton(CLOSE_BUTTON));
        addButtonsActionListener(this);
        pack();
        CommonTrace.exit(trace);
    }
}
