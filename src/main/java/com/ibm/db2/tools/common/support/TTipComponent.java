package com.ibm.db2.tools.common.support;

import java.awt.Point;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

/**
 * A component registered with the TTipManager that shows the full text of
 * a cell that is too narrow for its value in a cell expander (a tool tip
 * laid over the cell).
 */
public interface TTipComponent
{
  /**
   * @param me a mouse event on the component
   * @return where (in component coordinates) the cell expander for the
   *         cell under the mouse goes, or null if the cell needs none
   */
  public Point getCellExpanderLocation(MouseEvent me);

  /**
   * @param me a mouse event on the component
   * @return the cell expander showing the value of the cell under the mouse
   */
  public JComponent createCellExpander(MouseEvent me);
}
