/*
 * Shows a paged, filterable list of electric articles under a header that holds an ad banner, a
 * profession filter and a search box. Startup chains three requests: initData fetches user info,
 * ProvinceCallback collects the favorited school ids, AdListCallback refills the banner, and only
 * then is page one of the list requested. Pull-down repeats the ads-then-list chain. Load-more,
 * search, profession picks, school events and clearing the search each reset or advance the shared
 * pageNo and the filter fields that loadElectricList reads. ElectricListCallback uses pageNo to
 * decide between replacing and appending, and to pick which indicator to stop, then advances
 * pageNo.
 */
package com.android.base.app.activity.learn.electric;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnLoadMoreRefreshListener;
import base.android.com.widgetslibrary.pulltorefresh.listener.OnPullDownRefreshListener;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.ElectricNewsAdapter;
import com.android.base.adapter.ProfessionAdapter;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.activity.PhotoBrowseActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.quickbar.CitySelectorActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.AdEntity;
import com.android.base.entity.City;
import com.android.base.entity.ElectricEntity;
import com.android.base.entity.ProfessionsEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

public class ElectricListActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightTv)
    TextView topRightTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    private ElectricNewsAdapter listAdapter;
    /**
     * Set from every successful list response. The load-more listener reads it to decide whether
     * to request another page.
     */
    private boolean lastPage = false;
    /**
     * One-based page of the next list request. It is reset to 1 before any fresh load and
     * incremented only after a successful response that is not the last page. The callbacks also
     * read it to tell a first-page refresh from a load-more.
     */
    private int pageNo = 1;
    /**
     * The banner is given this same list object in initHeaderView. handleAdResponse refills it in
     * place and then calls notifyDataSetChanged.
     */
    private List<AdEntity> adList = new ArrayList<>();

    /**
     * Index 0 holds a placeholder entry added by ProfessionCallback, so popup rows match list
     * positions one to one.
     */
    private List<ProfessionsEntity> professionList = new ArrayList<>();
    private PopupWindow professionPopup;
    /**
     * Comma-separated school ids sent with each list request. An empty value sends no school
     * filter. ProvinceCallback builds it, and onEventSchool replaces it.
     */
    private String schoolIds = "";
    private String schoolName = "";
    private String professionId = "";
    private String extraFilter = "";
    private String keyword = "";

    /**
     * These header views are assigned only in initHeaderView. Code that touches them, including
     * onPause and onResume via banner, depends on initView having run first.
     */
    ConvenientBanner banner;
    TextView professionTv;
    EditText searchEt;
    View searchBtn;
    ImageView clearSearchIv;

    //职业类型选择框
    private void showProfessionPopup(View attachView) {
        // Each call builds a new PopupWindow and overwrites the field, so a popup that is still
        // showing is closed first.
        if (professionPopup != null && professionPopup.isShowing()) {
            professionPopup.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.widget_select_professions_pop, null);
        final ListView listView = (ListView) view.findViewById(R.id.listPop);

        // Filled from professionList, which ProfessionCallback rebuilds just before calling this
        // method.
        ProfessionAdapter adapter = new ProfessionAdapter(this, R.layout.item_profession);
        listView.setAdapter(adapter);
        adapter.clear();
        adapter.addAll(professionList);

        professionPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        view.measure(0, 0);

        professionPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        professionPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A click on the popup's root view, outside any row, closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                professionPopup.dismiss();
            }
        });
        // Focus, outside-touch handling and a background drawable together let a touch outside the
        // popup dismiss it.
        professionPopup.setFocusable(true);
        professionPopup.setOutsideTouchable(true);
        professionPopup.setBackgroundDrawable(new BitmapDrawable());
        professionPopup.showAsDropDown(attachView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reset before autoRefresh so the reload starts from the first page. For example,
                // tapping row 3 sets professionId to professionList.get(3)'s id, shows its type
                // name, and reloads with that filter.
                pageNo = 1;
                // Row 0 is the placeholder, which has no id of its own, so choosing it clears the
                // profession filter.
                if (position == 0) {
                    professionId = "";
                } else {
                    professionId = professionList.get(position).getId() + "";
                }
                professionTv.setText(professionList.get(position).getType_name());
                listview.autoRefresh();
                professionPopup.dismiss();
            }
        });
    }

    /**
     * Builds the list header: the banner, profession filter, search field, search button and clear
     * icon. initView calls it after initPullRefresh and before the adapter is set on listview.
     */
    private void initHeaderView() {
        View headerView = View.inflate(context, R.layout.widget_famous_teacher_list, null);
        banner = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner);
        professionTv = (TextView) headerView.findViewById(R.id.profeesionsTv);
        searchEt = (EditText) headerView.findViewById(R.id.searchContentEt);
        searchBtn = headerView.findViewById(R.id.searchBtn);
        clearSearchIv = (ImageView) headerView.findViewById(R.id.deltContentIv);

        clearSearchIv.setVisibility(View.INVISIBLE);
        professionTv.setText("");
        searchEt.setHint("");

        listview.addHeaderView(headerView);

        // Each banner page gets its own BannerViewHolder, backed by adList. The two drawables are
        // the unselected and selected indicator dots.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerViewHolder();
            }
        },adList).setPageIndicator(new int[]{R.mipmap.banner_focus_dot_none,R.mipmap.banner_focus_dot_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Tapping an ad needs a logged-in user. Without a login it opens LoginActivity
                // instead of acting on the ad.
                if(!UserSession.getInstance().isLoggedIn()){
                    ToastUtil.showShort("");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    AdEntity adEntity = adList.get(i);
                    // A jump value of "1" opens the web view with out_url, falling back to wap_url
                    // when out_url is empty. Any other value opens the photo browser on the ad's
                    // image.
                    if(adEntity.getJump().equals("1")){
                        Intent intent = new Intent(context,CommonWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if(!StringUtil.isEmpty(adEntity.getOut_url())){
                            intent.putExtra("data_url",adEntity.getOut_url());
                        }else{
                            intent.putExtra("data_url",adEntity.getWap_url());
                        }
                        intent.putExtra("data_title",adEntity.getAd_name());
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(context,PhotoBrowseActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data_url",adEntity.getImg_url());
                        startActivity(intent);
                    }
                }
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // keyword is overwritten before the emptiness check. An empty entry therefore
                // clears the keyword for later loads, even though it shows a toast and makes no
                // request now.
                keyword = searchEt.getText().toString().trim();
                if(StringUtil.isEmpty(keyword)){
                    ToastUtil.showShort("\u8bf7\u8f93\u5165\u641c\u7d22\u7684\u5185\u5bb9");
                }else{
                    // Search skips the ads step and requests page one of the list directly.
                    // ElectricListCallback hides the loading indicator.
                    pageNo = 1;
                    showLoading();
                    loadElectricList();
                }
            }
        });

        clearSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the keyword and reloads through autoRefresh. setText("") also fires the
                // text watcher below, which takes its empty-text branch.
                keyword = "";
                searchEt.setText("");
                pageNo = 1;
                listview.autoRefresh();
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text only reveals the clear icon, and searching waits for the button.
                // Text that becomes empty after trimming clears the keyword and reloads
                // immediately.
                String str = searchEt.getText().toString().trim();
                if(str.length() > 0){
                    clearSearchIv.setVisibility(View.VISIBLE);
                }else{
                    keyword = "";
                    pageNo = 1;
                    listview.autoRefresh();
                    clearSearchIv.setVisibility(View.INVISIBLE);
                }

            }
        });

        // 职业筛选
        professionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // User info is fetched again on every tap. ProfessionCallback then rebuilds
                // professionList and opens the popup under this view.
                showLoading();
                ApiRequests.getUserInfo(context,new ProfessionCallback());
            }
        });

    }
    /**
     * 轮播图holder
     */
    public class BannerViewHolder implements Holder<AdEntity> {
        /**
         * createView creates one ImageView per holder, and UpdateUI reuses it for each ad shown in
         * that holder.
         */
        private ImageView bannerImage;
        @Override
        public View createView(Context context) {
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int i, AdEntity adEntity) {
            // The default image is set first, so a reused holder does not keep showing the
            // previous ad while Glide loads.
            bannerImage.setImageResource(R.mipmap.banner_default);
            String imgUrl = adEntity.getImg_url();
            if(StringUtil.isEmpty(imgUrl)){
                bannerImage.setImageResource(R.mipmap.banner_default);
            }else{
                // Absolute URLs are loaded as they are. Other values are treated as relative, so
                // "a/b.jpg" loads ApiConfig.imageBaseUrl + "a/b.jpg". The default image stays as a
                // placeholder until loading completes.
                Glide.with(context)
                        .load(imgUrl.startsWith("http://") || imgUrl.startsWith("https://") ? imgUrl : ApiConfig.imageBaseUrl + imgUrl)
                        .placeholder(R.mipmap.banner_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(bannerImage);
            }
        }
    }

    /**
     * The user-info response carries the provinces list that ProvinceCallback turns into the
     * school filter.
     */
    private void loadProvinces(){
        ApiRequests.getUserInfo(context,new ProvinceCallback());
    }

    /**
     * The result goes to AdListCallback, which requests the list only when the ads call succeeds.
     */
    private void loadAds(){
        ApiRequests.getAdList(this,"3",new AdListCallback());
    }

    /**
     * Reads the current filter fields and pageNo at call time. Callers set pageNo before calling,
     * and the filters are sent as they stand.
     */
    private void loadElectricList(){
        ApiRequests.getSaleElectriOfArticle(context,schoolIds,professionId,keyword,pageNo+"",new ElectricListCallback());
    }

    @Subscriber(tag = "refresh_famous_teacher")
    private void onEventRefresh(Object object) {
        // Starts the same autoRefresh reload that the filter and search handlers use.
        listview.autoRefresh();
    }

    @Subscriber(tag = "change_school_data")
    private void onEventSchool(City schoollist) {
        pageNo = 1;
        if(schoollist.getP_name().equals("")){
            schoolIds = "";
        }else{
            schoolIds = schoollist.getIdS();
        }
        schoolName = schoollist.getP_name();
        topRightTv.setText(schoollist.getP_name());
        listview.autoRefresh();
    }

    @Override
    protected void initView() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ElectricListActivity.this.finish();
            }
        });
        // The top-right label shows the current school selection with a down arrow. Tapping it
        // sends the current ids and name to CitySelectorActivity.
        topRightTv.setVisibility(View.VISIBLE);
        topRightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down, 0);
        topRightTv.setText("");
        schoolName = "";

        initPullRefresh();
        initHeaderView();
        listAdapter = new ElectricNewsAdapter(this,R.layout.item_electric_list);
        listview.setAdapter(listAdapter);

        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CitySelectorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_id", schoolIds);
                intent.putExtra("data_name", schoolName);
                startActivity(intent);
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying is ignored while a load is already in progress. Otherwise the whole
                // chain restarts from the provinces request.
                if (emptyView.getState() != EmptyView.STATE_LOADING) {
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadProvinces();
                }
            }
        });

    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
        // The empty view shows a loading state until ProvinceCallback hides it or switches it to
        // error.
        emptyView.setState(EmptyView.STATE_LOADING);

        loadProvinces();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_electric_list;
    }


    public void initPullRefresh() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            // A pull-down resets to page one and reloads ads first; the list request follows from
            // AdListCallback.
            @Override
            public void onPullDownRefresh(PtrFrameLayout ptrFrameLayout) {
                pageNo = 1;
                loadAds();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
                // Once lastPage is set, load-more only switches off the has-more state and sends
                // no request.
                if(!lastPage){
                    loadElectricList();
                }else{
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a list response reports that more pages exist.
        listview.setHasMore(false);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The banner stops turning while paused. Any refresh still showing is closed in both
        // directions, so the indicators do not stay spinning.
        banner.stopTurning();
        if (listview != null && listview.isRefreshing()) {
            listview.refreshComplete();
            listview.loadMoreComplete();
        }
        TCAgent.onPageEnd(this, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning resumes only when ads exist, advancing every 4000 ms.
        if(adList!=null && adList.size()>0){
            banner.startTurning(4000);
        }
        TCAgent.onPageStart(this, "");
    }

    /**
     * Handles the ad request in the load chain. Success refills the banner and then requests the
     * list. Failure ends only the pull-down indicator, and the list is not requested.
     */
    private class AdListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
            listview.refreshComplete();
        }

        @Override
        public void onResponse(String response, int id) {
            handleAdResponse(response, id);
        }

        public void handleAdResponse(String response, int id) {
            AppLog.log("", "" + response);
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // A result code of "0" means success. "-9999" sends the user to the login screen. Any
            // other code shows the error toast.
            if (baseResp.getResultCode().equals("0")) {

                adList.clear();
                adList.addAll(JSONArray.parseArray(baseResp.getData(),AdEntity.class));

                // With no ads the banner is hidden. With ads it is refreshed and starts turning,
                // at index 1 when there is more than one ad and at index 0 otherwise.
                if (adList.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    banner.notifyDataSetChanged();
                    banner.startTurning(4000);
                    if (adList.size() > 1) {
                        banner.setcurrentitem(1);
                    } else {
                        banner.setcurrentitem(0);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                }

                // The list is requested only here, after the ads succeed. The list callback then
                // hides the loading indicator.
                loadElectricList();

            } else if(baseResp.getResultCode().equals("-9999")){
                ToastUtil.showShort("\u767b\u5f55\u8d85\u65f6\u6216\u8005\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                listview.refreshComplete();
            }else {
                hideLoading();
                ToastUtil.showShort("");
                listview.refreshComplete();
            }
        }
    }

    private class ProvinceCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(String response, int id) {
            handleProvinceResponse(response, id);
        }

        /**
         * Each province with is_collect 1 adds "id," to the current schoolIds. For example,
         * collected ids 5 and 9 give "5,9,", which is trimmed to "5,9" and, because it contains a
         * comma, leaves the name blank. Only 5 gives "5" with that province's name. None gives an
         * empty filter and a blank name.
         */
        public void handleProvinceResponse(String response, int id) {
            hideLoading();
            AppLog.log("", "" + response);
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject jsonObj = JSONObject.parseObject(baseResp.getData());
                List<City> provincesList = new ArrayList<>();
                provincesList.addAll(JSONArray.parseArray(jsonObj.getString("provinces"), City.class));
                for (int i = 0; i < provincesList.size(); i++) {
                    City province = provincesList.get(i);
                    if (province.getIs_collect() == 1) {
                        schoolIds = schoolIds + province.getId() + ",";
                        schoolName = province.getP_name();
                    }
                }

                if (!StringUtil.isEmpty(schoolIds)) {
                    schoolIds = schoolIds.substring(0, schoolIds.length() - 1);
                    if (schoolIds.contains(",")) {
                        schoolName = "";
                    }
                } else {
                    schoolName = "";
                }
                topRightTv.setText(schoolName);
                // Continues the startup chain: ads first, then the list, whose callback hides this
                // indicator.
                showLoading();
                loadAds();

            } else {
                hideLoading();
                ToastUtil.showShort("");
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }
    }

    /**
     * Handles the profession request. Success rebuilds professionList with a placeholder first and
     * shows the popup; failure only shows a message.
     */
    private class ProfessionCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(String response, int id) {
            handleProfessionResponse(response, id);
        }

        public void handleProfessionResponse(String response, int id) {
            hideLoading();
            AppLog.log("", "" + response);
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                JSONObject jsonObj = JSONObject.parseObject(baseResp.getData());
                professionList.clear();
                // The placeholder has a type name but no id. showProfessionPopup maps its row 0 to
                // an empty professionId.
                ProfessionsEntity subject = new ProfessionsEntity();
                subject.setType_name("");
                professionList.add(subject);
                professionList.addAll(JSONArray.parseArray(jsonObj.getString("types"), ProfessionsEntity.class));
                showProfessionPopup(professionTv);

            } else {
                ToastUtil.showShort(baseResp.getResultMsg());
            }
        }
    }

    private class ElectricListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
            // pageNo was not advanced, so it still tells a first-page refresh from a load-more. A
            // later load-more retries the same page.
            if (pageNo == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleListResponse(response, id);
        }

        /**
         * On success, page one replaces the adapter contents, and later pages append only
         * non-empty results. For example, page 1 reporting lastPage false moves pageNo to 2 and
         * enables load-more. If page 2 then reports lastPage true, pageNo stays 2 and load-more is
         * switched off.
         */
        public void handleListResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (baseResp.getResultCode().equals("0")) {
                JSONObject jobj = JSONObject.parseObject(baseResp.getData());
                lastPage = jobj.getBoolean("lastPage");
                List<ElectricEntity> listData = JSONArray.parseArray(jobj.getString("list"),ElectricEntity.class);
                if (pageNo == 1) {
                    listAdapter.clear();
                    listAdapter.addAll(listData);
                    listview.refreshComplete();
                } else {
                    if (listData != null && listData.size() > 0) {
                        listAdapter.addAll(listData);
                    }
                    listview.loadMoreComplete();
                }

                if (!lastPage) {
                    pageNo = pageNo + 1;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            }else if (baseResp.getResultCode().equals("-9999")){
                hideLoading();
                ToastUtil.showShort("\u767b\u5f55\u8d85\u65f6\u6216\u8005\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // As in onError, pageNo is unchanged here, so it picks which indicator to stop and
                // the same page is requested again next time.
                if (pageNo == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
            } else {
                if (pageNo == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(baseResp.getResultMsg());
            }

        }
    }

}
