/*
 * Shows a grid of numbered question cells and lets the user jump to one. initData reads the mode
 * (data_type), the title and the session entity from the launching intent and fills the progress
 * label. loadErrorList then fetches the question list and hands it to MenuErrorAdapter, which
 * colours each cell and handles taps. initView must create the adapter before the response
 * arrives, because the callback fills it.
 */
package com.android.base.app.activity.exam;

import android.content.Context;
import android.content.Intent;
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
 * 题目序号列表菜单
 */

public class XTLXMenuErrorListActivity extends BaseActivity {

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

    private String dataTitle;
    /**
     * Mode from the data_type extra, defaulting to 0. Modes 0 and 4 are treated alike, and so are
     * modes 1 and 5, but only 0 and 1 reopen the history screen on a tap.
     */
    private int dataType;
    /**
     * Session from the data_entity extra. Its indexs, total_cnt, catalog_id and id drive the
     * label, the request and the highlighted cell, so the intent must carry it.
     */
    private XTInitEntity entity;

    private MenuErrorAdapter adapter;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MenuErrorAdapter(this, R.layout.item_xt_men_list);
        gridview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        dataType = getIntent().getIntExtra("data_type", 0);
        dataTitle = getIntent().getStringExtra("data_title");
        topTitleTv.setText(dataTitle);
        entity = (XTInitEntity) getIntent().getSerializableExtra("data_entity");

        // Only the single progress label is shown here; the right/wrong counter row in the shared
        // layout is hidden.
        xtlxTopView.setVisibility(View.GONE);
        totalNumOtherTv.setVisibility(View.VISIBLE);
        // indexs is zero-based, so indexs 4 with total_cnt 20 reads 5/20. For any mode other than
        // 0, 1, 4 or 5 the label stays visible but no text is set.
        if (dataType == 0 || dataType == 4) {
            totalNumOtherTv.setText((entity.getIndexs() + 1) + "/" + entity.getTotal_cnt());
        } else if (dataType == 1 || dataType == 5) {
            totalNumOtherTv.setText((entity.getIndexs() + 1) + "/" + entity.getTotal_cnt());
        }

        showLoading();
        loadErrorList();
    }

    /**
     * 加载题目列表
     */
    private void loadErrorList() {
        // Modes 0 and 4 query with type 0 and every other mode with type 1, so mode 5 sends 1.
        String queryType = "1";
        if (dataType == 4 || dataType == 0) {
            queryType = "0";
        }
        ApiRequests.getExciseSubjectList(entity.getCatalog_id() + "", entity.getTotal_cnt() + "", queryType, entity.getId() + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showShort("");
                // On a network failure the empty view shows its error state. This screen attaches
                // no retry click to it.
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
                // A result code of 0 means success. Any other code shows the error state and
                // leaves the grid's current items as they were.
                if (loginResp.getResultCode().equals("0")) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);

                    // The data field is itself a JSON string, and its list member holds the item
                    // array.
                    String dataString = JSONObject.parseObject(loginResp.getData()).getString("list");
                    List<XTItemEntity> list = JSONArray.parseArray(dataString, XTItemEntity.class);

                    // Clearing first makes the grid show exactly this response's items instead of
                    // adding them to earlier ones.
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

    private class MenuErrorAdapter extends BaseListAdapter<XTItemEntity> {

        public MenuErrorAdapter(Context context, int resLayout) {
            super(context, resLayout);
        }

        @Override
        protected void convert(final ViewHolder holder, final XTItemEntity data) {

            TextView numTv = holder.getView(R.id.numTv);
            // The current cell is matched by adapter position, not by the item's own index: with
            // indexs 2 the third cell turns yellow, whatever number it shows.
            if (holder.getPosition() == entity.getIndexs()) {  //当前页
                numTv.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                numTv.setTextColor(XTLXMenuErrorListActivity.this.context.getResources().getColor(R.color.white));
            } else if (dataType == 0 || dataType == 4) {
                numTv.setBackgroundResource(R.drawable.shape_bg_circle_red);
                numTv.setTextColor(XTLXMenuErrorListActivity.this.context.getResources().getColor(R.color.white));
            } else if (dataType == 1 || dataType == 5) {
                numTv.setBackgroundResource(R.drawable.shape_bg_circle_blue);
                numTv.setTextColor(XTLXMenuErrorListActivity.this.context.getResources().getColor(R.color.white));
            }
            numTv.setText(data.getIndexs() + "");

            numTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Modes 0 and 1 open TestToHistoryActivity with the same title, mode and
                    // entity this screen received, and this menu then closes.
                    if (dataType == 0 || dataType == 1) {
                        Intent intent = new Intent(XTLXMenuErrorListActivity.this.context, TestToHistoryActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data_title", dataTitle);
                        intent.putExtra("data_type", dataType);
                        intent.putExtra("data_entity", entity);
                        startActivity(intent);
                        finish();
                    } else {
                        // Other modes post the tapped adapter position under the go_to_page tag so
                        // a listening screen can switch page, then close this menu.
                        EventBus.getDefault().post(holder.getPosition(), "go_to_page");
                        finish();
                    }
                }
            });
        }
    }
}
