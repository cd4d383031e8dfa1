package common;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.DB2StringPoolFactory;
import com.ibm.extend.util.Date;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import navigator.NavTrace;

public class ScheduleDate extends JPanel implements ActionListener,
						    KeyListener {
  public AssistField date;
  public Calendar currentDate = DB2StringPoolFactory.getCalendar();
  public ArrowButton dateButton = new ArrowButton();
  private Container calendarContainer;
  private ScheduleCalendarManager calendarManager;
  
  /**
   * Creates a date field with a button that pops up a calendar to choose from.
   */
  public ScheduleDate(Container calendarContainer,
                      ScheduleCalendarManager calendarManager) {
    this(false, calendarContainer, calendarManager);
  }

  /**
   * Creates a date field with a button that pops up a calendar to choose from.
   */
  public ScheduleDate(boolean allOK, 
                      Container calendarContainer,
                      ScheduleCalendarManager calendarManager) {
    CommonTrace myTrace = new NavTrace(this, "ScheduleDate()");

    this.calendarContainer = calendarContainer;
    this.calendarManager = calendarManager;
    // Set this as default (calendar container) parent
    if (calendarManager != null)
      calendarManager.setPopupParent(this);

    JPanel d = new JPanel();
    JPanel da = new JPanel();

    // The field is sized two columns wider than the date pattern, for example ten columns for
    // "MM/dd/yyyy".
    date = new AssistField(allOK, getDateFormat().toPattern().length() + 2);
    date.setText(formatDateForDisplay(currentDate));
    
    this.setLayout(new BorderLayout());
    d.setLayout(new BorderLayout());
    da.setLayout(new BorderLayout());

    // The negative right inset lets the text field reach two pixels past its cell, toward the
    // arrow button.
    da.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -2));
    da.add("Center", date);
    d.add("Center", da);
    d.add("East", dateButton);
    this.add("North", d);
    dateButton.addActionListener(this);
    // F4 in the field toggles the calendar popup
    date.addKeyListener(this);

    myTrace.x();
  }

  /**
   * This constructor leaves date, the layout and the manager unset, and only the field
   * initialisers run, so methods that touch date cannot be used on such an instance.
   */
  public ScheduleDate() {}

  public void actionPerformed(ActionEvent ae) {
    CommonTrace myTrace = new NavTrace(this, "actionPerformed");
    if (ae.getSource() instanceof CalendarPopup) {
      // Pick up date selected
      CalendarPopup cp = (CalendarPopup)ae.getSource();
      Date d = cp.getDate();
      // A fresh calendar replaces currentDate, so only year, month and day come from the popup.
      currentDate = DB2StringPoolFactory.getCalendar();
      currentDate.set(Calendar.YEAR, d.getYear());
      // Calendar months are zero-based, so the popup's month value is shifted down by one.
      currentDate.set(Calendar.MONTH, d.getMonth() - 1);
      currentDate.set(Calendar.DAY_OF_MONTH, d.getDay());
      date.setText(formatDateForDisplay(currentDate));

      // Toggle popup if done w/calendar
      if (ae.getActionCommand().equals("Calendar Date Changed")) {
        // Toggle the popup calendar
        calendarManager.hideCalendar();
        calendarManager.removeActionListener(this);
      }
    }
    else if ((ae.getSource() == dateButton)) {
      togglePopup();
    }
    myTrace.x(ae.getSource().toString());
  }

  /**
   * Parses the field text into currentDate and returns it as YYYYMMDD. Any other failure is
   * rethrown as a ParseException at offset 0.
   */
  public String getDateForScheduling() throws ParseException {
    try {
      currentDate.setTime(getDateFormat().parse(date.getText()));
    }
    catch (Exception e) {
      if (e instanceof ParseException)
        throw(ParseException)e;
      else
        throw new ParseException("", 0);
    }
    return formatDateForScheduling(currentDate);
  }

  /**
   * Builds YYYYMMDD with month and day padded to two digits, for example 5 March 2024 gives
   * "20240305". The year is not padded.
   */
  public static String formatDateForScheduling(Calendar date) {
    String year = Integer.toString(date.get(Calendar.YEAR));
    String mon = Integer.toString(date.get(Calendar.MONTH) + 1);
    String day = Integer.toString(date.get(Calendar.DATE));

    if (date.get(Calendar.MONTH) + 1 < 10)
      mon = "0" + mon;

    if (date.get(Calendar.DATE) < 10)
      day = "0" + day;

    return year + mon + day;
  }

  /*
   * get the platform default (localized) time format To be localized on the
   * fly, this method must be called EVERY time time format will be needed!
   */
  public static SimpleDateFormat getTimeFormat() {
    return getTimeFormat(DB2StringPoolFactory.getLocale());
  }

  private static SimpleDateFormat getTimeFormat(Locale loc) {
    return (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.MEDIUM,
                                                        loc);
  }

  /*
   * get the platform default (localized) date format To be localized on the fly,
   * this method must be called EVERY time date format will be needed!
   */
  public static SimpleDateFormat getDateFormat() {
    return getDateFormat(DB2StringPoolFactory.getLocale());
  }

  /**
   * Normalises the locale's short date pattern to a four-digit year and two-digit month and day,
   * for example "M/d/yy" becomes "MM/dd/yyyy".
   */
  private static SimpleDateFormat getDateFormat(Locale loc) {
    SimpleDateFormat df = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT,
                                                                       loc);
    String fmt = df.toPattern();

    // Some locales' short pattern has no year, so the medium pattern is used instead.
    if (fmt.indexOf("y") == -1) // no year in the short pattern
    {
      df = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.MEDIUM,
                                                        loc);
      fmt = df.toPattern();
    }

    // "yy" is inserted before the first year letter, turning "yy" into "yyyy".
    if (fmt.indexOf("yyyy") == -1) // 4 digit years?
    {
      int yearIdx = fmt.indexOf("y");
      if (yearIdx > -1)
        fmt = fmt.substring(0, yearIdx) + "yy" + fmt.substring(yearIdx); // Add mandatory formatting
    }

    if (fmt.indexOf("MM") == -1) // zero padded?
    {
      int monthIdx = fmt.indexOf("M");
      if (monthIdx > -1)
        fmt = fmt.substring(0, monthIdx) + "M" + fmt.substring(monthIdx);
    }

    if (fmt.indexOf("dd") == -1) // zero padded?
    {
      int dayIdx = fmt.indexOf("d");
      if (dayIdx > -1)
        fmt = fmt.substring(0, dayIdx) + "d" + fmt.substring(dayIdx);
    }

    df.applyPattern(fmt);
    df.setTimeZone(TimeZone.getDefault());
    // Non-lenient parsing rejects out-of-range values such as month 13 instead of rolling them
    // into the next year.
    df.setLenient(false);
    return df;
  }

  /*
   * method to format date for display uses locale of client
   */
  public static String formatDateForDisplay(Calendar date) {
    return getDateFormat().format(date.getTime());
  }

  /*
   * method to format date for display uses locale of client
   */
  public static String formatDateForDisplay(Timestamp ts) {
    Calendar cal = DB2StringPoolFactory.getCalendar();
    cal.setTime(ts);
    return formatDateForDisplay(cal);
  }

  /**
   * method to format a YYYYMMDD date string for display; returns a
   * placeholder if the string can't be converted
   */
  public static String formatDateForDisplay(String date) {
    // Only the length of this pattern is used, so input must be exactly eight characters.
    String displayFormat = "YYYYMMDD";
    String invalidDate = "??/??/????";
    String errorDate = "??/??/????";
    String result = invalidDate;

    try {
      String year, month, day;

      // Null or wrong-length input returns the invalid placeholder. Non-numeric digits reach the
      // catch and return the error placeholder.
      if (date != null && date.length() == displayFormat.length()) {
        year = date.substring(0, 4);
        month = date.substring(4, 6);
        day = date.substring(6);

        Calendar c = DB2StringPoolFactory.getCalendar();
        c.set(Calendar.YEAR, Integer.parseInt(year));
        c.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
        result = ScheduleDate.formatDateForDisplay(c);
      }
    }
    // Couldn't parse data
    catch (Exception e) {
      result = errorDate;
    }
    return result;
  }

  /**
   * method to set the date from a YYYYMMDD string and show it using the
   * locale of client
   */
  public void setDateFromString(String date) {

    // All three fields are parsed before any is set, so malformed or null input leaves currentDate
    // unchanged and the field simply redisplays it.
    try {
      int year, month, day;

      year = Integer.parseInt(date.substring(0, 4));
      month = Integer.parseInt(date.substring(4, 6));
      day = Integer.parseInt(date.substring(6));

      currentDate.set(Calendar.YEAR, year);
      currentDate.set(Calendar.MONTH, month - 1);
      currentDate.set(Calendar.DAY_OF_MONTH, day);

    }
    catch (Throwable e) {

    }

    this.date.setText(formatDateForDisplay(currentDate));
  }

  /*
   * Method to format time for display
   */
  public static String formatTimeForDisplay(String timeString) {
    // Only the length is used, so the input must be six digits, HHMMSS.
    String displayFormat = "24MMSS";
    String invalidTime = "??:??:??AP";
    String errorTime = "??:??:??AP";
    String fTime = invalidTime;
    try {
      if (timeString != null && timeString.length() == displayFormat.length()) {
        String hour;
        String minutes;
        String seconds;

        int hr, min, sec, tSec; // total seconds

        hour = timeString.substring(0, 2);
        minutes = timeString.substring(2, 4);
        seconds = timeString.substring(4);

        hr = Integer.parseInt(hour);
        min = Integer.parseInt(minutes);
        sec = Integer.parseInt(seconds);
        // For example, "134530" gives (13*60+45)*60+30 = 49530 seconds. The largest six-digit
        // input still fits in an int after the multiplication by 1000.
        tSec = (hr * 60 + min) * 60 + sec;

        long millis = tSec * 1000; // => milliseconds
        java.util.Date tmpTime = new java.util.Date(millis);
        DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM,
                                                   DB2StringPoolFactory.getLocale());
        // With GMT the millisecond value is a pure time of day from the epoch. Totals of 24 hours
        // or more wrap, because only the time is formatted.
        df.setTimeZone(TimeZone.getTimeZone("GMT")); // fixes sense of days
                                                     // offset from 0
        fTime = df.format(tmpTime);
      }
    }
    catch (Exception e) { // bag illegals...
      fTime = errorTime;
    }
    return fTime;
  }

  /**
   * method to format time for display uses locale of client
   */
  public static String formatTimeForDisplay(Calendar time) {
    DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM,
                                               DB2StringPoolFactory.getLocale());
    df.setTimeZone(TimeZone.getDefault());
    return df.format(time.getTime());
  }

  /*
   * method for formatting time of day for display uses locale of client
   */
  public static String formatTimeForDisplay(Timestamp ts) {
    Calendar cal = DB2StringPoolFactory.getCalendar();
    cal.setTime(ts);
    return formatTimeForDisplay(cal);
  }

  /*
   * method for formatting date/time of day for display uses locale of client
   * with default display locale
   */
  public static String formatDateTimeForDisplay(Timestamp ts) {
    Calendar cal = DB2StringPoolFactory.getCalendar();
    cal.setTime(ts);
    return formatDateTimeForDisplay(cal);
  }

  /*
   * method for formatting date/time of day for display uses locale of client
   * with default display locale
   */
  static String formatDateTimeForDisplay(Calendar time) {
    DateFormat df = getDateTimeFormat();
    df.setTimeZone(TimeZone.getDefault());
    return df.format(time.getTime());
  }

  /*
   * method for formatting date/time of day for display uses locale of client
   * with default display locale
   */
  public static String formatDateTimeForDisplay(java.util.Date date) {
    // getDateTimeFormat already sets the default time zone.
    DateFormat df = getDateTimeFormat();
    return df.format(date);
  }

  /*
   * get the platform default (localized) date/time format To be localized on
   * the fly, this method must be called EVERY time time format will be needed!
   */
  public static SimpleDateFormat getDateTimeFormat() {
    return getDateTimeFormat(DB2StringPoolFactory.getLocale());
  }

  /**
   * Applies the same year, month and day normalisation as getDateFormat, but leaves the format
   * lenient.
   */
  private static SimpleDateFormat getDateTimeFormat(Locale loc) {
    SimpleDateFormat sdf = (SimpleDateFormat)DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                                            DateFormat.MEDIUM,
                                                                            loc);

    String fmt = sdf.toPattern();

    if (fmt.indexOf("y") == -1) // no year in the short pattern
    {
      sdf = (SimpleDateFormat)DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                                                             DateFormat.MEDIUM,
                                                             loc);
      fmt = sdf.toPattern();
    }

    if (fmt.indexOf("yyyy") == -1) // 4 digit years?
    {
      int yearIdx = fmt.indexOf("y");
      if (yearIdx > -1)
        fmt = fmt.substring(0, yearIdx) + "yy" + fmt.substring(yearIdx); // Add mandatory formatting
    }

    if (fmt.indexOf("MM") == -1) // zero padded?
    {
      int monthIdx = fmt.indexOf("M");
      if (monthIdx > -1)
        fmt = fmt.substring(0, monthIdx) + "M" + fmt.substring(monthIdx);
    }

    if (fmt.indexOf("dd") == -1) // zero padded?
    {
      int dayIdx = fmt.indexOf("d");
      if (dayIdx > -1)
        fmt = fmt.substring(0, dayIdx) + "d" + fmt.substring(dayIdx);
    }

    sdf.applyPattern(fmt);
    sdf.setTimeZone(TimeZone.getDefault());

    return sdf;
  }

  /**
   * Disabling the panel alone does not disable its children, so the field and button are switched
   * explicitly.
   */
  public synchronized void setEnabled(boolean enable) {
    date.setEnabled(enable);
    dateButton.setEnabled(enable);
    super.setEnabled(enable);
  }

  /**
   * Drops references to the children and the manager. Exceptions from the superclass finalizer are
   * swallowed.
   */
  public void finalize() {
    CommonTrace myTrace = new NavTrace(this, "finalize()");

    date = null;
    currentDate = null;
    dateButton = null;
    calendarContainer = null;
    calendarManager = null;

    try {
      super.finalize();
    }
    catch (Throwable t) {}
    myTrace.x();
  }

  public void requestFocus() {
    date.requestFocus();
  }

  /**
   * keyTyped
   * 
   * @param keyEvent
   *          KeyEvent
   */
  public void keyTyped(KeyEvent keyEvent) {
  }

  /**
   * keyPressed
   * 
   * @param keyEvent
   *          KeyEvent
   */
  public void keyPressed(KeyEvent keyEvent) {
    if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
      togglePopup();
    }
  }

  /**
   * keyReleased
   * 
   * @param keyEvent
   *          KeyEvent
   */
  public void keyReleased(KeyEvent keyEvent) {
  }

    /**
     * Toggles the popup calendar.  If the popup calendar is
     * showing, it will be hidden.  If it is hidden, it will 
     * be made visible at the appropriate location.
     */
  public void togglePopup() {
    if (calendarManager == null) // no popup calendar to toggle
      return;

    // Get position for popup
    Rectangle b = getBounds();
    // Starts at the panel's own height so the popup opens just below it. Parent offsets are then
    // added up to get coordinates relative to calendarContainer.
    int x = 0;
    int y = b.height;

    Component c = this;
    Point p;
    do {
      p = c.getLocation();
      p.translate(x, y);
      x = p.x;
      y = p.y;

      c = c.getParent();
    } while (c != calendarContainer);

    if (!calendarManager.isCalendarVisible()) // if popup hidden, show
    {
      try {
        // Unparseable text leaves currentDate as it was, so the popup opens on the last known
        // date.
        currentDate.setTime(getDateFormat().parse(date.getText()));
      }
      catch (Exception e) {
      }
      // The listener is attached only while this field's popup is shown, so selections reach this
      // field only during that time.
      calendarManager.addActionListener(this);
      calendarManager.showCalendarAt(x, y, currentDate);
    }
    else // hide
    {
      calendarManager.hideCalendar();
      calendarManager.removeActionListener(this);
    }
  }

  /**
   * Returns currentDate itself, so changes a caller makes to it also change this field's stored
   * date.
   */
  public Calendar getCurrentDate() throws ParseException {
    try {
      currentDate.setTime(getDateFormat().parse(date.getText()));
    }
    catch (Exception e) {
      if (e instanceof ParseException)
        throw(ParseException)e;
      else
        throw new ParseException("", 0);
    }
    return currentDate;
  }
} // End of class
