/*
 * Shows a grid of numbered question cells with right, wrong and answered counts, and lets the user
 * jump to a question. initData reads the title, the counts, the session entity and the current
 * index from the intent, fills the counter row and starts loadList. MenuAdapter colours each cell
 * by its item's result, and a tap posts that item's index under the go_to_page tag before closing.
 * Tapping the empty view reloads the list, so a failed load can be retried.
 */
package com.android.base.app.activity.exam;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.XTInitEntity;
import com.android.base.entity.XTItemEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 题目序号列表菜单，显示答对、答错数量
 */

public class XTLXMenuListActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.rightNumTv)
    TextView rightNumTv;
    @Bind(R.id.errorNumTv)
    TextView errorNumTv;
    @Bind(R.id.totalNumTv)
    TextView totalNumTv;
    @Bind(R.id.xtlxTopView)
    LinearLayout xtlxTopView;
    @Bind(R.id.totalNumOtherTv)
    TextView totalNumOtherTv;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;


    private String title;
    /**
     * Counts from the right_num and error_num extras, both defaulting to 0. Together they make the
     * answered total.
     */
    private int rightNum;
    private int errorNum;
    private XTInitEntity entity;
    /**
     * Index from the current_index extra. It is compared with each item's own indexs, not with the
     * adapter position.
     */
    private int currentIndex;

    private MenuAdapter adapter;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MenuAdapter(this, R.layout.item_xt_men_list);
        gridview.setAdapter(adapter);

        // The retry path reuses loadList. Its callbacks hide the loader and replace the grid's
        // items, so repeated taps do not add items twice.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadList();
            }
        });
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("data_title");
        rightNum = getIntent().getIntExtra("right_num", 0);
        errorNum = getIntent().getIntExtra("error_num", 0);
        entity = (XTInitEntity) getIntent().getSerializableExtra("data_entity");
        currentIndex = getIntent().getIntExtra("current_index", 0);
        // The empty view is hidden before the first load and only changes to the error state if
        // the request or its result code fails.
        emptyView.setState(EmptyView.STATE_HIDDEN);

        topTitleTv.setText(title);
        xtlxTopView.setVisibility(View.VISIBLE);
        totalNumOtherTv.setVisibility(View.GONE);
        rightNumTv.setText(rightNum + "");
        errorNumTv.setText(errorNum + "");
        // Answered over total: for example 3 right and 2 wrong out of total_cnt 20 reads 5/20.
        totalNumTv.setText((rightNum + errorNum) + "/" + entity.getTotal_cnt());
        showLoading();
        loadList();
    }

    /**
     * 加载题目列表
     */
    private void loadList() {
        // An empty query type is sent, unlike the error-list screen, which sends 0 or 1 by mode.
        ApiRequests.getExciseSubjectList(entity.getCatalog_id() + "", entity.getTotal_cnt() + "", "", entity.getId() + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showShort("");
                emptyView.setState(EmptyView.STATE_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String response, int id) {
                AppLog.log("", response + "");
                hideLoading();
                ChenZuiBaseResp loginResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                // Result code 0 is success. Any other code keeps the current grid items and shows
                // the error state.
                if (loginResp.getResultCode().equals("0")) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);

                    // data is a nested JSON string, and its list member is parsed into the items.
                    String dataString = JSONObject.parseObject(loginResp.getData()).getString("list");
                    List<XTItemEntity> list = JSONArray.parseArray(dataString, XTItemEntity.class);

                    adapter.clear();
                    adapter.addAll(list);
                } else {
                    ToastUtil.showShort("");
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_xt_menu_list;
    }

    private class MenuAdapter extends BaseListAdapter<XTItemEntity> {

        public MenuAdapter(Context context, int resLayout) {
            super(context, resLayout);
        }

        @Override
        protected void convert(ViewHolder holder, final XTItemEntity data) {

            TextView numTv = holder.getView(R.id.numTv);
            // The current question is yellow. Other cells show result 0 in red and result 1 in
            // blue, and any other result gets the plain background with muted text.
            if (data.getIndexs() == currentIndex) {  //当前页
                numTv.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                numTv.setTextColor(XTLXMenuListActivity.this.context.getResources().getColor(R.color.white));
            } else if (data.getResult() == 0) {
                numTv.setBackgroundResource(R.drawable.shape_bg_circle_red);
                numTv.setTextColor(XTLXMenuListActivity.this.context.getResources().getColor(R.color.white));
            } else if (data.getResult() == 1) {
                numTv.setBackgroundResource(R.drawable.shape_bg_circle_blue);
                numTv.setTextColor(XTLXMenuListActivity.this.context.getResources().getColor(R.color.white));
            } else {
                numTv.setBackgroundColor(XTLXMenuListActivity.this.context.getResources().getColor(R.color.main_background));
                numTv.setTextColor(XTLXMenuListActivity.this.context.getResources().getColor(R.color.tab_txt_off));
            }
            numTv.setText(data.getIndexs() + "");

            numTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The posted value is the item's own index, so the receiving screen gets the
                    // same number the cell shows, not its grid position.
                    EventBus.getDefault().post(data.getIndexs(), "go_to_page");
                    finish();
                }
            });
        }
    }
}
