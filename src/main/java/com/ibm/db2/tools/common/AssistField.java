package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.event.AssistListener;
import com.ibm.db2.tools.common.support.AssistComponent;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A text field that can require a value: while it is required, enabled and
 * empty it shows the AssistManager's error border and is not valid.
 */
public class AssistField extends JTextField implements AssistComponent
{
  private AssistSupport assist;

  /**
   * Constructs an empty field.
   * @param required true if a value is required
   */
  public AssistField(boolean required)
  {
    super();
    init(required, false);
  }

  /**
   * Constructs an empty field with the given width.
   * @param required true if a value is required
   * @param columns the width in columns
   */
  public AssistField(boolean required, int columns)
  {
    super(columns);
    init(required, false);
  }

  /**
   * Constructs a field with initial text and width.
   * @param required true if a value is required
   * @param text the initial text
   * @param columns the width in columns
   */
  public AssistField(boolean required, String text, int columns)
  {
    super(text, columns);
    init(required, false);
  }

  /**
   * Constructs a field with initial text and width.
   * @param required true if a value is required
   * @param nested true if the field is nested in a control that draws the
   *        outer border (a field with a button, a table cell)
   * @param text the initial text, may be null
   * @param columns the width in columns
   */
  public AssistField(boolean required, boolean nested, String text, int columns)
  {
    super(text, columns);
    init(required, nested);
  }

  private void init(boolean required, boolean nested)
  {
    assist = new AssistSupport(this, "TextField.border", required, nested);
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
