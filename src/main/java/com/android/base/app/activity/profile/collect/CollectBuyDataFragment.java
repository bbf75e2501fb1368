/*
 * Shows a pull-to-refresh list of buy-data rows through a BuyDataAdapter created in initView.
 * initData fills that adapter with four blank entities, so it can only run after initView. Neither
 * pull-down nor load-more fetches anything.
 */
package com.android.base.app.activity.profile.collect;

import android.view.View;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import butterknife.Bind;

import com.android.base.adapter.BuyDataAdapter;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.BuyDataEntity;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CollectBuyDataFragment extends BaseFragment {
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    private boolean lastPage = false;

    private void loadData() {

    }

    private BuyDataAdapter adapter;
    private int pageIndex = 1;

    /**
     * Adds four default-constructed entities. The adapter is still null until initView assigns it,
     * so calling this first would throw.
     */
    @Override
    public void initData() {
        adapter.addItem(new BuyDataEntity());
        adapter.addItem(new BuyDataEntity());
        adapter.addItem(new BuyDataEntity());
        adapter.addItem(new BuyDataEntity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_collect_buy_data;
    }

    public void initListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout ptrFrameLayout) {
                loadData();
            }
        });

        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
            }
        });
        // Load-more is switched off from the start.
        listview.setHasMore(false);
    }

    @Override
    public void initView(View root) {
        // The listeners are registered before the adapter exists, and neither of them reads it.
        initListeners();
        adapter = new BuyDataAdapter(getContext(), R.layout.item_buy_data_list);
        listview.setAdapter(adapter);
    }

}
