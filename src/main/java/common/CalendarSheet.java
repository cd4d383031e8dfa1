package common;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.DB2StringPoolFactory;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * A month sheet to choose a date from: the chosen date between a previous-month
 * and a next-month arrow, the weekday names (starting on the locale's first
 * day of the week) and the days of the month.
 * <p>
 * Clicking a day, or Enter, commits the date: action command "Date committed".
 * The month arrows, Page Up/Page Down and the arrow keys (a day, a week) move
 * the date: action command "Date changed".
 */
public class CalendarSheet extends JComponent implements KeyListener
{
  private GregorianCalendar date;
  private int style;
  private ActionListener actionListener;
  private JLabel title = new JLabel("", SwingConstants.CENTER);
  /**
   * 42 cells are 6 weeks of 7, enough for any month; a 31-day month after 6 skipped cells needs
   * 37.
   */
  private JToggleButton[] days = new JToggleButton[42];

  /**
   * Creates the sheet showing today.
   * @param style the java.text.DateFormat style (FULL, LONG, MEDIUM, SHORT) of the date shown on top
   */
  public CalendarSheet(int style)
  {
    CommonTrace trace = new NavTrace(this, "CalendarSheet()");
    this.style = style;
    date = new GregorianCalendar(DB2StringPoolFactory.getLocale());
    // Time fields are zeroed so getDate is always at midnight.
    date.set(Calendar.HOUR_OF_DAY, 0);
    date.set(Calendar.MINUTE, 0);
    date.set(Calendar.SECOND, 0);
    date.set(Calendar.MILLISECOND, 0);

    BasicArrowButton previous = new BasicArrowButton(SwingConstants.WEST);
    BasicArrowButton next = new BasicArrowButton(SwingConstants.EAST);
    previous.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        moveDate(Calendar.MONTH, -1);
      }
    });
    next.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        moveDate(Calendar.MONTH, 1);
      }
    });
    JPanel titleLine = new JPanel(new BorderLayout());
    titleLine.add(previous, BorderLayout.WEST);
    titleLine.add(title, BorderLayout.CENTER);
    titleLine.add(next, BorderLayout.EAST);

    // 7 rows: one of weekday names, then 6 of days.
    JPanel grid = new JPanel(new GridLayout(7, 7));
    ButtonGroup dayGroup = new ButtonGroup();
    int firstDayOfWeek = date.getFirstDayOfWeek();
    for (int i = 0; i < 7; i++)
      grid.add(new JLabel(NavStringPool.get(369 + (firstDayOfWeek - 1 + i) % 7), SwingConstants.CENTER));
    for (int i = 0; i < days.length; i++)
    {
      days[i] = new JToggleButton();
      // Day buttons take no focus, so the sheet keeps it and its key listener gets the keys.
      days[i].setFocusable(false);
      days[i].setMargin(new Insets(1, 1, 1, 1));
      days[i].addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Only buttons with a day number are visible, so the parse always sees a number.
          date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(((AbstractButton)e.getSource()).getText()));
          showMonth();
          fireAction("Date committed");
        }
      });
      dayGroup.add(days[i]);
      grid.add(days[i]);
    }
    previous.setFocusable(false);
    next.setFocusable(false);

    JPanel sheet = new JPanel(new BorderLayout());
    sheet.add(titleLine, BorderLayout.NORTH);
    sheet.add(grid, BorderLayout.CENTER);
    setLayout(new BorderLayout());
    add(sheet, BorderLayout.CENTER);

    // The sheet must be focusable to receive the arrow and page keys.
    setFocusable(true);
    addKeyListener(this);
    showMonth();
    trace.x();
  }

  public void addActionListener(ActionListener listener)
  {
    actionListener = AWTEventMulticaster.add(actionListener, listener);
  }

  /**
   * The chosen date (at midnight).
   */
  public GregorianCalendar getDate()
  {
    // Returns the live calendar, not a copy; changing it does not redraw the sheet.
    return date;
  }

  /**
   * Chooses the day of the given date and shows its month.
   */
  public void setDate(GregorianCalendar newDate)
  {
    // clear() then a Y/M/D set drops newDate's time, so the date stays at midnight.
    date.clear();
    date.set(newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), newDate.get(Calendar.DAY_OF_MONTH));
    showMonth();
  }

  public void keyPressed(KeyEvent e)
  {
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_LEFT:      moveDate(Calendar.DAY_OF_MONTH, -1); break;
      case KeyEvent.VK_RIGHT:     moveDate(Calendar.DAY_OF_MONTH, 1);  break;
      case KeyEvent.VK_UP:        moveDate(Calendar.DAY_OF_MONTH, -7); break;
      case KeyEvent.VK_DOWN:      moveDate(Calendar.DAY_OF_MONTH, 7);  break;
      case KeyEvent.VK_PAGE_UP:   moveDate(Calendar.MONTH, -1); break;
      case KeyEvent.VK_PAGE_DOWN: moveDate(Calendar.MONTH, 1);  break;
      case KeyEvent.VK_ENTER:     fireAction("Date committed"); break;
      default: return;
    }
    // Only the handled keys are consumed; others pass on.
    e.consume();
  }

  public void keyReleased(KeyEvent e)
  {
  }

  public void keyTyped(KeyEvent e)
  {
  }

  /**
   * Moves the date (a month move keeps the day, or takes the month's last day)
   * and tells the listeners.
   */
  private void moveDate(int field, int amount)
  {
    // Calendar.add carries into the month and year: Jan 31 plus a month gives Feb 28 or 29, and a
    // day back from the 1st gives the previous month's last day.
    date.add(field, amount);
    showMonth();
    fireAction("Date changed");
  }

  /**
   * Puts the days of the date's month on the buttons, the first one under its
   * weekday, and selects the date's day.
   */
  private void showMonth()
  {
    DateFormat format = DateFormat.getDateInstance(style, DB2StringPoolFactory.getLocale());
    title.setText(format.format(date.getTime()));

    Calendar first = (Calendar)date.clone();
    first.set(Calendar.DAY_OF_MONTH, 1);
    // Blank cells before day 1: a month starting on Wednesday (4) with Sunday first (1) gives (4 -
    // 1 + 7) % 7 = 3; a Sunday start with Monday first gives 6.
    int skip = (first.get(Calendar.DAY_OF_WEEK) - date.getFirstDayOfWeek() + 7) % 7;
    int length = date.getActualMaximum(Calendar.DAY_OF_MONTH);
    for (int i = 0; i < days.length; i++)
    {
      int day = i - skip + 1;
      boolean inMonth = day >= 1 && day <= length;
      days[i].setText(inMonth ? String.valueOf(day) : "");
      // Cells outside the month are hidden, not only blanked, so they cannot be clicked.
      days[i].setVisible(inMonth);
      // Selecting one button in the group deselects the others.
      if (day == date.get(Calendar.DAY_OF_MONTH))
        days[i].setSelected(true);
    }
  }

  private void fireAction(String command)
  {
    if (actionListener != null)
      actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
  }
}
