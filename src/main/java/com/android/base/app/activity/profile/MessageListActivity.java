/*
 * Shows system messages page by page in a pull-to-refresh list. onResume calls autoRefresh, whose
 * pull-down listener resets pageIndex to 1 and calls loadMessages, and reaching the end of the
 * list calls loadMessages again for the next page. The callback uses pageIndex to decide whether a
 * reply replaces the adapter contents and ends a refresh, or is appended and ends a load-more. It
 * then uses the server's lastPage flag to advance pageIndex and to turn setHasMore on or off.
 * pageIndex and isLastPage are the state shared between the listeners and the callback.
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
import com.android.base.adapter.MsgAdapter;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.MsgEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {


    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private MsgAdapter adapter;
    private boolean isLastPage = false;

    /**
     * Holds the page that the next loadMessages call requests, counting from 1. It advances only
     * after a successful reply that is not the last page, so a failed request asks for the same
     * page again.
     */
    private int pageIndex = 1;

    private void loadMessages() {
        ApiRequests.getSystemMessageList(pageIndex, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                emptyView.setState(EmptyView.STATE_ERROR);
                // pageIndex still holds the page just requested, so it tells which of the list's
                // two loading states has to be ended.
                if (pageIndex == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if (baseResp.getResultCode().equals("0")) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    JSONObject responseJson = JSONObject.parseObject(baseResp.getData());
                    // For example, after page 1 arrives with lastPage false, pageIndex becomes 2
                    // and load-more is enabled. If page 2 then reports lastPage true, pageIndex
                    // stays at 2 and load-more is switched off.
                    isLastPage = responseJson.getBoolean("lastPage");
                    List<MsgEntity> list = JSONArray.parseArray(responseJson.getString("list"), MsgEntity.class);
                    if (pageIndex == 1) {
                        // A first page with an empty list clears the old messages and shows the
                        // empty state.
                        if (list != null && list.size() == 0) {
                            adapter.clear();
                            emptyView.setState(EmptyView.STATE_EMPTY);
                        } else {
                            adapter.clear();
                            adapter.addAll(list);
                        }
                        listview.refreshComplete();

                    } else {
                        // Later pages are appended, and an empty or missing list adds nothing.
                        if (list != null && list.size() > 0) {
                            adapter.addAll(list);
                        }
                        listview.loadMoreComplete();
                    }

                    if (!isLastPage) {
                        pageIndex++;
                        listview.setHasMore(true);
                    } else {
                        listview.setHasMore(false);
                    }
                } else {
                    if (pageIndex == 1) {
                        listview.refreshComplete();
                    } else {
                        listview.loadMoreComplete();
                    }
                    ToastUtil.showShort(baseResp.getResultMsg());
                }
            }
        });
    }


    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initPullToRefresh();
        adapter = new MsgAdapter(this, R.layout.item_message_list);
        listview.setAdapter(adapter);
        // Tapping emptyView requests the current pageIndex again.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                loadMessages();
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
        emptyView.setState(EmptyView.STATE_HIDDEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_message_list;
    }

    public void initPullToRefresh() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout refreshView) {
                // Resetting to page 1 makes the callback replace the list instead of appending to
                // it.
                pageIndex = 1;
                loadMessages();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout refreshView) {
                // When the last page is already loaded, no request is made and load-more is
                // switched off again.
                if (!isLastPage) {
                    loadMessages();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a reply shows that more pages exist.
        listview.setHasMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        listview.autoRefresh();
    }
}
