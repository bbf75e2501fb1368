/*
 * Shows a paged, pull-to-refresh list of lessons for one class id passed in the intent, fetching
 * each page through ApiRequests.getLessonsByType. Pulling down resets pageIndex to 1 and reloads.
 * Load-more fetches the next page unless the last page has been reached, and tapping the empty
 * view retries the current page. ClassPageCallback parses each reply, replaces or appends adapter
 * rows, and moves pageIndex and lastPage forward, the state that all three paths share. The list
 * also asks for a refresh on every resume.
 */
package com.android.base.app.activity.learn;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.LessonAdapter;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.ClassEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 功能：课程列表
 */
public class ClassListActivity extends BaseActivity {
    private String title;
    private LessonAdapter adapter;
    /**
     * Read from "data_id" in initData; it is -1 when the extra is absent and is sent to the server
     * as a string.
     */
    private int classId;
    /**
     * Set from each successful reply; once it is true, load-more stops requesting and only
     * switches the footer off.
     */
    private boolean lastPage = false;
    /**
     * Next page to request, counted from 1. It advances only after a successful reply whose page
     * is not the last, so a failed request retries the same page.
     */
    private int pageIndex = 1;

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    @Override
    protected void initView() {
        // 返回事件
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setupListView();
        adapter = new LessonAdapter(ClassListActivity.this,R.layout.item_class_list);
        listview.setAdapter(adapter);
        // Retrying from the empty view reuses the current pageIndex rather than resetting it to 1.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                loadClasses();
            }
        });
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("data_title");
        classId = getIntent().getIntExtra("data_id",-1);
        topTitleTv.setText(title);
        emptyView.setState(EmptyView.STATE_HIDDEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_class_list;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面统计
        TCAgent.onPageEnd(this, "学习课程列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        listview.autoRefresh();
        // 页面统计
        TCAgent.onPageStart(this, "学习课程列表");
    }

    public void setupListView() {
        // 下拉刷新
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {

            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageIndex = 1;
                loadClasses();
            }
        });

        // 加载更多
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {

            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) {
                    loadClasses();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a successful reply reports lastPage as false.
        listview.setHasMore(false);// 默认没有更多数据
    }

    private void loadClasses() {
        ApiRequests.getLessonsByType(classId + "",pageIndex,new ClassPageCallback());
    }

    private class ClassPageCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("cdj","课程列表—分页数据回调："+e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);

            // pageIndex tells which indicator is running. After page 1 succeeds with more to come,
            // pageIndex is 2, so a failing load-more is closed with loadMoreComplete.
            if (pageIndex == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("cdj","课程列表—分页数据回调："+response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject object = JSONObject.parseObject(resp.getData());
                lastPage = object.getBoolean("lastPage");
                List<ClassEntity> list = JSONArray.parseArray(object.getString("list"), ClassEntity.class);
                // On the first page an empty list clears the old rows and shows the empty state;
                // any other list replaces the adapter's rows.
                if (pageIndex == 1) {
                    if(list != null && list.size() == 0){
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    }else{
                        adapter.clear();
                        adapter.addAll(list);
                    }
                    listview.refreshComplete();
                } else {
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                    }
                    listview.loadMoreComplete();
                }

                // Example: page 1 returns lastPage false, so pageIndex becomes 2 and load-more is
                // enabled. Page 2 then returns lastPage true, so pageIndex stays 2 and load-more
                // is disabled.
                if(!lastPage){
                    pageIndex++;
                    listview.setHasMore(true);
                }else{
                    listview.setHasMore(false);
                }

            } else {
                // A non-zero result code leaves pageIndex and the rows unchanged; it only stops
                // the running indicator and shows the server's message.
                if(pageIndex == 1){
                    listview.refreshComplete();
                }else{
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }
}
