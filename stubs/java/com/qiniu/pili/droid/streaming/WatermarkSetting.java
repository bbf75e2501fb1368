// Stand-in for qiniu's WatermarkSetting: accepts the watermark options; there is no video to mark.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class WatermarkSetting {

    public enum WATERMARK_LOCATION {
        NORTH_WEST, NORTH_EAST, SOUTH_WEST, SOUTH_EAST
    }

    public enum WATERMARK_SIZE {
        SMALL, MEDIUM, LARGE
    }

    public WatermarkSetting(Context context) {
    }

    public void setResourceId(int resourceId) {
    }

    public void setAlpha(int alpha) {
    }

    public void setSize(WATERMARK_SIZE size) {
    }

    public void setLocation(WATERMARK_LOCATION location) {
    }

    public void setCustomPosition(float x, float y) {
    }
}
