package com.ibm.db2.tools.common;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box that can require a value: while it is required, enabled and
 * shows no item (nothing, an empty item or its "select" item) it shows the
 * AssistManager's error border.
 */
public class AssistCombo extends JComboBox
{
  private final AssistSupport assist;
  private Object selectItem;

  /**
   * Constructs an empty combo box.
   * @param required true if a value is required
   */
  public AssistCombo(boolean required)
  {
    this(required, new DefaultComboBoxModel());
  }

  /**
   * Constructs a combo box on a model.
   * @param required true if a value is required
   * @param model the items
   */
  public AssistCombo(boolean required, ComboBoxModel model)
  {
    super(model);
    assist = new AssistSupport(this, "ComboBox.border", required, false);
  }

  /**
   * Constructs a combo box with the given items.
   * @param required true if a value is required
   * @param items the items
   */
  public AssistCombo(boolean required, Object[] items)
  {
    this(required, new DefaultComboBoxModel(items));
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
    assist.verify();
  }

  /**
   * Sets whether a value is required.
   * @param required true if an item must be selected
   */
  public void setRequired(boolean required)
  {
    assist.setRequired(required);
  }
}
