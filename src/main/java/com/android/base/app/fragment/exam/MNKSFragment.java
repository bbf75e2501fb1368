/*
 * Shows one exam question and sends the student's answer to the server. setData supplies the
 * question, its zero-based position and a group index, and must run before initData, which calls
 * bindQuestion and dereferences the question. bindQuestion picks the layout from the subject type:
 * 1 and 3 are single choice with immediate submission, 2 is multiple choice confirmed by a button,
 * and 5 is a typed answer that voice dictation can also fill. Every submission goes through
 * ApiRequests.submitSubjectAnswer, and a success posts the position on EventBus under "next_test".
 * The canAnswer flag and the answers array are shared by the list adapter, the fixed option rows
 * and the confirm button.
 */
package com.android.base.app.fragment.exam;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseFragment;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.util.AppLog;
import com.android.base.util.ResultParser;
import com.android.base.entity.ExamEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.widget.richtxt.RichText;
import com.electri.classromm.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.simple.eventbus.EventBus;

/*模拟考试*/
public class MNKSFragment extends BaseFragment {

    /**
     * Shows the question text with the one-based question number (position + 1) in front.
     */
    @Bind(R.id.questionTv)
    RichText questionTv;
    @Bind(R.id.listView)
    ListNoScrollView listView;
    /**
     * Null until setData runs; almost every handler and bindQuestion reads it.
     */
    private ExamEntity exam;
    /**
     * Zero-based index; shown as position + 1 and posted with the "next_test" event.
     */
    private int position;
    /**
     * Filled from setData's studyTag and sent as the second argument of every submission.
     */
    private int groupIndex;

    /**
     * The four fixed option rows are hidden in initData; options are shown through listView and
     * ChoiceAdapter instead.
     */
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
    /**
     * Toggle flags for the fixed option rows; the multi-choice paths of their click handlers join
     * them into one answer string.
     */
    private Boolean aChecked = false;
    private Boolean bChecked = false;
    private Boolean cChecked = false;
    private Boolean dChecked = false;
    /**
     * Blocks further selection while a submission is in flight. Both submitAnswer callbacks set it
     * back to true, and submitText does not touch it.
     */
    private boolean canAnswer = true;

    @Bind(R.id.multSureBtn)
    TextView multSureBtn;
    /**
     * One slot per option, in item order. An empty string means not selected; otherwise the slot
     * holds the option's key. In single choice at most one slot is filled.
     */
    private String[] answers;
    @Bind(R.id.typeOneView)
    View typeOneView;
    @Bind(R.id.typeTwoView)
    View typeTwoView;

    @Bind(R.id.jiandaEt)
    EditText jiandaEt;
    @Bind(R.id.voiceBtn)
    ImageView voiceBtn;
    /**
     * Set after a successful non-single-choice submission, so the next confirm press only posts
     * "next_test_only" instead of submitting again.
     */
    private boolean autoNext = false;

    //识别对象
    private SpeechRecognizer speechRecognizer;
    //听写UI
    private RecognizerDialog recognizerDialog;
    /**
     * A LinkedHashMap, so dictation fragments are joined in the order their keys first arrived. A
     * repeated key replaces its text but keeps its position.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    //引擎类型
    private String engineType = "cloud";
    /**
     * A single Toast instance is reused so each new message replaces the one showing instead of
     * queuing behind it.
     */
    private Toast toast;
    /**
     * Starts false. When true, dictation results go to showTranslation and error 14002 gets an
     * extra hint.
     */
    private boolean translateMode = false;
    private ChoiceAdapter adapter;

    /**
     * Hides the four fixed rows, wires the confirm button and then draws the question.
     * bindQuestion runs last because it reads exam and fills answers, which the confirm handler
     * uses.
     */
    @Override
    public void initData() {

        aChaeckView.setVisibility(View.GONE);
        bChaeckView.setVisibility(View.GONE);
        cChaeckView.setVisibility(View.GONE);
        dChaeckView.setVisibility(View.GONE);

        // Type 5 sends the trimmed text with result 1. Other types join the filled answers slots
        // in item order; for example, slots [A, "", C, ""] give "AC". The result is 1 only when
        // the question's expected answer is non-empty and exactly equal to that string, otherwise
        // 0. An empty joined string shows a toast and sends nothing.
        multSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exam.getSubject_type_id() == 5) {
                    String text = jiandaEt.getText().toString().trim();
                    if (StringUtil.isEmpty(text)) {
                        ToastUtil.showShort("");
                    } else {
                        submitText(text, 1);
                    }
                } else {
                    // After a successful submission this press only asks for the next question and
                    // does not resubmit.
                    if (autoNext) {
                        EventBus.getDefault().post(new Object(),"next_test_only");
                    } else {
                        String ans = "";
                        for (int k = 0; k < answers.length; k++) {
                            ans += answers[k];
                        }
                        if (StringUtil.isEmpty(ans)) {
                            ToastUtil.showShort("");
                        } else {
                            if (StringUtil.isEmpty(exam.getAnswer())) {
                                submitAnswer(5, ans, 0);
                            } else {
                                if (exam.getAnswer().equals(ans)) {
                                    submitAnswer(5, ans, 1);
                                } else {
                                    submitAnswer(5, ans, 0);
                                }
                            }
                            // Stops list taps from changing the selection while the request is
                            // pending; the request callback turns them back on.
                            canAnswer = false;
                        }
                    }
                }
            }
        });

        bindQuestion();
    }

    /**
     * Draws the question and resets answers to all empty with one slot per item. Types 1 and 3
     * hide the confirm button because a tap submits at once; types 2 and 5 show it. Any other type
     * leaves the visibilities as they were. A new adapter is built on each call.
     */
    private void bindQuestion() {
        questionTv.setRichText((position + 1) + "" + exam.getSubject_desc());
        // getItems() must be non-null, including for type 5, since the array and adapter are sized
        // from it.
        answers = new String[exam.getItems().size()];
        for (int i = 0; i < exam.getItems().size(); i++) {
            answers[i] = "";
        }
        if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
            multSureBtn.setVisibility(View.INVISIBLE);
            typeOneView.setVisibility(View.VISIBLE);
            typeTwoView.setVisibility(View.GONE);
        } else if (exam.getSubject_type_id() == 2) {
            multSureBtn.setVisibility(View.VISIBLE);
            typeOneView.setVisibility(View.VISIBLE);
            typeTwoView.setVisibility(View.GONE);
        } else if (exam.getSubject_type_id() == 5) {
            typeOneView.setVisibility(View.GONE);
            typeTwoView.setVisibility(View.VISIBLE);
            multSureBtn.setVisibility(View.VISIBLE);
        }

        // The adapter is an inner class, so it reads answers, exam and canAnswer from this
        // fragment directly.
        adapter = new ChoiceAdapter(getActivity(), R.layout.item_exam_xuanx);
        listView.setAdapter(adapter);
        adapter.setData(exam.getItems());
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_mnks;
    }

    /**
     * Sets the dictation parameters just before each dialog is shown. lag is a fixed non-empty
     * value, so the else branch runs and sets the accent to "mandarin". Recorded audio is saved as
     * wav in the external storage root.
     */
    public void configRecognizer() {

        speechRecognizer.setParameter("params", null);
        // 设置听写引擎
        speechRecognizer.setParameter("engine_type", engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "json");

        String lag = "mandarin";
        if (lag.equals("")) {
            // 设置语言
            speechRecognizer.setParameter("language", "");
            speechRecognizer.setParameter("accent", null);

            // 设置语言
            if (translateMode) {
                speechRecognizer.setParameter("orilang", "");
                speechRecognizer.setParameter("translang", "");
            }

        } else {
            // 设置语言
            speechRecognizer.setParameter("language", "");
            // 设置语言区域
            speechRecognizer.setParameter("accent", lag);
        }
        speechRecognizer.setParameter("", "4000");
        speechRecognizer.setParameter("", "1000");
        speechRecognizer.setParameter("", "0");
        // 设置音频保存格式和路径
        speechRecognizer.setParameter("audio_format", "wav");
        speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "");
    }

    /**
     * Creates the recognizer and its dialog, both reporting start-up through initListener, plus
     * the shared toast. It then wires the fixed option rows: tapping a description forwards to its
     * icon, and the voice button opens dictation.
     */
    @Override
    public void initView(View view) {
        // 初始化识别对象
        speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(), initListener);
        // 初始化听写Dialog
        recognizerDialog = new RecognizerDialog(getActivity(), initListener);
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);

        // For types 1 and 3 a tap submits at once with the fixed choice number 1. For other types
        // it toggles aChecked, rebuilds the joined answer from all four flags and submits it
        // immediately. It then sets canAnswer to false until the callback runs.
        aChaeckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canAnswer) {
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        if (!StringUtil.isEmpty(exam.getAnswer()) && exam.getAnswer().equals("")) {
                            submitAnswer(1, "", 1);
                        } else {
                            submitAnswer(1, "", 0);
                        }
                    } else {
                        if (aChecked) {
                            aChecked = false;
                        } else {
                            aChecked = true;
                        }
                        String ans = "";
                        if (aChecked) {
                            ans += "";
                        }
                        if (bChecked) {
                            ans += "";
                        }
                        if (cChecked) {
                            ans += "";
                        }
                        if (dChecked) {
                            ans += "";
                        }
                        if (StringUtil.isEmpty(exam.getAnswer()) || !exam.getAnswer().equals(ans)) {
                            submitAnswer(5, ans, 0);
                        } else {
                            submitAnswer(5, ans, 1);
                        }
                        canAnswer = false;
                    }
                }
            }
        });

        // Same decision as the A row, written as its negation: result 0 when the expected answer
        // is empty or different, otherwise 1. In multi-choice mode it also switches the B icon
        // between its on and off images.
        bChaeckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canAnswer) {
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        if (StringUtil.isEmpty(exam.getAnswer()) || !exam.getAnswer().equals("")) {
                            submitAnswer(2, "", 0);
                        } else {
                            submitAnswer(2, "", 1);
                        }
                    } else {
                        if (bChecked) {
                            bChecked = false;
                            bChaeckIv.setImageResource(R.mipmap.mult_b_off);
                        } else {
                            bChecked = true;
                            bChaeckIv.setImageResource(R.mipmap.mult_b_on);
                        }
                        String ans = "";
                        if (aChecked) {
                            ans += "";
                        }
                        if (bChecked) {
                            ans += "";
                        }
                        if (cChecked) {
                            ans += "";
                        }
                        if (dChecked) {
                            ans += "";
                        }
                        if (StringUtil.isEmpty(exam.getAnswer()) || !exam.getAnswer().equals(ans )) {
                            submitAnswer(5, ans, 0);
                        } else {
                            submitAnswer(5, ans, 1);
                        }
                        canAnswer = false;
                    }
                }
            }
        });

        // Mirrors the A row for option C: single choice submits with choice number 3; otherwise
        // cChecked is toggled and the combined answer is submitted at once.
        cChaeckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canAnswer) {
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        if (!StringUtil.isEmpty(exam.getAnswer()) && exam.getAnswer().equals("")) {
                            submitAnswer(3, "", 1);
                        } else {
                            submitAnswer(3, "", 0);
                        }
                    } else {
                        if (cChecked) {
                            cChecked = false;
                        } else {
                            cChecked = true;
                        }
                        String ans = "";
                        if (aChecked) {
                            ans += "";
                        }
                        if (bChecked) {
                            ans += "";
                        }
                        if (cChecked) {
                            ans += "";
                        }
                        if (dChecked) {
                            ans += "";
                        }
                        if (StringUtil.isEmpty(exam.getAnswer()) || !exam.getAnswer().equals(ans)) {
                            submitAnswer(5, ans, 0);
                        } else {
                            submitAnswer(5, ans, 1);
                        }
                        canAnswer = false;
                    }
                }
            }
        });


        // Mirrors the A row for option D with choice number 4, toggling dChecked in multi-choice
        // mode.
        dChaeckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canAnswer) {
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        if (!StringUtil.isEmpty(exam.getAnswer()) && exam.getAnswer().equals("")) {
                            submitAnswer(4, "", 1);
                        } else {
                            submitAnswer(4, "", 0);
                        }
                    } else {
                        if (dChecked) {
                            dChecked = false;
                        } else {
                            dChecked = true;
                        }
                        String ans = "";
                        if (aChecked) {
                            ans += "";
                        }
                        if (bChecked) {
                            ans += "";
                        }
                        if (cChecked) {
                            ans += "";
                        }
                        if (dChecked) {
                            ans += "";
                        }
                        if (StringUtil.isEmpty(exam.getAnswer()) || !exam.getAnswer().equals(ans)) {
                            submitAnswer(5, ans, 0);
                        } else {
                            submitAnswer(5, ans, 1);
                        }
                        canAnswer = false;
                    }
                }
            }
        });

        // Tapping a description text acts as a tap on its icon, so both go through the same
        // checks.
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




        // configRecognizer runs before show so each dictation session starts with the current
        // parameters. The listener is attached before the dialog opens so no result is missed.
        voiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configRecognizer();
                recognizerDialog.setListener(recognizerListener);
                recognizerDialog.show();
                showToast(getString(R.string.text_begin));
            }
        });
    }

    /**
     * Sends the exam id, group index, answer text, 0/1 result and the question's score. A network
     * error re-enables answering and shows a toast. On a response, answering is re-enabled before
     * parsing, and resultCode "0" counts as success. For types other than 1 and 3, success sets
     * autoNext and posts "next_test_only"; every success then calls goNext.
     */
    private void submitAnswer(int choiceId, String ans, int result) {
        ApiRequests.submitSubjectAnswer(exam.getId(), groupIndex, ans, result, exam.getScore(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                canAnswer = true;
                ToastUtil.showShort("");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLog.log("", "" + response);
                canAnswer = true;
                ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if (resp.getResultCode().equals("0")) {
                    if (exam.getSubject_type_id() != 1 && exam.getSubject_type_id() != 3) {
                        autoNext = true;
                        EventBus.getDefault().post(new Object(),"next_test_only");
                    }
                    goNext();
                } else {
                    ToastUtil.showShort("");
                }
            }
        });
    }

    /**
     * Publishes this question's position under the "next_test" tag for whichever EventBus
     * subscriber advances the exam.
     */
    private void goNext() {
        EventBus.getDefault().post(position, "next_test");
    }

    /**
     * Any non-zero start-up code from the recognizer or dialog is shown as a toast.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int i) {
            if (i != 0) {
                showToast("" + i);
            }
        }
    };

    /**
     * Error 14002 in translate mode gets a hint appended to the SDK's description. Results go to
     * showTranslation or handleResult depending on translateMode.
     */
    private RecognizerDialogListener recognizerListener = new RecognizerDialogListener() {

        @Override
        public void onError(SpeechError e) {
            if (translateMode && e.getErrorCode() == 14002) {
                showToast(e.getPlainDescription(true) + "\n\u8bf7\u786e\u8ba4\u662f\u5426\u5df2\u5f00\u901a\u7ffb\u8bd1\u529f\u80fd");
            } else {
                showToast(e.getPlainDescription(true));
            }
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            if (translateMode) {
                showTranslation(recognizerResult);
            } else {
                handleResult(recognizerResult);
            }
        }

    };


    /**
     * Parses the plain text from the result JSON and stores it under a key read from the same
     * JSON. If that JSON does not parse, sn stays null; a LinkedHashMap accepts a null key, so the
     * text is still stored. The whole map is then joined in order and replaces the edit text.
     * Entries stay across dialog sessions in this fragment, so text from an earlier session stays
     * in front of new text unless keys match.
     */
    private void handleResult(RecognizerResult results) {
        String text = ResultParser.parse(results.getResultString());
        String sn = null;
        try {
            org.json.JSONObject resultJson = new org.json.JSONObject(results.getResultString());
            sn = resultJson.optString("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        jiandaEt.setText(resultBuffer.toString());
    }


    /**
     * Fills the answer box only when both the source text and the translated text are non-empty;
     * otherwise it shows a failure toast.
     */
    private void showTranslation(RecognizerResult results) {
        String trans = ResultParser.parseValue(results.getResultString(), "dst");
        String oris = ResultParser.parseValue(results.getResultString(), "src");
        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            showToast("\u89e3\u6790\u7ed3\u679c\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u5df2\u5f00\u901a\u7ffb\u8bd1\u529f\u80fd\u3002");
        } else {
            jiandaEt.setText("" + oris + "" + trans);
        }
    }

    private void showToast(String msg) {
        toast.setText(msg);
        toast.show();
    }


    /**
     * The caller passes result 1 for typed answers. On success the box is locked, the voice button
     * is removed and the confirm button is made invisible, which keeps its layout space, before
     * moving on. A failed request leaves everything editable.
     */
    private void submitText(String content, int result) {
        ApiRequests.submitSubjectAnswer(exam.getId(), groupIndex, content, result, exam.getScore(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort("");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLog.log("", "" + response);
                ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                if (resp.getResultCode().equals("0")) {
                    jiandaEt.setEnabled(false);
                    voiceBtn.setVisibility(View.GONE);
                    multSureBtn.setVisibility(View.INVISIBLE);
                    goNext();
                } else {
                    ToastUtil.showShort("");
                }
            }
        });
    }


    /**
     * Must be called before initData, because bindQuestion and every click handler dereference
     * exam.
     */
    public void setData(ExamEntity exam, int position, int studyTag) {
        this.exam = exam;
        this.position = position;
        this.groupIndex = studyTag;
    }

    /**
     * cancel stops any session in progress before destroy releases the recognizer. The null check
     * covers a fragment destroyed before initView created the recognizer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != speechRecognizer) {
            // 退出时释放连接
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }

    /**
     * Draws each option with its key in a badge and its value as rich text. The badge is a circle
     * for types 1 and 3 and a rectangle for type 2; it is yellow with white text when the row's
     * answers slot is filled and gray otherwise. Type 5 rows are not styled here.
     */
    private class ChoiceAdapter extends BaseListAdapter<ExamEntity.ItemsEntity> {

        public ChoiceAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(final ViewHolder holder, final ExamEntity.ItemsEntity item) {

            final RichText checkContentTv = (RichText) holder.getView(R.id.checkContentTv);
            final TextView checkNumTv = (TextView) holder.getView(R.id.checkNumTv);
            final View chaeckView = holder.getView(R.id.chaeckView);

            checkContentTv.setRichText(item.getI_value());
            checkNumTv.setText(item.getI_key());

            if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                // holder.getPosition() is the row index and also the index into answers, which
                // bindQuestion sized to match the items.
                if (StringUtil.isEmpty(answers[holder.getPosition()])) {
                    checkNumTv.setBackgroundResource(R.drawable.shape_bg_circle_gray);
                    checkNumTv.setTextColor(MNKSFragment.this.context.getResources().getColor(R.color.main_txt));
                } else {
                    checkNumTv.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                    checkNumTv.setTextColor(MNKSFragment.this.context.getResources().getColor(R.color.white));
                }
            } else if (exam.getSubject_type_id() == 2) {
                if (StringUtil.isEmpty(answers[holder.getPosition()])) {
                    checkNumTv.setBackgroundResource(R.drawable.shape_bg_rectangle_gray);
                    checkNumTv.setTextColor(MNKSFragment.this.context.getResources().getColor(R.color.main_txt));
                } else {
                    checkNumTv.setBackgroundResource(R.drawable.shape_bg_rectangle_yellow);
                    checkNumTv.setTextColor(MNKSFragment.this.context.getResources().getColor(R.color.white));
                }
            }

            checkContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chaeckView.performClick();
                }
            });
            // Single choice submits this key, with result 1 only on an exact match to the expected
            // answer. It then makes this the only filled slot and calls notifyDataSetChanged so
            // the previously chosen row is redrawn gray. Multiple choice only toggles this row's
            // slot and badge; the confirm button does the submitting. Nothing happens while
            // canAnswer is false.
            chaeckView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canAnswer) {
                        if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                            if (!StringUtil.isEmpty(exam.getAnswer()) && exam.getAnswer().equals(item.getI_key())) {
                                submitAnswer(1, item.getI_key(), 1);
                            } else {
                                submitAnswer(1, item.getI_key(), 0);
                            }
                            checkNumTv.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                            checkNumTv.setTextColor(MNKSFragment.this.context.getResources().getColor(R.color.white));
                            for (int i = 0; i < answers.length; i++) {
                                answers[i] = "";
                            }
                            answers[holder.getPosition()] = item.getI_key();
                            notifyDataSetChanged();
                        } else {
                            if (!StringUtil.isEmpty(answers[holder.getPosition()])) {
                                answers[holder.getPosition()] = "";
                                checkNumTv.setBackgroundResource(R.drawable.shape_bg_rectangle_gray);
                                checkNumTv.setTextColor(MNKSFragment.this.context.getResources().getColor(R.color.main_txt));
                            } else {
                                answers[holder.getPosition()] = item.getI_key();
                                checkNumTv.setBackgroundResource(R.drawable.shape_bg_rectangle_yellow);
                                checkNumTv.setTextColor(MNKSFragment.this.context.getResources().getColor(R.color.white));
                            }
                        }
                    }
                }
            });
        }
    }
}
