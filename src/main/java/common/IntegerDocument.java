/*
 * Accepts an insertion into an integer text field only if the resulting text parses as an int and,
 * while range checking is on, does not leave the allowed range in a way that more typing cannot
 * undo; rejected input beeps. Range checking and beeping can each be turned off for the next event
 * only, because both switch back on afterwards.
 */
package common;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class IntegerDocument extends FixedLengthDocument {

  private int start = Integer.MIN_VALUE;
  private int end = Integer.MAX_VALUE;
  private boolean beepPolicy = true;
  private boolean doRangeCheck = true;

  public IntegerDocument(FixedTextField parent)
  {
    super(parent);
  }

  public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
  {
    if (str != null && !str.equals(""))
    {
      // A lone minus sign in an empty field is let through unless the lower bound is zero or more,
      // because Integer.parseInt rejects "-" on its own.
      if (offs == 0 && str.equals("-") && parent.getText().length() == 0)
      {
        if (doRangeCheck && start >= 0)
        {
          beep();
          return;
        }
        else
        {
          doRangeCheck = true;
        }
      }
      else
      {
        try
        {
          String cur = parent.getText();
          String selText = parent.getSelectedText();
          // The candidate text puts str at offs and replaces the selected text when there is one;
          // this assumes the selection starts at offs.
          if (offs < parent.getText().length())
          {
            if (selText != null && !selText.equals(""))
            {
              cur = parent.getText().substring(0,offs) + str + parent.getText().substring(offs+selText.length());
            }
            else
            {
              cur = parent.getText().substring(0,offs) + str + parent.getText().substring(offs);
            }
          }
          else
          {
            cur += str;
          }
          // Text that is not an int, including values past the int range, throws here and beeps.
          int value = Integer.parseInt(cur);
          // refuse a value that more digits can only take further out of the
          // range, so that a value above a lower bound of 10 or more can be typed
          if (doRangeCheck && ((value > end && value >= 0) || (value < start && value < 0)))
          {
              // Example with range 10 to 50: 1 and then 15 are accepted, while 150 beeps. With
              // range -50 to -10: -6 is accepted, while -60 beeps.
              beep();
              return;
          }
          else
          {
            doRangeCheck = true;
          }
        }
        catch (NumberFormatException e)
        {
          beep();
          return;
        }
      }
      super.insertString(offs,str,a);
    }
  }

  public void setRange(int s, int e)
  {
    start = s;
    end = e;
  }

  public void setLowerRange(int s)
  {
    start = s;
    end = Integer.MAX_VALUE;
  }

  public int getUpperRange()
  {
    return end;
  }

  public int getLowerRange()
  {
    return start;
  }

  public void setRangeCheckPolicy(boolean value)
  {
    doRangeCheck = value;
  }

  public void setBeepPolicy(boolean value)
  {
    beepPolicy = value;
  }

  /**
   * With beeping off, one beep is skipped and beeping is switched back on.
   */
  public void beep()
  {
    if (beepPolicy)
    {
      Toolkit.getDefaultToolkit().beep();
    }
    else
    {
      beepPolicy = true;
    }
  }
}
