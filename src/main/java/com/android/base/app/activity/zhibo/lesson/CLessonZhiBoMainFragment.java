/*
 * Shows a paged list of lessons found by a channel-and-keyword search, with pull-down refresh and
 * load-more. setSearchCondition stores the condition, resets to page 1 and calls loadData.
 * loadData sends the search request only when a channel and a non-empty keyword are both set;
 * otherwise it ends the pending refresh or load-more and shows a toast. ListCallback parses each
 * reply, then replaces or appends adapter rows depending on whether page 1 was requested, and
 * advances pageIndex. The listeners, loadData and the callback share pageIndex and lastPage as
 * their state.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.LessonListAdapter;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.ChannelEntity;
import com.android.base.entity.LessonListEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 课堂直播主fragment
 */

public class CLessonZhiBoMainFragment extends BaseFragment {
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    private LessonListAdapter adapter;
    private ChannelEntity channel;//接收到的条件频道
    private String keyword;//接收到的条件关键字
    /**
     * Load-more reads this to decide whether to request again; only a successful reply's lastPage
     * flag writes it.
     */
    private boolean lastPage = false;//最后一页
    /**
     * The page requested next. A new search or a pull-down sets it back to 1, and it rises by one
     * only after a successful reply that is not the last page.
     */
    private int pageIndex = 1;//数据默认索引1

    @Override
    public int getLayoutId() {
        return R.layout.frag_zhibo_main;
    }

    @Override
    public void initView(View v) {
        setupListeners();
        adapter = new LessonListAdapter(getActivity(), R.layout.item_zhibo_main);
        listview.setAdapter(adapter);
        // Tapping the empty view shows the loading indicator and retries the current condition and
        // page.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CLessonZhiBoMainFragment.this.showLoading();
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        // Nothing is requested here; the first load comes from setSearchCondition or a pull-down.
        emptyView.setState(EmptyView.STATE_HIDDEN);
    }

    public void setupListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                // A pull-down always restarts from the first page, so the callback replaces the
                // rows rather than appending to them.
                pageIndex = 1;
                loadData();
            }
        });

        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // If the last reply said lastPage, no request is sent and the footer is only told
                // there is nothing more.
                if (!lastPage) {
                    loadData();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a reply reports a page that is not the last.
        listview.setHasMore(false);
    }

    /**
     * 通过条件搜索
     */
    public void setSearchCondition(ChannelEntity channel, String keyword) {
        // The loading indicator is shown even when the keyword is empty; loadData hides it again
        // in that case.
        showLoading();
        this.channel = channel;
        this.keyword = keyword;
        pageIndex = 1;
        loadData();
    }

    /**
     * 通过条件加载数据
     */
    private void loadData() {
        // Example: a channel with id 3, a keyword and pageIndex 2 send "3", "2" and the keyword. A
        // null channel or an empty keyword sends nothing.
        if (channel != null && !StringUtil.isEmpty(keyword)) {
            ApiRequests.searchByTitle(channel.getId() + "", pageIndex + "", keyword, new ListCallback());
        } else {
            // pageIndex tells which gesture to end: page 1 is a refresh, any later page is a
            // load-more.
            if (pageIndex == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
            hideLoading();
            ToastUtil.showShort("请输入搜索标题");
        }

    }

    /**
     * 网络回调
     */
    private class ListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("dev", "微课堂直播列表数据回调：" + e.getMessage());
            hideLoading();
            // The error state is shown even when rows are already listed. pageIndex is left
            // unchanged, so a retry asks for the same page.
            emptyView.setState(EmptyView.STATE_ERROR);

            if (pageIndex == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            parseResponse(response, id);
        }

        public void parseResponse(String response, int id) {

            Log.e("dev", "微课堂直播列表数据回调：" + response);
            hideLoading();

            // A wrapper's result code picks the branch: "0" is success, "-9999" sends the user to
            // login, and any other code shows the wrapper's message.
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            //请求成功
            if (baseResp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);

                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());

                // The flag is stored before the rows are handled, so both the hasMore choice below
                // and later load-more gestures see this page's flag.
                lastPage = jsonObject.getBoolean("lastPage");

                List<LessonListEntity> dataList = JSONArray.parseArray(jsonObject.getString("list"), LessonListEntity.class);
                //刷新
                if (pageIndex == 1) {
                    // An empty first page clears the adapter's current rows and changes the
                    // empty view state.
                    if (dataList == null || dataList.size() == 0) {
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        adapter.clear();
                        adapter.addAll(dataList);
                    }
                    listview.refreshComplete();
                } else {
                    // A later page with no rows adds nothing, but pageIndex still advances below
                    // if the reply was not the last page.
                    if (dataList != null && dataList.size() > 0) {
                        adapter.addAll(dataList);
                    }
                    listview.loadMoreComplete();
                }

                // Example: page 1 succeeds with lastPage false, so pageIndex becomes 2 and
                // load-more is enabled. If page 2 then reports lastPage true, pageIndex stays 2
                // and load-more is turned off.
                if (!lastPage) {
                    pageIndex += 1;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                //登录超时和在其他设备登录
                if (baseResp.getResultCode().equals("-9999")) {
                    ToastUtil.showShort("登录超时或者在其他设备登录");
                    // The login screen is started from the fragment's context with the new-task
                    // flag set.
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(baseResp.getResultMsg());
                }
                // A failed result leaves pageIndex unchanged, so the next gesture requests the
                // same page again.
                if (pageIndex == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
            }
        }
    }
}
