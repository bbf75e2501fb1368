/*
 * Shows a detail page made of a title bar, a web view that loads the URL passed in the intent, and
 * a video area played through UniversalVideoView with its media controller. initView reads the
 * intent extras and wires the click handlers and video callbacks. initData then sets up the web
 * view and starts the page load, and the empty view shows loading until progress reaches 100.
 * seekPosition keeps the video position across pause and resume: onPause stores it, the onStart
 * callback seeks back to it once, and completion clears it. onFullscreenChanged switches the video
 * area between full size and a height of 405/720 of its measured width.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.android.com.toolslibrary.utils.CommonUtils;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.UserSession;
import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.android.base.widget.video.UniversalMediaController;
import com.android.base.widget.video.UniversalVideoView;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

public class JieShaoDetailActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {
    /**
     * This field is static, so every instance of this activity shares it; initView overwrites it
     * from the intent extra each time one is created.
     */
    private static String pageUrl = "";//页面地址
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topCollectIv)
    ImageView topCollectIv;
    @Bind(R.id.topShareIv)
    ImageView topShareIv;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.videoView)
    UniversalVideoView mVideoView;
    @Bind(R.id.media_controller)
    UniversalMediaController mMediaController;
    @Bind(R.id.coverIv)
    ImageView coverIv;
    @Bind(R.id.startIv)
    ImageView startIv;
    @Bind(R.id.initVedioView)
    RelativeLayout initVedioView;
    @Bind(R.id.video_layout)
    FrameLayout mVideoLayout;
    @Bind(R.id.mWebView)
    MyWebView mWebView;
    private String videoUrl = "";//视频地址
    /**
     * Only onFullscreenChanged sets this; onBackPressed reads it to leave fullscreen instead of
     * closing.
     */
    private boolean isFullscreen;
    private String title;
    /**
     * adjustVideoLayout computes this after layout, and onFullscreenChanged uses it again when
     * fullscreen ends.
     */
    private int videoHeight;//视频高
    // Recording the video position
    private int seekPosition;//记录视屏位置

    @Override
    protected int getLayoutId() {
        return R.layout.act_material_detail;
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JieShaoDetailActivity.this.finish();
            }
        });

        pageUrl = getIntent().getStringExtra("data_url");
        title = getIntent().getStringExtra("data_title");

        // Share and collect are both hidden, so the collect listener below runs only if the button
        // is made visible again.
        topShareIv.setVisibility(View.GONE);
        topCollectIv.setVisibility(View.GONE);

        topCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    JieShaoDetailActivity.this.openActivity(LoginActivity.class, false);
                } else {
                    JieShaoDetailActivity.this.collect();
                }
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive while loading is already showing are ignored, so a reload is
                // not started twice.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    //加载网页数据
                    loadWebPage();
                }
            }
        });


        // Set the callback
        mVideoView.setVideoViewCallback(this);

        // Set the MediaController instance
        mVideoView.setMediaController(mMediaController);

        // The height is computed in a posted task because the layout's width is not measured yet
        // inside initView.
        adjustVideoLayout();

        startIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stored preference (default true) is false and the device is not on
                // Wi-Fi, a notice dialog appears instead of playback. Otherwise the video plays if
                // a URL is set.
                if (!SharedPreferencesUtil.getBoolean(context, "k_play_chinanet", true) && !CommonUtils.isWifi(context)) {
                    final NormalDialog dialog = new NormalDialog(JieShaoDetailActivity.this);
                    dialog.content("已开启WIFI下播放").title("提示").contentTextSize(16)
                            .btnNum(1).btnText("确定").style(2)
                            .titleTextSize(18)
                            .show();

                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    if (!StringUtil.isEmpty(videoUrl)) {
                        //播放视屏
                        playVideo();

                        // The overlay with the cover and start button is hidden 600 ms after
                        // playback starts, and only if it is still visible.
                        if (initVedioView.getVisibility() == View.VISIBLE) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initVedioView.setVisibility(View.GONE);
                                }
                            }, 600);
                        }
                    }
                }
            }
        });
        //播放完
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing the saved position means a replay after completion starts from the
                // beginning instead of seeking.
                seekPosition = 0;
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText(title);
        mWebView.setHostActivity(this);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Requests whose URL contains this fixed substring get an empty response instead
                // of being fetched; all other requests go to the default handling.
                if (url.contains("adpro.cn")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress hides the empty view; lower values leave it in the loading
                // state set before the load.
                if (newProgress == 100) {
                    //加载成功
                    JieShaoDetailActivity.this.emptyView.setState(EmptyView.STATE_HIDDEN);
                }
            }
        });
        // The video area is hidden while the page loads, and the empty view shows loading until
        // the page reports progress 100.
        mVideoLayout.setVisibility(View.GONE);
        emptyView.setState(EmptyView.STATE_LOADING);
        //加载网页数据
        loadWebPage();
    }

    /**
     * The page is opened by URL alone, with no id to collect it by, so its collect button stays
     * hidden and there is nothing to send.
     */
    private void collect() {
    }

    // Load remote webpage
    private void loadWebPage() {
        mWebView.loadUrl(pageUrl);
    }

    private void playVideo() {
        // videoUrl is appended to the configured base URL, so it holds only the part that follows
        // that base.
        mVideoView.setVideoPath(ApiConfig.videoBaseUrl + videoUrl);
        mVideoView.start();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only leaves fullscreen; a later press stops playback and closes the
        // screen.
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            // Playback is paused and stopped before the screen closes so the video does not keep
            // playing behind it.
            if (mVideoView != null && mVideoView.isPlaying()) {
                mVideoView.pause();
                mVideoView.stopPlayback();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the shared playing flag reset at destroy time, even if onPause already paused it.
        if (mVideoView != null) {
            mVideoView.pause();
            mVideoView.stopPlayback();
            UniversalVideoView.playing = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("MainActivity", "onPause ");
        // The position is saved only while the video is playing, so a video that is already paused
        // keeps the position saved earlier.
        if (mVideoView != null && mVideoView.isPlaying()) {
            seekPosition = mVideoView.getCurrentPosition();
            AppLog.log("MainActivity", "onPause mSeekPosition=" + seekPosition);
            mVideoView.pause();
        }
    }

    private void adjustVideoLayout() {
        final View view = mVideoLayout;
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                // Example: a width of 1080 px gives 1080 * 405 / 720 = 607.5, which the cast cuts
                // to 607 px.
                videoHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = videoHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                mVideoView.findFocus();
            }
        });
    }

    //点击全屏播放
    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        // Fullscreen makes the video area fill its parent and hides the title bar; leaving
        // fullscreen restores the stored videoHeight and shows the bar again.
        if (this.isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
            topView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = videoHeight;
            mVideoLayout.setLayoutParams(layoutParams);
            topView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Nothing is done here; the resume position is recorded in the activity's onPause instead.
     */
    @Override
    public void onPause(MediaPlayer mp) {

    }

    @Override
    public void onStart(MediaPlayer mp) {
        AppLog.log("MainActivity", "onStart UniversalVideoView callback:" + seekPosition);
        // The saved position is used once and then cleared, so later starts, such as after a
        // manual pause, do not jump back to it.
        if (seekPosition > 0) {
            mVideoView.seekTo(seekPosition);
            seekPosition = 0;
        }
    }

    @Override
    public void onBufferingStart(MediaPlayer mp) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {

    }
}
