/*
 * Lets a signed-in user change their password. The submit button checks the three inputs in a
 * fixed order and shows a toast for the first failure. Only when every check passes does it show
 * the loading indicator and send the old and new password through ApiRequests.modifyPwd.
 * ChangePwdCallback hides the indicator on every outcome. Result code "0" or "-9999" clears the
 * stored session, posts a close_login_activity event and opens LoginActivity; any other code shows
 * the server's message.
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
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.util.AppLog;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 修改密码
 */

public class SettingUpPwdActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.oldPwdEt)
    EditText oldPwdEt;
    @Bind(R.id.newPwdEt)
    EditText newPwdEt;
    @Bind(R.id.oncePwdEt)
    EditText oncePwdEt;
    @Bind(R.id.submitTv)
    TextView submitTv;

    @Override
    protected void initView() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means a field of only spaces counts as empty, and the passwords sent
                // never carry leading or trailing whitespace.
                String oldPwd = oldPwdEt.getText().toString().trim();
                String newPwd = newPwdEt.getText().toString().trim();
                String oncePwd = oncePwdEt.getText().toString().trim();

                if (StringUtil.isEmpty(oldPwd)) {
                    ToastUtil.showShort("");
                } else if (StringUtil.isEmpty(newPwd)) {
                    ToastUtil.showShort("");
                } else if (newPwd.length() < 6) {
                    ToastUtil.showShort("密码过于简单");
                } else if (StringUtil.isPwdValid(newPwd) == false) {
                    ToastUtil.showShort("");
                } else if (StringUtil.isEmpty(oncePwd)) {
                    ToastUtil.showShort("");
                } else if (newPwd.equals(oncePwd) == false) {
                    ToastUtil.showShort("两次密码不一致");
                } else {
                    // The indicator shown here is hidden by ChangePwdCallback in both onError and
                    // onResponse.
                    showLoading("");
                    ApiRequests.modifyPwd(SettingUpPwdActivity.this, oldPwd,
                            newPwd, new ChangePwdCallback());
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
        return R.layout.act_setting_up_pwd;
    }

    /**
     * Receives the modifyPwd result as a raw string and decides, from the result code, whether the
     * user stays on this screen or is sent back to login.
     */
    private class ChangePwdCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Logs the transport error message; the screen stays open so the user can submit
            // again.
            AppLog.log("",""+e.getMessage());
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(String response, int id) {
            AppLog.log("",""+response);
            hideLoading();
            // The body is parsed into ChenZuiBaseResp, and only its result code and message are
            // read below.
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                ToastUtil.showShort("");
                //修改成功，退出账号,关闭登录界面
                UserSession.getInstance().clearSession(context);
                EventBus.getDefault().post(new Object(),"close_login_activity");
                //需要登录
                openActivity(LoginActivity.class,true);
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录已过期，请重新登录");
                UserSession.getInstance().clearSession(context);
                EventBus.getDefault().post(new Object(),"close_login_activity");
                //需要登录
                openActivity(LoginActivity.class,true);
            } else {
                // Any code other than "0" or "-9999" leaves the session and screen as they are and
                // shows the server's message.
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }
}
