/*
 * Shows one lesson comment with its replies, and lets the user like or unlike it, reply to it, and
 * delete it when it is their own. The comment comes in as the serialized extra "data_entity";
 * initView wires the listeners, the header and the adapter, and initData sets the titles and the
 * delete icon. onResume queries the like state when logged in and refreshes the list; pull-down
 * resets page to 1 and load-more asks for the next page, with CommentListCallback advancing page
 * and lastPage. zanId is the like state shared by the like click handler, ZanCallback and
 * ZanToggleCallback.
 */
package com.android.base.app.activity.learn;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.CommentAdapter3;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.LearnCommentEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * 评论详情
 */

public class LearnCommentDetailActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.zanIv)
    ImageView zanIv;
    @Bind(R.id.zanView)
    LinearLayout zanView;
    @Bind(R.id.commentBtn)
    TextView commentBtn;

    // 点赞id(0表示没赞,非0表示已赞)
    private int zanId = 0;

    /**
     * Read from the intent in initView; the header, every request and every click handler use its
     * id or fields, so it must be set before any of them run.
     */
    private LearnCommentEntity entity;

    private ImageView headerPic;
    private TextView titleView;
    private TextView timeView;
    /**
     * Besides showing the initial count, its text is the running like count that ZanToggleCallback
     * parses and rewrites.
     */
    private TextView praiseView;
    private TextView descView;

    private CommentAdapter3 adapter;
    /**
     * page is the next page to request: reset to 1 on pull-down and incremented after each
     * successful page that is not the last; lastPage blocks further load-more requests.
     */
    private boolean lastPage = false;
    private int page = 1;

    /**
     * Reloads the replies whenever an event tagged "new_comment_detail" is posted on the event
     * bus.
     */
    @Subscriber(tag = "new_comment_detail")
    private void onEventRefresh(Object info) {
        listview.autoRefresh();
    }

    @Override
    protected void initView() {
        // entity must be loaded before setupListView and initHeader, which both read it.
        entity = (LearnCommentEntity) getIntent().getSerializableExtra("data_entity");

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LearnCommentDetailActivity.this.finish();
            }
        });

        setupListView();

        initHeader();

        adapter = new CommentAdapter3(LearnCommentDetailActivity.this, R.layout.item_comment_detail);
        listview.setAdapter(adapter);

        zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login no request is sent; the user is taken to the login screen
                // instead.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    LearnCommentDetailActivity.this.openActivity(LoginActivity.class, false);
                } else {
                    // 已赞则按点赞id取消，未赞则按评论id点赞
                    if (zanId != 0) {
                        ApiRequests.cancelLessonCommentThumb("" + zanId, new ZanToggleCallback());
                    } else {
                        ApiRequests.thumbLessonComment("" + entity.getId(), new ZanToggleCallback());
                    }

                    // Stays disabled until ZanToggleCallback answers, which re-enables it on both
                    // success and error, so a second tap cannot send a request while zanId still
                    // holds the old state.
                    zanView.setClickable(false);
                }
            }
        });

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reply composer for this comment, passing the reply flag, the nick
                // being replied to and the comment id as data_id.
                Intent intent = new Intent(LearnCommentDetailActivity.this, LearnCommentActivity.class);
                intent.putExtra("k_comment_type", true);
                intent.putExtra("k_reply_nick", entity.getNick_name());
                intent.putExtra("data_id", "" + entity.getId());
                startActivity(intent);
            }
        });

        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs confirmation: the left button only dismisses, the right one shows
                // loading and sends the delete request that DeleteCallback answers.
                final NormalDialog dialog = new NormalDialog(LearnCommentDetailActivity.this);
                dialog.content("确认删除？")
                        .title("提醒")
                        .contentTextSize(16f)
                        .style(2)
                        .titleTextSize(18f)
                        .show();

                dialog.setOnBtnClickL(
                        new OnBtnClickL() {//left btn click listener
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {//right btn click listener
                            @Override
                            public void onBtnClick() {
                                showLoading();
                                ApiRequests.deleteLessonCommentById("" + entity.getId(), new DeleteCallback());
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * 初始化头部布局
     */
    private void initHeader() {
        View view = View.inflate(context, R.layout.widget_comment_detail_header, null);
        headerPic = (ImageView) view.findViewById(R.id.picIv);
        titleView = (TextView) view.findViewById(R.id.titleTv);
        timeView = (TextView) view.findViewById(R.id.timeTv);
        praiseView = (TextView) view.findViewById(R.id.praseTv);
        descView = (TextView) view.findViewById(R.id.descTv);

        listview.addHeaderView(view);


        // Display name falls back from the nick name, to the phone's first three and last four
        // characters joined by ***, to 用户 plus the comment id; for example 13812345678 shows as
        // 138***5678.
        if (StringUtil.isEmpty(entity.getNick_name())) {
            if (!StringUtil.isEmpty(entity.getPhone())) {
                String dPhone = entity.getPhone().substring(0, 3) + "***" + entity.getPhone().substring(entity.getPhone().length() - 4, entity.getPhone().length());
                titleView.setText(dPhone);
            } else {
                titleView.setText("用户" + entity.getId());
            }
        } else {
            titleView.setText(entity.getNick_name());
        }
        timeView.setText(entity.getCreate_time());
        // Must stay a plain integer, since ZanToggleCallback parses it back to add or subtract
        // one.
        praiseView.setText(entity.getThumb() + "");
        descView.setText(entity.getContent());

        // Relative paths are prefixed with ApiConfig.imageBaseUrl, while http and https URLs load
        // as given; the image is cropped to a circle with the default header as placeholder.
        String picUrl = entity.getUrl();
        if (StringUtil.isEmpty(picUrl)) {
            headerPic.setImageResource(R.mipmap.default_header);
        } else {
            Glide.with(context)
                    .load(picUrl.startsWith("http://") || picUrl.startsWith("https://") ? picUrl : ApiConfig.imageBaseUrl + picUrl)
                    .placeholder(R.mipmap.default_header)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(headerPic);
        }
    }

    @Override
    protected void initData() {
        topTitleTv.setText("查看回复");
        topRightIv.setVisibility(View.VISIBLE);

        if (StringUtil.isEmpty(entity.getNick_name())) {
            commentBtn.setText("回复:");
        } else {
            commentBtn.setText("回复" + entity.getNick_name() + ":");
        }

        // Overrides the VISIBLE set above: the delete icon shows only when isSelf is 1, and stays
        // INVISIBLE so it still keeps its place in the layout.
        if (entity.getIsSelf() == 1) {
            topRightIv.setVisibility(View.VISIBLE);
        } else {
            topRightIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment_detail;
    }

    /**
     * 初始化列表的下拉刷新和加载更多
     */
    public void setupListView() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                // A pull-down always restarts at the first page, which tells CommentListCallback
                // to replace the list rather than append.
                page = 1;
                loadComments();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // After the last page, load-more sends no request and only switches itself off.
                if (!lastPage) {
                    loadComments();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more starts off; CommentListCallback turns it on after a page that is not the last.
        listview.setHasMore(false);
    }

    /**
     * The callback reads page to tell a refresh (page 1) from a load-more, so page must not change
     * while a request is pending.
     */
    private void loadComments() {
        ApiRequests.getLessonCommentList("" + entity.getId(), "" + page, new CommentListCallback());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The like state is only queried when logged in; otherwise zanId keeps its current value.
        if (UserSession.getInstance().isLoggedIn()) {
            ApiRequests.getLessonCommentThumbStatus("" + entity.getId(), new ZanCallback());
        }

        // Runs on every return to the screen, so the replies are reloaded after coming back from
        // the composer or the login screen.
        listview.autoRefresh();
    }

    /**
     * 查询当前点赞状态回调
     */
    private class ZanCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            AppLog.log("cdj", "资讯点赞/取消点赞回调:" + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            handleZanResponse(response, id);
        }

        public void handleZanResponse(String result, int id) {
            AppLog.log("cdj", "资讯点赞/取消点赞回调:" + result);
            ChenZuiBaseResp rspInfo = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            if (rspInfo.getResultCode().equals("0")) {
                // data holds the user's like id for this comment, 0 meaning not liked, and the
                // icon follows it; any other result code leaves zanId and the icon as they were.
                zanId = Integer.valueOf(rspInfo.getData());
                if (zanId != 0) {
                    zanIv.setImageResource(R.mipmap.zan_on);
                } else {
                    zanIv.setImageResource(R.mipmap.zan_off);
                }
            }
        }
    }

    /**
     * 查询评论回复回调
     */
    private class CommentListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            AppLog.log("cdj", "查询评论回复回调:" + e.getMessage());
            // page tells which request failed, 1 being a refresh and anything else a load-more, so
            // the matching indicator is stopped.
            if (page == 1) {
                listview.onRefreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleCommentsResponse(response, id);
        }

        public void handleCommentsResponse(String result, int id) {
            AppLog.log("cdj", "查询评论回复回调:" + result);
            ChenZuiBaseResp rspInfo = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            if (rspInfo.getResultCode().equals("0")) {
                // data is a JSON object carrying the lastPage flag and the page's list of replies.
                JSONObject jsonObject = JSONObject.parseObject(rspInfo.getData());
                lastPage = jsonObject.getBoolean("lastPage");
                List<LearnCommentEntity> entities = JSONArray.parseArray(jsonObject.getString("list"), LearnCommentEntity.class);
                // Page 1 replaces the adapter's contents; later pages are appended only when they
                // bring entries.
                if (page == 1) {
                    adapter.clear();
                    adapter.addAll(entities);
                    listview.onRefreshComplete();
                } else {
                    if (entities != null && entities.size() > 0) {
                        adapter.addAll(entities);
                    }
                    listview.loadMoreComplete();
                }

                // Example: a successful page 1 with lastPage false moves page to 2 and enables
                // load-more, so the next load-more requests page 2; when lastPage is true, page
                // stays and load-more is turned off.
                if (!lastPage) {
                    page++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // A non-zero result code stops the indicator for the request type and shows the
                // server's message, leaving page unchanged.
                if (page == 1) {
                    listview.onRefreshComplete();
                } else {
                    listview.loadMoreComplete();
                }

                ToastUtil.showShort(rspInfo.getResultMsg());
            }
        }
    }

    /**
     * <br>功能简述:
     * 点赞/取消点赞回调
     */
    private class ZanToggleCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // zanId is unchanged on error, so it still tells whether the failed request was an
            // unlike or a like.
            zanView.setClickable(true);
            if (zanId != 0) {
                ToastUtil.showShort("取消点赞失败");
            } else {
                ToastUtil.showShort("点赞失败");
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleZanToggleResponse(response, id);
        }

        public void handleZanToggleResponse(String result, int id) {
            zanView.setClickable(true);
            ChenZuiBaseResp rspInfo = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            if (rspInfo.getResultCode().equals("0")) {
                // A non-zero zanId means the answered request was an unlike: clear it and lower
                // the count by one; otherwise store the new like id from data and raise the count.
                // Example: count 5 with zanId 0 becomes 6 with zanId set to the returned id.
                if (zanId != 0) {
                    zanId = 0;
                    zanIv.setImageResource(R.mipmap.zan_off);

                    String trans = praiseView.getText().toString().trim();
                    int value = Integer.valueOf(trans);
                    praiseView.setText("" + (value - 1));
                } else {
                    zanId = Integer.valueOf(rspInfo.getData());
                    zanIv.setImageResource(R.mipmap.zan_on);

                    String trans = praiseView.getText().toString().trim();
                    int value = Integer.valueOf(trans);
                    praiseView.setText("" + (value + 1));
                }
            } else if (rspInfo.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                LearnCommentDetailActivity.this.openActivity(LoginActivity.class, false);
            } else {
                if (zanId != 0) {
                    ToastUtil.showShort("取消点赞失败");
                } else {
                    ToastUtil.showShort("点赞失败");
                }
            }
        }
    }

    /**
     * 删除回调
     */
    private class DeleteCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // The loading state shown before the delete request is hidden on every outcome.
            hideLoading();
            ToastUtil.showShort("删除失败");
            AppLog.log("cdj", "一级评论删除回调:" + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {

            handleDeleteResponse(response, id);
        }

        public void handleDeleteResponse(String result, int id) {
            hideLoading();
            AppLog.log("cdj", "一级评论删除回调:" + result);
            ChenZuiBaseResp rspInfo = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            if (rspInfo.getResultCode().equals("0")) {
                ToastUtil.showShort("删除成功");
                // On success the screen closes, since the comment it shows no longer exists.
                LearnCommentDetailActivity.this.finish();
            } else if (rspInfo.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                LearnCommentDetailActivity.this.openActivity(LoginActivity.class, false);
            } else {
                ToastUtil.showShort("删除失败");
            }
        }
    }
}
