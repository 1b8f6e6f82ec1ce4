/*
 * Every String-taking method goes through parse, which tries epoch milliseconds first and then
 * each entry of PATTERNS in order, so callers need not know which form the server sent. Each call
 * builds its own SimpleDateFormat, since that class must not be shared across threads. All
 * formatting uses the device time zone with Locale.CHINA. The relative-time methods work from the
 * current clock and the calendar-day count from daysBeforeToday.
 */
package com.velrodex.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Server times come as epoch milliseconds (numbers or digit strings); dates the app
 * sends itself are "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "yyyy-MM" strings. Both are accepted
 * where a String is passed; text that is neither gives "" (or 0).
 */
public class DateUtils {
    /**
     * 86,400,000 ms; daysBeforeToday divides by it.
     */
    public static final long MILLISECOND_DAY = 24 * 60 * 60 * 1000L;

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM",
            "yyyy/MM/dd", "yyyy.MM.dd", "yyyy.MM"};

    /**
     * The time as a Date, or null when the text is empty or cannot be read.
     */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) return null;
        time = time.trim();
        // Any all-digit text is read as milliseconds, so "12345678" means 12,345,678 ms after the
        // epoch, not a calendar date. Too many digits for a long give null.
        if (time.matches("\\d+")) {
            try {
                return new Date(Long.parseLong(time));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict reading rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            // The whole text must be read, so "yyyy-MM-dd" does not take a "yyyy-MM-dd HH:mm" text.
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(time, position);
            if (date != null && position.getIndex() == time.length()) return date;
        }
        return null;
    }

    public static String formatDate(String time, String pattern) {
        Date date = parse(time);
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatTimeStamp(String time, String pattern) {
        return formatDate(time, pattern);
    }

    /**
     * Compares the date (read with the pattern) with today read the same way: 1 when it is later,
     * 0 when equal, -1 when earlier (also when it cannot be read).
     */
    public static int compareToDateByFormat(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date day = format.parse(date);
            // Today is written and read back through the same pattern, so only that pattern's
            // fields count. With "yyyy-MM" today becomes the first of this month, and any day of
            // this month compares as equal.
            Date today = format.parse(format.format(new Date()));
            return Integer.signum(day.compareTo(today));
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * True when the "yyyy-MM" text is after the current month.
     */
    public static boolean compareToYearMonth(String yearMonth) {
        return compareToDateByFormat(yearMonth, "yyyy-MM") > 0;
    }

    /**
     * 5 gives "05", 12 gives "12".
     */
    public static String formatDateAddZero(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    public static long getCurrentDateTime() {
        return System.currentTimeMillis();
    }

    public static String getNewCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Whole years from the given time to now (an age, or years of service); 0 when unreadable.
     */
    public static int getYear(String time) {
        Date date = parse(time);
        if (date == null) return 0;
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - then.get(Calendar.YEAR);
        // One year less when this year's day-of-year has not yet reached the day-of-year of the
        // given time.
        if (now.get(Calendar.DAY_OF_YEAR) < then.get(Calendar.DAY_OF_YEAR)) years--;
        // A time in the future would give a negative count and is returned as 0.
        return Math.max(years, 0);
    }

    /**
     * Epoch milliseconds of the text read with the pattern; 0 when it cannot be read.
     */
    public static long timeTotimstamp(String time, String pattern) {
        try {
            // Unlike parse, this is lenient and may stop before the end of the text, so trailing
            // characters after the pattern are ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * How long ago: "刚刚", "x分钟前", "x小时前", "昨天", "x天前" within a month, else "yyyy-MM-dd".
     */
    public static String getLatelyFormatDate(String time) {
        Date date = parse(time);
        if (date == null) return "";
        long diff = System.currentTimeMillis() - date.getTime();
        // A future time has a negative diff and also lands here.
        if (diff < 60 * 1000L) return "刚刚";
        if (diff < 60 * 60 * 1000L) return diff / (60 * 1000L) + "分钟前";
        int days = daysBeforeToday(date);
        // Hours are used only on the same calendar day. At 01:00, a time from 22:00 the evening
        // before is three hours back but reads as yesterday.
        if (days == 0) return diff / (60 * 60 * 1000L) + "小时前";
        if (days == 1) return "昨天";
        if (days < 30) return days + "天前";
        return formatDate(date.getTime(), "yyyy-MM-dd");
    }

    /**
     * "今天 HH:mm", "昨天 HH:mm", else "yyyy-MM-dd HH:mm".
     */
    public static String getLatelyFormatDate1(String time) {
        Date date = parse(time);
        if (date == null) return "";
        int days = daysBeforeToday(date);
        String hm = formatDate(date.getTime(), "HH:mm");
        if (days == 0) return "今天 " + hm;
        if (days == 1) return "昨天 " + hm;
        // Future dates, which give negative days, and anything before yesterday get the full date.
        return formatDate(date.getTime(), "yyyy-MM-dd HH:mm");
    }

    /**
     * Calendar days between the date and today (0 = today, 1 = yesterday).
     */
    private static int daysBeforeToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Rounded rather than truncated because a day with a daylight-saving change lasts 23 or 25
        // hours, e.g. 23 h / 24 h = 0.96 rounds to 1. A future date gives a negative count.
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) MILLISECOND_DAY);
    }
}
