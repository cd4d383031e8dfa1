/*
 * Right-aligns a FixedTextField whose document is an IntegerDocument, so typing is limited to int
 * values within a range; the range methods pass straight through to that document.
 */
package common;

import javax.swing.text.Document;

public class IntegerTextField extends FixedTextField
{

  public IntegerTextField()
  {
    super();
    setHorizontalAlignment(RIGHT);
  }

  public IntegerTextField(int columns)
  {
    super(columns);
    setHorizontalAlignment(RIGHT);
  }

  public IntegerTextField(int columns, int maxChar)
  {
    super(columns, maxChar);
    setHorizontalAlignment(RIGHT);
  }

  public IntegerTextField(boolean required)
  {
    super(required);
    setHorizontalAlignment(RIGHT);
  }

  public IntegerTextField(boolean required, String text, int columns)
  {
    super(required, text, columns);
    setHorizontalAlignment(RIGHT);
  }

  public IntegerTextField(boolean required, int columns)
  {
    super(required, columns);
    setHorizontalAlignment(RIGHT);
  }

  public IntegerTextField(boolean required, int columns, int maxChar)
  {
    super(required, columns, maxChar);
    setHorizontalAlignment(RIGHT);
  }

  /**
   * This is called while the text field is being built, so every constructor gets an
   * IntegerDocument. The casts below rely on no other document being set later.
   */
  protected Document createDefaultModel()
  {
    return new IntegerDocument(this);
  }

  public void setRange(int s, int e)
  {
    ((IntegerDocument)getDocument()).setRange(s,e);
  }

  public void setLowerRange(int s)
  {
    ((IntegerDocument)getDocument()).setLowerRange(s);
  }

  public int getUpperRange()
  {
    return ((IntegerDocument)getDocument()).getUpperRange();
  }

  public int getLowerRange()
  {
    return ((IntegerDocument)getDocument()).getLowerRange();
  }

  /**
   * Text set by code skips the range check but must still parse as an int. The check is switched
   * back on even when nothing was inserted.
   */
  public void setText(String value)
  {
    ((IntegerDocument)getDocument()).setRangeCheckPolicy(false);
    super.setText(value);
    ((IntegerDocument)getDocument()).setRangeCheckPolicy(true);
  }
}
