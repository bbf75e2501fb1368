/*
 * Thin wrappers over android.util.Log at info and debug level that put in a default tag and never
 * pass on a null message.
 */
package com.android.base.util;

import android.util.Log;

/**
 * App logging to logcat. An empty tag is replaced by "AppLog"; a null message is logged as "null".
 */
public class AppLog {
    private static final String DEFAULT_TAG = "AppLog";

    /** Info level. */
    public static void log(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    /** Info level under the default tag. */
    public static void log(String msg) {
        // The null tag makes tag() choose DEFAULT_TAG.
        log(null, msg);
    }

    /** Debug level. */
    public static void debug(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    private static String tag(String tag) {
        return tag == null || tag.length() == 0 ? DEFAULT_TAG : tag;
    }
}
