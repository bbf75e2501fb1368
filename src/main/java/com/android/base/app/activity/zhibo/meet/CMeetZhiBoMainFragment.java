/*
 * Shows paged search results for a channel and keyword in a pull-to-refresh list. search() stores
 * the query, resets to page one and calls requestPage, which sends the title search; the pull-down
 * and load-more listeners call the same method. MeetListCallback parses each reply and either
 * replaces the list on page one or appends on later pages. It advances pageIndex unless the server
 * reports the last page, and in every branch it ends the pending refresh or load-more animation.
 */
package com.android.base.app.activity.zhibo.meet;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.MeetZhiBoAdapter;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseFragment;
import com.android.base.entity.ChannelEntity;
import com.android.base.entity.MeetZhiBoEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class CMeetZhiBoMainFragment extends BaseFragment {

  @Bind(R.id.listview) PtrListView listview;
  private MeetZhiBoAdapter adapter;
  @Bind(R.id.emptyView) EmptyView emptyView;
  private ChannelEntity channel;
  /**
   * Set from the server's lastPage flag on each successful reply; while it is true, load-more
   * turns the footer off instead of sending a request.
   */
  private boolean lastPage = false;
  /**
   * One-based page to request next; 1 means the reply replaces the list, and anything higher means
   * the reply is appended.
   */
  private int pageIndex = 1;
  private String keyword;

  private void requestPage() {
    // Without both a channel and a keyword no request is sent, so the pending pull-down or
    // load-more must be ended here or the list would stay in its loading state.
    if (channel == null || StringUtil.isEmpty(keyword)){
      if(pageIndex == 1) {
        listview.refreshComplete();
      } else {
        listview.loadMoreComplete();
      }
      hideLoading();
      ToastUtil.showShort("请输入搜索标题");
      return;
    }
    ApiRequests.searchByTitle(channel.getId() + "", pageIndex + "", keyword, new MeetListCallback());
  }

  @Override
  public void initData() {
    emptyView.setState(EmptyView.STATE_HIDDEN);
  }

  @Override
  public int getLayoutId() {
    return R.layout.frag_zhibo_main;
  }

  public void initListeners() {

    //设置下拉刷新监听
    listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
      @Override public void onPullDownRefresh(PtrFrameLayout ptrFrameLayout) {
        // Restarting at page one makes the reply clear the adapter rather than append to it.
        pageIndex = 1;
        requestPage();
      }
    });

    //设置加载更多监听
    listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
      @Override public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
        if (!lastPage) {
          requestPage();
        } else {
          listview.setHasMore(false);
        }
      }
    });

    // Load-more stays off until a first successful reply reports more pages.
    listview.setHasMore(false);
  }

  @Override public void initView(View rootView) {

    initListeners();

    adapter = new MeetZhiBoAdapter(getActivity(), R.layout.item_zhibo_main);
    listview.setAdapter(adapter);

    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A tap on the empty or error view retries the current page with the stored channel and
        // keyword.
        CMeetZhiBoMainFragment.this.showLoading();
        requestPage();
      }
    });
  }

  public void search(ChannelEntity channel, String keyword) {
    showLoading();
    this.channel = channel;
    this.keyword = keyword;
    this.pageIndex = 1;
    requestPage();
  }

  private class MeetListCallback extends StringCallback {
    @Override public void onError(Call call, Exception e, int id) {
      Log.e("MeetZhiBo", "展会列表数据回调：" + e.getMessage());
      hideLoading();
      emptyView.setState(EmptyView.STATE_ERROR);
      if (pageIndex == 1) {
        listview.refreshComplete();
      } else {
        listview.loadMoreComplete();
      }
    }

    @Override public void onResponse(String response, int id) {
      handleResponse(response, id);
    }

    public void handleResponse(String response, int id) {
      Log.e("MeetZhiBo", "展会列表数据回调：" + response);
      hideLoading();

      ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
      // Result code "0" is success. For example, with pageIndex 1, lastPage false and ten items,
      // the adapter is cleared and refilled, pageIndex becomes 2 and load-more is enabled, so the
      // next load-more asks for page 2 and appends its items.
      if(baseResp.getResultCode().equals("0")) {
        emptyView.setState(EmptyView.STATE_HIDDEN);
        JSONObject data = JSONObject.parseObject(baseResp.getData());
        lastPage = data.getBoolean("lastPage");
        List<MeetZhiBoEntity> articles = JSONArray.parseArray(data.getString("list"), MeetZhiBoEntity.class);

        if (pageIndex == 1) {
          // An empty first page clears the old results and shows the empty state.
          if (articles != null && articles.size() == 0) {
            adapter.clear();
            emptyView.setState(EmptyView.STATE_EMPTY);
          } else {
            adapter.clear();
            adapter.addAll(articles);
          }
          listview.refreshComplete();
        } else {
          if (articles != null && articles.size() > 0) adapter.addAll(articles);
          listview.loadMoreComplete();
        }

        if (!lastPage) {
          pageIndex++;
          listview.setHasMore(true);

        } else {
          listview.setHasMore(false);
        }
      } else {
        // Code "-9999" sends the user to the login screen in a new task; any other failure shows
        // the server's message.
        if (baseResp.getResultCode().equals("-9999")) {
          ToastUtil.showShort("登录超时或者在其他设备登录");
          Intent intent = new Intent(context, LoginActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        } else {
          ToastUtil.showShort(baseResp.getResultMsg());
        }
        if (pageIndex == 1) {
          listview.refreshComplete();
        } else {
          listview.loadMoreComplete();
        }
      }
    }
  }

}
