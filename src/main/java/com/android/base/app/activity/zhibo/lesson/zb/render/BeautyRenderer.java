/*
 * Holds no state. The surface lifecycle hooks are empty, so their call order doesn't matter, and
 * onDrawFrame needs no setup before its first frame.
 */
package com.android.base.app.activity.zhibo.lesson.zb.render;

import android.content.Context;

/**
 * Custom face-beauty step in the preview's texture path, driven by the activity's
 * SurfaceTextureCallback. It has no GL filter: each frame passes through with its texture
 * unchanged.
 */
public class BeautyRenderer {

    public void onSurfaceCreated(Context context) {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void onSurfaceDestroyed() {
    }

    /** Returns the texture to encode for the frame: the camera texture itself. */
    public int onDrawFrame(int texId, int texWidth, int texHeight) {
        return texId;
    }
}
