/*
 * Lists the exam records of one catalog 20 at a time in a PtrListView. Every resume calls
 * autoRefresh. Pull-down and taps on the empty view reset page to 1 before loadRecords, while
 * load-more calls it with the page already advanced. RecordsCallback stops the right spinner
 * through endLoading, replaces or appends rows, then sets lastPage, page and hasMore for the next
 * load.
 */
package com.android.base.app.activity.exam;

import android.view.View;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.ExamJoinAdapter;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.ExamJoinEntity;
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
 * 考试记录: every exam and practice record of one catalog ("data_id", int), page by page.
 * "data_title" is shown and handed to the screens the rows open.
 */
public class ExamJoinHistoryActivity extends BaseActivity {

    private static final int PAGE_SIZE = 20;

    private PtrListView listview;
    private EmptyView emptyView;
    private ExamJoinAdapter adapter;

    private String title;
    private int catalogId;
    /**
     * Next page to request, 1-based; only a successful response that isn't the last page advances
     * it.
     */
    private int page = 1;
    /**
     * Set by each successful response; while it is true, load-more just turns the footer off.
     */
    private boolean lastPage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_exam_list;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("data_title");
        catalogId = getIntent().getIntExtra("data_id", 0);
        listview = (PtrListView) findViewById(R.id.listview);
        emptyView = (EmptyView) findViewById(R.id.emptyView);
        ((TextView) findViewById(R.id.topTitleTv)).setText(title);
        findViewById(R.id.btn_top_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new ExamJoinAdapter(this, title, R.layout.item_exam_join);
        listview.setAdapter(adapter);
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                page = 1;
                loadRecords();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) {
                    loadRecords();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // No load-more footer shows until the first response says more pages exist.
        listview.setHasMore(false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty or error view reloads from the first page with the loading
                // dialog shown.
                showLoading();
                page = 1;
                loadRecords();
            }
        });
    }

    @Override
    protected void initData() {
        // The records load in onResume.
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records finished on the screens opened from here show up on return.
        listview.autoRefresh();
    }

    private void loadRecords() {
        // The request takes the page size as text.
        ApiRequests.getExamList(catalogId, page, PAGE_SIZE + "", new RecordsCallback());
    }

    /**
     * page still holds the number just requested, so it picks the spinner to stop: after page 1
     * returned 20 rows, page is 2 and the next load-more ends with loadMoreComplete.
     */
    private void endLoading() {
        hideLoading();
        if (page == 1) {
            listview.refreshComplete();
        } else {
            listview.loadMoreComplete();
        }
    }

    private class RecordsCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            endLoading();
            ToastUtil.showShort("加载失败");
            // Rows already shown stay; the error view appears only when the list is empty.
            if (adapter.getCount() == 0) {
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.log("", "" + response);
            endLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // A nonzero result code leaves rows, page and lastPage as they were.
            if (!resp.getResultCode().equals("0")) {
                ToastUtil.showShort(resp.getResultMsg());
                return;
            }
            JSONObject data = JSONObject.parseObject(resp.getData());
            List<ExamJoinEntity> records = JSONArray.parseArray(data.getString("list"), ExamJoinEntity.class);
            // Example: 20 rows with lastPage false leave more to load, so page moves from 1 to 2;
            // 15 rows, a null list or lastPage true end paging and page stays.
            lastPage = records == null || records.size() < PAGE_SIZE || data.getBooleanValue("lastPage");
            // A first-page load replaces the rows instead of appending to them.
            if (page == 1) {
                adapter.clear();
            }
            if (records != null) {
                adapter.addAll(records);
            }
            emptyView.setState(adapter.getCount() == 0 ? EmptyView.STATE_EMPTY : EmptyView.STATE_HIDDEN);
            if (!lastPage) {
                page++;
            }
            // The footer shows only while another page remains.
            listview.setHasMore(!lastPage);
        }
    }
}
