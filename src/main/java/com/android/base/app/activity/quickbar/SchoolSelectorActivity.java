/*
 * Lets the user pick a school from a sectioned, letter-indexed list, posts the choice through
 * EventBus under the tag "change_school_data", and then closes. initData reads the current id and
 * name from the intent and sends the request. The response callback builds allSchools from two
 * synthetic top rows (the current school and a hot-schools grid) followed by the fetched schools,
 * records the first index of each first letter, and installs the sectioned adapter with sticky
 * headers and dividers. The side bar scrolls using those recorded indexes, and a tap on the empty
 * view repeats the request.
 */
package com.android.base.app.activity.quickbar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.GridNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.util.AppLog;
import com.android.base.entity.SchoolEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.electri.classromm.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class SchoolSelectorActivity extends BaseActivity implements OnQuickSideBarTouchListener {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;

    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;

    @Bind(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;

    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Maps each first letter to the index of its first row in allSchools; it is filled in
     * handleResponse and read by onLetterChanged.
     */
    HashMap<String, Integer> letterPositions = new HashMap();

    /**
     * Row order matters here. Index 0 is the current-school row, index 1 carries the hot-schools
     * JSON in its name, and fetched schools start at index 2. onBindViewHolder and the click
     * handlers rely on these positions.
     */
    LinkedList<SchoolEntity> allSchools = new LinkedList<>();

    /**
     * This list is rebuilt each time row 1 is bound and is handed to the grid's adapter as its
     * data.
     */
    List<SchoolEntity> hotSchools = new ArrayList<>();

    private String dataId;
    private String dataName;
    /**
     * Set while binding row 1: it is true when no data_id was passed in, and then the check image
     * ignores taps.
     */
    private boolean noDataSelected = false;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The activity itself receives side-bar touch events through onLetterChanged and
        // onLetterTouching.
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        // DividerDecoration needs a LinearLayoutManager and throws for any other layout manager
        // type.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry path: shows loading and repeats the same request with a fresh callback,
                // which rebuilds the list on success.
                showLoading();
                ApiRequests.getTeacherInfoInit(new SchoolResponseCallback());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_selector;
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        quickSideBarTipsView.setText(letter, position, y);
        if (letterPositions.containsKey(letter)) {
            // Scrolls to the row one past the first row recorded for the letter; for example, if
            // "B" first appears at index 7, the list jumps to index 8. A letter the data never
            // produced only updates the tips view.
            recyclerView.scrollToPosition(letterPositions.get(letter) + 1);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
        dataId = getIntent().getStringExtra("data_id");
        dataName = getIntent().getStringExtra("data_name");

        // Loading stays visible until the callback's onError or handleResponse hides it.
        showLoading();
        ApiRequests.getTeacherInfoInit(new SchoolResponseCallback());
    }

    private class SchoolResponseCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // On a network failure, the empty view is switched to its error state, and its click
            // listener from initView repeats the request.
            hideLoading();
            ToastUtil.showShort("");
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(Object response, int id) {
            // The response is cast to String, which relies on the callback delivering the body as
            // text.
            handleResponse((String) response, id);
        }

        public void handleResponse(String result, int id) {
            AppLog.log("", "" + result);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            // A resultCode of "0" means success. Any other code shows the server's message and the
            // error state.
            if (resp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                // The list is cleared before refilling so that a retry does not duplicate rows.
                // The two synthetic rows use the empty letter, so they share header id 0 and form
                // the first section.
                allSchools.clear();
                SchoolEntity schoolEntity1 = new SchoolEntity();
                schoolEntity1.setFirst_letter("");
                schoolEntity1.setSc_name(dataName);
                SchoolEntity schoolEntity2 = new SchoolEntity();
                schoolEntity2.setFirst_letter("");
                schoolEntity2.setSc_name(dataName);
                // the second row carries the raw "hots" JSON, parsed when it is bound
                schoolEntity2.setSc_name(jsonObject.getString("hots"));
                allSchools.add(schoolEntity1);
                allSchools.add(schoolEntity2);
                // Fetched schools are appended in the server's order. The first-index map and the
                // sticky headers both treat rows with the same first letter as one contiguous run.
                allSchools.addAll(JSONArray.parseArray(jsonObject.getString("schools"), SchoolEntity.class));

                SchoolSectionAdapter decoratedAdapter = new SchoolSectionAdapter();
                List<String> items = new ArrayList<String>();
                // Records only the first index per letter. For example, letters "", "", "A", "A",
                // "B" yield {"": 0, "A": 2, "B": 4}.
                for (int i = 0, size = allSchools.size(); i < size; ++i) {
                    String schoolName = allSchools.get(i).getFirst_letter();
                    if (!letterPositions.containsKey(schoolName)) {
                        letterPositions.put(schoolName, i);
                        items.add(schoolName);
                    }
                }
                decoratedAdapter.addSchools(allSchools);
                recyclerView.setAdapter(decoratedAdapter);
                StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(decoratedAdapter);
                // Sticky headers group consecutive rows that share a getHeaderId value, and the
                // divider decoration draws after every row, the synthetic ones included.
                recyclerView.addItemDecoration(headersDecor);
                recyclerView.addItemDecoration(new DividerDecoration(SchoolSelectorActivity.this));
            } else {
                emptyView.setState(EmptyView.STATE_ERROR);
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }

    /**
     * Adapter for the whole list that also supplies sticky section headers built from each row's
     * first letter. Its three kinds of row share one item view whose parts are shown or hidden by
     * position.
     */
    private class SchoolSectionAdapter extends SchoolListAdapter<RecyclerView.ViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            TextView textView = (TextView) viewholder.itemView;
            viewholder.itemView.setVisibility(View.VISIBLE);
            // The header text is the row's first letter, which for the two top rows is the empty
            // string.
            textView.setText(String.valueOf(getSchool(position).getFirst_letter()));
        }

        @Override
        public long getHeaderId(int position) {
            // The two top rows carry the letter "" (their hidden header text): header 0 for them.
            String letter = getSchool(position).getFirst_letter();
            // For other rows the id is the first letter's char code, so "A" gives 65 and every row
            // starting with "A" shares one header.
            return letter.isEmpty() ? 0 : letter.charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_view_item, parent, false);

            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Every row inflates the same layout, and each branch below sets all three
            // visibilities so that a recycled view never keeps another row's state.
            TextView curTxt = (TextView) holder.itemView.findViewById(R.id.curNameTv);
            TextView nameTxt = (TextView) holder.itemView.findViewById(R.id.cityNameTv);
            ImageView checkImg = (ImageView) holder.itemView.findViewById(R.id.scheckIv);
            LinearLayout bottomView = (LinearLayout) holder.itemView.findViewById(R.id.bottomView);
            GridNoScrollView gridView = (GridNoScrollView) holder.itemView.findViewById(R.id.gridview);
            // Row 0 shows only the current school name taken from the intent.
            if (position == 0) {
                curTxt.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
                nameTxt.setVisibility(View.GONE);
                curTxt.setText(dataName);
            } else if (position == 1) {
                curTxt.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
                nameTxt.setVisibility(View.GONE);
                List<String> names = new ArrayList<>();
                hotSchools.clear();
                if (!StringUtil.isEmpty(getSchool(position).getSc_name())) {
                    hotSchools.addAll(JSONArray.parseArray(getSchool(position).getSc_name(), SchoolEntity.class));
                    for (int i = 0; i < hotSchools.size(); i++) {
                        names.add(hotSchools.get(i).getSc_name());
                    }
                    // A new grid adapter is created on each bind of row 1, with the freshly parsed
                    // hotSchools as its data.
                    HotSchoolAdapter adapter = new HotSchoolAdapter(SchoolSelectorActivity.this, R.layout.item_hot);
                    gridView.setAdapter(adapter);
                    adapter.setData(hotSchools);
                }
                if (StringUtil.isEmpty(dataId)) {
                    checkImg.setImageResource(R.mipmap.check_on);
                    noDataSelected = true;
                } else {
                    checkImg.setImageResource(R.mipmap.check_off);
                    noDataSelected = false;
                }
            } else {
                curTxt.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                nameTxt.setVisibility(View.VISIBLE);
                nameTxt.setText(getSchool(position).getSc_name());
            }
            // A tap posts a SchoolEntity with an empty name and closes the activity. While
            // noDataSelected is true the tap does nothing, and that flag is activity-wide and set
            // only when row 1 is bound.
            checkImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!noDataSelected) {
                        SchoolEntity schoolEntity = new SchoolEntity();
                        schoolEntity.setSc_name("");
                        EventBus.getDefault().post(schoolEntity, "change_school_data");
                        finish();
                    }
                }
            });
            // A tap posts the entity at this position in allSchools and closes the activity. The
            // adapter was filled from allSchools in the same order, so the positions match.
            nameTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != 0 || position != 1) {
                        EventBus.getDefault().post(allSchools.get(position), "change_school_data");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Grid adapter for the hot schools. Each cell shows a school name, and a tap on it posts that
     * entity under the same tag as a list pick and closes the activity.
     */
    private class HotSchoolAdapter extends BaseListAdapter<SchoolEntity> {
        public HotSchoolAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(ViewHolder holder, final SchoolEntity entity) {
            holder.setText(R.id.hotNameTv, entity.getSc_name());

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(entity, "change_school_data");
                    finish();
                }
            });
        }
    }
}
