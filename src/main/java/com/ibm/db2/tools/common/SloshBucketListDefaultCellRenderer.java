/*
 * One JLabel paints every cell of the list. Each call resets its icon, text, font, enabled state
 * and colours from the list and the selection flag, so nothing from the previous cell carries
 * over.
 */
package com.ibm.db2.tools.common;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

/**
 * Shows an item of a slosh bucket list as its text, in the list's colours.
 */
public class SloshBucketListDefaultCellRenderer extends JLabel implements ListCellRenderer
{
  public SloshBucketListDefaultCellRenderer()
  {
    // Without opacity the label would not paint its background, and the selection colour would not
    // show.
    setOpaque(true);
    setBorder(new EmptyBorder(1, 2, 1, 2));
  }

  public Component getListCellRendererComponent(JList list, Object value, int index,
                                                boolean isSelected, boolean cellHasFocus)
  {
    setIcon(null);
    setText((value == null) ? "" : value.toString());
    setFont(list.getFont());
    setEnabled(list.isEnabled());
    setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
    setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
    return this;
  }
}
