/*
 * Shows paged lesson search results for a keyword in a pull-to-refresh list. searchKeyword stores
 * the keyword and requests page 1. Pull-down also restarts at page 1, and load-more asks for the
 * next page; all of them go through loadPage, whose callback parses the reply. The callback shares
 * keyword, pageIndex and lastPage with the listeners: it replaces the list on page 1, appends on
 * later pages, and advances pageIndex only after a successful page that isn't the last. Whether
 * pageIndex is 1 decides which indicator, refresh or load-more, gets finished.
 */
package com.android.base.app.fragment.search;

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
import com.android.base.adapter.LessonAdapter;
import com.android.base.app.base.BaseFragment;
import com.android.base.util.AppLog;
import com.android.base.entity.ClassEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class SearchResultFragment extends BaseFragment {


    @Bind(R.id.totalNumTv)
    TextView totalNumTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    private LessonAdapter adapter;
    /**
     * Kept after searchKeyword so that pull-down and load-more repeat the same query; it is null
     * until the first search.
     */
    private String keyword;

    /**
     * Taken from the server's lastPage flag on each successful reply; while it is true, load-more
     * sends no request.
     */
    private boolean lastPage = false;
    /**
     * The 1-based page to request next. Example: page 1 answers lastPage false, so pageIndex
     * becomes 2 and load-more requests page 2. If that answers lastPage true, pageIndex stays 2
     * and load-more is switched off.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_result;
    }

    @Override
    public void initData() {

    }

    public void setupListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageIndex = 1;
                loadPage();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) loadPage();
                else listview.setHasMore(false);
            }
        });
        // Load-more stays off until a reply reports that more pages exist.
        listview.setHasMore(false);
    }

    @Override
    public void initView(View contentView) {
        setupListeners();
        adapter = new LessonAdapter(getActivity(), R.layout.item_class_list);
        listview.setAdapter(adapter);
    }

    /**
     * Starts a new search; the loading indicator shown here is hidden by either callback method.
     */
    public void searchKeyword(String keyword) {
        this.keyword = keyword;
        showLoading();
        pageIndex = 1;
        loadPage();
    }

    // Requests the current page of results for the keyword
    private void loadPage() {
        ApiRequests.searchLessons(keyword, pageIndex, new SearchResultCallback());
    }

    /**
     * Reads the fragment's pageIndex when the reply arrives, not a copy taken when the request was
     * sent, so a pull-down in between changes which indicator is finished.
     */
    private class SearchResultCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request on any page shows the empty view, even when earlier pages are still
            // in the list.
            emptyView.setVisibility(View.VISIBLE);
            hideLoading();
            if (pageIndex == 1) {
                listview.onRefreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.log("", response + "");
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Success is the string result code "0". Any other code leaves the list, lastPage and
            // pageIndex unchanged, so the next pull or load-more retries the same page.
            if (resp.getResultCode().equals("0")) {
                emptyView.setVisibility(View.GONE);
                //处理业务数据
                JSONObject jsonObj = JSONObject.parseObject(resp.getData());
                //处理返回参数
                lastPage = jsonObj.getBoolean("lastPage");
                if (jsonObj.containsKey("totalRow")) {
                    // The count is updated only when the reply carries totalRow; otherwise it
                    // keeps the previous search's value.
                    totalNumTv.setText(jsonObj.getIntValue("totalRow") + "");
                }
                List<ClassEntity> classEntityList = JSONArray.parseArray(
                        jsonObj.getString("list"), ClassEntity.class);
                // Page 1 replaces the adapter contents, and an empty list also shows the empty
                // view. Later pages append only non-empty lists.
                if (pageIndex == 1) {
                    if (classEntityList != null && classEntityList.size() == 0) {
                        adapter.clear();
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        adapter.clear();
                        adapter.addAll(classEntityList);
                    }
                    listview.onRefreshComplete();
                } else {
                    if (classEntityList != null && classEntityList.size() > 0)
                        adapter.addAll(classEntityList);
                    listview.loadMoreComplete();
                }
                if (!lastPage) {
                    ++pageIndex;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                if (pageIndex == 1) {
                    listview.onRefreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }
}
