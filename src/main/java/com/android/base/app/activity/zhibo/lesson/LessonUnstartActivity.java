/*
 * Shows the detail page of a live lesson, with a paged comment list beneath it, and lets the user
 * pay, sign up, share, collect the lesson or, when it is limited, start streaming. Every onResume
 * resets paging and requests the lesson detail. A successful detail response binds the header and
 * buttons and then requests page one of the comments. Comment responses replace or append adapter
 * rows and advance pageNum. The lessonDetail field is shared: the click handlers and the collect
 * callback read it, and the collect callback flips its collect flag in place. Starting a stream
 * first fetches a publish URL from the server, then passes it to the streaming screen together
 * with encoder and camera settings.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.DateUitls;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.ZbCommentAdapter;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.zhibo.PayNewActivity;
import com.android.base.app.activity.zhibo.ZhiBoCommentActivity;
import com.android.base.app.activity.zhibo.lesson.zb.utils.LiveUiUtil;
import com.android.base.app.activity.zhibo.lesson.zb.utils.PermissionChecker;
import com.android.base.app.activity.zhibo.lesson.zb.plain.CameraConfig;
import com.android.base.app.activity.zhibo.lesson.zb.plain.EncodingConfig;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.LessonZBDetailEntity;
import com.android.base.entity.UserSession;
import com.android.base.entity.ZBCommentEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class LessonUnstartActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    /**
     * Views inside the inflated list header. They are null until initHeaderView runs, and
     * bindLessonDetail and the comment callback write into them.
     */
    private ImageView headerImageView;
    private TextView zbTitleView;
    private TextView teacherNameView;
    private TextView lookNumView;
    private TextView commentNumView;
    private View cityView;
    private TextView cityTextView;
    private View cityLineView;
    private TextView startTimeView;
    private View addressView;
    private TextView addressTextView;
    private View addressLineView;
    private TextView zbDescView;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.commentTv)
    TextView commentTv;
    @Bind(R.id.goXianChTv)
    TextView goXianChTv;
    @Bind(R.id.lookOnlineTv)
    TextView lookOnlineTv;
    @Bind(R.id.zhiboTv)
    TextView zhiboTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.zbTimeTv)
    TextView zbTimeTv;
    @Bind(R.id.haoJoinTv)
    TextView haoJoinTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.topRightIv2)
    ImageView topRightIv2;
    /**
     * Both ids come from the launching intent and default to 0. They are sent as strings with
     * every detail request and forwarded to the streaming screen.
     */
    private int modelId;
    private int dataId;
    private String title;
    private ZbCommentAdapter commentAdapter;
    /**
     * Comment paging state. pageNum is the next page to request; it is reset to 1 on pull-down or
     * resume and incremented only after a successful response that is not the last page. lastPage
     * holds the server's flag from the latest comment response.
     */
    private boolean lastPage = false;
    private int pageNum = 1;
    /**
     * Null until the first successful detail response, and replaced on each reload.
     * bindLessonDetail, loadComments and most click handlers dereference it.
     */
    private LessonZBDetailEntity lessonDetail;
    /**
     * Constructed with this activity at field initialisation. startLive consults it only on
     * Android 6.0 and later.
     */
    private PermissionChecker permissionChecker = new PermissionChecker(this);

    /**
     * 推流编码配置
     */
    private EncodingConfig createEncodingConfig() {
        EncodingConfig config = new EncodingConfig();
        config.mIsAudioOnly = false;
        // mIsAudioOnly was set to false on the line before, so this always picks the surface-input
        // video codec with hardware audio.
        config.mCodecType = config.mIsAudioOnly ? AVCodecType.HW_AUDIO_CODEC : AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC;
        if (!config.mIsAudioOnly) {
            // Each preset flag is set to true just before it is tested, so the numeric presets
            // below are always applied. They are stored in the config unchanged.
            config.mIsVideoQualityPreset = true;
            if (config.mIsVideoQualityPreset) {
                config.mVideoQualityPreset = 20;
            }
            config.mIsVideoSizePreset = true;
            if (config.mIsVideoSizePreset) {
                config.mVideoSizePreset = 3;
            }
            config.mVideoOrientationPortrait = true;
            config.mVideoRateControlQuality = true;
            config.mBitrateAdjustMode = StreamingProfile.BitrateAdjustMode.Manual;
            config.mVideoFPSControl = false;
            config.mIsWatermarkEnabled = false;
            config.mIsPictureStreamingEnabled = false;
        }
        // This sits outside the video block, so the audio preset is applied whether or not the
        // config is audio-only.
        config.mIsAudioQualityPreset = true;
        if (config.mIsAudioQualityPreset) {
            config.mAudioQualityPreset = 11;
        }
        return config;
    }

    /**
     * 摄像头配置
     */
    private CameraConfig createCameraConfig() {
        // Front camera, medium 16:9 preview, continuous auto-focus, no face beauty, and no
        // mirroring in either preview or encoded output.
        CameraConfig config = new CameraConfig();
        config.mFrontFacing = true;
        config.mSizeLevel = CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM;
        config.mSizeRatio = CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9;
        config.mFocusMode = "auto";
        config.mIsFaceBeautyEnabled = false;
        config.mIsCustomFaceBeauty = false;
        config.mContinuousAutoFocus = true;
        config.mPreviewMirror = false;
        config.mEncodingMirror = false;
        return config;
    }

    private void initHeaderView() {
        // Inflated with no parent and added to the list as a header, so it scrolls with the
        // comments. initView calls this before the adapter is attached.
        View convertView = View.inflate(context, R.layout.widget_lesson_unstart_header, null);
        headerImageView = (ImageView) convertView.findViewById(R.id.headerIv);
        zbTitleView = (TextView) convertView.findViewById(R.id.zbTitleTv);
        teacherNameView = (TextView) convertView.findViewById(R.id.teacherNameTv);
        lookNumView = (TextView) convertView.findViewById(R.id.lookNumTv);
        commentNumView = (TextView) convertView.findViewById(R.id.commentNumTv);
        cityView = convertView.findViewById(R.id.cityView);
        cityTextView = (TextView) convertView.findViewById(R.id.cityTv);
        cityLineView = convertView.findViewById(R.id.cityLineView);
        startTimeView = (TextView) convertView.findViewById(R.id.startTimeTv);
        addressView = convertView.findViewById(R.id.addressView);
        addressTextView = (TextView) convertView.findViewById(R.id.addressTv);
        addressLineView = convertView.findViewById(R.id.addressLineView);
        zbDescView = (TextView) convertView.findViewById(R.id.zbDescTv);
        listview.addHeaderView(convertView);
    }

    private void loadLessonDetail() {
        // The int ids are converted to decimal strings. LessonDetailCallback handles the reply
        // and, on success, triggers loadComments.
        ApiRequests.getLiveLessonDetail("" + dataId, "" + modelId, new LessonDetailCallback());
    }

    /**
     * Requires lessonDetail to be set and the header views to exist. The only caller is the detail
     * callback, right after it parses a successful response.
     */
    private void bindLessonDetail() {
        // A hasLimit of 1 hides the pay and joined buttons and chooses between the live controls
        // by zb_status. Status 0 or 1 shows the start-live button; 2 shows the time label instead.
        // Any other status leaves both views as they were.
        if (lessonDetail.getHasLimit() == 1) {
            goXianChTv.setVisibility(View.GONE);
            lookOnlineTv.setVisibility(View.GONE);
            haoJoinTv.setVisibility(View.GONE);
            if (lessonDetail.getZb_status() == 0) {
                zhiboTv.setVisibility(View.VISIBLE);
                zbTimeTv.setVisibility(View.GONE);
                zbTimeTv.setText(lessonDetail.getZb_start_time() + "");
            } else if (lessonDetail.getZb_status() == 1) {
                zhiboTv.setVisibility(View.VISIBLE);
                zbTimeTv.setVisibility(View.GONE);
            } else if (lessonDetail.getZb_status() == 2) {
                zhiboTv.setVisibility(View.GONE);
                zbTimeTv.setVisibility(View.VISIBLE);
                zbTimeTv.setText("");
            }
        } else {
            // Non-limited lessons never show the live controls. The on-site pay button starts out
            // visible only for lessons that are not online.
            zhiboTv.setVisibility(View.GONE);
            zbTimeTv.setVisibility(View.GONE);
            if (lessonDetail.getIs_online() == 1) {
                goXianChTv.setVisibility(View.GONE);
            } else {
                goXianChTv.setVisibility(View.VISIBLE);
            }
            // Sign-up overrides the is_online choice, and a signed-up user sees only the joined
            // label. Otherwise a charge of 0 hides all three buttons. Any other charge shows
            // lookOnlineTv and leaves goXianChTv as is_online set it. Example: is_online 0,
            // is_baoming 0, charge 50 shows both goXianChTv and lookOnlineTv.
            if (lessonDetail.getIs_baoming() == 1) {
                lookOnlineTv.setVisibility(View.GONE);
                haoJoinTv.setVisibility(View.VISIBLE);
                goXianChTv.setVisibility(View.GONE);
            } else {
                if (lessonDetail.getCharge() == 0) {
                    lookOnlineTv.setVisibility(View.GONE);
                    haoJoinTv.setVisibility(View.GONE);
                    goXianChTv.setVisibility(View.GONE);
                } else {
                    lookOnlineTv.setVisibility(View.VISIBLE);
                    haoJoinTv.setVisibility(View.GONE);
                }
            }
        }
        zbTitleView.setText(lessonDetail.getZb_title());
        teacherNameView.setText(lessonDetail.getTeacher() + "");
        lookNumView.setText(lessonDetail.getView_num() + "");
        // Reset to 0 on every bind. The comment callback overwrites it with the server's totalRow
        // once a page arrives.
        commentNumView.setText("0");
        // Online lessons hide the city and address rows together with their divider lines. Offline
        // lessons show them filled from zb_city and zb_location.
        if (lessonDetail.getIs_online() == 1) {
            cityView.setVisibility(View.GONE);
            cityLineView.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
            addressLineView.setVisibility(View.GONE);
        } else {
            cityView.setVisibility(View.VISIBLE);
            cityTextView.setText(lessonDetail.getZb_city());
            cityLineView.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);
            addressTextView.setText(lessonDetail.getZb_location());
            addressLineView.setVisibility(View.VISIBLE);
        }
        startTimeView.setText(lessonDetail.getZb_start_time());
        zbDescView.setText(lessonDetail.getIntroduce());

        if (StringUtil.isEmpty(lessonDetail.getFront_img())) {
            headerImageView.setVisibility(View.GONE);
        } else {
            headerImageView.setVisibility(View.VISIBLE);
            String img = lessonDetail.getFront_img();
            // http and https URLs are used as they are; anything else is treated as a path under
            // ApiConfig.imageBaseUrl. For example, img/a.jpg becomes imageBaseUrl followed by
            // img/a.jpg.
            img = img.startsWith("http://") || img.startsWith("https://") ? img : ApiConfig.imageBaseUrl + img;
            Glide.with(context).load(img).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(headerImageView);
        }

        // The collect icon mirrors is_collect from the server. CollectCallback later keeps it in
        // step by flipping the local flag.
        if (lessonDetail.getIs_collect() == 1) {
            topRightIv2.setImageResource(R.mipmap.collect_on);
        } else {
            topRightIv2.setImageResource(R.mipmap.collect_off);
        }
    }

    private void loadComments() {
        // Requests page pageNum for this lesson's id. CommentListCallback decides between
        // replacing and appending from pageNum's value when the reply arrives, so pageNum must not
        // change while a request is pending.
        ApiRequests.getLiveCommentList("" + lessonDetail.getId(), "1", "" + pageNum, new CommentListCallback());
    }

    @Override
    protected void initView() {
        // title is shown in initData and forwarded to the streaming screen. A missing id extra
        // falls back to 0.
        title = getIntent().getStringExtra("data_title");
        dataId = getIntent().getIntExtra("data_id", 0);
        modelId = getIntent().getIntExtra("model_id", 0);
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header and the refresh listeners are set up before the adapter is attached.
        initHeaderView();
        initPullRefresh();
        commentAdapter = new ZbCommentAdapter(this, R.layout.item_zb_comment_list);
        listview.setAdapter(commentAdapter);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state check stops repeated taps from starting another detail request while
                // one is already loading.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadLessonDetail();
                }
            }
        });

        zhiboTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the scheduled start string to epoch milliseconds. If the current time
                // is earlier, a two-button dialog asks whether to go live before the scheduled
                // time; otherwise the publish URL is requested at once.
                long time = DateUitls.dateString2Long(lessonDetail.getZb_start_time());
                if (System.currentTimeMillis() < time) {
                    final NormalDialog dialog = new NormalDialog(LessonUnstartActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.btnNum(2).content("还未到达指定直播时间，是否现在开始直播？")
                            .title("").btnText("", "").contentTextSize(16f).style(0).titleTextSize(18f).show();
                    // The first listener only closes the dialog. The second closes it, shows the
                    // loading indicator and makes the same publish-URL request as the on-time
                    // branch.
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                                              @Override
                                              public void onBtnClick() {
                                                  dialog.dismiss();
                                              }
                                          },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    showLoading();
                                    ApiRequests.getLivePublishUrl("" + lessonDetail.getId(), new StartLiveCallback());
                                }
                            });
                } else {
                    showLoading();
                    ApiRequests.getLivePublishUrl("" + lessonDetail.getId(), new StartLiveCallback());
                }
            }
        });
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZhiBoCommentActivity.class);
                // The context field is used instead of the activity itself, and NEW_TASK is set on
                // every launch from this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_id", "" + lessonDetail.getId());
                startActivity(intent);
            }
        });
        goXianChTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay screen receives type 8, the lesson's charge and its id. lookOnlineTv
                // below opens the same screen with type 5.
                Intent intent = new Intent(context, PayNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_type", 8);
                intent.putExtra("data_price", lessonDetail.getCharge());
                intent.putExtra("data_id", "" + lessonDetail.getId());
                startActivity(intent);
            }
        });
        lookOnlineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_type", 5);
                intent.putExtra("data_price", lessonDetail.getCharge());
                intent.putExtra("data_id", "" + lessonDetail.getId());
                startActivity(intent);
            }
        });
        topRightIv.setImageResource(R.mipmap.share_icon);
        topRightIv.setVisibility(View.VISIBLE);
        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share and collect handlers do nothing until a detail response has set
                // lessonDetail. A fixed query parameter is appended to the lesson's H5 link.
                if (lessonDetail != null) {
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("share_title", lessonDetail.getZb_title());
                    intent.putExtra("share_content", lessonDetail.getIntroduce());
                    intent.putExtra("share_logo", lessonDetail.getFront_img());
                    intent.putExtra("share_href", lessonDetail.getIntroduce_share_h5() + "&neng_from=share");
                    startActivity(intent);
                }
            }
        });
        topRightIv2.setVisibility(View.VISIBLE);
        topRightIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lessonDetail != null) {
                    // A logged-out user is sent to the login screen. Otherwise the lesson id is
                    // posted as a user action, and CollectCallback toggles the local state from
                    // the reply.
                    if (!UserSession.getInstance().isLoggedIn()) {
                        ToastUtil.showShort("");
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        ApiRequests.handleUserAction("6", lessonDetail.getId() + "", "2" , new CollectCallback());
                    }
                }
            }
        });
    }

    /**
     * Called by StartLiveCallback with the publish URL from the server. Below Android 6.0,
     * permissions are granted at install time, so the check is skipped and permissionOk stays
     * true.
     */
    public void startLive(String rtmpUrl) {
        boolean permissionOk = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!permissionChecker.checkPermissions()) {
                permissionOk = false;
            }
        }
        if (!permissionOk) {
            LiveUiUtil.showTip(this, "相关权限没有开启!!!");
        } else {
            // The publish URL travels as INPUT_TEXT, alongside the lesson ids, the title, stereo
            // audio and freshly built encoding and camera configs.
            Intent intent = new Intent(this, LessonDetailActivityZB.class);
            intent.putExtra("INPUT_TYPE", 0);
            intent.putExtra("INPUT_TEXT", rtmpUrl);
            intent.putExtra("data_title", title);
            intent.putExtra("data_id", dataId);
            intent.putExtra("model_id", modelId);
            intent.putExtra("EncodingConfig", createEncodingConfig());
            intent.putExtra("AUDIO_CHANNEL_STEREO", true);
            intent.putExtra("CameraConfig", createCameraConfig());
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // Only sets the loading state; the actual request starts in onResume.
        topTitleTv.setText(title);
        emptyView.setState(EmptyView.STATE_LOADING);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_lesson_unstart;
    }

    /**
     * A pull-down resets paging and reloads the detail, which in turn reloads page one of the
     * comments and clears the adapter. Load-more requests the next page unless the last response
     * reported lastPage. Load-more stays disabled until the first comment response enables it.
     */
    public void initPullRefresh() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageNum = 1;
                loadLessonDetail();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) {
                    loadComments();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        listview.setHasMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to this screen, so the detail and page one of
        // the comments are fetched again each time.
        pageNum = 1;
        loadLessonDetail();
    }

    private class LessonDetailCallback extends StringCallback {
        public void parseLessonDetail(String response, int id) {
            Log.e("", "" + response);
            hideLoading();
            // Parsed into the common response envelope. A code of 0 is success. A code of -9999
            // shows a login-expired toast and opens the login screen. Every non-success reply
            // leaves the empty view in its error state, so tapping it retries.
            ChenZuiBaseResp result = JSONObject.parseObject(response, ChenZuiBaseResp.class);

            if (result.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                // The data string is parsed as the lesson entity and bound before comments are
                // requested, so loadComments uses the id just loaded.
                lessonDetail = JSONObject.parseObject(result.getData(), LessonZBDetailEntity.class);
                bindLessonDetail();
                loadComments();
            } else {
                if (result.getResultCode().equals("-9999")) {
                    ToastUtil.showShort("登录超时或者在其他设备登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network failures show the error state, from which a tap on the empty view retries.
            Log.e("", "" + e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(Object response, int id) {
            parseLessonDetail((String) response, id);
        }
    }

    private class CommentListCallback extends StringCallback {
        public void parseCommentList(String response, int id) {
            Log.e("", "" + response);
            hideLoading();
            ChenZuiBaseResp result = JSONObject.parseObject(response, ChenZuiBaseResp.class);

            if (result.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);

                JSONObject dataObj = JSONObject.parseObject(result.getData());
                // lastPage and totalRow are read from the data object. totalRow replaces the
                // comment count shown in the header.
                lastPage = dataObj.getBoolean("lastPage");
                commentNumView.setText(dataObj.getString("totalRow"));

                String entityStr = dataObj.getString("list");
                List<ZBCommentEntity> dataList = JSONArray.parseArray(entityStr, ZBCommentEntity.class);
                // Page 1 replaces the adapter contents and ends the pull-down indicator. Later
                // pages append only a non-empty list and end the load-more indicator.
                if (pageNum == 1) {
                    commentAdapter.clear();
                    commentAdapter.addAll(dataList);
                    listview.refreshComplete();
                } else {
                    if (dataList != null && dataList.size() > 0) {
                        commentAdapter.addAll(dataList);
                    }
                    listview.loadMoreComplete();
                }
                // Trace: a first response with lastPage false moves pageNum to 2 and enables
                // load-more. Load-more then fetches page 2; if that reply says lastPage is true,
                // pageNum stays at 2 and load-more is disabled.
                if (!lastPage) {
                    pageNum++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // On failure, the indicator that matches pageNum is ended and pageNum is left
                // unchanged, so the next attempt asks for the same page again.
                if (pageNum == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(result.getResultMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("", "" + e.getMessage());
            hideLoading();
            // Same choice as a failed reply: end the pull-down for page 1, otherwise end the
            // load-more, and keep pageNum.
            if (pageNum == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(Object response, int id) {
            parseCommentList((String) response, id);
        }
    }

    private class StartLiveCallback extends StringCallback {
        public void handleStartLiveResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp result = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // The data field carries the publish URL itself. An empty value counts as a failure
            // even when the code is 0.
            if (result.getResultCode().equals("0")) {
                if (StringUtil.isEmpty(result.getData())) {
                    ToastUtil.showShort("发起直播失败");
                } else {
                    AppLog.log("", "" + result.getData());
                    startLive(result.getData());
                }
            } else {
                ToastUtil.showShort(result.getResultMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            // Any network error ends the loading indicator and reports that the live start failed.
            ToastUtil.showShort("发起直播失败");
        }

        @Override
        public void onResponse(Object response, int id) {
            handleStartLiveResponse((String) response, id);
        }
    }

    private class CollectCallback extends StringCallback {
        public void handleCollectResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp result = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (result.getResultCode().equals("0")) {
                // The new state is derived from the local flag rather than from the reply, so the
                // icon is correct only while lessonDetail matches the server. For example,
                // is_collect 1 becomes 0 and the icon switches to collect_off.
                if (lessonDetail.getIs_collect() == 1) {
                    lessonDetail.setIs_collect(0);
                    topRightIv2.setImageResource(R.mipmap.collect_off);
                    ToastUtil.showShort("");
                } else {
                    lessonDetail.setIs_collect(1);
                    topRightIv2.setImageResource(R.mipmap.collect_on);
                    ToastUtil.showShort("");
                }
            } else {
                // An expired session opens the login screen. Other failures leave both the local
                // flag and the icon unchanged.
                if (result.getResultCode().equals("-9999")) {
                    ToastUtil.showShort("登录超时或者在其他设备登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (lessonDetail.getIs_collect() == 1) {
                        ToastUtil.showShort("");
                    } else {
                        ToastUtil.showShort("");
                    }
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(Object response, int id) {
            handleCollectResponse((String) response, id);
        }
    }
}
