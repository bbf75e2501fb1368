/*
 * Shows a paged list of teachers under a header that holds an ad banner, a profession picker and a
 * keyword search box. A full load starts with the ad request from initView or pull-down refresh.
 * Only AdListCallback's success branch then calls loadTeachers, so teachers are fetched after the
 * ads answer with code "0". Each teacher request sends the current keyword, schoolId, professionId
 * and pageNum. The reply replaces the list on page 1 and appends on later pages, and pageNum
 * advances while the server reports more pages. Filter changes (search, clear, profession pick,
 * school event) reset pageNum to 1 and then either reload directly or call listview.autoRefresh.
 */
package com.android.base.app.activity.learn.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.android.base.adapter.FamousTeacherAdapter;
import com.android.base.adapter.ProfessionAdapter;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.activity.PhotoBrowseActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.quickbar.SchoolSelectorActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.AdEntity;
import com.android.base.entity.ProfessionsEntity;
import com.android.base.entity.SchoolEntity;
import com.android.base.entity.TeacherEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.bigkoo.convenientbanner.ConvenientBanner;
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

public class FamousTacherListActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;

    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightTv)
    TextView topRightTv;

    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.listview)
    PtrListView listview;

    /**
     * Holds the teachers on screen. It is emptied and refilled on every page-1 response.
     */
    private FamousTeacherAdapter adapter;
    /**
     * Copied from the server's "lastPage" flag on each successful teacher response. Load-more only
     * sends a request while it is false.
     */
    private boolean lastPage = false;
    /**
     * The page that the next teacher request asks for. Every filter change resets it to 1, and a
     * successful response that is not the last page increments it. Example: page 1 replies
     * lastPage=false, so pageNum becomes 2 and the next load-more sends "2".
     */
    private int pageNum = 1;
    /**
     * This same list object is handed to banner.setPages. handleAdResponse therefore refills it in
     * place and calls notifyDataSetChanged rather than replacing it.
     */
    private List<AdEntity> adList = new ArrayList<>();

    //头部
    ConvenientBanner banner;
    TextView professionTv;
    EditText searchEt;
    View searchBtn;
    ImageView clearIv;


    /**
     * Filters sent with every teacher request, where an empty string means no filter. schoolId and
     * schoolName are also passed to the school picker as the current selection.
     */
    private String schoolId = "";
    private String schoolName = "";
    private String professionId = "";
    private String keyword = "";

    /**
     * Sets up the title bar, the pull and load-more listeners and the list header, then attaches
     * the adapter. The header goes in through addHeaderView in initViews before setAdapter runs
     * here.
     */
    @Override
    protected void initData() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topRightTv.setVisibility(View.VISIBLE);
        topRightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down, 0);
        topRightTv.setText("");
        schoolName = "";
        initListeners();
        initViews();
        adapter = new FamousTeacherAdapter(this, R.layout.item_famous_teacher_list);
        listview.setAdapter(adapter);


        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen school does not come back through an activity result. It arrives as
                // the "change_school_data" event that onEventSchool handles.
                Intent intent = new Intent(context, SchoolSelectorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_id", schoolId);
                intent.putExtra("data_name", schoolName);
                startActivity(intent);
            }
        });
    }



    /**
     * Shows the loading indicator and starts the ad request. The first teacher page follows from
     * AdListCallback, which also hides the indicator on failure.
     */
    @Override
    protected void initView() {
        topTitleTv.setText("");
        showLoading();
        loadAds();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_famous_tacher_list;
    }

    /**
     * Builds the list header (banner, profession label, search box, clear icon) and wires all of
     * its listeners. The clear icon starts hidden because the box starts empty.
     */
    private void initViews() {
        View header = View.inflate(context, R.layout.widget_famous_teacher_list, null);
        banner = (ConvenientBanner) header.findViewById(R.id.convenientBanner);
        professionTv = (TextView) header.findViewById(R.id.profeesionsTv);
        searchEt = (EditText) header.findViewById(R.id.searchContentEt);
        searchBtn = header.findViewById(R.id.searchBtn);
        clearIv = (ImageView) header.findViewById(R.id.deltContentIv);
        clearIv.setVisibility(View.INVISIBLE);
        professionTv.setText("");
        searchEt.setHint("");
        listview.addHeaderView(header);
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            public AdBannerHolder createHolder() {
                return new AdBannerHolder();
            }
        }, adList).setPageIndicator(new int[]{R.mipmap.banner_focus_dot_none, R.mipmap.banner_focus_dot_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner clicks require a logged-in session. Without one, the login screen opens
                // and the click does nothing else.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } else {
                    // position indexes adList directly. A jump value of "1" opens a web page,
                    // using out_url when it is non-empty and wap_url otherwise. Any other jump
                    // value shows img_url in the photo browser.
                    AdEntity itemData = adList.get(position);
                    if (itemData.getJump().equals("1")) {
                        Intent detailIntent = new Intent(context, CommonWebViewActivity.class);
                        if (!StringUtil.isEmpty(itemData.getOut_url())) {
                            detailIntent.putExtra("data_url", itemData.getOut_url());
                        } else {
                            detailIntent.putExtra("data_url", itemData.getWap_url());
                        }
                        detailIntent.putExtra("data_title", itemData.getAd_name());
                        startActivity(detailIntent);
                    } else {
                        Intent browseIntent = new Intent(context, PhotoBrowseActivity.class);
                        browseIntent.putExtra("data_url", itemData.getImg_url());
                        startActivity(browseIntent);
                    }

                }
            }
        });
        //搜索
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so a box of spaces counts as blank. A blank keyword only
                // shows a toast and keeps the current list. Otherwise page 1 is requested directly
                // with the new keyword.
                keyword = searchEt.getText().toString().trim();
                if (StringUtil.isEmpty(keyword)) {
                    ToastUtil.showShort("请输入搜索的内容");
                } else {
                    pageNum = 1;
                    showLoading();
                    loadTeachers();

                }
            }
        });

        //清除关键字
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires afterTextChanged below, which runs the same empty-box
                // reset and its own autoRefresh.
                keyword = "";
                searchEt.setText("");
                pageNum = 1;
                listview.autoRefresh();
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A search runs only from the search button, never while typing. When the trimmed
                // text becomes empty, the keyword filter is dropped and the list reloads. Any
                // other text only shows the clear icon.
                String temp = searchEt.getText().toString().trim();
                if (temp.length() <= 0) {
                    keyword = "";
                    pageNum = 1;
                    listview.autoRefresh();
                    clearIv.setVisibility(View.INVISIBLE);
                } else {
                    clearIv.setVisibility(View.VISIBLE);
                }
            }
        });
        professionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profession list is fetched again on every tap. The popup opens only once
                // that request succeeds.
                showLoading();
                ApiRequests.getTeacherInfoInit(new ProfessionListCallback());
            }
        });
    }

    /**
     * Dismisses any popup already showing, then builds a new one from professionList and anchors
     * it below parent. It must be called after professionList is filled, which
     * handleProfessionResponse does.
     */
    private void showProfessionPopup(View parent) {
        if (null != professionPopup && professionPopup.isShowing()) {
            professionPopup.dismiss();
        }
        View popupView = LayoutInflater.from(context).inflate(R.layout.widget_select_professions_pop, null);
        ListView listView = (ListView) popupView.findViewById(R.id.listPop);
        ProfessionAdapter professionAdapter = new ProfessionAdapter(this, R.layout.item_profession);

        listView.setAdapter(professionAdapter);
        professionAdapter.clear();
        professionAdapter.addAll(professionList);
        professionPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        professionPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        professionPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                professionPopup.dismiss();
            }
        });
        professionPopup.setFocusable(true);
        professionPopup.setOutsideTouchable(true);
        // Focusable and outside-touchable with a background set, so touches outside the popup
        // close it. The click listener on popupView also dismisses it.
        professionPopup.setBackgroundDrawable(new BitmapDrawable());
        professionPopup.showAsDropDown(parent);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pageNum = 1;
                // Row 0 is the placeholder that handleProfessionResponse inserts, meaning all
                // professions, so the filter is cleared. Any other row sends that entity's id.
                // Example: tapping row 3 sends professionList.get(3).getId().
                if (position == 0) {
                    professionId = "";
                } else {
                    professionId = "" + professionList.get(position).getId();
                }
                professionTv.setText(professionList.get(position).getP_name());
                listview.autoRefresh();
                professionPopup.dismiss();

            }
        });
    }

    /**
     * Handles the profession request behind the picker. Failures and non-"0" codes only toast, and
     * no popup appears.
     */
    private class ProfessionListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(String response, int id) {
            handleProfessionResponse(response, id);
        }

        private void handleProfessionResponse(String response, int id) {
            hideLoading();
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                JSONObject obj = JSONObject.parseObject(resp.getData());
                // Rebuilds the list as a placeholder entry with no id, followed by the server's
                // "professions" array from data. That is why row 0 maps to "no profession filter"
                // in the popup.
                professionList.clear();
                ProfessionsEntity profession = new ProfessionsEntity();
                profession.setP_name("");
                professionList.add(profession);
                professionList.addAll(JSONArray.parseArray(obj.getString("professions"), ProfessionsEntity.class));
                showProfessionPopup(professionTv);
            } else {
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }

    private PopupWindow professionPopup;
    private List<ProfessionsEntity> professionList = new ArrayList<>();

    private void loadAds() {
        // Begins every full reload. The teacher request is chained from AdListCallback's success
        // branch, not sent here.
        ApiRequests.getAdList(this, "5", new AdListCallback());
    }

    private void loadTeachers() {
        // pageNum is sent as a string, together with the current filters. An empty string leaves a
        // filter unset.
        ApiRequests.getTeachers(keyword, schoolId, professionId, "" + pageNum, new TeacherListCallback());
    }


    /**
     * Turns a teacher page reply into list changes. Each outcome stops the indicator that matches
     * pageNum: pageNum 1 means a refresh is running, anything higher means load-more.
     */
    private class TeacherListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            ToastUtil.showShort("");
            if (pageNum == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            handleTeacherResponse(response, id);


        }

        private void handleTeacherResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                JSONObject obj = JSONObject.parseObject(resp.getData());
                lastPage = obj.getBoolean("lastPage");
                List<TeacherEntity> teacherList = JSONArray.parseArray(obj.getString("list"), TeacherEntity.class);
                // Page 1 replaces the adapter contents, even with an empty or null list. Later
                // pages append only when they bring at least one teacher.
                if (pageNum == 1) {
                    adapter.clear();
                    adapter.addAll(teacherList);
                    listview.refreshComplete();
                } else {
                    if (null != teacherList && teacherList.size() > 0) {
                        adapter.addAll(teacherList);
                    }
                    listview.loadMoreComplete();
                }
                //重置刷新、加载更多
                if (!lastPage) {
                    pageNum++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else if (resp.getResultCode().equals("-9999")) {
                hideLoading();
                ToastUtil.showShort("登录超时或者在其他设备登录");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                if (pageNum == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
            } else {
                if (pageNum == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }

    /**
     * Handles the ad reply that opens each full reload. Only the "0" branch goes on to load
     * teachers. Errors and every other code end the refresh there.
     */
    private class AdListCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            ToastUtil.showShort("");
            listview.refreshComplete();
        }

        @Override
        public void onResponse(String response, int id) {
            handleAdResponse(response, id);
        }

        private void handleAdResponse(String response, int id) {
            AppLog.log("", "" + response);
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                // The list is refilled in place because the banner holds this same object.
                adList.clear();
                adList.addAll(JSONArray.parseArray(resp.getData(), AdEntity.class));
                if (adList.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    banner.notifyDataSetChanged();
                    // With at least one ad, the banner is shown and turns every 4000 ms. The start
                    // item is 1 when there are two or more ads and 0 otherwise. With no ads, the
                    // banner is hidden, but the teacher load below still runs.
                    banner.startTurning(4000L);
                    if (adList.size() > 1) {
                        banner.setcurrentitem(1);
                    } else {
                        banner.setcurrentitem(0);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                }
                loadTeachers();
            } else if (resp.getResultCode().equals("-9999")) {
                hideLoading();
                ToastUtil.showShort("登录超时或者在其他设备登录");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                listview.refreshComplete();
            } else {
                hideLoading();
                ToastUtil.showShort("");
                listview.refreshComplete();
            }
        }
    }


    /**
     * Pull-down restarts at page 1 through the ad request. Load-more asks for pageNum, which the
     * last successful reply already advanced. Load-more is off until a teacher reply reports more
     * pages.
     */
    public void initListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh(PtrFrameLayout frame) {
                pageNum = 1;
                loadAds();

            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!lastPage) {
                    loadTeachers();
                } else {
                    //没有下页了
                    listview.setHasMore(false);
                }
            }
        });
        listview.setHasMore(false);
    }


    /**
     * Renders one banner page. createView makes a single ImageView that UpdateUI then fills for
     * whichever ad the banner binds to it.
     */
    public class AdBannerHolder implements com.bigkoo.convenientbanner.holder.Holder<AdEntity> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdEntity data) {
            // The default image is set first, so an ad with no image shows the default rather than
            // the previous picture.
            imageView.setImageResource(R.mipmap.banner_default);
            String imgUrl = data.getImg_url();
            if (StringUtil.isEmpty(imgUrl)) {
                imageView.setImageResource(R.mipmap.banner_default);
            } else {
                // Relative paths get ApiConfig.imageBaseUrl in front, while absolute http or https
                // URLs load as given. Example: "ad/1.jpg" loads imageBaseUrl + "ad/1.jpg".
                if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                    imgUrl = ApiConfig.imageBaseUrl + imgUrl;
                }
                Glide.with(context).load(imgUrl).placeholder(R.mipmap.banner_default).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);

            }
        }
    }

    /**
     * Stops banner turning while the page is hidden. If a refresh is running, both indicators are
     * ended. TCAgent page tracking ends here, paired with onPageStart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
        if (listview != null && listview.isRefreshing()) {
            listview.refreshComplete();
            listview.loadMoreComplete();
        }
        TCAgent.onPageEnd(this, "");
    }

    /**
     * 开始轮播
     */
    @Override
    public void onResume() {
        // Turning resumes only when ads have already loaded. Before the first ad reply, the banner
        // stays still.
        super.onResume();
        //开始自动翻页
        if (adList != null && adList.size() > 0) {
            banner.startTurning(4000L);
        }
        TCAgent.onPageStart(this, "");
    }

    /**
     * Reloads the list on the "refresh_famous_teacher" event. The payload is ignored.
     */
    @Subscriber(tag = "refresh_famous_teacher")
    private void onEventRefresh(Object data) {
        listview.autoRefresh();
    }

    /**
     * An empty school name clears the school filter. Otherwise sc_id is used when positive, and id
     * when it is not. Example: sc_id 0 with id 12 gives schoolId "12". The name becomes both the
     * picker's next selection and the right-hand title text.
     */
    @Subscriber(tag = "change_school_data")
    private void onEventSchool(SchoolEntity school) {
        pageNum = 1;
        if (school.getSc_name().equals(""))
            schoolId = "";
        else if (school.getSc_id() > 0)
            schoolId = school.getSc_id() + "";
        else
            schoolId = school.getId() + "";
        schoolName = school.getSc_name();
        topRightTv.setText(school.getSc_name());
        listview.autoRefresh();
    }

}
