/*
 * Shows an item's web page in a screen that also holds a video player, with a collect toggle in
 * the title bar. initView reads the BuyDataEntity from the intent and wires the click handlers.
 * initData configures the web view, sets the collect icon from the entity and starts loading its
 * URL, while the empty view shows a loading state that the chrome client clears at full progress.
 * The video view reports back through the callback methods: its container height follows a 405:720
 * ratio, fullscreen switches it to match parent, and seekPosition carries the playback position
 * from onPause to the next onStart.
 */
package com.android.base.app.activity.learn.buydata;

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

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.entity.BuyDataEntity;
import com.android.base.entity.NewsEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.android.base.widget.video.UniversalMediaController;
import com.android.base.widget.video.UniversalVideoView;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * Registers itself as the video view's callback in initView, so start, pause, stop and fullscreen
 * events from the player arrive in the methods below.
 */
public class BuyDataDetailActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {
    /**
     * Static, so the value is shared by every instance of the screen. initData overwrites it from
     * the entity before the first load, and loadWebPage and the empty-view retry both read it.
     */
    private static String webUrl = "";

    /**
     * Holds the playback position in milliseconds between onPause and the next onStart. It is
     * reset to 0 on completion and after a restore.
     */
    private int seekPosition;
    /**
     * A path relative to ApiConfig.videoUrl. While it is empty, the play button does nothing.
     */
    private String videoPath = "";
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
    /**
     * Tracks the last fullscreen state reported by the video view. onBackPressed uses it to decide
     * whether back leaves fullscreen or leaves the screen.
     */
    private boolean isFullscreen;
    private BuyDataEntity buyData;
    /**
     * The non-fullscreen container height in pixels. It stays 0 until the posted runnable in
     * adjustVideoLayout has run.
     */
    private int videoHeight;

    /*
    播放视频
     */
    private void playVideo() {
        // The full URL is plain concatenation, so the base URL and videoPath must agree on the
        // separating slash.
        mVideoView.setVideoPath(ApiConfig.videoUrl + videoPath);
        mVideoView.start();
    }

    /*
    视频宽高比
     */
    private void adjustVideoLayout() {
        // Posted because the container's width is 0 until it has been laid out. Running inside
        // post reads the measured width.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                // A 1080-pixel-wide container gives 1080 × 0.5625 = 607.5, which the int cast
                // truncates to 607.
                final float ratio = 405.0f / 720.0f;
                videoHeight = (int) (width * ratio);
                ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = videoHeight;
                mVideoLayout.setLayoutParams(layoutParams);
                mVideoView.findFocus();
            }
        });
    }

    /**
     * 加载网页
     */
    private void loadWebPage() {
        mWebView.loadUrl(webUrl);
    }

    /**
     * Only its id is sent with the collect request. The shown code never fills it beyond the
     * default constructor.
     */
    private NewsEntity newsEntity = new NewsEntity();

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The intent must carry a BuyDataEntity under this key. initData and the collect callback
        // dereference buyData without a null check.
        buyData = (BuyDataEntity) getIntent().getSerializableExtra("data_entity");
        topShareIv.setVisibility(View.GONE);
        topCollectIv.setVisibility(View.GONE);
        topCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login screen instead of making a
                // request.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    openActivity(LoginActivity.class, false);
                } else {
                    // The loading indicator is hidden again in both handleResponse and onError, so
                    // every path of the request ends it.
                    showLoading();
                    ApiRequests.handleUserAction("4", "" + newsEntity.getId(), "2", new CollectResponseCallback());
                }
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 4: loading state
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadWebPage();
                }
            }
        });
        mVideoView.setVideoViewCallback(this);
        mVideoView.setMediaController(mMediaController);
        adjustVideoLayout();
        /*
        开始播放
         */
        startIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference defaults to true, so the warning dialog appears only when it is
                // explicitly false and the device is not on Wi-Fi. Otherwise playback proceeds.
                if (!SharedPreferencesUtil.getBoolean(context, "k_play_chinanet", true) && !CommonUtils.isWifi(context)) {
                    final NormalDialog dialog = new NormalDialog(BuyDataDetailActivity.this);
                    dialog.content("已开启WIFI下播放").title("提示").contentTextSize(16).btnNum(1).btnText("确定").style(2).titleTextSize(18).show();
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    if (!StringUtil.isEmpty(videoPath)) {
                        playVideo();
                        if (initVedioView.getVisibility() == View.VISIBLE) {
                            // The cover overlay is hidden 600 ms after playback starts, and only
                            // if it is still visible, so a second tap posts nothing.
                            new Handler().postDelayed(new Runnable() {
                                               public void run() {
                                                   initVedioView.setVisibility(View.GONE);
                                               }
                                           }, 600
                            );
                        }
                    }

                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Cleared so that the next start plays from the beginning rather than seeking back
                // to a stale position.
                seekPosition = 0;
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        isFullscreen = fullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
            topView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // If the ratio runnable has not run yet, this sets the height to 0.
            layoutParams.height = videoHeight;
            mVideoLayout.setLayoutParams(layoutParams);
            topView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        topTitleTv.setText("详情");
        mWebView.setHostActivity(this);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//设置滚动条的样式
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any request whose URL contains this host fragment gets an empty response with no
                // MIME type, encoding or data, so that content never loads. All other requests
                // take the default path.
                if (url.contains("adpro.cn")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    // 3: page finished loading
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                }
            }
        });
        // Only the value 1 counts as collected. Any other value shows the empty icon.
        if (buyData.getIs_collect() == 1) {
            topCollectIv.setImageResource(R.mipmap.collect_on);
        } else {
            topCollectIv.setImageResource(R.mipmap.collect_off);
        }

        webUrl = buyData.getUrl();
        // The video area stays hidden on this screen. Only the web page is shown.
        mVideoLayout.setVisibility(View.GONE);
        // Setting the loading state first makes empty-view taps ignored until the chrome client
        // sees progress 100 and hides it.
        emptyView.setState(EmptyView.STATE_LOADING);
        loadWebPage();

    }

    @Override
    public void onStart(MediaPlayer mp) {
        AppLog.log("MainActivity", "onStart UniversalVideoView callback:" + seekPosition);
        // Seeks only for a positive saved position, then clears it so later starts, such as
        // resuming from the controller, do not jump back again.
        if (seekPosition > 0) {
            mVideoView.seekTo(seekPosition);
            seekPosition = 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_material_detail;
    }

    @Override
    public void onPause(MediaPlayer mp) {
    }

    @Override
    public void onVideoStopped(MediaPlayer mp) {
    }

    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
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
        if (mVideoView != null && mVideoView.isPlaying()) {
            seekPosition = mVideoView.getCurrentPosition();
            AppLog.log("MainActivity", "onPause mSeekPosition=" + seekPosition);
            mVideoView.pause();
        }
    }

    /**
     * 收藏数据回调处理类
     */
    private class CollectResponseCallback extends StringCallback {
        /**
         * A result code of "0" toggles is_collect between 1 and 0 and swaps the icon to match.
         * "-9999" shows a session message and opens the login screen, and any other code shows a
         * failure toast.
         */
        public void handleResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                if (buyData.getIs_collect() == 1) {
                    buyData.setIs_collect(0);
                    topCollectIv.setImageResource(R.mipmap.collect_off);
                } else {
                    buyData.setIs_collect(1);
                    topCollectIv.setImageResource(R.mipmap.collect_on);
                }
                // Posts an empty object under this tag. Only subscribers registered for the tag
                // react, and the payload itself carries no data.
                EventBus.getDefault().post(new Object(), "refresh_famous_teacher");
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                openActivity(LoginActivity.class, false);
            } else {
                ToastUtil.showShort("操作失败");
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            ToastUtil.showShort("操作失败");
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }
    }

}
