// Stand-in for the com.zhy okhttputils library's OkHttpUtils: holds the shared OkHttpClient and starts request builders.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;
    private static Handler mainHandler;

    public static synchronized void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Runs the task on the Android main thread. */
    public static synchronized void runOnMainThread(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    /** A form-encoded POST. */
    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    /** A GET; any params go into the query string. */
    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }
}
