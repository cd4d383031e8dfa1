package common;

import com.ibm.db2.tools.common.AssistArea;

import javax.swing.text.Document;

public class UndoTextArea extends AssistArea
{
  /**
   * Constructs a new, empty AssistArea.
   */
  public UndoTextArea()
  {
    super(false);
    init();
  }

  /**
   * Constructs a new, empty AssistArea, with the specified number of rows, columns.
   * @param rows Number of rows.
   * @param columns Number of columns.
   */
  public UndoTextArea(int rows, int columns)
  {
    super(false, rows, columns);
    init();
  }

  /**
   * Constructs a new AssistArea, initialized with the specified text.
   * @param text Initial text.
   */
  public UndoTextArea(String text)
  {
    super(false, text);
    init();
  }

  /**
   * Constructs a new AssistArea, initialized with the specified text, with the specified number of rows, columns.
   * @param text Initial text.
   * @param rows Number of rows.
   * @param columns Number of columns.
   */
  public UndoTextArea(String text, int rows, int columns)
  {
    super(false, text, rows, columns);
    init();
  }

  /**
   * Constructs a new, empty AssistArea.
   * @param editable Whether or not the user is allowed to edit the contents of this text component.
   */
  public UndoTextArea(boolean editable)
  {
    super(editable);
    init();
  }

  /**
   * Constructs a new, empty AssistArea, with the specified number of rows, columns.
   * @param editable Whether or not the user is allowed to edit the contents of this text component.
   * @param rows Number of rows.
   * @param columns Number of columns.
   */
  public UndoTextArea(boolean editable, int rows, int columns)
  {
    super(editable, rows, columns);
    init();
  }

  /**
   * Constructs a new AssistArea, initialized with the specified text.
   * @param editable Whether or not the user is allowed to edit the contents of this text component.
   * @param text Initial text.
   */
  public UndoTextArea(boolean editable, String text)
  {
    super(editable, text);
    init();
  }

  /**
   * Constructs a new AssistArea, initialized with the specified text, with the specified number of rows, columns.
   * @param editable Whether or not the user is allowed to edit the contents of this text component.
   * @param text Initial text.
   * @param rows Number of rows.
   * @param columns Number of columns.
   */
  public UndoTextArea(boolean editable, String text, int rows, int columns)
  {
    super(editable, text, rows, columns);
    init();
  }

  private void init()
  {
    setLineWrap(true);
    setWrapStyleWord(true);
  }

  protected Document createDefaultModel()
  {
     return new UndoDocument(this);
  }

   public void undo()
   {
      ((UndoDocument)getDocument()).undo();
   }

   public void clearBuffers()
   {
      ((UndoDocument)getDocument()).clearBuffers();
   }

   public void resetBuffers()
   {
      ((UndoDocument)getDocument()).resetBuffers();
   }

}
