/*
 * Shows paged search results for a keyword passed to search, in a pull-to-refresh list backed by
 * the items list given to NewsAdapter. search stores the keyword, resets pageNum to 1 and calls
 * fetchSearchResults, which requests that page from ApiRequests. SearchResultCallback then
 * replaces or extends items, notifies the adapter, shows the total count and advances pageNum.
 * Pull-down and load-more repeat the stored keyword, which is null until search has run. initView
 * must run before any reply arrives, because it creates the adapter that the callback notifies.
 */
package com.android.base.app.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.NewsAdapter;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.NewsEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewSearchResultFragment extends BaseFragment {
    @Bind(R.id.totalNumTv)
    TextView totalNumTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.typeNameTv)
    TextView typeNameTv;
    @Bind(R.id.emptyTextTv)
    TextView emptyTextTv;
    private NewsAdapter searchAdapter;
    /**
     * Passed to NewsAdapter at construction; the callback clears it and adds to it in place, then
     * notifies the adapter, and never replaces the reference.
     */
    private List<NewsEntity> items = new ArrayList<>();
    private String keyword;
    private boolean lastPage = false;
    /**
     * One-based page to request next. search and pull-down reset it, and it advances only after a
     * successful reply for a page that is not the last.
     */
    private int pageNum = 1;

    @Override
    public void initData() {
        emptyView.setVisibility(View.GONE);
        typeNameTv.setText("");
        emptyTextTv.setText("没有找到您要的资讯");
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_result;
    }

    public void setupListView() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageNum = 1;
                fetchSearchResults();

            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {

            @Override
            public void onLoadMore(PtrFrameLayout frame) {

                // Once the last page is loaded, no request is made and the footer is turned off.
                if (!lastPage) {
                    fetchSearchResults();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays disabled until a reply reports more pages.
        listview.setHasMore(false);
    }

    @Override
    public void initView(View view) {
        setupListView();
        searchAdapter = new NewsAdapter(getActivity(), items);
        listview.setAdapter(searchAdapter);

    }

    public void search(String keyword) {
        this.keyword = keyword;
        // Resetting before the fetch makes the callback treat the reply as page 1, so the new
        // results replace the previous keyword's results instead of being appended to them.
        pageNum = 1;
        showLoading();
        fetchSearchResults();
    }

    private void fetchSearchResults() {
        ApiRequests.getArticleByTitle(keyword, pageNum, new SearchResultCallback());
    }

    private class SearchResultCallback extends StringCallback {

        /**
         * On failure the empty panel is shown and the indicator that matches pageNum is stopped;
         * items and pageNum are left unchanged, so the next load asks for the same page.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            emptyView.setVisibility(View.VISIBLE);
            if (pageNum == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        public void handleResponse(String response, int id) {
            hideLoading();

            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                emptyView.setVisibility(View.GONE);
                JSONObject result = JSONObject.parseObject(resp.getData());
                lastPage = result.getBoolean("lastPage");
                // getIntValue gives 0 when "totalRow" is absent, so the count then reads "0" and
                // not "null".
                totalNumTv.setText(result.getIntValue("totalRow") + "");
                List<NewsEntity> models = JSONArray.parseArray(result.getString("list"), NewsEntity.class);
                if (pageNum == 1) {
                    // A null list and an empty list both count as no results on the first page:
                    // the old results are cleared and the empty panel is shown.
                    if (models == null || models.size() == 0) {
                        items.clear();
                        searchAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        items.clear();
                        items.addAll(models);
                        searchAdapter.notifyDataSetChanged();
                    }
                    listview.refreshComplete();
                } else {
                    if (models != null && models.size() > 0) {
                        items.addAll(models);
                        searchAdapter.notifyDataSetChanged();
                    }
                    listview.loadMoreComplete();
                }

                // Example: a reply for page 1 of a three-page result moves pageNum to 2 and
                // enables load-more; the page 3 reply sets lastPage, so pageNum stays 3 and
                // load-more is disabled.
                if (!lastPage) {
                    pageNum++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // A non-zero code stops only the active indicator and shows the server's message,
                // leaving the current results and pageNum as they were.
                if (pageNum == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(resp.getResultMsg());
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }
    }
}
