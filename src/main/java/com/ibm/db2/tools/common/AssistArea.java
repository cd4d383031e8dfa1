package com.ibm.db2.tools.common;

import javax.swing.JTextArea;

/**
 * A text area that can require a value: while it is required, enabled and
 * empty it shows the AssistManager's error border.
 */
public class AssistArea extends JTextArea
{
  /**
   * Constructs an empty area.
   * @param required true if a value is required
   */
  public AssistArea(boolean required)
  {
    this(required, null, 0, 0);
  }

  /**
   * Constructs an area with initial text.
   * @param required true if a value is required
   * @param text the initial text
   */
  public AssistArea(boolean required, String text)
  {
    this(required, text, 0, 0);
  }

  /**
   * Constructs an empty area of the given size.
   * @param required true if a value is required
   * @param rows the number of rows
   * @param columns the number of columns
   */
  public AssistArea(boolean required, int rows, int columns)
  {
    this(required, null, rows, columns);
  }

  /**
   * Constructs an area with initial text, of the given size.
   * @param required true if a value is required
   * @param text the initial text, may be null
   * @param rows the number of rows
   * @param columns the number of columns
   */
  public AssistArea(boolean required, String text, int rows, int columns)
  {
    super(text, rows, columns);
    new AssistSupport(this, "TextArea.border", required, false); // listens to the area
  }
}
