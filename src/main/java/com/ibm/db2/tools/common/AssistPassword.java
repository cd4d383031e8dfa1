package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.event.AssistListener;
import com.ibm.db2.tools.common.support.AssistComponent;
import javax.swing.JPasswordField;
import javax.swing.text.Document;

/**
 * A password field that can require a value: while it is required, enabled and
 * empty it shows the AssistManager's error border and is not valid.
 */
public class AssistPassword extends JPasswordField implements AssistComponent
{
  private AssistSupport assist;

  /**
   * Constructs an empty field.
   * @param required true if a value is required
   */
  public AssistPassword(boolean required)
  {
    super();
    init(required);
  }

  /**
   * Constructs an empty field with the given width.
   * @param required true if a value is required
   * @param columns the width in columns
   */
  public AssistPassword(boolean required, int columns)
  {
    super(columns);
    init(required);
  }

  private void init(boolean required)
  {
    assist = new AssistSupport(this, "PasswordField.border", required, false);
    assist.documentChanged(null, getDocument());
  }

  public void setDocument(Document document)
  {
    Document old = getDocument();
    super.setDocument(document);
    if (assist != null)
      assist.documentChanged(old, document);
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
