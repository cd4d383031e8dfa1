package com.ibm.db2.tools.common;

import javax.swing.JPasswordField;

/**
 * A password field that can require a value: while it is required, enabled and
 * empty it shows the AssistManager's error border.
 */
public class AssistPassword extends JPasswordField
{
  /**
   * Constructs an empty field.
   * @param required true if a value is required
   */
  public AssistPassword(boolean required)
  {
    this(required, 0);
  }

  /**
   * Constructs an empty field with the given width.
   * @param required true if a value is required
   * @param columns the width in columns
   */
  public AssistPassword(boolean required, int columns)
  {
    super(columns);
    new AssistSupport(this, "PasswordField.border", required, false); // listens to the field
  }
}
