/*
 * Lists one wallet channel's records page by page in a pull-to-refresh list. initView reads
 * k_channel_id and sets up the listeners and the adapter, and initData starts an automatic
 * refresh. Pulling down resets pageNo to 1, and loading more asks for the current pageNo.
 * HistoryCallback replaces or extends the adapter's rows and advances pageNo while the server
 * reports more pages. It ends the refresh or load-more state based on that same pageNo, so pageNo
 * must not change while a request is pending.
 */
package com.android.base.app.activity.profile.money;

import android.view.View;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.PayRecordAdapter2;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.PayEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class MoneyHistoryFragment extends BaseFragment {
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView   emptyView;
    /**
     * The channel sent with every request and handed to the adapter. initView reads it from the
     * arguments.
     */
    private int  channelId;
    private PayRecordAdapter2 adapter;
    /**
     * Copied from the server's lastPage flag on each successful response.
     */
    private boolean lastPage = false;
    /**
     * The next page to request, starting at 1. The callback also checks it to tell a first-page
     * refresh from a load-more.
     */
    private int pageNo = 1;
    private void requestHistory() {
        // Both numbers are sent as strings. For example, channel 4 and page 2 send "4" and "2".
        ApiRequests.getWalletDetails(channelId+"", pageNo+"", new HistoryCallback());
    }

    private class HistoryCallback extends StringCallback {
        @Override
        public void onResponse(String o, int i) {
            handleResponse(o, i);
        }

        /**
         * Runs on every successful HTTP reply. A result code other than "0" still arrives here and
         * takes the else branch.
         */
        void handleResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                // data is itself a JSON object holding a boolean lastPage and a list array of
                // PayEntity records.
                JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                lastPage = jsonObject.getBoolean("lastPage");
                List<PayEntity> payEntities = JSONArray.parseArray(jsonObject.getString(
                        "list"), PayEntity.class);
                // Page 1 replaces the rows. A list with zero entries clears the adapter and shows
                // the empty state.
                if (pageNo == 1) {
                    if (payEntities != null && payEntities.size() == 0) {
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        adapter.clear();
                        adapter.addAll(payEntities);
                    }
                    listview.refreshComplete();
                } else {
                    // Later pages append only when they bring rows, and they end the load-more
                    // state rather than the refresh state.
                    if (payEntities != null && payEntities.size() > 0) {
                        adapter.addAll(payEntities);
                    }
                    listview.loadMoreComplete();
                }
                // pageNo advances only when more pages remain. For example, after page 1 with
                // lastPage false, pageNo becomes 2 and the next load-more asks for page 2. On the
                // last page pageNo stays the same and load-more is turned off.
                if (!lastPage) {
                    pageNo++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // A rejected result ends the list state that matches pageNo and leaves the rows as
                // they were.
                if (pageNo == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(resp.getResultMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            AppLog.log("", "" + e.getMessage());
            hideLoading();
            // Sets the error state even when the failed request was a load-more.
            emptyView.setState(EmptyView.STATE_ERROR);
            if (pageNo == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }
    }

    @Override
    public void initData() {
        // Starts with the empty view hidden and lets the list's own refresh start loading, rather
        // than calling requestHistory directly.
        emptyView.setState(EmptyView.STATE_HIDDEN);
        listview.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_pay_history;
    }

    public void bindListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                // Pull-down always restarts from the first page, so the callback replaces the rows
                // instead of appending.
                pageNo = 1;
                requestHistory();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // Load-more reuses the current pageNo, which the previous successful response
                // already advanced.
                requestHistory();
            }
        });
        // Load-more stays off until a response reports that more pages exist.
        listview.setHasMore(false);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error view retries with the current pageNo and shows a
                // loader, which the callback hides.
                showLoading();
                requestHistory();
            }
        });
    }

    @Override
    public void initView(View contentView) {
        // Throws if the fragment was created without arguments. With arguments present, a missing
        // key yields 0.
        channelId = getArguments().getInt("k_channel_id");
        bindListeners();
        // The adapter also receives the channel, together with the item_money_history row layout.
        adapter = new PayRecordAdapter2(getActivity(),channelId,R.layout.item_money_history);
        listview.setAdapter(adapter);
    }
}
