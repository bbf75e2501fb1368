/*
 * Lenient text-to-number conversion that never throws and gives 0 instead.
 */
package base.android.com.toolslibrary.utils;

public class DataUtil {

    /** Parses a decimal number; null, blank or malformed text gives 0. */
    public static float toFloat(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            // Trims first, so " 3.5 " parses as 3.5.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
