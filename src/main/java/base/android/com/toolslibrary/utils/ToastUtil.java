/*
 * Shows a short toast through the application context, so callers need no Context of their own.
 */
package base.android.com.toolslibrary.utils;

import android.content.Context;
import android.widget.Toast;

import base.android.com.toolslibrary.base.BaseApplication;

public class ToastUtil {

    /** A short toast on the application context; nothing before the application exists. */
    public static void showShort(String msg) {
        // Using the application context means the toast holds no reference to an activity.
        Context context = BaseApplication.getAppContext();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
