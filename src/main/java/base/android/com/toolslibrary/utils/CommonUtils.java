/*
 * Static checks on text input and on the current network. Each returns false for null input or
 * when the service is unavailable.
 */
package base.android.com.toolslibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

public class CommonUtils {
    /** Mainland mobile numbers: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Anchored, so matches() requires every character to be a digit. An empty string fails because
     * + needs at least one digit.
     */
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    /**
     * True only for exactly 11 characters matching MOBILE. Surrounding spaces make it false, so
     * callers trim first where needed.
     */
    public static boolean isMobileNoValid(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** True for a non-empty string of the digits 0-9 only. */
    public static boolean isOnlyNumberString(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /** True when the active network is connected and is Wi-Fi. */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo gives null when there is no network. A connected mobile network
        // also returns false here.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
