package com.ibm.db2.tools.common.support;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

/**
 * Shows cell expanders for the registered TTipComponents: while the mouse
 * rests over a cell whose value is cut off, the component's cell expander
 * is shown over the cell with the full value.
 */
public class TTipManager extends MouseAdapter
{
  private static final TTipManager sharedInstance = new TTipManager();

  private Popup popup;
  private Point popupLocation;

  /**
   * @return the one TTipManager
   */
  public static TTipManager sharedInstance()
  {
    return sharedInstance;
  }

  /**
   * Registers a TTipComponent: its cell expanders are shown when the mouse
   * moves over cut-off cells.
   * @param component the component
   */
  public void registerComponent(JComponent component)
  {
    component.addMouseListener(this);
    component.addMouseMotionListener(this);
  }

  public void mouseMoved(MouseEvent e)
  {
    Component c = e.getComponent();
    TTipComponent tip = (TTipComponent) c;
    Point p = tip.getCellExpanderLocation(e);
    if (p == null)
    {
      hide();
      return;
    }
    SwingUtilities.convertPointToScreen(p, c);
    if (popup != null && p.equals(popupLocation))
      return;
    hide();
    JComponent expander = tip.createCellExpander(e);
    expander.removeMouseListener(this);
    expander.addMouseListener(this);
    popupLocation = p;
    popup = PopupFactory.getSharedInstance().getPopup(c, expander, p.x, p.y);
    popup.show();
  }

  public void mouseExited(MouseEvent e)
  {
    // the expander laid over the cell makes the mouse leave the component
    if (e.getComponent().contains(e.getPoint()))
      return;
    hide();
  }

  public void mousePressed(MouseEvent e)
  {
    hide();
  }

  private void hide()
  {
    if (popup != null)
      popup.hide();
    popup = null;
    popupLocation = null;
  }
}
