// Stand-in for com.ibm.extend.util.Date of IBM's "extend" class library, which cannot be had.
// Only the members that common.CalendarPopup and common.ScheduleDate use. Months are 1-based
// (January = 1), as in IBM's class.
package com.ibm.extend.util;

import java.time.LocalDate;
import java.time.YearMonth;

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
    this.year = year;
    this.month = month;
    this.day = day;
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
    this.day = day;
  }

  /** The number of days of this date's month (February: 29 in leap years). */
  public int daysInMonth()
  {
    return YearMonth.of(year, month).lengthOfMonth();
  }

  /** The day of the week of this date: 0 = Sunday, 1 = Monday, ... 6 = Saturday. */
  public int dayOfTheWeek()
  {
    return LocalDate.of(year, month, day).getDayOfWeek().getValue() % 7;
  }

  /** Moves to the next month (December goes to January of the next year), keeping the day number. */
  public void nextMonth()
  {
    YearMonth next = YearMonth.of(year, month).plusMonths(1);
    year = next.getYear();
    month = next.getMonthValue();
  }

  /** Moves to the previous month (January goes to December of the year before), keeping the day number. */
  public void previousMonth()
  {
    YearMonth previous = YearMonth.of(year, month).minusMonths(1);
    year = previous.getYear();
    month = previous.getMonthValue();
  }
}
