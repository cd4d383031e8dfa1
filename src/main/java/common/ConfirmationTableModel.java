package common;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import navigator.NavObject;

/**
 * The table model of a ConfirmationDialog: one row for each candidate object,
 * showing its full (qualified) name or its own name.
 *
 * @see common.ConfirmationDialog
 */
public class ConfirmationTableModel extends AbstractTableModel
{
    private Vector objects;
    private boolean fullNames;
    private String columnTitle;

    /**
     * @param objects the candidate objects, one a row
     * @param fullNames true to show the full name of each object, false its own name
     * @param columnTitle the title of the name column
     */
    public ConfirmationTableModel(Vector objects, boolean fullNames, String columnTitle)
    {
        this.objects = objects;
        this.fullNames = fullNames;
        this.columnTitle = columnTitle;
    }

    /**
     * Returns the candidate object shown in the given row.
     */
    public Object getObjectAt(int row)
    {
        return objects.elementAt(row);
    }

    public int getRowCount()
    {
        return objects.size();
    }

    public int getColumnCount()
    {
        return 1;
    }

    public String getColumnName(int col)
    {
        return columnTitle;
    }

    public Object getValueAt(int row, int col)
    {
        Object obj = getObjectAt(row);

        if (fullNames && obj instanceof ObjectDataInterface)
        {
            return ((ObjectDataInterface) obj).getFullName();
        }
        if (obj instanceof NavObject)
        {
            return ((NavObject) obj).getName();
        }
        return String.valueOf(obj);
    }
}
