/*
 * Tests SpinButton's wrapping range and value-change events, repeating while an arrow is held,
 * TimeSpinButton's editing of each time field, and the action fired by a sized UpArrow. Keys are
 * handed straight to keyPressed with the text field as the source, so no focus and no shown window
 * are needed.
 */
package common;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Spin buttons. */
public class SpinButtonTest
{
  private static void key(SpinButton spin, int code, char c)
  {
    spin.keyPressed(new KeyEvent(spin.getTF(), KeyEvent.KEY_PRESSED, 0L, 0, code, c));
  }

  @Test
  public void spinButtonWrapsInItsRangeAndTellsListeners()
  {
    // Starting at 2 in the range 1..3, two steps up give 3 and then wrap to 1, and a step down
    // from 1 wraps to 3; the listener records command and value after each change, giving 3, 1, 3.
    SpinButton spin = new SpinButton(2);
    spin.setRange(1, 3);
    final List<String> events = new ArrayList<String>();
    spin.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        events.add(e.getActionCommand() + ((SpinButton) e.getSource()).getValue());
      }
    });
    key(spin, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
    key(spin, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
    assertEquals(1, spin.getValue());
    assertEquals("1", spin.getText());
    key(spin, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
    assertEquals(3, spin.getValue());
    String v = SpinButton.VALUE_CHANGED;
    assertEquals("[" + v + "3, " + v + "1, " + v + "3]", events.toString());
    spin.setValue(7);
    // After the new range the value must be its upper bound, 5, in both the value and the text.
    spin.setRange(1, 5);  // a new range clamps the value
    assertEquals(5, spin.getValue());
    assertEquals("5", spin.getText());
  }

  @Test
  public void holdingAnArrowRepeats() throws Exception
  {
    SpinButton spin = new SpinButton();
    spin.setRange(0, 1000);
    Arrow up = spin.getSpinBar().upArrow;
    // The press steps once at once; while it is held for a second the value keeps stepping past 4,
    // and after the release it stays unchanged for 300 ms.
    up.processMouseEvent(new MouseEvent(up, MouseEvent.MOUSE_PRESSED, 0L, 0, 2, 2, 1, false));
    assertEquals(1, spin.getValue());
    Thread.sleep(1000);
    up.processMouseEvent(new MouseEvent(up, MouseEvent.MOUSE_RELEASED, 0L, 0, 2, 2, 1, false));
    int held = spin.getValue();
    assertTrue("repeated: " + held, held > 4);
    Thread.sleep(300);
    assertEquals(held, spin.getValue());
  }

  @Test
  public void timeSpinButtonEditsEachField()
  {
    TimeSpinButton time = new TimeSpinButton(10, 59, 58);
    assertEquals("10:59:58", time.getText());
    time.selectSS();
    // Seconds step from 58 to 59 and wrap to 00 without carrying into the minutes.
    key(time, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
    key(time, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
    assertEquals("10:59:00", time.getText());  // seconds wrap alone
    time.selectHH();
    key(time, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
    assertEquals("09:59:00", time.getText());
    // Shifting 2 into 09 would give 92, beyond any hour, so the 2 shifts in alone and gives 02, as
    // in the sixty-minute test below.
    key(time, KeyEvent.VK_2, '2');             // typed digit shifts into the hours
    assertEquals("02:59:00", time.getText());
    // The caret at position 4 lies in the minutes of "02:59:00", and mouseReleased selects the
    // field under the caret.
    time.getTF().select(4, 4);                 // click into the minutes
    time.mouseReleased(null);
    assertTrue(time.selectedMM());
    // Minutes wrap from 59 to 00 without carrying into the hours, leaving 02:00:00.
    key(time, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
    assertEquals(time.getTimeValue(2, 0, 0), time.getValue());
  }

  @Test
  public void timeSpinButtonRefusesSixtyMinutesOrSeconds()
  {
    TimeSpinButton time = new TimeSpinButton("10:20:30");
    time.selectMM();
    key(time, KeyEvent.VK_6, '6');
    // Typing 6 then 0 into the minutes would give 60, which is out of range, so only the 0 shifts
    // in and the field reads 00; the seconds behave the same.
    key(time, KeyEvent.VK_0, '0');
    time.selectSS();
    key(time, KeyEvent.VK_6, '6');
    key(time, KeyEvent.VK_0, '0');
    assertEquals("10:00:00", time.getText());  // 60 is out of range: the 0 shifts in alone
  }

  @Test
  public void aSizedArrowFiresOnAPress()
  {
    UpArrow up = new UpArrow(16, 14, 3, 2);
    final List<String> fired = new ArrayList<String>();
    up.addActionListener(e -> fired.add(e.getActionCommand()));
    // A press on the arrow fires an action whose command is Arrow.up.
    up.dispatchEvent(new MouseEvent(up, MouseEvent.MOUSE_PRESSED, 0L, 0, 2, 2, 1, false));
    assertEquals("[" + Arrow.up + "]", fired.toString());
  }
}
