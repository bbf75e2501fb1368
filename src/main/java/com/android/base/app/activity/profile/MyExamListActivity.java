/*
 * Shows the user's latest exam records in a pull-to-refresh list, with a placeholder view for the
 * empty and error cases. initView sets up the back button, the list listeners and the adapter.
 * initData sets the title and calls autoRefresh, which fires the pull-down listener and so
 * loadExamList. Each response replaces the whole list, so there is no paging and load-more stays
 * off. Tapping the placeholder shows the loading indicator and loads the list again.
 */
package com.android.base.app.activity.profile;

import android.view.View;
import android.widget.ImageView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.MyExamAdapter;
import com.android.base.app.base.BaseActivity;
import com.android.base.util.AppLog;
import com.android.base.entity.MyExamEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 *我的考试  列表 *
 */
public class MyExamListActivity  extends BaseActivity{
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Created in initView; every response path in loadExamList calls clear on it, so it must exist
     * before the first response arrives.
     */
    private MyExamAdapter adapter;


    /**
     * Fetches the latest records. On result code "0" it parses data as a MyExamEntity array: a
     * non-empty list replaces the adapter contents and hides the placeholder, while a null or
     * empty list clears the adapter and shows STATE_EMPTY. Any other code shows STATE_ERROR.
     */
    private void loadExamList() {
        ApiRequests.getUserLatestRecord(new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                hideLoading();
                AppLog.debug("dev", "获取我的考试列表:" + s);
                // Ends the pull-down animation before parsing, so it also stops on the error paths
                // below.
                listview.refreshComplete();
                ChenZuiBaseResp resp = JSONObject.parseObject(s,ChenZuiBaseResp.class);
                if (resp.getResultCode().equals("0")){
                    List<MyExamEntity> list = JSONArray.parseArray(resp.getData(),MyExamEntity.class);
                    // A null list from parseArray and a list of size 0 both take the empty branch.
                    if (list != null && list.size() >0){
                        // 3: 显示内容
                        emptyView.setState(EmptyView.STATE_HIDDEN);
                        adapter.clear();
                        adapter.addAll(list);
                    }else {
                        // 2: 无数据
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    }
                }else {
                    // 0: 加载失败
                    emptyView.setState(EmptyView.STATE_ERROR);
                    hideLoading();
                }
            }
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network error the adapter is not cleared; only the placeholder state, the
                // refresh animation and the loading indicator change.
                emptyView.setState(EmptyView.STATE_ERROR);
                listview.refreshComplete();
                hideLoading();
            }
        });
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Installs the pull-down listener before the adapter is attached; autoRefresh in initData
        // relies on that listener to start loading.
        initListView();

        adapter = new MyExamAdapter(this, R.layout.item_my_exam_list);
        listview.setAdapter(adapter);


        // showLoading here is undone by hideLoading in the loadExamList callbacks, on both success
        // and error.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadExamList();

            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("我的考试");
        // Keeps the placeholder hidden while the first automatic refresh runs.
        emptyView.setState(EmptyView.STATE_HIDDEN);
        //自动刷新
        listview.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_exam_list;
    }



    /**
     * Pull-down reloads the whole list. The load-more listener does nothing and setHasMore(false)
     * keeps load-more off, because one response returns every record.
     */
    public void initListView(){
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                loadExamList();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {

            }
        });
        listview.setHasMore(false);
    }

}
