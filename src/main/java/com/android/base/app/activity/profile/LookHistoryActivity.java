/*
 * Lists the user's video watch history in a pull-to-refresh list. Each onResume calls autoRefresh,
 * whose pull-down listener calls loadHistory. HistoryCallback then ends the refresh, replaces the
 * adapter contents with the list returned by ApiRequests.getVideoHistory, and sets emptyView to
 * hidden or empty. Load-more is switched off, so the whole history arrives in one request, and a
 * result code of "-9999" opens LoginActivity instead.
 */
package com.android.base.app.activity.profile;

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
import com.android.base.adapter.LookHistoryAdapter;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.LookHistoryEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.LogUtil;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 观看历史
 */
public class LookHistoryActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private LookHistoryAdapter adapter;
    private boolean isLastPage = false;

    private int pageIndex = 1;

    /**
     * Requests the history with no page argument; the results arrive in HistoryCallback.
     */
    private void loadHistory() {
        ApiRequests.getVideoHistory(new HistoryCallback());
    }

    private class HistoryCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // refreshComplete runs on failure too, so the pull-down header does not stay in its
            // refreshing state.
            hideLoading();
            listview.refreshComplete();
            ToastUtil.showShort("");
            LogUtil.log("", "" + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtil.log("", "" + response);
            hideLoading();
            listview.refreshComplete();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                // The adapter is cleared before parsing because each reply holds the complete
                // history rather than a page to append.
                adapter.clear();
                List<LookHistoryEntity> list = JSONArray.parseArray(baseResp.getData(), LookHistoryEntity.class);
                if (list != null && list.size() > 0) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    adapter.addAll(list);
                } else {
                    emptyView.setState(EmptyView.STATE_EMPTY);
                }
            } else if (baseResp.getResultCode().equals("-9999")) {
                //跳转登录
                ToastUtil.showShort("");
                // Unlike the success path, this path does not clear the adapter, so the earlier
                // history stays in the list.
                openActivity(LoginActivity.class, true);
            } else {
                ToastUtil.showShort("");
            }
        }
    }


    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter has to exist before onResume's autoRefresh triggers loadHistory, because the
        // callback writes to it.
        initPullToRefresh();
        adapter = new LookHistoryAdapter(this, R.layout.item_video_look);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
        // No request is made here; the first load comes from autoRefresh in onResume.
        emptyView.setState(EmptyView.STATE_HIDDEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_look_history;
    }

    public void initPullToRefresh() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout refreshView) {
                loadHistory();
            }
        });
        // Load-more does nothing, and setHasMore(false) below keeps it from being offered.
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout refreshView) {

            }
        });
        listview.setHasMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads the history every time the screen comes back to the foreground, including
        // when it first opens.
        listview.autoRefresh();
    }
}
