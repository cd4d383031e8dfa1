package com.ibm.db2.tools.common;

import javax.swing.JList;

/**
 * A list that can require a value: while it is required, enabled and has
 * no selected entry it shows the AssistManager's error border.
 */
public class AssistList extends JList
{
  /**
   * Constructs an empty list.
   * @param required true if a selection is required
   * @param nested true if the list is nested in a control that draws the
   *        outer border
   */
  public AssistList(boolean required, boolean nested)
  {
    super();
    new AssistSupport(this, "List.border", required, nested); // listens to the list
  }
}
