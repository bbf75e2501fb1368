/*
 * Shows one news article passed in through the intent: a web page for its content URL, an optional
 * video above it, related articles, a list of comments, and share, comment and collect actions.
 * initView reads the article entity, wires every listener and sets up the video view; initData
 * then relies on that entity to fill the comment count and video URL and to start loadNewsDetail.
 * The detail response replaces news with the server copy, loads the web page and sets the collect
 * icon and cover image. onResume reloads the comments and, for a signed-in user, the comment
 * count. seekPosition carries the playback position from onPause to the player's onStart callback.
 */
package com.android.base.app.activity.main;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.CommonUtils;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.CommentAdapter;
import com.android.base.adapter.NewsAdapter;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.NewCommentEntity;
import com.android.base.entity.NewsEntity;
import com.android.base.entity.UserSession;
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

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * Implements the video view callback so that fullscreen changes and player starts reach this
 * activity.
 */
@SuppressLint("SetJavaScriptEnabled")
public class NewDetailActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(co.hkm.soltag.R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.mWebView)
    MyWebView mWebView;
    @Bind(R.id.commentNumTv)
    TextView commentNumTv;
    @Bind(R.id.commentListView)
    RelativeLayout commentListView;
    @Bind(R.id.shareView)
    LinearLayout shareView;
    @Bind(R.id.commentView)
    TextView commentView;
    @Bind(R.id.collectIv)
    ImageView topRightIv;
    @Bind(R.id.collectView)
    View collectView;
    @Bind(R.id.listView)
    ListNoScrollView listView;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.xgtjView)
    LinearLayout xgtjView;
    @Bind(R.id.cListView)
    ListNoScrollView cListView;
    @Bind(R.id.initVedioView)
    RelativeLayout initVedioView;
    @Bind(R.id.startIv)
    ImageView startIv;
    @Bind(R.id.coverIv)
    ImageView coverIv;
    /**
     * These video widgets are looked up by id in initView rather than bound, so they stay null
     * until then; onDestroy and onPause check videoView for null before use.
     */
    UniversalVideoView videoView;
    UniversalMediaController mediaController;
    View videoLayout;
    View bottomLayout;
    private View topView;
    /**
     * Relative path appended to ApiConfig.videoBaseUrl; it stays empty for non-video articles, and
     * the start button plays nothing while it is empty.
     */
    private String videoUrl = "";
    /**
     * Position saved by onPause, applied and reset by onStart, and reset on completion so that a
     * finished video starts again from the beginning.
     */
    private int seekPosition;
    private boolean fullscreen;
    private NewsEntity news;
    /**
     * Computed in adjustVideoLayout and reused when fullscreen ends to restore the inline height.
     */
    private int videoHeight;
    private CommentAdapter commentAdapter;
    private int thumbId = 0;
    private boolean lastPage = false;
    /**
     * Comment page passed to loadComments; it starts at 1.
     */
    private int page = 1;
    /**
     * Static, so it holds the value that initData last set in any instance; loadNewsDetail loads
     * this URL into the web view.
     */
    private static String contentUrl = "";

    /**
     * Results arrive in CommentListCallback, which replaces the adapter contents with the returned
     * list.
     */
    private void loadComments() {
        ApiRequests.getArticleCommentList(page, news.getId() + "", "300", new CommentListCallback());
    }

    /**
     * Callers check that videoUrl is non-empty before calling, so the path is never the bare base
     * URL.
     */
    private void playVideo() {
        videoView.setVideoPath(ApiConfig.videoBaseUrl + videoUrl);
        videoView.start();
    }

    private void adjustVideoLayout() {
        // Posted so that it runs after layout, when getWidth returns the measured width instead of
        // 0.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                // Keep the video area at a 720:405 aspect ratio
                int width = videoLayout.getWidth();
                // For example, a 1080-pixel-wide layout gives 1080 * 405 / 720 = 607.5, which is
                // truncated to 607.
                videoHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = videoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = videoHeight;
                videoLayout.setLayoutParams(videoLayoutParams);
                videoView.findFocus();
            }
        });
    }

    private void loadNewsDetail() {
        // On success the server copy replaces news, so later collect and share actions use its
        // fields. An error or a non-zero result code puts the empty view in the error state, and a
        // tap on it retries.
        ApiRequests.getArticleById(context, news.getId() + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLog.debug("cdj", "获取资讯详情数据回调：" + e.getMessage());
                emptyView.setState(EmptyView.STATE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                AppLog.debug("cdj", "获取资讯详情数据回调：" + response);
                ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if (baseResp.getResultCode().equals("0")) {
                    news = JSONObject.parseObject(baseResp.getData(), NewsEntity.class);
                    // Loads the URL that initData captured from the intent's entity, not the
                    // content URL in this response.
                    mWebView.loadUrl(contentUrl);
                    // The related section is hidden when the list is null or empty, but the
                    // adapter is set in either case.
                    NewsAdapter adapter = new NewsAdapter(context, news.getRelas());
                    if (news.getRelas() != null && news.getRelas().size() > 0) {
                        xgtjView.setVisibility(View.VISIBLE);
                    } else {
                        xgtjView.setVisibility(View.GONE);
                    }
                    listView.setAdapter(adapter);
                    // Only a value of 1 counts as collected; any other value shows the off icon.
                    if (news.getIs_collect() == 1) {
                        topRightIv.setImageResource(R.mipmap.collect_on);
                    } else {
                        topRightIv.setImageResource(R.mipmap.collect_off);
                    }
                    if (news.getImgs() != null && news.getImgs().size() > 0) {
                        String imgUrl = news.getImgs().get(0).getImg_url();
                        // Paths without an http or https scheme are treated as relative; for
                        // example, "a/b.jpg" becomes ApiConfig.imageBaseUrl + "a/b.jpg".
                        if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                            imgUrl = ApiConfig.imageBaseUrl + imgUrl;
                        }
                        Glide.with(context).load(imgUrl).placeholder(R.mipmap.default_header).into(coverIv);
                    } else {
                        coverIv.setImageResource(R.mipmap.default_pic);
                    }
                } else {
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
            }
        });
    }

    /**
     * Runs when an event tagged share_succ_notify arrives on the event bus and reports the share
     * as a user action with no callback. The collect button sends the same action type with "2" in
     * place of "1".
     */
    @Subscriber(tag = "share_succ_notify")
    private void onEventShareSucc(Object event) {
        ApiRequests.handleUserAction("5", news.getId() + "", "1", null);
    }

    @Override
    protected void initView() {
        // The activity needs the data_entity extra, because news is dereferenced without null
        // checks in every later method.
        news = (NewsEntity) getIntent().getSerializableExtra("data_entity");
        topView = findViewById(R.id.topView);

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commentAdapter = new CommentAdapter(this, R.layout.item_comment_list);
        cListView.setAdapter(commentAdapter);
        // Signed-out users are sent to LoginActivity; signed-in users open NewCommentListActivity
        // with the article id passed as a string in data_id.
        commentListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!UserSession.getInstance().isLoggedIn()){
                    ToastUtil.showShort("请先登录");
                    Intent i = new Intent(context,LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }else{
                    Intent intent=new Intent(NewDetailActivity.this,NewCommentListActivity.class);
                    intent.putExtra("data_id",news.getId()+"");
                    startActivity(intent);
                }
            }
        });
        // Same login check as the comment list, but this handler opens NewCommentActivity with
        // k_comment_type set to false.
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    openActivity(LoginActivity.class, false);
                } else {
                    Intent intent = new Intent(NewDetailActivity.this, NewCommentActivity.class);
                    intent.putExtra("k_comment_type", false);
                    intent.putExtra("data_id", news.getId() + "");
                    startActivity(intent);
                }
            }
        });
        //分享
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first image URL, if there is one, becomes the share logo; otherwise an empty
                // string is sent. The share link appends "&neng_from=share" to the content URL,
                // joining it to the URL's existing query string.
                String logo = "";
                if (news.getImgs() != null && news.getImgs().size() > 0) {
                    logo = news.getImgs().get(0).getImg_url();
                }
                Intent i = new Intent(context, ShareActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("share_title", news.getTitle());
                i.putExtra("share_content", news.getSimple_desc());
                i.putExtra("share_logo", logo);
                i.putExtra("share_href", news.getContent_url() + "&neng_from=share");
                startActivity(i);
            }
        });
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    openActivity(LoginActivity.class, false);
                } else {
                    // The toggle is one action call; CollectCallback changes the local collect
                    // state and icon only after the server reports success.
                    ApiRequests.handleUserAction("5", news.getId() + "", "2", new CollectCallback());
                }
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while loading, so repeated taps cannot start a second detail
                // request.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadNewsDetail();
                }
            }
        });

        videoLayout = findViewById(R.id.video_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        mediaController = (UniversalMediaController) findViewById(R.id.media_controller);

        // The callback must be set for onFullscreenChanged and onStart to reach this activity.
        videoView.setVideoViewCallback(this);
        videoView.setMediaController(mediaController);
        // Runs before any video plays, so videoHeight is set before fullscreen can be left.
        adjustVideoLayout();

        startIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With k_play_chinanet at its default of true, the video plays on any network.
                // When it is false, playback happens only on Wi-Fi; otherwise a one-button dialog
                // is shown and nothing plays.
                if (!SharedPreferencesUtil.getBoolean(context, "k_play_chinanet", true)) {
                    if (!CommonUtils.isWifi(context)) {
                        final NormalDialog dialog = new NormalDialog(NewDetailActivity.this);
                        dialog.content("已开启WIFI下播放").title("提示").contentTextSize(16).btnNum(1).btnText("确定").style(2).titleTextSize(18).show();
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        if (!StringUtil.isEmpty(videoUrl)) {
                            playVideo();
                            if (initVedioView.getVisibility() == View.VISIBLE) {
                                // The cover overlay is hidden 600 ms after playback starts, not
                                // immediately.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        initVedioView.setVisibility(View.GONE);
                                    }
                                }, 600);
                            }
                        }
                    }
                } else {
                    if (!StringUtil.isEmpty(videoUrl)) {
                        playVideo();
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

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reset so that the next onStart does not seek back into the finished video.
                seekPosition = 0;
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    /**
     * Fullscreen stretches the video container to fill its parent and hides the top and bottom
     * bars. Leaving fullscreen restores the videoHeight from adjustVideoLayout.
     */
    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        fullscreen = isFullscreen;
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

    @Override
    protected void initData() {
        mWebView.setHostActivity(this);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Block requests to the ad host with an empty response
                if (url.contains("adpro.cn")) {
                    // A response with a null MIME type, encoding and stream gives the page no
                    // content for any URL that contains the blocked host.
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading cover hides only when progress reaches 100; a page that never
                // finishes loading leaves the cover showing.
                if (newProgress == 100) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                }
            }
        });
        // Counts are shortened to one decimal. For example, 12345 becomes 1.2345 and prints as
        // 1.2W, and 1500 prints as 1.5K. Exactly 10000 falls into the K branch as 10.0K, 1000 or
        // less prints unchanged, and 0 or less hides the view.
        if (news.getComment_cnt() > 0) {
            commentNumTv.setVisibility(View.VISIBLE);
            if (news.getComment_cnt() > 10000) {
                DecimalFormat df = new DecimalFormat("##0.0");
                String f1 = df.format((float) news.getComment_cnt() / 10000.0);
                commentNumTv.setText(f1 + "W");
            } else if (news.getComment_cnt() > 1000) {
                DecimalFormat df = new DecimalFormat("##0.0");
                String f1 = df.format((float) news.getComment_cnt() / 1000.0);
                commentNumTv.setText(f1 + "K");
            } else {
                commentNumTv.setText("" + news.getComment_cnt());
            }
        } else {
            commentNumTv.setVisibility(View.GONE);
        }
        // The off icon shows until loadNewsDetail reports the real collect state.
        topRightIv.setImageResource(R.mipmap.collect_off);
        contentUrl = news.getContent_url();
        //视频
        if (news.getIs_vedio() == 1) {
            videoUrl = news.getVedio_url();
            videoLayout.setVisibility(View.VISIBLE);
        } else {
            videoLayout.setVisibility(View.GONE);
        }
        // The loading state is set before the request, so the empty view's tap handler ignores
        // taps until the request fails.
        emptyView.setState(EmptyView.STATE_LOADING);
        loadNewsDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_detail;
    }

    @Override
    public void onStart(MediaPlayer mp) {
        AppLog.debug("MainActivity", "onStart UniversalVideoView callback:" + seekPosition);
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
            seekPosition = 0;
        }
    }

    @Override
    public void onPause(MediaPlayer mp) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {

    }

    @Override
    public void onBackPressed() {
        // For video articles, Back first leaves fullscreen and on the next press stops playback
        // and closes. For other articles, Back steps through the web view's history before
        // closing.
        if (news.getIs_vedio() == 1) {
            if (this.fullscreen) {
                videoView.setFullscreen(false);
            } else {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    videoView.stopPlayback();
                }
                super.onBackPressed();
            }
        } else {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            // playing is a static flag on UniversalVideoView, so clearing it affects every
            // instance of the class.
            UniversalVideoView.playing = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("MainActivity", "onPause ");
        if (videoView != null && videoView.isPlaying()) {
            // Only a playing video saves its position; a paused one keeps any earlier saved value.
            seekPosition = videoView.getCurrentPosition();
            AppLog.debug("MainActivity", "onPause mSeekPosition=" + seekPosition);
            videoView.pause();
        }
        // Pairs with the TCAgent.onPageStart call in onResume, which uses the same page name.
        TCAgent.onPageEnd(NewDetailActivity.this, "资讯详情页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count refresh runs only for signed-in users. Comments reload on every resume, so the
        // list refreshes each time the activity returns to the foreground.
        if (UserSession.getInstance().isLoggedIn()) {
            ApiRequests.getArticleThumbStatus(this, news.getId() + "", new CommentCountCallback());
        }
        loadComments();
        TCAgent.onPageStart(NewDetailActivity.this, "资讯详情页");
    }

    /**
     * Replaces the adapter contents with the returned list rather than appending, and records
     * lastPage from the response. Errors are only logged.
     */
    private class CommentListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            AppLog.debug("cdj", "资讯评论数据回调：" + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.debug("cdj", "资讯评论数据回调：" + response);
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // As in every callback here, a result code of "0" means success; other codes leave the
            // current list unchanged.
            if (baseResp.getResultCode().equals("0")) {
                JSONObject json = JSONObject.parseObject(baseResp.getData());
                lastPage = json.getBoolean("lastPage");
                List<NewCommentEntity> list = JSONArray.parseArray(json.getString("list"), NewCommentEntity.class);
                commentAdapter.clear();
                commentAdapter.addAll(list);
            }
        }
    }

    /**
     * Refreshes commentNumTv with the same shortening rules as initData; for example, 2500 shows
     * as 2.5K. It also stores articleThumbId in thumbId. Both values arrive as strings and are
     * parsed with Integer.valueOf.
     */
    private class CommentCountCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.debug("cdj", "查询用户是否点赞回调：" + response);
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                JSONObject json = JSONObject.parseObject(baseResp.getData());
                int commentCnt = Integer.valueOf(json.getString("commentCnt"));
                if (commentCnt > 0) {
                    commentNumTv.setVisibility(View.VISIBLE);
                    if (commentCnt > 10000) {
                        DecimalFormat df = new DecimalFormat("##0.0");
                        String f1 = df.format((float) commentCnt / 10000.0);
                        commentNumTv.setText(f1 + "W");
                    } else if (commentCnt > 1000) {
                        DecimalFormat df = new DecimalFormat("##0.0");
                        String f1 = df.format((float) commentCnt / 1000.0);
                        commentNumTv.setText(f1 + "K");
                    } else {
                        commentNumTv.setText(commentCnt + "");
                    }
                } else {
                    commentNumTv.setVisibility(View.GONE);
                }
                thumbId = Integer.valueOf(json.getString("articleThumbId"));
                if (thumbId != 0) {
                }
            }
        }
    }

    /**
     * hideLoading runs on both the success and error paths. A successful response flips is_collect
     * between 1 and 0 and swaps the icon, so the local state follows each confirmed toggle.
     */
    private class CollectCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("操作失败");
        }

        @Override
        public void onResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                if (news.getIs_collect() == 1) {
                    news.setIs_collect(0);
                    topRightIv.setImageResource(R.mipmap.collect_off);
                    ToastUtil.showShort("取消收藏");
                } else {
                    news.setIs_collect(1);
                    topRightIv.setImageResource(R.mipmap.collect_on);
                    ToastUtil.showShort("收藏成功");
                }
            } else {
                // "-9999" is treated as an expired or displaced session and sends the user to
                // login. Any other code shows a failure message chosen by the current collect
                // state.
                if (baseResp.getResultCode().equals("-9999")) {
                    ToastUtil.showShort("登录超时或者在其他设备登录");
                    openActivity(LoginActivity.class, false);
                } else {
                    if (news.getIs_collect() == 1) {
                        ToastUtil.showShort("取消收藏失败");
                    } else {
                        ToastUtil.showShort("收藏失败");
                    }
                }
            }
        }
    }
}
