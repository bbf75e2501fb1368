// Stand-in for the com.zhy okhttputils library's StringCallback: delivers the response body as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback {
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    /** Subclasses override either this or onResponse(Object, int). */
    public void onResponse(String response, int id) {
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }
}
