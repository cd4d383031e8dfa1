/*
 * A Swing combo box built on AssistCombo that caps the length of string items and keeps a
 * JComboBoxModel's mandatory flag and default selection in step with the box. Each constructor
 * stores its settings and then calls initialize, which captures the editor's Document when the
 * editor is a JTextField. The document listener methods do nothing if no Document was captured.
 * Several list overrides add tracing and guard against empty lists.
 */
package common;

import com.ibm.db2.tools.common.AssistCombo;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

//
// This is a combo box that handles its listener objects
// without interfering with the normal action of the
// basic component.
//
// If you are going to use an editable combo box, make sure
// it is editable at the time the constructor is called. That
// is the only time the default editor is created.
//
public class      ComboBox
	extends       AssistCombo
{

    public static final int MAX_USER_NAME_LENGTH = 10;

    private int iMaxColumns = -1;
    /**
     * A value of -1 means no limit; addItem checks string lengths against iMaxChars.
     */
    private int iMaxChars = -1;
    private Document doc;
    /**
     * Only the model constructor sets this, so with the other constructors setSelectItem and
     * setRequired skip the model sync.
     */
    private ComboBoxModel model;

	public ComboBox()
	{
		// Defaults are not required, eight visible rows and no column or character limit.
		this( false , 8, -1, -1);
	}

	public    ComboBox(int iMaxVisibleItems, int maxColumns, int maxChars)
	{
		this(false, iMaxVisibleItems, maxColumns, maxChars);
	}

	public    ComboBox(boolean setRequired)
	{
		this( setRequired, 8, -1, -1);
	}

	public    ComboBox(boolean setRequired, int iMaxVisibleItems, int iMaxColumns, int iMaxChars)
	{
		super(setRequired);
		CommonTrace trc = CommonTrace.create(this,"ComboBox(Container, int, int, int)");
		this.setMaximumRowCount(iMaxVisibleItems);
		this.iMaxChars   = iMaxChars;
		this.iMaxColumns = iMaxColumns;
		initialize();
		CommonTrace.exit(trc);
	}

	public    ComboBox(boolean setRequired, ComboBoxModel model)
	{
		super(setRequired, model);
		CommonTrace trc = CommonTrace.create(this,"ComboBox(boolean,model)");
		this.model = model;

		// Only a JComboBoxModel is told about the mandatory state, and the superclass's select
		// item becomes its default mandatory selection.
		if(setRequired && model instanceof JComboBoxModel)
		{
			((JComboBoxModel) model).setDefaultManditorySelectionField(getSelectItem());
			((JComboBoxModel) model).setManditory(true);
		}

		this.setMaximumRowCount(8);
		initialize();
		CommonTrace.exit(trc);
	}

	public    ComboBox(boolean setRequired, Object[] items)
	{
		super(setRequired, items);
		CommonTrace trc = CommonTrace.create(this, "ComboBox(boolean,Object[])");

		this.setMaximumRowCount(8);
		initialize();
		CommonTrace.exit(trc);
	}


	protected void initialize()
	{
		Component comboEditor = this.getEditor().getEditorComponent();
		// If the editor component is not a JTextField, doc stays null and document listeners are
		// silently not registered.
		if (comboEditor!=null && comboEditor instanceof JTextField)
			doc = ((JTextField) comboEditor).getDocument();
	}

	public void setSelectItem(Object item)
	{
		// Keeps the model's default mandatory selection matching the item the superclass records.
		if(model instanceof JComboBoxModel)
			((JComboBoxModel)model).setDefaultManditorySelectionField(item);

		super.setSelectItem(item);
	}

	public void setRequired (boolean doManditory)
	{
		if(model instanceof JComboBoxModel)
			((JComboBoxModel)model).setManditory(doManditory);

		super.setRequired(doManditory);
	}

	///////////////////////////////////////////////////////
	// JComboBox methods override							 //
	///////////////////////////////////////////////////////

    public void setListItems(String [] items) {
		CommonTrace trc = CommonTrace.create(this,"setListItems(String [])");
		// Existing contents are replaced, and addItem drops strings longer than iMaxChars, so the
		// list can end up shorter than items.
		removeAllItems();

        for (int iTemp = 0; iTemp < items.length; iTemp ++)
        {
            addItem(items[iTemp]);
        }
		CommonTrace.exit(trc);
    }

    public String [] getListItems() {
		CommonTrace trc = CommonTrace.create(this,"getListItems()");
        int iItemCount = this.getItemCount();
        String [] sItemList = new String[iItemCount];

        for ( int iTemp = 0; iTemp < iItemCount; iTemp ++)
        {
            // Assumes every item is a String; any other item type throws ClassCastException.
            sItemList[iTemp] = (String) this.getItemAt(iTemp);
        }
		CommonTrace.exit(trc);
		return sItemList;
    }

    public void changeText(int item, String text)
    {
        // check if it's legal (item is between 0 and rowCount)
        if( (item < 0) || (item >= this.getItemCount()))
        {
            // An out-of-range index appends instead, e.g. item 5 in a three-item list adds text at
            // the end, subject to addItem's length check.
            addItem(text);
        }
        else
        {
            removeItemAt(item);
            insertItemAt(text,item);
        }
    }
    public void setText(String text)
    {
        editor.setItem(text);
    }
    public String getText()
    {
        return((String)editor.getItem());
    }
     public void addDocumentListener(DocumentListener listener)
    {
        if (doc!=null)
            doc.addDocumentListener(listener);
    }
    public void removeDocumentListener(DocumentListener listener)
    {
        if (doc!=null)
            doc.removeDocumentListener(listener);
    }

	public void addItem(Object anObject)
	{
		CommonTrace trc = CommonTrace.create(this,"addItem(Object)");
        if (anObject instanceof String)
        {
			String temp = (String)anObject;
            // With iMaxChars 5, "abcdef" is rejected without error while "abcde" is added;
            // non-string items are never checked.
            if ((temp.length() > iMaxChars) &&
                (iMaxChars!=-1))
            {
				CommonTrace.exit(trc,"Item added has too many characters");
                return;
            }
        }

		super.addItem(anObject);
		CommonTrace.exit(trc);
    }

	public void setSelectedIndex(int anIndex)
	{
		CommonTrace trc = CommonTrace.create(this,new StringBuffer("setSelectedIndex(").append(anIndex).append(")").toString());

        // With one item any index selects item 0, e.g. setSelectedIndex(-1) still selects it; with
        // no items the call is ignored.
        if (getItemCount() > 1)
        {
            super.setSelectedIndex(anIndex);
        }
		else if (getItemCount() == 1)
		{
			super.setSelectedIndex(0);
		}

		CommonTrace.exit(trc);
    }
    public void removeAllItems()
    {
		CommonTrace trc = CommonTrace.create(this,"removeAllItems");

        // On an empty list the superclass call is skipped.
        if (getItemCount() > 0)
        {
            super.removeAllItems();
        }
		CommonTrace.exit(trc);

    }

	///////////////////////////////////////////////////////
	// end of JComboBox methods override     		     //
	///////////////////////////////////////////////////////

	@Override
	public void finalize()
	{
		// Drops the Document reference before superclass finalization, and any Throwable from that
		// is ignored.
		doc = null;
		try
		{
			super.finalize();
		}
		catch (Throwable t)
		{
			// ignore
		}
	}

}
