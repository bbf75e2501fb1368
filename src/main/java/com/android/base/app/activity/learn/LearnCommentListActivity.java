/*
 * Shows a paged list of comments for the item whose id arrives in the "data_id" intent extra, and
 * opens the comment-writing screen for that same id. The pull-down and load-more listeners both
 * call loadComments. CommentListCallback uses the shared page counter to decide whether a response
 * replaces the adapter contents or is appended, then updates page and lastPage. Because the list
 * is refreshed in onResume, coming back from the comment screen requests the list again.
 */
package com.android.base.app.activity.learn;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.LearnCommentAdapter;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.LearnCommentEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.LogUtil;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class LearnCommentListActivity extends BaseActivity {
    /**
     * Id of the item whose comments are listed; it is sent with every page request and passed on
     * to the comment screen.
     */
    private String dataId;

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.commentBtn)
    TextView commentBtn;

    private LearnCommentAdapter adapter;
    /**
     * Set from each successful response; when true, load-more sends no request and only reports
     * that nothing more is available.
     */
    private boolean lastPage = false;
    /**
     * Next page to request, starting at 1; pull-down resets it to 1 and each successful non-final
     * page increments it.
     */
    private int page = 1;


    @Override
    protected void initView() {
        dataId = getIntent().getStringExtra("data_id");
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupRefresh();

        adapter = new LearnCommentAdapter(this, R.layout.item_comment_list);
        listview.setAdapter(adapter);

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论界面
                Intent intent = new Intent(LearnCommentListActivity.this,LearnCommentActivity.class);
                intent.putExtra("k_comment_type",false);
                intent.putExtra("data_id",dataId);
                startActivity(intent);
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the current page value; both callback paths hide the loading
                // indicator shown here.
                showLoading();
                loadComments();
            }
        });
    }

    @Override
    protected void initData() {
        emptyView.setState(EmptyView.STATE_HIDDEN);
        topTitleTv.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment_list;
    }

    public void setupRefresh() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                page = 1;
                loadComments();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) {
                    loadComments();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more starts disabled; only a response reporting lastPage false turns it on.
        listview.setHasMore(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        listview.autoRefresh();//刷新列表
    }

    /**
     * 加载评论列表
     */
    private void loadComments() {
        // The page number is sent as a string, and the result arrives asynchronously in
        // CommentListCallback.
        ApiRequests.getLessonDetailComments(dataId, page + "", new CommentListCallback());
    }


    private class CommentListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.log("", "" + e.getMessage());
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
            // page still holds the number that was requested, so 1 means a pull-down refresh
            // failed and any higher value means a load-more failed.
            if (page == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtil.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // A result code of "0" marks success; the data field is itself a JSON string that
            // holds lastPage and the list.
            if (baseResp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject object = JSONObject.parseObject(baseResp.getData());
                lastPage = object.getBoolean("lastPage");
                List<LearnCommentEntity> commentEntities = JSONArray.parseArray(object.getString("list"), LearnCommentEntity.class);

                // For page 1 the adapter is cleared before it is filled, so a refresh replaces
                // stale rows; an empty list shows the empty state instead.
                if (page == 1) {
                    if (commentEntities != null && commentEntities.size() == 0) {
                        adapter.clear();
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        adapter.clear();
                        adapter.addAll(commentEntities);
                    }
                    listview.refreshComplete();
                } else {
                    if (commentEntities != null && commentEntities.size() > 0) {
                        adapter.addAll(commentEntities);
                    }
                    listview.loadMoreComplete();
                }
                // Example: page 1 returns lastPage false, so page becomes 2 and the next load-more
                // asks for "2". If page 2 is final, page stays 2 and load-more is disabled.
                if (!lastPage) {
                    page++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // On a failure code the adapter is left unchanged; only the running indicator is
                // stopped and the server message is shown.
                if (page == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(baseResp.getResultMsg());
            }
        }
    }


}
