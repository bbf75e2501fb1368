/*
 * Lists the homework handed in for one lesson, page by page, and opens DoWorkActivity to write
 * one. Each resume calls autoRefresh. Pull-down and taps on the empty view reload from page 1, and
 * load-more continues at the advanced page. WorkListCallback stops the matching spinner, replaces
 * or appends rows, and updates lastPage, page and the load-more footer.
 */
package com.android.base.app.activity.learn;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.CommentAdapter2;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.LearnCommentEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 同学作业: the homework handed in for one lesson ("data_id", the lesson id as a String), page by
 * page; a row opens the homework, the bottom button hands in one's own.
 */
public class WorkListActivity extends BaseActivity {

    private PtrListView listview;
    private EmptyView emptyView;
    private CommentAdapter2 adapter;

    /**
     * Kept as the String the intent carries, and sent as is with every request and to
     * DoWorkActivity.
     */
    private String dataId;
    /**
     * Next page to request, 1-based; page 1 means the rows get replaced.
     */
    private int page = 1;
    private boolean lastPage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment_list;
    }

    @Override
    protected void initData() {
        // initView runs first, but dataId is only read by taps and loads that happen after both
        // init methods.
        dataId = getIntent().getStringExtra("data_id");
    }

    @Override
    protected void initView() {
        listview = (PtrListView) findViewById(R.id.listview);
        emptyView = (EmptyView) findViewById(R.id.emptyView);
        ((TextView) findViewById(R.id.topTitleTv)).setText("同学作业");
        findViewById(R.id.btn_top_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView commentBtn = (TextView) findViewById(R.id.commentBtn);
        commentBtn.setText("写作业");
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DoWorkActivity.class);
                // false here and true from WorkDetailActivity; data_id carries the lesson id.
                intent.putExtra("k_comment_type", false);
                intent.putExtra("data_id", dataId);
                startActivity(intent);
            }
        });

        adapter = new CommentAdapter2(this, R.layout.item_comment_list);
        listview.setAdapter(adapter);
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                page = 1;
                loadWorks();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) {
                    loadWorks();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // No load-more footer shows until a response reports another page.
        listview.setHasMore(false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog shows for this retry, and endLoading hides it.
                showLoading();
                page = 1;
                loadWorks();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Homework handed in meanwhile shows up on return.
        listview.autoRefresh();
    }

    private void loadWorks() {
        ApiRequests.getLessonDetailComments(dataId, page + "", new WorkListCallback());
    }

    /**
     * page still holds the number just requested: page 1 ends the pull-down refresh, and any later
     * page ends load-more.
     */
    private void endLoading() {
        hideLoading();
        if (page == 1) {
            listview.refreshComplete();
        } else {
            listview.loadMoreComplete();
        }
    }

    private class WorkListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            endLoading();
            ToastUtil.showShort("加载失败");
            // With rows already shown, a failure only shows a toast; the error view is kept for an
            // empty list.
            if (adapter.getCount() == 0) {
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.log("", "" + response);
            endLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // A nonzero result code leaves rows, page and lastPage unchanged.
            if (!resp.getResultCode().equals("0")) {
                ToastUtil.showShort(resp.getResultMsg());
                return;
            }
            JSONObject data = JSONObject.parseObject(resp.getData());
            List<LearnCommentEntity> works = JSONArray.parseArray(data.getString("list"), LearnCommentEntity.class);
            // Pages hold 20 rows.
            lastPage = works == null || works.size() < 20 || data.getBooleanValue("lastPage");
            // Page 1 replaces the rows, so a refresh drops rows that are no longer current.
            if (page == 1) {
                adapter.clear();
            }
            if (works != null) {
                adapter.addAll(works);
            }
            // The empty view hides once any row exists, and shows its empty state otherwise.
            emptyView.setState(adapter.getCount() == 0 ? EmptyView.STATE_EMPTY : EmptyView.STATE_HIDDEN);
            if (!lastPage) {
                page++;
            }
            // The footer stays only while a next page exists.
            listview.setHasMore(!lastPage);
        }
    }
}
