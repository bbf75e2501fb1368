/*
 * Shows a paged list of lessons for one channel, with pull-down refresh and load-more. initView
 * reads the ChannelEntity from the arguments, creates the adapter and wires the listeners, and
 * onResume starts the list's auto-refresh. The pull-down listener resets page to 1 and calls
 * requestPage. LessonListCallback parses the reply, then replaces or appends adapter rows
 * depending on whether page is 1. It then advances page and sets the has-more flag from the
 * server's lastPage value. page and lastPage are shared by the listeners and the callback, so the
 * callback's page checks describe the page that was just requested.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.content.Intent;
import android.util.Log;
import android.view.View;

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
 * 直播列表fragment
 */
public class LessonZhiBoMainFragment extends BaseFragment {


    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private LessonListAdapter adapter;
    private ChannelEntity channel;
    /**
     * Copied from the server's lastPage field on each successful reply; while it is true,
     * load-more sends no request.
     */
    private boolean lastPage = false;
    /**
     * Next page to request, counted from 1. It is reset to 1 on pull-down and incremented only
     * after a successful reply that is not the last page.
     */
    private int page = 1;

    /**
     * Sends the channel id and the current page as strings with an empty third argument, and
     * routes the reply to a new LessonListCallback. channel must already be set by initView.
     */
    private void requestPage() {
        ApiRequests.searchByTitle("" + channel.getId(), "" + page, "", new LessonListCallback());
    }

    @Override
    public void initData() {
        emptyView.setState(EmptyView.STATE_HIDDEN);
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_zhibo_main;
    }


    public void setupListView() {


        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {

            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                page = 1;
                requestPage();
            }
        });

        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
                // When the previous reply was the last page, only the has-more flag is cleared and
                // nothing is fetched.
                if (!lastPage) {
                    requestPage();
                } else {
                    listview.setHasMore(false);
                }
            }
        });

        // Load-more starts off; the first successful reply with lastPage false turns it on.
        listview.setHasMore(false);

    }

    @Override
    public void initView(View inflatedView) {
        // The argument stored under "k_channel_id" is a whole ChannelEntity; requestPage reads its
        // id.
        channel = (ChannelEntity) getArguments().getSerializable("k_channel_id");
        setupListView();
        adapter = new LessonListAdapter(getActivity(), R.layout.item_zhibo_main);
        listview.setAdapter(adapter);
        // Tapping the empty view, which becomes visible for the empty or error state, shows the
        // loading indicator and re-requests the current page.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestPage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refreshed each time the fragment comes back to the
        // foreground.
        listview.autoRefresh();
    }

    private class LessonListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("cdj", "微课堂直播列表数据回调：" + e.getMessage());
            hideLoading();
            // A failed request shows the error state. Page 1 means a refresh was running, so
            // refreshComplete is called; any later page ends the load-more animation instead.
            emptyView.setState(EmptyView.STATE_ERROR);
            if (page == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("cdj", "微课堂直播列表数据回调：" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Only result code "0" counts as success; the data string must then parse to an object
            // holding lastPage and list.
            if (resp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject dataJson = JSONObject.parseObject(resp.getData());
                lastPage = dataJson.getBoolean("lastPage");
                List<LessonListEntity> list = JSONArray.parseArray(dataJson.getString("list"), LessonListEntity.class);

                // On page 1 an empty list clears the adapter and switches emptyView to state 2.
                if (page == 1) {
                    if (list != null && list.size() == 0) {
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        // A non-empty first page replaces all earlier rows, so a pull-down never
                        // duplicates entries.
                        adapter.clear();
                        adapter.addAll(list);
                    }
                    listview.refreshComplete();
                } else {
                    // Later pages append only non-empty lists; the load-more animation is closed
                    // either way.
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                    }
                    listview.loadMoreComplete();
                }

                // Example: a successful page-1 reply with lastPage false sets page to 2 and
                // enables load-more, so the next load-more asks for page 2. With lastPage true,
                // page stays at 1.
                if (!lastPage) {
                    page++;
                    listview.setHasMore(true);
                } else {

                    listview.setHasMore(false);
                }
            } else {
                // Code -9999 shows a toast and starts LoginActivity with FLAG_ACTIVITY_NEW_TASK;
                // any other failure code shows the server's resultMsg.
                if (resp.getResultCode().equals("-9999")) {
                    ToastUtil.showShort("登录超时或者在其他设备登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(resp.getResultMsg());
                }

                // Failure replies still close whichever animation is pending, so the list does not
                // keep spinning.
                if (page == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
            }
        }
    }
}
