/*
 * Shows a pull-to-refresh, paged list of items for one channel, fetched through
 * ApiRequests.searchByTitle with the channel id and current page number. initView reads the
 * channel from the arguments and wires the listeners, the adapter and the empty view. onResume
 * asks for a refresh. MeetListCallback handles each reply: it replaces the rows on page 1, appends
 * them on later pages, advances pageIndex only while the server reports more pages, and ends
 * whichever spinner matches pageIndex. The listeners and the callback share pageIndex and
 * lastPage, so each reply is judged by the page index at the moment it arrives.
 */
package com.android.base.app.activity.zhibo.meet;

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
import com.android.base.adapter.MeetZhiBoAdapter;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.ChannelEntity;
import com.android.base.entity.MeetZhiBoEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class MeetZhiBoMainFragment extends BaseFragment {

    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private ChannelEntity channel;

    private MeetZhiBoAdapter adapter;

    /**
     * Stays false until a reply says otherwise; load-more checks it before sending a request.
     */
    private boolean lastPage = false;
    /**
     * One-based page sent to the server, set back to 1 on pull-down and advanced by the callback;
     * e.g. page 1 loaded with lastPage false makes it 2, so the next load-more asks for page 2.
     */
    private int pageIndex = 1;

    private void loadMeetList() {
        // Channel id and page go as strings and the third argument is always empty; channel must
        // already be set by initView, or this throws.
        ApiRequests.searchByTitle("" + channel.getId(), "" + pageIndex, "", new MeetListCallback());
    }

    @Override
    public void initData() {
        // The empty view starts hidden; the callback switches it to the error or empty state.
        this.emptyView.setState(EmptyView.STATE_HIDDEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_zhibo_main;
    }

    public void setupListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                // Resetting before the request makes the callback treat the reply as a first page
                // and replace the list.
                pageIndex = 1;
                loadMeetList();
            }
        });

        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // Once the last page is loaded no request is sent; the footer is only told there
                // is nothing more.
                if (!lastPage) {
                    loadMeetList();
                } else {
                    listview.setHasMore(false);
                }
            }
        });

        // Load-more stays off until a reply reports that another page exists.
        listview.setHasMore(false);
    }

    @Override
    public void initView(View view) {
        // Expects a serializable ChannelEntity under "k_channel_id" in non-null arguments.
        this.channel = (ChannelEntity) getArguments().getSerializable("k_channel_id");

        setupListeners();

        this.adapter = new MeetZhiBoAdapter(getActivity(), R.layout.item_zhibo_main);
        this.listview.setAdapter(adapter);

        // Tapping the empty or error view retries the current page behind a loading indicator.
        this.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadMeetList();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning to the screen reloads the list.
        this.listview.autoRefresh();
    }

    private class MeetListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("dev", "展会列表数据回调："+e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);

            // pageIndex tells which spinner is running: 1 means a pull-down refresh, anything
            // larger means load-more.
            if (pageIndex == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("dev", "展会列表数据回调："+response);
            hideLoading();
            // Result code "0" means success; any other code shows a message and ends the spinner
            // without touching the rows.
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                // This server flag decides below whether pageIndex advances and load-more stays
                // on.
                lastPage = jsonObject.getBoolean("lastPage");

                List<MeetZhiBoEntity> meetListData = JSONArray.parseArray(jsonObject.getString("list"), MeetZhiBoEntity.class);
                if (pageIndex == 1) {
                    // An empty first page clears the old rows and shows the empty state.
                    if (meetListData != null && meetListData.size() == 0) {
                        //show emptyView
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        //add data
                        adapter.clear();
                        adapter.addAll(meetListData);
                    }
                    listview.refreshComplete();
                } else {
                    // Later pages append only non-empty results; an empty page leaves the existing
                    // rows as they are.
                    if (meetListData != null && meetListData.size() > 0) {
                        //add data
                        adapter.addAll(meetListData);
                    }

                    listview.loadMoreComplete();
                }
                // E.g. page 2 arriving with lastPage false makes pageIndex 3 and keeps load-more
                // on; with lastPage true it stays 2 and load-more is switched off.
                if (!lastPage) {
                    pageIndex += 1;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // A "-9999" result shows a toast and opens LoginActivity in a new task; any other
                // failure code toasts the server's message.
                if(baseResp.getResultCode().equals("-9999")){
                    ToastUtil.showShort("登录超时或者在其他设备登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(baseResp.getResultMsg());
                }
                // Chooses which spinner to end with the same test as onError.
                if(pageIndex == 1){
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
            }
        }
    }
}
