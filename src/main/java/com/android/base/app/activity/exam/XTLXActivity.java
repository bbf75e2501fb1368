/*
 * Runs an exercise session in which questions arrive from the server in pages of 60, each question
 * shown as one fragment in a ViewPager whose adapter is rebuilt on every page load. initData
 * restores the counters and the starting page from the intent's entity, then calls loadExams.
 * Later loads come from overscrolling past item 59 (next page), swiping right on item 0 (previous
 * page), a go_to_page event, or a retry tap. Callers change pageIndex before each request, and the
 * callbacks undo that change on failure using the dragging flag or previousPage. Event-bus answers
 * update the counters, and once every question is done the result screen replaces this one.
 */
package com.android.base.app.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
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
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * 习题练习,每页60题
 */
public class XTLXActivity extends BaseFragmentActivity implements View.OnTouchListener{
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.rightNumTv)
    TextView rightNumTv;
    @Bind(R.id.errorNumTv)
    TextView errorNumTv;
    @Bind(R.id.totalNumTv)
    TextView totalNumTv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Rebuilt on every successful load and null until the first one; onEventNext and onTouch read
     * it.
     */
    private FragmentAdapter pagerAdapter;
    private String title;
    private XTInitEntity initEntity;
    private int dataType;
    /**
     * Holds only the questions of the currently loaded page and is replaced on each successful
     * response, so a pager position indexes straight into it.
     */
    private List<ExamEntity> examList;
    /**
     * Answered questions across the whole exercise, seeded from the entity's correct plus
     * incorrect counts and compared with the total to decide when to open the result screen.
     */
    private int doneCount = 0;
    /**
     * One-based; it is moved before a request is sent and moved back by the loadExams callbacks if
     * that request fails.
     */
    private int pageIndex;  //页码(pageIndex为当前滑动题目所在的页数)
    /**
     * Taken from the server's lastPage flag; while it is true, overscrolling past item 59 requests
     * nothing.
     */
    private boolean isLastPage = false;
    /**
     * Blocks a second swipe-triggered page request while one is pending; set by the swipe handlers
     * before loading and cleared in both callbacks.
     */
    private boolean isLoading = false;
    /**
     * Set back to -1 after each successful load, so a failed jump can restore the old page only
     * once.
     */
    private int previousPage = -1;   //跳转到其他页码前保存的上次加载的页码,默认值-1
    /**
     * Only the first successful response positions the pager from the entity's saved index; later
     * responses use page and dragging instead.
     */
    private boolean isFirstLoad = true;

    /**
     * 加载试题
     * page:控制跳转的位置,例如在菜单页面跳转过来时,就需要在指定的位置显示,
     * 手势滑动的时候,page=0
     * dragging:1为加载下一页,-1为加载上一页,0为其他情况
     * pageIndex:本次加载完成时,代表所在的页码
     */
    private void loadExams(final int page, final int dragging) {
        // Requests whatever pageIndex holds at call time, so callers set it first; page and
        // dragging are used only inside the callbacks.
        ApiRequests.getExciseSubjects(pageIndex, initEntity.getCatalog_id(), initEntity.getId(), dataType + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showShort("网络错误");
                // The error state appears only when no page has ever loaded; otherwise the
                // previous page stays on screen.
                if (examList == null || examList.size() == 0){
                    emptyView.setState(EmptyView.STATE_ERROR);
                }
                // Puts pageIndex back to the page still shown: a next-page load steps it down
                // again, a previous-page load steps it up, and a jump restores previousPage.
                if (dragging == 1) {
                    pageIndex--;
                } else if (dragging == -1) {
                    pageIndex++;
                } else {
                    if (previousPage != -1) {
                        pageIndex = previousPage;
                    }
                }
                isLoading = false;
            }

            @Override
            public void onResponse(String response, int id) {
                AppLog.log("cdj", "习题数据：" + response);
                hideLoading();
                isLoading = false;
                ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                // Only result code "0" counts as success; any other code takes the same rollback
                // path as a network error.
                if (baseResp.getResultCode().equals("0")) {
                    emptyView.setState(EmptyView.STATE_HIDDEN);
                    JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                    isLastPage = jsonObject.getBoolean("lastPage");
                    List<ExamEntity> parseArray = JSONArray.parseArray(jsonObject.getString("list"), ExamEntity.class);
                    //更新列表数据
                    examList = new ArrayList<>();
                    examList.addAll(parseArray);
                    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
                    for (int i = 0; i < examList.size(); i++) {
                        XTLXFragment xtlxFragment = new XTLXFragment();
                        xtlxFragment.setData(examList.get(i), initEntity.getId());
                        fragmentArrayList.add(xtlxFragment);
                    }
                    // One fragment is made per question and a fresh adapter replaces the old one;
                    // when page is 0 and dragging is 1, no branch below sets an item.
                    pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentArrayList);
                    viewPager.setAdapter(pagerAdapter);
                    // The saved index is taken modulo 60 as a position in its page, with the last
                    // slot moved back one: indexs 125 opens item 5, and indexs 59 opens item 58.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        //定位到上次记录的位置
                        if (initEntity.getIndexs() % 60 != 59) {
                            viewPager.setCurrentItem(initEntity.getIndexs() % 60);
                        } else {
                            viewPager.setCurrentItem(initEntity.getIndexs() % 60 - 1);
                        }
                    } else {
                        // Here page is a one-based question number: 120 opens item 59 and 125
                        // opens item 4. With page 0 and dragging -1, the pager opens item 59, the
                        // last slot of a full previous page.
                        if (page != 0) {
                            if (page % 60 == 0) {
                                viewPager.setCurrentItem(59);
                            } else {
                                viewPager.setCurrentItem(page % 60 - 1);
                            }
                        } else if (dragging == -1) {
                            //手势滑动的情况
                            viewPager.setCurrentItem(59);
                        }
                    }
                    previousPage = -1;
                } else {  //其他原因
                    ToastUtil.showShort("网络错误");
                    if (examList == null || examList.size() == 0){
                        emptyView.setState(EmptyView.STATE_ERROR);
                    }
                    if (dragging == 1) {
                        pageIndex--;
                    } else if (dragging == -1) {
                        pageIndex++;
                    } else {
                        if (previousPage != -1) {
                            pageIndex = previousPage;
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the wrong-answer count back from its text view, adds one and advances doneCount;
     * unlike next_test, it does not move the pager. When doneCount reaches the total, the saved
     * index is reset to 0, correct is set to total minus errors, and the result screen replaces
     * this one.
     */
    @Subscriber(tag = "error_test")
    private void onEventError(String data) {
        int errorNum = Integer.valueOf(errorNumTv.getText().toString());
        errorNum++;
        errorNumTv.setText(errorNum + "");
        doneCount++;
        totalNumTv.setText(doneCount + "/" + initEntity.getTotal_cnt());
        if (doneCount == initEntity.getTotal_cnt()) {
            initEntity.setIndexs(0);
            initEntity.setCorrect_cnt(initEntity.getTotal_cnt() - errorNum);
            initEntity.setIncorrect_cnt(errorNum);
            Intent intent = new Intent(XTLXActivity.this, XTLXResultActivity.class);
            intent.putExtra("data_title", title);
            intent.putExtra("data_entity", initEntity);
            intent.putExtra("data_type", dataType);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Treats targetIndex as a one-based question number: its page is targetIndex/60 rounded up and
     * its slot is (targetIndex-1) mod 60, so 60 gives page 1, slot 59, and 61 gives page 2, slot
     * 0. A target on the loaded page only moves the pager. Otherwise the current page is kept in
     * previousPage for rollback, and the target page is requested with dragging 0, so onResponse
     * applies the same slot rule.
     */
    @Subscriber(tag = "go_to_page")
    private void onEventGoToPage(int targetIndex) {
        int targetPage = 0;   //即将跳转的页码,用于和当前加载的页码比较
        if (targetIndex % 60 == 0) {
            targetPage = targetIndex / 60;
        } else {
            targetPage = targetIndex / 60 + 1;
        }
        if (targetPage == pageIndex) {
            if (targetIndex % 60 == 0) {
                viewPager.setCurrentItem(59);
            } else {
                viewPager.setCurrentItem(targetIndex % 60 - 1);
            }
        } else {
            previousPage = pageIndex;
            pageIndex = targetPage;
            showLoading();
            // 不同页码之间的跳转
            loadExams(targetIndex, 0);
        }
    }

    /**
     * Moves to the next question unless the pager is already on the page's last item. It then
     * counts a right answer the way onEventError counts a wrong one, setting incorrect to total
     * minus right when finished.
     */
    @Subscriber(tag = "next_test")
    private void onEventNext(String data) {
        if (viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
        int rightNum = Integer.valueOf(rightNumTv.getText().toString());
        rightNum++;
        rightNumTv.setText(rightNum + "");
        doneCount++;
        totalNumTv.setText(doneCount + "/" + initEntity.getTotal_cnt());
        if (doneCount == initEntity.getTotal_cnt()) {
            initEntity.setIndexs(0);
            initEntity.setIncorrect_cnt(initEntity.getTotal_cnt() - rightNum);
            initEntity.setCorrect_cnt(rightNum);
            Intent intent = new Intent(XTLXActivity.this, XTLXResultActivity.class);
            intent.putExtra("data_title", title);
            intent.putExtra("data_type", dataType);
            intent.putExtra("data_entity", initEntity);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Handles only the back key's down event and returns true so it is not passed on. With
     * dataType 2 it asks for confirmation with cancel and confirm buttons; other types finish at
     * once, just like the top return button.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK: {
                    if (dataType == 2) {
                        final NormalDialog dialog = new NormalDialog(XTLXActivity.this);
                        dialog.content("确认退出本次练习?").
                                title("提醒").contentTextSize(16f).btnNum(2).btnText("取消", "确认").
                                style(2).titleTextSize(18f).
                                show();
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        finish();
                                        dialog.dismiss();
                                    }
                                }
                        );
                    } else {
                        finish();
                    }
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Horizontal pixel positions of the last down and the latest move; onTouch compares them to
     * detect a rightward swipe on the first item.
     */
    private int downX;
    private int moveX;

    /**
     * Lets normal dispatch run first, then records where a press began and returns true whatever
     * the children returned; ACTION_UP does nothing here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataType == 2) {
                    final NormalDialog dialog = new NormalDialog(XTLXActivity.this);
                    dialog.content("确认退出本次练习?").
                            title("提醒").contentTextSize(16f).btnNum(2).btnText("取消", "确认").
                            style(2).titleTextSize(18f).
                            show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    finish();
                                    dialog.dismiss();
                                }
                            }
                    );
                } else {
                    finish();
                }
            }
        });

        // Opens the menu list with the two counts parsed from their text views and the indexs of
        // the question now shown; does nothing until a page has loaded.
        totalNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examList == null || examList.size() == 0) {
                    return;
                }
                int rightNum = Integer.valueOf(rightNumTv.getText().toString());
                int errorNum = Integer.valueOf(errorNumTv.getText().toString());
                Intent intent = new Intent(XTLXActivity.this, XTLXMenuListActivity.class);
                intent.putExtra("data_title", title);
                intent.putExtra("data_entity", initEntity);
                intent.putExtra("right_num", rightNum);
                intent.putExtra("error_num", errorNum);
                //当前题目的序号
                intent.putExtra("current_index", examList.get(viewPager.getCurrentItem()).getIndexs());
                startActivity(intent);
            }
        });

        // Retries after an error by reloading the current pageIndex with no target and no drag
        // direction.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadExams(0, 0);
            }
        });

        viewPager.setOnTouchListener(this);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int lastScrolledPosition = -1;

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
                AppLog.log("app", "滑动位置position：" + position + "======positionOffset:" + positionOffset +
                        "===========positionOffsetPixels:" + positionOffsetPixels);
                // onPageScrolled fires repeatedly during a drag. The first call at position 59
                // only arms lastScrolledPosition, and the next call at 59 loads the following
                // page. After firing it disarms, and isLoading blocks repeats until the request
                // returns.
                if (position == 59) {  //判断是否是末尾,如果不是末尾,设置为-1
                    if (lastScrolledPosition == 59) {
                        lastScrolledPosition = -1;
                        if (!isLastPage && !isLoading) {
                            isLoading = true;
                            showLoading();
                            // Advanced before the request; onError and a failed response step it
                            // back.
                            pageIndex++;
                            loadExams(0, 1);
                        }
                    } else {
                        lastScrolledPosition = 59;
                    }
                } else {
                    lastScrolledPosition = -1;
                }
            }

            @Override
            public void onPageSelected(int position) {
                AppLog.log("app", "滑动位置2：" + position);
            }
        });

    }

    /**
     * Restores the counters from the intent's entity and derives the starting page, so indexs 59
     * gives page 1 and indexs 60 gives page 2, before the first load with no target and no drag.
     */
    @Override
    protected void initData() {
        emptyView.setState(EmptyView.STATE_HIDDEN);
        title = getIntent().getStringExtra("data_title");
        topTitleTv.setText(title);
        initEntity = (XTInitEntity) getIntent().getSerializableExtra("data_entity");
        // Without a "data_type" extra (read as "dataType" before, a name no caller sets) it is 2, which turns on the exit confirmation.
        dataType = getIntent().getIntExtra("data_type", 2);
        doneCount = initEntity.getCorrect_cnt() + initEntity.getIncorrect_cnt();
        totalNumTv.setText(doneCount + "/" + initEntity.getTotal_cnt());
        rightNumTv.setText(initEntity.getCorrect_cnt() + "");
        errorNumTv.setText(initEntity.getIncorrect_cnt() + "");
        pageIndex = initEntity.getIndexs() / 60 + 1;
        showLoading();
        loadExams(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_xtlx;
    }

    /**
     * Because super is not called, nothing is written to outState, so no view or fragment state is
     * carried into a recreated instance.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不调用super,不保存实例状态
    }

    /**
     * Returns false so the ViewPager still handles every touch event itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) motionEvent.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) motionEvent.getX();
                // A previous page is requested only from item 0, once the finger has moved more
                // than 100 pixels right of where it went down. Page 1 never goes back, and a
                // pending load blocks the request. pageIndex is decremented first, and the
                // response opens item 59.
                if (pagerAdapter != null && viewPager.getCurrentItem() == 0 && moveX - downX > 100) {
                    //手势往右边滑动，上一页
                    if (pagerAdapter != null && viewPager.getCurrentItem() == 0 && pageIndex > 1 && !isLoading) {
                        isLoading = true;
                        showLoading();
                        pageIndex--;
                        loadExams(0, -1);
                    }
                }
                break;
        }
        return false;
    }
}
