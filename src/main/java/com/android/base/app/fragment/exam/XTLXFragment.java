/*
 * Shows one exam question and records the user's answer. setData must supply the entity and source
 * type before initData, which decides whether the question counts as already answered.
 * fillQuestion then lays out the screen by subject type id: 1 and 3 submit on the first option
 * tap, 2 toggles options and submits through the confirm button, and 5 takes free text typed or
 * dictated into the edit text. submitAnswer sends the answer, checks the reply and calls
 * showResult, which reveals the answer and analysis and posts an event tagged next_test or
 * error_test. OptionAdapter and the click handlers share the answered flag, the exam and
 * selectedAnswers, and these decide how each option badge is coloured.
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

public class XTLXFragment extends BaseFragment {

    /**
     * These fields have no access modifier so the binder in this package can assign them. They are
     * null before binding and after unbinding.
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
    /**
     * typeOneView is shown for types 1, 2 and 3, and typeTwoView for type 5.
     */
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
     * Replaced with a new instance each time fillQuestion runs.
     */
    private OptionAdapter optionAdapter;
    /**
     * Holds one slot per option, "" when the option is not chosen and its key when it is. Joining
     * the slots in order gives the answer string: with options A to D and B and D chosen, the
     * array is ["", "B", "", "D"] and the string is "BD".
     */
    private String[] selectedAnswers;

    private ExamEntity exam;
    /**
     * Blocks further submissions and selections once true, and picks the colouring branch in
     * OptionAdapter. Handlers set it before a request starts and reset it when input is empty or
     * the request fails.
     */
    private Boolean answered = false;

    private Boolean pending = false;
    private Boolean finished = false;
    private Boolean visible = false;
    private Boolean autoPlay = false;
    /**
     * Sent as the first argument of the submit request. The value -6666 makes initData treat the
     * question as already answered.
     */
    private int sourceType;//来源

    // 语音识别
    // 用HashMap存储听写结果
    private HashMap<String, String> recognizedTexts = new LinkedHashMap<>();
    private SpeechRecognizer speechRecognizer;
    // 听写Dialog
    private RecognizerDialog recognizerDialog;

    private String engineType = "cloud";

    private boolean translateMode = false;

    /**
     * A single Toast is reused, so each new message replaces the text of the previous one.
     */
    private Toast toast;
    /**
     * Shared by the recognizer and the dialog. Any non-zero init code is shown as a toast.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                showToast("" + code);
            }
        }
    };
    private RecognizerDialogListener recognizerListener = new RecognizerDialogListener() {
        @Override
        public void onError(SpeechError err) {
            // In translate mode this one error code gets an extra line asking the user to confirm
            // that translation is enabled.
            if (translateMode && err.getErrorCode() == 14002) {
                showToast(err.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                showToast(err.getPlainDescription(true));
            }
        }

        @Override
        public void onResult(com.iflytek.cloud.RecognizerResult result, boolean isLast) {
            if (translateMode) {
                handleTranslateResult(result);
            } else {
                handleVoiceResult(result);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.frag_xtlx;
    }

    @Override
    public void initView(View view) {
        // 初始化识别对象
        speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(), initListener);
        // 初始化听写Dialog
        recognizerDialog = new RecognizerDialog(getActivity(), initListener);
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);

        multSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!answered) {
                    // Set before the input is checked so a second tap cannot submit twice. It is
                    // cleared again below if there is nothing to send.
                    answered = true;

                    String str = "";
                    // Choice types join the selections in option order. Type 5 sends the trimmed
                    // text of the edit box instead.
                    if (exam.getSubject_type_id() != 5) {
                        for (int i = 0; i < selectedAnswers.length; i++) {
                            str += selectedAnswers[i];
                        }
                    } else {//简答题
                        str = jiandaEt.getText().toString().trim();
                    }
                    // An empty answer resets the flag so the user can try again, and nothing is
                    // sent.
                    if (StringUtil.isEmpty(str)) {
                        answered = false;
                        ToastUtil.showShort("");
                    } else {
                        submitAnswer(5, str);
                    }
                }
            }
        });
        // Tapping an option's description forwards the tap to the matching check image, so both
        // areas behave the same.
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
            public void onClick(View view) {
                // Parameters are applied again on each tap, and the listener is attached before
                // the dialog opens, so results reach the edit text.
                initSpeechParams();
                recognizerDialog.setListener(recognizerListener);
                recognizerDialog.show();
                showToast(getString(R.string.text_begin));
            }
        });
    }

    /**
     * 初始化语音识别的参数
     */
    public void initSpeechParams() {
        // 清空参数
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
        speechRecognizer.setParameter("asr_audio_path",
                Environment.getExternalStorageDirectory() + "");
    }

    /**
     * Must run before initData, since initData and fillQuestion read exam without a null check.
     */
    public void setData(ExamEntity exam, int sourceType) {
        this.exam = exam;
        this.sourceType = sourceType;
    }

    @Override
    public void initData() {
        aChaeckView.setVisibility(View.GONE);
        bChaeckView.setVisibility(View.GONE);
        cChaeckView.setVisibility(View.GONE);
        dChaeckView.setVisibility(View.GONE);
        if (sourceType == -6666) {
            answered = true;
        } else {
            if (exam.getIs_correct() == -1) {//未提交答案
                answered = false;
            } else {//已经提交过答案
                answered = true;
            }
        }
        fillQuestion();
    }

    private void fillQuestion() {
        // Prefixes the question text with its index.
        questionTv.setRichText(exam.getIndexs() + "" + exam.getSubject_desc());
        // The array has one slot per item, each set to "", so joining and empty checks never meet
        // a null.
        selectedAnswers = new String[exam.getItems().size()];
        for (int i = 0; i < exam.getItems().size(); i++) {
            selectedAnswers[i] = "";
        }
        // Any subject type other than 1, 2, 3 or 5 leaves the button and both panels as the layout
        // defines them.
        if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
            multSureBtn.setVisibility(View.INVISIBLE);
            typeTwoView.setVisibility(View.GONE);
            typeOneView.setVisibility(View.VISIBLE);
        } else if (exam.getSubject_type_id() == 2) {
            multSureBtn.setVisibility(View.VISIBLE);
            typeTwoView.setVisibility(View.GONE);
            typeOneView.setVisibility(View.VISIBLE);
        } else if (exam.getSubject_type_id() == 5) {
            typeOneView.setVisibility(View.GONE);
            typeTwoView.setVisibility(View.VISIBLE);
            multSureBtn.setVisibility(View.VISIBLE);
        }
        optionAdapter = new OptionAdapter(getActivity(), R.layout.item_exam_xuanx);
        listView.setAdapter(optionAdapter);
        optionAdapter.setData(exam.getItems());
        // An answered question shows the answer and analysis at once and hides the submit button.
        // Type 5 also restores the saved user answer and locks the text and voice input.
        if (answered) {//已做答
            if (exam.getSubject_type_id() == 5) {//简答题显示答案解析
                multSureBtn.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                answerTv.setText("" + exam.getAnswer());
                answeiDTv.setRichText(exam.getAnalysis());

                jiandaEt.setText(exam.getUser_answer());
                voiceBtn.setVisibility(View.GONE);
                jiandaEt.setEnabled(false);
            } else {
                multSureBtn.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                answerTv.setText("" + exam.getAnswer());
                answeiDTv.setRichText(exam.getAnalysis());
            }
        } else {
            // An unanswered question hides the result panel and enables text and voice input.
            resultView.setVisibility(View.GONE);
            voiceBtn.setVisibility(View.VISIBLE);
            jiandaEt.setEnabled(true);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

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
     * Both branches show the answer and analysis and differ only in the event tag posted with
     * exciseId. A correct answer posts before updating the views, a wrong one after.
     */
    private void showResult(Boolean correct, String exciseId) {
        if (correct) {// 回答正确
            EventBus.getDefault().post(exciseId, "next_test");
            resultView.setVisibility(View.VISIBLE);
            answerTv.setText("" + exam.getAnswer());
            answeiDTv.setRichText(exam.getAnalysis());
        } else {// 回答错误
            resultView.setVisibility(View.VISIBLE);
            answerTv.setText("" + exam.getAnswer());
            answeiDTv.setRichText(exam.getAnalysis());
            EventBus.getDefault().post(exciseId, "error_test");
        }
    }


    private void submitAnswer(int type, String str) {
        // Sends the source type, the answer string and the exam id, all as strings.
        ApiRequests.submitExerciseAnswer(sourceType + "", str, exam.getId() + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure clears the flag so the user can submit again.
                answered = false;
                ToastUtil.showShort("");
                AppLog.log("", e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLog.log("", response + "");
                ChenZuiBaseResp baseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
                // Only result code "0" counts as success. Its data is parsed again as JSON to read
                // exciseId, which is passed on with the event.
                if (baseResp.getResultCode().equals("0")) {
                    JSONObject rs = JSONObject.parseObject(baseResp.getData());
                    String exciseId = rs.getString("exciseId");
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        answered = true;
                        // Compares the whole answer string with the stored answer. On a wrong
                        // answer the list is redrawn: with answered true and is_correct not 1, the
                        // adapter colours the user's pick yellow and the correct key green. A
                        // correct answer keeps the yellow badge set at tap time.
                        if (str.equals(exam.getAnswer())) { // 回答正确
                            showResult(true, exciseId);
                        } else { // 回答错误
                            showResult(false, exciseId);
                            optionAdapter.notifyDataSetChanged();
                        }
                    } else if (exam.getSubject_type_id() == 2) {//多选题答题之后隐藏提交按钮
                        // The check is exact string equality, so "BD" does not match "DB".
                        // selectedAnswers always joins keys in option order.
                        if (str.equals(exam.getAnswer())) { // 回答正确
                            showResult(true, exciseId);
                        } else { // 回答错误
                            showResult(false, exciseId);
                            optionAdapter.notifyDataSetChanged();
                        }
                        multSureBtn.setVisibility(View.GONE);
                    } else if (exam.getSubject_type_id() == 5) {//简答题答题之后隐藏提交按钮
                        // Any accepted free-text answer goes through the correct branch and posts
                        // next_test. The input is then locked.
                        showResult(true, exciseId);
                        multSureBtn.setVisibility(View.GONE);
                        voiceBtn.setVisibility(View.GONE);
                        jiandaEt.setEnabled(false);
                    }
                } else {
                    // A non-zero result code clears the flag and leaves the screen ready for
                    // another try.
                    answered = false;
                    ToastUtil.showShort("");
                }
            }
        });
    }


    /**
     * Draws each item as a key badge and rich-text content. Colouring and clicks read the
     * fragment's answered, exam and selectedAnswers.
     */
    private class OptionAdapter extends BaseListAdapter<ExamEntity.ItemsEntity> {

        public OptionAdapter(Context context, int layout_id) {
            super(context, layout_id);

        }

        @Override
        protected void convert(final ViewHolder holder, final ExamEntity.ItemsEntity entity) {
            RichText contenTv = (RichText) holder.getView(R.id.checkContentTv);
            final TextView numView = (TextView) holder.getView(R.id.checkNumTv);
            final View chaeckView = holder.getView(R.id.chaeckView);
            contenTv.setRichText(entity.getI_value());
            numView.setText(entity.getI_key());

            // When the answer was correct, only the user's saved answer is highlighted yellow.
            // Types 1 and 3 use round badges and exact key equality. Other types use square badges
            // and containment, so key "A" matches "AC".
            if (answered) {//已经答题
                if (exam.getIs_correct() == 1) {//答题正确
                    if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                        if (exam.getUser_answer().equals(entity.getI_key())) {
                            numView.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                            numView.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            numView.setBackgroundResource(R.drawable.shape_bg_circle_gray);
                            numView.setTextColor(context.getResources().getColor(R.color.main_txt));
                        }
                    } else {
                        if (exam.getUser_answer().contains(entity.getI_key())) {
                            numView.setBackgroundResource(R.drawable.shape_bg_rectangle_yellow);
                            numView.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            numView.setBackgroundResource(R.drawable.shape_bg_rectangle_gray);
                            numView.setTextColor(context.getResources().getColor(R.color.main_txt));
                        }
                    }
                } else {//答题错误
                    // When the answer was wrong, the joined selections show where the answer came
                    // from. Empty means it was loaded from the saved record, so user_answer is
                    // used. Otherwise it came from this session. The user's pick is yellow,
                    // correct keys it missed are green and the rest are gray. Yellow is tested
                    // first, so a picked key never turns green.
                    String str = "";
                    for (int i = 0; i < selectedAnswers.length; i++) {
                        str += selectedAnswers[i];
                    }
                    if (StringUtil.isEmpty(str)) {
                        if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                            if (exam.getUser_answer().equals(entity.getI_key())) {
                                numView.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                                numView.setTextColor(context.getResources().getColor(R.color.white));
                            } else if (exam.getAnswer().equals(entity.getI_key())) {
                                numView.setBackgroundResource(R.drawable.shape_bg_circle_green);
                                numView.setTextColor(context.getResources().getColor(R.color.white));
                            } else {
                                numView.setBackgroundResource(R.drawable.shape_bg_circle_gray);
                                numView.setTextColor(context.getResources().getColor(R.color.main_txt));
                            }
                        } else {
                            if (exam.getUser_answer().contains(entity.getI_key())) {
                                numView.setBackgroundResource(R.drawable.shape_bg_rectangle_yellow);
                                numView.setTextColor(context.getResources().getColor(R.color.white));
                            } else if (exam.getAnswer().contains(entity.getI_key())) {
                                numView.setBackgroundResource(R.drawable.shape_bg_rectangle_green);
                                numView.setTextColor(context.getResources().getColor(R.color.white));
                            } else {
                                numView.setBackgroundResource(R.drawable.shape_bg_rectangle_gray);
                                numView.setTextColor(context.getResources().getColor(R.color.main_txt));
                            }
                        }
                    } else {
                        if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                            if (str.equals(entity.getI_key())) {
                                numView.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                                numView.setTextColor(context.getResources().getColor(R.color.white));
                            } else if (exam.getAnswer().equals(entity.getI_key())) {
                                numView.setBackgroundResource(R.drawable.shape_bg_circle_green);
                                numView.setTextColor(context.getResources().getColor(R.color.white));
                            } else {
                                numView.setBackgroundResource(R.drawable.shape_bg_circle_gray);
                                numView.setTextColor(context.getResources().getColor(R.color.main_txt));
                            }
                        } else {
                            if (str.contains(entity.getI_key())) {
                                numView.setBackgroundResource(R.drawable.shape_bg_rectangle_yellow);
                                numView.setTextColor(context.getResources().getColor(R.color.white));
                            } else if (exam.getAnswer().contains(entity.getI_key())) {
                                numView.setBackgroundResource(R.drawable.shape_bg_rectangle_green);
                                numView.setTextColor(context.getResources().getColor(R.color.white));
                            } else {
                                numView.setBackgroundResource(R.drawable.shape_bg_rectangle_gray);
                                numView.setTextColor(context.getResources().getColor(R.color.main_txt));
                            }
                        }
                    }
                }

            } else {//未答题
                // Unanswered badges are gray. Type 5 matches neither branch, so its badges keep
                // whatever a reused row last had.
                if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                    numView.setBackgroundResource(R.drawable.shape_bg_circle_gray);
                    numView.setTextColor(context.getResources().getColor(R.color.main_txt));
                } else if (exam.getSubject_type_id() == 2) {
                    numView.setBackgroundResource(R.drawable.shape_bg_rectangle_gray);
                    numView.setTextColor(context.getResources().getColor(R.color.main_txt));
                }
            }

            // Tapping the option text forwards to the check area, so both share one handler.
            contenTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chaeckView.performClick();
                }
            });

            chaeckView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Types 1 and 3 submit on the first tap. The array is cleared and the tapped
                    // position set so that a wrong-answer redraw can find the pick. Type 2 toggles
                    // the slot at the row's position between the key and "". holder.getPosition()
                    // must therefore match the item's index in exam.getItems().
                    if (!answered) {
                        if (exam.getSubject_type_id() == 1 || exam.getSubject_type_id() == 3) {
                            answered = true;
                            submitAnswer(0, entity.getI_key());
                            numView.setBackgroundResource(R.drawable.shape_bg_circle_yellow);
                            numView.setTextColor(context.getResources().getColor(R.color.white));
                            for (int i = 0; i < selectedAnswers.length; i++) {
                                selectedAnswers[i] = "";
                            }
                            selectedAnswers[holder.getPosition()] = entity.getI_key();
                        } else {
                            if (StringUtil.isEmpty(selectedAnswers[holder.getPosition()])) {
                                selectedAnswers[holder.getPosition()] = entity.getI_key();
                                numView.setBackgroundResource(R.drawable.shape_bg_rectangle_yellow);
                                numView.setTextColor(context.getResources().getColor(R.color.white));
                            } else {
                                selectedAnswers[holder.getPosition()] = "";
                                numView.setBackgroundResource(R.drawable.shape_bg_rectangle_gray);
                                numView.setTextColor(context.getResources().getColor(R.color.main_txt));
                            }
                        }
                    }
                }
            });
        }
    }


    private void handleVoiceResult(RecognizerResult results) {
        // If the result JSON cannot be parsed, sn stays null. The text is then stored under a null
        // key, which HashMap allows.
        String text = ResultParser.parse(results.getResultString());
        String sn = null;
        try {
            org.json.JSONObject resultJson = new org.json.JSONObject(results.getResultString());
            sn = resultJson.optString("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recognizedTexts.put(sn, text);
        // 拼接听写结果
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : recognizedTexts.keySet()) {
            resultBuffer.append(recognizedTexts.get(key));
        }
        // Replaces the whole edit text with all stored fragments joined in order, so earlier
        // dictation stays in place.
        jiandaEt.setText(resultBuffer.toString());
    }

    private void handleTranslateResult(RecognizerResult results) {
        // Both source and target values must be present. Otherwise the user is told parsing failed
        // and asked to check that translation is enabled.
        String dst = ResultParser.parseValue(results.getResultString(), "dst");
        String src = ResultParser.parseValue(results.getResultString(), "src");
        if (!TextUtils.isEmpty(dst) && !TextUtils.isEmpty(src)) {
            jiandaEt.setText("" + src + "" + dst + "");
        } else {
            showToast("解析结果失败，请确认是否已开通翻译功能。");
        }
    }

    private void showToast(String msg) {
        // Changing the text of the shared toast and showing it again replaces any message still on
        // screen.
        toast.setText(msg);
        toast.show();
    }

}
