/*
 * Reports whether the device has a connected active network, asking the application context's
 * ConnectivityManager.
 */
package com.android.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import base.android.com.toolslibrary.base.BaseApplication;

public class NetworkUtil {

    /** True when the application context sees a connected active network. */
    public static boolean isNetworkAvailable() {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No context, no ConnectivityManager or no active network each give false rather than an
        // exception.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
