/*
 * Lists the current user's pay records for one channel, whose id comes from the fragment
 * arguments. initView reads the id, sets up listeners and creates the adapter. A pull-down or a
 * tap on the empty view sends getPayRecord, and PayHistoryCallback then replaces the adapter's
 * contents and sets the empty view to hidden, empty or error. Paging is off, so each load fetches
 * the whole list.
 */
package com.android.base.app.fragment.profile;

import android.view.View;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.PayRecordAdapter;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.PayEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 支付记录列表Fragment
 */
public class PayHistoryFragment extends BaseFragment {
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private PayRecordAdapter payAdapter;
    /**
     * Read from the k_channel_id argument in initView. Bundle.getInt gives 0 when the key is
     * absent, and the id is sent with every request and passed to the adapter.
     */
    private int channelId;
    
    /**
     * The int channel id is sent as its decimal string, e.g. 7 becomes "7".
     */
    private void loadHistory() {
        // 加载我购买过的项目
        ApiRequests.getPayRecord("" + channelId, new PayHistoryCallback());
    }


    @Override
    public void initData() {
        // The empty view stays hidden until the first reply decides between the list, the empty
        // state and the error state.
        emptyView.setState(EmptyView.STATE_HIDDEN);
        listview.reset();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_pay_history;
    }

    public void setupListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout ptrFrameLayout) {
                loadHistory();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
            }
        });

        // Paging is disabled and the load-more listener does nothing, so a pull-down reload is the
        // only way to get more records.
        listview.setHasMore(false);
        
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries the load with the loading indicator shown. This
                // also serves as the retry after an error.
                showLoading();
                loadHistory();
            }
        });
    }


    @Override
    public void initView(View contentView) {
        // getArguments must be non-null here, or this line throws. The adapter below needs the id,
        // so this line must come first.
        channelId = getArguments().getInt("k_channel_id");
        
        setupListeners();
        payAdapter = new PayRecordAdapter(getContext(), channelId, R.layout.item_pay_history);

        listview.setAdapter(payAdapter);
    }

    private class PayHistoryCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            // On a network error the adapter keeps its previous rows, while the empty view
            // switches to the error state.
            listview.refreshComplete();
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        public void onHistoryResult(String jsonStr, int id) {
            //解析json
            hideLoading();
            listview.refreshComplete();

            ChenZuiBaseResp resp = JSONObject.parseObject(jsonStr, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                List<PayEntity> payList = JSONArray.parseArray(resp.getData(), PayEntity.class);

                // Clearing first makes each reply replace the list rather than append to it. A
                // null or empty list leaves the adapter empty and shows the empty state.
                payAdapter.clear();
                if (payList != null && payList.size() > 0) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    payAdapter.setData(payList);
                } else {
                    emptyView.setState(EmptyView.STATE_EMPTY);
                }
            } else {
                // 重置界面
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

        @Override
        public void onResponse(Object o, int i) {
            onHistoryResult((String) o, i);
        }
    }
}
