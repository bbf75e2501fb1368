/*
 * Shows one comment as a list header (author, time, like count, text) and pages through its
 * replies with pull-to-refresh; the user can like or unlike it, reply to it, or delete it.
 * initView reads the comment from the intent before building the header, so it runs before
 * anything that reads commentEntity. onResume queries the like state and asks the list to refresh.
 * CommentListCallback fills the adapter and advances pageIndex. zanId is shared by the status
 * query, the like button and the like callback: nonzero means liked and holds the id of the like
 * record to cancel.
 */
package com.android.base.app.activity.main;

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
import com.android.base.adapter.CommentDeleteAdapter;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.NewCommentEntity;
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
 * 资讯评论明细界面
 */
public class NewCommentDetailActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.listview)
    PtrListView listview;
    //点赞按钮
    @Bind(R.id.zanIv)
    ImageView zanIv;
    //点赞布局点击
    @Bind(R.id.zanView)
    LinearLayout zanView;
    //评论按钮
    @Bind(R.id.commentBtn)
    TextView commentBtn;

    private TextView timeTv;
    private TextView titleTv;
    private TextView praiseTv;
    private TextView descTv;

    private ImageView picIv;

    private CommentDeleteAdapter adapter;

    //点赞ID
    private int zanId = 0;

    /**
     * Set once from the intent. The header, the button label, every request and the delete target
     * all read it.
     */
    private NewCommentEntity commentEntity;

    /**
     * Copied from each reply-page response; load-more only sends a request while this is false.
     */
    private boolean lastPage = false;
    /**
     * Next reply page to request. It is reset to 1 on pull-down and raised by the callback after
     * each page that is not the last. The value 1 also tells the callbacks whether to end a
     * refresh or a load-more.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment_detail;
    }

    @Override
    protected void initView() {
        // Every later step dereferences this entity, so the activity depends on the "data_entity"
        // extra being present.
        commentEntity = (NewCommentEntity) getIntent().getSerializableExtra("data_entity");

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initPullRefresh();

        //头部
        initHeaderView();

        adapter = new CommentDeleteAdapter(this, R.layout.item_comment_detail);
        listview.setAdapter(adapter);

        //点赞
        zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to the login screen and no like request is made.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    openActivity(LoginActivity.class, false);

                } else {
                    // A nonzero zanId means the user already likes the comment. Cancelling sends
                    // that like-record id, while liking sends the comment id.
                    if (zanId != 0) {
                        ApiRequests.cancelCommentThumb(zanId + "", new ZanClickCallback());

                    } else {
                        ApiRequests.likeComment(commentEntity.getId() + "", new ZanClickCallback());
                    }
                    // Stays disabled until ZanClickCallback re-enables it on error or response, so
                    // a second tap cannot send a second request while one is pending.
                    zanView.setClickable(false);
                }
            }
        });

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至评论
                Intent intent = new Intent(NewCommentDetailActivity.this, NewCommentActivity.class);
                // Passes the reply flag, the nickname being replied to and the comment id as a
                // string to NewCommentActivity.
                intent.putExtra("k_comment_type", true);
                intent.putExtra("k_reply_nick", commentEntity.getNick_name());
                intent.putExtra("data_id", commentEntity.getId() + "");
                startActivity(intent);

            }
        });

        //删除按钮
        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final NormalDialog dialog = new NormalDialog(NewCommentDetailActivity.this);
                dialog.content("确认删除？")
                        .title("提醒")
                        .contentTextSize(16)
                        .style(2)
                        .titleTextSize(18)
                        .show();

                // The first button only closes the dialog. The second shows the loading indicator
                // and sends the delete; DeleteCallback hides the indicator and closes this screen
                // on success.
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
                                showLoading();
                                ApiRequests.deleteComment(commentEntity.getId() + "", new DeleteCallback());
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("查看回复");
        topRightIv.setVisibility(View.VISIBLE);

        // Labels the reply button with the author's nickname; for example, nickname "Tom" gives
        // "回复Tom:", and no nickname gives "回复:".
        if (StringUtil.isEmpty(commentEntity.getNick_name())) {
            commentBtn.setText("回复:");
        } else {
            commentBtn.setText("回复" + commentEntity.getNick_name() + ":");
        }

        // Overrides the VISIBLE set above: the delete icon shows only when getSelf() is 1.
        // Otherwise it is INVISIBLE, so it keeps its space in the title bar.
        if (commentEntity.getSelf() == 1) {
            topRightIv.setVisibility(View.VISIBLE);

        } else {
            topRightIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 头部布局
     */
    private void initHeaderView() {
        View view = View.inflate(context, R.layout.widget_comment_detail_header, null);

        picIv = (ImageView) view.findViewById(R.id.picIv);
        titleTv = (TextView) view.findViewById(R.id.titleTv);
        timeTv = (TextView) view.findViewById(R.id.timeTv);
        praiseTv = (TextView) view.findViewById(R.id.praseTv);
        descTv = (TextView) view.findViewById(R.id.descTv);

        listview.addHeaderView(view);

        //头部数据填充，无昵称时显示打码的手机号
        if (StringUtil.isEmpty(commentEntity.getNick_name()) && !StringUtil.isEmpty(commentEntity.getPhone())) {
            // Masks the phone as its first three characters, "***", then its last four; for
            // example, "13812345678" becomes "138***5678". This assumes at least four characters,
            // and a shorter value makes substring throw.
            String phone = commentEntity.getPhone()
                    .substring(0, 3) + "***" + commentEntity.getPhone().substring(commentEntity.getPhone().length() - 4, commentEntity.getPhone().length());
            titleTv.setText(phone);

        } else {
            titleTv.setText(commentEntity.getNick_name());
        }

        timeTv.setText(commentEntity.getCreate_time());
        // The like count is kept only as this text; ZanClickCallback parses it back to add or
        // subtract one, so it must stay a plain integer.
        praiseTv.setText(commentEntity.getThumb_cnt() + "");
        descTv.setText(commentEntity.getComment());

        String headPath = commentEntity.getHead_url();
        if (StringUtil.isEmpty(headPath)) {
            picIv.setImageResource(R.mipmap.default_header);

        } else {
            // Relative avatar paths get ApiConfig.imageBaseUrl prepended, while http/https URLs
            // are used as they are.
            if (!headPath.startsWith("http://") && !headPath.startsWith("https://")) {
                headPath = ApiConfig.imageBaseUrl + headPath;
            }

            // Shows the default avatar while loading, crops the image to a circle, and caches the
            // transformed result on disk.
            Glide
                    .with(context)
                    .load(headPath)
                    .placeholder(R.mipmap.default_header)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(picIv);
        }
    }

    /**
     * 下拉刷新
     */
    public void initPullRefresh() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout ptrFrameLayout) {
                // Going back to page 1 makes CommentListCallback replace the adapter contents
                // instead of appending.
                pageIndex = 1;
                loadComments();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
                // Once the last page has arrived, further load-more gestures only tell the list
                // there is nothing more.
                if (!lastPage) {
                    loadComments();

                } else {
                    listview.setHasMore(false);
                }
            }
        });

        // No load-more until a reply-page response reports further pages.
        listview.setHasMore(false);
    }

    /**
     * 获取评论列表
     */
    private void loadComments() {
        // pageIndex is sent as it stands; only CommentListCallback advances it.
        ApiRequests.getCommentReplyList(commentEntity.getId() + "", pageIndex, new CommentListCallback());
    }

    /**
     * 回到前台时查询点赞状态并刷新列表
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The like state is queried only for a logged-in user; otherwise zanId keeps its current
        // value.
        if (UserSession.getInstance().isLoggedIn()) {
            ApiRequests.getCommentThumbStatus(commentEntity.getId() + "", new ZanStateCallback());
        }

        // Asks the list to refresh each time the screen returns to the foreground, for example
        // after coming back from the reply screen.
        listview.autoRefresh();
    }

    /**
     * 刷新列表事件
     */
    @Subscriber(tag = "new_comment_detail")
    private void onEventRefresh(Object o) {
        // Reached by EventBus posts tagged "new_comment_detail". The payload is ignored and only a
        // list refresh is requested.
        listview.autoRefresh();
    }

    /**
     * 查询资讯点赞状态回调
     */
    private class ZanStateCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed status query is only logged, and the like icon and zanId stay as they were.
            AppLog.log("dev", "资讯点赞/取消点赞回调:" + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            handleZanState(response, id);
        }

        public void handleZanState(String response, int id) {
            AppLog.log("dev", "资讯点赞/取消点赞回调:" + response);
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);

            // The data field is parsed as the like-record id. For example, "57" sets zanId to 57
            // and shows zan_on, while "0" means not liked. Non-numeric data would make
            // Integer.valueOf throw.
            if (resp.getResultCode().equals("0")) {
                zanId = Integer.valueOf(resp.getData());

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
            AppLog.log("dev", "查询评论回复回调:" + e.getMessage());

            // Ends whichever indicator is running: pageIndex 1 means this request came from a
            // pull-down, and anything higher means a load-more.
            if (pageIndex == 1) {
                listview.refreshComplete();

            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleCommentList(response, id);
        }

        public void handleCommentList(String response, int id) {
            AppLog.log("dev", "查询评论回复回调:" + response);
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);

            if (resp.getResultCode().equals("0")) {
                JSONObject obj = JSONObject.parseObject(resp.getData());
                lastPage = obj.getBoolean("lastPage");
                List<NewCommentEntity> list = JSONArray.parseArray(obj.getString("list"), NewCommentEntity.class);

                // Page 1 replaces the whole list. Later pages append and skip a null or empty
                // list, but the load-more indicator is ended either way.
                if (pageIndex == 1) {
                    adapter.clear();
                    adapter.addAll(list);
                    listview.refreshComplete();

                } else {
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                    }
                    listview.loadMoreComplete();
                }

                // For example, a page-1 response with lastPage false moves pageIndex to 2, so the
                // next load-more requests page 2. Once lastPage is true, pageIndex stops changing
                // and the load-more handler stops sending requests.
                if (!lastPage) {
                    pageIndex++;

                    listview.setHasMore(true);

                } else {
                    listview.setHasMore(false);
                }

            } else {
                // A non-"0" result still ends the running indicator before showing the server's
                // message.
                if (pageIndex == 1) {
                    listview.refreshComplete();

                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }

    /**
     * 点赞/取消点赞回调
     */
    private class ZanClickCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Re-enables the button first. zanId is unchanged on error, so it still tells which
            // action failed.
            zanView.setClickable(true);

            if (zanId != 0) {
                ToastUtil.showShort("取消点赞失败");

            } else {
                ToastUtil.showShort("点赞失败");
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleZanResult(response, id);
        }

        public void handleZanResult(String response, int id) {
            zanView.setClickable(true);

            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);

            if (resp.getResultCode().equals("0")) {
                // zanId still holds the state from before the request, so it shows whether this
                // response answers a cancel or a like. A like stores the new record id from the
                // data field.
                if (zanId != 0) {
                    //取消点赞

                    zanId = 0;
                    zanIv.setImageResource(R.mipmap.zan_off);

                    // Reads the displayed count back and adjusts it by one; for example, "12"
                    // becomes 11 here, or 13 in the like branch below.
                    int praiseCount = Integer.valueOf(praiseTv.getText().toString().trim());
                    praiseCount--;
                    praiseTv.setText(praiseCount + "");

                } else {
                    //点赞
                    zanId = Integer.valueOf(resp.getData());

                    zanIv.setImageResource(R.mipmap.zan_on);

                    int praiseCount = Integer.valueOf(praiseTv.getText().toString().trim());
                    praiseCount++;
                    praiseTv.setText(praiseCount + "");
                }

            } else if (resp.getResultCode().equals("-9999")) {
                // Result code "-9999" is treated as an expired or displaced login, and the user is
                // sent to the login screen.
                ToastUtil.showShort("登录超时或者在其他设备登录");
                openActivity(LoginActivity.class, false);

            } else {
                // zanId was not changed on this path, so the message names the action that was
                // attempted.
                if (zanId != 0) {
                    ToastUtil.showShort("取消点赞失败");

                } else {
                    ToastUtil.showShort("点赞失败");
                }
            }
        }
    }

    /**
     * 删除一级评论回调
     */
    private class DeleteCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Hides the indicator shown when the delete was confirmed.
            hideLoading();
            ToastUtil.showShort("删除失败");
            AppLog.log("dev", "一级评论删除回调:" + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            handleDeleteResult(response, id);
        }

        public void handleDeleteResult(String response, int id) {
            hideLoading();
            AppLog.log("dev", "一级评论删除回调:" + response);
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);

            if (resp.getResultCode().equals("0")) {
                ToastUtil.showShort("删除成功");

                // Closes the detail screen, because the comment it shows no longer exists.
                finish();

            } else if (resp.getResultCode().equals("-9999")) {
                // Same "-9999" handling as the like callback: the user is sent to log in again.
                ToastUtil.showShort("登录超时或者在其他设备登录");
                openActivity(LoginActivity.class, false);

            } else {
                ToastUtil.showShort("删除失败");
            }
        }
    }
}
