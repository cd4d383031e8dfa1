/*
 * Dialog for choosing which columns of a CommonContainer to sort by, in what order and direction.
 * The constructor reads the container's current sort order, builds a two-list slosh bucket, puts
 * every column on the left, then moves the sorted ones to the right in sort order with their
 * directions. On OK the right-hand list is turned back into ColumnSortOrder entries by finding
 * each column's index in the container's column array, and the container gets the new order. OK
 * and Cancel both close through a window-closing event. Sort direction is kept on each
 * ContainerColumn, read and written through the order-interface methods.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.SloshBucketItemsArrayPanel;
import com.ibm.db2.tools.common.SloshBucketOrderInterface;
import com.ibm.db2.tools.common.SloshBucketPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionListener;

import navigator.NavStringPool;
import navigator.NavTrace;

public class ObjectDataContainerSortDialog 
             extends CommonDialog 
             implements ActionListener, ListSelectionListener, SloshBucketOrderInterface {

    protected CommonContainer container;
    protected SloshBucketPanel sb;
    // Columns sorted upon in the order columns are sorted
    private ColumnSortOrder[] sortOrder; 
    
    public ObjectDataContainerSortDialog(JFrame parent, CommonContainer container) {
       // Offers OK, Cancel and Help buttons.
       super(parent, NavStringPool.get(257), true, "tsort01", "", null, OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON);
        this.container = container;
        sortOrder = container.getColumnSortOrder();
        makeLayout();
        setupSloshBucket();

        addButtonsActionListener(this);
        pack();
        setSize(getPreferredSize());
        setVisible(true);
    }

    private void makeLayout() {
        JPanel panel = getPanel();
        makeMainPanel(panel);
        setClient(panel);
    }

    private JPanel makeMainPanel(JPanel panel) {
        panel.setLayout(new BorderLayout(0, 0)); // vgap 0
        panel.setBorder(new EmptyBorder(10, 10, 10, 10)); // space boundry

       // The left list holds available columns; the right list, which receives this dialog as its
       // order handler, holds the sort columns.
       sb =
          new SloshBucketPanel(
              new SloshBucketList(
                NavStringPool.get(72), false),
              new SloshBucketList(
                NavStringPool.get(490), this));

        SloshBucketListCellRenderer  sbRenderer = new SloshBucketListCellRenderer();
        // Only the right list gets the custom renderer, whose icons are loaded after it is
        // attached.
        JList rightList = ((SloshBucketList)sb.getRightPanel(0)).getList();
        rightList.setCellRenderer(sbRenderer);
        sbRenderer.loadIcons();
        panel.add("Center", sb);
        return panel;
    }

    private void setupSloshBucket () {
        Object [] data;

        // initialize left hand list
        if (container.getColumns() != null) {
            ((SloshBucketItemsArrayPanel) sb.getLeftPanel()).addItems( container.getColumns(), true);
        }            

        // Each entry's column gets its stored direction written onto the container's own column
        // object, then is taken off the left list so it appears in one list only. Example: [(2,
        // ascending), (0, descending)] puts column 2 then column 0 on the right.
        if (sortOrder != null) {
            data = new Object[sortOrder.length];
            for (int i=0; i < sortOrder.length; i++) {
                data[i] = container.getColumns()[sortOrder[i].columnNumber];
                ((ContainerColumn) data[i]).setIsAscending(sortOrder[i].isAscending);
            }
            // remove the items from the left hand side
            data = ((SloshBucketItemsArrayPanel) sb.getLeftPanel()).removeItems(data);
            // initialize right hand list
            ((SloshBucketItemsArrayPanel) sb.getRightPanel(0)).addItems(data, true);
        }
    }

    public void actionPerformed(ActionEvent event) {
        // Routes the three dialog buttons; any other command goes to the superclass.
        if (event.getActionCommand() == "OK") {
            processOkEvent();
        }
        else if (event.getActionCommand() == "Cancel") {
            shutdown();
        }
        else if (event.getActionCommand() == "Help") {
            showHelp();
        }
        else {
            super.actionPerformed(event);
        }
        return;
    }

   public boolean getIsAscending(Object obj) {
      return ((ContainerColumn) obj).getIsAscending();
   }

   public void setIsAscending(Object obj, boolean b) {
      ((ContainerColumn) obj).setIsAscending(b);
   }

    /**
     * Right-list order becomes sort priority, the first item being the primary sort column.
     */
    private void processOkEvent() {
        Object[] data = ((SloshBucketItemsArrayPanel) sb.getRightPanel(0)).getAllItems();

        sortOrder = new ColumnSortOrder[data.length];
        for (int i=0; i < data.length; i++) {
            sortOrder[i] = new ColumnSortOrder(
                findColumn( (ContainerColumn) data[i], container.getColumns()),
                ((ContainerColumn) data[i]).getIsAscending());
        }

        container.setColumnSortOrder(sortOrder);
        shutdown();
        return;
    }

    /**
     * Matches by identity against the container's column array; returns -1 when the column is
     * absent.
     */
    private int findColumn (ContainerColumn cc, ContainerColumn[] cca) {

        for (int i=0; i<cca.length; i++) {
            if (cca[i] == cc) {
                return i;
            }
        }

        return -1;
    }

    /**
     * After the superclass handling the dialog is hidden and disposed, which also ends OK and
     * Cancel through shutdown.
     */
    public void windowClosing(WindowEvent evt) {        
        CommonTrace trace = new NavTrace(this, "windowClosing");
        super.windowClosing(evt);
        setVisible(false);
        dispose();
        trace.x();
    }

    /**
     * Closing by event lets buttons share the same close path as the window's close control.
     */
    private void shutdown () {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
}
