/*
 * Loads one catalog's child menus in a single request with no paging and shows them in a
 * PtrListView. initData shows the loading state and makes the first request; pull-down and taps on
 * the empty view repeat it. MenuCallback stops the spinners on every outcome, then either replaces
 * the rows or puts the empty view into its error state.
 */
package com.android.base.app.activity.exam;

import android.view.View;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.ExamMenuThreAdapter;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.MenuEntity;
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
 * 二级目录: the third-level catalogs under one second-level catalog ("data_id", int), each a
 * title over a grid of its children; "data_title" is the screen title.
 */
public class ExamMenuSecActivity extends BaseActivity {

    private PtrListView listview;
    private EmptyView emptyView;
    private ExamMenuThreAdapter adapter;

    private String title;
    private int catalogId;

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

        adapter = new ExamMenuThreAdapter(this, R.layout.item_exam_menu_first);
        listview.setAdapter(adapter);
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                // Pull-down reloads the whole list; this screen has no pages.
                loadMenus();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring taps while loading keeps repeated taps from sending duplicate requests.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    showLoading();
                    loadMenus();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The list loads once here; unlike the record and homework lists, it isn't reloaded on
        // resume.
        emptyView.setState(EmptyView.STATE_LOADING);
        showLoading();
        loadMenus();
    }

    private void loadMenus() {
        ApiRequests.getCatalogById(catalogId, new MenuCallback());
    }

    private class MenuCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Hidden on both outcomes so that neither spinner outlasts the request.
            hideLoading();
            listview.onRefreshComplete();
            ToastUtil.showShort("加载失败");
            // The error state is set even when earlier rows are still in the adapter.
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            listview.onRefreshComplete();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                // Here data is the menu array itself, not an object with a list field.
                List<MenuEntity> menus = JSONArray.parseArray(resp.getData(), MenuEntity.class);
                // The new response replaces all rows rather than being appended.
                adapter.clear();
                if (menus != null) {
                    adapter.addAll(menus);
                }
                // An empty or null array leaves the empty state showing.
                emptyView.setState(adapter.getCount() == 0 ? EmptyView.STATE_EMPTY : EmptyView.STATE_HIDDEN);
            } else {
                ToastUtil.showShort(resp.getResultMsg());
                // A nonzero result code is shown as a toast and as the error view, which retries
                // when tapped.
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }
    }
}
