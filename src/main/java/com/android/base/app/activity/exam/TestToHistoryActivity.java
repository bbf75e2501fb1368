/*
 * Shows the questions of a practice list one per page in a ViewPager, fetched from the server 60
 * at a time. initData reads the intent extras and loads request page 1. loadPage sends pageNumber
 * to ApiRequests.getExciseSubjects; on success it rebuilds the adapter with one XTLXFragment per
 * question, places the pager and refreshes the "current/total" counter. The previous and next
 * buttons, swipes past either end, and the "go_to_page" event change pageNumber before calling
 * loadPage. loadingMore stops overlapping requests, and a failed load rolls pageNumber back using
 * direction or pendingPage.
 */
package com.android.base.app.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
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
import com.android.base.app.fragment.exam.XTLXFragment;
import com.android.base.entity.ExamEntity;
import com.android.base.entity.XTInitEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

public class TestToHistoryActivity extends BaseFragmentActivity implements View.OnTouchListener {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;//返回button
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;//标题
    @Bind(R.id.view_pager)
    ViewPager viewPager;//内容区
    @Bind(R.id.totalNumTv)
    TextView totalNumTv;//底部当前页数/总数
    /**
     * Moves back one question, or to the previous request page when on the first item.
     */
    @Bind(R.id.beforeIv)
    ImageView beforeIv;
    @Bind(R.id.nextIv)
    ImageView nextIv;//下一页
    @Bind(R.id.emptyView)
    EmptyView emptyView;//加载

    private String title;//标题
    /**
     * Sent to the server as a string and mapped to list type 5 (when 1) or 4 for the question list
     * screen.
     */
    private int dataType;//数据类型
    /**
     * Supplies the catalog id and id for each request; its total count is refreshed from every
     * successful response.
     */
    private XTInitEntity entity;
    private FragmentAdapter pagerAdapter;//内容区适配器
    /**
     * Request page, 1-based; callers change it before loadPage, and loadPage's failure paths undo
     * the change.
     */
    private int pageNumber;//请求页数
    /**
     * Holds only the current request page's questions, so a size of 0 means nothing has been shown
     * yet.
     */
    private List<ExamEntity> examList;
    /**
     * Set from the server's lastPage flag; while true, no forward load starts.
     */
    private boolean lastPage = false;
    /**
     * 1-based number of the current question across all pages, shown in totalNumTv.
     */
    private int itemNumber=1;
    /**
     * Set before a paging request and cleared in both callbacks, so a second swipe or tap cannot
     * start another load.
     */
    private boolean loadingMore = false;
    private int pendingPage = -1;  // 跳页失败时恢复的页码

    @Override
    protected int getLayoutId() {
        return R.layout.act_test_to_history;
    }

    private int touchDownX;//手指按下的地方
    private int touchMoveX;//手指移动的地方

    //解决上一页的问题
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the event on first, then records the down position; returning true reports every
        // event as consumed.
        super.dispatchTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //上一页
        beforeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount()>0) {
                    int cpage = viewPager.getCurrentItem();
                    // At item 0 the previous request page is loaded instead; direction -1 makes
                    // loadPage open it at item 59.
                    if (cpage > 0) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    } else if (cpage == 0) {
                        // pageNumber > 1 keeps the request page from dropping below 1.
                        if (pageNumber > 1 && !loadingMore) {
                            loadingMore = true;
                            showLoading();
                            pageNumber--;
                            loadPage(0, -1);
                        }
                    }
                }
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the current pageNumber with direction 0, so a failure changes no page
                // number.
                showLoading();
                loadPage(0,0);
            }
        });
        //下一页
        nextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount()>0) {
                    int cpage = viewPager.getCurrentItem();
                    // Past the last item, only position 59 (the 60th item) loads the next request
                    // page, and only when the server has not marked it the last one.
                    if (cpage < pagerAdapter.getCount() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else if (cpage == 59) {
                        if (!lastPage && !loadingMore) {
                            loadingMore = true;
                            showLoading();
                            pageNumber++;
                            loadPage(0, 1);
                        }
                    }
                }
            }
        });
        //当前页数/总数
        totalNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开题目列表
                entity.setIndexs(itemNumber-1);
                Intent intent = new Intent(TestToHistoryActivity.this, XTLXMenuErrorListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_title", title);
                intent.putExtra("data_entity", entity);
                if (dataType == 1) {
                    intent.putExtra("data_type", 5);
                } else {
                    intent.putExtra("data_type", 4);
                }
                startActivity(intent);
            }
        });
        viewPager.setOnTouchListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers that the previous scroll callback was already at item 59; a second
            // consecutive callback there counts as a swipe past the end.
            private int edgeState = -1;

            // 在最后一题上再次滑动时加载下一页
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 59) {
                    if (edgeState == 59) {
                        edgeState = -1;
                        if (!lastPage && !loadingMore) {
                            loadingMore = true;
                            showLoading();
                            pageNumber++;
                            loadPage(0, 1);
                        }
                    } else {
                        edgeState = 59;
                    }
                } else {
                    edgeState = -1;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Example: request page 2, position 5 gives (2-1)*60+1+5 = 66.
                itemNumber=(pageNumber-1)*60+1+position;
                totalNumTv.setText(itemNumber + "/" + entity.getTotal_cnt());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //进入页面的接口调用
    @Override
    protected void initData() {
        title = getIntent().getStringExtra("data_title");
        dataType = getIntent().getIntExtra("data_type", 0);
        // entity is used without a null check by loadPage and the listeners, so the caller must
        // supply it.
        entity = (XTInitEntity) getIntent().getSerializableExtra("data_entity");

        topTitleTv.setText(title);
        examList = new ArrayList<>();
        pageNumber = 1;
        showLoading();
        loadPage(0, 0);
    }

    //http请求
    private void loadPage(final int position, final int direction) {
        // position is an overall 0-based question index for a jump and 0 otherwise; direction is 1
        // forward, -1 back and 0 for the first load, a retry or a jump.
        ApiRequests.getExciseSubjects(pageNumber, entity.getCatalog_id(), entity.getId(), "" + dataType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showShort("");
                // The error state replaces the content only when no questions are on screen;
                // otherwise the current page stays visible.
                if (examList.size() == 0) {
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
                // Undoes the caller's change to pageNumber so it still matches the pages shown;
                // for a jump, pendingPage holds the page shown before it.
                if (direction == 1) {
                    pageNumber--;
                } else if (direction == -1) {
                    pageNumber++;
                } else if (pendingPage != -1) {
                    pageNumber = pendingPage;
                }
                loadingMore = false;
            }

            @Override
            public void onResponse(String response, int id) {
                AppLog.log("", "" + response);
                hideLoading();
                loadingMore = false;
                ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                // A result code of "0" means success; any other code takes the failure path below.
                if (resp.getResultCode().equals("0")) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                    lastPage = jsonObject.getBoolean("lastPage");
                    entity.setTotal_cnt(jsonObject.getInteger("totalRow"));
                    List<ExamEntity> thisList = JSONArray.parseArray(jsonObject.getString("list"), ExamEntity.class);
                    // Only an empty first page shows the empty state.
                    if ((thisList == null || thisList.size() == 0) && pageNumber == 1) {
                        emptyView.setState(EmptyView.STATE_EMPTY);
                        return;
                    }

                    // The list is replaced rather than appended, because the pager holds one
                    // request page at a time.
                    examList = new ArrayList<>();
                    examList.addAll(thisList);
                    // 初始化页面
                    List<Fragment> fragmentList = new ArrayList<>();
                    for (int i = 0; i < examList.size(); i++) {
                        XTLXFragment thisFragment = new XTLXFragment();
                        thisFragment.setData(examList.get(i), entity.getId());
                        fragmentList.add(thisFragment);
                    }
                    pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
                    viewPager.setAdapter(pagerAdapter);
                    // Example: a jump to overall index 125 loads page 3 and opens item 125 % 60 =
                    // 5; a backward load opens item 59, the last of a full page.
                    if (position != 0) {
                        viewPager.setCurrentItem(position % 60);
                    } else if (direction == -1) {
                        viewPager.setCurrentItem(59);
                    }

                    // The jump succeeded, so there is no page to restore.
                    pendingPage = -1;
                    // Recomputed from the item the pager actually shows after the adapter was
                    // replaced.
                    itemNumber=(pageNumber-1)*60+1+viewPager.getCurrentItem();
                    totalNumTv.setText(itemNumber + "/" + entity.getTotal_cnt());
                } else {
                    ToastUtil.showShort("");
                    if (examList.size() == 0) {
                        emptyView.setState(EmptyView.STATE_ERROR);
                    }
                    if (direction == 1) {
                        pageNumber--;
                    } else if (direction == -1) {
                        pageNumber++;
                    } else if (pendingPage != -1) {
                        pageNumber = pendingPage;
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) motionEvent.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 解决第一页左滑加载上一页
                touchMoveX = (int) motionEvent.getX();
                // A rightward drag of more than 100 px on the first item loads the previous
                // request page, as the previous button does.
                if (pagerAdapter != null && viewPager.getCurrentItem() == 0 && (touchMoveX - touchDownX) > 100) {
                    if (pagerAdapter != null && viewPager.getCurrentItem() == 0) {
                        if (pageNumber > 1 && !loadingMore) {
                            loadingMore = true;
                            showLoading();
                            pageNumber--;
                            loadPage(0, -1);
                        }
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false lets the ViewPager go on handling the swipe.
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    // 跳页: page is the 0-based place in the list, 60 to a page (was counted as 59 to a page, so place 0 went to page 0)
    @Subscriber(tag = "go_to_page")
    private void onEventGoToPage(int page) {
        // Example: index 125 gives 125 / 60 + 1 = 3; if page 3 is already loaded, the pager just
        // moves to item 5.
        int thisPage = page / 60 + 1;
        if (thisPage == pageNumber) {
                viewPager.setCurrentItem(page % 60);
        } else {
            // Keeps the shown page so a failed jump can restore pageNumber.
            pendingPage = pageNumber;
            pageNumber = thisPage;
            showLoading();
            loadPage(page, 0);
        }
    }
}
