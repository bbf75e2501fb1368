/*
 * Shows the home screen: a tab strip and view pager with one NewFragment page per article channel,
 * plus a search button, an add-tab button and an empty/error view. initData first builds the tabs
 * from the channel JSON cached in shared preferences under "channel_tab", or shows loading when
 * there is none, and then always requests the list from the server. ChannelListCallback rebuilds
 * the pager from the response and stores the new JSON under the same key, or sets the empty view
 * to its empty or error state. channels is the list both paths clear and refill, and two event-bus
 * subscribers either refetch the list or jump to a page.
 */
package com.android.base.app.fragment.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.main.ChannelTabActivity;
import com.android.base.app.activity.main.NewSearchMainActivity;
import com.android.base.app.base.BaseFragment;
import com.android.base.util.AppLog;
import com.android.base.entity.ChannelEntity;
import com.android.base.entity.UserSession;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * @描述 首页
 */
public class FragmentAppMain extends BaseFragment {

  /**
   * Filled by the generated view binder by id. These fields are null before binding and after
   * unbind.
   */
  @Bind(R.id.topLeftIv) ImageView topLeftIv;
  @Bind(R.id.topTitleTv) AutoMarqueeTextView topTitleTv;
  @Bind(R.id.topRightIv) ImageView topRightIv;
  @Bind(R.id.viewpagertab) SmartTabLayout viewpagertab;
  @Bind(R.id.viewpager) ViewPager viewpager;
  @Bind(R.id.emptyView) EmptyView emptyView;
  @Bind(R.id.addTabTv) TextView addTabTv;

  /**
   * Replaced with a new adapter each time a channel list is applied, never updated in place.
   */
  private FragmentPagerItemAdapter pagerAdapter;
  private List<ChannelEntity> channels = new ArrayList<>();

  @Override public void initData() {
    topTitleTv.setText("");
    topLeftIv.setVisibility(View.INVISIBLE);
    emptyView.setState(EmptyView.STATE_HIDDEN);
    // JSON array of channels saved from the last successful response. It is empty on first run, so
    // loading is shown and the tabs wait for the network.
    String tabs = SharedPreferencesUtil.getValue(context, "channel_tab");
    if (StringUtil.isEmpty(tabs)) {
      showLoading();
    } else {
      // Show the cached channel tabs until the fresh list arrives
      channels.clear();
      channels.addAll(JSON.parseArray(tabs, ChannelEntity.class));
      FragmentPagerItems pages = new FragmentPagerItems(getContext());
      for (int i = 0; i < channels.size(); i++) {
        ChannelEntity channel = channels.get(i);
        // Each page is a NewFragment that learns its channel from the "k_channel_id" argument. For
        // example, channels with ids 3 and 7 give two tabs, whose pages load channel 3 and channel
        // 7.
        pages.add(FragmentPagerItem.of(channel.getType_name(), NewFragment.class,
            new Bundler().putInt("k_channel_id", channel.getId()).get()));
      }
      pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
      viewpager.setAdapter(pagerAdapter);
      viewpagertab.setViewPager(viewpager);
    }
    // Requested even when the cache was used, so the cached tabs are replaced by the server's list
    // once it arrives.
    ApiRequests.getArticleTypeList(getActivity(), new ChannelListCallback());
  }

  /**
   * Refetches the channel list without showing loading; the event argument is ignored.
   */
  @Subscriber(tag = "refresh_main_menu_data") private void refreshData(Object v) {
    ApiRequests.getArticleTypeList(getActivity(), new ChannelListCallback());
  }

  /**
   * pos is used as a page index in the pager.
   */
  @Subscriber(tag = "scroll_to_menu_id") private void scrollToId(int pos) {
    viewpager.setCurrentItem(pos);
  }

  /**
   * Created fresh for each channel request: from initData, refreshData and the empty view's retry.
   */
  private class ChannelListCallback extends StringCallback {

    /**
     * Loading is hidden first, so it ends whatever the result. A resultCode of "0" with non-empty
     * data rebuilds the tabs and caches the data; "0" with empty data shows the empty state; any
     * other code shows the error state and leaves any tabs already shown.
     */
    public void parseChannels(final String json, int id) {
      AppLog.log("", "" + json);
      hideLoading();
      ChenZuiBaseResp entity = JSONObject.parseObject(json, ChenZuiBaseResp.class);
      if (entity.getResultCode().equals("0")) {
        if (!StringUtil.isEmpty(entity.getData())) {
          // On success the empty view is hidden through its visibility, not through setState.
          emptyView.setVisibility(View.GONE);
          channels.clear();
          channels.addAll(JSON.parseArray(entity.getData(), ChannelEntity.class));
          // Saved before the pages are built, so the next initData starts from this list.
          SharedPreferencesUtil.setValue(context, "channel_tab", entity.getData());
          FragmentPagerItems pages = new FragmentPagerItems(getContext());
          for (int i = 0; i < channels.size(); i++) {
            ChannelEntity channel = channels.get(i);
            pages.add(FragmentPagerItem.of(channel.getType_name(), NewFragment.class,
                new Bundler().putInt("k_channel_id", channel.getId()).get()));
          }
          pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
          // setViewPager is called after setAdapter so the tab strip reads the titles of the new
          // pages.
          viewpager.setAdapter(pagerAdapter);
          viewpagertab.setViewPager(viewpager);
        } else {
          emptyView.setState(EmptyView.STATE_EMPTY);
        }
      } else {
        emptyView.setState(EmptyView.STATE_ERROR);
      }
    }

    /**
     * Network failure stops loading and shows the error state; tapping the empty view retries.
     */
    @Override public void onError(Call call, Exception e, int id) {
      AppLog.log("", "" + e.getMessage());
      hideLoading();
      emptyView.setState(EmptyView.STATE_ERROR);
    }

    @Override public void onResponse(Object response, int id) {
      // StringCallback delivers the body as text, which is cast and then parsed as JSON.
      parseChannels((String) response, id);
    }
  }

  @Override public int getLayoutId() {
    return R.layout.frag_app_main;
  }

  @Override public void initView(View rootView) {
    // Search opens only for a logged-in user; anyone else gets a toast and the login screen,
    // started with FLAG_ACTIVITY_NEW_TASK.
    topRightIv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (UserSession.getInstance().isLoggedIn()) {
          Intent intent1 = new Intent(getContext(), NewSearchMainActivity.class);
          startActivity(intent1);
          return;
        }
        ToastUtil.showShort("");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }
    });
    // Retry shows loading again and refetches; the callback hides the loading indicator on every
    // outcome.
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showLoading();
        ApiRequests.getArticleTypeList(getActivity(), new ChannelListCallback());
      }
    });
    addTabTv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(getContext(), ChannelTabActivity.class);
        startActivity(intent);
      }
    });
  }

  /**
   * TalkingData page timing is paired, with start in onResume and end in onPause, both using the
   * same page name.
   */
  @Override public void onResume() {
    super.onResume();
    TCAgent.onPageStart(getActivity(), "");
  }

  @Override public void onPause() {
    super.onPause();
    TCAgent.onPageEnd(getActivity(), "");
  }
}
