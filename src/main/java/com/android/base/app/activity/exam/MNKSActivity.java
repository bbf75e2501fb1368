/*
 * Runs a timed exam paper across a ViewPager with one MNKSFragment per question. initView reads
 * the catalog and paper ids from the launching intent and wires the buttons. initData sets the
 * title, installs the countdown-end handler and calls loadExam. loadExam fetches the paper, builds
 * the pages, seeds answeredMap with false per index and starts the countdown. Events posted on the
 * tags "go_to_page", "next_test" and "next_test_only" move the pager and record answers.
 * Completing the exam through completeExam opens MNKSResultActivity with the score and a pass
 * flag, then finishes; exitAllowed decides whether leaving first asks to submit.
 */
package com.android.base.app.activity.exam;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.adapter.FragmentAdapter;
import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.app.fragment.exam.MNKSFragment;
import com.android.base.util.AppLog;
import com.android.base.entity.ExamEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.CountdownView;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

public class MNKSActivity extends BaseFragmentActivity {

    @Bind(R.id.timerTv)
    CountdownView timerTv;
    /**
     * 上一题
     */
    @Bind(R.id.beforeIv)
    ImageView beforeIv;
    /**
     * 下一题
     */
    @Bind(R.id.nextIv)
    ImageView nextIv;
    /**
     * 提交
     */
    @Bind(R.id.postTv)
    TextView postTv;

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.totalNumTv)
    TextView totalNumTv;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private int catalogId;//目录ID
    /**
     * Starts at 0 and is replaced from the paper response in loadExam. Submissions and fragments
     * use whatever value it holds at that moment.
     */
    private int examId;//考试ID

    private String examTitle;

    /**
     * Question order matches pager order, so index i here is fragment i and key i of answeredMap.
     */
    private List<ExamEntity> exams = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Null until loadExam succeeds. The previous and next click handlers check for null before
     * using it.
     */
    private FragmentAdapter pagerAdapter;
    /**
     * 标记已回答
     */
    private HashMap<Integer, Boolean> answeredMap = new HashMap<>();
    /**
     * 标记已回答数量
     */
    private int answeredCount = 0;
    /**
     * 试卷ID
     */
    private String paperId = "";

    /**
     * When true, the back key and the return button just finish. A successful load sets it false
     * so that leaving asks to submit. A failed load sets it true, so with no paper loaded the user
     * can leave without that prompt.
     */
    private boolean exitAllowed = false;


    /**
     * Shows loading and asks the server to complete exam examId. Loading is hidden on both
     * outcomes.
     */
    private void submitExam() {
        showLoading("");
        ApiRequests.completeExam("" + examId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastUtil.showShort("");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLog.debug("", "" + response);
                hideLoading();

                // Only result code "0" continues. Any other code shows a toast and leaves the exam
                // open, so the user can submit again.
                ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if (baseResp.getResultCode().equals("0")) {
                    JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());

                    // Both values are read as strings and parsed to floats. The exam passes when
                    // the score is at least the line: final_score "72.5" with ok_line "60" gives
                    // true, while "59" with "60" gives false.
                    float manfen = Float.valueOf(jsonObject.getString("final_score"));
                    float passFen = Float.valueOf(jsonObject.getString("ok_line"));
                    Intent intent = new Intent(MNKSActivity.this, MNKSResultActivity.class);
                    intent.putExtra("data_title", examTitle);
                    intent.putExtra("data_id", examId);
                    intent.putExtra("data_paperid", paperId);
                    // The float is sent in its string form, so a score of 80 arrives as "80.0".
                    intent.putExtra("data_score", manfen + "");
                    if (manfen >= passFen) {
                        intent.putExtra("data_result", true);
                    } else {//考试不通过
                        intent.putExtra("data_result", false);
                    }
                    intent.putExtra("data_catalogid", catalogId);
                    startActivity(intent);

                    // Finishing here means back from the result screen does not return to the
                    // finished exam.
                    finish();

                } else {
                    ToastUtil.showShort("");
                }

            }
        });
    }


    /**
     * Jumps to the zero-based question index carried by the event.
     */
    @Subscriber(tag = "go_to_page")
    private void onEventGoToPage(int pos) {
        viewPager.setCurrentItem(pos);
    }


    /**
     * pos is the index of the answered question. It is marked answered whether or not the pager
     * advances.
     */
    @Subscriber(tag = "next_test")
    private void onEventNext(int pos) {
        // Questions whose subject_type_id is 2 do not auto-advance. Every other type moves to the
        // next page.
        if (exams.get(pos).getSubject_type_id() != 2 && viewPager.getCurrentItem() < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }

        answeredMap.put(pos, true);
        // Reset before counting so the total reflects only the map's true entries. With 10
        // questions and 3 true entries, the label reads "3/10".
        answeredCount = 0;

        for (Map.Entry<Integer, Boolean> entry : answeredMap.entrySet()) {
            if (entry.getValue()) {
                answeredCount += 1;
            }
        }

        totalNumTv.setText(answeredCount + "/" + exams.size());

        // This becomes equal once every seeded index is true, because the map holds one key per
        // question. The one-button prompt then appears after each further answer event as well.
        if (answeredCount == exams.size()) {
            final NormalDialog dialog = new NormalDialog(this);

            dialog.content("\u8bd5\u9898\u5df2\u505a\u5b8c\uff0c\u8bf7\u68c0\u67e5\u540e\u4ea4\u5377\uff01").title("")
                    .contentTextSize(16)
                    .btnNum(1)
                    .btnText("")
                    .style(2)
                    .titleTextSize(18)
                    .show();
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            finish();
                            dialog.dismiss();
                        }
                    });
        }

    }


    /**
     * Advances one page without recording an answer; the payload is ignored.
     */
    @Subscriber(tag = "next_test_only")
    private void onEventOnlyNext(Object obje) {
        if (viewPager.getCurrentItem() < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }


    /**
     * Sends catalogId and paperId to fetch the paper. Callers show loading first, and both
     * callbacks hide it.
     */
    private void loadExam() {
        ApiRequests.getPaperDetail(catalogId + "", paperId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                AppLog.debug("", "" + e.getMessage());
                ToastUtil.showShort("");
                // The error state of the empty view is clickable. Its listener from initView shows
                // loading and calls this method again.
                emptyView.setState(EmptyView.STATE_ERROR);

                exitAllowed = true;
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                AppLog.debug("", "" + response);
                ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if (baseResp.getResultCode().equals("0")) {//获取试卷成功

                    // A paper is loaded, so leaving now requires the submit confirmation.
                    exitAllowed = false;

                    emptyView.setState(EmptyView.STATE_HIDDEN);

                    // Empty data counts as no paper: the user sees a toast and the screen closes.
                    if (StringUtil.isEmpty(baseResp.getData())) {
                        ToastUtil.showShort("");
                        emptyView.setState(EmptyView.STATE_EMPTY);

                        finish();
                    } else {
                        JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                        // The list is used only when its raw JSON text has at least 10 characters.
                        // Shorter text, such as an empty array "[]", takes the no-questions branch
                        // and closes the screen.
                        if (!StringUtil.isEmpty(jsonObject.getString("list")) && jsonObject.getString("list").length() >= 10) {//有试题数据
                            examId = jsonObject.getInteger("");

                            List<ExamEntity> data = JSONArray.parseArray(jsonObject.getString("list"), ExamEntity.class);

                            // Clearing all three collections before refilling keeps the indexes
                            // aligned when a retry reloads the paper.
                            exams.clear();
                            fragments.clear();
                            answeredMap.clear();
                            exams.addAll(data);


                            for (int i = 0; i < exams.size(); i++) {
                                MNKSFragment testFragment = new MNKSFragment();
                                // Each fragment receives its question, its index and the current
                                // examId. The index matches its pager position and its answeredMap
                                // key.
                                testFragment.setData(exams.get(i), i, examId);

                                fragments.add(testFragment);

                                answeredMap.put(i, false);
                            }

                            totalNumTv.setText(answeredCount + "/" + exams.size());

                            // Each load creates a new adapter over the rebuilt fragment list,
                            // replacing any earlier pages.
                            pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
                            viewPager.setAdapter(pagerAdapter);

                            //开始倒计时（秒转毫秒）
                            timerTv.start(Long.valueOf(jsonObject.getString("mock_exam_long_time")) * 1000);

                        } else {//无相关试题
                            ToastUtil.showShort("");
                            emptyView.setState(EmptyView.STATE_EMPTY);

                            finish();
                        }
                    }

                } else {//获取试卷失败
                    // A non-zero result code lets the user leave freely and offers retry through
                    // the error view.
                    exitAllowed = true;
                    emptyView.setState(EmptyView.STATE_ERROR);

                    ToastUtil.showShort("");
                }
            }
        });
    }


    /**
     * Intercepts only the back key's down action. It returns true for that action, so the default
     * back handling does not run. All other keys and actions go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handleHere = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Without a loaded paper, back just finishes. Otherwise the first button of the
                // two-button dialog only dismisses it, and the second submits and then dismisses.
                if (exitAllowed) {
                    finish();
                } else {

                    final NormalDialog dialog = new NormalDialog(this);

                    dialog.content("\u786e\u8ba4\u4ea4\u5377\u9000\u51fa\uff1f").title("")
                            .contentTextSize(16)
                            .btnNum(2)
                            .btnText("", "")
                            .style(2)
                            .titleTextSize(18)
                            .show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    submitExam();
                                    dialog.dismiss();
                                }
                            });

                }
                handleHere = true;
            } else {
                handleHere = super.dispatchKeyEvent(event);
            }
        } else {
            handleHere = super.dispatchKeyEvent(event);
        }

        return handleHere;
    }

    /**
     * Reads catalogId from "data_id" (default 0) and paperId from "data_paperid". loadExam sends
     * both, so they must be set before it runs.
     */
    @Override
    protected void initView() {
        catalogId = getIntent().getIntExtra("data_id", 0);
        paperId = getIntent().getStringExtra("data_paperid");

        btnTopReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Same rule as the back key, so the return button and hardware back behave alike.
                if (exitAllowed) {
                    finish();
                } else {
                    final NormalDialog dialog = new NormalDialog(MNKSActivity.this);

                    dialog.content("\u786e\u8ba4\u4ea4\u5377\u9000\u51fa\uff1f").title("")
                            .contentTextSize(16)
                            .btnNum(2)
                            .btnText("", "")
                            .style(2)
                            .titleTextSize(18)
                            .show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {

                                    submitExam();
                                    dialog.dismiss();
                                }
                            });

                }

            }
        });

        beforeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back one page only when an adapter with pages exists and the current page
                // is not the first.
                if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() > 0 && viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });


        nextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires an adapter with pages, so the tap does nothing before a paper has
                // loaded.
                if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() > 0 && viewPager.getCurrentItem() < pagerAdapter.getCount()) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });


        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry path for the error state set by loadExam's failure branches.
                showLoading();

                loadExam();
            }
        });


        // Opens the question list with type 1, the current page and the answered map. The map goes
        // as a Serializable extra, so the other screen gets a serialized copy.
        totalNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MNKSActivity.this, XTMenuListActivity.class);
                intent.putExtra("data_type", 1);
                intent.putExtra("data_title", examTitle);
                intent.putExtra("data_current", viewPager.getCurrentItem());
                intent.putExtra("data_data", answeredMap);

                startActivity(intent);
            }
        });

        postTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit prompt appears regardless of how many questions are answered. The
                // second button calls submitExam.
                final NormalDialog dialog = new NormalDialog(MNKSActivity.this);

                dialog.content("")
                        .title("")
                        .contentTextSize(16)
                        .btnNum(2)
                        .btnText("", "")
                        .style(2)
                        .titleTextSize(18)
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                submitExam();
                                dialog.dismiss();
                            }
                        });
            }
        });

    }

    /**
     * Sets the title from "data_title" and installs the countdown handler before loading. That way
     * the timer started in loadExam already has its end listener.
     */
    @Override
    protected void initData() {

        emptyView.setState(EmptyView.STATE_HIDDEN);

        examTitle = getIntent().getStringExtra("data_title");
        topTitleTv.setText(examTitle);


        //计时器到时了
        timerTv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onCountdownEnd(CountdownView cv) {

                // The time-up dialog cannot be closed by touching outside it or, through the key
                // listener below, by back. The user can only proceed through its button.
                final NormalDialog dialog = new NormalDialog(MNKSActivity.this);
                dialog.setCanceledOnTouchOutside(false);

                dialog.btnNum(1);
                dialog.content("\u8003\u8bd5\u65f6\u95f4\u5df2\u7ed3\u675f\uff0c\u8bf7\u5148\u4ea4\u5377")
                        .title("")
                        .btnText("")
                        .contentTextSize(16)
                        .style(0)
                        .titleTextSize(18)
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            // Runs the same completion flow as submitExam. The dialog is dismissed
                            // only on success, so after a failure its button stays available for
                            // another try.
                            @Override
                            public void onBtnClick() {
                                showLoading("");
                                ApiRequests.completeExam(examId + "", new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        hideLoading();
                                        ToastUtil.showShort("");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        hideLoading();
                                        ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                                        if (baseResp.getResultCode().equals("0")) {

                                            // Dismissed before starting the result screen so the
                                            // dialog does not outlive the finished activity.
                                            dialog.dismiss();

                                            JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());

                                            float manfen = Float.valueOf(jsonObject.getString("final_score"));
                                            float passFen = Float.valueOf(jsonObject.getString("ok_line"));
                                            Intent intent = new Intent(MNKSActivity.this, MNKSResultActivity.class);
                                            intent.putExtra("data_title", examTitle);
                                            intent.putExtra("data_id", examId);
                                            intent.putExtra("data_paperid", paperId);
                                            intent.putExtra("data_score", manfen + "");
                                            if (manfen >= passFen) {
                                                intent.putExtra("data_result", true);
                                            } else {
                                                intent.putExtra("data_result", false);
                                            }

                                            intent.putExtra("data_catalogid", catalogId);

                                            startActivity(intent);

                                            finish();
                                        } else {
                                            ToastUtil.showShort("");
                                        }

                                    }
                                });

                            }
                        });


                // Consumes the back key's down action while the time-up dialog is showing. Other
                // keys pass through.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog,
                                         int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                return true;
                            }
                        }
                        return false;
                    }
                });

            }
        });

        showLoading();
        loadExam();

    }


    /**
     * The layout must contain every id bound by the view binder, since each one is a required
     * lookup.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_mnks;
    }


}
