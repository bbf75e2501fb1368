// Stand-in for the muzhi camerasdk library's T: toast shortcuts.
package com.muzhi.camerasdk.library.utils;

import android.content.Context;
import android.widget.Toast;

public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
