package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.event.AssistEvent;
import com.ibm.db2.tools.common.event.AssistListener;
import com.ibm.db2.tools.common.support.AssistManager;
import java.awt.Toolkit;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * The verification shared by the Assist controls: a required, enabled
 * control without a value is invalid; it then shows the AssistManager's
 * error border and its AssistListeners are told when this changes.
 */
class AssistSupport implements DocumentListener
{
  private final JComponent owner;
  private final String borderKey;
  boolean required;
  boolean nested;
  private boolean valid = true;
  private final EventListenerList listeners = new EventListenerList();
  private AssistEvent assistEvent;

  /**
   * @param owner the Assist control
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
  }

  /**
   * Moves the document listener from the old to the new document.
   */
  void documentChanged(Document oldDocument, Document newDocument)
  {
    if (oldDocument != null)
      oldDocument.removeDocumentListener(this);
    if (newDocument != null)
      newDocument.addDocumentListener(this);
    verify(false);
  }

  boolean isValueValid()
  {
    return valid;
  }

  /**
   * Checks the value and shows the result.
   * @param alert true to beep (by policy) when the value becomes invalid
   */
  void verify(boolean alert)
  {
    boolean wasValid = valid;
    valid = !(owner.isEnabled() && required && isEmpty());
    boolean showError = !valid && AssistManager.getErrorBordersPolicy();
    if (alert && wasValid && showError && AssistManager.getBeepPolicy())
      Toolkit.getDefaultToolkit().beep();
    if (nested)
      owner.setBorder(AssistManager.getBorder(showError ? "Assist.nested.error.border"
                                                        : "Assist.nested.border"));
    else
      owner.setBorder(AssistManager.getBorder(borderKey, !showError));
    owner.repaint();
    if (wasValid != valid)
    {
      Object[] l = listeners.getListenerList();
      for (int i = l.length - 2; i >= 0; i -= 2)
        ((AssistListener) l[i + 1]).validityChanged(assistEvent);
    }
  }

  /**
   * @return true if the control has no value: no text, no selected item
   *         (or the combo's "select" item), no selected list entry
   */
  private boolean isEmpty()
  {
    if (owner instanceof JTextComponent)
      return ((JTextComponent) owner).getDocument().getLength() == 0;
    if (owner instanceof JComboBox)
    {
      JComboBox combo = (JComboBox) owner;
      Object item = combo.isEditable() ? combo.getEditor().getItem()
                                       : combo.getSelectedItem();
      return item == null || item.toString().length() == 0 ||
        item.equals(((AssistCombo) owner).getSelectItem());
    }
    return ((JList) owner).isSelectionEmpty();
  }

  void addAssistListener(AssistListener listener)
  {
    listeners.add(AssistListener.class, listener);
    if (assistEvent == null)
      assistEvent = new AssistEvent(owner);
    verify(false);
    listener.validityChanged(assistEvent);
  }

  void removeAssistListener(AssistListener listener)
  {
    listeners.remove(AssistListener.class, listener);
  }

  public void insertUpdate(DocumentEvent e)
  {
    verify(true);
  }

  public void removeUpdate(DocumentEvent e)
  {
    verify(true);
  }

  public void changedUpdate(DocumentEvent e)
  {
  }
}
