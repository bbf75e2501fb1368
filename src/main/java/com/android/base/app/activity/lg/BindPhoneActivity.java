/*
 * Binds a phone number to the current account using an SMS code. The get-code button checks the
 * phone number and requests a code; a successful reply stores the returned msgId and starts a
 * 60-second countdown that keeps the button disabled. The submit button checks the phone and the
 * code and sends them together with ticket and msgId; a successful bind saves the returned user
 * into the session, posts a close_login_activity event and closes the screen. If the screen is
 * destroyed before a bind succeeds, the stored session is cleared.
 */
package com.android.base.app.activity.lg;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.CommonUtils;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseActivity;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.phoneEt)
    EditText phoneEt;
    @Bind(R.id.signEt)
    EditText signEt;
    @Bind(R.id.newPwdEt)
    EditText newPwdEt;
    @Bind(R.id.oncePwdEt)
    EditText oncePwdEt;
    @Bind(R.id.getCodeTv)
    TextView getCodeTv;
    @Bind(R.id.submitBtn)
    TextView submitBtn;

    /**
     * Sent as the ticket argument of the bind request; nothing in this class changes it from its
     * initial value.
     */
    private String ticket = "";
    private String token = "";
    private String phone;
    private String sign;

    private CodeCountDownTimer countDownTimer;
    /**
     * Taken from the send-code reply and passed to the bind request; it stays null until a code
     * request has succeeded.
     */
    private String msgId;
    /**
     * Only a "0" bind reply sets this to true; onDestroy clears the session whenever it is still
     * false, whether the user leaves by the back button, after a -9999 reply or by any other
     * route.
     */
    private boolean bound = false;

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on each tap, so the current input is what gets checked; empty and
                // badly formatted numbers are turned away with a toast before any request is sent.
                phone = phoneEt.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.showShort("请输入手机号");
                } else {
                    if (!CommonUtils.isMobileNoValid(phone)) {
                        ToastUtil.showShort("手机号码格式错误");
                    } else {
                        showLoading("验证码获取中...");
                        com.android.base.http.ApiRequests.sendSmsCode(phone, new SendCodeCallback());
                    }
                }

            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phoneEt.getText().toString().trim();
                sign = signEt.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.showShort("请输入手机号");
                } else {
                    if (!CommonUtils.isMobileNoValid(phone)) {
                        ToastUtil.showShort("手机号码格式错误");
                    } else {
                        if (StringUtil.isEmpty(sign)) {
                            ToastUtil.showShort("");
                        } else {
                            showLoading("");
                            // BindCallback hides the loading dialog first on both the success and
                            // the error path, so every request started here ends with the dialog
                            // dismissed.
                            com.android.base.http.ApiRequests.bindPhone(BindPhoneActivity.this, phone, sign, ticket, msgId, new BindCallback());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("");
        // 60 * 1000 ms with a 1000 ms step gives one onTick per second for a minute; only a
        // successful code reply starts the timer.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!bound) {
            com.android.base.entity.UserSession.getInstance().clearSession(context);
        }
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeTv.setText("");
            // Makes the button usable again once the minute runs out, so a new code can be
            // requested.
            getCodeTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeTv.setClickable(false);
            // Integer division drops the fraction, so for example 59400 ms remaining is shown as
            // 59.
            getCodeTv.setText(millisUntilFinished / 1000 + "");
        }
    }

    private class SendCodeCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(String response, int id) {
            handleSendCodeResponse(response, id);
        }

        private void handleSendCodeResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Result code "0" means success; only then is data parsed for msgId and the countdown
            // started, while any other code just shows a toast and leaves the button usable.
            if (resp.getResultCode().equals("0")) {
                JSONObject codeData = JSONObject.parseObject(resp.getData());
                msgId = codeData.getString("msgId");
                ToastUtil.showShort("验证码已发送到您的手机");
                countDownTimer.start();
                getCodeTv.setClickable(false);
            } else {
                ToastUtil.showShort("");
            }
        }
    }

    private class BindCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            com.android.base.util.LogUtil.log("", "" + e.getMessage());
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(String response, int id) {
            handleBindResponse(response, id);
        }

        private void handleBindResponse(String response, int id) {
            com.android.base.util.LogUtil.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Three outcomes. "0" marks the phone bound, stores and saves the user, posts the
            // close_login_activity event for any subscriber and closes the screen. "-9999" closes
            // without binding, so onDestroy clears the session. Any other code shows the server's
            // message and keeps the screen open for another try.
            if (resp.getResultCode().equals("0")) {
                // Set before finish so that onDestroy, which runs afterwards, keeps the newly
                // saved session.
                bound = true;
                com.android.base.entity.UserSession.getInstance().setUser(JSONObject.parseObject(resp.getData(), com.android.base.entity.UserEntity.class));
                com.android.base.entity.UserSession.getInstance().save(context);
                ToastUtil.showShort("");
                EventBus.getDefault().post(new Object(), "close_login_activity");
                finish();
            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("");
                bound = false;
                finish();
            } else {
                bound = false;
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }
}
