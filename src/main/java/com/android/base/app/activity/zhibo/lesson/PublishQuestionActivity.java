/*
 * Screen for writing and submitting a question about a live lesson. initView sets up the top bar,
 * reads the "data_id" intent extra and wires the publish action. Publishing trims the text,
 * rejects empty input, and otherwise sends the text through submitLiveComment with a
 * SubmitCallback. The callback hides the loading indicator first; on success it hides the keyboard
 * and finishes the activity. isReply picks between question wording and reply wording in every
 * toast. Both the back button and onDestroy hide the soft keyboard.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.content.Context;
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
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 提问页面
 */

public class PublishQuestionActivity extends BaseActivity {


    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightTv)
    TextView topRightTv;
    @Bind(R.id.contentEt)
    EditText contentEt;
    /**
     * Read only by SubmitCallback, to choose the toast text; it starts as false.
     */
    private boolean isReply = false;
    /**
     * Id from the "data_id" intent extra, passed unchanged to submitLiveComment; it is null when
     * the extra is absent.
     */
    private String dataId;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) PublishQuestionActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard of the currently focused view before finishing, so it does
                // not stay open over the previous screen.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(PublishQuestionActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
                finish();
            }
        });
        topRightTv.setTextColor(getResources().getColor(R.color.tab_txt_on));
        topRightTv.setText("发布");

        topRightTv.setVisibility(View.VISIBLE);

        dataId = getIntent().getStringExtra("data_id");
        topTitleTv.setText("提问");
        contentEt.setHint("说两句...");

        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the text is trimmed, input made only of whitespace counts as empty and
                // shows the prompt instead of sending a request.
                String reply = contentEt.getText().toString().trim();
                if (StringUtil.isEmpty(reply)) {
                    ToastUtil.showShort("请输入内容");
                } else {

                    // Both callback paths call hideLoading first, so this indicator is closed on
                    // success, failure and network error.
                    showLoading("提问中...");

                    ApiRequests.submitLiveComment(dataId,
                            reply, "2", new SubmitCallback());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment;
    }


    @Override
    protected void onDestroy() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides the keyboard when some view has focus, because the window token comes from
        // that focused view.
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(PublishQuestionActivity.this.getCurrentFocus().getWindowToken(), 0);
        }
        super.onDestroy();
    }

    private class SubmitCallback extends StringCallback {


        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();

            // A network failure shows a failure toast but leaves the activity open with the typed
            // text kept.
            if (!isReply) {
                ToastUtil.showShort("提问失败");
            } else {
                ToastUtil.showShort("回复失败");
            }
        }

        @Override
        public void onResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Only result code "0" counts as success, and only success closes the activity.
            if (resp.getResultCode().equals("0")) {
                if (!isReply) {
                    ToastUtil.showShort("提问成功");
                } else {
                    ToastUtil.showShort("回复成功");
                }
                InputMethodManager imm = (InputMethodManager) PublishQuestionActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(PublishQuestionActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
                finish();

            } else {
                // Code -9999 shows a toast and opens LoginActivity. Any other failure code gets
                // the same failure toast as a network error.
                if (resp.getResultCode().equals("-9999")) {
                    ToastUtil.showShort("登录超时或者在其他设备登录");
                    openActivity(LoginActivity.class, false);
                } else {
                    if (!isReply) {
                        ToastUtil.showShort("提问失败");
                    } else {
                        ToastUtil.showShort("回复失败");
                    }
                }
            }
        }
    }
}
