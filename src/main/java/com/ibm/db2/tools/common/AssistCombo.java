package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.event.AssistListener;
import com.ibm.db2.tools.common.support.AssistComponent;
import java.awt.Component;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ListDataEvent;
import javax.swing.text.JTextComponent;

/**
 * A combo box that can require a value: while it is required, enabled and
 * shows no item (nothing, an empty item or its "select" item) it shows the
 * AssistManager's error border and is not valid.
 */
public class AssistCombo extends JComboBox implements AssistComponent
{
  private AssistSupport assist;
  private Object selectItem;

  /**
   * Constructs an empty combo box.
   * @param required true if a value is required
   */
  public AssistCombo(boolean required)
  {
    super();
    init(required);
  }

  /**
   * Constructs a combo box on a model.
   * @param required true if a value is required
   * @param model the items
   */
  public AssistCombo(boolean required, ComboBoxModel model)
  {
    super(model);
    init(required);
  }

  /**
   * Constructs a combo box with the given items.
   * @param required true if a value is required
   * @param items the items
   */
  public AssistCombo(boolean required, Object[] items)
  {
    super(items);
    init(required);
  }

  private void init(boolean required)
  {
    assist = new AssistSupport(this, "ComboBox.border", required, false);
    Component editorComponent = getEditor().getEditorComponent();
    if (editorComponent instanceof JTextComponent)
      ((JTextComponent) editorComponent).getDocument().addDocumentListener(assist);
    assist.verify(false);
  }

  /**
   * @return the item that stands for "nothing selected" (null by default)
   */
  public Object getSelectItem()
  {
    return selectItem;
  }

  /**
   * Sets the item that stands for "nothing selected": while it is the
   * selected item a required combo box has no value.
   * @param item the item
   */
  public void setSelectItem(Object item)
  {
    selectItem = item;
    assist.verify(false);
  }

  public void contentsChanged(ListDataEvent e)
  {
    super.contentsChanged(e);
    if (assist != null)
      assist.verify(false);
  }

  public void intervalAdded(ListDataEvent e)
  {
    super.intervalAdded(e);
    if (assist != null)
      assist.verify(false);
  }

  public void intervalRemoved(ListDataEvent e)
  {
    super.intervalRemoved(e);
    if (assist != null)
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
