/*
 * Checks the length-capped, integer, decimal and password fields by typing into them one character
 * at a time, as well as the integer and hex key listeners fed with bare KEY_TYPED events. It also
 * checks the red error line that a required, empty and enabled field shows. The decimal test
 * switches the default locale to Germany and restores it in a finally block, so the other tests
 * keep the locale they started with.
 */
package common;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Locale;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;
import org.junit.Test;

/** Validating text fields and key filters. */
public class ValidatingTextFieldTest
{
  /** Types the text one character at a time, as the user would. */
  static void type(JTextComponent field, String text)
  {
    for (char c : text.toCharArray())
    {
      // Moving the caret to the end before each character makes each one a separate insert, so a
      // refused character is dropped on its own and the next character is still tried.
      field.setCaretPosition(field.getDocument().getLength());
      field.replaceSelection(String.valueOf(c));
    }
  }

  /** True if the component's border shows the AssistManager's (red) error line. */
  static boolean showsError(JComponent c)
  {
    Border b = c.getBorder();
    // Walks down nested CompoundBorders, taking the inside border when it is a LineBorder and
    // otherwise the outside one, until the border is no longer compound.
    while (b instanceof CompoundBorder)
    {
      if (((CompoundBorder) b).getInsideBorder() instanceof LineBorder)
        b = ((CompoundBorder) b).getInsideBorder();
      else
        b = ((CompoundBorder) b).getOutsideBorder();
    }
    return b instanceof LineBorder &&
      Color.red.equals(((LineBorder) b).getLineColor());
  }

  @Test
  public void fixedFieldsCapTheLength()
  {
    FixedTextField field = new FixedTextField(5);
    type(field, "abcdefg");
    assertEquals("abcde", field.getText());
    FixedTextPwdField pwd = new FixedTextPwdField(3);
    type(pwd, "secret");
    assertEquals("sec", new String(pwd.getPassword()));
    FixedTextField named = new FixedTextField("SYSIBM", 10);  // shows its initial text
    assertEquals("SYSIBM", named.getText());
  }

  @Test
  public void integerFieldAcceptsOnlyIntegersInRange()
  {
    IntegerTextField field = new IntegerTextField(5);
    field.setRange(1, 100);
    // Traced: "1" is kept, "x" refused, "5" gives 15, "0" would give 150 and is refused because it
    // is above 100, and "-" is refused, so "15" is left.
    type(field, "1x50-");
    assertEquals("15", field.getText());
    field.setRange(-10, 10);
    field.setText("");
    type(field, "-7");
    assertEquals("-7", field.getText());
    field.setCaretPosition(0);
    // The insert would give "--7", which is not an integer.
    field.replaceSelection("-");  // a second minus makes no integer
    assertEquals("-7", field.getText());
    field.setRange(1, 100);
    field.setText("");     // range checking stays on after the program clears it
    // With the range starting at 1, the minus is refused and only the 5 is kept.
    type(field, "-5");
    assertEquals("5", field.getText());
    IntegerTextField port = new IntegerTextField(5);
    port.setRange(10, 100);
    type(port, "50");      // the lone 5 is below 10, but on its way to 50
    assertEquals("50", port.getText());
  }

  @Test
  public void decimalFieldTakesLocaleDecimalsInRangeAndSteps()
  {
    Locale old = Locale.getDefault();
    // The German locale uses a comma as the decimal separator, as the typed and expected texts
    // here do.
    Locale.setDefault(Locale.GERMANY);
    try
    {
      DecimalTextField field = new DecimalTextField();
      field.setRange(0, 10);
      // "1", "1,", "1,2" and "1,25" are accepted; the final "5" would make a third decimal.
      type(field, "1,255");  // third decimal refused
      assertEquals("1,25", field.getText());
      assertEquals(1.25, field.getValue(), 1e-9);
      type(field, "0");      // 1,250: too many decimals
      field.getKeymap().getAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0))
        .actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, ""));
      // The Up key action is expected to add 0.1 to 1.25, giving 1.35.
      assertEquals("1,35", field.getText());
      field.setText("9,95");
      field.getKeymap().getAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0))
        .actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, ""));
      assertEquals("10", field.getText()); // capped at the range end
      field.setText("");
      type(field, "12");     // 12 > 10
      // "1" is kept, but the "2" that follows is refused.
      assertEquals("1", field.getText());
      field.setValue(1.234);  // rounded to the two decimal places
      assertEquals("1,23", field.getText());
    }
    finally
    {
      Locale.setDefault(old);
    }
  }

  @Test
  public void keyListenersFilterKeys()
  {
    JTextField source = new JTextField();
    // Digits and the backspace pass, while letters and the minus sign are consumed; the hex
    // listener keeps 0, a and F and consumes g.
    assertEquals("59\b", accepted(new IntegerKeyListener(), source, "5a9-\b"));
    assertEquals("0aF\b", accepted(new HexKeyListener(), source, "0agF\b"));
  }

  private static String accepted(KeyListener l, JTextField source, String keys)
  {
    StringBuilder sb = new StringBuilder();
    for (char c : keys.toCharArray())
    {
      // Each character goes to keyTyped as a KEY_TYPED event with no key code; the listener
      // refuses a character by consuming its event.
      KeyEvent e = new KeyEvent(source, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c);
      l.keyTyped(e);
      if (!e.isConsumed())
        sb.append(c);
    }
    return sb.toString();
  }

  @Test
  public void requiredEmptyFieldShowsItUntilFilledOrDisabled()
  {
    // The true flag makes the field required, so it shows the error line while it is still empty.
    FixedTextField field = new FixedTextField(true, 10);
    assertTrue(showsError(field));
    type(field, "db2");
    assertFalse(showsError(field));
    field.setText("");
    assertTrue(showsError(field));
    field.setEnabled(false);
    // A disabled field hides the error, and enabling it again brings the error back.
    assertFalse(showsError(field));
    field.setEnabled(true);
    assertTrue(showsError(field));
    field.setRequired(false);
    // A field that is no longer required shows no error, even when it is empty.
    assertFalse(showsError(field));
    assertTrue(showsError(new FixedTextPwdField(true)));
  }
}
