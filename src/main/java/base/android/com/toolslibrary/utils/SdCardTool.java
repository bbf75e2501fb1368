/*
 * Picks a base directory path, preferring mounted external storage and falling back to app-private
 * storage or the system data directory.
 */
package base.android.com.toolslibrary.utils;

import android.content.Context;
import android.os.Environment;

import base.android.com.toolslibrary.base.BaseApplication;

public class SdCardTool {

    /**
     * Root of the external storage when it is mounted; otherwise the app's private files
     * directory (or the data directory before the application exists).
     */
    public static String getSdcardDir() {
        // Only the exact MEDIA_MOUNTED state counts. Read-only mounts and removed storage fall
        // through to the fallbacks.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        Context context = BaseApplication.getAppContext();
        // A null application context leads to the system data directory instead.
        if (context != null) {
            return context.getFilesDir().getAbsolutePath();
        }
        return Environment.getDataDirectory().getAbsolutePath();
    }
}
