/*
 * Shared plumbing for the live-streaming screens. It listens to the streaming manager's state
 * callbacks and uses isReady, isStreamingStarted and streamingEnded to decide when a start is
 * allowed. Starts and stops are posted to a main-thread Handler as startTask and stopTask, and
 * each request first removes the pending opposite task, so only the latest request runs.
 * endStreaming stops synchronously and blocks every later start, and onDestroy drops any tasks
 * still pending.
 */
package com.android.base.app.activity.zhibo.lesson.zb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.WindowManager;

import base.android.com.widgetslibrary.dialog.LoadingDialog;

import butterknife.ButterKnife;

import com.android.base.app.activity.zhibo.lesson.zb.plain.EncodingConfig;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;

import org.simple.eventbus.EventBus;

/**
 * Base of the live-streaming screens. It reads the "EncodingConfig" and "INPUT_TEXT" (publish
 * URL) extras into encodingConfig and streamingProfile, shows getLayoutId(), then runs initData,
 * initStreaming and loadData. The subclass owns the MediaStreamingManager (resume, pause,
 * destroy); this class tracks its states and goes live as soon as it reports READY.
 */
public abstract class StreamingBaseActivity extends FragmentActivity implements StreamingStateChangedListener,
        StreamingSessionListener, StreamStatusCallback, AudioSourceCallback {

    private static final String TAG = "StreamingBaseActivity";

    /**
     * This activity itself, kept for subclasses that need a Context.
     */
    protected Context context;
    protected EncodingConfig encodingConfig;
    protected StreamingProfile streamingProfile;
    /** Every codec type the app uses carries audio. */
    protected boolean needMicrophone = true;
    /** Encoding orientation the subclass currently wants; it seeds it from encodingConfig. */
    protected boolean isEncOrientationPort;
    /**
     * Set on READY and cleared on OPEN_CAMERA_FAIL; startTask starts nothing while it is false.
     */
    protected boolean isReady;
    /**
     * True while a session counts as live. It takes startStreamingSession's result and is cleared
     * by stopTask and by SHUTDOWN, IOERROR or DISCONNECTED, so a later READY can start again.
     */
    protected boolean isStreamingStarted;

    /**
     * One-way flag set by endStreaming; once it is true, startTask never starts a session on this
     * screen.
     */
    private boolean streamingEnded;
    private LoadingDialog loadingDialog;
    /** Start and stop are posted so they never run inside the manager's own state callback. */
    private final Handler streamingHandler = new Handler(Looper.getMainLooper());

    private final Runnable startTask = new Runnable() {
        @Override
        public void run() {
            // Guards against duplicate starts. If READY arrives twice, both posted tasks run, but
            // the second one sees isStreamingStarted already true and returns.
            if (!isReady || isStreamingStarted || streamingEnded) {
                return;
            }
            isStreamingStarted = startStreamingSession();
            if (!isStreamingStarted) {
                // A failed start leaves isStreamingStarted false, so the next READY or
                // restartStreaming tries again.
                Log.w(TAG, "start streaming failed, publish url: " + streamingProfile.getPublishUrl());
            }
        }
    };

    private final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stopStreamingSession();
            // The flag is cleared whatever stopStreamingSession returns.
            isStreamingStarted = false;
        }
    };

    protected abstract int getLayoutId();

    /** Binds the views; runs after the configs are read and before initStreaming. */
    protected abstract void initData();

    /** Creates and prepares the subclass's MediaStreamingManager. */
    protected abstract void initStreaming();

    protected abstract void loadData();

    protected abstract boolean startStreamingSession();

    protected abstract boolean stopStreamingSession();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        // buildStreamingProfile reads this config's fields, so the extra must be present and this
        // line must run before the next one.
        encodingConfig = (EncodingConfig) getIntent().getSerializableExtra("EncodingConfig");
        streamingProfile = buildStreamingProfile(getIntent().getStringExtra("INPUT_TEXT"));

        // Content is set and ButterKnife binds the annotated views before any subclass hook runs,
        // so the hooks see bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Registered for the screen's whole lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initData();
        initStreaming();
        loadData();
    }

    private StreamingProfile buildStreamingProfile(String publishUrl) {
        StreamingProfile profile = new StreamingProfile();
        // Without a URL the profile gets none. A URL that fails to parse is only logged, and the
        // build carries on.
        if (publishUrl != null) {
            try {
                profile.setPublishUrl(publishUrl);
            } catch (URISyntaxException e) {
                Log.e(TAG, "invalid publish url: " + publishUrl, e);
            }
        }
        // Each preset is applied only when its flag is set; otherwise the profile keeps its own
        // default for that setting.
        if (encodingConfig.mIsVideoQualityPreset) {
            profile.setVideoQuality(encodingConfig.mVideoQualityPreset);
        }
        if (encodingConfig.mIsVideoSizePreset) {
            profile.setEncodingSizeLevel(encodingConfig.mVideoSizePreset);
        }
        if (encodingConfig.mIsAudioQualityPreset) {
            profile.setAudioQuality(encodingConfig.mAudioQualityPreset);
        }
        if (encodingConfig.mBitrateAdjustMode != null) {
            profile.setBitrateAdjustMode(encodingConfig.mBitrateAdjustMode);
        }
        profile.setEncoderRCMode(encodingConfig.mVideoRateControlQuality
                        ? StreamingProfile.EncoderRCModes.QUALITY_PRIORITY : StreamingProfile.EncoderRCModes.BITRATE_PRIORITY)
                .setFpsControllerEnable(encodingConfig.mVideoFPSControl)
                .setEncodingOrientation(encodingConfig.mVideoOrientationPortrait
                        ? StreamingProfile.ENCODING_ORIENTATION.PORT : StreamingProfile.ENCODING_ORIENTATION.LAND);
        return profile;
    }

    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        Log.i(TAG, "streaming state: " + state);
        switch (state) {
            // READY both marks the manager ready and asks for a start, so streaming begins on its
            // own, including after a reconnect.
            case READY:
                isReady = true;
                restartStreaming();
                break;
            case SHUTDOWN:
            case IOERROR:
            case DISCONNECTED:
                // Only the started flag is cleared; isReady stays true, so a later READY or
                // restartStreaming can start again.
                isStreamingStarted = false;
                break;
            case OPEN_CAMERA_FAIL:
                // A camera failure blocks starts until the next READY.
                isReady = false;
                break;
            default:
                break;
        }
    }

    /** Starts streaming once the manager is ready, unless endStreaming was called. */
    protected void restartStreaming() {
        // Dropping a pending stop means a shutdown followed at once by a restart runs only the
        // start; stopTask has no guard of its own.
        streamingHandler.removeCallbacks(stopTask);
        streamingHandler.post(startTask);
    }

    /** Stops streaming for now; a later READY or restartStreaming starts it again. */
    protected void shutdownStreaming() {
        // Dropping a pending start means a restart followed at once by a shutdown never starts a
        // session.
        streamingHandler.removeCallbacks(startTask);
        streamingHandler.post(stopTask);
    }

    /** Stops streaming at once and for good on this screen. */
    protected void endStreaming() {
        streamingEnded = true;
        streamingHandler.removeCallbacks(startTask);
        // Runs directly rather than posted, so the session is already stopped when this method
        // returns.
        stopTask.run();
    }

    public void showLoadingDialog() {
        // Any dialog still showing is closed first, so repeated calls never stack two dialogs.
        dismissLoading();
        loadingDialog = LoadingDialog.createDialog(this);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending start and stop tasks so none runs after the screen is gone; it does not
        // stop a live session itself.
        streamingHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        dismissLoading();
        super.onDestroy();
    }
}
