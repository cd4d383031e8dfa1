/*
 * Paints a cell as a centered check box, colored like the table's selected or normal rows; it is
 * ticked from a JCheckBox value's own state, or when the value equals Boolean.TRUE. The same
 * instance is returned and reused for every cell.
 */
package common;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Boolean (or JCheckBox) cell as a check box.
 */
public class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer
{
  public CheckBoxCellRenderer()
  {
    setHorizontalAlignment(SwingConstants.CENTER);
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column)
  {
    if (isSelected)
    {
      setForeground(table.getSelectionForeground());
      setBackground(table.getSelectionBackground());
    }
    else
    {
      setForeground(table.getForeground());
      setBackground(table.getBackground());
    }
    if (value instanceof JCheckBox)
    {
      setSelected(((JCheckBox) value).isSelected());
    }
    else
    {
      // Any other value shows unticked, null and the text "true" included.
      setSelected(Boolean.TRUE.equals(value));
    }
    return this;
  }
}
