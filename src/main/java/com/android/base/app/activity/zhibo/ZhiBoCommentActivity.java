/*
 * Screen that posts either a comment or a reply, chosen by a boolean intent extra. initView reads
 * the extras, sets the title and input hint, and turns the top-right text into a submit button.
 * Submitting trims the input, refuses empty text, shows a loading indicator and sends one of two
 * requests with a CommentCallback. The callback is an inner class that shares the isReply flag and
 * the views with the activity. It hides the loading indicator, parses the reply, and on success
 * hides the keyboard and closes the screen. The keyboard is also hidden on back and in onDestroy.
 */
package com.android.base.app.activity.zhibo;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.util.AppLog;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 评论或回复
 */
public class ZhiBoCommentActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightTv)
    TextView topRightTv;
    @Bind(R.id.contentEt)
    EditText contentEt;

    /**
     * Set once in initView from the "k_comment_type" extra; true selects reply mode for both the
     * request that is sent and the messages that are shown.
     */
    private boolean isReply = false;//可以不传值，默认为false(评论)

    /**
     * Read from the "data_id" extra in both modes and passed as the first argument of whichever
     * request is sent.
     */
    private String dataId;
    /**
     * Used only in reply mode, where the hint becomes the nickname followed by a colon; a missing
     * or empty extra falls back to the other hint.
     */
    private String replyNick;

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment;
    }


    @Override
    protected void initView() {
        isReply = getIntent().getBooleanExtra("k_comment_type", false);

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //隐藏软键盘
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(ZhiBoCommentActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
                finish();
            }
        });

        topRightTv.setTextColor(getResources().getColor(R.color.tab_txt_on));

        topRightTv.setText("");
        topRightTv.setVisibility(View.VISIBLE);

        if (!isReply) {//评论
            dataId = getIntent().getStringExtra("data_id");
            topTitleTv.setText("");
            contentEt.setHint("");
        } else {
            dataId = getIntent().getStringExtra("data_id");
            replyNick = getIntent().getStringExtra("k_reply_nick");
            topTitleTv.setText("");
            if (StringUtil.isEmpty(replyNick)) {
                contentEt.setHint("");
            } else {
                contentEt.setHint(replyNick + ":");
            }
        }

        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so input made only of whitespace counts as empty and
                // sends nothing.
                String content = contentEt.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.showShort("");
                } else {
                    if (!isReply) {
                        showLoading("");
                        // Comment mode passes the constant "1" as a third argument that the reply
                        // request does not take.
                        ApiRequests.submitLiveComment(dataId, content, "1", new CommentCallback());
                    } else {
                        showLoading("");
                        ApiRequests.replyComment(dataId, content, new CommentCallback());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //隐藏软键盘
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        super.onDestroy();
    }

    private class CommentCallback extends StringCallback {

        /**
         * Called from onResponse with the raw body, and hides the loading indicator first in every
         * case. Result code "0" means success, "-9999" opens the login screen through
         * openActivity, and any other code only shows a failure message and keeps the screen open.
         */
        public void handleResponse(String response, int id) {
            AppLog.log("" + response);
            hideLoading();
            ChenZuiBaseResp chenZuiBaseResp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (chenZuiBaseResp.getResultCode().equals("0")) {
                if (!isReply) {//评论
                    ToastUtil.showShort("");
                } else {
                    ToastUtil.showShort("");
                }
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //隐藏软键盘
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(ZhiBoCommentActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
                finish();
            } else if (chenZuiBaseResp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("\u767b\u5f55\u8d85\u65f6\u6216\u8005\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                openActivity(LoginActivity.class, false);
            } else {
                if (!isReply) {//评论
                    ToastUtil.showShort("");
                } else {
                    ToastUtil.showShort("");
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure leaves the screen open with the typed text still in place, so
            // the user can tap submit again.
            AppLog.log("" + e.getMessage());
            hideLoading();
            if (!isReply) {//评论
                ToastUtil.showShort("");
            } else {
                ToastUtil.showShort("");
            }
        }

        @Override
        public void onResponse(Object response, int id) {
            // The cast assumes the body arrives as a String; handleResponse does all the work.
            handleResponse((String) response, id);
        }
    }


}
