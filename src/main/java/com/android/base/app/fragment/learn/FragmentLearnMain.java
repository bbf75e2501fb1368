/*
 * Shows the learning home screen: a pull-to-refresh page with an ad banner carousel, a menu grid,
 * a list, and top-bar buttons for search and viewing history. initView wires the widgets and
 * adapters. initData, after a 100 ms delay, and each pull-down refresh both call loadBanners. Its
 * callback refills the shared banners list and, only on result code "0", chains the init-data
 * request, whose callback refills the list and grid adapters. Banner taps and top-bar taps need a
 * logged-in session; without one they show a toast and open LoginActivity.
 */
package com.android.base.app.fragment.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.DateUitls;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.GridNoScrollView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.LearnInitAdapter;
import com.android.base.adapter.LearnMenuAdapter;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.activity.PhotoBrowseActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.LookHistoryActivity;
import com.android.base.app.activity.search.SearchMainActivity;
import com.android.base.app.base.BaseFragment;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.AdEntity;
import com.android.base.entity.LearnInitEntity;
import com.android.base.entity.LearnMenuEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentLearnMain extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.topLeftIv)
    ImageView topLeftIv;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.listView)
    ListNoScrollView mListView;
    @Bind(R.id.menuGrid)
    GridNoScrollView menuGrid;
    /**
     * Backs mListView with the initData array from the init response and is refilled on each
     * successful reply.
     */
    private LearnInitAdapter firstAdapter;
    /**
     * Backs menuGrid with the topTypes array from the init response.
     */
    private LearnMenuAdapter menuAdapter;
    /**
     * This one list object is handed to the carousel in initView, refilled in place by
     * BannerCallback, indexed by page position in the click handler, and checked in onResume
     * before auto-turning.
     */
    private List<AdEntity> banners = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.frag_learn_main;
    }

    /**
     * Uses the fields set by the generated binder, so it can only run after the views are bound.
     */
    @Override
    public void initView(View view) {
        PtrClassicDefaultHeader mHeaderView = new PtrClassicDefaultHeader(getActivity());
        // Adds 40 px of vertical padding above and below the refresh header.
        mHeaderView.setPadding(0, 40, 0, 40);
        mHeaderView.setLastUpdateTimeKey(DateUitls.date2LongString());
        // After a refresh completes, the header takes 1500 ms to close.
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(mHeaderView);
        ptrFrame.addPtrUIHandler(mHeaderView);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the content cannot scroll further up. Otherwise a
                // pull just scrolls the content.
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts the whole chain from the banner request. The list and grid
                // reload only if that request returns code "0".
                loadBanners();
            }
        });
        // Builds a new BannerHolder for each page. The two indicator drawables are the unselected
        // and the selected dot, in that order.
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createBannerHolder();
            }

            public BannerHolder createBannerHolder() {
                return new BannerHolder();
            }
        }, banners).setPageIndicator(new int[]{R.mipmap.banner_focus_dot_none, R.mipmap.banner_focus_dot_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Checks login before any ad is read, so a logged-out tap never opens the ad.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    Intent HomeIntent = new Intent(context, LoginActivity.class);
                    HomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(HomeIntent);
                    return;
                }
                // position indexes banners directly; for example, tapping the second page reads
                // banners.get(1).
                AdEntity entry = banners.get(position);
                // Jump "1" opens the web view with out_url if it is non-empty, else wap_url,
                // titled with ad_name. Any other value opens the image URL in the photo viewer.
                if (entry.getJump().equals("1")) {
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    if (!StringUtil.isEmpty(entry.getOut_url())) {
                        intent.putExtra("data_url", entry.getOut_url());
                    } else {
                        intent.putExtra("data_url", entry.getWap_url());
                    }
                    intent.putExtra("data_title", entry.getAd_name());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PhotoBrowseActivity.class);
                    intent.putExtra("data_url", entry.getImg_url());
                    startActivity(intent);
                }
            }
        });
        // Both top-bar icons go through onClick, which gates on login.
        topRightIv.setOnClickListener(this);
        topLeftIv.setOnClickListener(this);
        firstAdapter = new LearnInitAdapter(getContext(), R.layout.item_learn_first_view);
        mListView.setAdapter(firstAdapter);

        menuAdapter = new LearnMenuAdapter(getContext(), R.layout.item_learn_menu);
        menuGrid.setAdapter(menuAdapter);
    }

    @Override
    public void initData() {
        topTitleTv.setText("学习");
        // Posts showLoading and the first banner request with a 100 ms delay on a Handler for the
        // calling thread's looper, instead of running them during setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                //加载广告
                loadBanners();
            }
        }, 100);
    }

    /**
     * Requests the ad list with the fixed argument "1". Both initData and pull-to-refresh enter
     * the load chain here.
     */
    private void loadBanners() {
        ApiRequests.getAdList(getActivity(), "1", new BannerCallback());
    }

    /**
     * Checks login before looking at which view was tapped, so a logged-out tap on either icon
     * opens LoginActivity. The right icon opens search, the left opens viewing history, and any
     * other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (!UserSession.getInstance().isLoggedIn()) {
            ToastUtil.showShort("请先登录");
            Intent HomeIntent = new Intent(context, LoginActivity.class);
            HomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(HomeIntent);
            return;
        }
        if (id == R.id.topRightIv) {
            startActivity(new Intent(getContext(), SearchMainActivity.class));
        } else if (id == R.id.topLeftIv) {
            startActivity(new Intent(getContext(), LookHistoryActivity.class));
        }
    }

    /**
     * Backs one carousel page: createView makes a center-cropped ImageView, and UpdateUI fills it
     * with the page's ad image.
     */
    public class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<AdEntity> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdEntity data) {
            // Resets to the default image first, so a reused page does not keep showing an earlier
            // ad while the new one loads.
            imageView.setImageResource(R.mipmap.banner_default);
            String url = data.getImg_url();
            if (StringUtil.isEmpty(url)) {
                imageView.setImageResource(R.mipmap.banner_default);
            } else {
                // A relative path such as "img/a.jpg" gets ApiConfig.imageBaseUrl prefixed.
                // Absolute http or https URLs are used as they are.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = ApiConfig.imageBaseUrl + url;
                }
                // Shows the default image until the load finishes, and caches the transformed
                // result on disk.
                Glide.with(context).load(url).placeholder(R.mipmap.banner_default).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
            }
        }
    }

    /**
     * Restarts auto-turning every 4000 ms only if ads are already loaded, so an empty carousel is
     * never turned. Also records the page-start analytics event.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (banners != null && banners.size() > 0) {
            convenientBanner.startTurning(4000L);
        }
        TCAgent.onPageStart(context, "学习首页");
    }

    /**
     * Stops turning while the page is hidden and records the matching page-end event.
     */
    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
        TCAgent.onPageEnd(context, "学习首页");
    }

    /**
     * Handles the ad-list reply. On success it chains the init-data request instead of ending the
     * refresh itself.
     */
    private class BannerCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request ends both the loading indicator and the refresh header, so the
            // chain stops here.
            hideLoading();
            ToastUtil.showShort("数据加载失败");
            ptrFrame.refreshComplete();
        }

        @Override
        public void onResponse(final Object response, int id) {
            parseBannerData((String) response, id);
        }

        private void parseBannerData(final String response, int id) {
            AppLog.log("cdj", "学习广告数据回调:" + response);
            // Result code "0" means success. "-9999" means a login timeout or a login on another
            // device and opens LoginActivity. Any other code shows a generic failure toast.
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                // Clears and refills the same list the carousel and click handler use, rather than
                // replacing it.
                banners.clear();
                banners.addAll(JSONArray.parseArray(baseResp.getData(), AdEntity.class));
                // With ads, the carousel shows and turns every 4000 ms, starting at item 1 when
                // there are several (three ads select index 1) or at item 0 for a single ad.
                if (banners.size() > 0) {
                    convenientBanner.setVisibility(View.VISIBLE);
                    convenientBanner.notifyDataSetChanged();
                    convenientBanner.startTurning(4000L);
                    if (banners.size() > 1) {
                        convenientBanner.setcurrentitem(1);
                    } else {
                        convenientBanner.setcurrentitem(0);
                    }
                } else {
                    // No ads hides the carousel, but the init-data request below still runs.
                    convenientBanner.setVisibility(View.GONE);
                }
                //加载数据
                ApiRequests.getStudyInit(new InitDataCallback());
            } else if (baseResp.getResultCode().equals("-9999")) {
                hideLoading();
                ToastUtil.showShort("登录超时或者在其他设备登录");
                Intent HomeIntent = new Intent(getContext(), LoginActivity.class);
                HomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(HomeIntent);
                ptrFrame.refreshComplete();
            } else {
                hideLoading();
                ToastUtil.showShort("数据加载失败");
                ptrFrame.refreshComplete();
            }
        }
    }

    /**
     * Fills the list and the menu grid from the init reply. This is the last step of the chain
     * started by loadBanners.
     */
    private class InitDataCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("数据加载失败");
            ptrFrame.refreshComplete();
        }

        @Override
        public void onResponse(Object response, int id) {
            parseInitData((String) response, id);
        }

        private void parseInitData(String response, int id) {
            AppLog.log("cdj", "学习首页初始化数据回调：" + response);
            // Ends loading and the refresh header before parsing, so they are cleared whatever the
            // result code is.
            hideLoading();
            ptrFrame.refreshComplete();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                // data is a JSON object holding two arrays: initData for the list and topTypes for
                // the menu grid.
                JSONObject obj = JSONObject.parseObject(baseResp.getData());
                List<LearnInitEntity> firstDatas = JSONArray.parseArray(obj.getString("initData"), LearnInitEntity.class);
                // Clearing before addAll replaces the entries instead of appending them on each
                // refresh.
                firstAdapter.clear();
                firstAdapter.addAll(firstDatas);
                List<LearnMenuEntity> menuDatas = JSONArray.parseArray(obj.getString("topTypes"), LearnMenuEntity.class);
                menuAdapter.clear();
                menuAdapter.addAll(menuDatas);
            } else if (baseResp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                Intent HomeIntent = new Intent(getContext(), LoginActivity.class);
                HomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(HomeIntent);
                ptrFrame.refreshComplete();
            } else {
                ToastUtil.showShort("数据加载失败");
            }
        }
    }
}
