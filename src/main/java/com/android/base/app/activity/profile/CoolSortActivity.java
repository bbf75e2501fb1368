/*
 * Shows the cool leaderboard in a list, with the user's own balance and national rank above it.
 * Two requests run independently. The list comes from getUserCoolList, issued by the pull-down
 * listener that setupListView installs. The user's own line comes from getUserCoolInfo through
 * MyRankCallback. Loading more is switched off, so every refresh reloads the whole list.
 */
package com.android.base.app.activity.profile;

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
import com.android.base.adapter.CoolRankAdapter;
import com.android.base.app.base.BaseActivity;
import com.android.base.util.AppLog;
import com.android.base.entity.CoolSortEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * cool值排行榜
 */
public class CoolSortActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)  ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)      AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)        PtrListView listview;
    @Bind(R.id.emptyView)       EmptyView emptyView;

    @Bind(R.id.coolValueTv)     TextView coolValueTv;
    @Bind(R.id.mySortTv)        TextView mySortTv;

    private CoolRankAdapter sortAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cool_sort;
    }

    @Override
    protected void initView() {
        // 返回
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 刷新控件
        setupListView();
        // 适配器
        sortAdapter = new CoolRankAdapter(this, R.layout.item_cool_sort);
        listview.setAdapter(sortAdapter);
    }

    @Override
    protected void initData() {
        topTitleTv.setText("排行榜");
        emptyView.setState(EmptyView.STATE_HIDDEN);
        // Starts a list refresh. The pull-down listener installed by setupListView must already be
        // set, since that listener sends the list request.
        listview.autoRefresh();
        // 数据-我的排名
        ApiRequests.getUserCoolInfo(new MyRankCallback());
        // 加载状态
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty view retries only the personal rank request and leaves the
                // list as it is.
                ApiRequests.getUserCoolInfo(new MyRankCallback());
            }
        });
    }

    /**
     * 初始化刷新控件
     */
    public void setupListView() {
        // 下拉刷新
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                // The leaderboard rows come from the getUserCoolList request.
                ApiRequests.getUserCoolList(new SortListCallback());
            }
        });
        // 加载更多
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {}
        });
        listview.setHasMore(false);
    }

    /**
     * 获取我的排名的回调
     */
    private class MyRankCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
        }
        @Override
        public void onResponse(String response, int id) {
            parseMyRank(response, id);
        }
        public void parseMyRank(String response, int id) {
            AppLog.log("dev", "个人cool值信息："+response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // A result code of "0" hides the empty view and fills in the balance and rank. Any
            // other code shows the error state, which a tap can retry.
            if (resp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject object = JSONObject.parseObject(resp.getData());
                coolValueTv.setText(object.getString("cool")+"cool");
                mySortTv.setText("全国排名："+object.getString("orders"));
            } else {
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }
    }

    /**
     * 获取排行榜列表的回调
     */
    private class SortListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // On a network error only the refresh animation stops. The rows loaded before stay
            // visible.
            listview.refreshComplete();
        }
        @Override
        public void onResponse(String response, int id) {
            parseSortList(response, id);
        }
        public void parseSortList(String response, int id) {
            AppLog.log("dev", "排行榜数据回调:"+response);
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                // Clearing before addAll replaces all rows on each refresh. On a failure code this
                // branch is skipped, so the old rows remain.
                sortAdapter.clear();
                List<CoolSortEntity> list = JSONArray.parseArray(resp.getData(), CoolSortEntity.class);
                sortAdapter.addAll(list);
            } else {
                ToastUtil.showShort("数据加载失败");
            }
            // Ends the refresh on both branches, so the header never stays stuck showing loading.
            listview.refreshComplete();
        }
    }

}
