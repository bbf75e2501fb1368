/*
 * Wraps ToastUtil.showShort in runOnUiThread, which runs it at once on the UI thread and posts it
 * from any other thread; the activity must not be null.
 */
package com.android.base.app.activity.zhibo.lesson.zb.utils;

import android.app.Activity;

import base.android.com.toolslibrary.utils.ToastUtil;

public class LiveUiUtil {

    /** A short toast, posted to the activity's UI thread so it may be called from any thread. */
    public static void showTip(final Activity activity, final String tip) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(tip);
            }
        });
    }
}
