/*
 * Registration screen with two routes: phone sign-up using an SMS code, or WeChat/QQ sign-in
 * through ShareSDK. On the phone route, getCodeTv calls sendSmsCode. SendCodeCallback stores msgId
 * and starts a 60-second countdown. submitBtn then sends the phone, code, promotion code and msgId
 * to registerByPhone, and RegisterCallback hands the returned token to UpdatePwdActivity. On the
 * third-party route, platformListener posts message codes 2, 3 or 4 to handler. onMessage turns a
 * success into a login request, and its callback saves the session token and either opens
 * BindPhoneActivity or closes the login screens. handler and countDownTimer are only set in
 * initData, and the listeners and callbacks rely on both.
 */
package com.android.base.app.activity.lg;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.android.com.toolslibrary.utils.CommonUtils;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.BaseActivity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.electri.classromm.R;
import com.mob.MobSDK;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.phoneEt)
    EditText phoneEt;
    @Bind(R.id.alreadyAccountTv)
    TextView alreadyAccountTv;
    @Bind(R.id.submitBtn)
    TextView submitBtn;
    @Bind(R.id.signEt)
    EditText signEt;
    @Bind(R.id.getCodeTv)
    TextView getCodeTv;
    @Bind(R.id.pushCodeEt)
    EditText pushCodeEt;
    @Bind(R.id.weixinLg)
    TextView weixinLg;
    @Bind(R.id.qqLg)
    TextView qqLg;


    /**
     * msgId stays null until a code request succeeds, so a submit before that sends a null msgId.
     * thirdPartyType starts empty and is reset to empty on each platform click, cancel or failure.
     * The success branch of onMessage and ThirdPartyLoginCallback both read it.
     */
    private String phoneNumber, signCode, pushCode, msgId, token, thirdPartyType = "", userId = "", userName = "", userIcon = "";
    private CodeCountDownTimer countDownTimer;
    private Handler handler;

    /**
     * EventBus finds this private method by its annotation. Any post with the close_login_activity
     * tag finishes this activity, and the posted object is ignored. ThirdPartyLoginCallback posts
     * that tag.
     */
    @Subscriber(tag = "close_login_activity")
    private void closeAct(Object str) {//关闭登录页
        finish();
    }

    @Override
    protected void initView() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {//返回键
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        alreadyAccountTv.setOnClickListener(new View.OnClickListener() {//返回登录页
            @Override
            public void onClick(View v) {
                openActivity(LoginActivity.class, false);
            }
        });

        // Checks run in order: empty phone, then phone format, then empty code. The promotion code
        // is optional and is sent as typed, possibly empty.
        submitBtn.setOnClickListener(new View.OnClickListener() {//注册
            @Override
            public void onClick(View v) {
                // The fields are overwritten on every click, so RegisterCallback reports the
                // number that was actually submitted.
                phoneNumber = phoneEt.getText().toString().trim();//电话号码
                signCode = signEt.getText().toString().trim();//验证码
                pushCode = pushCodeEt.getText().toString().trim();//推广码
                if (StringUtil.isEmpty(phoneNumber)) {
                    ToastUtil.showShort("请输入手机号");
                } else if (!CommonUtils.isMobileNoValid(phoneNumber)) {
                    ToastUtil.showShort("手机号码格式错误");
                } else if (StringUtil.isEmpty(signCode)) {
                    ToastUtil.showShort("");
                } else {
                    showLoading("");
                    // The loading shown here is hidden by RegisterCallback on both error and
                    // response.
                    ApiRequests.registerByPhone(RegisterActivity.this, phoneNumber, signCode, pushCode, msgId, new RegisterCallback());
                }
            }
        });

        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same phone checks as submit but does not look at the code fields.
                phoneNumber = phoneEt.getText().toString().trim();
                if (StringUtil.isEmpty(phoneNumber)) {
                    ToastUtil.showShort("请输入手机号");
                } else if (!CommonUtils.isMobileNoValid(phoneNumber)) {
                    ToastUtil.showShort("手机号码格式错误");
                } else {
                    showLoading("验证码获取中...");
                    // The button stays clickable while the request is pending. It is disabled only
                    // after a successful response starts the countdown.
                    ApiRequests.sendSmsCode(phoneNumber, new SendCodeCallback());
                }
            }
        });

        weixinLg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信登录
                thirdPartyType = "";
                // MobSDK is initialised on every click, before the platform is looked up.
                MobSDK.init(RegisterActivity.this.context, "", "");
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // Any existing authorisation is removed first, so showUser starts from a fresh
                // authorisation and the listener receives a new result.
                if (wechat.isAuthValid()) {
                    wechat.removeAccount(true);
                }
                wechat.setPlatformActionListener(platformListener);
                // Passing null asks for the authorised account's own user info. The result arrives
                // through platformListener.
                wechat.showUser(null);
            }
        });

        qqLg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //QQ登录
                thirdPartyType = "";
                MobSDK.init(RegisterActivity.this.context, "", "");
                Platform qq = ShareSDK.getPlatform(QZone.NAME);
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }
                qq.setPlatformActionListener(platformListener);
                qq.showUser(null);
            }
        });
    }

    /**
     * None of these callbacks touches the UI. Each posts a code to handler for onMessage: 3 for
     * error, 4 for complete, 2 for cancel. handler is null until initData has run.
     */
    private PlatformActionListener platformListener = new PlatformActionListener() {
        public void onError(Platform plat, int action,
                            Throwable t) {
            handler.sendEmptyMessage(3);
        }

        public void onComplete(Platform plat, int action,
                               HashMap<String, Object> res) {
            Message msg = new Message();
            msg.what = 4;
            // The platform name and result map are packed in this order, and onMessage unpacks
            // them by index.
            msg.obj = new Object[]{plat.getName(), res};
            handler.sendMessage(msg);
        }

        public void onCancel(Platform plat, int action) {
            handler.sendEmptyMessage(2);
        }
    };

    @Override
    public void onMessage(Message msg) {
        // Any other message code falls through and is ignored.
        switch (msg.what) {
            case 2: { // 取消
                thirdPartyType = "";
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: { // 失败
                thirdPartyType = "";
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: { // 成功
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                // The platform is looked up again by name. The user id, name and icon come from
                // its stored db, not from the result map.
                Platform qq = ShareSDK.getPlatform(platform);
                if (qq != null) {
                    userId = qq.getDb().getUserId();
                    userName = qq.getDb().getUserName();
                    userIcon = qq.getDb().getUserIcon();
                    // If the user id is empty, only a toast is shown and no login request is sent.
                    if (!StringUtil.isEmpty(userId)) {
                        showLoading("");
                        // Only the value "2" is recorded as a QQ account in analytics; any other
                        // value, including empty, is recorded as WeChat.
                        if (thirdPartyType.equals("2")) {
                            TCAgent.onRegister(userId, TDAccount.AccountType.QQ, userName);
                        } else {
                            TCAgent.onRegister(userId, TDAccount.AccountType.WEIXIN, userName);
                        }
                        // Sends two empty strings, then the platform user id, thirdPartyType, icon
                        // and name, to the login request.
                        ApiRequests.login(RegisterActivity.this, "", "", userId, thirdPartyType, userIcon, userName, new ThirdPartyLoginCallback());
                    } else {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            }
        }
    }

    @Override
    protected void initData() {
        // Runs for 60000 ms with a tick every 1000 ms. For example, a tick with 59400 ms left
        // shows "59", because integer division drops the remainder.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        // platformListener posts to this field, so it must be set before any platform click
        // returns a result.
        handler = super.handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register;
    }

    /**
     * Inner class, so it can update getCodeTv on the enclosing activity.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeTv.setText("");
            getCodeTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on every tick and is made clickable only in onFinish.
            getCodeTv.setClickable(false);
            getCodeTv.setText((millisUntilFinished / 1000) + "");
        }

    }

    private class SendCodeCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtil.showShort("");
            AppLog.log("", "" + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            handleCodeResponse(response, id);
        }

        /**
         * A resultCode of "0" means success. The msgId comes from the data JSON and is null if
         * that key is absent. The same resultCode/data parsing is used by the other two callbacks.
         */
        public void handleCodeResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                msgId = jsonObject.getString("msgId");
                ToastUtil.showShort("验证码已发送到您的手机");
                // Clickability is also cleared here, so the button is locked before the first tick
                // arrives.
                countDownTimer.start();
                getCodeTv.setClickable(false);
            } else {
                ToastUtil.showShort("");
            }
        }
    }

    private class RegisterCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("", "手机注册用户回调：" + e.getMessage());
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(String response, int id) {
            handleRegisterResponse(response, id);
        }

        /**
         * On success, the token is read from data and recorded in analytics. It is then passed to
         * UpdatePwdActivity under data_token, the key that activity reads, and this screen
         * finishes.
         */
        public void handleRegisterResponse(String response, int id) {
            Log.e("", "手机注册用户回调：" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                token = jsonObject.getString("token");
                TCAgent.onRegister(token, TDAccount.AccountType.REGISTERED, phoneNumber);
                ToastUtil.showShort("");
                Intent intent = new Intent(RegisterActivity.this, UpdatePwdActivity.class);
                intent.putExtra("data_token", token);
                startActivity(intent);
                finish();
            } else {
                // On failure the server's message is shown and the screen stays open for another
                // attempt.
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }

    private class ThirdPartyLoginCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            AppLog.log("", "" + e.getMessage());
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(String response, int id) {
            handleLoginResponse(response, id);
        }

        /**
         * On success, the token is stored in UserSession and the session is then persisted with
         * context.
         */
        public void handleLoginResponse(String response, int id) {
            AppLog.log("", "" + response);
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                JSONObject jsonObject = JSONObject.parseObject(resp.getData());
                UserSession.getInstance().setToken(jsonObject.getString("token"));
                ToastUtil.showShort("");
                UserSession.getInstance().save(context);
                // With a non-empty thirdPartyType, an isNew of "1" opens BindPhoneActivity and
                // leaves this screen open. Any other isNew, or an empty thirdPartyType, closes the
                // login screens and finishes.
                if (!StringUtil.isEmpty(thirdPartyType)) {
                    String isNew = jsonObject.getString("isNew");
                    if (!StringUtil.isEmpty(isNew) && isNew.equals("1")) {
                        Intent intent = new Intent(RegisterActivity.this, BindPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        // The close_login_activity post also reaches closeAct on any subscribed
                        // activity, while finish closes this one directly.
                        EventBus.getDefault().post(new Object(), "close_login_activity");
                        finish();
                    }
                } else {
                    EventBus.getDefault().post(new Object(), "close_login_activity");
                    finish();
                }
            } else {
                ToastUtil.showShort(resp.getResultMsg());
            }
        }
    }

}
