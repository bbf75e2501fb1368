/*
 * Lists the user's collected live sessions page by page in a LessonListAdapter. loadData sends
 * pageIndex to ApiRequests, and LessonListCallback parses the reply. The list listeners and the
 * callback share pageIndex and lastPage. A pull-down resets pageIndex to 1, and each successful
 * page that isn't the last advances it. The callback replaces the rows when pageIndex is 1 and
 * appends them otherwise. onResume starts the list's automatic refresh instead of calling loadData
 * itself.
 */
package com.android.base.app.activity.profile.collect;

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
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.LessonListEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class CollectZhiBoFragment extends BaseFragment {
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Mirrors the lastPage flag of the latest successful response. Load-more stops requesting once
     * it is true.
     */
    private boolean lastPage = false;

    private void loadData() {
        // The page number is sent as a string, for example "2" for the second page.
        ApiRequests.getMyCollectLives("" + pageIndex, new LessonListCallback());
    }

    private LessonListAdapter adapter;
    /**
     * Number of the next page to fetch. It starts at 1 and grows only after a successful page that
     * isn't the last.
     */
    private int pageIndex = 1;

    @Override
    public void initData() {
        emptyView.setState(EmptyView.STATE_HIDDEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_collect_zhibo;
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
                    // The last page has already arrived, so load-more is turned off instead of
                    // sending a request.
                    listview.setHasMore(false);
                }
            }
        });
        listview.setHasMore(false);
    }

    @Override
    public void initView(View root) {
        initListeners();
        adapter = new LessonListAdapter(getContext(), R.layout.item_zhibo_main);
        listview.setAdapter(adapter);
        // Retries without resetting pageIndex, so after a failed load-more it asks for the same
        // page again.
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
        // The refresh goes through the list widget rather than loadData. pageIndex goes back to 1
        // only if the pull-down listener runs for this refresh.
        listview.autoRefresh();
    }

    private class LessonListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("", "" + e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
            // A pageIndex of 1 means the failed request was a refresh. A larger value means it was
            // a load-more.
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
            Log.e("", "" + response);
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // "0" marks success. The data field is a JSON object carrying lastPage and a list
            // array.
            if (baseResp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject lessonData = JSONObject.parseObject(baseResp.getData());
                lastPage = lessonData.getBoolean("lastPage");
                List<LessonListEntity> lessons = JSONArray.parseArray(lessonData.getString("list"), LessonListEntity.class);
                if (pageIndex == 1) {
                    // An empty first page clears the rows and shows the empty view. Otherwise the
                    // new rows replace the old ones.
                    if (null != lessons && lessons.size() == 0) {
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        adapter.clear();
                        adapter.addAll(lessons);
                    }
                    listview.refreshComplete();
                } else {
                    if (null != lessons && lessons.size() > 0) {
                        adapter.addAll(lessons);
                    }
                    listview.loadMoreComplete();
                }

                // Example: page 1 with lastPage false moves pageIndex to 2 and enables load-more.
                // Page 2 with lastPage true leaves pageIndex at 2 and disables load-more.
                if (!lastPage) {
                    pageIndex++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // Any other result code stops the active spinner and shows the server's message.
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
