package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.event.AssistListener;
import com.ibm.db2.tools.common.support.AssistComponent;
import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * A text area that can require a value: while it is required, enabled and
 * empty it shows the AssistManager's error border and is not valid.
 */
public class AssistArea extends JTextArea implements AssistComponent
{
  private AssistSupport assist;

  /**
   * Constructs an empty area.
   * @param required true if a value is required
   */
  public AssistArea(boolean required)
  {
    super();
    init(required);
  }

  /**
   * Constructs an area with initial text.
   * @param required true if a value is required
   * @param text the initial text
   */
  public AssistArea(boolean required, String text)
  {
    super(text);
    init(required);
  }

  /**
   * Constructs an empty area of the given size.
   * @param required true if a value is required
   * @param rows the number of rows
   * @param columns the number of columns
   */
  public AssistArea(boolean required, int rows, int columns)
  {
    super(rows, columns);
    init(required);
  }

  /**
   * Constructs an area with initial text, of the given size.
   * @param required true if a value is required
   * @param text the initial text
   * @param rows the number of rows
   * @param columns the number of columns
   */
  public AssistArea(boolean required, String text, int rows, int columns)
  {
    super(text, rows, columns);
    init(required);
  }

  private void init(boolean required)
  {
    assist = new AssistSupport(this, "TextArea.border", required, false);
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
