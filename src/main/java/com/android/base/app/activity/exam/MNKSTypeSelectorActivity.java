/*
 * Lists the papers of one catalog so the user can start a mock exam. initData reads the catalog id
 * and title, shows the loading state and calls loadPaperTypes. That request fills the adapter
 * created in initView with a leading row followed by the papers from the response. Each row opens
 * MNKSActivity: row 0 sends the catalog id and an empty paper id, and other rows send the paper's
 * own catalog and paper ids. The empty view also serves as a retry button.
 */
package com.android.base.app.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.util.AppLog;
import com.android.base.entity.MNKSTypeEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MNKSTypeSelectorActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private String title;
    private int dataId;

    /**
     * loadPaperTypes clears and refills it, so it needs to exist before any response arrives.
     */
    private MNKSTypeAdapter adapter;


    private void loadPaperTypes() {

        // The catalog id is sent as a string; for example, 12 becomes "12".
        ApiRequests.getPapersByCatalog("" + dataId, new StringCallback() {
            @Override
            public void onResponse(String result, int id) {
                AppLog.log("", "" + result);
                ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
                if (resp.getResultCode().equals("0")) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    // Cleared before adding, so a retry does not stack rows from an earlier
                    // response.
                    adapter.clear();
                    // First row is a placeholder entry standing for the whole catalog
                    adapter.addItem(new MNKSTypeEntity());
                    // The parsed papers follow the leading row, so paper n sits at position n. An
                    // empty array leaves only the leading row.
                    adapter.addAll(JSONArray.parseArray(resp.getData(), MNKSTypeEntity.class));
                } else {
                    // The adapter keeps any rows it already had; only the empty view changes.
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppLog.log("", "" + e.getMessage());
                emptyView.setState(EmptyView.STATE_ERROR);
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
        adapter = new MNKSTypeAdapter(this, R.layout.item_mnks_type_selector);
        listView.setAdapter(adapter);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads on a tap in every state except the one numbered 4, switching to loading
                // first.
                int state = emptyView.getState();
                if (state != 4) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadPaperTypes();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mnks_type_selector;
    }

    @Override
    protected void initData() {
        dataId = getIntent().getIntExtra("data_id", 0);
        title = getIntent().getStringExtra("data_title");
        if (StringUtil.isEmpty(title)) {
            topTitleTv.setText("");
        } else {
            topTitleTv.setText(title);
        }
        // Shown before the request; the callbacks replace it with hidden or error.
        emptyView.setState(EmptyView.STATE_LOADING);
        loadPaperTypes();

    }

    /**
     * Binds each row. Position 0 gets its own image and no paper name. Other rows alternate images
     * by position: 1 gets ksn_05, 2 gets ksn_06, 3 gets ksn_05 again.
     */
    private class MNKSTypeAdapter extends BaseListAdapter<MNKSTypeEntity> {
        public MNKSTypeAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(final ViewHolder holder,
                               final MNKSTypeEntity entity) {
            ImageView iv_logo = (ImageView) holder.getView(R.id.logoIv);
            if (holder.getPosition() == 0) {
                holder.setText(R.id.titleTv, "");
                iv_logo.setImageResource(R.mipmap.ksn_03);
            } else {
                if (holder.getPosition() % 2 == 1) {
                    iv_logo.setImageResource(R.mipmap.ksn_05);
                } else {
                    iv_logo.setImageResource(R.mipmap.ksn_06);
                }

                holder.setText(R.id.titleTv, entity.getPaper_name());
            }
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MNKSTypeSelectorActivity.this, MNKSActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data_title", title);
                    // For example, a paper with id 7 sends data_paperid "7" together with its own
                    // catalog_id.
                    if (holder.getPosition() == 0) {
                        intent.putExtra("data_id", dataId);
                        intent.putExtra("data_paperid", "");
                    } else {
                        intent.putExtra("data_id", entity.getCatalog_id());
                        intent.putExtra("data_paperid", entity.getId() + "");
                    }
                    startActivity(intent);
                }
            });
        }
    }
}
