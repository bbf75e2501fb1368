/*
 * Shows a grid of numbered page cells for jumping within an exercise. initData reads the mode
 * (data_type), title and current index from the Intent and builds one list entry per page: in mode
 * 1 the page count is the size of a per-page finished map and a "done/total" counter is shown,
 * otherwise it comes from the data_total extra. The adapter colours each cell by mode and by
 * whether it is the current or a finished page. A tap posts the page position under the
 * "go_to_page" tag on the default EventBus and closes this screen.
 */
package com.android.base.app.activity.exam;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.android.base.app.base.BaseActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class XTMenuListActivity extends BaseActivity {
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
    /**
     * Display mode from data_type, defaulting to 0; only 1, 2 and 3 get cell styling in the
     * adapter.
     */
    private int type;
    private String title;
    private PageNumAdapter adapter;
    /**
     * Maps page position to a finished flag; read only in mode 1.
     */
    private HashMap<Integer, Boolean> finishedMap;
    private int total;
    /**
     * Zero-based position of the page to highlight, compared against grid positions.
     */
    private int current;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new PageNumAdapter(this, R.layout.item_xt_men_list);
        gridview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("data_type", 0);
        title = getIntent().getStringExtra("data_title");
        // Mode 1 takes the page count from the map; every other mode needs data_total, and a
        // missing one gives 0 pages and an empty grid.
        if (type == 1) {
            finishedMap = (HashMap<Integer, Boolean>) getIntent().getSerializableExtra("data_data");
            totalNumOtherTv.setVisibility(View.VISIBLE);
        } else {
            total = getIntent().getIntExtra("data_total", 0);
            totalNumOtherTv.setVisibility(View.GONE);
        }
        current = getIntent().getIntExtra("data_current", 0);
        topTitleTv.setText(title);

        emptyView.setState(EmptyView.STATE_HIDDEN);
        xtlxTopView.setVisibility(View.GONE);


        List<String> list = new ArrayList<>();
        if (type == 1) {
            for (int i = 0; i < finishedMap.size(); i++) {
                list.add(i + "");
            }
            adapter.setData(list);
            // Counts pages flagged true, e.g. the map {0:true, 1:false, 2:true} gives the text
            // "2/3".
            int fin = 0;
            for (Map.Entry<Integer, Boolean> entry : finishedMap.entrySet()) {
                if (entry.getValue()) {
                    fin++;
                }
            }
            totalNumOtherTv.setText(fin + "/" + finishedMap.size());
        } else {
            for (int i = 0; i < total; i++) {
                list.add(i + "");
            }
            adapter.setData(list);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_xt_menu_list;
    }

    private class PageNumAdapter extends BaseListAdapter<String> {

        public PageNumAdapter(Context context, int layoutId) {
            super(context, layoutId);

        }

        @Override
        protected void convert(final ViewHolder holder, String item) {
            TextView numTv = (TextView) holder.getView(R.id.numTv);
            // Mode 1 looks up finishedMap by position, so the map needs a non-null entry for each
            // position from 0 to size-1. With the example map and current 1, cell 1 is red and
            // cells 0 and 2 are yellow.
            if (type == 1) {
                //当前页为红色显示，已完成为黄色显示，其它为默认背景显示
                if (holder.getPosition() == current) {
                    numTv.setBackgroundResource(R.drawable.shape_bg_circle_red);
                    numTv.setTextColor(XTMenuListActivity.this.context.getResources().getColor(R.color.white));
                } else if (finishedMap.get(holder.getPosition())) {
                    numTv.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                    numTv.setTextColor(XTMenuListActivity.this.context.getResources().getColor(R.color.white));
                } else {
                    numTv.setBackgroundColor(XTMenuListActivity.this.context.getResources().getColor(R.color.main_background));
                    numTv.setTextColor(XTMenuListActivity.this.context.getResources().getColor(R.color.tab_txt_off));
                }

            } else if (type == 2) {
                //当前页为黄色显示，其它为红色显示
                if (holder.getPosition() == current) {
                    numTv.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                } else {
                    numTv.setBackgroundResource(R.drawable.shape_bg_circle_red);
                }
                numTv.setTextColor(XTMenuListActivity.this.context.getResources().getColor(R.color.white));
            } else if (type == 3) {
                //当前页为黄色显示，其它为蓝色显示
                if (holder.getPosition() == current) {
                    numTv.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                } else {
                    numTv.setBackgroundResource(R.drawable.shape_bg_circle_blue);
                }
                numTv.setTextColor(XTMenuListActivity.this.context.getResources().getColor(R.color.white));
            }
            // Modes other than 1, 2 and 3 skip styling and only get text and a click handler. The
            // item string is not read: cells are numbered by position + 1, so position 0 shows
            // "1".
            numTv.setText((holder.getPosition() + 1) + "");
            numTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The zero-based position is posted, not the displayed number, and finish()
                    // closes the grid once a page is chosen.
                    EventBus.getDefault().post(holder.getPosition(), "go_to_page");
                    finish();
                }
            });
        }
    }

}
