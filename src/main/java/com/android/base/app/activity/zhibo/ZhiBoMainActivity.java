/*
 * Home screen for live channels: it fetches the channel list from the server and turns channels
 * into tabs of a ViewPager driven by a SmartTabLayout. initData and a tap on the empty view both
 * start the same request. ChannelCallback parses the reply, replaces the shared channels list and
 * builds a page for each channel whose model_id is 1 (lesson fragment) or 2 (meeting fragment),
 * passing the channel entity to the fragment as an argument. The search icon opens
 * ZhiBoSearchActivity with the channel at the current pager position. onResume and onPause report
 * page start and end to the TCAgent analytics agent.
 */
package com.android.base.app.activity.zhibo;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.zhibo.lesson.LessonZhiBoMainFragment;
import com.android.base.app.activity.zhibo.meet.MeetZhiBoMainFragment;
import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.util.AppLog;
import com.android.base.entity.ChannelEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ZhiBoMainActivity extends BaseFragmentActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;

    /**
     * Filled only by ChannelCallback and cleared before each refill, so repeated loads do not
     * stack duplicates. The search icon reads it by pager position and does nothing while it is
     * empty.
     */
    private List<ChannelEntity> channels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_zhibo_main;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so that each visible period is reported as one page
        // session.
        TCAgent.onPageEnd(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "");
    }

    /**
     * Rebuilt on every successful load with data; the new adapter replaces the old one on the
     * pager.
     */
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topRightIv.setImageResource(R.mipmap.search_black_icon);
        topRightIv.setVisibility(View.VISIBLE);
        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channels.size() > 0) {
                    int index = viewpager.getCurrentItem();
                    Intent searchIntent = new Intent(context, ZhiBoSearchActivity.class);
                    searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    searchIntent.putExtra("data_entity", (Serializable) channels.get(index));
                    startActivity(searchIntent);
                }
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry path: tapping the empty view repeats the load with a fresh callback after
                // an empty or failed result.
                showLoading();
                ApiRequests.getLiveChannelList(new ChannelCallback());
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
        showLoading();
        ApiRequests.getLiveChannelList(new ChannelCallback());
    }

    private class ChannelCallback extends StringCallback {

        public void handleChannels(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp chenZuiBaseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (chenZuiBaseResp.getResultCode().equals("0")) {
                // A success code with empty data is treated as having no channels and shows the
                // empty state instead of building pages.
                if (!StringUtil.isEmpty(chenZuiBaseResp.getData())) {
                    emptyView.setVisibility(View.GONE);
                    channels.clear();
                    //一级频道信息model_id:1为课堂，2为会议
                    channels.addAll(JSON.parseArray(chenZuiBaseResp.getData(), ChannelEntity.class));
                    FragmentPagerItems pages = new FragmentPagerItems(ZhiBoMainActivity.this);
                    for (int i = 0; i < channels.size(); i++) {
                        ChannelEntity channel = channels.get(i);
                        // Channels with any other model_id stay in channels but get no page.
                        if (channel.getModel_id() == 1) {
                            // 课堂
                            pages.add(FragmentPagerItem.of(channel.getType_name(), LessonZhiBoMainFragment.class,
                                    new Bundler().putSerializable("k_channel_id", channel).get()));
                        } else if (channel.getModel_id() == 2) {
                            //会议
                            pages.add(FragmentPagerItem.of(channel.getType_name(), MeetZhiBoMainFragment.class,
                                    new Bundler().putSerializable("k_channel_id", channel).get()));
                        }
                    }
                    pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

                    viewpager.setAdapter(pagerAdapter);
                    // The tab strip is attached after the adapter is set, so it picks up the page
                    // titles, which are the channel type names.
                    viewpagertab.setViewPager(viewpager);
                } else {
                    emptyView.setState(EmptyView.STATE_EMPTY);
                }
            } else {
                // Any result code other than "0" shows the error state, which can be retried by
                // tapping the empty view.
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            AppLog.log("", "" + e.getMessage());
            // Transport failures share the error state with bad result codes, so the same retry
            // tap applies.
            hideLoading();
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(Object response, int id) {
            handleChannels((String) response, id);
        }
    }


}
