/*
 * Shows one learning item passed in through the intent. If the item is flagged as a video, a cover
 * image and start button sit over a player whose height follows the screen width. Otherwise the
 * item's content URL is loaded into the web view. initView wires the click handlers and the
 * player, and initData fills the views from electricEntity, which initView assigns. The playback
 * position lives in seekPosition: onPause stores it and the player's onStart callback seeks back
 * to it. Collect and share call ApiRequests.handleUserAction, and a successful collect reply
 * toggles the entity's flag and icon.
 */
package com.android.base.app.activity.learn.electric;

import android.content.Intent;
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
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.ElectricEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.android.base.widget.video.UniversalMediaController;
import com.android.base.widget.video.UniversalVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 视频内容
 */
public class ElectricDetailActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    /**
     * Static, so the value is shared by every instance of this activity and keeps the last item's
     * URL; initData sets it from the entity before any load.
     */
    private static String contentUrl = "";     //网址

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;//顶部返回按钮
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;//顶部标题
    @Bind(R.id.topCollectIv)
    ImageView topCollectIv;//顶部收藏按钮
    @Bind(R.id.topShareIv)
    ImageView topShareIv;//顶部分享按钮
    @Bind(R.id.topView)
    LinearLayout topView;//顶部布局
    @Bind(R.id.emptyView)
    EmptyView emptyView;//空布局
    @Bind(R.id.videoView)
    UniversalVideoView mVideoView;
    @Bind(R.id.media_controller)
    UniversalMediaController mMediaController;
    @Bind(R.id.coverIv)
    ImageView coverIv; //视频封面
    @Bind(R.id.startIv)
    ImageView startIv; //开始按钮
    @Bind(R.id.initVedioView)
    RelativeLayout initVedioView; //初始视屏
    @Bind(R.id.video_layout)
    FrameLayout mVideoLayout;
    @Bind(R.id.mWebView)
    MyWebView mWebView;    //网页

    //数据对象
    private ElectricEntity electricEntity;
    //视频地址
    private String videoUrl = "";

    /**
     * Mirrors the player's fullscreen state as reported through onFullscreenChanged; onBackPressed
     * reads it to decide whether back only leaves fullscreen.
     */
    private boolean fullscreen;
    /**
     * Inline player height worked out in adjustVideoLayout; it stays 0 until that posted task has
     * run.
     */
    private int videoHeight;

    /**
     * Millisecond position saved when the activity pauses during playback; 0 means nothing to
     * resume.
     */
    private int seekPosition;

    /**
     * 播放视频
     */
    private void playVideo() {
        // The stored video path is relative and is appended to the configured base URL before it
        // is handed to the player.
        mVideoView.setVideoPath(ApiConfig.videoBaseUrl + videoUrl);
        mVideoView.start();
    }

    /**
     * 重新设置视频布局宽高
     */
    private void adjustVideoLayout() {
        // Posted so that getWidth returns the laid-out width; called straight from initView it
        // would still be 0.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int w = mVideoLayout.getWidth();
                // Keeps a 720:405 (16:9) ratio, e.g. a width of 1080 gives 1080 * 405 / 720 =
                // 607.5, which the cast truncates to 607.
                videoHeight = (int) (w * 405f / 720f);
                ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = videoHeight;
                mVideoLayout.setLayoutParams(layoutParams);
                mVideoView.findFocus();
            }
        });
    }

    /**
     * @descrption 加载网页
     */
    private void loadWebPage() {
        mWebView.loadUrl(contentUrl);
    }

    /**
     * 分享成功的监听
     *
     * @param obj
     */
    @Subscriber(tag = "share_succ_notify")
    private void onEventShareSucc(Object obj) {
        // Reports a share to the server when the share screen posts this EventBus tag; no callback
        // is passed, so the reply is ignored.
        ApiRequests.handleUserAction("3", electricEntity.getId() + "", "1", null);
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must be read here because initData and every handler below dereference electricEntity
        // without a null check.
        electricEntity = (ElectricEntity) getIntent().getSerializableExtra("data_entity");

        // 分享按钮
        topShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String share_url = "";
                // Uses the first image as the share logo, leaving an empty string when the item
                // has no images.
                if (electricEntity.getImgs() != null && !electricEntity.getImgs().isEmpty()) {
                    share_url = electricEntity.getImgs().get(0).getImg_url();
                }

                Intent intent = new Intent(context, ShareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("share_title", electricEntity.getTitle());
                intent.putExtra("share_content", electricEntity.getSimple_desc());
                intent.putExtra("share_logo", share_url);
                // The source suffix is appended as literal text, so the content URL is expected to
                // already carry a query string.
                intent.putExtra("share_href", electricEntity.getContent_url() + "&neng_from=share");
                startActivity(intent);
            }
        });

        //收藏
        topCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest is sent to login instead of sending the collect request.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    openActivity(LoginActivity.class, false);
                    return;
                }
                String id = electricEntity.getId() + "";
                //收藏或取消收藏
                ApiRequests.handleUserAction("3", id, "2", new CollectCallback());
            }
        });

        //空布局重试点击
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a load is already running, so repeated taps do not start
                // overlapping loads.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadWebPage();
                }
            }
        });

        // The callback and controller are attached before the first play so that fullscreen, start
        // and buffering events reach this activity.
        mVideoView.setVideoViewCallback(this);
        mVideoView.setMediaController(mMediaController);
        adjustVideoLayout();
        startIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //开始播放
                // The stored flag defaults to true. Only when it has been turned off and the
                // device is not on Wi-Fi does this show a notice and refuse to play.
                if (!SharedPreferencesUtil.getBoolean(context, "k_play_chinanet", true) && !CommonUtils.isWifi(context)) {
                    final NormalDialog dialog = new NormalDialog(ElectricDetailActivity.this);
                    dialog.content("已开启WIFI下播放")   //
                            .title("提示")
                            .contentTextSize(16)
                            .btnNum(1)
                            .btnText("确定")
                            .style(2)//
                            .titleTextSize(18).show();

                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    });

                    return;
                }

                // Non-video items have an empty videoUrl, so the start button does nothing for
                // them.
                if (StringUtil.isEmpty(videoUrl)) {
                    return;
                }
                playVideo();
                // The cover overlay is hidden 600 ms after playback starts, and only on the first
                // start, while it is still visible.
                if (initVedioView.getVisibility() == View.VISIBLE) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initVedioView.setVisibility(View.GONE);
                        }
                    }, 600);
                }
            }
        });


        mVideoView.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Clearing the position after playback ends makes the next onStart play
                        // from the beginning instead of from a stale pause point.
                        seekPosition = 0;  //回到开始位置
                    }

                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_material_detail;
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        // Fullscreen fills the parent and hides the top bar. Leaving it restores the height
        // computed in adjustVideoLayout and shows the bar again.
        this.fullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
            topView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.videoHeight;
            mVideoLayout.setLayoutParams(layoutParams);
            topView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) { // 视频暂停播放

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) { // 视频开始播放
        AppLog.log("MainActivity", "onStart UniversalVideoView callback:" + seekPosition);
        // Restores the position saved in onPause once playback starts again, then clears it so the
        // seek happens only once.
        if (seekPosition > 0) {
            mVideoView.seekTo(seekPosition);
            seekPosition = 0;
        }

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {// 视频开始缓冲

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {// 视频缓冲结束

    }

    @Override
    protected void initData() {
        mWebView.setHostActivity(this);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false); //水平不显示小方块
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any request whose URL contains this host string gets an empty response with no
                // MIME type, encoding or body, so it never reaches the network. All other requests
                // take the default path.
                if (url.contains("adpro.cn")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading state is cleared only at 100 percent; partial progress leaves the
                // empty view showing.
                if (newProgress == 100) { // 加载完成
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                }
            }

        });

        // Loading is shown for both branches. In the video branch no page load is started here, so
        // only the retry tap on the empty view loads the page.
        emptyView.setState(EmptyView.STATE_LOADING);
        contentUrl = electricEntity.getContent_url();
        // An is_vedio value of 1 selects the player path, and any other value selects the web page
        // path.
        if (electricEntity.getIs_vedio() == 1) { // 1--是视频；0--不是视频
            videoUrl = electricEntity.getVedio_url();
            mVideoLayout.setVisibility(View.VISIBLE);
            if (electricEntity.getImgs() != null && electricEntity.getImgs().size() > 0) {
                String logoUrl = electricEntity.getImgs().get(0).getImg_url();
                Glide.with(context)
                        .load(logoUrl.startsWith("http://") || logoUrl.startsWith("https://") ? logoUrl : (ApiConfig.imageBaseUrl + logoUrl))
                        .placeholder(R.mipmap.banner_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(coverIv);
            } else {
                coverIv.setImageResource(R.mipmap.banner_default);
            }

        } else {
            mVideoLayout.setVisibility(View.GONE);
            loadWebPage();
        }

        // Only the value 1 shows the collected icon; any other value shows the uncollected one.
        if (electricEntity.getIs_collect() == 1) { //是否收藏
            topCollectIv.setImageResource(R.mipmap.collect_on);
        } else {
            topCollectIv.setImageResource(R.mipmap.collect_off);
        }


    }

    @Override
    public void onBackPressed() {
        // While the player is fullscreen, back only leaves fullscreen and keeps the activity open.
        if (fullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            // 停止播放视频
            if (mVideoView != null && mVideoView.isPlaying()) {
                mVideoView.pause();
                mVideoView.stopPlayback();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the static playing flag on UniversalVideoView so it does not stay set after this
        // activity is gone.
        super.onDestroy();
        // 释放资源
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
        // The position is saved only if the player is actually playing, so pausing an idle player
        // keeps any earlier saved position.
        if (mVideoView != null && mVideoView.isPlaying()) {
            seekPosition = mVideoView.getCurrentPosition();
            AppLog.log("MainActivity", "onPause mSeekPosition=" + seekPosition);
            mVideoView.pause();
        }
    }

    //收藏请求回调
    private class CollectCallback extends StringCallback {

        /**
         * Parses the raw reply into ChenZuiBaseResp. Result code "0" toggles the collect state,
         * "-9999" sends the user to login, and any other code shows a failure message chosen by
         * the current state.
         */
        public void handleCollectResponse(String s, int i) {
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(s, ChenZuiBaseResp.class);
            // The flag is flipped on the local entity, so the next tap sends the same request and
            // the reply reverses the state again.
            if (baseResp.getResultCode().equals("0")) {
                if (electricEntity.getIs_collect() == 1) {
                    electricEntity.setIs_collect(0);
                    topCollectIv.setImageResource(R.mipmap.collect_off);
                    ToastUtil.showShort("取消收藏");
                } else {
                    electricEntity.setIs_collect(1);
                    topCollectIv.setImageResource(R.mipmap.collect_on);
                    ToastUtil.showShort("收藏成功");
                }
                // Tells other subscribers of this tag that the collect state changed so they can
                // refresh.
                EventBus.getDefault().post(new Object(), "refresh_famous_teacher");
            } else if (baseResp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                openActivity(LoginActivity.class, false);
            } else {
                // The state was not changed on failure, so the current flag still tells whether
                // the request was an uncollect or a collect.
                if (electricEntity.getIs_collect() == 1) {
                    ToastUtil.showShort("取消收藏失败");
                } else {
                    ToastUtil.showShort("收藏失败");
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            ToastUtil.showShort("操作失败");
        }

        @Override
        public void onResponse(String o, int i) {
            handleCollectResponse(o, i);
        }
    }
}
