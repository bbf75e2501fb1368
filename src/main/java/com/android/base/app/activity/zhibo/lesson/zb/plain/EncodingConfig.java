/*
 * Plain data with public fields and no logic, grouped into codec, video, audio, watermark and
 * picture-streaming choices. Each mIs...Preset flag says whether the value next to it applies.
 * StreamingBaseActivity reads the video quality, video size and audio quality pairs this way and
 * ignores the value when its flag is false.
 */
package com.android.base.app.activity.zhibo.lesson.zb.plain;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.WatermarkSetting;

import java.io.Serializable;

/**
 * Encoder choices for a live screen, passed to it as the "EncodingConfig" Intent extra.
 * StreamingBaseActivity turns them into the StreamingProfile.
 */
public class EncodingConfig implements Serializable {

    public boolean mIsAudioOnly;
    public AVCodecType mCodecType;

    public boolean mIsVideoQualityPreset;
    public int mVideoQualityPreset;
    public boolean mIsVideoSizePreset;
    public int mVideoSizePreset;
    public boolean mVideoOrientationPortrait;
    /** true: quality first, false: bitrate first. */
    public boolean mVideoRateControlQuality;
    /**
     * null leaves the profile's bitrate adjust mode at its default, because StreamingBaseActivity
     * applies this field only when it is set.
     */
    public StreamingProfile.BitrateAdjustMode mBitrateAdjustMode;
    public boolean mVideoFPSControl;

    public boolean mIsAudioQualityPreset;
    public int mAudioQualityPreset;

    public boolean mIsWatermarkEnabled;
    public int mWatermarkAlpha;
    public WatermarkSetting.WATERMARK_SIZE mWatermarkSize;
    public boolean mIsWatermarkLocationPreset;
    public WatermarkSetting.WATERMARK_LOCATION mWatermarkLocationPreset;
    public float mWatermarkLocationCustomX;
    public float mWatermarkLocationCustomY;

    public boolean mIsPictureStreamingEnabled;
    /** Picture sent while picture streaming; null means the bundled image. */
    public String mPictureStreamingFilePath;
}
