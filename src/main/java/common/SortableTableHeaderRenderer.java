/*
 * Table header renderer that puts the column text on the left and a sort marker on the right,
 * picked from the container's sort state for that column. One panel is reused for every header
 * cell: each call copies the header's colors and font, switches a card layout between a blank
 * panel, an up arrow and a down arrow, and returns itself.
 */
package common;

import com.ibm.db2.tools.common.AppearanceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class SortableTableHeaderRenderer extends JPanel implements TableCellRenderer
{
  /**
   * Its card names must match the strings used in setState.
   */
  CardLayout cardLayout = new CardLayout();
  JLabel label = new JLabel("");
  JPanel directionPanel = new JPanel();
  UpArrow upArrow = new UpArrow();
  DownArrow downArrow = new DownArrow();
  BasicContainer container;

  public SortableTableHeaderRenderer(BasicContainer container)
  {
    this.container = container;
    setLayout(new BorderLayout());
    add(label, BorderLayout.WEST);
    add(directionPanel, BorderLayout.EAST);
    upArrow.setDrawRect(false);
    downArrow.setDrawRect(false);
    directionPanel.setLayout(cardLayout);
    // Added first, so the blank card is the one shown before any state is set.
    directionPanel.add(new JPanel(), "unsorted");
    directionPanel.add(upArrow, "ascending");
    directionPanel.add(downArrow, "descending");
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column)
  {
    if (table != null)
    {
      JTableHeader header = table.getTableHeader();
      if (header != null)
      {
        setForeground(header.getForeground());
        setBackground(header.getBackground());
        setFont(header.getFont());
        // Gives the arrows the panel's background so they blend into the header.
        upArrow.setBackground(getBackground());
        downArrow.setBackground(getBackground());
      }
    }

    setState(container.getSortState(column));
    // A null header value shows as empty text.
    label.setText(value == null ? "" : value.toString());
    AppearanceManager.setFont(label);
    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    return this;
  }

  // 0 = not sorted, 1 = ascending, 2 = descending
  private void setState(int state)
  {
    // Any state other than 0, 1 or 2 matches no case and leaves the card shown by the previous
    // call.
    switch (state)
    {
      case 0:
        cardLayout.show(directionPanel, "unsorted");
        break;
      case 1:
        cardLayout.show(directionPanel, "ascending");
        break;
      case 2:
        cardLayout.show(directionPanel, "descending");
        break;
    }

  }
}
