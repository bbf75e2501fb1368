/*
 * Feedback screen where the user types text and the submit button sends it through
 * ApiRequests.postFeedback. A top-right icon, made visible in initView, opens
 * SuggestHistoryActivity to show earlier entries. SubmitCallback hides the loading indicator on
 * both error and response. On result code "0" it empties the input; any other code shows the
 * server's message and keeps the text for another try.
 */
package com.android.base.app.activity.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseActivity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.contentEt)
    EditText contentEt;
    @Bind(R.id.submintTv)
    TextView submintTv;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The icon is given an image and made visible here; its click listener below makes it the
        // way into the feedback history.
        topRightIv.setImageResource(R.mipmap.wdn_34);
        topRightIv.setVisibility(View.VISIBLE);
        topTitleTv.setText("");
        submintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is both checked and sent, so input of only whitespace is refused
                // before any request is made.
                String str = contentEt.getText().toString().trim();
                if (StringUtil.isEmpty(str)) {
                    ToastUtil.showShort("");
                } else {
                    showLoading();
                    // Sends the trimmed text; SubmitCallback hides the indicator shown just above.
                    ApiRequests.postFeedback(str, new SubmitCallback());
                }
            }
        });
        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SuggestHistoryActivity.class, false);
            }
        });
    }

    /**
     * Left empty because every setup step, including the title, runs in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_suggest;
    }

    private class SubmitCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(String response, int id) {
            hideLoading();
            // Only the result code and message of the parsed reply are used.
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                ToastUtil.showShort("");
                // Clearing the input after success means a second tap on submit hits the
                // empty-text check instead of sending the same feedback again.
                contentEt.setText("");
            } else {
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }
}
