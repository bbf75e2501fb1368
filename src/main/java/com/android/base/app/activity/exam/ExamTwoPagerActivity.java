/*
 * Shows a pull-to-refresh list of entries for one catalog passed in by Intent, and sends taps to
 * practice, result or mock-exam screens. onResume, pull-down and taps on the empty view all call
 * queryJoinList. Its ExamJoinListCallback refills the shared adapter and switches between the
 * header row and the empty view's hidden, empty or error state. The xtksTv button and status-0
 * list items call queryHistory, which picks the next screen from the returned counts. title and
 * catalogId come from initData and the adapter from initView, and all three must be set before a
 * response arrives.
 */
package com.android.base.app.activity.exam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.ExamJoinAdapter2;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.ExamJoinEntity;
import com.android.base.entity.XTInitEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import okhttp3.Call;

public class ExamTwoPagerActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    ListNoScrollView listview;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.refreshFrame)
    PtrClassicFrameLayout refreshFrame;
    @Bind(R.id.mnksTv)
    TextView mnksTv;
    @Bind(R.id.xtksTv)
    TextView xtksTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.recordTopView)
    LinearLayout recordTopView;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    private String title;
    private int catalogId;
    private ExamJoinAdapter2 adapter;

    /**
     * Every path hides the loading indicator and ends the pull-to-refresh animation, so neither
     * stays on screen after a reply or a failure.
     */
    private class ExamJoinListCallback extends StringCallback {
        /**
         * A resultCode of "0" means success, and data is then parsed again as an object whose
         * "list" field holds the entries. The adapter is cleared first so a refresh replaces the
         * rows instead of appending to them. A null or empty list hides the header row and shows
         * the empty state. Any other code toasts the server message and shows the error state,
         * leaving the old rows in the adapter.
         */
        public void handleJoinListResult(String result, int id) {
            hideLoading();
            AppLog.debug("cdj", "获取我的学习列表:" + result);
            refreshFrame.refreshComplete();
            ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                adapter.clear();
                JSONObject object = JSONObject.parseObject(resp.getData());
                List<ExamJoinEntity> pageBeanList = JSONArray.parseArray(object.getString("list"), ExamJoinEntity.class);
                if (pageBeanList != null && pageBeanList.size() > 0) {
                    adapter.addAll(pageBeanList);
                    recordTopView.setVisibility(View.VISIBLE);
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                } else {
                    recordTopView.setVisibility(View.GONE);
                    emptyView.setState(EmptyView.STATE_EMPTY);
                }
            } else {
                ToastUtil.showShort(resp.getResultMsg());
                recordTopView.setVisibility(View.GONE);
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            AppLog.debug("cdj", "获取我的学习列表:" + e.getMessage());
            refreshFrame.refreshComplete();
            ToastUtil.showShort("初始化数据失败");
            recordTopView.setVisibility(View.GONE);
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(Object response, int id) {
            handleJoinListResult((String) response, id);
        }
    }

    /**
     * Sends 1 and "5" unchanged on every call, so each reload issues the identical request for the
     * current catalogId.
     */
    private void queryJoinList() {
        ApiRequests.getExamList(catalogId, 1, "5", new ExamJoinListCallback());
    }

    /**
     * The parameter shadows the catalogId field. The xtksTv button passes the field, while a list
     * item passes its own catalog id.
     */
    private void queryHistory(int catalogId) {
        ApiRequests.getExciseHistory(String.valueOf(catalogId), new StringCallback() {

            // A total_cnt of 0 only toasts. When correct_cnt plus incorrect_cnt equals total_cnt,
            // the result screen opens with indexs reset to 0; otherwise XTLXActivity opens. For
            // example, total 10 with 6 correct and 4 incorrect sums to 10 and goes to the result,
            // while 6 and 3 sum to 9 and go to XTLXActivity. Both screens get the page title and
            // data_type 2. A null entity or a non-"0" code only toasts.
            public void handleHistoryResult(String result, int id) {
                AppLog.debug("cdj", "qryHistory回调:" + result);
                hideLoading();
                ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
                if (resp.getResultCode().equals("0")) {
                    XTInitEntity xtInitEntity = JSONObject.parseObject(resp.getData(), XTInitEntity.class);
                    if (xtInitEntity != null) {
                        if (xtInitEntity.getTotal_cnt() == 0) {
                            ToastUtil.showShort("习题暂未配置");
                        } else {
                            if (xtInitEntity.getCorrect_cnt() + xtInitEntity.getIncorrect_cnt() == xtInitEntity.getTotal_cnt()) {
                                xtInitEntity.setIndexs(0);
                                Intent intent = new Intent(ExamTwoPagerActivity.this, XTLXResultActivity.class);
                                intent.putExtra("data_title", title);
                                intent.putExtra("data_entity", xtInitEntity);
                                intent.putExtra("data_type", 2);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ExamTwoPagerActivity.this, XTLXActivity.class);
                                intent.putExtra("data_title", title);
                                intent.putExtra("data_entity", xtInitEntity);
                                intent.putExtra("data_type", 2);
                                startActivity(intent);
                            }
                        }
                    } else {
                        ToastUtil.showShort("进入失败");
                    }
                } else {
                    ToastUtil.showShort(resp.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only hides the loading indicator and toasts; no screen is opened.
                hideLoading();
                ToastUtil.showShort("进入失败");
            }

            @Override
            public void onResponse(Object response, int id) {
                handleHistoryResult((String) response, id);
            }
        });
    }

    /**
     * Attaches all click and refresh handlers and creates the adapter. The adapter must exist
     * before ExamJoinListCallback runs, because that callback clears and fills it.
     */
    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen receives the page's title and catalogId as data_title and
                // data_id.
                Intent intent = new Intent(ExamTwoPagerActivity.this, ExamJoinHistoryActivity.class);
                intent.putExtra("data_title", title);
                intent.putExtra("data_id", catalogId);
                startActivity(intent);
            }
        });
        // Keeps the refresh header visible for at least 1000 ms even when the reply comes back
        // sooner.
        refreshFrame.setLoadingMinTime(1000);
        refreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                queryJoinList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests scrollView rather than the content view passed in. Pull-down therefore
                // starts a refresh only when scrollView cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }
        });
        adapter = new ExamJoinAdapter2(this, R.layout.item_exam_join);
        listview.setAdapter(adapter);
        mnksTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamTwoPagerActivity.this, MNKSTypeSelectorActivity.class);
                intent.putExtra("data_title", title);
                intent.putExtra("data_id", catalogId);
                startActivity(intent);
            }
        });
        xtksTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each path of queryHistory's callback calls hideLoading to match this
                // showLoading.
                showLoading();
                queryHistory(catalogId);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A type 2 item with status 0 fetches its current state through queryHistory. A
                // type 2 item with any other status goes straight to the result screen, using an
                // entity built here from the item's catalog and excise ids. Every other type opens
                // MNKSResultActivity.
                ExamJoinEntity entity = adapter.getItem(position);
                if (entity.getType() == 2) {
                    if (entity.getStatus() == 0) {
                        //进入详情
                        showLoading();
                        queryHistory(entity.getCatalog_id());
                    } else {
                        //进入结果
                        XTInitEntity xtInitEntity = new XTInitEntity();
                        xtInitEntity.setIndexs(0);
                        xtInitEntity.setCatalog_id(entity.getCatalog_id());
                        xtInitEntity.setId(entity.getExcise_id());
                        Intent intent = new Intent(ExamTwoPagerActivity.this, XTLXResultActivity.class);
                        intent.putExtra("data_title", title);
                        intent.putExtra("data_entity", xtInitEntity);
                        intent.putExtra("data_type", 2);
                        startActivity(intent);
                    }
                } else {
                    //进入模拟考试结果
                    Intent intent = new Intent(ExamTwoPagerActivity.this, MNKSResultActivity.class);
                    intent.putExtra("data_title", title);
                    intent.putExtra("data_id", entity.getId());
                    intent.putExtra("data_result", entity.isPass());
                    intent.putExtra("data_score", entity.getScore());
                    // Unlike data_id, this is the page's catalogId rather than a value from the
                    // entity, and data_paperid is always sent empty.
                    intent.putExtra("data_catalogid", catalogId);
                    intent.putExtra("data_paperid", "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reads title and catalogId from the Intent, with catalogId falling back to 0 when data_id is
     * absent, and shows the top-right history icon.
     */
    @Override
    protected void initData() {
        topRightIv.setImageResource(R.mipmap.bu_95);
        topRightIv.setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("data_title");
        catalogId = getIntent().getIntExtra("data_id", 0);
        topTitleTv.setText(title);
        // Tapping the empty view retries the list load, with the loading indicator shown.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                queryJoinList();
            }
        });
        // No request is sent here. The list load that clears this indicator is started from
        // onResume.
        showLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_exam_two_pager;
    }

    /**
     * Reloads the list every time the activity comes to the foreground. That includes the first
     * start and each return from a screen opened here, and it is the only load that happens
     * without user action.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryJoinList();
    }
}
