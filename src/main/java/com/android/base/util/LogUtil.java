/*
 * Writes one debug-level logcat line, using "LogUtil" for a null or empty tag and "null" for a
 * null message.
 */
package com.android.base.util;

import android.util.Log;

/**
 * Debug logging used by the video screens; an empty tag is replaced by "LogUtil".
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag == null || tag.length() == 0 ? "LogUtil" : tag, String.valueOf(msg));
    }
}
