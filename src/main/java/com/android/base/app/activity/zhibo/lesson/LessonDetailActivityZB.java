/*
 * Runs a live-streaming lesson screen: it pushes camera and microphone through the streaming
 * manager while showing the lesson's details in three tabs. initData reads the lesson from the
 * intent and calls setupViews, which builds the camera setting and every control listener.
 * initStreaming prepares the manager with that setting, so it relies on setupViews having run
 * first. loadData requests the lesson detail, and its callback either fills the tab pager or shows
 * an error that a tap retries. Streaming state callbacks set the zoom limit, torch visibility and
 * the restart after an encoding orientation change, and leaving offers cancel, leave, or end the
 * live and report it to the server.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.zhibo.lesson.zb.StreamingBaseActivity;
import com.android.base.app.activity.zhibo.lesson.zb.plain.CameraConfig;
import com.android.base.app.activity.zhibo.lesson.zb.render.BeautyRenderer;
import com.android.base.app.activity.zhibo.lesson.zb.ui.CameraPreviewFrameView;
import com.android.base.app.activity.zhibo.lesson.zb.ui.RotateLayout;
import com.android.base.app.activity.zhibo.lesson.zb.utils.AudioFileLocator;
import com.android.base.entity.LessonZBDetailEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.FrameCapturedCallback;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.av.common.PLFourCC;
import com.qiniu.pili.droid.streaming.microphone.AudioMixer;
import com.qiniu.pili.droid.streaming.microphone.OnAudioMixListener;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own gesture listener for the preview view, preview-frame callback and
 * surface-texture callback. initStreaming also registers it with the manager for session, status,
 * audio and state events.
 */
public class LessonDetailActivityZB extends StreamingBaseActivity implements CameraPreviewFrameView.CameraGestureListener, StreamingPreviewCallback, SurfaceTextureCallback{

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.bottomView)
    LinearLayout bottomView;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    //从上级获取到的标题
    private String lessonTitle;
    //从上级获取到的课程id
    private int lessonId;
    /**
     * Second id sent with the detail request alongside lessonId; it is 0 when the intent lacks it.
     */
    private int modelId;
    //课程详情数据
    private LessonZBDetailEntity lessonDetail;
    private FragmentPagerItemAdapter pagerAdapter;

    /**
     * Created in initStreaming; the buttons, gestures and lifecycle methods here all call it, so
     * none of them may run before initStreaming.
     */
    private MediaStreamingManager mMediaStreamingManager;
    /**
     * Local copies of hardware and stream state. Each button flips its flag and pushes the new
     * value to the manager; the code never reads these values back from the manager.
     */
    private boolean torchOn = false;
    private boolean muted = false;
    private boolean beautyEnabled = false;
    private boolean previewMirrored = false;
    private boolean encodingMirrored = false;
    private boolean playbackRunning = false;
    /**
     * maxZoom is filled when the stream reaches READY. Until then it is 0, so any zoom gesture
     * computes 0.
     */
    private int currentZoom = 0;
    private int maxZoom = 0;
    /**
     * Set just before an orientation-change shutdown, so the SHUTDOWN state knows to restart
     * streaming instead of staying stopped.
     */
    private boolean orientationChanging = false;
    /**
     * Starts at 0 for back and 1 for front; SwitchCameraTask advances it modulo the device's
     * camera count.
     */
    private int cameraFacingIndex;
    /**
     * Draws each camera texture when custom face beauty routes the surface-texture callbacks to
     * this activity.
     */
    private BeautyRenderer frameRenderer = new BeautyRenderer();
    /**
     * Taken from the manager in initStreaming and null before that, which is why the mix controls
     * check it.
     */
    private AudioMixer audioMixer;
    private String mixFilePath;
    /**
     * Handler on a HandlerThread started for each picture-streaming session; quitting its looper
     * ends the thread and any pending picture task.
     */
    private Handler pictureHandler;
    /**
     * Whether the bottom bar is hidden; onResume reapplies this state.
     */
    private boolean fullScreen = false;

    /**
     * Both fields are filled by buildCameraSetting from the intent's camera config.
     */
    private CameraConfig cameraConfig;
    private CameraStreamingSetting cameraSetting;

    //底部按钮:静音
    private Button muteBtn;
    //底部按钮:闪光灯
    private Button torchBtn;
    //底部按钮:切换
    private ImageView cameraSwitchBtn;
    //底部按钮:拍照
    private Button captureBtn;
    //底部按钮:美颜
    private Button fbBtn;
    //底部按钮:方向
    private Button orientationBtn;

    /**
     * Kept as single instances so that each button can cancel a pending post of the same task
     * before posting it again.
     */
    private CaptureFrameTask captureTask = new CaptureFrameTask();
    private SwitchCameraTask switchCameraTask = new SwitchCameraTask();
    private EncodingOrientationTask orientationTask = new EncodingOrientationTask();
    /**
     * Looked up lazily on the first tap-to-focus.
     */
    private RotateLayout focusIndicatorLayout;
    private SeekBar mixProgress;
    private Button mixBtn;
    private ImageView fullScreenBtn;

    @Override
    protected void initData() {
        //获取intent传值
        lessonTitle = getIntent().getStringExtra("data_title");
        // Missing extras leave both ids at 0.
        lessonId = getIntent().getIntExtra("data_id", 0);
        modelId = getIntent().getIntExtra("model_id", 0);

        // Shows the same three-button exit dialog as onBackPressed.
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //停止直播
                final NormalDialog dialog = new NormalDialog(LessonDetailActivityZB.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.btnNum(3);
                dialog.content("正在直播，确定离开？").//
                        title("提示").//
                        btnText("取消", "暂停", "结束直播").//
                        contentTextSize(16).//
                        style(0).//
                        titleTextSize(18);
                dialog.show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The middle button leaves the screen without ending the live or calling
                        // the server.
                        dialog.dismiss();
                        finish();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Ends the stream locally, then reports the end with status "1". The
                        // screen closes only once the server answers with result code 0.
                        dialog.dismiss();
                        endStreaming();
                        //结束直播
                        ApiRequests.finishLive(lessonId + "", "1", new LessonDetailActivityZB.FinishLessonCallback());
                    }
                });
            }
        });

        // Builds cameraSetting and cameraConfig, which initStreaming reads.
        setupViews();

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a request is already loading, so retries do not stack.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    requestLessonDetail();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        //设置标题
        topTitleTv.setText(lessonTitle);
        //展示加载布局
        emptyView.setState(EmptyView.STATE_LOADING);
        //获取课程详情
        requestLessonDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_lesson_detail_zb;
    }

    @Override
    protected void initStreaming() {
        // 根据 config 来动态生成对应的 StreamingSettings
        CameraPreviewFrameView previewFrameView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        // The codec type comes from the base class's encoding config.
        mMediaStreamingManager = new MediaStreamingManager(this, previewFrameView, encodingConfig.mCodecType);
        // Picture streaming uses the configured file when one is set and falls back to a bundled
        // pause image otherwise.
        if (encodingConfig.mIsPictureStreamingEnabled) {
            if (encodingConfig.mPictureStreamingFilePath == null) {
                streamingProfile.setPictureStreamingResourceId(R.drawable.pause_publish);
            } else {
                streamingProfile.setPictureStreamingFilePath(encodingConfig.mPictureStreamingFilePath);
            }
        }
        // Left null when no microphone is needed and passed to prepare as null; otherwise audio is
        // captured in stereo.
        MicrophoneStreamingSetting microphoneSetting = null;
        if (needMicrophone) {
            microphoneSetting = new MicrophoneStreamingSetting();
            microphoneSetting.setChannelConfig(AudioFormat.CHANNEL_IN_STEREO);
        }
        // cameraSetting must already be built at this point, so setupViews has to have run.
        mMediaStreamingManager.prepare(cameraSetting, microphoneSetting, buildWatermarkSetting(), streamingProfile);

        // Routes frames through onDrawFrame only when custom beauty is chosen; buildCameraSetting
        // turns the built-in beauty off in exactly that case.
        if (cameraConfig.mIsCustomFaceBeauty) {
            mMediaStreamingManager.setSurfaceTextureCallback(this);
        }
        previewFrameView.setListener(this);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);

        audioMixer = mMediaStreamingManager.getAudioMixer();
        audioMixer.setOnAudioMixListener(new OnAudioMixListener() {
            @Override
            public void onProgress(long progress, long duration) {
                // The library reports longs, and both are cast to int for the seek bar. The
                // mix-progress listener later turns the same values into a seek fraction.
                mixProgress.setProgress((int) progress);
                mixProgress.setMax((int) duration);
            }

            @Override
            public void onStatusChanged(OnAudioMixListener.MixStatus status) {
                // Posted through a view so that the toast and the label change run on the UI
                // thread.
                mixBtn.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LessonDetailActivityZB.this, "mix finished", Toast.LENGTH_LONG).show();
                        updateMixButton();
                    }
                });
            }
        });

        //get audio file for mixing
        mixFilePath = AudioFileLocator.getAudioFilePath(LessonDetailActivityZB.this);
        // Mixing stays unconfigured when no audio file is found; an IOException from setting the
        // file is only logged.
        if (mixFilePath != null) {
            try {
                audioMixer.setFile(mixFilePath, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean startStreamingSession() {
        return mMediaStreamingManager.startStreaming();
    }

    @Override
    protected boolean stopStreamingSession() {
        return mMediaStreamingManager.stopStreaming();
    }

    /**
     * Returns null when watermarks are off, and prepare receives that null. Otherwise the logo is
     * placed at a preset location or at the custom x, y position.
     */
    private WatermarkSetting buildWatermarkSetting() {
        WatermarkSetting watermarkSetting = null;
        if (encodingConfig.mIsWatermarkEnabled) {
            watermarkSetting = new WatermarkSetting(this);
            watermarkSetting.setResourceId(R.drawable.qiniu_logo);
            watermarkSetting.setAlpha(encodingConfig.mWatermarkAlpha);
            watermarkSetting.setSize(encodingConfig.mWatermarkSize);
            if (encodingConfig.mIsWatermarkLocationPreset) {
                watermarkSetting.setLocation(encodingConfig.mWatermarkLocationPreset);
            } else {
                watermarkSetting.setCustomPosition(encodingConfig.mWatermarkLocationCustomX, encodingConfig.mWatermarkLocationCustomY);
            }
        }
        return watermarkSetting;
    }

    private CameraStreamingSetting buildCameraSetting() {
        // Also stores the intent's camera config in the field that setupViews, initStreaming and
        // onPreviewSizeSelected read. The intent must carry this extra, because the next statement
        // dereferences it.
        cameraConfig = (CameraConfig) getIntent().getSerializableExtra("CameraConfig");
        CameraStreamingSetting cameraSetting = new CameraStreamingSetting();
        // Picks the front or back camera from the config. The built-in beauty is turned off when
        // custom beauty takes over, and touch focus resets after 3000 ms.
        cameraSetting.setCameraId(cameraConfig.mFrontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)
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
        // The starting filter follows the config's beauty flag, which setupViews also copies into
        // beautyEnabled, so the button label matches.
        if (cameraConfig.mIsFaceBeautyEnabled) {
            cameraSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        } else {
            cameraSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
        }
        return cameraSetting;
    }

    public void setupViews() {
        cameraSetting = buildCameraSetting();
        // Seeds the orientation flag from the encoding config; EncodingOrientationTask flips it
        // later.
        isEncOrientationPort = encodingConfig.mVideoOrientationPortrait;

        //设置项
        beautyEnabled = this.cameraConfig.mIsFaceBeautyEnabled;
        previewMirrored = this.cameraConfig.mPreviewMirror;
        encodingMirrored = this.cameraConfig.mEncodingMirror;
        cameraFacingIndex = this.cameraConfig.mFrontFacing ? 1 : 0;

        muteBtn = (Button) findViewById(R.id.mute_btn);
        torchBtn = (Button) findViewById(R.id.torch_btn);
        cameraSwitchBtn = (ImageView) findViewById(R.id.camera_switch_btn);
        captureBtn = (Button) findViewById(R.id.capture_btn);
        fbBtn = (Button) findViewById(R.id.fb_btn);
        Button encodingMirrorBtn = (Button) findViewById(R.id.encoding_mirror_btn);
        Button previewMirrorBtn = (Button) findViewById(R.id.preview_mirror_btn);
        Button picStreamingBtn = (Button) findViewById(R.id.pic_streaming_btn);
        fullScreenBtn = (ImageView) findViewById(R.id.fullScreenBtn);
        //底部按钮:开启或关闭美颜
        fbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, applies the matching filter, then relabels the button from the
                // new flag.
                beautyEnabled = !beautyEnabled;
                mMediaStreamingManager.setVideoFilterType(
                        beautyEnabled ? CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY
                                : CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);

                updateFbButton();
            }
        });
        //底部按钮:静音
        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muted = !muted;
                mMediaStreamingManager.mute(muted);
                updateMuteButton();
            }
        });
        //底部按钮:镜像（预览）
        previewMirrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirroring is refused while picture streaming runs.
                if (isPictureStreamingBusy()) {
                    return;
                }
                previewMirrored = !previewMirrored;
                mMediaStreamingManager.setPreviewMirror(previewMirrored);
                Toast.makeText(LessonDetailActivityZB.this, "镜像成功", Toast.LENGTH_SHORT).show();
            }
        });
        //底部按钮:镜像（编码）
        encodingMirrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPictureStreamingBusy()) {
                    return;
                }
                encodingMirrored = !encodingMirrored;
                mMediaStreamingManager.setEncodingMirror(encodingMirrored);
                Toast.makeText(LessonDetailActivityZB.this, "镜像成功", Toast.LENGTH_SHORT).show();
            }
        });
        //底部按钮:开启或关闭图片推流
        picStreamingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets 10 fps for picture frames before every toggle, whether streaming is being
                // switched on or off.
                streamingProfile.setPictureStreamingFps(10f);
                togglePictureStreaming();
            }
        });

        torchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPictureStreamingBusy()) {
                    return;
                }
                // The light switch runs on a new thread; updateTorchButton posts the label change
                // back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (torchOn) {
                            mMediaStreamingManager.turnLightOff();
                        } else {
                            mMediaStreamingManager.turnLightOn();
                        }
                        torchOn = !torchOn;
                        updateTorchButton(torchOn);
                    }
                }).start();
            }
        });
        cameraSwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPictureStreamingBusy()) {
                    return;
                }
                // Cancelling first means that rapid taps within 100 ms collapse into a single
                // camera switch.
                cameraSwitchBtn.removeCallbacks(switchCameraTask);
                cameraSwitchBtn.postDelayed(switchCameraTask, 100);
            }
        });

        captureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPictureStreamingBusy()) {
                    return;
                }
                // Uses the same 100 ms collapse as the camera switch, so a burst of taps captures
                // one frame.
                captureBtn.removeCallbacks(captureTask);
                captureBtn.postDelayed(captureTask, 100);
            }
        });

        orientationBtn = (Button) findViewById(R.id.orientation_btn);
        orientationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPictureStreamingBusy()) {
                    return;
                }
                // Uses the same 100 ms collapse; the task itself restarts the stream with the new
                // orientation.
                orientationBtn.removeCallbacks(orientationTask);
                orientationBtn.postDelayed(orientationTask, 100);
            }
        });

        SeekBar seekBar = (SeekBar) findViewById(R.id.beautyLevel_seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CameraStreamingSetting.FaceBeautySetting fbSetting = cameraSetting.getFaceBeautySetting();
                // Applies one value to level, whiten and redden: progress 80 gives 0.8 for all
                // three.
                fbSetting.beautyLevel = progress / 100.0f;
                fbSetting.whiten = progress / 100.0f;
                fbSetting.redden = progress / 100.0f;
                mMediaStreamingManager.updateFaceBeautySetting(fbSetting);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //底部按钮:全屏
        fullScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the bottom bar in full screen and swaps the icon; the icon shows the state
                // a tap switches to.
                if (fullScreen) {
                    fullScreen = false;
                    bottomView.setVisibility(View.VISIBLE);
                    fullScreenBtn.setImageResource(R.mipmap.icon_fullscreen);
                } else{
                    fullScreen = true;
                    bottomView.setVisibility(View.GONE);
                    fullScreenBtn.setImageResource(R.mipmap.icon_nomal);
                }
            }
        });
        //初始化按钮状态
        initButtonStates();
        //设置混音控件
        setupMixControls();
    }

    /**
     * 初始化底部按钮的状态
     */
    private void initButtonStates() {
        updateFbButton();
        // Passes the requested camera id; the method returns early when the switch button is
        // missing.
        onCameraIdChanged(cameraSetting.getReqCameraId());
        captureBtn.setText("Capture");

        updateFbButton();
        updateMuteButton();
        updateOrientationButton();
    }

    private void setupMixControls() {
        // Toggles the mix panel between shown and hidden.
        findViewById(R.id.mix_panel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View panel = findViewById(R.id.mix_panel);
                panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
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
                    // Seeks to the released position as a fraction of the bar: progress 250 of max
                    // 1000 seeks to 0.25.
                    audioMixer.seek(1.0f * seekBar.getProgress() / seekBar.getMax());
                }
            }
        });
        SeekBar volume = (SeekBar) findViewById(R.id.mix_volume);
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (audioMixer != null) {
                    // Only the second volume argument follows the bar; the first stays 1.0.
                    audioMixer.setVolume(1.0f, 1.0f * seekBar.getProgress() / seekBar.getMax());
                }
            }
        });

        mixBtn = (Button) findViewById(R.id.mix_btn);
        mixBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioMixer != null) {
                    boolean success;
                    String operation;
                    // Pauses when mixing is running and plays otherwise, then reports which
                    // operation ran and whether it succeeded.
                    if (audioMixer.isRunning()) {
                        success = audioMixer.pause();
                        operation = "pause";
                    } else {
                        success = audioMixer.play();
                        operation = "play";
                    }
                    String hint = "mixing " + operation + " " + (success ? "success" : "failed !!!");
                    Toast.makeText(LessonDetailActivityZB.this, hint, Toast.LENGTH_LONG).show();
                    updateMixButton();
                }
            }
        });

        findViewById(R.id.mix_stop_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioMixer != null) {
                    boolean success = audioMixer.stop();
                    String hint = "mixing stop " + (success ? "success" : "failed !!!");
                    Toast.makeText(LessonDetailActivityZB.this, hint, Toast.LENGTH_LONG).show();
                    // The label is refreshed only when the stop succeeds.
                    if (success) {
                        updateMixButton();
                    }
                }
            }
        });

        findViewById(R.id.playback_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playback flag is tracked locally and flipped after each call, whatever the
                // call's outcome.
                if (playbackRunning) {
                    mMediaStreamingManager.stopPlayback();
                } else {
                    mMediaStreamingManager.startPlayback();
                }
                playbackRunning = !playbackRunning;
            }
        });

        // Sets the starting label; with no mixer yet it shows Play.
        updateMixButton();
    }

    private void updateMixButton() {
        // The label names the action a tap will take: Pause while mixing runs, Play otherwise.
        if (audioMixer != null && audioMixer.isRunning()) {
            mixBtn.setText("Pause");
        } else {
            mixBtn.setText("Play");
        }
    }

    private void updateOrientationButton() {
        // The label names the orientation that a tap switches to.
        if (isEncOrientationPort) {
            orientationBtn.setText("Land");
        } else {
            orientationBtn.setText("Port");
        }
    }

    private void updateFbButton() {
        // The null checks let these methods run before the buttons are looked up.
        if (fbBtn != null) {
            fbBtn.setText(beautyEnabled ? "FB Off" : "FB On");
        }
    }

    private void updateMuteButton() {
        if (muteBtn != null) {
            muteBtn.setText(muted ? "Unmute" : "Mute");
        }
    }

    private void saveFrame(final String fileName, final Bitmap bmp) throws IOException {
        // Returns silently when external storage is not mounted. Otherwise it writes the bitmap as
        // PNG under fileName in the storage root, closes the stream even when compression throws,
        // and passes any IOException to the caller.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bmp.compress(Bitmap.CompressFormat.PNG, 90, bos);
            bmp.recycle();
        } finally {
            if (bos != null) bos.close();
        }
        final String msg = "Save frame to:" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
        // saveFrame runs on a worker thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LessonDetailActivityZB.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void onCameraIdChanged(int cameraId) {
        if (cameraSwitchBtn == null) {
            return;
        }
    }

    final private boolean isPictureStreamingBusy() {
        // Shows a toast as a side effect when busy. The camera switch, torch, mirror, capture and
        // orientation buttons all return early when this is true.
        if (pictureStreamingActive) {
            Toast.makeText(this, "is picture streaming, operation failed!", Toast.LENGTH_SHORT).show();
        }
        return pictureStreamingActive;
    }

    private void updateTorchButton(final boolean torchOn) {
        // Posted to the UI thread because the torch thread calls this method. The label offers the
        // opposite action, so it reads off while the light is on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String torchHint = torchOn ? getString(R.string.flash_light_off) : getString(R.string.flash_light_on);
                torchBtn.setText(torchHint);
            }
        });
    }

    protected void setupFocusIndicator() {
        // Runs once; later taps find the layout already set and skip the lookup.
        if (focusIndicatorLayout == null) {
            focusIndicatorLayout = (RotateLayout) findViewById(R.id.focus_indicator_rotate_layout);
            mMediaStreamingManager.setFocusAreaIndicator(focusIndicatorLayout, focusIndicatorLayout.findViewById(R.id.focus_indicator));
        }
    }

    //截图任务
    private class CaptureFrameTask implements Runnable {
        @Override
        public void run() {
            // The current time in milliseconds makes each capture's file name distinct.
            final String fileName = "PLStreaming_" + System.currentTimeMillis() + ".jpg";
            // A null bitmap from the callback means nothing is saved. Otherwise the write runs on
            // a new thread, keeping disk work off the callback's thread.
            mMediaStreamingManager.captureFrame(100, 100, new FrameCapturedCallback() {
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
                                saveFrame(fileName, bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // The bitmap reference is dropped after saving, whatever the
                                // outcome.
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

    private class SwitchCameraTask implements Runnable {
        @Override
        public void run() {
            // Cycles through all cameras: with two cameras, index 1 becomes (1 + 1) % 2 = 0, which
            // then maps to the facing id whose ordinal is 0. An index matching neither the back
            // nor the front ordinal selects the third facing id.
            cameraFacingIndex = (cameraFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            if (cameraFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
            } else if (cameraFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            } else {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
            }
            Log.i("LessonDetailActivityZB", "switchCamera:" + facingId);
            mMediaStreamingManager.switchCamera(facingId);
        }
    }

    private class EncodingOrientationTask implements Runnable {
        @Override
        public void run() {
            Log.i("LessonDetailActivityZB", "mIsEncOrientationPort:" + isEncOrientationPort);
            // The flag must be set before shutdownStreaming, so that the SHUTDOWN state in
            // onStateChanged restarts streaming with the new profile.
            orientationChanging = true;
            isEncOrientationPort = !isEncOrientationPort;
            streamingProfile.setEncodingOrientation(isEncOrientationPort ? StreamingProfile.ENCODING_ORIENTATION.PORT : StreamingProfile.ENCODING_ORIENTATION.LAND);
            mMediaStreamingManager.setStreamingProfile(streamingProfile);
            shutdownStreaming();
            // Rotates the screen to match the new encoding orientation and tells the manager that
            // the activity orientation changed.
            setRequestedOrientation(isEncOrientationPort ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mMediaStreamingManager.notifyActivityOrientationChanged();
            updateOrientationButton();
            Toast.makeText(LessonDetailActivityZB.this, "Encoding orientation had been changed. Stop streaming first and restart streaming will take effect", Toast.LENGTH_SHORT).show();
            Log.i("LessonDetailActivityZB", "EncodingOrientationSwitcher -");
        }
    }

    @Override
    public void onBackPressed() {
        //停止直播
        final NormalDialog dialog = new NormalDialog(LessonDetailActivityZB.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnNum(3);
        dialog.content("正在直播，确定离开？").//
                title("提示").//
                btnText("取消", "暂停", "结束直播").//
                contentTextSize(16).//
                style(0).//
                titleTextSize(18);
        dialog.show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                endStreaming();
                //结束直播
                ApiRequests.finishLive(lessonId + "", "1", new LessonDetailActivityZB.FinishLessonCallback());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager after the base class's teardown.
        mMediaStreamingManager.destroy();
    }

    @Override
    public int onDrawFrame(int texId, int texWidth, int texHeight, float[] transformMatrix) {
        // Hands the camera texture to the beauty renderer and returns the texture id it produces;
        // the transform matrix is not passed on.
        return frameRenderer.onDrawFrame(texId, texWidth, texHeight);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停推流
        pauseStreaming();
        // Analytics page timing ends here and starts again in onResume.
        TCAgent.onPageEnd(this, "微课堂详情");
    }

    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotatedDegrees, int fmt, long tsInNanoTime) {
        // Only logs each frame's size, format, timestamp and rotation; any format other than I420
        // is labelled NV21.
        Log.i("LessonDetailActivityZB", "onPreviewFrame " + width + "x" + height + ",fmt:" + (fmt == PLFourCC.FOURCC_I420 ? "I420" : "NV21") +
                ",ts:" + tsInNanoTime + ",rotation:" + rotatedDegrees);

        return true;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> sizeList) {
        // Returns the first listed size that is at least as wide and as tall as the encoding size
        // for the configured ratio, but only when the video size is preset. For a 640x480 encoding
        // size, 320x240 is skipped and 1280x720 is returned. Otherwise, or for a null list, it
        // returns null.
        if (sizeList != null) {
            StreamingProfile.VideoEncodingSize videoEncodingSize = streamingProfile.getVideoEncodingSize(cameraConfig.mSizeRatio);
            for (int i = 0; i < sizeList.size(); i++) {
                Camera.Size size = sizeList.get(i);
                if (size.width < videoEncodingSize.width || size.height < videoEncodingSize.height) {
                    continue;
                }
                if (encodingConfig.mIsVideoSizePreset) {
                    Log.d("LessonDetailActivityZB", "selected size :" + size.width + "x" + size.height);
                    return size;
                }
            }
        }

        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the manager, then reapplies the full-screen layout saved in fullScreen.
        mMediaStreamingManager.resume();
        //页面恢复
        if(fullScreen){
            bottomView.setVisibility(View.GONE);
            fullScreenBtn.setImageResource(R.mipmap.icon_nomal);
        }else{
            bottomView.setVisibility(View.VISIBLE);
            fullScreenBtn.setImageResource(R.mipmap.icon_fullscreen);
        }
        TCAgent.onPageStart(this, "微课堂详情");
    }

    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        super.onStateChanged(state, extra);

        switch (state) {
            case READY:
                // The base class handles the state first; READY records maxZoom for onZoomScale.
                maxZoom = mMediaStreamingManager.getMaxZoom();
                break;
            case SHUTDOWN:
                // Only a shutdown started by EncodingOrientationTask triggers a restart; other
                // shutdowns leave streaming stopped.
                if (orientationChanging) {
                    orientationChanging = false;
                    restartStreaming();
                }
                break;
            case OPEN_CAMERA_FAIL:
                Log.e("LessonDetailActivityZB", "Open Camera Fail. id:" + extra);
                break;
            case CAMERA_SWITCHED:
                if (extra != null) {
                    Log.i("LessonDetailActivityZB", "current camera id:" + (Integer) extra);
                }
                Log.i("LessonDetailActivityZB", "camera switched");
                final int cameraId = (Integer) extra;
                // The new camera id is handed to onCameraIdChanged on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCameraIdChanged(cameraId);
                    }
                });

                break;
            case TORCH_INFO:
                // Shows the torch button only when the camera reports torch support, and hides it
                // otherwise.
                if (extra != null) {
                    final boolean isSupportedTorch = (Boolean) extra;
                    Log.i("LessonDetailActivityZB", "isSupportedTorch=" + isSupportedTorch);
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
    public void onSurfaceChanged(int width, int height) {
        Log.i("LessonDetailActivityZB", "onSurfaceChanged width:" + width + ",height:" + height);
        // The surface lifecycle callbacks forward to the beauty renderer; onSurfaceCreated passes
        // this activity as its context.
        frameRenderer.onSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceCreated() {
        Log.i("LessonDetailActivityZB", "onSurfaceCreated");
        frameRenderer.onSurfaceCreated(this);
    }

    @Override
    public void onSurfaceDestroyed() {
        Log.i("LessonDetailActivityZB", "onSurfaceDestroyed");
        frameRenderer.onSurfaceDestroyed();
    }

    @Override
    public boolean onZoomScale(float scaleFactor) {
        if (isReady && mMediaStreamingManager.isZoomSupported()) {
            // Scales maxZoom by the pinch factor and clamps the result to 0..maxZoom. With maxZoom
            // 30, factor 0.5 gives 15, and factor 1.4 gives 42, which is cut to 30. The method
            // returns false in every case.
            currentZoom = (int) (maxZoom * scaleFactor);
            currentZoom = Math.min(currentZoom, maxZoom);
            currentZoom = Math.max(0, currentZoom);

            Log.d("LessonDetailActivityZB", "zoom ongoing, scale: " + currentZoom + ",factor:" + scaleFactor + ",maxZoom:" + maxZoom);
            mMediaStreamingManager.setZoomValue(currentZoom);
        }
        return false;
    }

    @Override
    public boolean onSingleTapFocus(MotionEvent e) {
        Log.i("LessonDetailActivityZB", "onSingleTapUp X:" + e.getX() + ",Y:" + e.getY());
        // Taps before READY are ignored. Otherwise the focus indicator is set up once and focus
        // moves to the tap point.
        if (isReady) {
            setupFocusIndicator();
            mMediaStreamingManager.doSingleTapUp((int) e.getX(), (int) e.getY());
            return true;
        }
        return false;
    }

    private void pauseStreaming() {
        // Resets the base class's ready and started flags and the picture flag, and quits the
        // picture thread so no task stays queued, before pausing the manager.
        isReady = false;
        isStreamingStarted = false;
        pictureStreamingActive = false;
        if (pictureHandler != null) {
            pictureHandler.getLooper().quit();
        }
        mMediaStreamingManager.pause();
    }

    private void togglePictureStreaming(){
        // Local state changes only when the manager's toggle succeeds, which keeps the flag in
        // step with the manager.
        if (!mMediaStreamingManager.togglePictureStreaming()) {
            Toast.makeText(LessonDetailActivityZB.this, "toggle picture streaming failed!", Toast.LENGTH_SHORT).show();
        } else {
            pictureStreamingActive = !pictureStreamingActive;
            // The count restarts so that the first picture frame uses the cover image.
            pictureFrameCount = 0;
            if (pictureStreamingActive) {
                if (pictureStreamingTask == null) {
                    pictureStreamingTask = new PictureStreamingTask();
                }
                // A fresh thread is started for each session, and the first picture swap comes
                // after 1000 ms.
                HandlerThread tempHandlerThread = new HandlerThread("LessonDetailActivityZB");
                tempHandlerThread.start();
                pictureHandler = new Handler(tempHandlerThread.getLooper());
                pictureHandler.postDelayed(pictureStreamingTask, 1000);
            } else {
                if (pictureHandler != null) {
                    pictureHandler.getLooper().quit();
                }
            }
        }
    }

    /**
     * Shared by togglePictureStreaming and PictureStreamingTask. pictureFrameCount picks the
     * image, and pictureStreamingActive also blocks camera controls through
     * isPictureStreamingBusy.
     */
    private PictureStreamingTask pictureStreamingTask;
    private int pictureFrameCount = 0;
    private boolean pictureStreamingActive = false;

    //网络请求
    private void requestLessonDetail() {
        // The ids are sent as strings, and the answer arrives in LessonDetailCallback.
        ApiRequests.getLiveLessonDetail("" + lessonId, "" + modelId, new LessonDetailCallback());
    }

    //图片推流类
    private class PictureStreamingTask implements Runnable {
        @Override
        public void run() {
            // A late run after deactivation only logs and does not reschedule, which ends the
            // loop.
            if (!pictureStreamingActive) {
                Log.d("LessonDetailActivityZB", "is not picture streaming!!!");
            } else {
                // Alternates every second: even counts show the configured file or the logo, and
                // odd counts show the pause image. With no file set, counts 0, 1 and 2 give logo,
                // pause, logo.
                if (pictureFrameCount % 2 == 0) { // if cover_picture is null, switch to use resourceId
                    if (encodingConfig.mPictureStreamingFilePath != null) {
                        mMediaStreamingManager.setPictureStreamingFilePath(encodingConfig.mPictureStreamingFilePath);
                    } else {
                        mMediaStreamingManager.setPictureStreamingResourceId(R.drawable.qiniu_logo);
                    }
                } else {
                    mMediaStreamingManager.setPictureStreamingResourceId(R.drawable.pause_publish);
                }
                pictureFrameCount++;

                // Reschedules itself every 1000 ms while picture streaming is active and a handler
                // exists.
                if (pictureHandler != null && pictureStreamingActive) {
                    pictureHandler.postDelayed(this, 1000);
                }
            }
        }
    }

    //根据数据结果设置ViewPager
    private void setupVPContent() {
        // Builds three tabs, intro, PPT and questions, each given the same detail object under one
        // key.
        FragmentPagerItems pages = new FragmentPagerItems(LessonDetailActivityZB.this);
        pages.add(FragmentPagerItem.of("简介", SimpleDescFragment.class, new Bundler()
                .putSerializable("k_channel_id", lessonDetail)
                .get()));
        pages.add(FragmentPagerItem.of("PPT", PPTPageFragment.class, new Bundler()
                .putSerializable("k_channel_id", lessonDetail)
                .get()));
        pages.add(FragmentPagerItem.of("提问", QuestionPageFragment.class, new Bundler()
                .putSerializable("k_channel_id", lessonDetail)
                .get()));
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewpager.setAdapter(pagerAdapter);
        // The tab strip is attached after the adapter is set, so it reads the pages from the
        // pager.
        viewpagertab.setViewPager(viewpager);
    }


    //获取课程详情
    private class LessonDetailCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure ends loading and shows the error state, which a tap on the empty
            // view retries.
            Log.e("cdj", "微课堂详情数据回调：" + e.getMessage());
            dismissLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(Object stringObj, int id) {
            // The body arrives as an Object and is cast to String for parsing.
            handleDetailResponse((String) stringObj, id);
        }

        public void handleDetailResponse(String s, int i) {
            Log.e("cdj", "微课堂详情数据回调：" + s);
            dismissLoading();
            ChenZuiBaseResp res = JSONObject.parseObject(s, ChenZuiBaseResp.class);
            // Result code "0" means success: the data field is parsed into the detail entity
            // before the tabs are built from it. Any other code shows the error state.
            if (res.getResultCode().equals("0")) {
                //成功
                emptyView.setState(EmptyView.STATE_HIDDEN);

                lessonDetail = JSONObject.parseObject(res.getData(), LessonZBDetailEntity.class);
                //设置页面内容
                setupVPContent();
            } else {
                //失败
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

    }

    //结束直播
    private class FinishLessonCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // On failure the screen stays open and asks the user to retry.
            dismissLoading();
            ToastUtil.showShort("结束失败，请重试！");
        }

        @Override
        public void onResponse(Object stringObj, int id) {
            handleFinishResponse((String) stringObj, id);
        }

        public void handleFinishResponse(String string, int i) {
            dismissLoading();
            ChenZuiBaseResp res = JSONObject.parseObject(string, ChenZuiBaseResp.class);
            // Closes the screen only on result code "0"; otherwise it stays open with the same
            // retry hint.
            if (res.getResultCode().equals("0")) {
                //成功
                finish();
            } else {
                //失败
                ToastUtil.showShort("结束失败，请重试！");
            }
        }

    }

}
