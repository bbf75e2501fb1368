/*
 * Lets the user pick one province from a list fetched from the server, grouped under sticky
 * first-letter headers. initData splits the incoming "data_id" into checkedIds, which only decide
 * the check marks. initView builds the list and starts the load. A successful response replaces
 * the rows with an all-provinces row followed by the server's provinces. Tapping any row posts the
 * pick over EventBus and closes the screen. A failed load leaves the EmptyView in its error state,
 * and tapping it loads again.
 */
package com.android.base.app.activity.quickbar;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.City;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * Province picker. Takes the current choice as "data_id" (comma-separated ids, empty for all) and
 * "data_name"; the pick goes back as a City posted under the tag "change_school_data", with an
 * empty p_name and idS meaning all provinces.
 */
public class CitySelectorActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private EmptyView emptyView;

    /**
     * Ids of the current choice, as strings. An empty list means all provinces, which checks only
     * the first row.
     */
    private List<String> checkedIds = new ArrayList<>();
    private CitySectionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_city_selector;
    }

    @Override
    protected void initData() {
        String dataId = getIntent().getStringExtra("data_id");
        if (!StringUtil.isEmpty(dataId)) {
            // Java's split drops trailing empty pieces; for example, "3,7," gives "3" and "7".
            checkedIds.addAll(Arrays.asList(dataId.split(",")));
        }
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (EmptyView) findViewById(R.id.emptyView);
        findViewById(R.id.btn_top_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.topTitleTv)).setText("选择省份");

        adapter = new CitySectionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        recyclerView.addItemDecoration(new DividerDecoration(this));

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    // A reload starts only when none is running, so taps during a load are
                    // ignored.
                    loadCities();
                }
            }
        });
        loadCities();
    }

    private void loadCities() {
        emptyView.setState(EmptyView.STATE_LOADING);
        // Loading is shown twice: by the empty view's state and by a separate dialog that both
        // callbacks hide.
        showLoading();
        // The province list is read from this request's response under data.provinces.
        ApiRequests.getUserInfo(this, new CityCallback());
    }

    private void pick(City city) {
        // A fresh City carries back only the id, the name and idS. A null name becomes "", and an
        // empty name yields an empty idS, which means all provinces; otherwise idS is the id as
        // text, so id 7 gives "7".
        City picked = new City();
        picked.setId(city.getId());
        picked.setP_name(city.getP_name() == null ? "" : city.getP_name());
        picked.setIdS(picked.getP_name().equals("") ? "" : city.getId() + "");
        // The pick is delivered only to subscribers of this tag; the screen sets no activity
        // result.
        EventBus.getDefault().post(picked, "change_school_data");
        finish();
    }

    private class CityCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("加载失败");
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                JSONObject data = JSONObject.parseObject(resp.getData());
                List<City> provinces = JSONArray.parseArray(data.getString("provinces"), City.class);
                // The first row stands for all provinces.
                City all = new City();
                all.setP_name("");
                // Clearing first makes a reload replace the rows instead of appending duplicates.
                adapter.clear();
                // The all row must come first, because onBindViewHolder and getHeaderId treat
                // position 0 as that row.
                adapter.addCities(Arrays.asList(all));
                adapter.addCities(provinces);
                emptyView.setState(EmptyView.STATE_HIDDEN);
            } else {
                ToastUtil.showShort(resp.getResultMsg());
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }
    }

    private class CitySectionAdapter extends CityListAdapter<RecyclerView.ViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_selector, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final City city = getCity(position);
            TextView nameTv = (TextView) holder.itemView.findViewById(R.id.cityNameTv);
            ImageView checkIv = (ImageView) holder.itemView.findViewById(R.id.checkIv);
            boolean checked;
            // Position 0 is the all row added in onResponse; it is checked only when no ids came
            // in.
            if (position == 0) {
                nameTv.setText("全部");
                checked = checkedIds.isEmpty();
            } else {
                nameTv.setText(city.getP_name());
                // Ids are compared as strings because checkedIds came from the string extra.
                checked = checkedIds.contains(city.getId() + "");
            }
            checkIv.setImageResource(checked ? R.mipmap.check_on : R.mipmap.check_off);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(city);
                }
            });
        }

        @Override
        public long getHeaderId(int position) {
            String letter = getCity(position).getFirst_letter();
            // Rows whose names share a first letter share the uppercase letter's char code as
            // header id, so "b" and "B" both give 66. The all row, and rows with no letter, get -1
            // instead.
            return position == 0 || StringUtil.isEmpty(letter) ? -1 : Character.toUpperCase(letter.charAt(0));
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * The header text is the first letter in uppercase, the same letter whose code getHeaderId
         * returns.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getCity(position).getFirst_letter().substring(0, 1).toUpperCase());
        }
    }
}
