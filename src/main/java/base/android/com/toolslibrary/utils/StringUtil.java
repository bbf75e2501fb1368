/*
 * Text checks for emptiness and for password format.
 */
package base.android.com.toolslibrary.utils;

import java.util.regex.Pattern;

public class StringUtil {
    /** 6 to 16 characters, letters and digits only. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /** True for null and "" (callers trim first where blanks should count as empty). */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isPwdValid(String pwd) {
        // Whole-string match, so a 5- or 17-character password, or one containing a space or
        // symbol, is rejected.
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }
}
