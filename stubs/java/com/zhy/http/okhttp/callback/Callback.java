// Stand-in for the com.zhy okhttputils library's Callback base: turns a response into a result and receives it on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Unlike the library's Callback, there are no onBefore/onAfter hooks.
 */
public abstract class Callback {
    /** Called on a worker thread for a successful (2xx) response; its result goes to onResponse. */
    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    /** Download progress (0..1) of total bytes, on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
