/*
 * Loads the live sessions the user has signed up for, one page per request, into a pull-to-refresh
 * list. The fields page and lastPage are shared by the list listeners and JoinListCallback. A
 * response for page 1 replaces the list and ends the refresh; a later page is appended and ends
 * the load-more. After each successful response, page advances only if the server reports more
 * pages. Pull-down resets page to 1.
 */
package com.android.base.app.activity.profile;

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
import com.android.base.adapter.ZhiBoAdapter;
import com.android.base.app.base.BaseActivity;
import com.android.base.util.AppLog;
import com.android.base.entity.ZhiBoEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 我的报名 *
 */
public class MyJoinActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;


    private ZhiBoAdapter adapter;
    /**
     * The 1-based number of the next page to request. It advances only after a successful response
     * whose lastPage is false, and pull-down resets it to 1.
     */
    private int page = 1;
    /**
     * Taken from the most recent successful response. While it is true, load-more sends no
     * request.
     */
    private boolean lastPage = false;




    private void loadJoinList() {
        ApiRequests.getMyJoinedLives(page + "", new JoinListCallback());
    }

    /**
     * Serves both the first page and later pages; it tells them apart by the value of page when
     * the response arrives, not when the request was sent.
     */
    private class JoinListCallback extends StringCallback {
        @Override
        public void onResponse(String s, int i) {
            AppLog.debug("dev", "我的报名数据回调：" + s);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(s, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                // 3: 显示内容
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject json = JSONObject.parseObject(resp.getData());
                lastPage = json.getBoolean("lastPage");
                List<ZhiBoEntity> list = JSONArray.parseArray(json.getString("list"), ZhiBoEntity.class);
                // Example: the first load has page 1; if the server sends 10 items with lastPage
                // false, the adapter is replaced, page becomes 2 and load-more is enabled. The
                // next load-more then requests page 2 and appends its items.
                if (page == 1) {
                    // Only a non-null list of size 0 shows STATE_EMPTY here.
                    if (list != null && list.size() == 0) {
                        // 2: 无数据
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        adapter.clear();
                        adapter.addAll(list);
                    }
                    listview.refreshComplete();
                } else {
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                    }
                    listview.loadMoreComplete();
                }
                // Incrementing only on success means a failed request is retried with the same
                // page number.
                if (!lastPage) {
                    page++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }

            } else {
                // For a non-"0" code, stops whichever animation matches the current page and shows
                // the server message; the adapter and the placeholder stay as they were.
                if (page == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(resp.getResultMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            AppLog.debug("dev", "我的报名数据回调：" + e.getMessage());
            hideLoading();
            // 0: 加载失败
            emptyView.setState(EmptyView.STATE_ERROR);
            // Stops the refresh animation for page 1 and the load-more animation otherwise, as the
            // success path does.
            if (page == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initListView();

        adapter = new ZhiBoAdapter(this, R.layout.item_zhibo_list);
        listview.setAdapter(adapter);

        // The state check ignores taps while a load is running, so repeated taps do not send
        // duplicate requests.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4: 加载中
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadJoinList();
                }
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("我的报名");
        // Requests page 1 directly, with the placeholder in its loading state, rather than through
        // autoRefresh.
        emptyView.setState(EmptyView.STATE_LOADING);
        loadJoinList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_join;
    }

    public void initListView() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                // Resets to page 1 so that the response replaces the list instead of appending to
                // it.
                page = 1;
                loadJoinList();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // lastPage is checked again here because the list can ask to load more after the
                // last page has arrived.
                if (!lastPage) {
                    loadJoinList();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a response reports that further pages exist.
        listview.setHasMore(false);
    }

}
