/*
 * Shows a dialog with a two-list slosh bucket for choosing which columns of a CommonContainer are
 * shown and in what order. The constructor reads the container's current column order, builds the
 * panel, fills both lists and then makes itself visible. On OK, the items in the right list are
 * turned back into column indices by identity and written through setColumnOrder. OK and Cancel
 * both close the dialog by dispatching a window-closing event, which hides and disposes it.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.SloshBucketItemsArrayPanel;
import com.ibm.db2.tools.common.SloshBucketPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.NavTrace;

public class ObjectDataContainerColumnMapper extends CommonDialog
                                             implements ActionListener
{
   private CommonContainer container;
   private SloshBucketPanel sb;
   private int[] columnMap;


   public ObjectDataContainerColumnMapper(JFrame owner, CommonContainer  container)
   {
      super(owner,
            NavStringPool.get(488),
            true,
            "tcust01",
            "",
            null,
            OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON);

           this.container     = container;
           // The order must be read before setupSloshBucket, which uses it to decide which columns
           // start on the right.
           this.columnMap = container.getColumnOrder();
           makeLayout();
           setupSloshBucket();
           addButtonsActionListener(this);
           pack();
           setSize(getPreferredSize());
           setVisible(true);
	}

	private void makeLayout()
	{
      JPanel main    = new JPanel();
      makeMainPanel(main);
      setClient(main);
	}

	private JPanel makeMainPanel(JPanel main)
	{
       main.setLayout(new BorderLayout(0, 0));
       main.setBorder(new EmptyBorder(10, 10, 10, 10));

       sb = new SloshBucketPanel(new SloshBucketList(NavStringPool.get(72),false),
                                  new SloshBucketList(NavStringPool.get(489),true));

       main.add("Center", sb);

       return main;
	}

   public void actionPerformed(ActionEvent ae)
	{
		if (ae.getActionCommand() == "OK")
		{
			setColumnMapping();
			shutdown();
		}
		else if (ae.getActionCommand() == "Cancel")
		{
			shutdown();
		}
		else if (ae.getActionCommand() == "Help")
		{
			showHelp();
		}
		else
		{
			super.actionPerformed(ae);
		}
	}


	private void setColumnMapping()
	{
		// update the column order
		Object[] theList = ((SloshBucketItemsArrayPanel)sb.getRightPanel(0)).getAllItems();
		// For example, with columns A, B, C, D and the right list holding C then A, the new order
		// is {2, 0}.
		int[] newOrder   = new int[theList.length];
		for (int i = 0; i < theList.length; i++)
		{
			newOrder[i] = findColumn((ContainerColumn)theList[i]);
		}
		container.setColumnOrder(newOrder);
	}

	private void setupSloshBucket()
	{
      if (container.getColumns() != null)
      {
	      ((SloshBucketItemsArrayPanel)sb.getLeftPanel()).addItems(container.getColumns(), true);
      }
 	      // Every column starts on the left, and those named by columnMap move to the right. For
 	      // example, {2, 0} moves C and A and leaves B and D. When no order is set, every column
 	      // moves to the right.
 	      Object[] toRemove = null;

	   if (columnMap != null)  // if the order is set
	   {
				// remove the ones set in the col order and add them to the right side
				ContainerColumn[] remove = new ContainerColumn[columnMap.length];
		  for (int i = 0; i < columnMap.length; i++)
		  {
				remove[i]    = container.getColumns()[columnMap[i]];
		  }
		  toRemove = ((SloshBucketItemsArrayPanel)sb.getLeftPanel()).removeItems(remove);
	  }
	  else
	  {
		  toRemove = ((SloshBucketItemsArrayPanel)sb.getLeftPanel()).removeAllItems();
	  }
		  ((SloshBucketItemsArrayPanel)sb.getRightPanel(0)).addItems(toRemove, true);
	  }

	/**
	 * Matches by reference, not equals, and returns -1 when the item is not one of the container's
	 * columns.
	 */
	private int findColumn(ContainerColumn column)
	{
		for (int i = 0; i < container.getColumns().length; i++)
		{
			if (container.getColumns()[i] == column)
			{
				return i;
			}
		}
		return -1;
	}

	public void windowClosing(WindowEvent e)
	{
		NavTrace trace = new NavTrace(this, "windowClosing");
		super.windowClosing(e);
		setVisible(false);
		dispose();
		trace.x();

	}

	/**
	 * Sends WINDOW_CLOSING rather than disposing directly, so the windowClosing handler above
	 * runs.
	 */
	private void shutdown()
	{
		dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
	}
}
