/*
 * Shows the detail of a past live lesson and plays either its replay or the video of one of its
 * parts. Each onResume calls loadLessonDetail, whose DetailCallback parses the response into
 * lessonDetail, builds three tabs that share that entity and loads the cover image. Playback
 * starts from the start button or from the tagged event handled by onEventPlay, which picks
 * videoUrl, may redirect to payment, then calls checkNetworkAndPlay to apply the network rules.
 * The position is saved in onPause and restored in the onStart video callback; onFullscreenChanged
 * resizes the player.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.CommonUtils;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.zhibo.PayNewActivity;
import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.LessonZBDetailEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.android.base.widget.video.UniversalMediaController;
import com.android.base.widget.video.UniversalVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Receives the video view's callbacks itself, registered in initView, which is how fullscreen
 * changes and seek restoring reach this activity.
 */
public class LessonDetailPassActivity extends BaseFragmentActivity implements UniversalVideoView.VideoViewCallback {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Bind(R.id.topRightTv)
    TextView topRightTv;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.bottomView)
    LinearLayout mBottomLayout;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    @Bind(R.id.coverIv)
    ImageView coverIv;
    @Bind(R.id.startIv)
    ImageView startIv;
    @Bind(R.id.initVedioView)
    RelativeLayout initVedioView;

    /**
     * Header bar found by id rather than bound; hidden in fullscreen and shown again when leaving
     * it.
     */
    private View topView;

    private FragmentPagerItemAdapter pagerAdapter;

    private String lessonTitle;
    /**
     * Both come from the launching intent, default to 0 when absent, and are sent as strings with
     * every detail request.
     */
    private int lessonId, modelId;

    /**
     * Empty until a play event sets it; the start button uses this emptiness to choose between
     * playing and posting an event.
     */
    private String videoUrl = "";
    View videoLayout;
    UniversalVideoView videoView;
    UniversalMediaController mediaController;

    // Set the width/height with a 16:9 ratio for its parent View
    private int videoHeight;
    /**
     * Milliseconds to resume at: set when the activity pauses during playback, consumed and reset
     * by onStart, and reset to 0 on completion so a finished video starts over.
     */
    private int seekPosition;

    /**
     * Null until the first successful detail response; onEventPlay reads it without a null check,
     * so play events must arrive after loading.
     */
    private LessonZBDetailEntity lessonDetail;


    /**
     * Runs for events posted with this tag. A null entity or one without a resource URL plays the
     * lesson's replay URL; otherwise the entity's own video is played from the video base URL.
     */
    @Subscriber(tag = "zhi_bo_history_vedio")
    private void onEventPlay(LessonZBDetailEntity.VediosEntity entity) {

        if (entity == null || StringUtil.isEmpty(entity.getResource_url())) {

            // No replay uploaded yet: a one-button notice is shown and videoUrl stays unchanged.
            if (StringUtil.isEmpty(lessonDetail.getRe_play_url())) {
                final NormalDialog dialog = new NormalDialog(LessonDetailPassActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.btnNum(1)
                        .content("直播已结束，等待上传视频...")
                        .title("提示")
                        .btnText("确定").contentTextSize(16f).style(0).titleTextSize(18f)
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                return;
            }

            // A paid lesson without access limit has to be bought first
            if (lessonDetail.getHasLimit() == 0) {

                // Payment is needed only when the user has not signed up and the price is
                // non-zero; with is_baoming 0 and charge 0 the video plays directly. The payment
                // screen receives type 5, the price and the id as a string.
                if (lessonDetail.getIs_baoming() == 0 && lessonDetail.getCharge() != 0) {
                    ToastUtil.showShort("该课堂为付费课堂，请先购买");
                    Intent intent = new Intent(context, PayNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data_type", 5);
                    intent.putExtra("data_price", lessonDetail.getCharge());
                    intent.putExtra("data_id", lessonDetail.getId() + "");
                    startActivity(intent);
                    return;
                }
                topTitleTv.setText(lessonDetail.getZb_title());
                if (StringUtil.isEmpty(lessonDetail.getRe_play_url()) || lessonDetail.getRe_play_url().startsWith("http://") || lessonDetail.getRe_play_url().startsWith("https://")) {
                    videoUrl = lessonDetail.getRe_play_url();
                } else {
                    videoUrl = "http://" + lessonDetail.getRe_play_url();
                }
                LessonDetailPassActivity.this.checkNetworkAndPlay();
            } else {

                topTitleTv.setText(lessonDetail.getZb_title());
                if (StringUtil.isEmpty(lessonDetail.getRe_play_url()) || lessonDetail.getRe_play_url().startsWith("http://") || lessonDetail.getRe_play_url().startsWith("https://")) {
                    videoUrl = lessonDetail.getRe_play_url();
                } else {
                    videoUrl = "http://" + lessonDetail.getRe_play_url();
                }
                LessonDetailPassActivity.this.checkNetworkAndPlay();
            }

        } else {
            // A paid lesson without access limit has to be bought first
            if (lessonDetail.getHasLimit() == 0) {
                if (lessonDetail.getIs_baoming() == 0 && lessonDetail.getCharge() != 0) {
                    ToastUtil.showShort("该课堂为付费课堂，请先购买");
                    Intent intent = new Intent(context, PayNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data_type", 5);
                    intent.putExtra("data_price", lessonDetail.getCharge());
                    intent.putExtra("data_id", lessonDetail.getId() + "");
                    startActivity(intent);
                    return;
                }

                LessonDetailPassActivity.this.topTitleTv.setText(entity.getVedio_name());
                // The resource URL is treated as relative and appended to the configured video
                // base URL without adding a separator.
                LessonDetailPassActivity.this.videoUrl = ApiConfig.videoBaseUrl + entity.getResource_url();
                LessonDetailPassActivity.this.checkNetworkAndPlay();
            } else {
                LessonDetailPassActivity.this.topTitleTv.setText(entity.getVedio_name());
                LessonDetailPassActivity.this.videoUrl = ApiConfig.videoBaseUrl + entity.getResource_url();
                LessonDetailPassActivity.this.checkNetworkAndPlay();
            }
        }
    }

    @Override
    protected void initView() {

        // lessonTitle is shown by initData until a played video's name replaces it.
        lessonTitle = getIntent().getStringExtra("data_title");
        lessonId = getIntent().getIntExtra("data_id", 0);
        modelId = getIntent().getIntExtra("model_id", 0);

        topView = findViewById(R.id.topView);
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topRightTv.setText("音频");
        topRightTv.setVisibility(View.INVISIBLE);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a request is already in progress, so repeated taps do not
                // send duplicate requests.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadLessonDetail();
                }
            }
        });

        videoLayout = findViewById(R.id.video_layout);
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        videoView.setVideoViewCallback(this);
        videoView.setMediaController(mediaController);
        // Needs videoLayout and videoView assigned above, because the posted runnable reads both.
        adjustVideoHeight();

        startIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL chosen yet, the button posts an empty object under the tag
                // play_pass_zhi_bo instead of playing.
                if (!StringUtil.isEmpty(videoUrl)) {
                    checkNetworkAndPlay();
                } else {
                    EventBus.getDefault().post(new Object(), "play_pass_zhi_bo");
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                seekPosition = 0;
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText(lessonTitle);
        // Loading stays visible until the request started in onResume reports back.
        emptyView.setState(EmptyView.STATE_LOADING);
    }

    private void adjustVideoHeight() {
        // Set the width/height with a 16:9 ratio for its parent View
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                int videoWidth = videoLayout.getWidth();
                videoHeight = (int) (videoWidth * 405.f / 720);

                ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = videoHeight;
                videoLayout.setLayoutParams(layoutParams);
                videoView.findFocus();
            }
        });
    }

    /**
     * Mirrors the fullscreen state last reported to onFullscreenChanged; a back press uses it to
     * leave fullscreen instead of closing.
     */
    private boolean isFullscreen;

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("MainActivity", "onPause ");
        // Only a playing video saves its position; a paused one keeps whatever seekPosition
        // already holds.
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            AppLog.log("MainActivity", "onPause mSeekPosition=" + seekPosition);
            videoView.pause();
        }

        TCAgent.onPageEnd(this, "微课堂详情");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from the payment screen fetches the detail again
        // and, on success, rebuilds the tabs.
        loadLessonDetail();

        TCAgent.onPageStart(this, "微课堂详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_lesson_detail_pass;
    }

    @Override
    public void onBackPressed() {
        if (this.isFullscreen) {
            videoView.setFullscreen(false);
        } else {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                videoView.stopPlayback();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped only if it is still running, and the view's public playing flag is
        // cleared directly.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.playing = false;
        }
    }

    /**
     * Handles the result of the detail request; both the error path and the response path call
     * hideLoading first.
     */
    private class DetailCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("cdj", "微课堂详情数据回调：" + e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        public void handleDetailResponse(String response, int id) {
            Log.e("cdj", "微课堂详情数据回调：" + response);
            hideLoading();

            ChenZuiBaseResp entity = JSONObject.parseObject(response,
                    ChenZuiBaseResp.class);
            // Result code "0" means success; any other code shows the error state, as a network
            // error in onError does.
            if (entity.getResultCode().equals("0")) {

                emptyView.setState(EmptyView.STATE_HIDDEN);
                // The data field is parsed a second time into the lesson entity, which replaces
                // any previous one, so later play events use the latest detail.
                lessonDetail = JSONObject.parseObject(entity.getData(),
                        LessonZBDetailEntity.class);

                // Each of the three tabs gets the same entity under the key k_channel_id, and a
                // new adapter is set on every successful load.
                FragmentPagerItems pages = new FragmentPagerItems(LessonDetailPassActivity.this);

                pages.add(FragmentPagerItem.of("简介",
                        SimpleDescFragment.class, new Bundler()
                                .putSerializable("k_channel_id", lessonDetail).get()));
                pages.add(FragmentPagerItem.of("PPT",
                        PPTPageFragment.class, new Bundler()
                                .putSerializable("k_channel_id", lessonDetail).get()));
                pages.add(FragmentPagerItem.of("提问",
                        QuestionPageFragment.class, new Bundler()
                                .putSerializable("k_channel_id", lessonDetail).get()));

                pagerAdapter = new FragmentPagerItemAdapter(
                        getSupportFragmentManager(), pages);

                viewpager.setAdapter(pagerAdapter);
                viewpagertab.setViewPager(viewpager);

                if (!StringUtil.isEmpty(lessonDetail.getFront_img())) {
                    String pic = lessonDetail.getFront_img();
                    // Absolute image URLs are used as they are; others are appended to the image
                    // base URL. The same default picture serves as the loading placeholder and as
                    // the image when none is given.
                    String url = pic.startsWith("http://") || pic.startsWith("https://") ? pic
                            : ApiConfig.imageBaseUrl + pic;

                    Glide.with(context).load(url)
                            .placeholder(R.mipmap.default_pic)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).into(coverIv);
                } else {
                    coverIv.setImageResource(R.mipmap.default_pic);
                }
            } else {
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleDetailResponse(response, id);
        }
    }

    private void loadLessonDetail() {
        // Ids are sent as strings; a missing intent extra sends 0.
        ApiRequests.getLiveLessonDetail(lessonId + "", modelId + "", new DetailCallback());
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    /**
     * On fullscreen the player fills its parent, and both the bottom layout and the header are
     * hidden.
     */
    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
            mBottomLayout.setVisibility(View.GONE);

            topView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Restores the 16:9 height computed in adjustVideoHeight; if that runnable has not run
            // yet, the value is still 0.
            layoutParams.height = this.videoHeight;

            videoLayout.setLayoutParams(layoutParams);
            mBottomLayout.setVisibility(View.VISIBLE);

            topView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart(MediaPlayer mp) {
        AppLog.log("MainActivity", "onStart UniversalVideoView callback:" + seekPosition);
        // Applies a saved position once, then clears it so later starts begin normally. Pausing at
        // 42000 ms and resuming seeks to 42000 and resets the value to 0.
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
            seekPosition = 0;
        }
    }

    @Override
    public void onPause(MediaPlayer mp) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    private void checkNetworkAndPlay() {

        // The preference defaults to true, meaning playback on mobile data is allowed. When it is
        // false and Wi-Fi is off, a one-button notice is shown and nothing plays.
        if (!SharedPreferencesUtil.getBoolean(context, "k_play_chinanet", true) && !CommonUtils.isWifi(context)) {
            final NormalDialog dialog = new NormalDialog(this);
            dialog.content("已开启WIFI下播放")
                    .title("提示")
                    .contentTextSize(16f)
                    .btnNum(1)
                    .btnText("确定")
                    .style(2)
                    .titleTextSize(18f)
                    .show();

            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();

                        }
                    });
            return;
        }

        // On mobile data, playback waits for the second button of a two-button dialog; the first
        // button only dismisses it.
        if (!CommonUtils.isWifi(context)) {
            final NormalDialog dialog = new NormalDialog(this);
            dialog.content("您当前正在使用移动网络，继续播放将消耗流量")
                    .title("提示")
                    .contentTextSize(16f)
                    .btnNum(2)
                    .btnText("停止播放", "继续播放")
                    .style(2)
                    .titleTextSize(18f)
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
                            if (initVedioView.getVisibility() == View.VISIBLE) {
                                // The cover overlay stays for 600 ms after playback is requested
                                // and is then hidden; if it is already gone, nothing is scheduled.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        initVedioView.setVisibility(View.GONE);
                                    }
                                }, 600);
                            }
                            videoView.setVideoPath(videoUrl);
                            videoView.start();
                        }
                    });
        } else {
            if (initVedioView.getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        initVedioView.setVisibility(View.GONE);
                    }
                }, 600);
            }
            // Wi-Fi path: plays at once with the same overlay handling, and the path is set before
            // start.
            videoView.setVideoPath(videoUrl);
            videoView.start();
        }
    }

}
