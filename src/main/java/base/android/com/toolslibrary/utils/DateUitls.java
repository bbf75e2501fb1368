/*
 * Parses and formats date strings with a new SimpleDateFormat built on every call, so no formatter
 * instance is shared between threads.
 */
package base.android.com.toolslibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between the server's "yyyy-MM-dd HH:mm:ss" date strings and milliseconds.
 */
public class DateUitls {
    private static final String LONG_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * Milliseconds since the epoch for "yyyy-MM-dd HH:mm:ss" (or a bare "yyyy-MM-dd") in the
     * device's time zone; 0 for null or unreadable text.
     */
    public static long dateString2Long(String text) {
        if (text == null) {
            return 0L;
        }
        String value = text.trim();
        // The pattern is chosen by length. Text longer than the 10 characters of DAY_PATTERN is
        // read with the full pattern; anything up to 10 characters uses the day pattern.
        String pattern = value.length() > DAY_PATTERN.length() ? LONG_PATTERN : DAY_PATTERN;
        try {
            // parse(String) reads from the start and does not reject text left after a
            // successfully read prefix; only a failed read gives 0.
            return new SimpleDateFormat(pattern, Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String date2LongString() {
        return new SimpleDateFormat(LONG_PATTERN, Locale.US).format(new Date());
    }
}
