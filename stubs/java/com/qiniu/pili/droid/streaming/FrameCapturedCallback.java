// Stand-in for qiniu's FrameCapturedCallback: receives a captured frame, or null when none could be taken.
package com.qiniu.pili.droid.streaming;

import android.graphics.Bitmap;

public interface FrameCapturedCallback {

    void onFrameCaptured(Bitmap bitmap);
}
