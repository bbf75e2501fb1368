/*
 * Shows a paged list of trade data filtered by provinces and a year-month range, with an ad banner
 * in the list header. initView shows the loading state and requests the user info, whose collected
 * provinces set the province filter and label. That response starts the ad request, and a
 * successful ad response requests the first page of trade data. Page state (pageNum, lastPage) and
 * the filters are fields shared by the network callbacks, pull-down refresh, load-more, the search
 * button and the EventBus handlers. Pull-down clears the time range and restarts from the ads, and
 * search checks the range and restarts from page 1.
 */
package com.android.base.app.activity.learn.buydata;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.android.base.adapter.BuyDataAdapter;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.activity.PhotoBrowseActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.quickbar.CitySelectorActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.entity.AdEntity;
import com.android.base.entity.BuyDataEntity;
import com.android.base.entity.City;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * 类描述：交易数据列表
 */
public class BuyDataListActivity extends BaseActivity{

    /**
     * These four fields are assigned by BuyDataListActivity$$ViewBinder and are cleared to null
     * again by its unbind.
     */
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.listview)
    PtrListView listview;

    /**
     * The header views below are looked up in initViews from the inflated header layout rather
     * than bound by ButterKnife, so they are set only after initViews has run.
     */
    ConvenientBanner bannerView;

    View provinceView;
    TextView provinceTv;
    TextView beginTimeTv;
    TextView endTimeTv;
    TextView searchBtn;

    TextView timeDescTv;

    private BuyDataAdapter adapter;
    /**
     * 是否是最后一页
     */
    private boolean lastPage = false;
    /**
     * 当前页
     */
    private int pageNum = 1;
    /**
     * 当前省份
     */
    private String provinceIds = "";
    /**
     * 开始时间
     */
    private String beginTime = "";
    /**
     * Millisecond values of the picked months are used only to compare the range in the search
     * handler. The yyyy-MM strings beginTime and endTime are what the list request sends.
     */
    private long beginTimeMillis = 0;
    private long endTimeMillis = 0;
    /**
     * 结束时间
     */
    private String endTime = "";
    /**
     * 当前省份名称
     */
    private String provinceName = "";

    /**
     * 时间选择器的目标：0 开始时间，1 结束时间
     */
    private int pickerTarget = 0;

    /**
     * One picker serves both time labels. pickerTarget is set just before show() and decides which
     * pair of fields the selection updates.
     */
    private TimePickerView timePicker;

    /**
     * This same list instance is handed to the banner in initViews. The ad callback clears and
     * refills it in place and then notifies the banner, so the field must not be reassigned.
     */
    private List<AdEntity> adList = new ArrayList<AdEntity>();

    /**
     * 格式化为年月
     */
    public static String formatYearMonth(Date date) {
        // The yyyy-MM pattern gives a four-digit year, a dash and a two-digit month, in the
        // default locale and time zone, so the ninth month of a year ends in "-09".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    @Override
    protected void initData() {
        // The back arrow closes this screen.
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // initViews inflates the header, adds it to the list and creates beginTimeTv and
        // endTimeTv, which the picker listener below writes to. It therefore runs before the
        // adapter and the picker are set up.
        initPullToRefresh();
        initViews();

        adapter = new BuyDataAdapter(BuyDataListActivity.this, R.layout.item_buy_data_list);
        listview.setAdapter(adapter);

        // The year-month picker opens on the current date and does not wrap around at the ends of
        // its wheels.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Target 0 updates the begin millis, string and label, and any other value updates
                // the end trio, so each pair always holds the same month.
                if(pickerTarget == 0){
                    beginTimeMillis = date.getTime();
                    beginTime = formatYearMonth(date);
                    beginTimeTv.setText(beginTime);
                }else{
                    endTimeMillis = date.getTime();
                    endTime = formatYearMonth(date);
                    endTimeTv.setText(endTime);
                }
            }
        });

        // Tapping the empty view retries the province request only when it is not already in the
        // loading state, so repeated taps do not start parallel requests.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 4：加载中
                if(emptyView.getState() != EmptyView.STATE_LOADING){
                    emptyView.setState(EmptyView.STATE_LOADING);
                    loadProvinces();
                }
            }
        });
    }

    @Override
    protected void initView() {
        topTitleTv.setText("");
        // The loading state stays until ProvinceCallback sets it to hidden on success or to error
        // on failure.
        emptyView.setState(EmptyView.STATE_LOADING);
        loadProvinces();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_buy_data_list;
    }

    private void initViews(){
        // The header is inflated without a parent and then given to the list as its header row.
        View headerView = View.inflate(context, R.layout.widget_buy_data_list, null);
        bannerView = (ConvenientBanner)headerView.findViewById(R.id.convenientBanner);
        provinceView = headerView.findViewById(R.id.provinceView);
        provinceTv = (TextView)headerView.findViewById(R.id.provinceTv);
        beginTimeTv = (TextView)headerView.findViewById(R.id.beginTimeTv);
        endTimeTv = (TextView)headerView.findViewById(R.id.endTimeTv);
        searchBtn = (TextView)headerView.findViewById(R.id.searchBtn);
        timeDescTv = (TextView)headerView.findViewById(R.id.timeDescTv);

        // The province label and name stay blank until the province response fills them in.
        provinceTv.setText("");
        provinceName = "";

        listview.addHeaderView(headerView);

        // Banner pages are built once over adList, and each page uses a BannerImageHolder.
        bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder();
            }
        }, adList)
                //设置指示器的图标
                .setPageIndicator(new int[]{R.mipmap.banner_focus_dot_none, R.mipmap.banner_focus_dot_select})
                //设置指示器的位置,居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
        .setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A logged-out user is sent to the login screen instead of opening the ad.
                if(!UserSession.getInstance().isLoggedIn()){
                    ToastUtil.showShort("");
                    Intent it = new Intent(context, LoginActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                }else{
                    AdEntity curAd = adList.get(position);
                    // A jump value of "1" opens a web page, using out_url and falling back to
                    // wap_url when out_url is empty. Any other value opens the ad's image URL in
                    // the photo browser.
                    if(curAd.getJump().equals("1")){
                        //跳转html
                        Intent it = new Intent(context, CommonWebViewActivity.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if(!StringUtil.isEmpty(curAd.getOut_url())){
                            it.putExtra("data_url", curAd.getOut_url());
                        }else{
                            it.putExtra("data_url", curAd.getWap_url());
                        }
                        it.putExtra("data_title", curAd.getAd_name());
                        startActivity(it);
                    }else{
                        //直接浏览图片
                        Intent it = new Intent(context, PhotoBrowseActivity.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        it.putExtra("data_url", curAd.getImg_url());
                        startActivity(it);
                    }
                }
            }
        });

        provinceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, CitySelectorActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The current comma-separated ids and name are passed to the selector. This screen
                // receives a new selection only through the change_school_data event in
                // onEventSchool.
                it.putExtra("data_id", provinceIds);
                it.putExtra("data_name", provinceName);
                startActivity(it);
            }
        });

        beginTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the picker target to the begin time before the picker opens.
                pickerTarget = 0;
                timePicker.show();
            }
        });

        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the picker target to the end time before the picker opens.
                pickerTarget = 1;
                timePicker.show();
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: a begin month is set, an end month is set, and the end
                // millis is not below the begin millis, so equal months pass. For example, begin
                // month 5 and end month 3 of the same year fail the third check.
                if(StringUtil.isEmpty(beginTime)){
                    ToastUtil.showShort("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
                }else if(StringUtil.isEmpty(endTime)){
                    ToastUtil.showShort("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
                }else if(endTimeMillis < beginTimeMillis){
                    ToastUtil.showShort("\u7ed3\u675f\u65f6\u95f4\u8303\u56f4\u9519\u8bef");
                }else{
                    timeDescTv.setText(provinceName + beginTime + "" + endTime + "");
                    showLoading();
                    // Search restarts from page 1 through loadAds, so the banner reloads before
                    // the list, and the list request then uses the chosen range.
                    pageNum = 1;
                    loadAds();
                }
            }
        });
    }

    /**
     * 加载省份信息
     */
    private void loadProvinces(){
        // The provinces come from the user-info request, and ProvinceCallback reads its
        // "provinces" array.
        ApiRequests.getUserInfo(context, new ProvinceCallback());
    }

    /**
     * 加载广告
     */
    private void loadAds(){
        // The ads are always fetched first. AdListCallback calls loadBuyDataList only on success,
        // so every reload from search or pull-down also refreshes the banner.
        ApiRequests.getAdList(BuyDataListActivity.this, "4", new AdListCallback());
    }

    /**
     * The banner keeps one holder per page. createView makes a center-cropped ImageView, and
     * UpdateUI fills it for the ad at that position.
     */
    public class BannerImageHolder implements Holder<AdEntity> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdEntity data) {
            // Resetting to the default image first keeps a reused view from showing the previous
            // ad's picture while the new one loads.
            imageView.setImageResource(R.mipmap.banner_default);
            String imgUrl = data.getImg_url();
            if(StringUtil.isEmpty(imgUrl)){
                imageView.setImageResource(R.mipmap.banner_default);
            }else{
                // A relative path gets ApiConfig.imageBaseUrl in front of it, and an absolute http
                // or https URL is used as it is. For example, "a/b.jpg" becomes imageBaseUrl +
                // "a/b.jpg".
                if(!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")){
                    imgUrl = ApiConfig.imageBaseUrl + imgUrl;
                }

                // The placeholder shows until Glide delivers the image. RESULT caches the decoded,
                // transformed image on disk.
                Glide.with(context).load(imgUrl).placeholder(R.mipmap.banner_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
            }
        }
    }

    /**
     * Each failure path ends a pull-down spinner with refreshComplete. On success the loading
     * indicator stays on until BuyDataListCallback hides it.
     */
    private class AdListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
            listview.refreshComplete();
        }

        @Override
        public void onResponse(Object response, int id) {
            handleAdResponse((String)response, id);
        }

        public void handleAdResponse(String response, int id) {
            AppLog.log("", ""+response);
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // A result code of "0" is success, "-9999" opens LoginActivity, and any other code
            // only shows an error toast. Only the "0" branch goes on to the list.
            if(baseResp.getResultCode().equals("0")){
                adList.clear();
                // The contents are replaced in place, so the banner, which holds this list, sees
                // the new ads after notifyDataSetChanged.
                adList.addAll(JSONArray.parseArray(baseResp.getData(), AdEntity.class));
                if(adList.size() > 0){
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.notifyDataSetChanged();
                    // Auto-turning moves to the next page every 4000 ms. onPause stops it and
                    // onResume restarts it.
                    bannerView.startTurning(4000);

                    // Index 1 is selected only when at least two pages exist. A single ad stays on
                    // index 0.
                    if (adList.size() > 1) {
                        bannerView.setcurrentitem(1);
                    } else {
                        bannerView.setcurrentitem(0);
                    }
                }else{
                    bannerView.setVisibility(View.GONE);
                }
                // The list is requested even when no ads came back. Only a failed ad response
                // stops the chain.
                loadBuyDataList();
            }else if(baseResp.getResultCode().equals("-9999")){
                hideLoading();
                ToastUtil.showShort("\u767b\u5f55\u8d85\u65f6\u6216\u8005\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                Intent it = new Intent(context, LoginActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                listview.refreshComplete();
            }else{
                hideLoading();
                ToastUtil.showShort("");
                listview.refreshComplete();
            }
        }
    }

    /**
     * The API receives full dates, so each yyyy-MM month gets "-01" appended, turning "2024-03"
     * into "2024-03-01". With no begin month both stored strings are sent as they are, and they
     * are empty after a pull-down. pageNum is sent as text.
     */
    private void loadBuyDataList(){
        if(!StringUtil.isEmpty(beginTime)){
            ApiRequests.getTradeData(context, provinceIds, beginTime+"-01",
                    endTime+"-01", pageNum+"", new BuyDataListCallback());
        }else{
            ApiRequests.getTradeData(context, provinceIds, beginTime,
                    endTime, pageNum+"", new BuyDataListCallback());
        }
    }

    /**
     * pageNum decides which spinner to stop: a value of 1 means a refresh, and a higher value
     * means a load-more.
     */
    private class BuyDataListCallback extends StringCallback{
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
            if(pageNum == 1){
                listview.refreshComplete();
            }else{
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(Object response, int id) {
            handleListResponse((String)response, id);
        }

        public void handleListResponse(String response, int id){
            AppLog.log("", ""+response);
            hideLoading();
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if(baseResp.getResultCode().equals("0")){
                JSONObject data = JSONObject.parseObject(baseResp.getData());
                // The server's lastPage flag decides whether load-more stays enabled and whether
                // pageNum advances.
                lastPage = data.getBoolean("lastPage");
                List<BuyDataEntity> tempList = JSONArray.parseArray(data.getString("list"), BuyDataEntity.class);
                // Page 1 replaces the adapter contents. Later pages append, skipping a null or
                // empty result.
                if(pageNum == 1){
                    adapter.clear();
                    adapter.addAll(tempList);
                    listview.refreshComplete();
                }else{
                    if(tempList != null && tempList.size() > 0){
                        adapter.addAll(tempList);
                    }
                    listview.loadMoreComplete();
                }

                // pageNum advances only while more pages remain, so after page 1 of 3 it becomes
                // 2. On the last page it stays the same and load-more is switched off.
                if(!lastPage){
                    pageNum++;
                    listview.setHasMore(true);
                }else{
                    listview.setHasMore(false);
                }
            }else if(baseResp.getResultCode().equals("-9999")){
                hideLoading();
                ToastUtil.showShort("\u767b\u5f55\u8d85\u65f6\u6216\u8005\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                Intent it = new Intent(context, LoginActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);

                if(pageNum == 1){
                    listview.refreshComplete();
                }else{
                    listview.loadMoreComplete();
                }
            }else{
                // For any other result code the matching spinner is stopped and the server's
                // message is shown.
                if(pageNum == 1){
                    listview.refreshComplete();
                }else{
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(baseResp.getResultMsg());
            }
        }
    }

    @Subscriber(tag = "change_school_data")
    private void onEventSchool(City city){
        pageNum = 1;
        if(city.getP_name().equals("")){
            provinceIds = "";
        }else{
            provinceIds = city.getIdS() + "";
        }
        provinceName = city.getP_name();
        if(provinceName.equals("")){
            String[] idArray = provinceIds.split(",");
            provinceTv.setText(idArray.length + "");
            timeDescTv.setText(idArray.length + "\u4e2a\u7701\u4efd\u4ea4\u6613\u6570\u636e");
        }else{
            provinceTv.setText(provinceName);
            timeDescTv.setText(provinceName + "");
        }

        // autoRefresh starts a refresh of the list with the new province filter. pageNum was
        // already reset to 1 above.
        listview.autoRefresh();
    }

    public void initPullToRefresh() {
        // Pull-down resets pageNum to 1 and clears the time strings and labels. It keeps the
        // province filter, then reloads starting from the ads.
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout ptrLayout) {
                pageNum = 1;
                beginTime = "";
                endTime = "";
                beginTimeTv.setText("");
                endTimeTv.setText("");
                loadAds();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout ptrLayout) {
                // Load-more requests the page that pageNum already points to, since the previous
                // list response advanced it.
                if (!lastPage) {
                    loadBuyDataList();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more starts switched off and is switched on only after a list response reports that
        // more pages exist.
        listview.setHasMore(false);
    }

    /**
     * Handles the province request that initView starts and that taps on the empty view retry. It
     * sets the empty view to hidden or error, and on success it continues to loadAds.
     */
    private class ProvinceCallback extends StringCallback{
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
            // 0：加载失败
            emptyView.setState(EmptyView.STATE_ERROR);
        }

        @Override
        public void onResponse(Object response, int id) {
            handleProvinceResponse((String)response, id);
        }

        public void handleProvinceResponse(String response, int id) {
            hideLoading();
            AppLog.log("", ""+response);
            ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if(baseResp.getResultCode().equals("0")){
                // 3：加载成功
                emptyView.setState(EmptyView.STATE_HIDDEN);
                JSONObject data = JSONObject.parseObject(baseResp.getData());
                List<City> tempProvinceList = new ArrayList<City>();
                tempProvinceList.addAll(JSONArray.parseArray(data.getString("provinces"), City.class));
                // Each province with is_collect equal to 1 is appended with a trailing comma, and
                // its name overwrites provinceName. With ids 3 and 7 collected the result is
                // "3,7,".
                for(int i = 0; i < tempProvinceList.size(); i++){
                    City curCity = tempProvinceList.get(i);
                    if(curCity.getIs_collect() == 1){
                        provinceIds = provinceIds + curCity.getId() + ",";
                        provinceName = curCity.getP_name();
                    }
                }
                if(!StringUtil.isEmpty(provinceIds)){
                    // Cutting the last character drops the trailing comma, so "3,7," becomes
                    // "3,7". A remaining comma means several provinces, so the name is cleared and
                    // the label shows a count of 2.
                    provinceIds = provinceIds.substring(0, provinceIds.length() - 1);
                    if(provinceIds.contains(",")){
                        provinceName = "";
                    }
                }else{
                    // With no collected provinces the name stays empty, and the label shows 1
                    // because "".split(",") has one element.
                    provinceName = "";
                }
                if(provinceName.equals("")){
                    String[] idArray = provinceIds.split(",");
                    provinceTv.setText(idArray.length + "");
                    timeDescTv.setText(idArray.length + "\u4e2a\u7701\u4efd\u4ea4\u6613\u6570\u636e");
                }else{
                    provinceTv.setText(provinceName);
                    timeDescTv.setText(provinceName + "");
                }

                // The loading indicator stays on through the ad and list requests until
                // BuyDataListCallback hides it.
                showLoading();
                loadAds();
            }else{
                hideLoading();
                ToastUtil.showShort("");
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        }
    }

    @Subscriber(tag = "refresh_famous_teacher")
    private void onEventRefresh(Object object) {
        listview.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-turning is stopped while the screen is paused.
        bannerView.stopTurning();
        // A refresh still running at pause is ended, and both the refresh and load-more spinners
        // are closed.
        if(listview != null && listview.isRefreshing()){
            listview.refreshComplete();
            listview.loadMoreComplete();
        }
        // The TCAgent page-end call here pairs with onPageStart in onResume.
        TCAgent.onPageEnd(this, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning restarts only when ads are loaded, which matches the visible banner.
        if(adList != null && adList.size() > 0){
            bannerView.startTurning(4000);
        }
        TCAgent.onPageStart(this, "");
    }
}
