/*
 * Shows one channel's paged article list, with pull-down refresh and load-more. page, lastPage and
 * news are the state everything shares: initData fills news from a cached first page stored in the
 * DAO under the channel id. onResume and pull-down reset page to 1 and request it, while load-more
 * requests the current page. NewsListCallback replaces or appends to the list, caches page 1, and
 * advances page unless the server reports the last page. initData and the callback both notify the
 * adapter that initView creates, so initView must run before them.
 */
package com.android.base.app.fragment.main;

import android.view.View;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.MyApplication;
import com.android.base.adapter.NewsAdapter;
import com.android.base.app.base.BaseFragment;
import com.android.base.util.AppLog;
import com.android.base.entity.NewsEntity;
import com.android.base.entity.dao.NewBean;
import com.android.base.entity.dao.NewBeanDao;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @描述 菜单布局
 */
public class NewFragment extends BaseFragment {
  @Bind(R.id.listview) PtrListView listview;
  @Bind(R.id.emptyView) EmptyView emptyView;

  private NewsAdapter adapter;
  private List<NewsEntity> news = new ArrayList<>();
  /**
   * Set from each reply's "lastPage"; once true, load-more stops requesting.
   */
  private boolean lastPage = false;
  /**
   * Next page to request, starting at 1. A request for page 1 replaces the list, and any higher
   * page appends to it.
   */
  private int page = 1;
  /**
   * Read from the "k_channel_id" argument; it is also the key of the cached row.
   */
  private int channelId = 0;

  /**
   * The callback reads page again when the reply arrives, to decide between replacing and
   * appending.
   */
  private void requestPage() {
    ApiRequests.getArticleList(getActivity(), channelId, page, new NewsListCallback());
  }

  @Override public void initData() {
    // Defaults to 0 when the argument is absent.
    channelId = getArguments().getInt("k_channel_id", 0);
    emptyView.setState(EmptyView.STATE_HIDDEN);
    NewBean e = null;
    // Looks up the row whose Key equals channelId; unique() gives null when there is none, and any
    // exception also leaves e null, so the page starts without a cache.
    try {
      e = MyApplication.getDaoSession().getNewBeanDao()
          .queryBuilder()
          .where(NewBeanDao.Properties.Key.eq(channelId))
          .build()
          .unique();
    } catch (Exception ex) {
    }
    // Show the cached first page of this channel, if any
    if (e != null && !StringUtil.isEmpty(e.getContent())) {
      JSONObject jsonObject = JSONObject.parseObject(e.getContent());
      lastPage = jsonObject.getBoolean("lastPage");
      List<NewsEntity> newsEntities =
          JSONArray.parseArray(jsonObject.getString("list"), NewsEntity.class);
      news.clear();
      news.addAll(newsEntities);
      adapter.notifyDataSetChanged();
      // For example, cached content with "lastPage":false sets page to 2 and turns load-more on.
      if (!lastPage) {
        page++;
        listview.setHasMore(true);
      }
    }
  }

  private class NewsListCallback extends StringCallback {

    /**
     * On result "0", a page-1 reply is cached and replaces the list, a later reply appends to it,
     * and page then advances. Any other code ends the matching indicator and toasts the server's
     * message, leaving the list as it was.
     */
    public void parseNews(final String json, int id) {
      AppLog.log("", "" + json);
      hideLoading();
      ChenZuiBaseResp entity = JSONObject.parseObject(json, ChenZuiBaseResp.class);
      if (entity.getResultCode().equals("0")) {
        emptyView.setState(EmptyView.STATE_HIDDEN);
        JSONObject jsonObject = JSONObject.parseObject(entity.getData());
        lastPage = jsonObject.getBoolean("lastPage");
        List<NewsEntity> newsEntities =
            JSONArray.parseArray(jsonObject.getString("list"), NewsEntity.class);
        if (page == 1) {
          NewBean newBean = new NewBean();
          newBean.setKey(channelId);
          newBean.setContent(entity.getData());
          // Stores page 1's raw data under channelId so initData can show it next time.
          MyApplication.getDaoSession().insertOrReplace(newBean);

          // An empty first page clears the old items and shows the empty state.
          if (newsEntities == null || newsEntities.size() == 0) {
            news.clear();
            adapter.notifyDataSetChanged();
            emptyView.setState(EmptyView.STATE_EMPTY);
          } else {
            news.clear();
            news.addAll(newsEntities);
            adapter.notifyDataSetChanged();
          }
          listview.refreshComplete();
        } else {
          // An empty later page leaves the list unchanged.
          if (newsEntities != null && newsEntities.size() > 0) {
            news.addAll(newsEntities);
            adapter.notifyDataSetChanged();
          }
          listview.loadMoreComplete();
        }
        // For example, a page-1 reply with lastPage false moves page to 2; a page-2 reply with
        // lastPage true keeps page at 2 and turns load-more off.
        if (!lastPage) {
          page += 1;
          listview.setHasMore(true);
        } else {
          listview.setHasMore(false);
        }
      } else {
        // Page 1 came from a refresh and higher pages from load-more, so the matching indicator is
        // ended.
        if (page == 1) {
          listview.refreshComplete();
        } else {
          listview.loadMoreComplete();
        }
        ToastUtil.showShort(entity.getResultMsg());
      }
    }

    @Override public void onError(Call call, Exception e, int id) {
      AppLog.log("", "" + e.getMessage());
      hideLoading();
      // The error state is shown even when the list already has items. page is unchanged, so a
      // retry requests the same page.
      emptyView.setState(EmptyView.STATE_ERROR);
      // 普通错误
      if (page == 1) {
        listview.refreshComplete();
      } else {
        listview.loadMoreComplete();
      }
    }

    @Override public void onResponse(Object response, int id) {
      parseNews((String) response, id);
    }
  }

  @Override public int getLayoutId() {
    return R.layout.frag_new;
  }

  public void setListeners() {
    listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
      @Override public void onPullDownRefresh(PtrFrameLayout frame) {
        // Resetting to 1 makes the reply replace the list.
        page = 1;
        requestPage();
      }
    });
    listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
      @Override public void onLoadMore(PtrFrameLayout frame) {
        // On the last page nothing is requested; load-more is only switched off.
        if (!lastPage) {
          requestPage();
        } else {
          listview.setHasMore(false);
        }
      }
    });
    // Load-more stays off until a cached or fresh reply says more pages exist.
    listview.setHasMore(false);
  }

  @Override public void initView(View rootView) {
    setListeners();
    adapter = new NewsAdapter(getActivity(), news);
    listview.setAdapter(adapter);
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showLoading();
        // Retry requests whatever page is current.
        requestPage();
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    // Each resume reloads page 1, replacing any cached content that initData showed.
    page = 1;
    requestPage();
  }

  @Override public void onPause() {
    super.onPause();
    // Ends both indicators when the page is left while a refresh is running.
    if (listview != null && listview.isRefreshing()) {
      listview.refreshComplete();
      listview.loadMoreComplete();
    }
  }
}
