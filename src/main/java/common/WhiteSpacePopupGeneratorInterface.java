/*
 * Supplies a popup menu built for a given mouse event.
 */
package common;

import com.ibm.db2.tools.common.CommonPopupMenu;

import java.awt.event.MouseEvent;

public interface WhiteSpacePopupGeneratorInterface {
  public CommonPopupMenu getPopup(MouseEvent e);
}
