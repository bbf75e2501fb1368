// Stand-in for qiniu's SurfaceTextureCallback: hooks for custom rendering of preview frames (the stand-in has no preview surface and never calls them).
package com.qiniu.pili.droid.streaming;

public interface SurfaceTextureCallback {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();

    int onDrawFrame(int texId, int texWidth, int texHeight, float[] transformMatrix);
}
