/*
 * Loads a list of exam entries of one type for a data id and pages through them in a ViewPager,
 * one MNKSHistoryFragment per entry. initData reads the title, type and id from the intent and
 * starts loadExamHistory. The response either shows the empty or error state, or builds the
 * fragments, the adapter and the "current/total" counter. The previous and next arrows, the
 * go_to_page event and swipes all move the pager, and onPageSelected keeps currentPage and the
 * counter in step. Tapping the counter opens XTMenuListActivity with the current index and the
 * total.
 */
package com.android.base.app.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.FragmentAdapter;
import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.app.fragment.exam.MNKSHistoryFragment;
import com.android.base.entity.ExamEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

public class MNKSToHistoryActivity extends BaseFragmentActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.totalNumTv)
    TextView totalNumTv;
    @Bind(R.id.beforeIv)
    ImageView beforeIv;
    @Bind(R.id.nextIv)
    ImageView nextIv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Null until the first successful load. The arrow handlers check it before paging.
     */
    private FragmentAdapter pagerAdapter;

    private int dataId;
    private String title;
    /**
     * 1-based page number shown in the counter. The pager itself is 0-based, so page 1 is item 0.
     */
    private int currentPage = 1;
    /**
     * Replaced on each successful load and null before one. The counter click checks for null.
     */
    private List<ExamEntity> examEntities;
    /**
     * Sent as a string to the list request. On the counter click, 1 maps to list type 3 and any
     * other value to 2.
     */
    private int type;


    /**
     * Whichever callback runs calls hideLoading first, which dismisses the indicator started by
     * initData or by an empty-view tap.
     */
    private void loadExamHistory() {
        ApiRequests.getMySubjectList(type + "", dataId, new StringCallback() {
            @Override
            public void onResponse(String result, int id) {
                hideLoading();
                ChenZuiBaseResp resp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
                // Result code "0" means success. Any other code shows the error state, which the
                // empty-view listener turns into a retry on tap.
                if (resp.getResultCode().equals("0")) {
                    // The empty view is hidden first, then set to empty if the data parses to null
                    // or to no items.
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    List<ExamEntity> lists =
                            JSONArray.parseArray(resp.getData(), ExamEntity.class);
                    if (lists == null || lists.size() == 0) {
                        emptyView.setState(EmptyView.STATE_EMPTY);
                    } else {
                        // Each entry gets its own fragment carrying its index. For example, three
                        // entries give pages 0 to 2, and on a first load the counter reads 1/3.
                        examEntities = new ArrayList<>();
                        examEntities.addAll(lists);
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        for (int i = 0; i < examEntities.size(); i++) {
                            MNKSHistoryFragment fragment = new MNKSHistoryFragment();
                            fragment.setExamData(i, examEntities.get(i), -6666);
                            fragments.add(fragment);
                        }
                        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
                        viewPager.setAdapter(pagerAdapter);
                        totalNumTv.setText(currentPage + "/" +
                                examEntities.size());
                    }

                } else {
                    ToastUtil.showShort("");
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showShort("");
                emptyView.setState(EmptyView.STATE_ERROR);
            }
        });
    }

    /**
     * Handles the go_to_page event-bus tag. page is a 0-based pager index, and when the item
     * changes the pager's onPageSelected updates the counter.
     */
    @Subscriber(tag = "go_to_page")
    private void onEventGoToPage(final int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        beforeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null && pagerAdapter != null) {
                    int count = pagerAdapter.getCount();
                    // Steps back only from item 1 or above, so item 0 stays where it is.
                    if (count > 0 && viewPager.getCurrentItem() > 0) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    }
                }
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadExamHistory();
            }
        });
        nextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null && pagerAdapter != null) {
                    int count = pagerAdapter.getCount();
                    // Requests one item further. ViewPager clamps an index past the last page, so
                    // on the last page the pager stays put.
                    if (count > 0 && viewPager.getCurrentItem() <  count) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
            }
        });
        totalNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is nothing to list until a load has succeeded.
                if (examEntities == null) {
                    return;
                }
                Intent intent = new Intent(MNKSToHistoryActivity.this,
                        XTMenuListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // For example, type 1 sends 3 and type 0 sends 2.
                if (type == 1) {
                    intent.putExtra("data_type", 3);
                } else {
                    intent.putExtra("data_type", 2);
                }
                intent.putExtra("data_title", title);
                // 0-based pager index, unlike the 1-based currentPage.
                intent.putExtra("data_current", viewPager.getCurrentItem());
                intent.putExtra("data_total", examEntities.size());
                startActivity(intent);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based position to the 1-based page. For example, position 2 of 5
                // entries shows 3/5.
                currentPage = position + 1;
                totalNumTv.setText(currentPage + "/" + examEntities.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_test_to_history;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("data_title");
        type = getIntent().getIntExtra("data_type", 0);
        dataId = getIntent().getIntExtra("data_id", 0);
        topTitleTv.setText(title);
        // Kept hidden while the first request runs under showLoading. The callbacks set the final
        // state.
        emptyView.setState(EmptyView.STATE_HIDDEN);
        showLoading();
        loadExamHistory();
    }

    /**
     * The empty body has no super call, so nothing is written into outState here, including the
     * fragment state the base Activity would save.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
