/*
 * Runs paged title searches for articles and shows them in a pull-to-refresh list. search stores
 * the keyword, resets to page 1 and calls loadPage, which sends the keyword and pageNo to the
 * server; SearchResultCallback then replaces the list on page 1 or appends on later pages, updates
 * the total count and empty view, and advances pageNo. Pull-down reloads page 1 with the same
 * keyword, and load-more requests the next page until the server reports the last one.
 */
package com.android.base.app.activity.learn.electric;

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

/**
 * 搜索结果.
 */
public class ElectricSearchResultFragment extends BaseFragment {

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

    /**
     * The adapter is built on this same list, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<NewsEntity> newsList = new ArrayList<>();
    private NewsAdapter adapter;


    /**
     * Copied from each successful response; once true, load-more stops requesting and only turns
     * paging off.
     */
    private boolean lastPage = false;
    /**
     * Page number the next request will ask for, starting at 1; callbacks also use it to decide
     * whether to end a refresh (page 1) or a load-more.
     */
    private int pageNo = 1;


    @Override
    public void initData() {
        emptyView.setVisibility(View.GONE);
        typeNameTv.setText("篇文章");
        emptyTextTv.setText("没有找到您要的文章");
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_search_result;
    }

    @Override
    public void initView(View view) {
        setupListeners();
        adapter = new NewsAdapter(getActivity(), newsList);
        listview.setAdapter(adapter);
    }


    public void setupListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                //负值初始状态
                pageNo = 1;
                //加载数据.
                loadPage();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) {
                    loadPage();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a first page arrives and reports more data.
        listview.setHasMore(false);
    }

    private String keyword;


    public void search(String key) {
        this.keyword = key;
        pageNo = 1;
        // Both callback paths hide the loading indicator again.
        showLoading();
        loadPage();
    }

    /**
     * 加载资讯
     */
    private void loadPage() {
        ApiRequests.getArticleByTitle(keyword, pageNo, new SearchResultCallback());
    }


    private class SearchResultCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            emptyView.setVisibility(View.VISIBLE);
            // pageNo is not advanced on failure, so a retry asks for the same page.
            if (pageNo == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            parseResponse(response, id);
        }

        public void parseResponse(String result, int id) {
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                emptyView.setVisibility(View.GONE);
                JSONObject obj = JSONObject.parseObject(resp.getData());
                lastPage = obj.getBoolean("lastPage");
                totalNumTv.setText("" + obj.getIntValue("totalRow"));
                List<NewsEntity> items = JSONArray.parseArray(obj.getString("list"), NewsEntity.class);
                //数据处理
                if (pageNo == 1) {
                    // An empty first page still clears results left from an earlier keyword and
                    // shows the empty view.
                    if (items == null || items.size() == 0) {
                        newsList.clear();
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        newsList.clear();
                        newsList.addAll(items);
                        adapter.notifyDataSetChanged();
                    }
                    listview.refreshComplete();
                } else {
                    // An empty later page leaves the list as it was.
                    if (items != null && items.size() > 0) {
                        newsList.addAll(items);
                        adapter.notifyDataSetChanged();
                    }
                    listview.loadMoreComplete();
                }
                //分页加一
                if (!lastPage) {
                    // Example: page 1 returns lastPage false, so pageNo becomes 2 and load-more is
                    // enabled; if page 2 then returns lastPage true, pageNo stays 2 and load-more
                    // is turned off.
                    pageNo++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }

            } else {
                if (pageNo == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                // A non-zero result code ends the pending refresh or load-more and shows the
                // server's message, leaving the list unchanged.
                ToastUtil.showShort(resp.getResultMsg());
            }
        }


    }
}
