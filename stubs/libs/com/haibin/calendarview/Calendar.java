// Stand-in for the calendar view library (com.haibin.calendarview), compile level only: one day as the
// calendar views hand it to the draw hooks.
package com.haibin.calendarview;

/**
 * With no setters, every getter here returns 0, false or null, while the library fills in each
 * day.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private boolean currentDay;
    private boolean currentMonth;
    private String solarTerm;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public String getSolarTerm() {
        return solarTerm;
    }
}
