/*
 * Displays one exam question and lets the user answer it when it has not been answered yet. The
 * host first calls setExamData. initData then decides whether the question counts as answered, and
 * showQuestion lays out the stem, the answer widgets for the question type, and an option list
 * whose adapter colours each option number from the stored user answer and correct answer. Tapping
 * an option either submits at once (types 1 and 3) or toggles a selection (other types).
 * multSureBtn submits the combined letters or the typed text through ApiRequests. On a success
 * code, the answer and analysis are revealed and the returned exciseId is posted on EventBus. The
 * shared answered flag gates every click handler and the adapter's colouring.
 */
package com.android.base.app.fragment.exam;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseFragment;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.ExamEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.richtxt.RichText;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class MNKSHistoryFragment extends BaseFragment {

    /**
     * These fields are filled by the matching ViewBinder's bind and nulled by its unbind, so they
     * must stay non-private and keep these exact types.
     */
    @Bind(R.id.questionTv)
    RichText questionTv;
    @Bind(R.id.aChaeckView)
    LinearLayout aChaeckView;
    @Bind(R.id.bChaeckView)
    LinearLayout bChaeckView;
    @Bind(R.id.cChaeckView)
    LinearLayout cChaeckView;
    @Bind(R.id.dChaeckView)
    LinearLayout dChaeckView;
    @Bind(R.id.aChaeckIv)
    ImageView aChaeckIv;
    @Bind(R.id.aDescTv)
    RichText aDescTv;
    @Bind(R.id.bChaeckIv)
    ImageView bChaeckIv;
    @Bind(R.id.bDescTv)
    RichText bDescTv;
    @Bind(R.id.cChaeckIv)
    ImageView cChaeckIv;
    @Bind(R.id.cDescTv)
    RichText cDescTv;
    @Bind(R.id.dChaeckIv)
    ImageView dChaeckIv;
    @Bind(R.id.dDescTv)
    RichText dDescTv;
    @Bind(R.id.answerTv)
    TextView answerTv;
    @Bind(R.id.answeiDTv)
    RichText answeiDTv;
    @Bind(R.id.resultView)
    LinearLayout resultView;
    @Bind(R.id.multSureBtn)
    TextView multSureBtn;
    @Bind(R.id.typeOneView)
    View typeOneView;
    @Bind(R.id.typeTwoView)
    View typeTwoView;
    @Bind(R.id.jiandaEt)
    EditText jiandaEt;
    @Bind(R.id.voiceBtn)
    ImageView voiceBtn;
    @Bind(R.id.listView)
    ListNoScrollView listView;

    /**
     * exam, examType and position are written only by setExamData, which therefore has to run
     * before initData; initData dereferences exam straight away.
     */
    private ExamEntity exam;
    private int examType;
    private int position;

    /**
     * It is set true before a multiple-choice or short-answer submit, and set true only after a
     * successful response for single choice. Every failure path puts it back to false so the user
     * can answer again.
     */
    private Boolean answered = false;//答题后才显示正确答案和解析，在这里标识用户是否已经提交答案了

    /**
     * A new adapter is created on every showQuestion call.
     */
    private OptionAdapter optionAdapter;
    private String[] userAnswers;//每个选项一项，初始为空字符串

    /**
     * The four flags are toggled only by taps on non-single-choice questions. multSureBtn reads
     * them in A, B, C, D order, so checking C and then A still produces "AC".
     */
    private Boolean checkedA = false;
    private Boolean checkedB = false;
    private Boolean checkedC = false;
    private Boolean checkedD = false;

    //--------------------------------------------------------------------------------------
    private void showQuestion() {
        // The stem is numbered from one: position 0 displays as "1、" followed by the question
        // text.
        questionTv.setRichText((position + 1) + "、" + exam.getSubject_desc());

        userAnswers = new String[exam.getItems().size()];
        for (int i = 0; i < exam.getItems().size(); i++) {
            userAnswers[i] = "";//初始化标记
        }

        //单选
        if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
            // Types 1 and 3 share the single-choice layout. The confirm button is INVISIBLE rather
            // than GONE because a tap submits directly, and the button keeps its space in the
            // layout.
            multSureBtn.setVisibility(View.INVISIBLE);
            typeTwoView.setVisibility(View.GONE);
            typeOneView.setVisibility(View.VISIBLE);
        }
        //多选
        else if (exam.getSubject_type_id() == 2) {
            // Multiple choice uses the same option layout but needs the confirm button to send the
            // collected letters.
            multSureBtn.setVisibility(View.VISIBLE);
            typeTwoView.setVisibility(View.GONE);
            typeOneView.setVisibility(View.VISIBLE);
        }
        //简答
        else if (exam.getSubject_type_id() == 5) {
            // Short answer swaps to the text-entry view. A type id other than 1, 2, 3 or 5 matches
            // no branch and leaves the layout's default visibilities.
            typeOneView.setVisibility(View.GONE);
            typeTwoView.setVisibility(View.VISIBLE);
            multSureBtn.setVisibility(View.VISIBLE);
        }

        // The adapter is attached before setData, so the list shows the items as soon as they
        // arrive, and convert reads answered as it stands at that moment.
        optionAdapter = new OptionAdapter(getActivity(), R.layout.item_exam_xuanx);
        listView.setAdapter(optionAdapter);
        optionAdapter.setData(exam.getItems());

        //如果已经答题了要用颜色显示正确错误答案，已经显示正确答案和解析
        if (answered) {
            //显示答案和解析
            if (exam.getSubject_type_id() == 5) {
                // For a short answer, the user's stored text is restored into the input box, which
                // is then locked and loses its voice button, so the review cannot be edited.
                multSureBtn.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                answerTv.setText("正确答案：" + exam.getAnswer());
                answeiDTv.setRichText(exam.getAnalysis());
                jiandaEt.setText(exam.getUser_answer());//显示用户答案
                voiceBtn.setVisibility(View.GONE);
                jiandaEt.setEnabled(false);//禁用
            } else {
                // Choice types only reveal the answer and analysis here; the per-option colouring
                // comes from OptionAdapter.
                multSureBtn.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                answerTv.setText("正确答案：" + exam.getAnswer());
                answeiDTv.setRichText(exam.getAnalysis());
            }
        } else {
            // Unanswered state hides the result panel and re-enables input. multSureBtn visibility
            // is left as the type branch above set it.
            resultView.setVisibility(View.GONE);
            voiceBtn.setVisibility(View.VISIBLE);
            jiandaEt.setEnabled(true);
        }
    }

    //-------------------------------------------------------------------------
    //提交答案
    private void submitAnswer(final int choice, final String answer) {
        // examType and the question id are sent as strings. For single choice, choice 1 to 4
        // selects which icon turns "on", matching letters A to D. multSureBtn passes 5, which
        // matches none of those branches. The result arrives later in the callback, so every UI
        // change for the outcome happens there.
        ApiRequests.submitExerciseAnswer(examType + "", answer, exam.getId() + "",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //提交失败 弹框提示
                        answered = false;
                        // A network failure clears answered so that the same question can be
                        // submitted again.
                        ToastUtil.showShort("答题失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Success requires resultCode "0". The data field is then parsed a second
                        // time as JSON to read exciseId, which is forwarded with the result
                        // events.
                        ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                        if (resp.getResultCode().equals("0")) {
                            //提交答案后返回的exciseId
                            String exciseId = JSONObject.parseObject(resp.getData()).getString("exciseId");

                            //显示答案和解析
                            if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {//单选题
                                // The tapped option's icon turns "on". answered becomes true only
                                // in this success path, because single-choice taps do not set it
                                // before submitting.
                                if (choice == 1) {
                                    aChaeckIv.setImageResource(R.mipmap.single_a_on);
                                    answered = true;
                                }
                                if (choice == 2) {
                                    bChaeckIv.setImageResource(R.mipmap.single_b_on);
                                    answered = true;
                                }
                                if (choice == 3) {
                                    cChaeckIv.setImageResource(R.mipmap.single_c_on);
                                    answered = true;
                                }
                                if (choice == 4) {
                                    dChaeckIv.setImageResource(R.mipmap.single_d_on);
                                    answered = true;
                                }
                                // The comparison is an exact string match against the stored
                                // answer. When it fails, the correct letter's icon switches to its
                                // "right" image and the picked one stays "on". For example,
                                // picking "B" when the answer is "D" leaves B on and marks D
                                // right.
                                if (answer.equals(exam.getAnswer())) {//回答正确
                                    showResult(true, exciseId);
                                } else {
                                    if (exam.getAnswer().equals("A")) {
                                        aChaeckIv.setImageResource(R.mipmap.single_a_right);
                                    }
                                    if (exam.getAnswer().equals("B")) {
                                        bChaeckIv.setImageResource(R.mipmap.single_b_right);
                                    }
                                    if (exam.getAnswer().equals("C")) {
                                        cChaeckIv.setImageResource(R.mipmap.single_c_right);
                                    }
                                    if (exam.getAnswer().equals("D")) {
                                        dChaeckIv.setImageResource(R.mipmap.single_d_right);
                                    }
                                    showResult(false, exciseId);
                                }
                            } else if (exam.getSubject_type_id() == 2) {//多选题
                                // The whole letter string must match exactly, so the stored answer
                                // must list letters in A to D order to equal what multSureBtn
                                // builds. When it does not match, every letter contained in the
                                // correct answer gets its "right" icon.
                                if (answer.equals(exam.getAnswer())) {//回答正确
                                    showResult(true, exciseId);
                                } else {
                                    if (exam.getAnswer().contains("A")) {
                                        aChaeckIv.setImageResource(R.mipmap.mult_a_right);
                                    }
                                    if (exam.getAnswer().contains("B")) {
                                        bChaeckIv.setImageResource(R.mipmap.mult_b_right);
                                    }
                                    if (exam.getAnswer().contains("C")) {
                                        cChaeckIv.setImageResource(R.mipmap.mult_c_right);
                                    }
                                    if (exam.getAnswer().contains("D")) {
                                        dChaeckIv.setImageResource(R.mipmap.mult_d_right);
                                    }
                                    showResult(false, exciseId);
                                }
                                multSureBtn.setVisibility(View.GONE);
                            } else if (exam.getSubject_type_id() == 5) {//简答题
                                // A short answer always takes the correct path, so it is posted as
                                // "next_test" whatever was typed.
                                showResult(true, exciseId);//不论答对答错 都不显示 正确错误 只显示答案和解析
                                multSureBtn.setVisibility(View.GONE);
                                voiceBtn.setVisibility(View.GONE);
                                jiandaEt.setEnabled(false);

                            }

                        } else {
                            //提交失败 弹框提示
                            answered = false;
                            // A non-"0" result code is handled like a network error: the flag is
                            // reset and the user is asked to retry.
                            ToastUtil.showShort("答题失败，请重试");
                        }
                    }
                });
    }

    /**
     * Both branches reveal the same answer and analysis. They differ only in the EventBus tag,
     * "next_test" or "error_test", under which exciseId is posted to subscribers of that tag.
     */
    private void showResult(Boolean result, String exciseId) {
        if (result) {//正确
            EventBus.getDefault().post(exciseId, "next_test");
            resultView.setVisibility(View.VISIBLE);
            answerTv.setText("正确答案：" + exam.getAnswer());
            answeiDTv.setRichText(exam.getAnalysis());
        } else {
            resultView.setVisibility(View.VISIBLE);
            answerTv.setText("正确答案：" + exam.getAnswer());
            answeiDTv.setRichText(exam.getAnalysis());
            EventBus.getDefault().post(exciseId, "error_test");
        }
    }

    @Override
    public void initData() {
        // The four fixed option rows are hidden, so the choices the user sees come from the
        // OptionAdapter list.
        aChaeckView.setVisibility(View.GONE);
        bChaeckView.setVisibility(View.GONE);
        cChaeckView.setVisibility(View.GONE);
        dChaeckView.setVisibility(View.GONE);

        // examType -6666 forces the answered state whatever is_correct holds, so the question
        // opens straight into review mode.
        if (examType == -6666) {
            answered = true;
        } else {
            // Any is_correct other than -1, whether 0, 1 or another value, counts as already
            // answered.
            if (exam.getIs_correct() == -1) {//-1表示尚未作答
                answered = false;
            } else {
                answered = true;
            }
        }

        // showQuestion must run after answered is decided, because both it and the adapter's
        // convert branch on that flag.
        showQuestion();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_xtlx;
    }

    /**
     * Only stores the values. Nothing is drawn until initData runs, so calling this afterwards
     * does not refresh the screen.
     */
    public void setExamData(int position, ExamEntity list, int examType) {
        this.exam = list;
        this.examType = examType;
        this.position = position;
    }

    @Override
    public void initView(View view) {

        // Option A: types 1 and 3 submit "A" at once; any other type flips checkedA and swaps
        // between the multi on and off icons. Taps do nothing once answered is true.
        aChaeckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!answered) {
                    //可能是多选 也可能是单选
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        submitAnswer(1, "A");
                    } else {
                        if (checkedA) {
                            checkedA = false;
                            aChaeckIv.setImageResource(R.mipmap.mult_a_off);
                        } else {
                            checkedA = true;
                            aChaeckIv.setImageResource(R.mipmap.mult_a_on);
                        }
                    }
                }
            }
        });

        // Same pattern as option A, for letter B.
        bChaeckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!answered) {
                    //可能是多选 也可能是单选
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        submitAnswer(2, "B");
                    } else {
                        if (checkedB) {
                            checkedB = false;
                            bChaeckIv.setImageResource(R.mipmap.mult_b_off);
                        } else {
                            checkedB = true;
                            bChaeckIv.setImageResource(R.mipmap.mult_b_on);
                        }
                    }
                }
            }
        });
        // Same pattern as option A, for letter C.
        cChaeckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!answered) {
                    //可能是多选 也可能是单选
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        submitAnswer(3, "C");
                    } else {
                        if (checkedC) {
                            checkedC = false;
                            cChaeckIv.setImageResource(R.mipmap.mult_c_off);
                        } else {
                            checkedC = true;
                            cChaeckIv.setImageResource(R.mipmap.mult_c_on);
                        }
                    }
                }
            }
        });

        // Same pattern as option A, for letter D.
        dChaeckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!answered) {
                    //可能是多选 也可能是单选
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        submitAnswer(4, "D");
                    } else {
                        if (checkedD) {
                            checkedD = false;
                            dChaeckIv.setImageResource(R.mipmap.mult_d_off);
                        } else {
                            checkedD = true;
                            dChaeckIv.setImageResource(R.mipmap.mult_d_on);
                        }
                    }
                }
            }
        });

        // Used for multiple choice and short answer. answered is set true before anything else, so
        // a second tap while the request is pending is ignored.
        multSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//多选或者简答提交
                if (!answered) {
                    answered = true;
                    // The string starts empty, so with nothing checked, or with only blank text
                    // typed, the empty check below rejects it.
                    String answer = "";
                    if (exam.getSubject_type_id() != 5) {
                        if (checkedA) {
                            answer = "A";
                        }
                        if (checkedB) {
                            answer += "B";
                        }
                        if (checkedC) {
                            answer += "C";
                        }
                        if (checkedD) {
                            answer += "D";
                        }
                    } else {
                        // Short-answer text is trimmed, so input made only of spaces counts as
                        // empty.
                        answer = jiandaEt.getText().toString().trim();
                    }

                    if (StringUtil.isEmpty(answer)) {
                        //未提交，允许重新作答
                        answered = false;
                        ToastUtil.showShort("请先输入答案");
                    } else {
                        // choice 5 matches none of the single-choice icon branches in the
                        // callback, so only the answer string matters there.
                        submitAnswer(5, answer);
                    }
                }
            }
        });

        // Taps on the option text are forwarded to the matching icon through performClick, so the
        // same answered guard and type rules apply.
        aDescTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aChaeckIv.performClick();
            }
        });

        bDescTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bChaeckIv.performClick();
            }
        });

        cDescTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cChaeckIv.performClick();
            }
        });

        dDescTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dChaeckIv.performClick();
            }
        });

        voiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //单选多选共用
    private class OptionAdapter extends BaseListAdapter<ExamEntity.ItemsEntity> {

        /**
         * layoutId is the row layout; convert expects it to contain checkContentTv and checkNumTv.
         */
        public OptionAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(ViewHolder holder, ExamEntity.ItemsEntity data) {
            RichText checkContentTv = (RichText) holder.getView(R.id.checkContentTv);//选项描述
            TextView checkNumTv = (TextView) holder.getView(R.id.checkNumTv);//选项序号
            holder.getView(R.id.chaeckView);
            checkContentTv.setRichText(data.getI_value());
            checkNumTv.setText(data.getI_key());

            //如果答题了 那么就要显示正确和错误
            if (answered) {
                // A correct record highlights only the user's own picks in yellow and greys
                // everything else, since those picks are the correct options.
                if (exam.getIs_correct() == 1) {//判断正确显示所有选项正确即可
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        if (exam.getUser_answer().equals(data.getI_key())) {
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                            checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.white));
                        } else {
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_circle_gray);
                            checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.main_txt));
                        }
                    } else {
                        if (exam.getUser_answer().contains(data.getI_key())) {
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_rectangle_yellow);
                            checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.white));
                        } else {
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_rectangle_gray);
                            checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.main_txt));
                        }
                    }

                } else {//判断错误 额外显示用户选择的错误答案并且显示正确选项
                    // For a wrong single choice, the user's pick stays yellow and the correct
                    // option turns green. For example, user "B" with answer "C" gives B yellow, C
                    // green, and A and D grey.
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {//单选

                        if (exam.getUser_answer().equals(data.getI_key())) {//显示黄色 不变
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                            checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.white));
                        } else if (exam.getAnswer().equals(data.getI_key())) {//如果是正确答案 则显示绿色
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_circle_green);
                            checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.white));
                        } else {//其他的显示灰色
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_circle_gray);
                            checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.main_txt));
                        }
                    } else {
                        // For multiple choice, the user's letters take precedence over the correct
                        // ones. User "AB" with answer "AC" gives A and B yellow, C green and D
                        // grey.
                        if (exam.getUser_answer().contains(data.getI_key())) {//显示黄色 不变
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_rectangle_yellow);
                            checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.white));
                        } else if (exam.getAnswer().contains(data.getI_key())) {//如果是正确答案 则显示绿色
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_rectangle_green);
                            checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.white));
                        } else {//其他的显示灰色
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_rectangle_gray);
                            checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.main_txt));
                        }
                    }
                }
            } else {
                // Before answering, every badge is grey in the shape for its type. Type 5 matches
                // neither branch and keeps the row layout's default badge.
                if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                    checkNumTv.setBackgroundResource(R.drawable.shape_bg_circle_gray);
                    checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.main_txt));
                } else if (exam.getSubject_type_id() == 2) {
                    checkNumTv.setBackgroundResource(R.drawable.shape_bg_rectangle_gray);
                    checkNumTv.setTextColor(MNKSHistoryFragment.this.context.getResources().getColor(R.color.main_txt));
                }
            }
        }
    }

}
