package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.event.AssistListener;
import com.ibm.db2.tools.common.support.AssistComponent;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list that can require a value: while it is required, enabled and has
 * no selected entry it shows the AssistManager's error border and is not
 * valid.
 */
public class AssistList extends JList implements AssistComponent
{
  private AssistSupport assist;

  /**
   * Constructs an empty list.
   * @param required true if a selection is required
   * @param nested true if the list is nested in a control that draws the
   *        outer border
   */
  public AssistList(boolean required, boolean nested)
  {
    super();
    assist = new AssistSupport(this, "List.border", required, nested);
    addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        if (!e.getValueIsAdjusting())
          assist.verify(true);
      }
    });
    assist.verify(false);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if (assist != null)
      assist.verify(false);
  }

  public void setRequired(boolean required)
  {
    assist.required = required;
    assist.verify(false);
  }

  public boolean getRequired()
  {
    return assist.required;
  }

  public boolean isValueValid()
  {
    return assist.isValueValid();
  }

  public void verify()
  {
    assist.verify(false);
  }

  public void addAssistListener(AssistListener listener)
  {
    assist.addAssistListener(listener);
  }

  public void removeAssistListener(AssistListener listener)
  {
    assist.removeAssistListener(listener);
  }
}
