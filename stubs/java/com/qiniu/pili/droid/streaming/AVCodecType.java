// Stand-in for qiniu's AVCodecType: the codec choices the app configures; the stand-in encodes nothing either way.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    HW_AUDIO_CODEC,
    HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC
}
