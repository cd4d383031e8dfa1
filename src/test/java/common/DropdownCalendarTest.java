/*
 * Tests DropdownCalendar in a 400 by 400 frame, with the default locale set to US for each test
 * and restored after. Its button drops a CalendarSheet into the frame's layered pane, and a day
 * button sets the field and closes the sheet. Month arrows keep the day or take the month's last
 * day, and arrow, page and Enter keys move and commit the date. The field text follows YYYY_MM_DD,
 * e.g. 2024-03-10.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The date field whose "..." button drops down a CalendarSheet. */
public class DropdownCalendarTest
{
  private Locale locale;
  private JFrame frame;
  private DropdownCalendar dc;

  @Before
  public void show()
  {
    // Saves the default locale for restoring; US fixes Sunday as the first day of the week, which
    // the grid test counts on.
    locale = Locale.getDefault();
    Locale.setDefault(Locale.US);
    frame = new JFrame();
    frame.getContentPane().setLayout(new FlowLayout());
    dc = new DropdownCalendar(DateFormat.LONG, DropdownCalendar.YYYY_MM_DD);
    frame.getContentPane().add(dc);
    frame.setSize(400, 400);
    frame.setVisible(true);
  }

  @After
  public void close()
  {
    frame.dispose();
    Locale.setDefault(locale);
  }

  private static java.util.Date day(int year, int month, int day)
  {
    // Takes a 1-based month and passes it as Calendar's 0-based one, so day(2024, 3, 10) is March
    // 10.
    return new GregorianCalendar(year, month - 1, day).getTime();
  }

  private static void flush()
  {
    // An empty invokeAndWait waits until queued EDT work, such as laying out the sheet, has run;
    // any failure becomes an AssertionError.
    try { javax.swing.SwingUtilities.invokeAndWait(() -> { }); } catch (Exception e) { throw new AssertionError(e); }
  }

  private CalendarSheet sheet()
  {
    // The sheet is searched among the layered pane's children, not the content pane.
    for (Component c : frame.getLayeredPane().getComponents())
      if (c instanceof CalendarSheet) return (CalendarSheet)c;
    return null;
  }

  private static BasicArrowButton arrow(Container c, int direction)
  {
    for (Component child : c.getComponents())
    {
      if (child instanceof BasicArrowButton && ((BasicArrowButton)child).getDirection() == direction)
        return (BasicArrowButton)child;
      // A subtree holding the arrow is searched twice, once to test and once to return.
      if (child instanceof Container && arrow((Container)child, direction) != null)
        return arrow((Container)child, direction);
    }
    return null;
  }

  private void press(Component c, int key)
  {
    // Listeners are called directly, not through the event queue, so the date changes before press
    // returns.
    KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED);
    for (KeyListener l : c.getKeyListeners()) l.keyPressed(e);
  }

  @Test
  public void choosingADayOfTheDroppedSheetSetsTheField()
  {
    dc.setDate(day(2024, 3, 10));
    assertEquals("2024-03-10", dc.getText());

    dc.getButton().doClick();
    CalendarSheet sheet = sheet();
    assertTrue(sheet.isShowing());
    // Lets the sheet lay out its day buttons, so the width check below sees real sizes.
    flush();
    AbstractButton day21 = DialogDriver.button(sheet, "21");
    assertTrue(day21.isShowing() && day21.getWidth() > 0);
    day21.doClick();

    assertEquals("2024-03-21", dc.getText());
    assertEquals(day(2024, 3, 21), dc.getDate());
    assertFalse(sheet.isShowing());
  }

  @Test
  public void theFirstDayOfTheMonthStandsUnderItsWeekday()
  {
    dc.setDate(day(2024, 3, 10));      // March 1st 2024 is a Friday; US weeks start on Sunday
    dc.getButton().doClick();
    AbstractButton first = DialogDriver.button(sheet(), "1");
    Container grid = first.getParent();
    int index = java.util.Arrays.asList(grid.getComponents()).indexOf(first);
    // Index 12 is 7 weekday names plus 5 blank cells for Sunday through Thursday, then the 1 on
    // Friday.
    assertEquals(7 + 5, index);        // below the row of 7 weekday names
  }

  @Test
  public void monthArrowsKeepTheDayOrTakeTheLastDayOfTheMonth()
  {
    dc.setDate(day(2024, 1, 31));
    dc.getButton().doClick();
    BasicArrowButton next = arrow(sheet(), SwingConstants.EAST);
    next.doClick();
    // From January 31, February 2024 has only 29 days, so the day drops to 29 and stays 29 in
    // March and back in January.
    assertEquals("2024-02-29", dc.getText());   // leap year
    next.doClick();
    assertEquals("2024-03-29", dc.getText());
    arrow(sheet(), SwingConstants.WEST).doClick();
    arrow(sheet(), SwingConstants.WEST).doClick();
    assertEquals("2024-01-29", dc.getText());
    // The arrows change the field but leave the sheet open.
    assertTrue(sheet().isVisible());
  }

  @Test
  public void keysOnTheButtonMoveTheDateAndEnterCommitsIt()
  {
    dc.setDate(day(2023, 12, 31));
    // Right adds a day (Dec 31, 2023 → Jan 1, 2024), Up subtracts seven (→ Dec 25, 2023), Page
    // Down adds a month (→ Jan 25, 2024).
    press(dc.getButton(), KeyEvent.VK_RIGHT);
    assertEquals("2024-01-01", dc.getText());
    press(dc.getButton(), KeyEvent.VK_UP);
    assertEquals("2023-12-25", dc.getText());
    press(dc.getButton(), KeyEvent.VK_PAGE_DOWN);
    assertEquals("2024-01-25", dc.getText());

    dc.getButton().doClick();
    CalendarSheet sheet = sheet();
    assertTrue(sheet.isVisible());
    // Down adds seven days to Jan 25, giving Feb 1; Enter then commits it to the field and closes
    // the sheet.
    press(sheet, KeyEvent.VK_DOWN);
    press(sheet, KeyEvent.VK_ENTER);
    assertEquals("2024-02-01", dc.getText());
    assertEquals(day(2024, 2, 1), dc.getDate());
    assertFalse(sheet.isShowing());
  }
}
