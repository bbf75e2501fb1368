/*
 * Loads a paged list of earning records for one data id and channel, with pull-down refresh and
 * load-more. Pull-down, load-more and a tap on the empty view all call loadData, which sends the
 * current pageIndex. The shared callback replaces the list for page 1 or appends for later pages,
 * advances pageIndex while lastPage is false, and updates the empty view and the has-more flag. A
 * refresh resets pageIndex to 1 before requesting.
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
import com.android.base.adapter.EarnDetailAdapter;
import com.android.base.app.base.BaseFragment;
import com.android.base.util.AppLog;
import com.android.base.entity.EarnDetailEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class ZhiBoEarnDetailFragment extends BaseFragment {

    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Next page to request, starting at 1. It advances only after a successful response that
     * reports lastPage false.
     */
    private int pageIndex = 1;
    private EarnDetailAdapter adapter;
    private boolean lastPage = false;
    private String channelId;
    private String dataId;

    private void loadData() {
        // The page number is sent as a decimal string, for example "3".
        ApiRequests.getLiveIncomeInfos(dataId, channelId, "" + pageIndex, new EarnDetailCallback());
    }

    @Override
    public void initData() {
        emptyView.setState(EmptyView.STATE_HIDDEN);
        listview.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_pay_history;
    }

    public void initListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageIndex = 1;
                loadData();
            }
        });

        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // Once the server has reported the last page, load-more sends no request and only
                // turns the has-more flag off.
                if (!lastPage)
                    loadData();
                else
                    listview.setHasMore(false);
            }
        });
        // Load-more stays off until a successful response says more pages exist.
        listview.setHasMore(false);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries whatever pageIndex currently holds, which is not necessarily page 1.
                showLoading();
                loadData();
            }
        });
    }

    @Override
    public void initView(View rootView) {
        // The adapter takes channelId when it is built, so the arguments are read first.
        channelId = getArguments().getString("k_channel_id");
        dataId = getArguments().getString("data_id");
        initListeners();

        adapter = new EarnDetailAdapter(getActivity(), channelId, R.layout.item_zhibo_earn_detail);

        listview.setAdapter(adapter);
    }

    private class EarnDetailCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int i) {
            AppLog.log("", "" + e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);

            // pageIndex is 1 for a refresh and above 1 for a load-more, so it picks which progress
            // indicator to stop. The error state is shown even if rows are already listed.
            if (pageIndex == 1)
                listview.refreshComplete();
            else
                listview.loadMoreComplete();
        }

        @Override
        public void onResponse(Object o, int i) {
            handleResponse((String) o, i);
        }

        public void handleResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            // A result code of "0" means success. Any other code stops the indicator, shows the
            // server's message as a toast, and leaves the list and pageIndex as they were.
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);

            if (resp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);

                // The data field holds a JSON string, parsed again here to read lastPage and the
                // list.
                JSONObject object = JSONObject.parseObject(resp.getData());
                lastPage = object.getBoolean("lastPage");
                List<EarnDetailEntity> list = JSONArray.parseArray(object.getString("list"), EarnDetailEntity.class);
                if (pageIndex == 1) {
                    // An empty first page clears old rows and shows the empty state instead of a
                    // blank list.
                    if (list != null && list.size() == 0) {
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        adapter.clear();
                        adapter.addAll(list);
                    }
                    listview.refreshComplete();
                } else {
                    if (list != null && list.size() > 0)
                        adapter.addAll(list);
                    listview.loadMoreComplete();
                }

                // Example: page 1 returns with lastPage false, so pageIndex becomes 2 and
                // load-more is enabled. The next load-more then requests page 2.
                if (!lastPage) {
                    pageIndex++;
                    listview.setHasMore(true);
                } else
                    listview.setHasMore(false);
            } else {
                if (pageIndex == 1)
                    listview.refreshComplete();
                else
                    listview.loadMoreComplete();
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }
}
