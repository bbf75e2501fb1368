// Stand-in for qiniu's MediaStreamingManager: no camera, encoder or network; it tracks the session state from the calls (resume -> READY, startStreaming -> CONNECTING, STREAMING; stop/pause -> SHUTDOWN) and reports each change to the state listener on the calling thread; nothing is captured or sent, there is no torch or zoom, frame capture yields null.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qiniu.pili.droid.streaming.microphone.AudioMixer;

public class MediaStreamingManager {

    private final AudioMixer audioMixer = new AudioMixer();
    private StreamingStateChangedListener stateListener;
    private StreamingProfile profile;
    private boolean prepared;
    private boolean ready;
    private boolean streaming;

    public MediaStreamingManager(Context context, View previewView, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting,
                           WatermarkSetting watermarkSetting, StreamingProfile profile) {
        this.profile = profile;
        prepared = true;
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
    }

    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
    }

    public AudioMixer getAudioMixer() {
        return audioMixer;
    }

    private void report(StreamingState state, Object extra) {
        StreamingStateChangedListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(state, extra);
        }
    }

    /** Becomes READY once prepared; also reports that there is no torch. */
    public boolean resume() {
        if (!prepared) {
            return false;
        }
        ready = true;
        // The listener runs inside this call, and ready is already true. So a listener that calls
        // startStreaming on READY succeeds before resume returns. The library reports READY later,
        // once its camera is open.
        report(StreamingState.READY, null);
        report(StreamingState.TORCH_INFO, Boolean.FALSE);
        return true;
    }

    public void pause() {
        ready = false;
        stopStreaming();
    }

    public void destroy() {
        pause();
        stateListener = null;
    }

    /** Needs READY and a publish URL in the profile; returns false otherwise or when already streaming. */
    public boolean startStreaming() {
        if (!ready || streaming || profile == null || profile.getPublishUrl() == null) {
            return false;
        }
        streaming = true;
        report(StreamingState.CONNECTING, null);
        report(StreamingState.STREAMING, null);
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        report(StreamingState.SHUTDOWN, null);
        return true;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    public void notifyActivityOrientationChanged() {
    }

    /** Records the requested camera and reports it switched; there is no camera behind it. */
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        if (!ready) {
            return false;
        }
        report(StreamingState.CAMERA_SWITCHED, facingId.ordinal());
        return true;
    }

    /** Picture streaming can only be toggled while streaming; no picture is sent either way. */
    public boolean togglePictureStreaming() {
        return streaming;
    }

    public void setPictureStreamingResourceId(int resourceId) {
    }

    public void setPictureStreamingFilePath(String path) {
    }

    public void captureFrame(int width, int height, FrameCapturedCallback callback) {
        callback.onFrameCaptured(null);
    }

    public boolean turnLightOn() {
        return false;
    }

    public boolean turnLightOff() {
        return false;
    }

    public boolean isZoomSupported() {
        return false;
    }

    public int getMaxZoom() {
        return 0;
    }

    public void setZoomValue(int zoom) {
    }

    public void doSingleTapUp(int x, int y) {
    }

    public void setFocusAreaIndicator(ViewGroup indicatorLayout, View indicator) {
    }

    public void mute(boolean mute) {
    }

    public void setPreviewMirror(boolean mirror) {
    }

    public void setEncodingMirror(boolean mirror) {
    }

    public void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE type) {
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
    }

    public void startPlayback() {
    }

    public void stopPlayback() {
    }
}
