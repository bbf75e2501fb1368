/*
 * Plain data with public fields and no logic. Its facing, preview size, focus, beauty and mirror
 * choices start at Java's defaults (false or null) until a caller fills them in.
 */
package com.android.base.app.activity.zhibo.lesson.zb.plain;

import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

import java.io.Serializable;

/**
 * Camera choices for a live screen, passed to it as the "CameraConfig" Intent extra.
 */
public class CameraConfig implements Serializable {

    public boolean mFrontFacing;
    public CameraStreamingSetting.PREVIEW_SIZE_LEVEL mSizeLevel;
    public CameraStreamingSetting.PREVIEW_SIZE_RATIO mSizeRatio;
    public String mFocusMode;
    public boolean mContinuousAutoFocus;
    public boolean mIsFaceBeautyEnabled;
    public boolean mIsCustomFaceBeauty;
    public boolean mPreviewMirror;
    public boolean mEncodingMirror;
}
