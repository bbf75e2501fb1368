/*
 * Shows the user's past feedback in a pull-to-refresh list that is loaded page by page from the
 * server. Pulling down resets pageNum to 1 and reloads. Loading more fetches the current pageNum
 * unless lastPage is set, and tapping the empty view retries the same page with a loading
 * indicator. HistoryCallback stores lastPage, replaces the rows for page 1 or appends them for
 * later pages, and advances pageNum only when more pages remain. It also uses pageNum to decide
 * whether to end a refresh or a load-more, and initData starts the first load with autoRefresh.
 */
package com.android.base.app.activity.profile;

import android.content.Intent;
import android.util.Log;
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
import com.android.base.adapter.SuggestAdapter;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.SuggestEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 往期意见
 */
public class SuggestHistoryActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.listview)
    PtrListView listview;

    /**
     * Created in initView and filled only by HistoryCallback: replaced on page 1, appended on
     * later pages.
     */
    private SuggestAdapter adapter;

    /**
     * The 1-based page number sent with the next request. For example, page 1 answers
     * lastPage=false, pageNum becomes 2, and the next load-more requests "2".
     */
    private int pageNum = 1;
    /**
     * Copied from the server's lastPage flag on each successful response; while true, load-more
     * sends no request.
     */
    private boolean lastPage = false;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The listeners are registered before the adapter exists, but no request starts until
        // initData calls autoRefresh, so the adapter is in place before any callback runs.
        initListView();

        adapter = new SuggestAdapter(this, R.layout.item_suggest_history);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
        //加载网络数据
        listview.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_suggest_history;
    }

    public void initListView() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageNum = 1;
                loadPage();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // When lastPage is false the current pageNum is requested; otherwise the list is
                // told there is nothing more and no request is sent.
                if (lastPage == false) {
                    loadPage();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a successful response shows that more pages exist.
        listview.setHasMore(false);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the unchanged pageNum, so after a failed page 3 the tap asks for
                // page 3 again.
                showLoading();
                loadPage();
            }
        });
    }

    private void loadPage() {
        // The page number goes to the request as a decimal string.
        ApiRequests.getSuggestionList(pageNum + "", new HistoryCallback());
    }

    private class HistoryCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("", "" + e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
            // pageNum is not advanced on failure, so it still names the failed page and selects
            // which gesture to end: refresh for page 1, load-more for later pages.
            if (pageNum == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("", "" + response);
            hideLoading();

            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                // The data field holds a nested JSON object with a lastPage flag and a list of
                // entries.
                JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                lastPage = jsonObject.getBoolean("lastPage");
                List<SuggestEntity> dataList = JSONArray.parseArray(jsonObject.getString("list"), SuggestEntity.class);
                if (pageNum == 1) {
                    // An empty first page clears any old rows and shows the empty state; a
                    // non-empty one replaces the rows.
                    if (dataList != null && dataList.size() == 0) {
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        adapter.clear();
                        adapter.addAll(dataList);
                    }
                    //关闭刷新
                    listview.refreshComplete();
                } else {
                    // Later pages only append, so rows from earlier pages stay in place.
                    if (dataList != null && dataList.size() > 0)
                        adapter.addAll(dataList);
                    listview.loadMoreComplete();
                }
                // pageNum moves forward only while more pages remain. After the last page it stays
                // put and load-more is turned off.
                if (lastPage == false) {
                    pageNum++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                // NEW_TASK is set on the intent that opens LoginActivity; this activity is not
                // finished and pageNum is unchanged.
                Intent intent = new Intent(context,LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                if (pageNum == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
            } else {
                // Other codes end the pending gesture first and then show the server's message,
                // leaving the current rows and pageNum as they were.
                if (pageNum == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }
}
