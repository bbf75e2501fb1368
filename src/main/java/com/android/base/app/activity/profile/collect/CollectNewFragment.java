/*
 * Lists the user's collected articles page by page and stores the raw first-page data in a local
 * database. loadData sends pageIndex to ApiRequests. NewsListCallback parses the reply into
 * newsList, the same list the NewsAdapter displays, and calls notifyDataSetChanged after each
 * change. A pull-down or onResume resets pageIndex to 1, and each successful page that isn't the
 * last advances it. The callback replaces the rows when pageIndex is 1 and appends them otherwise.
 */
package com.android.base.app.activity.profile.collect;

import android.view.View;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.MyApplication;
import com.android.base.adapter.NewsAdapter;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.NewsEntity;
import com.android.base.entity.dao.NewBean;
import com.android.base.http.ApiRequests;
import com.android.base.util.AppLog;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectNewFragment extends BaseFragment {
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Taken from the last successful response. Load-more sends no request once it is true.
     */
    private boolean lastPage = false;

    private void loadData() {
        ApiRequests.getMyCollectArticles("" + pageIndex, new NewsListCallback());
    }

    private NewsAdapter adapter;
    private int pageIndex = 1;
    /**
     * This list object is handed to NewsAdapter, and the callback changes it in place. Reassigning
     * the field would leave the adapter showing the old list.
     */
    private List<NewsEntity> newsList = new ArrayList<>();
    /**
     * Never changes, so every first-page response overwrites the same cached row.
     */
    private int cacheKey = 0;

    @Override
    public void initData() {
        emptyView.setState(EmptyView.STATE_HIDDEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_new;
    }

    public void initListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout ptrFrameLayout) {
                pageIndex = 1;
                loadData();
            }
        });

        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
                if (!lastPage) {
                    loadData();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        listview.setHasMore(false);
    }

    @Override
    public void initView(View root) {
        initListeners();
        adapter = new NewsAdapter(getContext(), newsList);
        listview.setAdapter(adapter);
        // Retries with the current pageIndex and shows the loading indicator until a callback
        // hides it.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen always restarts from page 1, which replaces the rows.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // If the fragment stops while a refresh indicator is still active, both the refresh and
        // load-more states are finished.
        if (listview != null && listview.isRefreshing()) {
            listview.refreshComplete();
            listview.loadMoreComplete();
        }
    }


    private class NewsListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            AppLog.log("", "" + e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
            // pageIndex still equals the requested page. A value of 1 means a refresh failed, and
            // anything larger means a load-more failed.
            if (pageIndex == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(Object response, int id) {
            parseResponse((String) response, id);
        }

        public void parseResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // "0" is success. The data field holds a JSON object with lastPage and a list array.
            if (baseResp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject data = JSONObject.parseObject(baseResp.getData());
                lastPage = data.getBoolean("lastPage");
                List<NewsEntity> news = JSONArray.parseArray(data.getString("list"), NewsEntity.class);
                // Only page 1 is cached. The data string, exactly as received, is stored under
                // cacheKey with the DAO session's insertOrReplace.
                if (pageIndex == 1) {
                    // cache the first page
                    NewBean bean = new NewBean();
                    bean.setKey(cacheKey);
                    bean.setContent(baseResp.getData());
                    MyApplication.getDaoSession().insertOrReplace(bean);
                    // Here a missing list counts as empty. Both null and an empty array clear the
                    // rows and show the empty view.
                    if (null == news || news.size() == 0) {
                        newsList.clear();
                        adapter.notifyDataSetChanged();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        newsList.clear();
                        newsList.addAll(news);
                        adapter.notifyDataSetChanged();
                    }
                    listview.refreshComplete();
                } else {
                    if (null != news && news.size() > 0) {
                        newsList.addAll(news);
                        adapter.notifyDataSetChanged();
                    }
                    listview.loadMoreComplete();
                }

                // Example: page 1 returns lastPage false, so pageIndex becomes 2 and load-more is
                // enabled. If page 2 returns lastPage true, pageIndex stays 2 and load-more turns
                // off.
                if (!lastPage) {
                    pageIndex++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // Every non-zero code, including a session error, only stops the active spinner
                // and shows the server's message.
                if (pageIndex == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(baseResp.getResultMsg());
            }
        }
    }

}
