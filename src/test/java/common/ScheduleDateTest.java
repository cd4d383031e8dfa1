/*
 * Drives a ScheduleDate field inside a visible frame. The arrow button and F4 open and close the
 * calendar popup of a ScheduleCalendarManager. In the popup, the month buttons move the date, and
 * a day button or the arrow keys followed by Enter choose a day. The field text is MM/dd/yyyy
 * while getDateForScheduling returns yyyyMMdd. The default locale is forced to US before each test
 * and restored after, because the date format and the first weekday of the grid follow it. Events
 * go straight to components or their listeners, not through the window system.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Label;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The schedule date entry: its arrow button or F4 pops up the CalendarPopup of a ScheduleCalendarManager. */
public class ScheduleDateTest
{
  /**
   * The default locale from before the test, put back in close().
   */
  private Locale locale;
  private JFrame frame;
  private ScheduleCalendarManager manager;
  private ScheduleDate sd;

  @Before
  public void show()
  {
    locale = Locale.getDefault();
    Locale.setDefault(Locale.US);
    frame = new JFrame();
    // A null layout, so the setBounds call below alone places the field.
    JPanel box = new JPanel(null);
    frame.setContentPane(box);
    manager = new ScheduleCalendarManager(box, 0);
    sd = new ScheduleDate(box, manager);
    box.add(sd);
    sd.setBounds(10, 10, 160, 25);
    frame.setSize(500, 400);
    frame.setVisible(true);
  }

  @After
  public void close()
  {
    frame.dispose();
    Locale.setDefault(locale);
  }

  private static void click(Button b)
  {
    // An AWT Button passes a dispatched ACTION_PERFORMED event to its action listeners as a click
    // would; the label serves as the action command.
    b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  private static Button button(Container c, String label)
  {
    // Only visible buttons match, because the popup hides day buttons outside the month; labels
    // must match exactly, spaces included, as in " >> ". Throwing fails the test with the missing
    // label.
    for (Button b : all(c, Button.class))
      if (b.isVisible() && b.getLabel().equals(label)) return b;
    throw new AssertionError("no button " + label);
  }

  /** The components of the type in c, depth first: for a CalendarPopup the 42 day Buttons follow " << " and " >> ". */
  private static <T> List<T> all(Container c, Class<T> type)
  {
    // Each match is listed before the matches nested inside it, so the order follows the component
    // tree.
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child)) found.add(type.cast(child));
      if (child instanceof Container) found.addAll(all((Container)child, type));
    }
    return found;
  }

  private static void press(Component c, int key)
  {
    // The listeners are called directly instead of dispatching the event, so the target needs no
    // focus; no modifiers and no character are set.
    KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED);
    for (KeyListener l : c.getKeyListeners()) l.keyPressed(e);
  }

  private void pressArrowButton()
  {
    // A single press at (5, 5) inside the arrow button; pressing, not a full click, toggles the
    // popup.
    sd.dateButton.dispatchEvent(new MouseEvent(sd.dateButton, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 5, 1, false));
  }

  @Test
  public void pickingADayOfThePopupFillsTheField() throws ParseException
  {
    // January 31st was picked so the next month is shorter: February 2024 has 29 days, so " >> "
    // clamps day 31 to 29, and going back keeps 29 rather than returning to 31.
    sd.setDateFromString("20240131");
    pressArrowButton();
    assertTrue(manager.isCalendarVisible());
    CalendarPopup cp = manager.calendar;
    click(button(cp, " >> "));
    assertEquals("02/29/2024", sd.date.getText());   // the month moved, the day is clamped
    click(button(cp, " << "));
    assertEquals("01/29/2024", sd.date.getText());
    assertTrue(manager.isCalendarVisible());

    click(button(cp, "15"));
    // Picking a day closes the popup.
    assertFalse(manager.isCalendarVisible());
    assertEquals("01/15/2024", sd.date.getText());
    assertEquals("20240115", sd.getDateForScheduling());
  }

  @Test
  public void theMonthGridStartsOnTheLocalesFirstWeekday()
  {
    // Items 0 and 1 are the " << " and " >> " buttons, so indexes 2 to 43 are the 42 day buttons,
    // six weeks of seven. The list is built before the popup opens and is used after the locale
    // change, so the same Button objects are expected to be relabelled each time the popup opens.
    List<Button> days = all(manager.calendar, Button.class).subList(2, 44);
    sd.setDateFromString("20240210");     // February 1st 2024 is a Thursday
    pressArrowButton();
    // With weeks from Sunday, Thursday the 1st sits in column 4 (Sunday 0 to Thursday 4), the 29th
    // sits 28 places later at 32, and the cells just before and after the month are hidden.
    assertEquals("1", days.get(4).getLabel());           // weeks from Sunday
    assertEquals("29", days.get(4 + 28).getLabel());
    assertFalse(days.get(3).isVisible());
    assertFalse(days.get(4 + 29).isVisible());
    assertEquals("Sun", all(manager.calendar, Label.class).get(1).getText());
    // This press closes the popup, so the next press opens it again and lays out the grid under
    // the German locale.
    pressArrowButton();

    Locale.setDefault(Locale.GERMANY);   // weeks from Monday
    pressArrowButton();
    // With weeks from Monday, Thursday moves to column 3.
    assertEquals("1", days.get(3).getLabel());
    assertEquals("Mon", all(manager.calendar, Label.class).get(1).getText());
  }

  @Test
  public void f4TogglesThePopupAndItsKeysPickADay() throws Exception
  {
    sd.setDateFromString("20241230");
    // F4 in the field opens the popup, and F4 on a day button closes it again.
    press(sd.date, KeyEvent.VK_F4);
    assertTrue(manager.isCalendarVisible());
    Button anyDay = button(manager.calendar, "10");
    press(anyDay, KeyEvent.VK_F4);
    assertFalse(manager.isCalendarVisible());

    press(sd.date, KeyEvent.VK_F4);
    // Two steps right from December 30th cross into the next year (31st, then January 1st 2025),
    // and Enter picks that day and closes the popup.
    new Robot().waitForIdle();              // the keys go to the day the popup focuses
    Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    press(focused, KeyEvent.VK_RIGHT);
    press(focused, KeyEvent.VK_RIGHT);      // into January 2025
    press(focused, KeyEvent.VK_ENTER);
    assertFalse(manager.isCalendarVisible());
    assertEquals("20250101", sd.getDateForScheduling());
  }

  @Test
  public void withoutACalendarManagerF4AndTheButtonLeaveTheDate() throws ParseException
  {
    // With no parent and no calendar manager, F4 and the arrow button do nothing and the date
    // stays as set.
    ScheduleDate plain = new ScheduleDate(null, null);
    plain.setDateFromString("20240131");
    press(plain.date, KeyEvent.VK_F4);
    plain.dateButton.dispatchEvent(new MouseEvent(plain.dateButton, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 5, 1, false));
    assertEquals("20240131", plain.getDateForScheduling());
  }

  @Test(expected = ParseException.class)
  public void anUnreadableFieldIsAParseError() throws ParseException
  {
    // Text with dots does not fit MM/dd/yyyy, so reading the date must throw ParseException for
    // the test to pass.
    sd.date.setText("31.02.2024");
    sd.getDateForScheduling();
  }
}
