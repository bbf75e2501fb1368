/*
 * Typed wrappers over one private SharedPreferences file named by FILE_NAME. Every call fetches
 * the file through prefs(), and writes use apply(), so a read right after a write in the same
 * process sees the new value while the disk write may still be pending.
 */
package base.android.com.toolslibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in one private preferences file.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "app_settings";

    /**
     * All methods go through here so they share one file; MODE_PRIVATE keeps it to this app's uid.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The stored long, or 0 when none is stored. */
    public static long getLong(Context context, String key) {
        // Delegates with 0 as the default, so a stored 0 and a missing key look the same.
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** The stored string, or null when none is stored. */
    public static String getValue(Context context, String key) {
        // The null default lets callers tell a missing key from a stored empty string.
        return prefs(context).getString(key, null);
    }

    public static void setValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
