/*
 * Renders slosh bucket list cells by letting the default renderer set up the label, then replacing
 * the icon and text depending on the item's type. Icons are replaced only once loadIcons has
 * filled both sort icon fields; until then every item keeps what the superclass set. The checks
 * run in a fixed order, so for a value matching several types the last match wins.
 */
package common;

import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.SloshBucketListDefaultCellRenderer;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

public class SloshBucketListCellRenderer extends SloshBucketListDefaultCellRenderer
{
  protected ImageIcon ascIcon;
  protected ImageIcon descIcon;

  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus)
  {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    // If either icon is null no icon is replaced at all, including for items that carry their own
    // icon.
    if ((ascIcon != null) && (descIcon != null))
    {
      if (value instanceof SloshBucketItemWithIcon)
        setIcon(((SloshBucketItemWithIcon)value).toIcon());

      // Runs after the own-icon check, so a value of both types shows the sort arrow; a true order
      // picks the ascending icon.
      if (value instanceof OrderSloshBucketItem)
        setIcon(((OrderSloshBucketItem)value).getOrder() ? ascIcon : descIcon);
      else if (value instanceof OrderSloshBucketItemInt)
        setIcon(((OrderSloshBucketItemInt)value).getOrder() ? ascIcon : descIcon);

      // Checked last among icons, so a column's ascending flag overrides any icon chosen above.
      if (value instanceof ContainerColumn)
      {
        setIcon(((ContainerColumn)value).getIsAscending() ? ascIcon : descIcon);
      }
    }

    // Text is set whether or not icons are loaded.
    if(value instanceof ContainerColumn)
      setText(((ContainerColumn)value).getColumnName());

    // Comes after the column name, so a value of both types shows its full name.
    if (value instanceof ObjectDataInterface)
      setText(((ObjectDataInterface)value).getFullName());

    // Returns the one renderer instance, reused for every cell.
    return this;
  }

  /**
   * Must be called before sort icons appear; calling again reloads both fields.
   */
  public void loadIcons()
  {
    // ascending / descending sort icons
    ascIcon = CommonImageRepository.getCommonIcon(111);
    descIcon = CommonImageRepository.getCommonIcon(112);
  }
}
