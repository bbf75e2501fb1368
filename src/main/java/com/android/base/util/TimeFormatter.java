/*
 * Turns millisecond timestamps into short display texts: relative to the current time within the
 * last day, and a calendar date otherwise.
 */
package com.android.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display texts for publication times given in milliseconds.
 */
public class TimeFormatter {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Relative to now: "刚刚" under a minute, "N分钟前" under an hour, "N小时前" under a day,
     * otherwise (and for future times) the date as in {@link #formatDate}. 0 or less gives "".
     */
    public static String format(long time) {
        if (time <= 0) {
            return "";
        }
        long diff = System.currentTimeMillis() - time;
        if (diff < 0 || diff >= DAY) {
            return formatDate(time);
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division rounds down: 150,000 ms ago gives 2分钟前, and 7,199,999 ms ago gives
            // 1小时前 below.
            return diff / MINUTE + "分钟前";
        }
        return diff / HOUR + "小时前";
    }

    /** "yyyy-MM-dd"; 0 or less gives "". */
    public static String formatDate(long time) {
        if (time <= 0) {
            return "";
        }
        // Builds a new SimpleDateFormat on each call because instances are not thread-safe; the
        // date uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
