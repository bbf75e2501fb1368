/*
 * Shows a meeting detail page with an intro web page, a list of related articles, a cover image
 * and a video that plays from a URL returned by the server. initView reads the intent extras and
 * wires the buttons and the UniversalVideoView. initData configures the web view and calls
 * loadMeetDetail, whose callback fills the views and sets playUrl, which the start button later
 * plays. initData uses videoLayout, so it relies on initView having run first. seekPosition is
 * shared by onPause (saves it), the video onStart callback (restores it) and the completion
 * listener (resets it).
 */
package com.android.base.app.activity.zhibo.meet;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.CommonUtils;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.NewsAdapter3;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.MeetDetailEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.android.base.widget.video.UniversalMediaController;
import com.android.base.widget.video.UniversalVideoView;
import com.bumptech.glide.Glide;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

@SuppressLint("SetJavaScriptEnabled")
public class MeetZhoBoDetailPassActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    /**
     * Null until loadMeetDetail gets a response whose result code is "0". The share-success
     * handler reads its id.
     */
    private MeetDetailEntity meetDetail;
    /**
     * Read from the intent extras with a default of 0, then sent to the server as strings.
     */
    private int dataId;
    private int modelId;
    private String title;
    /**
     * Static, so every instance of this activity shares it, and each detail load overwrites it.
     */
    private static String introH5Url = "";
    /**
     * Stays empty until a detail response supplies a URL. The start button branches on whether it
     * is empty.
     */
    private String playUrl="";
    @Bind(R.id.btn_top_return)                ImageView     btnTopReturn;
    @Bind(R.id.topTitleTv)                AutoMarqueeTextView                topTitleTv;
    @Bind(R.id.mWebView)                MyWebView      mWebView;                //内容详情
    @Bind(R.id.topRightIv) ImageView                   topRightIv;
    @Bind(co.hkm.soltag.R.id.scrollView) ScrollView                   scrollView;
    @Bind(R.id.listView)                ListNoScrollView     listView;
    @Bind(R.id.emptyView) EmptyView                   emptyView;
    @Bind(R.id.xgtjView) LinearLayout                   xgtjView;
    @Bind(R.id.zhiboStatusTv) TextView                   zhiboStatusTv;
    @Bind(R.id.labelTv) TextView                   labelTv;

    @Bind(R.id.coverIv) ImageView coverIv;

    @Bind(R.id.startIv) ImageView startIv;
    @Bind(R.id.initVedioView) RelativeLayout initVedioView;
    private int count = 0;


    /**
     * Saved in onPause only while playing, applied once in the onStart callback, and zeroed when
     * playback completes.
     */
    private int seekPosition;    // 记录video 当前播放的position
    private boolean isFullScreen;
    private View topView;
    /**
     * Set in adjustVideoLayout once the layout has a width, and reused when leaving fullscreen. It
     * is 0 until that posted task runs.
     */
    private int videoHeight;

    /**
     * These video views are looked up with findViewById in initView rather than bound by
     * ButterKnife.
     */
    UniversalVideoView videoView;
    UniversalMediaController mediaController;
    View bottomLayout;
    View videoLayout;

    /**
     * Always uses the current playUrl, so it should only be called after the detail response has
     * set it.
     */
    private void playVideo(){
        videoView.setVideoPath(playUrl);
        videoView.start();
    }
    /**
     * Posted so it runs after layout, when getWidth returns the measured width. The height is
     * width × 405/720, a 16:9 box: a width of 1080 gives 607.5, truncated to 607.
     */
    private void adjustVideoLayout() {
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = videoLayout.getWidth();
                videoHeight = (int) (width * 405.0F / 720.0F);
                ViewGroup.LayoutParams videoLayoutParams = videoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = videoHeight;
                videoLayout.setLayoutParams(videoLayoutParams);

                videoView.findFocus();
            }
        });
    }

    /**
     * Fetches the detail for dataId and modelId. On a "0" result code it fills the web view,
     * article list, cover and label; any other code, or a request error, puts the empty view into
     * its error state.
     */
    private void loadMeetDetail() {

        ApiRequests.getMeetingDetail(dataId+"",modelId+"", new StringCallback() {
            @Override
            public void onResponse(String content, int id) {
                AppLog.log("devlog", "展会直播详情数据回调：" + content);
                ChenZuiBaseResp resp = JSONObject.parseObject(content, ChenZuiBaseResp.class);
                if (resp.getResultCode().equals("0")) {
                    meetDetail = JSONObject.parseObject(resp.getData(), MeetDetailEntity.class);
                    introH5Url=meetDetail.getIntro_h5();
                    if(!StringUtil.isEmpty(meetDetail.getRe_play_url())&&!meetDetail.getRe_play_url().startsWith("http://")&&!meetDetail.getRe_play_url().startsWith("https://")){
                        playUrl=  "http://" + meetDetail.getRe_play_url();
                    }else {
                        playUrl=meetDetail.getRe_play_url();
                    }

                    // The empty view is hidden later by the web view's progress reaching 100.
                    // Without an intro URL it shows the empty state instead.
                    if (!StringUtil.isEmpty(introH5Url)) {
                        mWebView.loadUrl(introH5Url);
                    } else {
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    }
                    // The adapter is built even when there are no articles. Only the visibility of
                    // the related-articles block depends on the list being non-empty.
                    NewsAdapter3 adapter = new NewsAdapter3(context, meetDetail.getArticles());
                    if (meetDetail.getArticles() != null && meetDetail.getArticles().size() > 0) {
                        xgtjView.setVisibility(View.VISIBLE);
                    } else {
                        xgtjView.setVisibility(View.GONE);
                    }
                    listView.setAdapter(adapter);

                    // A relative image path is prefixed with ApiConfig.baseUrl, so "/img/a.jpg"
                    // becomes baseUrl + "/img/a.jpg". A null or empty path shows the default
                    // banner.
                    if (meetDetail.getFront_img() != null && !meetDetail.getFront_img().equals("")) {
                        String icon = meetDetail.getFront_img();
                        if (!icon.startsWith("http://") && !icon.startsWith("https://")) {
                            icon = ApiConfig.baseUrl + icon;
                        }
                        Glide.with(context).load(icon).placeholder(R.mipmap.banner_default).into(coverIv);
                    } else {
                        coverIv.setImageResource(R.mipmap.banner_default);
                    }
                    // The status text is hidden whatever the response contains.
                    zhiboStatusTv.setVisibility(View.GONE);
                    labelTv.setText(meetDetail.getZb_label());
                } else {
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppLog.log("devlog", "展会直播详情数据回调：" + e.getMessage());
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        });
    }

    /**
     * Runs on the "share_succ_notify" event and reports a user action with the loaded detail's id.
     * It assumes meetDetail was already loaded.
     */
    @Subscriber(tag = "share_succ_notify")
    private void onEventShareSucc(Object event) {
        ApiRequests.handleUserAction("6", meetDetail.getId()+"", "1", null);
    }


    @Override
    protected void initView() {
        title = getIntent().getStringExtra("data_title");
        dataId = getIntent().getIntExtra("data_id",0);
        modelId=getIntent().getIntExtra("model_id",0);
        topView = findViewById(R.id.topView);
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping the empty view retries the load. The loading-state check stops repeated taps
        // from sending overlapping requests.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadMeetDetail();
                }
            }
        });
        // Init video views
        videoLayout = findViewById(R.id.video_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        // Registers this activity to receive the video view's onStart, onPause, buffering and
        // fullscreen callbacks.
        videoView.setVideoViewCallback(this);
        videoView.setMediaController(mediaController);


        adjustVideoLayout();
        // Set event listeners
        // Start video
        startIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An empty playUrl means the response gave no video. In that case only the notice
                // dialog at the end of this listener is shown.
                if(!StringUtil.isEmpty(playUrl)){
                    // When the "k_play_chinanet" preference (default true) is false and the device
                    // is not on Wi-Fi, only a notice is shown and nothing plays. When it is true
                    // and the device is off Wi-Fi, the user confirms first. On Wi-Fi, playback
                    // starts directly.
                    if(!SharedPreferencesUtil.getBoolean(context, "k_play_chinanet",true)  && !CommonUtils.isWifi(context)){
                        final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailPassActivity.this);
                        dialog.content("已开启WIFI下播放").title("提示").contentTextSize(16).btnNum(1)
                                .btnText("确定")
                                .style(2).titleTextSize(18).show();
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                    }else if(!CommonUtils.isWifi(context)){
                        final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailPassActivity.this);
                        dialog.content("您当前正在使用移动网络，继续播放将消耗流量").title("提示").contentTextSize(16).btnNum(2)
                                .btnText("停止播放","继续播放")
                                .style(2).titleTextSize(18).show();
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
                                        playVideo();
                                        // The cover overlay is hidden 600 ms after playback
                                        // starts, and only if it is still visible.
                                        if(initVedioView.getVisibility()==View.VISIBLE){
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    initVedioView.setVisibility(View.GONE);
                                                }
                                            },600);
                                        }
                                    }
                                });
                    }else{
                        playVideo();
                        if(initVedioView.getVisibility()==View.VISIBLE){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initVedioView.setVisibility(View.GONE);
                                }
                            },600);
                        }
                    }
                }else{
                    // Shown when there is no video URL. The text says the live stream has ended
                    // and the video is waiting to be uploaded.
                    final NormalDialog dialog = new NormalDialog(MeetZhoBoDetailPassActivity.this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.btnNum(1);
                    dialog.content("直播已结束，等待上传视频...").title("提示").btnText("确定").contentTextSize(16).style(0).titleTextSize(18).show();
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        // Reset the seek position when playback completes
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Zeroing here means a later start plays from the beginning, not from a position saved
            // earlier.
            @Override
            public void onCompletion(MediaPlayer mp) {
                seekPosition = 0;
            }
        });
    }


    @Override
    public void onPause(MediaPlayer mp) {

    }

    /**
     * Restores a position saved in onPause, then clears it so it is applied only once. A saved
     * value of 42000 leads to seekTo(42000) and then 0.
     */
    @Override
    public void onStart(MediaPlayer mp) {
        AppLog.log("MainActivity", "onStart UniversalVideoView callback:" + seekPosition);
        // Set the seek position after video started
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
            seekPosition = 0;
        }
    }

    @Override
    public void onBufferingStart(MediaPlayer mp) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {

    }

    /**
     * Fullscreen makes the video container fill its parent and hides the bottom and top views.
     * Leaving fullscreen restores the height saved in videoHeight and shows them again.
     */
    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        isFullScreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
            bottomLayout.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = videoHeight;
            videoLayout.setLayoutParams(layoutParams);
            bottomLayout.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs the first load. The loading state is set before the request so the empty view shows
     * progress until the callbacks change it.
     */
    @Override
    protected void initData() {
        topTitleTv.setText(title);
        mWebView.setHostActivity(this);
        mWebView.setVerticalScrollBarEnabled(true);
        //设置滚动样式
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Any request whose URL contains "adpro.cn" gets an empty response with no MIME
                // type, encoding or data, so nothing loads for it. Other URLs load normally.
                if (url.contains("adpro.cn")) {
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The empty view is hidden only when loading reaches 100. A page that never
                // finishes leaves the loading state shown.
                if (newProgress == 100) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                }
            }
        });
        videoLayout.setVisibility(View.VISIBLE);
        emptyView.setState(EmptyView.STATE_LOADING);
        loadMeetDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_meet_zhibo_detail_pass;
    }

    /**
     * Steps back through the web view's history first, and leaves the activity only when there is
     * no page to go back to.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack() ) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stops playback and clears the video view's static playing flag, which is shared across
     * instances.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            UniversalVideoView.playing = false;
        }
    }

    @Override
    protected void onPause() {
        // Saves the position only if the video is playing. A paused or stopped video keeps
        // whatever seekPosition already holds.
        super.onPause();
        Log.d("MainActivity", "onPause ");
        // Media player onPause
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            AppLog.log("MainActivity", "onPause mSeekPosition=" + seekPosition);
            videoView.pause();
        }
        // Closes the TCAgent page span that onResume opens under the same page name.
        TCAgent.onPageEnd(this, "展会详情");
    }

    @Override
    protected void onResume(){
        super.onResume();
        TCAgent.onPageStart(this, "展会详情");
    }

}
