// Stand-in for qiniu's StreamingPreviewCallback: receives camera preview frames (the stand-in has no camera and sends none).
package com.qiniu.pili.droid.streaming;

public interface StreamingPreviewCallback {

    boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long tsInNanoTime);
}
