package com.ibm.db2.tools.common;

import java.awt.Component;

import javax.swing.JList;

/**
 * A slosh bucket list side that shows each item as the text getName gives
 * for it.
 */
public abstract class SloshBucketAbstractArrayText extends SloshBucketDefaultArrayList
{
  public SloshBucketAbstractArrayText(String uniqueIdentifier)
  {
    super(uniqueIdentifier, true);
    list.setCellRenderer(new SloshBucketListDefaultCellRenderer()
    {
      public Component getListCellRendererComponent(JList l, Object value, int index,
                                                    boolean isSelected, boolean cellHasFocus)
      {
        super.getListCellRendererComponent(l, value, index, isSelected, cellHasFocus);
        setText(SloshBucketAbstractArrayText.this.getName(value));
        return this;
      }
    });
  }

  /**
   * The text shown for an item.
   */
  protected abstract String getName(Object item);
}
