// Stand-in for qiniu's StreamingEnv: init is a no-op, there is no native streaming library here.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {

    public static void init(Context context) {
    }
}
