package com.ibm.db2.tools.common;

import javax.swing.JTextField;

/**
 * A text field that can require a value: while it is required, enabled and
 * empty it shows the AssistManager's error border.
 */
public class AssistField extends JTextField
{
  private final AssistSupport assist;

  /**
   * Constructs an empty field.
   * @param required true if a value is required
   */
  public AssistField(boolean required)
  {
    this(required, false, null, 0);
  }

  /**
   * Constructs an empty field with the given width.
   * @param required true if a value is required
   * @param columns the width in columns
   */
  public AssistField(boolean required, int columns)
  {
    this(required, false, null, columns);
  }

  /**
   * Constructs a field with initial text and width.
   * @param required true if a value is required
   * @param text the initial text
   * @param columns the width in columns
   */
  public AssistField(boolean required, String text, int columns)
  {
    this(required, false, text, columns);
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
    assist = new AssistSupport(this, "TextField.border", required, nested);
  }

  /**
   * Sets whether a value is required.
   * @param required true if the field must not be left empty
   */
  public void setRequired(boolean required)
  {
    assist.setRequired(required);
  }
}
