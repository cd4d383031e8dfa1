package common;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconRenderer extends ValueRequiredRenderer
{

  protected void setValue(Object value)
  {
     Icon ico = (ImageIcon) value;
     setIcon(ico);
  }
}
