/*
 * Shows one homework in a list header with its replies below, page by page. The homework comes
 * from the intent in initView and feeds the header, the reply button and every request. Each
 * resume reloads the replies and, for a logged-in user, asks for the like status, which sets
 * zanId. Tapping the like view sends a like or a cancel depending on zanId, and blocks further
 * taps until ZanToggleCallback updates zanId, the icon and the count.
 */
package com.android.base.app.activity.learn;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.CommentAdapter3;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LearnCommentEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 作业详情: one homework ("data_entity", a LearnCommentEntity) over its replies; it can be
 * liked and replied to.
 */
public class WorkDetailActivity extends BaseActivity {

    /**
     * Every request and the header read this entity's id and fields.
     */
    private LearnCommentEntity work;

    private PtrListView listview;
    private ImageView zanIv;
    private View zanView;
    private TextView praiseTv;
    private CommentAdapter3 adapter;

    /** Id of the user's like, 0 while not liked. */
    private int zanId = 0;
    /**
     * Next reply page to request, 1-based; it advances only after a page that isn't the last one
     * loads.
     */
    private int page = 1;
    private boolean lastPage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // initView runs before initData, and the header below needs the homework.
        work = (LearnCommentEntity) getIntent().getSerializableExtra("data_entity");
        listview = (PtrListView) findViewById(R.id.listview);
        zanIv = (ImageView) findViewById(R.id.zanIv);
        zanView = findViewById(R.id.zanView);
        ((TextView) findViewById(R.id.topTitleTv)).setText("作业详情");
        findViewById(R.id.topRightIv).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_top_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header holds the homework itself, so it sits above the reply rows.
        listview.addHeaderView(createHeader());
        adapter = new CommentAdapter3(this, R.layout.item_comment_detail);
        listview.setAdapter(adapter);
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                page = 1;
                loadReplies();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) {
                    loadReplies();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // No load-more footer shows until the first reply page says more exist.
        listview.setHasMore(false);

        TextView commentBtn = (TextView) findViewById(R.id.commentBtn);
        // The label reads 回复: when the homework has no nickname; otherwise it names the author.
        commentBtn.setText(StringUtil.isEmpty(work.getNick_name()) ? "回复:" : "回复" + work.getNick_name() + ":");
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DoWorkActivity.class);
                // Passed as true here and false from WorkListActivity, together with this
                // homework's id and its author's nickname.
                intent.putExtra("k_comment_type", true);
                intent.putExtra("k_reply_nick", work.getNick_name());
                intent.putExtra("data_id", work.getId());
                startActivity(intent);
            }
        });

        zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to log in and no request is made.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // Taps are blocked until ZanToggleCallback answers, so a second tap can't send
                // another toggle before the first one answers.
                zanView.setClickable(false);
                if (zanId != 0) {
                    // cancels the like with this id
                    ApiRequests.cancelLessonCommentThumb(zanId + "", new ZanToggleCallback());
                } else {
                    // likes the homework
                    ApiRequests.thumbLessonComment(work.getId(), new ZanToggleCallback());
                }
            }
        });
    }

    /**
     * Builds the header from the homework. A missing nickname falls back to the phone, masked to
     * its first 3 and last 3 digits, so 12345678901 becomes 123****901; an empty phone, or one
     * under 7 characters, gives 用户 plus the id.
     */
    private View createHeader() {
        View header = View.inflate(context, R.layout.widget_comment_detail_header, null);
        String name = work.getNick_name();
        if (StringUtil.isEmpty(name)) {
            String phone = work.getPhone();
            name = StringUtil.isEmpty(phone) || phone.length() < 7 ? "用户" + work.getId()
                    : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3);
        }
        ((TextView) header.findViewById(R.id.titleTv)).setText(name);
        ((TextView) header.findViewById(R.id.timeTv)).setText(work.getCreate_time());
        ((TextView) header.findViewById(R.id.descTv)).setText(work.getContent());
        praiseTv = (TextView) header.findViewById(R.id.praseTv);
        // The count is held only as this text; ZanToggleCallback parses it back to add or remove
        // one.
        praiseTv.setText(work.getThumb() + "");
        ImageView picIv = (ImageView) header.findViewById(R.id.picIv);
        String picUrl = work.getUrl();
        if (StringUtil.isEmpty(picUrl)) {
            picIv.setImageResource(R.mipmap.default_header);
        } else {
            Glide.with(context)
                    .load(picUrl.startsWith("http://") || picUrl.startsWith("https://") ? picUrl : ApiConfig.imageBaseUrl + picUrl)
                    .placeholder(R.mipmap.default_header)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(picIv);
        }
        return header;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The like status needs a login, so it is skipped when logged out and zanId keeps its
        // value.
        if (UserSession.getInstance().isLoggedIn()) {
            ApiRequests.getLessonCommentThumbStatus(work.getId(), new ZanStateCallback());
        }
        // Replies written meanwhile show up on return.
        listview.autoRefresh();
    }

    private void loadReplies() {
        ApiRequests.getLessonCommentList(work.getId(), page + "", new RepliesCallback());
    }

    /**
     * The icon follows zanId alone: any nonzero value shows zan_on.
     */
    private void showZan() {
        zanIv.setImageResource(zanId != 0 ? R.mipmap.zan_on : R.mipmap.zan_off);
    }

    private class RepliesCallback extends StringCallback {
        private void endLoading() {
            // page is still the requested number, so page 1 ends the refresh and later pages end
            // load-more.
            if (page == 1) {
                listview.onRefreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            endLoading();
            // Unlike the list screens, a failure changes nothing but the spinner and a toast.
            ToastUtil.showShort("加载失败");
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.log("", "" + response);
            endLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // A nonzero result code leaves the replies and the paging state untouched.
            if (!resp.getResultCode().equals("0")) {
                ToastUtil.showShort(resp.getResultMsg());
                return;
            }
            JSONObject data = JSONObject.parseObject(resp.getData());
            List<LearnCommentEntity> replies = JSONArray.parseArray(data.getString("list"), LearnCommentEntity.class);
            // Pages hold 20 rows.
            lastPage = replies == null || replies.size() < 20 || data.getBooleanValue("lastPage");
            if (page == 1) {
                adapter.clear();
            }
            if (replies != null) {
                adapter.addAll(replies);
            }
            if (!lastPage) {
                page++;
            }
            listview.setHasMore(!lastPage);
        }
    }

    /**
     * Errors are ignored and keep the icon as it was; an empty data string keeps zanId unchanged
     * too.
     */
    private class ZanStateCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0") && !StringUtil.isEmpty(resp.getData())) {
                // data is read as the like's id; 0 shows the icon off.
                zanId = Integer.parseInt(resp.getData());
                showZan();
            }
        }
    }

    private class ZanToggleCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            zanView.setClickable(true);
            // zanId hasn't changed yet, so it tells which of the two requests failed.
            ToastUtil.showShort(zanId != 0 ? "取消点赞失败" : "点赞失败");
        }

        @Override
        public void onResponse(String response, int id) {
            zanView.setClickable(true);
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                // Example: a count of 7 becomes 6 after a cancel or 8 after a like.
                int count = Integer.parseInt(praiseTv.getText().toString().trim());
                if (zanId != 0) {
                    zanId = 0;
                    praiseTv.setText((count - 1) + "");
                } else {
                    // a like answers with its new id
                    zanId = Integer.parseInt(resp.getData());
                    praiseTv.setText((count + 1) + "");
                }
                showZan();
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                ToastUtil.showShort(zanId != 0 ? "取消点赞失败" : "点赞失败");
            }
        }
    }
}
