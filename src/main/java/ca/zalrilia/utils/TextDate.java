package ca.zalrilia.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A light weight date class for manipulating dates.
 */
public class TextDate {
  /**
   * Zero-padded two-digit fields: the year counted from 2000, the month 01-12 and the day 01-31.
   */
  String year;
  String month;
  String day;

  public TextDate() {
    int i = 0;
    GregorianCalendar gc = new GregorianCalendar();
    StringBuffer sb = new StringBuffer();

    // Only years 2000 to 2099 give two digits here.
    i = gc.get(Calendar.YEAR) - 2000;
    if (i < 10) {
      sb.append("0");
    }
    sb.append(i);
    year = sb.toString();
    sb.setLength(0);

    // Calendar.MONTH counts January as 0, so 1 is added to get "01".
    i = gc.get(Calendar.MONTH) + 1;
    if (i < 10) {
      sb.append("0");
    }
    sb.append(i);
    month = sb.toString();
    sb.setLength(0);

    i = gc.get(Calendar.DAY_OF_MONTH);
    if (i < 10) {
      sb.append("0");
    }
    sb.append(i);
    day = sb.toString();
  }

  /**
   * Build a String representation of the current date
   */
  public String getDateText() {
    // Overwrites the stored fields with today's date each call; the result is formatted yy/mm/dd.
    int i = 0;
    GregorianCalendar gc = new GregorianCalendar();
    StringBuffer sb = new StringBuffer();

    i = gc.get(Calendar.YEAR) - 2000;
    if (i < 10) {
      sb.append("0");
    }
    sb.append(i);
    year = sb.toString();
    sb.setLength(0);

    i = gc.get(Calendar.MONTH)+1;
    if (i < 10) {
      sb.append("0");
    }
    sb.append(i);
    month = sb.toString();
    sb.setLength(0);

    i = gc.get(Calendar.DAY_OF_MONTH);
    if (i < 10) {
      sb.append("0");
    }
    sb.append(i);
    day = sb.toString();

    return year + "/" + month + "/" + day;
  }

  /**
   * Get numeric long value representing the date held in this TextDate
   */
  public long getDateValue() {
    return getDateValue(year, month, day);
  }

  /**
   * Get a numeric long value representing the date given as a two digit
   * year, a month and a day.
   */
  public static long getDateValue(String year, String month, String day) {
    // Returns milliseconds since the epoch at midnight of that day in the default time zone; the
    // month is converted to zero-based.
    int y = 2000 + Integer.parseInt(year);
    int m = Integer.parseInt(month) - 1;
    int d = Integer.parseInt(day);
    Calendar calendar = new GregorianCalendar(y,m,d);
    Date date = calendar.getTime();
    return date.getTime();
  }

  /**
   * Get a numeric long value representing the date passed in the form yy/mm/dd
   * or yyyy/mm/dd.
   * NOTE: Careful, this currently has NO FAIL SAFE and will most likely crash
   * the program in the event of a badly formatted time entry!!!!
   */
  public long makeTime(String str) {
    int y = 0;
    int m = 0;
    int d = 0;
    String sy = null;
    String sm = null;
    String sd = null;

    // A slash at index 4 means a four-digit year; otherwise the year is two digits with "20"
    // prefixed. Fields are read at fixed positions, so month and day must be zero-padded.
    if (str.indexOf("/") == 4) {
      sy = str.substring(0, 4);
      sm = str.substring(5, 7);
      sd = str.substring(8, 10);
    } else {
      sy = "20" + str.substring(0, 2);
      sm = str.substring(3, 5);
      sd = str.substring(6, 8);
    }

    // A field that fails to parse prints its name, and its NumberFormatException is thrown on.
    try {
      y = Integer.parseInt(sy);
    } catch (Exception e) {
      System.out.println("year");
      throw e;
    }

    try {
      m = Integer.parseInt(sm);
    } catch (Exception e) {
      System.out.println("month");
      throw e;
    }

    try {
      d = Integer.parseInt(sd);
    } catch (Exception e) {
      System.out.println("day");
      throw e;
    }
    // Calendar months are zero based
    Calendar calendar = new GregorianCalendar(y,m - 1,d);
    Date date = calendar.getTime();
    return date.getTime();
  }
}
