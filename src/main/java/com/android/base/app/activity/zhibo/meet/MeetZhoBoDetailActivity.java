/*
 * Shows one meeting's live-stream detail: initData starts loadDetail, whose response fills the
 * intro web page, the related-article list, the cover image, the status text and the play button.
 * Tapping the play button checks the stream status, the saved network preference and Wi-Fi, then
 * hands the replay or rtmp URL to playVideo, which configures the player view and attaches the
 * listeners below. When the start time is locked, tapping the status text fetches a publish
 * address; AddressCallback then opens the streaming screen with encoding and camera settings and
 * closes this one. The detail field stays null until the first successful load, and the click
 * handlers read it. isFullScreen, toggled by onClickSwitchScreen and cleared by back, controls the
 * bottom bar and the media controller.
 */
package com.android.base.app.activity.zhibo.meet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import base.android.com.toolslibrary.utils.CommonUtils;
import base.android.com.toolslibrary.utils.DateUitls;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.NewsAdapter3;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.app.activity.zhibo.lesson.zb.plain.CameraConfig;
import com.android.base.app.activity.zhibo.lesson.zb.plain.EncodingConfig;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.MeetDetailEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.android.base.widget.MediaController;
import com.android.base.widget.MyWebView;
import com.bumptech.glide.Glide;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

@SuppressLint("SetJavaScriptEnabled")
public class MeetZhoBoDetailActivity extends BaseFragmentActivity{

    private static final String TAG = MeetZhoBoDetailActivity.class.getSimpleName();

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Bind(R.id.mWebView)
    MyWebView mWebView;
    /**
     * Static, so every instance shares one value. Each successful detail load overwrites it.
     */
    private static String introUrl = "";

    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(co.hkm.soltag.R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.listView)
    ListNoScrollView listView;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.xgtjView)
    LinearLayout xgtjView;

    /**
     * dataId and modelId come from intent extras (default 0) and are sent to the server as strings
     * in loadDetail.
     */
    private int dataId;
    private String title;
    /**
     * Stays null until loadDetail gets a result code of "0". The share and status-text handlers
     * check for null; others read it directly.
     */
    private MeetDetailEntity detail;
    private int modelId;

    /**
     * Hidden while full screen. onBackPressed, onClickSwitchScreen and onResume set it back from
     * isFullScreen.
     */
    @Bind(R.id.bottomView)
    View bottomView;//横竖屏切换
    /**
     * Not bound by annotation. initView looks it up, and onBackPressed shows it again after full
     * screen.
     */
    private View topView;

    @Bind(R.id.zhiboStatusTv)
    TextView zhiboStatusTv;
    @Bind(R.id.labelTv)
    TextView labelTv;

    /**
     * The player and its overlay views are not bound by annotation. initView finds them by id, and
     * the detail response and the click handlers use them afterwards.
     */
    private PLVideoView videoView;
    private View loadingView;
    private ImageView coverImageView;
    private View coverView;
    private ImageView playButton;

    /**
     * Set on each playVideo call. It decides whether a cache directory is set and which mode flags
     * the full-screen MediaController gets. Every call in this class passes true.
     */
    private boolean isLive;
    private int pendingCount = 0;
    /**
     * Holds the toast currently shown, so showToast can cancel it before showing the next one.
     * onPause drops the reference.
     */
    private Toast toast = null;
    /**
     * Starts at 3. onClickSwitchScreen and onBackPressed set it to 1 before passing it to the
     * player.
     */
    private int aspectRatio = 3;
    private boolean isFullScreen = false;

    /**
     * Logs every info event with its code and extra value. A few codes add a specific log line,
     * and codes 20001 and 20002 call logStreamStats. It always returns true.
     */
    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    Log.i(TAG, videoView.getMetadata().toString());
                    break;
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "" + extra);
                    break;
                case 20001:
                case 20002:
                    logStreamStats();
                    break;
            }
            return true;
        }
    };

    /**
     * Chooses the response by error code. -3 shows a one-button dialog whose button closes the
     * activity. -2 and any unlisted code show a two-button dialog whose second button retries. -4
     * shows a toast. Every case except -3 then shows the play button again and returns true.
     */
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -3:
                    Log.e(TAG, "IO Error!");
                    final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailActivity.this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.btnNum(1);
                    dialog.content("")//
                            .title("")//
                            .btnText("")
                            .contentTextSize(16)
                            .style(0)
                            .titleTextSize(18)
                            .show();

                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            finish();
                        }
                    });

                    // Returning here skips the line that shows the play button again, since the
                    // dialog's button finishes the activity.
                    return false;
                case -2:
                    final NormalDialog dialog2 = new NormalDialog(MeetZhoBoDetailActivity.this);
                    dialog2.setCanceledOnTouchOutside(true);
                    dialog2.btnNum(2);
                    dialog2.content("")//
                            .title("")//
                            .btnText("", "")
                            .contentTextSize(16)
                            .style(0)
                            .titleTextSize(18)
                            .show();

                    dialog2.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                        public void onBtnClick() {
                            dialog2.dismiss();
                        }
                    }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The retry runs the play button's own click handler, so it goes through
                        // the same status, preference and Wi-Fi checks as a user tap.
                        playButton.performClick();
                        dialog2.dismiss();
                        }
                    });
                    break;
                case -4:
                    showToast("");
                    break;
                default:
                    final NormalDialog dialog1 = new NormalDialog(MeetZhoBoDetailActivity.this);
                    dialog1.setCanceledOnTouchOutside(true);
                    dialog1.btnNum(2);
                    dialog1.content("")//
                            .title("")//
                            .btnText("", "")
                            .contentTextSize(16)
                            .style(0)
                            .titleTextSize(18)
                            .show();

                    dialog1.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog1.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            playButton.performClick();
                            dialog1.dismiss();
                        }
                    });
                    break;
            }
            // Playback stopped on error, so the play button is shown again to allow a manual
            // retry.
            playButton.setVisibility(View.VISIBLE);
            return true;
        }
    };

    /**
     * Shows a toast at the end of playback. Looping is off, so this runs once per playback.
     */
    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            Log.i(TAG, "Play Completed !");
            showToast("");
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
            Log.i(TAG, "onBufferingUpdate: " + percent);
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int i, int i1) {
            Log.i(TAG, "onVideoSizeChanged: width = " + i + ", height = " + i1);
        }
    };

    private PLMediaPlayer.OnVideoFrameListener videoFrameListener = new PLMediaPlayer.OnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] bytes, int size, int width, int height, int format, long ts) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + "" + height + ", " + format + ", " + ts);
        }
    };

    private PLMediaPlayer.OnAudioFrameListener audioFrameListener = new PLMediaPlayer.OnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] bytes, int size, int samplerate, int channel, int datawidth, long ts) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channel + ", " + datawidth + ", " + ts);
        }
    };

    /**
     * Given to the MediaController created in full screen. Each speed choice passes a fixed value
     * to setPlaySpeed.
     */
    private MediaController.SpeedAdjustListener speedListener = new MediaController.SpeedAdjustListener() {

        @Override
        public void onNormalSpeed() {
            videoView.setPlaySpeed(65537);
        }

        @Override
        public void onDoubleSpeed() {
            videoView.setPlaySpeed(131073);
        }

        @Override
        public void onHalfSpeed() {
            videoView.setPlaySpeed(65538);
        }
    };

    /**
     * 播放
     */
    private void playVideo(boolean islive, String url) {
        // isLive is recorded first because the cache-dir option below and later full-screen
        // controllers read it.
        if(islive){
            isLive = true;
        }else{
            isLive = false;
        }
        // The old indicator is cleared before loadingView is made visible and set again, so the
        // indicator is always the current loadingView.
        videoView.setBufferingIndicator(null);
        loadingView.setVisibility(View.VISIBLE);
        videoView.setBufferingIndicator(loadingView);
        videoView.setCoverView(coverView);

        // The codec value goes into the "mediacodec" option, next to a 10-second timeout (10 *
        // 1000 ms).
        int codec = 2;
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", codec);
        // Only non-live playback gets a cache directory.
        if (!isLive) {
            options.setString("cache-dir", ApiConfig.cacheDir);
        }

        videoView.setAVOptions(options);

        videoView.setDebugLoggingEnabled(true);

        // All listeners are attached before setVideoPath and start, so events from the first
        // frames reach them.
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnVideoFrameListener(videoFrameListener);
        videoView.setOnAudioFrameListener(audioFrameListener);

        // Looping is off, so completionListener fires when playback ends.
        videoView.setVideoPath(url);
        videoView.setLooping(false);
        videoView.start();
    }

    /**
     * Posts to the UI thread, so player listeners can call it from any thread. Cancelling the
     * previous toast first means a new message replaces it rather than queuing behind it.
     */
    private void showToast(final String text) {
        MeetZhoBoDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }

                toast = Toast.makeText(MeetZhoBoDetailActivity.this, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * Event-bus subscriber for the "share_succ_notify" tag. It reports a share action for the
     * loaded meeting's id.
     */
    @Subscriber(tag = "share_succ_notify")
    private void onEventShareSucc(Object obj) {
        ApiRequests.handleUserAction("6", "" + detail.getId(), "1", null);//分享
    }

    /**
     * Requests the meeting with dataId and modelId as strings. A network error or any result code
     * other than "0" puts the empty view in its error state, where a tap retries the load.
     */
    private void loadDetail() {
        ApiRequests.getMeetingDetail("" + dataId, "" + modelId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                AppLog.log("", e.getMessage() + "");
                emptyView.setState(EmptyView.STATE_ERROR);
            }

            @Override
            public void onResponse(Object o, int i) {
                String response = (String) o;
                AppLog.log("",response + "");

                ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if (resp.getResultCode().equals("0")) {
                    detail = JSONObject.parseObject(resp.getData(), MeetDetailEntity.class);

                    // When there is an intro URL, the web view loads it, and onProgressChanged
                    // hides the empty view at 100%. Without one, the empty state stays.
                    introUrl = detail.getIntro_h5();
                    if (!StringUtil.isEmpty(introUrl)) {
                        mWebView.loadUrl(introUrl);
                    } else {
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    }

                    // The adapter is set even with no articles. Only the related-articles
                    // section's visibility depends on the count: a null or empty list hides it.
                    NewsAdapter3 adapter = new NewsAdapter3(appContext, detail.getArticles());
                    if(detail.getArticles() != null && detail.getArticles().size() > 0){
                        xgtjView.setVisibility(View.VISIBLE);
                    }else{
                        xgtjView.setVisibility(View.GONE);
                    }
                    listView.setAdapter(adapter);

                    if(detail.getFront_img() != null && !detail.getFront_img().equals("")){
                        String img_url = detail.getFront_img();

                        if(!img_url.startsWith("http://") && !img_url.startsWith("https://")){
                            img_url = ApiConfig.imageBaseUrl + img_url;
                        }

                        Glide.with(appContext).load(img_url)
                                .placeholder(R.mipmap.banner_default).into(coverImageView);
                    }else{
                        coverImageView.setImageResource(R.mipmap.banner_default);
                    }

                    labelTv.setText(detail.getZb_label());
                    // Status 0 or 1 with hasLimit 1 shows the status text, which can start a
                    // stream, and hides play. Status 0 without a limit shows the start time and
                    // hides play; the status text's visibility is left as it was. Status 1 without
                    // a limit hides the status text and shows play. Any other status shows play.
                    if(detail.getZb_status() == 0){//开始时间
                        if(detail.getHasLimit() == 1){//指定开播时间
                            zhiboStatusTv.setVisibility(View.VISIBLE);
                            zhiboStatusTv.setText("");
                            playButton.setVisibility(View.GONE);
                        }else{
                            zhiboStatusTv.setText(""+detail.getZb_start_time());
                            playButton.setVisibility(View.GONE);
                        }
                    }else if(detail.getZb_status() == 1){//直播中
                        if(detail.getHasLimit() == 1){//指定开播时间
                            zhiboStatusTv.setVisibility(View.VISIBLE);
                            zhiboStatusTv.setText("");
                            playButton.setVisibility(View.GONE);
                        }else{
                            zhiboStatusTv.setVisibility(View.GONE);
                            playButton.setVisibility(View.VISIBLE);
                        }
                    }else{//直播结束
                        zhiboStatusTv.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
            }
        });
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("data_title");
        dataId = getIntent().getIntExtra("data_id", 0);
        modelId = getIntent().getIntExtra("model_id", 0);

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetZhoBoDetailActivity.this.finish();
            }
        });

        topView = findViewById(R.id.topView);

        videoView = (PLVideoView) findViewById(R.id.VideoView);
        loadingView = findViewById(R.id.LoadingView);
        coverImageView = (ImageView) findViewById(R.id.CoverView);
        coverView = findViewById(R.id.coverViewRL);
        playButton = (ImageView) findViewById(R.id.playIv);

        topRightIv.setImageResource(R.mipmap.share_icon);
        topRightIv.setVisibility(View.VISIBLE);
        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing works only after the detail has loaded. The share link is the intro URL
                // with "&neng_from=share" appended as text.
                if (detail != null) {
                    Intent intent = new Intent(appContext, ShareActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("share_title", detail.getZb_titile());
                    intent.putExtra("share_content", detail.getZb_introduce());
                    intent.putExtra("share_logo", detail.getFront_img());
                    intent.putExtra("share_href", detail.getIntro_h5() + "&neng_from=share");
                    startActivity(intent);
                }
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries the load unless a load is already running, so repeated taps do not
                // send duplicate requests.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadDetail();
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 plays the replay URL; any other status plays the rtmp URL. An empty
                // replay URL only shows a one-button dialog, and nothing plays.
                if(detail.getZb_status() == 2){
                    if(StringUtil.isEmpty(detail.getRe_play_url())){
                        final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailActivity.this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.btnNum(1);
                        dialog.content("\u76f4\u64ad\u5df2\u7ed3\u675f\uff0c\u7b49\u5f85\u4e0a\u4f20\u89c6\u9891...")//
                                .title("")//
                                .btnText("")
                                .contentTextSize(16)
                                .style(0)
                                .titleTextSize(18)
                                .show();

                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                    }else{
                        // The "k_play_chinanet" preference defaults to true. When it is false and
                        // the device is not on Wi-Fi, a one-button dialog blocks playback. On
                        // Wi-Fi playback starts at once; off Wi-Fi with the preference true, the
                        // second button of a two-button dialog starts it.
                        if(!SharedPreferencesUtil.getBoolean(appContext, "k_play_chinanet", true)
                                && !CommonUtils.isWifi(appContext)){
                            final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailActivity.this);
                            dialog.content("\u5df2\u5f00\u542fWIFI\u4e0b\u64ad\u653e")//
                                    .title("")//
                                    .contentTextSize(16)
                                    .btnNum(1)
                                    .btnText("")
                                    .style(2)
                                    .titleTextSize(18)
                                    .show();

                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            });
                        }else{
                            if(CommonUtils.isWifi(appContext)){
                                playButton.setVisibility(View.GONE);
                                playVideo(true, detail.getRe_play_url());
                            }else{
                                final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailActivity.this);
                                dialog.content("\u60a8\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u7ee7\u7eed\u64ad\u653e\u5c06\u6d88\u8017\u6d41\u91cf")//
                                        .title("")//
                                        .contentTextSize(16)
                                        .btnNum(2)
                                        .btnText("", "")
                                        .style(2)
                                        .titleTextSize(18)
                                        .show();

                                dialog.setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                }, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                        playButton.setVisibility(View.GONE);
                                        playVideo(true, detail.getRe_play_url());
                                    }
                                });
                            }
                        }
                    }

                }else{
                    // Applies the same preference and Wi-Fi gate as the replay branch, but plays
                    // the rtmp URL.
                    if(!SharedPreferencesUtil.getBoolean(appContext, "k_play_chinanet", true)
                            && !CommonUtils.isWifi(appContext)){
                        final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailActivity.this);
                        dialog.content("\u5df2\u5f00\u542fWIFI\u4e0b\u64ad\u653e")//
                                .title("")//
                                .contentTextSize(16)
                                .btnNum(1)
                                .btnText("")
                                .style(2)
                                .titleTextSize(18)
                                .show();

                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                    }else{
                        if(CommonUtils.isWifi(appContext)){
                            playButton.setVisibility(View.GONE);
                            playVideo(true, detail.getRtmp_url());
                        }else{
                            final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailActivity.this);
                            dialog.content("\u60a8\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u7ee7\u7eed\u64ad\u653e\u5c06\u6d88\u8017\u6d41\u91cf")//
                                    .title("")//
                                    .contentTextSize(16)
                                    .btnNum(2)
                                    .btnText("", "")
                                    .style(2)
                                    .titleTextSize(18)
                                    .show();

                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    playButton.setVisibility(View.GONE);
                                    playVideo(true, detail.getRtmp_url());
                                }
                            });
                        }
                    }

                }
            }
        });

        zhiboStatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only for a loaded detail with hasLimit 1. Before the parsed start time it
                // asks for confirmation; at or after it, it requests the publish address directly.
                // showLoading is paired with hideLoading in AddressCallback.
                if(detail != null && detail.getHasLimit() == 1){
                    long startTime = DateUitls.dateString2Long(detail.getZb_start_time());

                    if(System.currentTimeMillis()<startTime){
                        final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailActivity.this);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.btnNum(2);
                        dialog.content("\u8fd8\u672a\u5230\u8fbe\u6307\u5b9a\u76f4\u64ad\u65f6\u95f4\uff0c\u662f\u5426\u73b0\u5728\u5f00\u59cb\u76f4\u64ad\uff1f")
                                .title("")
                                .btnText("", "")
                                .contentTextSize(16)
                                .style(0)
                                .titleTextSize(18)
                                .show();

                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();

                                showLoading();
                                ApiRequests.getMeetingPublishUrl("" + detail.getId(), new AddressCallback());
                            }
                        });
                    }else{
                        showLoading();
                        ApiRequests.getMeetingPublishUrl("" + detail.getId(), new AddressCallback());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText(title);
        mWebView.setHostActivity(this);

        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any request whose URL contains this host text gets an empty response, so that
                // resource never loads in the page.
                if (url.contains("adpro.cn")) {
                    return new WebResourceResponse(null, null, null);
                }

                return super.shouldInterceptRequest(view, url);
            }
        });

        // 设置setWebChromeClient对象
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView arg0, int process) {
                // The empty view covers the page until loading reaches 100%, whether or not the
                // page loaded successfully.
                if (process == 100) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                }
            }
        });

        emptyView.setState(EmptyView.STATE_LOADING);
        loadDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_meet_zhibo_detail;
    }

    /**
     * In full screen, back leaves full screen: it restores both bars and removes the media
     * controller instead of closing the activity.
     */
    @Override
    public void onBackPressed() {
        if(isFullScreen){
            isFullScreen = false;
            bottomView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            aspectRatio = 1;
            videoView.setDisplayAspectRatio(aspectRatio);
            videoView.setMediaController(null);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Takes a View so it fits the onClick handler signature. Entering full screen hides the bottom
     * bar and attaches a new MediaController with speed control. Leaving removes the controller.
     * Unlike onBackPressed, it does not touch topView.
     */
    public void onClickSwitchScreen(View v){// portrait, landscape
        if (isFullScreen) {
            isFullScreen = false;
            bottomView.setVisibility(View.VISIBLE);
            aspectRatio = 1;
            videoView.setDisplayAspectRatio(aspectRatio);
            videoView.setMediaController(null);
        } else {
            isFullScreen = true;
            bottomView.setVisibility(View.GONE);
            aspectRatio = 1;
            videoView.setDisplayAspectRatio(aspectRatio);
            // The two flags are built from isLive, so they always have opposite values.
            MediaController mediaController = new MediaController(this, !isLive, isLive);
            mediaController.setOnClickSpeedAdjustListener(speedListener);
            videoView.setMediaController(mediaController);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the error listener removed, so no error dialog opens after the
        // activity is torn down.
        videoView.stopPlayback();
        videoView.setOnErrorListener(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "");

        // The reference is dropped, so the next showToast does not cancel a toast from before the
        // pause.
        toast = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "");

        // Reapplies the bottom bar's visibility from isFullScreen on each resume.
        if(isFullScreen){
            bottomView.setVisibility(View.GONE);
        }else{
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    private void logStreamStats() {
        // The bitrate is divided by 1024, so 2,048,000 becomes 2000. Integer division drops any
        // remainder.
        long bitrate = videoView.getVideoBitrate() / 1024;
        String sb = bitrate + "" + videoView.getVideoFps() + "fps";
    }

    /**
     * Handles the publish-address reply and hides the loading indicator on both paths. A result
     * code of "0" with non-empty data opens the streaming screen and finishes this activity. Empty
     * data or another result code only shows a toast.
     */
    private class AddressCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            ToastUtil.showShort("\u83b7\u53d6\u76f4\u64ad\u5730\u5740\u5931\u8d25");
        }

        @Override
        public void onResponse(Object o, int i) {
            hideLoading();

            String response = (String) o;
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {

                if(StringUtil.isEmpty(resp.getData())){
                    ToastUtil.showShort("\u83b7\u53d6\u76f4\u64ad\u5730\u5740\u5931\u8d25");
                }else{
                    AppLog.log("",""  + resp.getData());
                    String address = resp.getData();

                    Intent intent = new Intent(appContext, MeetZhoBoDetailActivityZB.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data_title", detail.getZb_titile());
                    intent.putExtra("data_id", detail.getId());
                    // The next screen receives model id 2 no matter which modelId this screen was
                    // opened with.
                    intent.putExtra("model_id", 2);

                    // The address goes in as INPUT_TEXT. The encoding and camera settings built
                    // below travel as extras.
                    intent.putExtra("INPUT_TYPE", 0);
                    intent.putExtra("INPUT_TEXT", address);
                    intent.putExtra("EncodingConfig", createEncodingConfig());
                    intent.putExtra("AUDIO_CHANNEL_STEREO", true);
                    intent.putExtra("CameraConfig", createCameraConfig());

                    appContext.startActivity(intent);
                    finish();
                }

            } else {
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }

    private EncodingConfig createEncodingConfig() {
        // mIsAudioOnly is set to false, so the video branch always runs. That branch picks the
        // hardware surface-input codec, quality preset 11, size preset 0, portrait orientation and
        // manual bitrate adjustment, and turns off FPS control, watermark and picture streaming.
        // The audio quality preset is then set to 11.
        EncodingConfig encodingConfig = new EncodingConfig();
        encodingConfig.mIsAudioOnly =  false;

        if (encodingConfig.mIsAudioOnly) {
            encodingConfig.mCodecType = AVCodecType.HW_AUDIO_CODEC;
        } else {
            encodingConfig.mCodecType = AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }

        if (!encodingConfig.mIsAudioOnly) {
            encodingConfig.mIsVideoQualityPreset = true;

            if (encodingConfig.mIsVideoQualityPreset) {
                encodingConfig.mVideoQualityPreset = 11;
            }

            encodingConfig.mIsVideoSizePreset = true;

            if (encodingConfig.mIsVideoSizePreset) {
                encodingConfig.mVideoSizePreset = 0;
            }

            encodingConfig.mVideoOrientationPortrait =  true;
            encodingConfig.mVideoRateControlQuality =  true;

            if (encodingConfig.mVideoRateControlQuality) {
                encodingConfig.mBitrateAdjustMode = StreamingProfile.BitrateAdjustMode.Manual;
            }

            encodingConfig.mVideoFPSControl = false;
            encodingConfig.mIsWatermarkEnabled = false;
            encodingConfig.mIsPictureStreamingEnabled = false;
        }

        encodingConfig.mIsAudioQualityPreset = true;

        if (encodingConfig.mIsAudioQualityPreset) {
            encodingConfig.mAudioQualityPreset = 11;
        }

        return encodingConfig;
    }

    private CameraConfig createCameraConfig() {
        // Uses the front camera with a medium 16:9 preview and auto focus with continuous
        // autofocus. Face beauty and both preview and encoding mirroring are off.
        CameraConfig cameraConfig = new CameraConfig();

        cameraConfig.mFrontFacing = true;
        cameraConfig.mSizeLevel = CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM;
        cameraConfig.mSizeRatio = CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9;
        cameraConfig.mFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        cameraConfig.mIsFaceBeautyEnabled = false;
        cameraConfig.mIsCustomFaceBeauty = false;
        cameraConfig.mContinuousAutoFocus = true;
        cameraConfig.mPreviewMirror = false;
        cameraConfig.mEncodingMirror = false;

        return cameraConfig;
    }
}
