/*
 * Lists a teacher's files in a pull-to-refresh list, and every request shares FilesCallback. The
 * field page holds the page to request next. A pull-down, or a tap on the empty view, resets it to
 * 1; load-more requests it as it stands; a successful response that isn't the last page advances
 * it. Page 1 replaces the adapter's rows and later pages append to them. endLoading uses page to
 * decide which spinner to stop, so it must run before page advances.
 */
package com.android.base.app.activity.learn.teacher;

import android.view.View;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.TeacherFilesAdapter;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.TeacherEntity;
import com.android.base.entity.TeacherFilesEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 材料（课件）tab of a teacher's page: the teacher's files ("k_channel_id" argument, a
 * TeacherEntity), page by page; a row opens the file.
 */
public class MaterialFragment extends BaseFragment {

    /**
     * A page with fewer rows than this is taken as the last one. The value is never sent with the
     * request.
     */
    private static final int PAGE_SIZE = 20;

    private PtrListView listview;
    private EmptyView emptyView;
    private TeacherFilesAdapter adapter;

    private TeacherEntity teacher;
    /**
     * 1-based number of the page that the next loadFiles call requests.
     */
    private int page = 1;
    /**
     * Set from each successful response; while it is true, load-more makes no request.
     */
    private boolean lastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.frag_material;
    }

    @Override
    public void initView(View view) {
        teacher = (TeacherEntity) getArguments().getSerializable("k_channel_id");
        listview = (PtrListView) view.findViewById(R.id.listview);
        emptyView = (EmptyView) view.findViewById(R.id.emptyView);

        adapter = new TeacherFilesAdapter(getActivity(), R.layout.item_teacher_file);
        listview.setAdapter(adapter);
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                page = 1;
                loadFiles();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) {
                    loadFiles();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a response reports that more pages exist.
        listview.setHasMore(false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    page = 1;
                    loadFiles();
                }
            }
        });
    }

    @Override
    public void initData() {
        emptyView.setState(EmptyView.STATE_LOADING);
        loadFiles();
    }

    private void loadFiles() {
        // Teacher id and page are sent as strings, and the second argument is always sent empty.
        ApiRequests.getTeacherFiles(teacher.getId() + "", "", page + "", new FilesCallback());
    }

    private void endLoading() {
        // page still equals the page just requested, because onResponse advances it only after
        // this call. For example, a reply to page 1 ends the pull-down spinner and a reply to page
        // 3 ends the load-more footer.
        if (page == 1) {
            listview.onRefreshComplete();
        } else {
            listview.loadMoreComplete();
        }
    }

    private class FilesCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            endLoading();
            ToastUtil.showShort("加载失败");
            // Rows already shown stay visible after a failure; the error state appears only over
            // an empty list.
            if (adapter.getCount() == 0) {
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.log("", "" + response);
            endLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (!resp.getResultCode().equals("0")) {
                ToastUtil.showShort(resp.getResultMsg());
                // A server-side failure is handled like a network error: the message is toasted
                // and existing rows are kept.
                emptyView.setState(adapter.getCount() == 0 ? EmptyView.STATE_ERROR : EmptyView.STATE_HIDDEN);
                return;
            }
            JSONObject data = JSONObject.parseObject(resp.getData());
            List<TeacherFilesEntity> files = JSONArray.parseArray(data.getString("list"), TeacherFilesEntity.class);
            // The page is the last one when its list is missing, shorter than PAGE_SIZE, or
            // flagged lastPage. For example, 20 rows with the flag false means more pages, while
            // 13 rows means last whatever the flag says.
            lastPage = files == null || files.size() < PAGE_SIZE || data.getBooleanValue("lastPage");
            // Clearing happens only after a successful reply, so a failed refresh leaves the old
            // rows in place.
            if (page == 1) {
                adapter.clear();
            }
            if (files != null) {
                adapter.addAll(files);
            }
            emptyView.setState(adapter.getCount() == 0 ? EmptyView.STATE_EMPTY : EmptyView.STATE_HIDDEN);
            // page advances only when more pages exist; after the last page, the lastPage guard in
            // onLoadMore stops repeat requests.
            if (!lastPage) {
                page++;
            }
            listview.setHasMore(!lastPage);
        }
    }
}
