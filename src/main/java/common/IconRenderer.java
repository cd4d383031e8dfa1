/*
 * Shows a cell's value as an icon, so the value must be an ImageIcon.
 */
package common;

import javax.swing.ImageIcon;

public class IconRenderer extends ValueRequiredRenderer
{

  protected void setValue(Object value)
  {
     setIcon((ImageIcon) value);
  }
}
