/*
 * Shows a paged, pull-to-refresh list of comments for the item whose ID arrives in the "data_id"
 * intent extra, and opens NewCommentActivity to add a comment. Every load goes through
 * loadComments, which requests page pageNum from ApiRequests and hands the reply to
 * CommentListCallback; that callback fills or extends the adapter, advances pageNum and tells the
 * list whether more pages exist. pageNum and lastPage are shared between the refresh listeners and
 * the callback: pull-down resets pageNum to 1 before loading, while load-more reuses whatever
 * value the last successful reply left. onResume calls autoRefresh each time the screen becomes
 * visible again.
 */
package com.android.base.app.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.CommentAdapter;
import com.android.base.app.base.BaseActivity;
import com.android.base.util.AppLog;
import com.android.base.entity.NewCommentEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class NewCommentListActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.commentBtn)
    TextView commentBtn;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Copied from the server's "lastPage" flag on each successful reply; while true, load-more
     * sends no request and only turns the has-more footer off.
     */
    private boolean lastPage = false;
    /**
     * One-based page to request next. Pull-down resets it to 1, and the callback increments it
     * only after a successful reply that is not the last page, so a failed request retries the
     * same page.
     */
    private int pageNum = 1;
    private CommentAdapter commentAdapter;
    private String dataId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment_list;
    }

    @Override
    protected void initView() {
        // Read first because both the comment button and every loadComments call send it;
        // getStringExtra gives null when the extra is absent.
        dataId = getIntent().getStringExtra("data_id");
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupListView();

        commentAdapter = new CommentAdapter(this, R.layout.item_comment_list);
        listview.setAdapter(commentAdapter);

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewCommentListActivity.this, NewCommentActivity.class);
                intent.putExtra("k_comment_type", false);
                intent.putExtra("data_id", dataId);
                startActivity(intent);
            }
        });

        // Retry path from the empty or error state: it reloads with the current pageNum and shows
        // the loading indicator, which both callback paths hide.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadComments();
            }
        });
    }

    @Override
    protected void initData() {
        emptyView.setState(EmptyView.STATE_HIDDEN);
        topTitleTv.setText("");
    }

    public void setupListView() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageNum = 1;
                loadComments();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {

            @Override
            public void onLoadMore(PtrFrameLayout frame) {

                // When the last page is already loaded, no request is made, and the footer is
                // switched off so it stops offering more.
                if (!lastPage) {
                    loadComments();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more starts disabled so the footer cannot fire before the first page arrives; the
        // callback enables it once a reply says more pages exist.
        listview.setHasMore(false);

    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        listview.autoRefresh();
        TCAgent.onPageStart(this, "");
    }

    /**
     * The request always uses the current pageNum and dataId, so callers must set pageNum before
     * calling.
     */
    private void loadComments() {
        ApiRequests.getArticleCommentList(pageNum, dataId, "", new CommentListCallback());
    }

    /**
     * Serves both refresh and load-more replies and tells them apart only by pageNum, so pageNum
     * must still hold the requested page when the reply arrives.
     */
    private class CommentListCallback extends StringCallback {
        public void handleResponse(String response, int id) {
            AppLog.debug("", response + "");
            hideLoading();

            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // A result code of "0" means success; data is then a JSON object carrying "lastPage"
            // and a "list" array of comments.
            if (resp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject result = JSONObject.parseObject(resp.getData());
                lastPage = result.getBoolean("lastPage");
                List<NewCommentEntity> items = JSONArray.parseArray(result.getString("list"), NewCommentEntity.class);
                // Page 1 replaces the adapter contents and ends the refresh indicator; later pages
                // append and end the load-more indicator. An empty first page clears the list and
                // switches to the empty state.
                if (pageNum == 1) {
                    if (items != null && items.size() == 0) {
                        commentAdapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        commentAdapter.clear();
                        commentAdapter.addAll(items);
                    }
                    listview.refreshComplete();
                } else {
                    if (items != null && items.size() > 0) {
                        commentAdapter.addAll(items);
                    }
                    listview.loadMoreComplete();
                }

                // Example: a reply for page 3 with lastPage false moves pageNum to 4 and enables
                // the footer; with lastPage true, pageNum stays 3 and the footer is disabled.
                if (!lastPage) {
                    pageNum++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // A non-zero code stops only the indicator that matches pageNum and shows the
                // server's message; the list contents and pageNum stay unchanged.
                if (pageNum == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(resp.getResultMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            AppLog.debug("", e.getMessage() + "");
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
            if (pageNum == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }
    }
}
