/*
 * Shows one lesson: a video player on top, a list of the lesson's videos, and below it either a
 * teacher-comment panel or a homework panel with an optional paid-purchase bar. initData reads the
 * lesson id from the Intent and requests the lesson detail. LessonLoadCallback stores the parsed
 * LessonEntity in lesson and calls bindLessonView, which picks the panels, the adapter type and
 * any saved resume point. Later resumes re-fetch the detail through LessonRefreshCallback and
 * refreshLessonView. Playback goes through playVideo or the start button. Both set resourceUrl and
 * videoId before startPlayback, and onStart applies the pending seekPosition. Likes flip thumbId
 * through ZanToggleCallback. A bus event marks the lesson bought.
 */
package com.android.base.app.activity.learn;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.CommonUtils;
import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.VideoAdapter;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LessonEntity;
import com.android.base.entity.ShareEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.LogUtil;
import com.android.base.widget.EmptyView;
import com.android.base.widget.video.UniversalMediaController;
import com.android.base.widget.video.UniversalVideoView;
import com.bumptech.glide.Glide;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

public class VideoPlayerActivity extends BaseActivity implements
        UniversalVideoView.VideoViewCallback {

    /**
     * Found by id in initView rather than bound. initView also hands the controller to the view
     * and registers this activity as its callback.
     */
    UniversalVideoView videoView;
    UniversalMediaController mediaController;
    View bottomLayout;
    View videoLayout;
    private View topView;
    private VideoAdapter menuAdapter;
    private LessonEntity lesson;
    /**
     * Lesson id from the Intent, -1 when the extra is absent. It is sent as text to every detail
     * request and as "data_id" to each screen opened from here.
     */
    private int dataId;
    @Bind(R.id.lookBar)
    ProgressBar lookBar;
    /**
     * Path appended to ApiConfig.videoUrl by startPlayback. It stays empty until playVideo or the
     * saved resume info sets it, and the start button uses that emptiness to choose between
     * resuming and playing the first video.
     */
    private String resourceUrl = "";
    /**
     * Id of the video currently selected, sent with each progress report.
     */
    private String videoId;
    /**
     * Gates only the start button's resume path. bindLessonView sets it from whether the lesson is
     * charged, and the purchase event sets it to true.
     */
    private boolean canPlay;
    //返回按钮
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    //标题
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    //分享
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    //评论数量
    @Bind(R.id.workNumTv)
    TextView workNumTv;
    //我的评论列表点击
    @Bind(R.id.workListView)
    RelativeLayout workListView;
    //点赞图标
    @Bind(R.id.zanIv)
    ImageView zanIv;
    //点赞布局
    @Bind(R.id.zanView)
    LinearLayout zanView;
    //底部评论布局
    @Bind(R.id.commentBtn)
    TextView commentBtn;
    //底部评论，有作业，开始学习，学习中布局
    @Bind(R.id.bottomView)
    LinearLayout bottomView;
    //封面图片
    @Bind(R.id.coverIv)
    ImageView coverIv;
    //开始播放按钮
    @Bind(R.id.startIv)
    ImageView startIv;
    //初始状态布局
    @Bind(R.id.initVedioView)
    RelativeLayout initVedioView;
    //价格
    @Bind(R.id.priceTv)
    TextView priceTv;
    //购买
    @Bind(R.id.buyTv)
    TextView buyTv;
    //是否收费布局
    @Bind(R.id.isFeeView)
    RelativeLayout isFeeView;
    @Bind(R.id.menuListView)
    ListNoScrollView menuListView;
    @Bind(R.id.myWorkView)
    LinearLayout myWorkView;
    @Bind(R.id.myWorkUnfinishViw)
    LinearLayout myWorkUnfinishViw;
    @Bind(R.id.myWorkFinishViw)
    RelativeLayout myWorkFinishViw;
    @Bind(R.id.picIv)
    ImageView picIv;
    @Bind(R.id.titleTv)
    TextView titleTv;
    @Bind(R.id.descTv)
    TextView descTv;
    @Bind(R.id.homeworkTimeTv)
    TextView homeworkTimeTv;
    @Bind(R.id.homeworkCommentTv)
    TextView homeworkCommentTv;
    @Bind(R.id.homeworkZanTv)
    TextView homeworkZanTv;
    @Bind(R.id.toTeacherView)
    LinearLayout toTeacherView;
    @Bind(R.id.doWorkTv)
    TextView doWorkTv;
    @Bind(R.id.daShangTv)
    TextView daShangTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.lessonDescTv)
    TextView lessonDescTv;
    private String dataTitle;
    /**
     * Id of the user's like on this lesson, 0 meaning not liked. ZanStatusCallback and
     * ZanToggleCallback set it, and the like button reads it to choose between liking and
     * cancelling.
     */
    private int thumbId = 0;
    /**
     * Marks the onResume call that follows creation, so that call skips the detail refresh
     * initData has already started.
     */
    private boolean firstResume = true;

    /**
     * Plays the video at index in lesson's video list, so lesson must already be loaded. When the
     * preference "k_play_chinanet" (default true) is false and the device is not on Wi-Fi, it only
     * shows a one-button notice. Otherwise it plays the video if the lesson carries a non-zero
     * lesson_flag, if it is free (charge empty or "0"), or if it is charged and isBuy is 1. A
     * charged lesson that is not bought shows "请先购买该课程" and nothing plays.
     */
    private void playVideo(final int index) {
        if (!SharedPreferencesUtil.getBoolean(context, "k_play_chinanet", true) && !CommonUtils.isWifi(context)) {
            {
                final NormalDialog dialog = new NormalDialog(this);
                dialog.content("已开启WIFI下播放").title("提示").contentTextSize(16).btnNum(1).btnText("确定").style(2).titleTextSize(18).show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
            }
        } else {
            // Clearing seekPosition first means a newly chosen video starts at 0 and does not jump
            // to the time left by onPause or the resume info.
            seekPosition = 0;
            // Set before startPlayback so the view does not carry a resume flag into the new
            // video.
            videoView.resumeOnStart = false;
            mediaController.setTitle(lesson.getVedios().get(index).getVedio_name());
            // The id is turned into a string, so videoId always holds the list entry's id as text.
            videoId = lesson.getVedios().get(index).getVedio_id() + "";
            // Same lesson_flag test as bindLessonView: a non-empty value other than "0" chooses
            // the teacher-comment layout, and those videos play without any purchase check.
            if (!StringUtil.isEmpty(lesson.getLesson_flag())&&!lesson.getLesson_flag().equals("0")) {
                //需要老师评论的视频

                resourceUrl = lesson.getVedios().get(index).getResource_url();
                startPlayback(lesson.getVedios().get(index).getVedio_id() + "");
                // Only when the cover overlay is still showing, it is hidden 600 ms after playback
                // starts rather than at once. The same delayed hide is repeated in every branch
                // that plays.
                if (initVedioView.getVisibility() == View.VISIBLE) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            initVedioView.setVisibility(View.GONE);

                        }
                    }, 600);

                }
            } else {
                //不需要老师评论的视频
                if (!StringUtil.isEmpty(lesson.getCharge()) && !lesson.getCharge().equals("0")) {
                    //需要购买的视频
                    if (lesson.getIsBuy() == 1) {
                        //已经购买
                        resourceUrl = lesson.getVedios().get(index).getResource_url();
                        startPlayback(lesson.getVedios().get(index).getVedio_id() + "");
                        if (initVedioView.getVisibility() == View.VISIBLE) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    initVedioView.setVisibility(View.GONE);

                                }
                            }, 600);

                        }
                    } else {
                        if (!StringUtil.isEmpty(lesson.getCharge()) && !lesson.getCharge().equals("0")) {
                            //需要购买
                            ToastUtil.showShort("请先购买该课程");

                        } else {
                            //不需要购买
                            resourceUrl = lesson.getVedios().get(index).getResource_url();
                            startPlayback(lesson.getVedios().get(index).getVedio_id() + "");
                            if (initVedioView.getVisibility() == View.VISIBLE) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        initVedioView.setVisibility(View.GONE);

                                    }
                                }, 600);

                            }
                        }
                    }


                } else {
                    //不需要购买
                    resourceUrl = lesson.getVedios().get(index).getResource_url();
                    startPlayback(lesson.getVedios().get(index).getVedio_id() + "");
                    if (initVedioView.getVisibility() == View.VISIBLE) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                initVedioView.setVisibility(View.GONE);

                            }
                        }, 600);

                    }
                }
            }
        }
    }

    /**
     * 使用url播放，参数为当前播放视频的ID
     */
    private void startPlayback(String id) {
        // resourceUrl must be set before this call, because the path is built from it and not from
        // id. The adapter is told which video id is playing and redrawn so the list can show the
        // current entry.
        videoView.setVideoPath(ApiConfig.videoUrl + resourceUrl);
        videoView.start();
        menuAdapter.setPlayingId(id);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the whole lesson screen from lesson after the first load. The lesson_flag branch shows
     * the teacher panel and sets adapter type 0. Otherwise it shows the homework panel and sets
     * type 1 for free, 2 for charged but not bought, or 3 for bought. It then loads the cover,
     * fills the description and video list, and reads the saved resume point into resourceUrl,
     * videoId, canPlay and seekPosition. refreshLessonView repeats only the panel part.
     */
    private void bindLessonView() {
        if (!StringUtil.isEmpty(lesson.getLesson_flag())&&!lesson.getLesson_flag().equals("0")) {
            myWorkView.setVisibility(View.GONE);
            toTeacherView.setVisibility(View.VISIBLE);
            isFeeView.setVisibility(View.GONE);
            // The comment-count label gets the xx_09 icon on its left here and xx_07 in the
            // homework branch. setBounds with the drawable's minimum size is required, because
            // setCompoundDrawables draws nothing for a drawable whose bounds are unset.
            Drawable drawableLogo = getResources().getDrawable(R.mipmap.xx_09);
            drawableLogo.setBounds(0, 0, drawableLogo.getMinimumWidth(), drawableLogo.getMinimumHeight());
            workNumTv.setCompoundDrawables(drawableLogo, null, null, null);
            workNumTv.setText("评论（" + lesson.getCommentCnt() + "）");

            menuAdapter.setType(0);
        } else {
            myWorkView.setVisibility(View.VISIBLE);
            toTeacherView.setVisibility(View.GONE);

            // Only the first comment is shown. It is drawn with the signed-in user's own avatar
            // and name, so lesson's comment list is treated as the user's own homework entries.
            if (lesson.getComment() != null && lesson.getComment().size() != 0) {
                //显示作业
                myWorkUnfinishViw.setVisibility(View.GONE);
                myWorkFinishViw.setVisibility(View.VISIBLE);

                LessonEntity.CommentEntity comment = lesson.getComment().get(0);
                if (StringUtil.isEmpty(UserSession.getInstance().getUser().getUrl())) {
                    picIv.setImageResource(R.mipmap.default_header);
                } else {
                    String img_url = UserSession.getInstance().getUser().getUrl();
                    Glide.with(context).load(img_url.startsWith("http://") || img_url.startsWith("https://") ? img_url : ApiConfig.imageBaseUrl + img_url).placeholder(R.mipmap.default_header).transform(new GlideCircleTransform(context)).into(picIv);
                }
                if (StringUtil.isEmpty(UserSession.getInstance().getUser().getNick_name())) {
                    String tel = UserSession.getInstance().getUser().getPhone();
                    // With no nickname, the name shows the phone's first three and last three
                    // characters around a mask: "13812345678" becomes "138****678".
                    String phoneNum = tel.substring(0, 3) + "****" + tel.substring(tel.length() - 3, tel.length());
                    titleTv.setText(phoneNum);
                } else {
                    titleTv.setText(UserSession.getInstance().getUser().getNick_name());
                }

                homeworkTimeTv.setText(comment.getCreate_time());
                homeworkCommentTv.setText(comment.getCommentCnt() + "");
                homeworkZanTv.setText(comment.getThumbCnt() + "");
                descTv.setText(comment.getComment());
            } else {
                //显示未完成作业
                myWorkUnfinishViw.setVisibility(View.VISIBLE);
                myWorkFinishViw.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(lesson.getCharge()) && !lesson.getCharge().equals("0")) {
                //需要购买
                isFeeView.setVisibility(View.VISIBLE);
                // Charge is divided by 100 for display, so "1990" shows as "￥19.9" and "2000" as
                // "￥20.0".
                priceTv.setText("￥" + Float.valueOf(lesson.getCharge()) / 100);


                if (lesson.getIsBuy() == 1) {
                    //已经购买
                    buyTv.setText("已购买");
                    buyTv.setBackgroundResource(R.drawable.shape_bg_gray);
                    isFeeView.setVisibility(View.VISIBLE);
                    buyTv.setClickable(false);
                    menuAdapter.setType(3);
                } else {
                    //未购买
                    buyTv.setText("立即购买");
                    isFeeView.setVisibility(View.VISIBLE);
                    buyTv.setClickable(true);
                    buyTv.setBackgroundResource(R.drawable.shape_bg_invite_code);
                    menuAdapter.setType(2);
                }

            } else {
                //不需要购买
                isFeeView.setVisibility(View.GONE);
                menuAdapter.setType(1);
            }
            Drawable drawableLogo = getResources().getDrawable(R.mipmap.xx_07);
            drawableLogo.setBounds(0, 0, drawableLogo.getMinimumWidth(), drawableLogo.getMinimumHeight());
            workNumTv.setCompoundDrawables(drawableLogo, null, null, null);
            workNumTv.setText("同学的作业（" + lesson.getCommentCnt() + "）");
        }

        // Without a cover URL, the local default picture is shown.
        if (StringUtil.isEmpty(lesson.getImg_url())) {
            coverIv.setImageResource(R.mipmap.default_pic);
        } else {
            String img_url = lesson.getImg_url();
            Glide.with(context).load(img_url.startsWith("http://") || img_url.startsWith("https://") ? img_url : ApiConfig.imageBaseUrl + img_url).placeholder(R.mipmap.default_header).into(coverIv);
        }
        lessonDescTv.setText(lesson.getDescription());
        // The adapter is cleared before the new list is set, so reloading does not add the videos
        // a second time.
        menuAdapter.clear();
        menuAdapter.setData(lesson.getVedios());

        //initPlayInfo为空不报，不影响播放
        if (lesson.getInitPlayInfo() != null && !StringUtil.isEmpty(lesson.getInitPlayInfo().getResource_url()) && lesson.getInitPlayInfo().getTime_mark() != null && !lesson.getInitPlayInfo().getTime_mark().equals("0")) {
            // Reached only when there is a saved position: initPlayInfo exists, has a resource
            // URL, and time_mark is neither null nor "0". Setting resourceUrl here makes the start
            // button resume this video instead of calling playVideo(0).
            lookBar.setVisibility(View.VISIBLE);
            resourceUrl = lesson.getInitPlayInfo().getResource_url();
            videoId = lesson.getInitPlayInfo().getVedio_id();
            mediaController.setTitle(lesson.getInitPlayInfo().getVedio_name());
            // canPlay depends only on whether the lesson is charged, not on isBuy. It becomes true
            // for a charged lesson only through the purchase event.
            if (!StringUtil.isEmpty(lesson.getCharge()) && !lesson.getCharge().equals("0")) {

                canPlay = false;

            } else {
                canPlay = true;
                //不需要购买
            }

            // time_mark is in seconds and falls back to 0 when it is not purely digits.
            // time_length is parsed without such a check.
            int timeMark = 0;
            if (CommonUtils.isOnlyNumberString(lesson.getInitPlayInfo().getTime_mark())) {
                timeMark = Integer.valueOf(lesson.getInitPlayInfo().getTime_mark());
            }

            int videoLength = Integer.valueOf(lesson.getInitPlayInfo().getTime_length());
            if (lookBar != null) {
                if (videoLength > 0&&timeMark!=videoLength) {
                    // Percent watched, using integer division: 90 s into a 600 s video gives 9000
                    // / 600 = 15. A video watched to its exact length, or one of length 0 or less,
                    // hides the bar.
                    int p = (timeMark * 100) / videoLength;
                    lookBar.setProgress(p);
                    LogUtil.log("cdj","duration:"+videoLength+";;;;position:"+timeMark) ;

                } else {
                    lookBar.setVisibility(View.INVISIBLE);
                }
            }
            //如果播放记录是看完，初始位置为0；
            if (timeMark == videoLength) {
                // The saved seconds become milliseconds for the pending seek: 90 gives 90000. A
                // finished video starts again from 0. onStart applies this value once playback
                // begins.
                seekPosition = 0;
            } else {
                seekPosition = timeMark * 1000;
            }
        } else {
            // With no saved position the bar is hidden and resourceUrl keeps its current value.
            lookBar.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Wires every control. It also builds menuAdapter, which bindLessonView and startPlayback use
     * later. The click handlers read lesson, so most of them assume the detail has already loaded.
     */
    @Override
    protected void initView() {
        topView = findViewById(R.id.topView);
        // btnTopReturn is also set by the view binder. This assignment replaces it with the view
        // found in the activity layout by the same id.
        btnTopReturn = (ImageView) findViewById(R.id.btn_top_return);
        // Stops any playback in progress before closing, so audio does not continue while the
        // activity finishes.
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    videoView.stopPlayback();
                }
                finish();
            }
        });
        topRightIv.setImageResource(R.mipmap.share_icon);
        topRightIv.setVisibility(View.VISIBLE);
        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is fetched with generateInviteCode. ShareInfoCallback opens the share
                // screen only once a lesson is loaded.
                ApiRequests.generateInviteCode(new ShareInfoCallback());
            }
        });

        // videoLayout is resized between normal and fullscreen modes. bottomLayout is hidden in
        // fullscreen.
        videoLayout = findViewById(R.id.video_layout);

        bottomLayout = findViewById(R.id.bottom_layout);

        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        videoView.setVideoViewCallback(this);
        videoView.setMediaController(mediaController);
        // The video area's height is set only after layout. See adjustVideoLayout.
        adjustVideoLayout();
        menuAdapter = new VideoAdapter(this, R.layout.item_menu);
        menuListView.setAdapter(menuAdapter);

        // The list position is used as the index into lesson's video list, the same list that was
        // passed to the adapter.
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playVideo(position);
            }

        });

        // Applies the same Wi-Fi notice as playVideo. If a saved resume point set resourceUrl, it
        // plays that video once canPlay allows, and seekPosition makes it seek to the saved time.
        // With no resume point it plays the first video in the list.
        startIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPreferencesUtil.getBoolean(context, "k_play_chinanet", true) && !CommonUtils.isWifi(context)) {
                    {
                        final NormalDialog dialog = new NormalDialog(VideoPlayerActivity.this);
                        dialog.content("已开启WIFI下播放").title("提示").contentTextSize(16).btnNum(1).btnText("确定").style(2).titleTextSize(18).show();
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                });
                    }
                } else {
                    if (!StringUtil.isEmpty(resourceUrl)) {
                        if (canPlay) {
                            // The playing id for the adapter comes from initPlayInfo, not from
                            // videoId, although both came from initPlayInfo in bindLessonView.
                            startPlayback(lesson.getInitPlayInfo().getVedio_id());
                            if (initVedioView.getVisibility() == View.VISIBLE) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        initVedioView.setVisibility(View.GONE);

                                    }
                                }, 600);

                            }

                        } else {
                            ToastUtil.showShort("请先购买该课程");
                        }
                    } else {
                        playVideo(0);
                    }

                }
            }
        });
        // On completion the final position is reported and the pending seek is cleared, so the
        // next start begins at 0.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                reportPlayPosition();
                seekPosition = 0;
            }
        });
        // Logged-out users are sent to login. Otherwise a like or cancel request is sent, chosen
        // by thumbId.
        zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    openActivity(LoginActivity.class, false);

                } else {
                    // A non-zero thumbId goes to cancelLessonThumb with that id, and zero goes to
                    // thumbLesson with the lesson id. Both are answered by ZanToggleCallback.
                    if (thumbId != 0) {
                        ApiRequests.cancelLessonThumb(thumbId + "", new ZanToggleCallback());
                    } else {
                        ApiRequests.thumbLesson(lesson.getId() + "", new ZanToggleCallback());

                    }
                    // Disabled until ZanToggleCallback answers, so a second tap cannot send
                    // another request while one is pending. Both the error and the response path
                    // turn it back on.
                    zanView.setClickable(false);

                }
            }
        });
        // Opens the teacher comment list or the classmates' homework list, chosen by the same
        // lesson_flag test. Both receive the lesson id as text under "data_id".
        workListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(lesson.getLesson_flag())&&!lesson.getLesson_flag().equals("0")) {
                    //评论老师
                    Intent intent = new Intent(VideoPlayerActivity.this, LearnCommentListActivity.class);
                    intent.putExtra("data_id", dataId + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(VideoPlayerActivity.this, WorkListActivity.class);
                    intent.putExtra("data_id", dataId + "");
                    startActivity(intent);
                }

            }
        });

        // Opens either the teacher comment screen or the homework screen. Both get
        // "k_comment_type" false and the lesson id.
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(lesson.getLesson_flag())&&!lesson.getLesson_flag().equals("0")) {
                    //评论老师
                    Intent intent = new Intent(VideoPlayerActivity.this, LearnCommentActivity.class);
                    intent.putExtra("k_comment_type", false);
                    intent.putExtra("data_id", dataId + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(VideoPlayerActivity.this, DoWorkActivity.class);
                    intent.putExtra("k_comment_type", false);
                    intent.putExtra("data_id", dataId + "");
                    startActivity(intent);
                }

            }
        });

        //去写作业
        doWorkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoPlayerActivity.this, DoWorkActivity.class);
                intent.putExtra("k_comment_type", false);
                intent.putExtra("data_id", dataId + "");
                startActivity(intent);
            }
        });
        //立即购买
        buyTv.setOnClickListener(new View.OnClickListener() {
            // Purchase uses data_type 2 with the charge text as price. dataId is passed as an int
            // here, while the other screens receive it as a string.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoPlayerActivity.this, PayActivity.class);
                intent.putExtra("data_type", 2);
                intent.putExtra("data_price", lesson.getCharge());
                intent.putExtra("data_objid", dataId);

                startActivity(intent);
            }
        });
        //打赏
        daShangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip uses data_type 3 and a price of "0", with the lesson id as an int.
                Intent intent = new Intent(VideoPlayerActivity.this, PayActivity.class);
                intent.putExtra("data_type", 3);
                intent.putExtra("data_price", "0");
                intent.putExtra("data_objid", dataId);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        // Must run before the requests below, which send dataId.
        dataId = getIntent().getIntExtra("data_id", -1);
        dataTitle = getIntent().getStringExtra("data_title");
        topTitleTv.setText(dataTitle);
        emptyView.setState(EmptyView.STATE_LOADING);
        // Tapping the empty view retries the detail request with a loading indicator and the same
        // callback.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                ApiRequests.getLessonDetail(dataId + "", new LessonLoadCallback());
            }
        });
        // The first detail request. onResume skips its own refresh on this first pass.
        loadLessonDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_video_player;
    }

    /**
     * Log tag for the player callbacks and lifecycle messages.
     */
    private static final String TAG = "MainActivity";
    /**
     * Pending seek in milliseconds. It is set by onPause, the resume info or playVideo (to 0),
     * used once in onStart, and cleared after use or on completion.
     */
    private int seekPosition;
    /**
     * Height in pixels of the normal-mode video area, computed by adjustVideoLayout and restored
     * when fullscreen ends. It stays 0 until that posted layout step runs.
     */
    private int videoHeight;
    /**
     * Mirrors the player's fullscreen state so the back key can leave fullscreen first.
     */
    private boolean fullscreen;


    /**
     * Player callback for completion: the final position is reported.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        reportPlayPosition();
    }


    /**
     * Called when playback starts. A positive pending seek is applied and then reset, so a later
     * start from the controller does not jump back.
     */
    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        LogUtil.log("MainActivity", "onStart UniversalVideoView callback" + ":" + seekPosition);

        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
            seekPosition = 0;
        }
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
        LogUtil.log(TAG, "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
        LogUtil.log(TAG, "onBufferingEnd UniversalVideoView callback");
    }


    /**
     * In fullscreen the back key only leaves fullscreen, and the activity stays open. Otherwise
     * playback is stopped before the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (this.fullscreen) {
            videoView.setFullscreen(false);
        } else {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                videoView.stopPlayback();
            }
            super.onBackPressed();
        }
    }

    /**
     * Stops the player if it is still playing when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.resumeOnStart = false;

        }


    }

    /**
     * Saves the current position in milliseconds and pauses. onStart seeks back to it when
     * playback restarts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            LogUtil.log(TAG, "onPause mSeekPosition=" + seekPosition);
            videoView.pause();
        }

    }

    /**
     * Each resume re-fetches the like status once the lesson is loaded and the user is signed in.
     * Every resume after the first also refreshes the lesson, for example after returning from the
     * purchase or homework screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.getInstance().isLoggedIn() && lesson != null) {

            ApiRequests.getLessonThumbStatus(lesson.getId() + "", new ZanStatusCallback());
        }
        if (!firstResume) {
            ApiRequests.getLessonDetail(dataId + "", new LessonRefreshCallback());
        }
        // Cleared after the check, so only the onResume call that follows creation skips the
        // refresh.
        firstResume = false;

    }


    /**
     * Sends the initial detail request. The answer arrives on LessonLoadCallback.
     */
    private void loadLessonDetail() {
        ApiRequests.getLessonDetail(dataId + "", new LessonLoadCallback());
    }


    /**
     * Fullscreen makes the video area fill its parent and hides the header, the bottom comment bar
     * and bottomLayout. Leaving fullscreen restores the stored videoHeight and shows all three
     * again.
     */
    @Override
    public void onFullscreenChanged(boolean fullscreen_) {
        this.fullscreen = fullscreen_;
        if (fullscreen_) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
            bottomLayout.setVisibility(View.GONE);
            //全屏隐藏头部
            topView.setVisibility(View.GONE);
            //全屏隐藏底部评论视图
            bottomView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Uses the height that adjustVideoLayout computed, so the normal-mode size matches the
            // 720:405 layout.
            layoutParams.height = this.videoHeight;
            videoLayout.setLayoutParams(layoutParams);
            bottomLayout.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }

    }

    //按720:405的比例设置视频区域高度
    private void adjustVideoLayout() {
        // Posted so it runs after layout, when getWidth returns the measured width instead of 0.
        videoLayout.post(new Runnable() {
            public void run() {
                // 405 / 720 = 0.5625. A 1080 px width gives 607.5, which the int cast truncates to
                // 607.
                float videoProportion = (float) 405 / (float) 720;
                int width = videoLayout.getWidth();
                videoHeight = (int) ((float) width * videoProportion);
                ViewGroup.LayoutParams videoLayoutParams = videoLayout
                        .getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = videoHeight;
                videoLayout.setLayoutParams(videoLayoutParams);
                videoView.findFocus();

            }
        });
    }

    /**
     * Handles the first detail load. It switches emptyView between loading, hidden and error. On
     * result code "0" it parses lesson, binds the screen and then asks for the like status. Result
     * code "-9999" sends the user to login.
     */
    private class LessonLoadCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("cdj", "课程详情数据回调：" + e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);

        }

        @Override
        public void onResponse(String result, int id) {
            Log.e("cdj", "课程详情数据回调：" + result);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            // Only "0" counts as success. Any other code leaves the error state shown so the user
            // can tap to retry.
            if (resp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                lesson = JSONObject.parseObject(resp.getData(), LessonEntity.class);
                bindLessonView();
                ApiRequests.getLessonThumbStatus(lesson.getId() + "", new ZanStatusCallback());
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                // The login screen is started as a new task from context, and this screen shows
                // the error state behind it.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                emptyView.setState(EmptyView.STATE_ERROR);
            } else {
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

    }

    /**
     * Handles the refresh on later resumes. Network errors and result codes other than "0" and
     * "-9999" are ignored, so the screen keeps showing the last loaded lesson.
     */
    private class LessonRefreshCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String result, int id) {
            Log.e("cdj", "课程详情数据回调：" + result);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            // The new lesson replaces the old one. Only refreshLessonView runs, so the cover,
            // description, resume bar and pending seek stay as they were.
            if (resp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                lesson = JSONObject.parseObject(resp.getData(), LessonEntity.class);
                refreshLessonView();
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

    }

    /**
     * Same panel, price, buy button and adapter type logic as the first part of bindLessonView,
     * followed by reloading the video list. It does not touch the cover, description or
     * initPlayInfo, so a refresh does not reset resourceUrl, canPlay or seekPosition.
     */
    private void refreshLessonView() {
        if (!StringUtil.isEmpty(lesson.getLesson_flag())&&!lesson.getLesson_flag().equals("0")) {
            myWorkView.setVisibility(View.GONE);
            toTeacherView.setVisibility(View.VISIBLE);
            isFeeView.setVisibility(View.GONE);
            Drawable drawableLogo = getResources().getDrawable(R.mipmap.xx_09);
            drawableLogo.setBounds(0, 0, drawableLogo.getMinimumWidth(), drawableLogo.getMinimumHeight());
            workNumTv.setCompoundDrawables(drawableLogo, null, null, null);
            workNumTv.setText("评论（" + lesson.getCommentCnt() + "）");

            menuAdapter.setType(0);
        } else {
            myWorkView.setVisibility(View.VISIBLE);
            toTeacherView.setVisibility(View.GONE);

            if (lesson.getComment() != null && lesson.getComment().size() != 0) {
                //显示作业
                myWorkUnfinishViw.setVisibility(View.GONE);
                myWorkFinishViw.setVisibility(View.VISIBLE);
                LessonEntity.CommentEntity comment = lesson.getComment().get(0);
                if (StringUtil.isEmpty(UserSession.getInstance().getUser().getUrl())) {
                    picIv.setImageResource(R.mipmap.default_header);
                } else {
                    String img_url = UserSession.getInstance().getUser().getUrl();
                    Glide.with(context).load(img_url.startsWith("http://") || img_url.startsWith("https://") ? img_url : ApiConfig.imageBaseUrl + img_url).placeholder(R.mipmap.default_header).transform(new GlideCircleTransform(context)).into(picIv);
                }
                if (StringUtil.isEmpty(UserSession.getInstance().getUser().getNick_name())) {
                    String tel = UserSession.getInstance().getUser().getPhone();
                    String phoneNum = tel.substring(0, 3) + "****" + tel.substring(tel.length() - 3, tel.length());
                    titleTv.setText(phoneNum);
                } else {
                    titleTv.setText(UserSession.getInstance().getUser().getNick_name());
                }

                homeworkTimeTv.setText(comment.getCreate_time());
                homeworkCommentTv.setText(comment.getCommentCnt() + "");
                homeworkZanTv.setText(comment.getThumbCnt() + "");
                descTv.setText(comment.getComment());
            } else {
                //显示未完成作业
                myWorkUnfinishViw.setVisibility(View.VISIBLE);
                myWorkFinishViw.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(lesson.getCharge()) && !lesson.getCharge().equals("0")) {
                //需要购买
                isFeeView.setVisibility(View.VISIBLE);
                priceTv.setText("￥" + Float.valueOf(lesson.getCharge()) / 100);


                if (lesson.getIsBuy() == 1) {
                    //已经购买
                    buyTv.setText("已购买");
                    buyTv.setBackgroundResource(R.drawable.shape_bg_gray);
                    isFeeView.setVisibility(View.VISIBLE);
                    buyTv.setClickable(false);
                    menuAdapter.setType(3);
                } else {
                    //未购买
                    buyTv.setText("立即购买");
                    isFeeView.setVisibility(View.VISIBLE);
                    buyTv.setClickable(true);
                    buyTv.setBackgroundResource(R.drawable.shape_bg_invite_code);
                    menuAdapter.setType(2);
                }

            } else {
                //不需要购买
                isFeeView.setVisibility(View.GONE);
                menuAdapter.setType(1);
            }
            Drawable drawableLogo = getResources().getDrawable(R.mipmap.xx_07);
            drawableLogo.setBounds(0, 0, drawableLogo.getMinimumWidth(), drawableLogo.getMinimumHeight());
            workNumTv.setCompoundDrawables(drawableLogo, null, null, null);
            workNumTv.setText("同学的作业（" + lesson.getCommentCnt() + "）");
        }
        // Cleared and reloaded so the list reflects the refreshed lesson without duplicates.
        menuAdapter.clear();
        menuAdapter.setData(lesson.getVedios());
    }

    /**
     * 上传播放记录
     */
    private void reportPlayPosition() {
        // Only sent once a lesson is loaded. The answer is just logged.
        if (lesson != null) {
            // Milliseconds become whole seconds, the same unit bindLessonView reads back from
            // time_mark: 95400 ms is sent as "95".
            String timeMark = String.valueOf(videoView.getCurrentPosition() / 1000);
            if (StringUtil.isEmpty(timeMark) || !CommonUtils.isOnlyNumberString(timeMark)) {
                timeMark = "0";
            }
            // The report pairs the lesson id with videoId, so videoId must name the video that is
            // actually playing.
            ApiRequests.reportVideoProgress(dataId + "", videoId, timeMark, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String result, int id) {
                    LogUtil.log("cdj","记录回调:"+result);
                }
            });
        }
    }

    /**
     * Receives the event-bus post tagged "buy_lesson_succ". It sets the screen to the bought state
     * directly, without reloading: canPlay true, isBuy 1, a disabled "已购买" button and adapter type
     * 3. It uses lesson and menuAdapter, so it expects the lesson to be loaded.
     */
    @Subscriber(tag = "buy_lesson_succ")
    private void onEventInitPartView(Object object) {
        canPlay = true;
        // Updating the entity matters because playVideo checks isBuy, so list taps play from now
        // on.
        lesson.setIsBuy(1);
        isFeeView.setVisibility(View.VISIBLE);
        buyTv.setText("已购买");
        buyTv.setBackgroundResource(R.drawable.shape_bg_gray);
        buyTv.setClickable(false);
        menuAdapter.setType(3);
        menuAdapter.notifyDataSetChanged();
    }


    /**
     * Handles the answer to the like toggle. On success thumbId becomes the new like's id (the
     * answer's data), which the next tap cancels, or 0.
     */
    private class ZanToggleCallback extends StringCallback {

        /**
         * Turns the button back on. The message follows thumbId, which is unchanged here, so it
         * names the action that failed.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            zanView.setClickable(true);
            if (thumbId != 0) {
                ToastUtil.showShort("取消点赞失败");
            } else {
                ToastUtil.showShort("点赞失败");
            }
        }

        /**
         * On success the state flips based on the old thumbId. A cancel sets it to 0 and shows
         * zan_off. A like takes the new id from the response data and shows zan_on.
         */
        @Override
        public void onResponse(String result, int id) {
            zanView.setClickable(true);
            ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                if (thumbId != 0) {
                    thumbId = 0;
                    zanIv.setImageResource(R.mipmap.zan_off);
                } else {
                    // The data is expected to be the new like's id as an integer string. That id
                    // is what the next tap sends to cancelLessonThumb.
                    thumbId = Integer.valueOf(resp.getData());
                    zanIv.setImageResource(R.mipmap.zan_on);
                }
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                openActivity(LoginActivity.class, false);
            } else {
                // Any other failure code keeps thumbId and the icon as they were.
                if (thumbId != 0) {
                    ToastUtil.showShort("取消点赞失败");
                } else {
                    ToastUtil.showShort("点赞失败");
                }
            }
        }

    }

    /**
     * 查询是否点赞
     */
    private class ZanStatusCallback extends StringCallback {

        /**
         * Errors are ignored, so the count and icon keep their last values.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        /**
         * Reads "commentCnt" and "lessonThumbId" from the data object. The count replaces the one
         * bindLessonView set, with the label chosen by the same lesson_flag test. A lessonThumbId
         * of 0 means not liked.
         */
        @Override
        public void onResponse(String result, int id) {
            LogUtil.log("cdj", "查询用户是否点赞回调：" + result);
            ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                JSONObject object = JSONObject.parseObject(resp.getData());
                if (!StringUtil.isEmpty(lesson.getLesson_flag())&&!lesson.getLesson_flag().equals("0")) {
                    workNumTv.setText("评论（" + object.getString("commentCnt") + "）");

                } else {
                    workNumTv.setText("同学的作业（" + object.getString("commentCnt") + "）");

                }

                // This overwrites thumbId, so the next like tap acts on the server's current
                // state.
                thumbId = Integer.valueOf(object.getString("lessonThumbId"));
                if (thumbId != 0) {
                    zanIv.setImageResource(R.mipmap.zan_on);
                } else {
                    zanIv.setImageResource(R.mipmap.zan_off);
                }
            }
        }

    }

    /**
     * 分享
     */
    private class ShareInfoCallback extends StringCallback {

        /**
         * A failed request puts the page's emptyView into its error state.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);

        }

        /**
         * The share screen opens only after a "0" result and once lesson is loaded. Its title is
         * dataTitle, its text is the lesson description or the title when that is empty, its logo
         * is the absolute cover URL or "", and its link is the URL from the response.
         */
        @Override
        public void onResponse(String result, int id) {
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                ShareEntity entity = JSONObject.parseObject(resp.getData(), ShareEntity.class);
                if (lesson != null) {
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("share_title", dataTitle);
                    if (lesson != null && !StringUtil.isEmpty(lesson.getDescription())) {
                        intent.putExtra("share_content", lesson.getDescription());
                    } else {
                        intent.putExtra("share_content", dataTitle);

                    }
                    // The cover path gets the same prefix rule as the cover image: relative paths
                    // get ApiConfig.imageBaseUrl.
                    if (lesson != null && !StringUtil.isEmpty(lesson.getImg_url())) {
                        String coverUrl = lesson.getImg_url();
                        intent.putExtra("share_logo", coverUrl.startsWith("http://") || coverUrl.startsWith("https://") ? coverUrl : ApiConfig.imageBaseUrl + coverUrl);
                    } else {
                        intent.putExtra("share_logo", "");
                    }
                    intent.putExtra("share_href", entity.getUrl());
                    startActivity(intent);
                }
            }
        }

    }
}
