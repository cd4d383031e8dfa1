package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.support.AssistManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

/**
 * The verification shared by the Assist controls: a required, enabled
 * control without a value shows the AssistManager's error border.
 */
class AssistSupport implements DocumentListener, ItemListener,
  ListSelectionListener, PropertyChangeListener
{
  private final JComponent owner;
  private final String borderKey;
  private final boolean nested;
  private boolean required;

  /**
   * Watches the control's value and enabled state and sets its border.
   * @param owner the Assist control: a text component, combo box or list
   * @param borderKey the UIManager key of the control's normal border
   * @param required true if a value is required
   * @param nested true if the control is nested in one that has the outer border
   */
  AssistSupport(JComponent owner, String borderKey, boolean required, boolean nested)
  {
    this.owner = owner;
    this.borderKey = borderKey;
    this.required = required;
    this.nested = nested;
    owner.addPropertyChangeListener("enabled", this);
    if (owner instanceof JTextComponent)
      ((JTextComponent) owner).getDocument().addDocumentListener(this);
    else if (owner instanceof JComboBox)
      ((JComboBox) owner).addItemListener(this);
    else
      ((JList) owner).addListSelectionListener(this);
    verify();
  }

  void setRequired(boolean required)
  {
    this.required = required;
    verify();
  }

  /**
   * Sets the error border while the control is required, enabled and has
   * no value, else the normal one.
   */
  void verify()
  {
    boolean error = required && owner.isEnabled() && isEmpty() &&
      AssistManager.getErrorBordersPolicy();
    if (nested)
      owner.setBorder(AssistManager.getBorder(error ? "Assist.nested.error.border"
                                                    : "Assist.nested.border"));
    else
      owner.setBorder(AssistManager.getBorder(borderKey, !error));
  }

  /**
   * @return true if the control has no value: no text, no selected item
   *         (or the combo's "select" item), no selected list entry
   */
  private boolean isEmpty()
  {
    if (owner instanceof JTextComponent)
      return ((JTextComponent) owner).getDocument().getLength() == 0;
    if (owner instanceof AssistCombo)
    {
      Object item = ((AssistCombo) owner).getSelectedItem();
      return item == null || item.toString().length() == 0 ||
        item.equals(((AssistCombo) owner).getSelectItem());
    }
    return ((JList) owner).isSelectionEmpty();
  }

  public void insertUpdate(DocumentEvent e)
  {
    verify();
  }

  public void removeUpdate(DocumentEvent e)
  {
    verify();
  }

  public void changedUpdate(DocumentEvent e)
  {
  }

  public void itemStateChanged(ItemEvent e)
  {
    verify();
  }

  public void valueChanged(ListSelectionEvent e)
  {
    verify();
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    verify();
  }
}
