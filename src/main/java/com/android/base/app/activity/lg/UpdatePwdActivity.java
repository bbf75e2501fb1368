/*
 * Password-setting screen opened after registration. It reads the token passed as data_token and
 * validates the new password and its repeat. It then sends the token and password to firstSetPwd,
 * and UpdatePwdCallback closes the screen when the server accepts.
 */
package com.android.base.app.activity.lg;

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
import com.android.base.util.AppLog;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UpdatePwdActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Bind(R.id.newPwdEt)
    EditText newPwdEt;
    @Bind(R.id.oncePwdEt)
    EditText oncePwdEt;
    @Bind(R.id.submitTv)
    TextView submitTv;

    /**
     * Comes from the data_token extra set by RegisterActivity. It is null if the screen is started
     * without that extra, and is sent as-is.
     */
    private String token;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        token = getIntent().getStringExtra("data_token");

        submitTv.setOnClickListener(new View.OnClickListener() {//修改密码
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so leading and trailing spaces are not counted toward
                // the length check.
                String pwd = newPwdEt.getText().toString().trim();
                String oncePwd = oncePwdEt.getText().toString().trim();
                // Checks run in order: empty password, fewer than 6 characters, isPwdValid, empty
                // confirmation, then mismatch. For example, "abc12" stops at the length check
                // before isPwdValid is called.
                if (StringUtil.isEmpty(pwd)) {
                    ToastUtil.showShort("");
                } else if (pwd.length() < 6) {
                    ToastUtil.showShort("");
                } else if (!StringUtil.isPwdValid(pwd)) {
                    ToastUtil.showShort("");
                } else if (StringUtil.isEmpty(oncePwd)) {
                    ToastUtil.showShort("");
                } else if (!pwd.equals(oncePwd)) {
                    ToastUtil.showShort("");
                } else {
                    showLoading("");
                    // The loading shown here is hidden by UpdatePwdCallback on both error and
                    // response.
                    ApiRequests.firstSetPwd(UpdatePwdActivity.this, token, pwd, new UpdatePwdCallback());
                }
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_pwd;
    }

    private class UpdatePwdCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            AppLog.log("", "" + e.getMessage());
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(String response, int id) {
            handleUpdatePwdResponse(response, id);
        }

        public void handleUpdatePwdResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // A result code of "0" or "" shows a toast and finishes the screen. Any other code
            // shows the server message and leaves the screen open so the user can retry.
            if (resp.getResultCode().equals("0")) {
                ToastUtil.showShort("");
                finish();
            } else if (resp.getResultCode().equals("")) {
                ToastUtil.showShort("");
                finish();
            } else {
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }
}
