/*
 * Shows an ad banner above a menu list, both inside a pull-to-refresh scroll view. The first load
 * starts from initData and each later one from a pull. Both call loadAds, whose AdCallback fills
 * the shared ads list and refreshes the banner. Only a successful ad response then requests the
 * menu data, which MenuCallback puts into the list adapter. The end of the refresh and the loading
 * indicator are handled by whichever callback finishes the chain. Banner auto-turning starts after
 * a load and on resume, and stops on pause.
 */
package com.android.base.app.fragment.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.ExamMenuSecAdapter;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.activity.PhotoBrowseActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseFragment;
import com.android.base.config.ApiConfig;
import com.android.base.entity.AdEntity;
import com.android.base.entity.MenuEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentExam extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.refreshFrame)
    PtrClassicFrameLayout refreshFrame;
    @Bind(R.id.listView)
    ListNoScrollView listView;
    private ExamMenuSecAdapter menuAdapter;
    /**
     * setPages receives this same list instance. Parsing clears and refills it in place, then
     * calls notifyDataSetChanged, so reassigning the field would leave the banner showing a stale
     * list.
     */
    private List<AdEntity> ads = new ArrayList<>();

    /**
     * Passes the fixed argument "2"; the reply goes to AdCallback.
     */
    private void loadAds(){
        ApiRequests.getAdList(getActivity(),"2",new AdCallback());
    }

    @Override
    public void initData() {
        // Waits 200 ms before showing the loading state and requesting ads. The Handler posts to
        // the looper of the thread that runs initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                loadAds();
            }
        },200L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_exam;
    }

    @Override
    public void initView(View view) {

        menuAdapter = new ExamMenuSecAdapter(getActivity(),R.layout.item_exam_menu_first);
        listView.setAdapter(menuAdapter);

        // Keeps the refresh header visible for at least 1000 ms, even when the reply arrives
        // sooner.
        refreshFrame.setLoadingMinTime(1000);
        //刷新
        refreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadAds();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFramePull, View infantView, View rHeader) {
                // Checks scrollView instead of the content view passed in, so a pull starts a
                // refresh only when scrollView is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFramePull, scrollView, rHeader);
            }
        });
        //banner
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            public BannerHolder newHolder() { return new BannerHolder(); }
            @Override
            public Object createHolder() {
                // Each banner page gets its own BannerHolder.
                return newHolder();
            }
        }, ads).setPageIndicator(new int[]{R.mipmap.banner_focus_dot_none, R.mipmap.banner_focus_dot_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // A signed-out user gets a toast and is sent to LoginActivity; no ad is opened.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
                // index is the page position, which matches the position in ads.
                AdEntity entity = ads.get(index);
                // A jump value of "1" opens a web page; any other value opens the ad image in the
                // photo browser.
                if(entity.getJump().equals("1")){
                    //0：图片；1：链接
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    // out_url is used when it is non-empty; otherwise wap_url is used.
                    if(!StringUtil.isEmpty(entity.getOut_url())){
                        intent.putExtra("data_url",entity.getOut_url());
                    }else{
                        intent.putExtra("data_url",entity.getWap_url());
                    }
                    intent.putExtra("data_title",entity.getAd_name());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(context, PhotoBrowseActivity.class);
                    intent.putExtra("data_url",entity.getImg_url());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Renders one ad as a center-cropped ImageView. The library calls createView first and
     * UpdateUI afterwards, so imageView is set before it is used.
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
        public void UpdateUI(Context context, int position, AdEntity entity) {
            // Resets the image before loading, so a reused view does not keep showing the previous
            // ad's picture.
            imageView.setImageResource(R.mipmap.banner_default);
            String url = entity.getImg_url();
            if(StringUtil.isEmpty(url)){
                imageView.setImageResource(R.mipmap.banner_default);
            }else{
                if(!url.startsWith("http://") && !url.startsWith("https://"))
                    url = ApiConfig.imageBaseUrl + url;
                Glide.with(FragmentExam.this.context).load(url)
                        .placeholder(R.mipmap.banner_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(imageView);
            }
        }
    }

    /**
     * Handles the ad-list reply. On success it also starts the menu request; otherwise it ends the
     * refresh itself.
     */
    private class AdCallback extends StringCallback {
        void parseAds(String response, int id){
            hideLoading();
            AppLog.log("",""+response);
            ChenZuiBaseResp resp = JSONObject.parseObject(response,ChenZuiBaseResp.class);
            // A result code of "0" counts as success; any other code shows a toast.
            if(resp.getResultCode().equals("0")){
                ads.clear();
                ads.addAll(JSONArray.parseArray(resp.getData(),AdEntity.class));
                // A non-empty list shows the banner, starts turning every 4000 ms, and selects
                // page 1 when there are two or more ads, otherwise page 0.
                if(ads.size()>0){
                    convenientBanner.setVisibility(View.VISIBLE);
                    convenientBanner.notifyDataSetChanged();
                    convenientBanner.startTurning(4000L);
                    if(ads.size()>1){
                        convenientBanner.setcurrentitem(1);
                    }else{
                        convenientBanner.setcurrentitem(0);
                    }
                }else{
                    // An empty ad list hides the banner entirely.
                    convenientBanner.setVisibility(View.GONE);
                }
                // Menus load only after ads succeed, and MenuCallback is the one that ends the
                // refresh on this path.
                ApiRequests.getStudyIndex(new MenuCallback());
            }else {
                ToastUtil.showShort("");
                refreshFrame.refreshComplete();
            }
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
            refreshFrame.refreshComplete();
        }
        @Override
        public void onResponse(String response, int id) {parseAds(response,id);}
    }

    private class MenuCallback extends StringCallback {
        /**
         * Ends the refresh and loading first, then parses the menus. On success the adapter's
         * contents are replaced rather than appended to.
         */
        void parseMenus(String response, int id){
            AppLog.log("",""+response);
            refreshFrame.refreshComplete();
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response,ChenZuiBaseResp.class);
            if(resp.getResultCode().equals("0")){
                menuAdapter.clear();
                menuAdapter.addAll(JSONArray.parseArray(resp.getData(),MenuEntity.class));
            }else{
                ToastUtil.showShort("");
            }
            refreshFrame.refreshComplete();
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
            AppLog.log("",""+e.getMessage());
            refreshFrame.refreshComplete();
        }
        @Override
        public void onResponse(String response, int id) {parseMenus(response,id);}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning resumes only when there are ads to show.
        if(ads!=null && ads.size()>0)
            convenientBanner.startTurning(4000L);
        TCAgent.onPageStart(getActivity(),"");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-turning while the page is not visible; onResume starts it again.
        convenientBanner.stopTurning();
        // Pairs with onPageStart in onResume.
        TCAgent.onPageEnd(getActivity(),"");
    }
}
