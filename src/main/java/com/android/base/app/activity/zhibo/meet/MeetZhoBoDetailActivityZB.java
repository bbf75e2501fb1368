/*
 * Runs a live-streaming room: it pushes camera and microphone through the streaming SDK's
 * MediaStreamingManager while showing the meeting's cover, label, HTML intro and related articles
 * fetched from the server. initData reads intent extras and calls bindControls, which builds
 * streamingSetting and cameraConfig and wires the controls; initStreaming prepares the manager
 * with that setting, so it relies on bindControls having run. A successful detail response clicks
 * the status label in code, which marks the live as started and resumes the manager. From then on,
 * leaving asks for confirmation and can report the end of the live. Picture streaming, orientation
 * switching and state callbacks share flags such as pictureStreaming, pendingRestart and the
 * inherited isReady.
 */
package com.android.base.app.activity.zhibo.meet;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.NewsAdapter3;
import com.android.base.app.activity.zhibo.lesson.zb.StreamingBaseActivity;
import com.android.base.app.activity.zhibo.lesson.zb.plain.CameraConfig;
import com.android.base.app.activity.zhibo.lesson.zb.render.BeautyRenderer;
import com.android.base.app.activity.zhibo.lesson.zb.ui.CameraPreviewFrameView;
import com.android.base.app.activity.zhibo.lesson.zb.ui.RotateLayout;
import com.android.base.app.activity.zhibo.lesson.zb.utils.AudioFileLocator;
import com.android.base.config.ApiConfig;
import com.android.base.entity.MeetDetailEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.bumptech.glide.Glide;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.FrameCapturedCallback;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.microphone.AudioMixer;
import com.qiniu.pili.droid.streaming.microphone.OnAudioMixListener;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * 直播间
 */
@SuppressLint("SetJavaScriptEnabled")
public class MeetZhoBoDetailActivityZB extends StreamingBaseActivity implements CameraPreviewFrameView.CameraGestureListener
        , StreamingPreviewCallback, SurfaceTextureCallback {

    /**
     * Static, so it is shared by every instance of this screen; each successful detail response
     * overwrites it with that meeting's intro page URL.
     */
    private static String introUrl = "";

    private View topView;

    private String title;
    /**
     * Read from the "data_id" extra with a default of 0, and sent as a string to both the detail
     * request and finishLive.
     */
    private int dataId;
    private int modelId;
    /**
     * Built in bindControls and read later by initButtonLabels, initStreaming and the beauty seek
     * bar, which edits its FaceBeautySetting in place.
     */
    private CameraStreamingSetting streamingSetting;
    /**
     * Assigned as a side effect of buildStreamingSetting, so it only holds a value once
     * bindControls has run; initStreaming and onPreviewSizeSelected read it.
     */
    private CameraConfig cameraConfig;
    private MediaStreamingManager streamingManager;
    /**
     * Obtained from the manager in initStreaming; the mix handlers test it for null because they
     * are wired before it is set.
     */
    private AudioMixer audioMixer;

    private int liveCount = 0;

    /**
     * Flipped on a background thread by the torch handler, after the light call returns.
     */
    private boolean lightOn = false;
    private boolean muted = false;
    /**
     * Tracks whether the beauty filter is applied; seeded from cameraConfig so the first tap flips
     * away from the configured state.
     */
    private boolean fbOn = false;
    private boolean previewMirrored = false;
    private boolean encodingMirrored = false;
    private boolean playbackOn = false;
    private int zoomValue = 0;
    /**
     * Set only when the manager reports READY; until then it is 0, so any zoom gesture computes a
     * zoom value of 0.
     */
    private int maxZoom = 0;
    /**
     * Set by OrientationSwitchTask before shutting down, so the next SHUTDOWN state restarts
     * streaming exactly once and then clears it.
     */
    private boolean pendingRestart = false;
    /**
     * Only receives frames when custom face beauty is configured, because only then is this
     * activity registered as the surface texture callback.
     */
    private BeautyRenderer beautyRenderer = new BeautyRenderer();

    private Button torchBtn;
    private ImageView cameraSwitchBtn;
    private Button captureBtn;
    private Button muteBtn;
    private Button orientationBtn;
    private Button fbBtn;
    private Button mixBtn;
    private ImageView fullScreenBtn;

    private SeekBar mixProgress;

    private int cameraFacingId;
    private String bgmPath;

    /**
     * Recreated on a new HandlerThread each time picture streaming turns on; its looper is quit on
     * turn-off and in pauseStreaming.
     */
    private Handler pictureHandler;
    private PictureToggleTask pictureToggleTask;
    /**
     * The three tasks are single reused instances, so removeCallbacks followed by postDelayed
     * collapses rapid taps into one run 100 ms after the last tap.
     */
    private CaptureTask captureTask = new CaptureTask();
    private CameraSwitchTask cameraSwitchTask = new CameraSwitchTask();
    private OrientationSwitchTask orientationTask = new OrientationSwitchTask();
    private RotateLayout focusRotateLayout;

    /**
     * Even values show the configured file or logo and odd values show the pause image; reset to 0
     * on every toggle.
     */
    private int pictureFrameIndex = 0;
    private boolean pictureStreaming = false;
    /**
     * Whether bottomView is hidden; onResume reapplies it to the view and the button icon.
     */
    private boolean fullScreen = false;

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;//直播标题
    @Bind(R.id.mWebView)
    MyWebView mWebView;//直播介绍

    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(co.hkm.soltag.R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.listView)
    ListNoScrollView listView;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.xgtjView)
    LinearLayout xgtjView;//相关推荐
    @Bind(R.id.zhiboStatusTv)
    TextView zhiboStatusTv;//直播预告

    @Bind(R.id.bottomView)
    View bottomView;
    @Bind(R.id.coverIv)
    ImageView coverIv;//封面
    @Bind(R.id.labelTv)
    TextView labelTv;//直播标签

    //所有会议信息
    private MeetDetailEntity meetDetail;

    /**
     * waitingStart and liveStarted change only in the status label's click handler. liveStarted
     * decides whether leaving asks for confirmation, and onResume resumes the manager only when
     * both say the live is running.
     */
    private boolean waitingStart = true;
    private boolean liveStarted = false;

    /**
     * Front or back camera comes from mFrontFacing. Built-in beauty is enabled only when custom
     * beauty is off, so frames go either through the SDK's beauty or through onDrawFrame. The
     * default beauty levels 1.0, 1.0 and 0.8 are overwritten once the beauty seek bar moves, and
     * touch focus resets after 3000 ms.
     */
    private CameraStreamingSetting buildStreamingSetting() {
        cameraConfig = (CameraConfig) getIntent().getSerializableExtra("CameraConfig");
        CameraStreamingSetting setting = new CameraStreamingSetting();
        setting.setCameraId(cameraConfig.mFrontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)
                .setCameraPrvSizeLevel(cameraConfig.mSizeLevel)
                .setCameraPrvSizeRatio(cameraConfig.mSizeRatio)
                .setFocusMode(cameraConfig.mFocusMode)
                .setContinuousFocusModeEnabled(cameraConfig.mContinuousAutoFocus)
                .setFrontCameraPreviewMirror(cameraConfig.mPreviewMirror)
                .setFrontCameraMirror(cameraConfig.mEncodingMirror)
                .setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000)
                .setBuiltInFaceBeautyEnabled(!cameraConfig.mIsCustomFaceBeauty)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f));

        // fbOn is seeded from the same flag in bindControls, so the starting filter and the button
        // state agree.
        if (cameraConfig.mIsFaceBeautyEnabled) {
            setting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        } else {
            setting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
        }

        return setting;
    }

    /**
     * Refreshes the labels from the current flags; it needs the button fields already looked up,
     * which is why bindControls calls it after assigning them.
     */
    private void initButtonLabels() {

        updateFbButton();

        onCameraSwitched(streamingSetting.getReqCameraId());
        captureBtn.setText("Capture");
        updateFbButton();
        updateMuteButton();
        updateOrientationButton();
    }

    /**
     * Wires the background-music panel: a show/hide toggle, seek and volume bars that act only
     * when the finger is lifted, play/pause and stop buttons, and a playback toggle.
     */
    private void bindMixControls() {
        ((Button) findViewById(R.id.mix_panel_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View mixPanel = findViewById(R.id.mix_panel);
                // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE; a visible panel
                // becomes GONE.
                int id = (mixPanel.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE;
                mixPanel.setVisibility(id);
            }
        });
        mixProgress = (SeekBar) findViewById(R.id.mix_progress);
        mixProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (audioMixer != null) {
                    // onProgress sets max to the track's total, so this is the fraction played;
                    // for example, progress 30 of max 120 seeks to 0.25.
                    audioMixer.seek((1.0f * seekBar.getProgress()) / seekBar.getMax());
                }
            }
        });
        ((SeekBar) findViewById(R.id.mix_volume)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (audioMixer != null) {
                    // The first channel stays at 1.0 and the second follows the bar; for example,
                    // progress 50 of max 100 sets it to 0.5.
                    audioMixer.setVolume(1.0f, 1.0f * seekBar.getProgress() / seekBar.getMax());
                }
            }
        });

        mixBtn = (Button) findViewById(R.id.mix_btn);
        mixBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioMixer != null) {
                    String msg;
                    // Pauses or plays according to whether the mixer is running; the label is
                    // refreshed afterwards whether or not the call succeeded.
                    if (audioMixer.isRunning()) {
                        boolean success = audioMixer.pause();
                        msg = success ? "mixing pause success" : "mixing pause failed !!!";
                    } else {
                        boolean success = audioMixer.play();
                        msg = success ? "mixing play success" : "mixing play failed !!!";
                    }
                    Toast.makeText(MeetZhoBoDetailActivityZB.this, msg, Toast.LENGTH_LONG).show();
                    updateMixButton();
                }
            }
        });
        ((Button) findViewById(R.id.mix_stop_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioMixer != null) {
                    boolean success = audioMixer.stop();
                    String msg = success ? "mixing stop success" : "mixing stop failed !!!";
                    Toast.makeText(MeetZhoBoDetailActivityZB.this, msg, Toast.LENGTH_LONG).show();
                    // Only a successful stop refreshes the label, so it keeps showing the previous
                    // state on failure.
                    if (success) {
                        updateMixButton();
                    }
                }
            }
        });

        Button playbackBtn = (Button) findViewById(R.id.playback_btn);
        playbackBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playbackOn) {
                            streamingManager.stopPlayback();
                        } else {
                            streamingManager.startPlayback();
                        }
                        // The flag flips after the call without checking any result, so it records
                        // which action the next tap takes.
                        playbackOn = !playbackOn;
                    }
                });

        updateMixButton();
    }

    /**
     * Shows "Pause" only while a mixer exists and is running; otherwise "Play".
     */
    private void updateMixButton() {
        if (audioMixer != null && audioMixer.isRunning()) {
            mixBtn.setText("Pause");
        } else {
            mixBtn.setText("Play");
        }
    }

    private void updateOrientationButton() {
        // isEncOrientationPort is inherited; the label names the orientation a tap would switch
        // to.
        if (isEncOrientationPort) {
            orientationBtn.setText("Land");
        } else {
            orientationBtn.setText("Port");
        }
    }

    private void updateFbButton() {
        // Returns quietly when the button has not been looked up, so the label helpers are
        // harmless before bindControls.
        if(fbBtn == null){
            return;
        }
        fbBtn.setText(fbOn ? "FB Off" : "");
    }

    private void updateMuteButton() {
        if(muteBtn == null){
            return;
        }
        muteBtn.setText(muted ? "Unmute" : "Mute");
    }


    /**
     * Writes the bitmap as PNG to the external storage root under fileName, and does nothing when
     * storage is not mounted. The stream is closed in finally even if compress throws; IOException
     * goes to the caller. It is called from a worker thread, so the toast is posted with
     * runOnUiThread.
     */
    private void saveBitmapToSdcard(String fileName, Bitmap bitmap) throws IOException {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)){
            // no sd card
        } else {
            final File file = new File(Environment.getExternalStorageDirectory(), fileName);
            OutputStream outputStream = null;
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                bitmap.recycle();
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            final String message = "Save frame to:" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MeetZhoBoDetailActivityZB.this, message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Receives the requested camera id during label setup and the new id after each switch; the
     * body takes no action.
     */
    private void onCameraSwitched(int nowId) {

    }

    /**
     * Posts to the UI thread because the torch handler calls it from a background thread; with the
     * light on, the label offers the "off" string and vice versa.
     */
    private void updateTorchText(final boolean lightOn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text = lightOn ? MeetZhoBoDetailActivityZB.this.getString(R.string.flash_light_off) : MeetZhoBoDetailActivityZB.this.getString(R.string.flash_light_on);
                torchBtn.setText(text);
            }
        });
    }


    /**
     * Scales the pinch factor by maxZoom and clamps it to the range 0 to maxZoom. For example,
     * with maxZoom 40, factor 0.5 gives 20, 1.3 gives 52 clamped to 40, and a negative factor
     * gives 0. Gestures are ignored until READY and when zoom is unsupported, and the method
     * always returns false.
     */
    @Override
    public boolean onZoomScale(float factor) {
        if (isReady && streamingManager.isZoomSupported()) {
            zoomValue = (int) (factor * maxZoom);
            zoomValue = Math.min(zoomValue, maxZoom);
            zoomValue = Math.max(0, zoomValue);
            streamingManager.setZoomValue(zoomValue);
        }
        return false;
    }

    /**
     * Returns false before the manager is ready; otherwise it attaches the focus indicator on
     * first use and sends the tap coordinates, truncated to int, to the manager.
     */
    @Override
    public boolean onSingleTapFocus(MotionEvent e) {
        boolean isSupportCurrentFocusMode = false;

        if (!isReady) {
            return isSupportCurrentFocusMode;
        }
        isSupportCurrentFocusMode = true;

        ensureFocusIndicator();
        streamingManager.doSingleTapUp((int) e.getX(), (int) e.getY());
        return isSupportCurrentFocusMode;
    }

    /**
     * Missing "data_id" or "model_id" extras default to 0.
     */
    @Override
    protected void initData() {

        title = getIntent().getStringExtra("data_title");
        dataId = getIntent().getIntExtra("data_id", 0);
        modelId = getIntent().getIntExtra("model_id", 0);
        topView = findViewById(R.id.topView);
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the live starts, back finishes at once; after that, a dialog offers to
                // cancel, leave, or end the live on the server.
                if(!liveStarted){
                    finish();
                }else{
                    final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailActivityZB.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.btnNum(3);
                    dialog.content("正在直播，确定离开？")
                            .title("")
                            .btnText("", "", "")
                            .contentTextSize(16)
                            .style(NormalDialog.STYLE_ONE)
                            .titleTextSize(18)
                            .show();
                    // The first listener only dismisses and the second finishes without contacting
                    // the server. The third reports status "2" through finishLive;
                    // LeaveMeetingCallback then finishes only on a success code.
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    showLoadingDialog();
                                    ApiRequests.finishLive(dataId+"", "2", new LeaveMeetingCallback());
                                }
                            });
                }
            }
        });
        // Builds streamingSetting and cameraConfig and looks up the control buttons, which
        // initStreaming, the state callbacks and the label helpers read.
        bindControls();

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4: loading
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadMeetDetail();
                }
            }
        });
        // This is the only place that starts the live: it hides the status label and cover, sets
        // the flags read by onResume and the leave dialogs, and resumes the manager. handleDetail
        // also triggers it with performClick.
        zhiboStatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiboStatusTv.setVisibility(View.GONE);
                waitingStart = false;
                liveStarted = true;
                coverIv.setVisibility(View.GONE);
                streamingManager.resume();

            }
        });
    }

    @Override
    protected void loadData() {
        topTitleTv.setText(title);

        mWebView.setHostActivity(this);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              String url) {
                // Any request whose URL contains the fixed host substring gets an empty response
                // with null type, encoding and data, so its content is not loaded; other requests
                // go to the default handling.
                return url.contains("adpro.cn") ? new WebResourceResponse(null, null, null)
                        : super.shouldInterceptRequest(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading overlay is removed only when the page reports 100 percent progress.
                if (newProgress == 100) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                }
            }
        });

        // Shows the loading state before the request, so the retry tap in initData is ignored
        // until this request fails.
        emptyView.setState(EmptyView.STATE_LOADING);
        loadMeetDetail();

    }

    /**
     * Handles the finishLive result. Both paths dismiss the loading dialog, and the activity
     * finishes only when the result code is "0"; otherwise it shows a toast and stays.
     */
    private class LeaveMeetingCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            dismissLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(Object ooo, int id) {
            // The response arrives as Object and is cast to String before parsing.
            handleLeaveResponse((String)ooo, id);
        }

        public void handleLeaveResponse(String response, int id){
            dismissLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                finish();
            }else{
                ToastUtil.showShort("");
            }
        }
    }

    /**
     * 获取接口数据
     */
    private void loadMeetDetail() {
        // Sends both ids as decimal strings; for example, dataId 12 becomes "12".
        ApiRequests.getMeetingDetail(dataId + "", modelId + "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppLog.log("", e.getMessage() + "");
                        // The error state lets a tap on emptyView retry through loadMeetDetail.
                        emptyView.setState(EmptyView.STATE_ERROR);
                    }

                    @Override
                    public void onResponse(Object ooo, int id) {
                        handleDetail((String) ooo, id);
                    }

                    public void handleDetail(String xx, int id) {
                        AppLog.log("", xx + "");
                        ChenZuiBaseResp baseResp = JSONObject.parseObject(xx, ChenZuiBaseResp.class);
                        if (baseResp.getResultCode().equals("0")) {
                            // The envelope's data field is parsed a second time into the meeting
                            // entity, which later handlers such as onEventShareSucc read.
                            meetDetail = JSONObject.parseObject(baseResp.getData(), MeetDetailEntity.class);
                            introUrl = meetDetail.getIntro_h5();
                            // With an intro URL the overlay is cleared later by onProgressChanged;
                            // without one it switches straight to the empty state.
                            if (!StringUtil.isEmpty(introUrl)) {
                                mWebView.loadUrl(introUrl);
                            } else {
                                emptyView.setState(EmptyView.STATE_EMPTY);
                            }
                            // The adapter is built even when there are no articles; the related
                            // section is shown only for one or more.
                            NewsAdapter3 adapter = new NewsAdapter3(context, meetDetail.getArticles());
                            if (meetDetail.getArticles() != null && meetDetail.getArticles().size() > 0) {
                                //显示相关推荐
                                xgtjView.setVisibility(View.VISIBLE);
                            } else {
                                xgtjView.setVisibility(View.GONE);
                            }
                            listView.setAdapter(adapter);
                            if (meetDetail.getFront_img() != null && !meetDetail.getFront_img().equals("")) {
                                String imgUrl = meetDetail.getFront_img();
                                if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                                    imgUrl = ApiConfig.imageBaseUrl + imgUrl;
                                }
                                Glide.with(context).load(imgUrl).placeholder(R.mipmap.banner_default).into(coverIv);
                            } else {
                                coverIv.setImageResource(R.mipmap.banner_default);
                            }

                            //设置会议状态给按钮
                            labelTv.setText(meetDetail.getZb_label());
                            // Status 0 shows the start time, 1 shows fixed text, and any other
                            // value hides the label.
                            if (meetDetail.getZb_status() == 0) {
                                zhiboStatusTv.setText("" + meetDetail.getZb_start_time());
                            } else if (meetDetail.getZb_status() == 1) {
                                zhiboStatusTv.setText("");
                            } else {
                                zhiboStatusTv.setVisibility(View.GONE);  //隐藏按钮
                            }
                            // performClick runs the listener even when the label is hidden, so
                            // every successful response marks the live as started and resumes the
                            // manager.
                            zhiboStatusTv.performClick();
                        } else {
                            emptyView.setState(EmptyView.STATE_ERROR);
                        }
                    }
                }
        );
    }

    /**
     * Reports user action "6" with the meeting id; it reads meetDetail, so it depends on a detail
     * response having arrived.
     */
    @Subscriber(tag = "share_succ_notify")
    private void onEventShareSucc(Object ss) {
        ApiRequests.handleUserAction("6", meetDetail.getId() + "", "1", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_meet_zhibo_detail_zb;
    }

    /**
     * Creates the manager on the preview view with the configured codec and sets the
     * picture-streaming source. It prepares with the camera, microphone, watermark and profile
     * settings, registers this activity for the SDK callbacks, and loads background music into the
     * mixer when a file is found.
     */
    @Override
    protected void initStreaming() {

        CameraPreviewFrameView cameraPreviewFrameView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        streamingManager = new MediaStreamingManager(this, cameraPreviewFrameView, encodingConfig.mCodecType);

        if (encodingConfig.mIsPictureStreamingEnabled) {
            // Without a configured file, the picture-streaming image falls back to a drawable
            // resource.
            if (encodingConfig.mPictureStreamingFilePath == null) {
                // Resource id can also be set to switch background.
                streamingProfile.setPictureStreamingResourceId(R.drawable.pause_publish);
            } else {
                streamingProfile.setPictureStreamingFilePath(encodingConfig.mPictureStreamingFilePath);
            }
        }

        MicrophoneStreamingSetting microphoneStreamingSetting = null;
        // The microphone setting stays null unless needMicrophone is set; when set, it uses stereo
        // input.
        if (needMicrophone) {
            microphoneStreamingSetting = new MicrophoneStreamingSetting();
            microphoneStreamingSetting.setChannelConfig(AudioFormat.CHANNEL_IN_STEREO);
        }

        streamingManager.prepare(streamingSetting, microphoneStreamingSetting, buildWatermark(), streamingProfile);

        // Mirrors setBuiltInFaceBeautyEnabled(!mIsCustomFaceBeauty): only the custom path routes
        // frames through onDrawFrame and beautyRenderer.
        if (cameraConfig.mIsCustomFaceBeauty) {
            streamingManager.setSurfaceTextureCallback(this);
        }

        cameraPreviewFrameView.setListener(this);
        streamingManager.setStreamingSessionListener(this);
        streamingManager.setStreamStatusCallback(this);
        streamingManager.setAudioSourceCallback(this);
        streamingManager.setStreamingStateListener(this);

        audioMixer = streamingManager.getAudioMixer();
        audioMixer.setOnAudioMixListener(new OnAudioMixListener() {
            @Override
            public void onProgress(long current, long total) {
                // Both values are narrowed from long to int; max follows the track total, so the
                // seek handler's fraction refers to the whole track.
                mixProgress.setProgress((int) current);
                mixProgress.setMax((int) total);
            }

            @Override
            public void onStatusChanged(OnAudioMixListener.MixStatus status) {
                // Posted through mixBtn to reach the UI thread; every status change shows the same
                // toast and refreshes the label.
                mixBtn.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MeetZhoBoDetailActivityZB.this, "mix finished", Toast.LENGTH_LONG).show();
                        updateMixButton();
                    }
                });
            }
        });

        // When no file is found or setFile throws, the mixer has no file loaded and play can
        // report failure.
        bgmPath = AudioFileLocator.findAudioFile(this);
        if (bgmPath != null) {
            try {
                audioMixer.setFile(bgmPath, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from the base class flow; each method returns the manager's success flag unchanged.
     */
    @Override
    protected boolean startStreamingSession() {
        return streamingManager.startStreaming();
    }

    @Override
    protected boolean stopStreamingSession() {
        return streamingManager.stopStreaming();
    }

    /**
     * Seeds every toggle flag from the configs before wiring the handlers, so each first tap flips
     * away from the configured value.
     */
    public void bindControls() {
        streamingSetting = buildStreamingSetting();
        isEncOrientationPort = encodingConfig.mVideoOrientationPortrait;
        fbOn = cameraConfig.mIsFaceBeautyEnabled;
        previewMirrored = cameraConfig.mPreviewMirror;
        encodingMirrored = cameraConfig.mEncodingMirror;
        // Stored as the integer id, which CameraSwitchTask cycles through.
        cameraFacingId = cameraConfig.mFrontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        muteBtn = (Button) findViewById(R.id.mute_btn);
        torchBtn = (Button) findViewById(R.id.torch_btn);
        cameraSwitchBtn = (ImageView) findViewById(R.id.camera_switch_btn);
        captureBtn = (Button) findViewById(R.id.capture_btn);
        fbBtn = (Button) findViewById(R.id.fb_btn);
        Button previewMirrorBtn = (Button) findViewById(R.id.preview_mirror_btn);
        Button encodingMirrorBtn = (Button) findViewById(R.id.encoding_mirror_btn);
        Button pictureStreamingBtn = (Button) findViewById(R.id.pic_streaming_btn);
        fullScreenBtn = (ImageView) findViewById(R.id.fullScreenBtn);

        fbBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fbOn = !fbOn;
                        streamingManager.setVideoFilterType(fbOn ? CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY : CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
                        updateFbButton();
                    }
                });
        muteBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        muted = !muted;
                        streamingManager.mute(muted);
                        updateMuteButton();
                    }
                });
        previewMirrorBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror, torch, camera-switch, capture and orientation actions are all
                        // refused while picture streaming is on.
                        if (rejectIfPictureStreaming()) {
                            return;
                        }
                        previewMirrored = !previewMirrored;
                        streamingManager.setPreviewMirror(previewMirrored);
                        Toast.makeText(MeetZhoBoDetailActivityZB.this, "", Toast.LENGTH_SHORT).show();
                    }
                });
        encodingMirrorBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rejectIfPictureStreaming()) {
                            return;
                        }
                        encodingMirrored = !encodingMirrored;
                        streamingManager.setEncodingMirror(encodingMirrored);
                        Toast.makeText(MeetZhoBoDetailActivityZB.this, "", Toast.LENGTH_SHORT).show();
                    }
                });
        pictureStreamingBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets 10 frames per second on the profile on every tap, before the
                        // toggle.
                        streamingProfile.setPictureStreamingFps(10.0f);
                        togglePictureStreaming();
                    }
                });

        torchBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rejectIfPictureStreaming()) {
                            return;
                        }
                        // The torch call runs on a new thread; the flag flips there, and the label
                        // update is posted back to the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (lightOn) {
                                    streamingManager.turnLightOff();
                                } else {
                                    streamingManager.turnLightOn();
                                }
                                lightOn = !lightOn;
                                updateTorchText(lightOn);
                            }
                        }).start();
                    }
                });
        cameraSwitchBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rejectIfPictureStreaming()) {
                            return;
                        }
                        // Cancelling any pending run before posting means only the last tap within
                        // 100 ms switches the camera.
                        cameraSwitchBtn.removeCallbacks(cameraSwitchTask);
                        cameraSwitchBtn.postDelayed(cameraSwitchTask, 100);
                    }
                });
        captureBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rejectIfPictureStreaming()) {
                            return;
                        }
                        captureBtn.removeCallbacks(captureTask);
                        captureBtn.postDelayed(captureTask, 100);
                    }
                });
        orientationBtn = (Button) findViewById(R.id.orientation_btn);
        orientationBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rejectIfPictureStreaming()) {
                            return;
                        }
                        orientationBtn.removeCallbacks(orientationTask);
                        orientationBtn.postDelayed(orientationTask, 100);
                    }
                });

        SeekBar beautyLevelSeekBar = (SeekBar) findViewById(R.id.beautyLevel_seekBar);
        beautyLevelSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // One slider value drives all three beauty parameters; for example,
                        // progress 60 sets level, whiten and redden to 0.6. The object from
                        // streamingSetting is changed in place and then pushed to the manager.
                        CameraStreamingSetting.FaceBeautySetting fbSetting = streamingSetting.getFaceBeautySetting();
                        fbSetting.beautyLevel = progress / 100.0f;
                        fbSetting.whiten = progress / 100.0f;
                        fbSetting.redden = progress / 100.0f;
                        streamingManager.updateFaceBeautySetting(fbSetting);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

        fullScreenBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles bottomView and swaps the icon; onResume repeats this mapping
                        // from the fullScreen flag.
                        if (fullScreen) {
                            fullScreen = false;
                            bottomView.setVisibility(View.VISIBLE);
                            fullScreenBtn.setImageResource(R.mipmap.icon_fullscreen);
                        } else {
                            fullScreen = true;
                            bottomView.setVisibility(View.GONE);
                            fullScreenBtn.setImageResource(R.mipmap.icon_nomal);
                        }
                    }
                });

        // Runs last because both helpers use buttons that are looked up above.
        initButtonLabels();
        bindMixControls();
    }

    /**
     * Shows a toast when picture streaming is on; the boolean tells the caller to abort.
     */
    private boolean rejectIfPictureStreaming() {
        if (pictureStreaming) {
            Toast.makeText(this, "is picture streaming, operation failed!", Toast.LENGTH_SHORT).show();
        }
        return pictureStreaming;
    }

    /**
     * When the SDK toggle fails, no state changes. On success the flag flips and the frame index
     * resets. Enabling starts a new HandlerThread that runs PictureToggleTask after one second;
     * disabling quits that looper, dropping the pending task.
     */
    private void togglePictureStreaming() {
        boolean success = streamingManager.togglePictureStreaming();
        if (!success) {
            Toast.makeText(this, "toggle picture streaming failed!", Toast.LENGTH_SHORT).show();
            return;
        }
        pictureStreaming = !pictureStreaming;
        pictureFrameIndex = 0;
        if (pictureStreaming) {
            if (pictureToggleTask == null) {
                pictureToggleTask = new PictureToggleTask();
            }
            HandlerThread handlerThread = new HandlerThread("MeetZhoBoDetailActivityZB");
            handlerThread.start();
            pictureHandler = new Handler(handlerThread.getLooper());
            // schedule the toggle task for every one second.
            pictureHandler.postDelayed(pictureToggleTask, 1000);
        } else {
            if (pictureHandler != null) {
                pictureHandler.getLooper().quit();
            }
        }
    }

    /**
     * Swaps the streamed picture every second while picture streaming is on: index 0 shows the
     * file or logo, 1 the pause image, 2 the file or logo again. It reschedules itself only while
     * the flag and handler remain.
     */
    private class PictureToggleTask implements Runnable {
        public void run() {
            if (!pictureStreaming) {
                return;
            }
            if (pictureFrameIndex % 2 == 0) {
                if (encodingConfig.mPictureStreamingFilePath != null) {
                    streamingManager.setPictureStreamingFilePath(encodingConfig.mPictureStreamingFilePath);
                } else {
                    streamingManager.setPictureStreamingResourceId(R.drawable.qiniu_logo);
                }
            } else {
                streamingManager.setPictureStreamingResourceId(R.drawable.pause_publish);
            }
            pictureFrameIndex++;

            if (pictureHandler != null && pictureStreaming) {
                pictureHandler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Captures a 100 by 100 frame and saves it on a new thread under a timestamped name; a null
     * frame is ignored, and the bitmap reference is cleared in finally.
     */
    private class CaptureTask implements Runnable {
        public void run() {
            final String fileName = "PLStreaming_" + System.currentTimeMillis() + ".jpg";
            streamingManager.captureFrame(100, 100, new FrameCapturedCallback() {
                private Bitmap bitmap;

                @Override
                public void onFrameCaptured(Bitmap bmp) {
                    if (bmp == null) {
                        return;
                    }
                    bitmap = bmp;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                saveBitmapToSdcard(fileName, bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (bitmap != null) {
                                    bitmap.recycle();
                                    bitmap = null;
                                }
                            }
                        }
                    }).start();
                }
            });
        }
    }

    private class CameraSwitchTask implements Runnable {
        @Override
        public void run() {
            // Cycles through every camera the device reports; for example, with two cameras the id
            // goes 0, 1, 0, and with three it goes 0, 1, 2, 0.
            cameraFacingId = (cameraFacingId + 1) % CameraStreamingSetting.getNumberOfCameras();

            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            // The integer id maps to the enum by ordinal, and anything other than the back or
            // front ordinal maps to the third camera.
            if (cameraFacingId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
            } else if (cameraFacingId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            } else {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
            }
            streamingManager.switchCamera(facingId);
        }
    }

    private class OrientationSwitchTask implements Runnable {
        @Override
        public void run() {
            // Must be set before shutdownStreaming so the SHUTDOWN state in onStateChanged
            // restarts streaming with the new profile.
            pendingRestart = true;
            isEncOrientationPort = !isEncOrientationPort;
            streamingProfile.setEncodingOrientation(isEncOrientationPort ? StreamingProfile.ENCODING_ORIENTATION.PORT : StreamingProfile.ENCODING_ORIENTATION.LAND);
            streamingManager.setStreamingProfile(streamingProfile);
            shutdownStreaming();
            // The activity orientation follows the encoding orientation, and the manager is told
            // the activity orientation changed.
            MeetZhoBoDetailActivityZB.this.setRequestedOrientation(isEncOrientationPort ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            streamingManager.notifyActivityOrientationChanged();
            updateOrientationButton();
            Toast.makeText(MeetZhoBoDetailActivityZB.this, "Encoding orientation had been changed. Stop streaming first and restart streaming will take effect", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the indicator only once and hands it to the manager, which draws it at tapped focus
     * points.
     */
    protected void ensureFocusIndicator() {
        if (focusRotateLayout == null) {
            focusRotateLayout = (RotateLayout) findViewById(R.id.focus_indicator_rotate_layout);
            streamingManager.setFocusAreaIndicator(focusRotateLayout, focusRotateLayout.findViewById(R.id.focus_indicator));
        }
    }

    @Override
    public void onBackPressed() {
        // Same leave flow as the top return button: before the live starts it finishes directly;
        // otherwise it shows the confirm dialog with the same three listeners.
        if(!liveStarted){
            finish();
        }else{
            final NormalDialog dialog = new NormalDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.btnNum(2);
            dialog.content("正在直播，确定离开？")
                    .title("")
                    .btnText("", "", "")
                    .contentTextSize(16)
                    .style(NormalDialog.STYLE_ONE)
                    .titleTextSize(18)
                    .show();
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            finish();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            showLoadingDialog();
                            ApiRequests.finishLive(dataId+"", "2", new LeaveMeetingCallback());
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager after the base teardown; it is created in initStreaming.
        streamingManager.destroy();
    }

    @Override
    public int onDrawFrame(int texId, int width, int height, float[] floats) {
        // Only called on the custom beauty path; returns the texture id produced by
        // beautyRenderer.
        return beautyRenderer.onDrawFrame(texId, width, height);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the stream before the analytics page-end call.
        this.pauseStreaming();
        TCAgent.onPageEnd(this, "");
    }

    private void pauseStreaming() {
        // Clears readiness so zoom and focus gestures are ignored until READY arrives again, stops
        // the picture loop, and pauses the manager.
        isReady = false;
        isStreamingStarted = false;
        pictureStreaming = false;
        if (pictureHandler != null) {
            pictureHandler.getLooper().quit();
        }
        streamingManager.pause();
    }

    @Override
    public boolean onPreviewFrame(byte[] bytes, int width, int height, int rotation, int fmt, long tsInNanoTime) {
        // Leaves preview frames untouched and returns true for every frame.
        return true;
    }

    private WatermarkSetting buildWatermark() {
        WatermarkSetting watermarkSetting = null;

        // Returns null when the watermark is disabled, and prepare receives that null; otherwise
        // it uses a preset location or custom x and y.
        if (!encodingConfig.mIsWatermarkEnabled) {
            return watermarkSetting;
        }
        watermarkSetting = new WatermarkSetting(this);
        watermarkSetting.setResourceId(R.drawable.qiniu_logo);
        watermarkSetting.setAlpha(encodingConfig.mWatermarkAlpha);
        watermarkSetting.setSize(encodingConfig.mWatermarkSize);
        if (encodingConfig.mIsWatermarkLocationPreset) {
            watermarkSetting.setLocation(encodingConfig.mWatermarkLocationPreset);
        } else {
            watermarkSetting.setCustomPosition(encodingConfig.mWatermarkLocationCustomX, encodingConfig.mWatermarkLocationCustomY);
        }

        return watermarkSetting;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        // Returns the first preview size at least as large as the encoding size for the configured
        // ratio, and only when preset video sizes are on. For example, with an encoding size of
        // 640 by 480, the list 320x240 then 1280x720 yields 1280x720; otherwise it returns null,
        // as for a null list.
        if (list == null) {
            return null;
        }
        StreamingProfile.VideoEncodingSize videoEncodingSize = streamingProfile.getVideoEncodingSize(cameraConfig.mSizeRatio);
        for (Camera.Size size : list) {
            if (size.width >= videoEncodingSize.width && size.height >= videoEncodingSize.height) {
                if (encodingConfig.mIsVideoSizePreset) {
                    return size;
                }
            }
        }

        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "");

        // Resumes the manager only after the live has been started by the status label, so
        // returning to the screen before that keeps the camera paused.
        if (!waitingStart && liveStarted) {
            streamingManager.resume();
        }
        if(fullScreen){
            bottomView.setVisibility(View.GONE);
            fullScreenBtn.setImageResource(R.mipmap.icon_nomal);
        }
        else{
            bottomView.setVisibility(View.VISIBLE);
            fullScreenBtn.setImageResource(R.mipmap.icon_fullscreen);
        }
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        // The base class handles the state first; the cases below add screen-specific work.
        super.onStateChanged(streamingState, extra);

        switch (streamingState) {
            case READY:
                // The cached maxZoom bounds onZoomScale.
                maxZoom = streamingManager.getMaxZoom();
                break;
            case SHUTDOWN:
                // Restarts only after an orientation switch and clears the flag, so other
                // shutdowns do not restart.
                if (pendingRestart) {
                    pendingRestart = false;
                    restartStreaming();
                }
                break;
            case CAMERA_SWITCHED: {
                // For this state extra carries the new camera id as an Integer, which is handed to
                // the UI thread.
                final int nowId = (Integer) extra;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCameraSwitched(nowId);
                    }
                });
                break;
            }
            case TORCH_INFO:
                // extra carries whether the torch is supported; the torch button is shown or
                // hidden on the UI thread to match.
                if (extra != null) {
                    final boolean isSupportedTorch = (Boolean) extra;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isSupportedTorch) {
                                torchBtn.setVisibility(View.VISIBLE);
                            } else {
                                torchBtn.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSurfaceCreated() {
        // The three surface callbacks forward the GL surface lifecycle to beautyRenderer, which is
        // only registered on the custom beauty path.
        beautyRenderer.onSurfaceCreated(this);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        beautyRenderer.onSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceDestroyed() {
        beautyRenderer.onSurfaceDestroyed();
    }
}
