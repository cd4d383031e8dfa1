// Stand-in for com.ibm.extend.util.Date of IBM's "extend" class library, which cannot be had.
// Only the members that common.CalendarPopup and common.ScheduleDate use. Months are 1-based
// (January = 1), as in the original.
package com.ibm.extend.util;

/**
 * A calendar date (year, month 1-12, day of month) of the Gregorian calendar.
 */
public class Date
{
  private int year;
  private int month;
  private int day;

  /**
   * @param year  the year, e.g. 2024
   * @param month the month, 1 (January) to 12 (December)
   * @param day   the day of the month, 1 to daysInMonth()
   */
  public Date(int year, int month, int day)
  {
    if (month < 1 || month > 12)
      throw new IllegalArgumentException("month " + month);
    this.year = year;
    this.month = month;
    setDay(day);
  }

  public int getYear()
  {
    return year;
  }

  /** The month, 1 (January) to 12 (December). */
  public int getMonth()
  {
    return month;
  }

  public int getDay()
  {
    return day;
  }

  public void setDay(int day)
  {
    if (day < 1 || day > daysInMonth())
      throw new IllegalArgumentException("day " + day + " of " + year + "-" + month);
    this.day = day;
  }

  /** The number of days of this date's month (February: 29 in leap years). */
  public int daysInMonth()
  {
    switch (month)
    {
      case 2:
        return isLeapYear(year) ? 29 : 28;
      case 4: case 6: case 9: case 11:
        return 30;
      default:
        return 31;
    }
  }

  /** The day of the week of this date: 0 = Sunday, 1 = Monday, ... 6 = Saturday. */
  public int dayOfTheWeek()
  {
    // Zeller's congruence, January and February counted as months 13 and 14 of the year before
    int m = month;
    int y = year;
    if (m < 3)
    {
      m += 12;
      y--;
    }
    int k = Math.floorMod(y, 100);
    int j = Math.floorDiv(y, 100);
    int h = Math.floorMod(day + (13 * (m + 1)) / 5 + k + k / 4 + Math.floorDiv(j, 4) + 5 * j, 7);
    // h: 0 = Saturday, 1 = Sunday, ...
    return (h + 6) % 7;
  }

  /** Moves to the next month (December goes to January of the next year); the day is kept if that month has it, else it becomes the month's last day. */
  public void nextMonth()
  {
    if (month == 12)
    {
      month = 1;
      year++;
    }
    else
      month++;
    day = Math.min(day, daysInMonth());
  }

  /** Moves to the previous month (January goes to December of the year before); the day is kept if that month has it, else it becomes the month's last day. */
  public void previousMonth()
  {
    if (month == 1)
    {
      month = 12;
      year--;
    }
    else
      month--;
    day = Math.min(day, daysInMonth());
  }

  private static boolean isLeapYear(int year)
  {
    return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
  }
}
