/*
 * Static helpers that read the version name, the package name and a device identifier from a
 * Context. Each returns "" rather than null when nothing is known.
 */
package base.android.com.toolslibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Facts about the installed app and the device it runs on.
 */
public class AppHelper {

    /**
     * The versionName from the manifest, or "" when the package cannot be looked up.
     */
    public static String getVersionName(Context context) {
        // NameNotFoundException is the checked failure of getPackageInfo. A null versionName is
        // also mapped to "", so callers never receive null.
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The device id from the telephony service. Where that is refused (no READ_PHONE_STATE, or
     * Android 10 and later) the ANDROID_ID stands in; "" when neither is known.
     */
    public static String getIMEI(Context context) {
        String id = null;
        // Any RuntimeException from the telephony lookup, such as a SecurityException when the
        // permission is missing, is treated as having no id.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (RuntimeException e) {
            id = null;
        }
        // An empty device id also counts as missing, so the ANDROID_ID fallback runs for both null
        // and "".
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }
}
