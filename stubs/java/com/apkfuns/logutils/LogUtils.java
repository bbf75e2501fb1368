// Stand-in for the com.apkfuns logutils library's LogUtils: debug logging through android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    public static void d(Object msg) {
        // Prints String.valueOf only; the real LogUtils pretty-prints collections and JSON.
        Log.d("LogUtils", String.valueOf(msg));
    }
}
