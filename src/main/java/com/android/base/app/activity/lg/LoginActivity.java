/*
 * Runs the login screen: phone-and-password login, third-party login through ShareSDK for Wechat
 * and QZone, and links to the register and forgot-password screens. ShareSDK reports authorization
 * results to platformListener, which only posts numbered messages to the base class handler.
 * onMessage then reads the user's id, name and icon from the platform's stored data and sends them
 * to ApiRequests.login. Both login paths end in LoginCallback, which saves the token in
 * UserSession and either closes the screen after posting "refresh_user_info" on EventBus or opens
 * BindPhoneActivity. initData must assign handler before any authorization result arrives.
 */
package com.android.base.app.activity.lg;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.android.base.util.AppLog;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.mob.MobSDK;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
    /**
     * LoginActivity$$ViewBinder fills these fields from the ids in the annotations; each id must
     * exist in act_login or binding fails.
     */
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topRightTv)
    TextView topRightTv;
    @Bind(R.id.phoneEt)
    EditText phoneEt;
    @Bind(R.id.pwdEt)
    EditText pwdEt;
    @Bind(R.id.forgetPwdTv)
    TextView forgetPwdTv;
    @Bind(R.id.loginTv)
    TextView loginTv;
    @Bind(R.id.weixinLg)
    TextView weixinLg;
    @Bind(R.id.qqLg)
    TextView qqLg;

    /**
     * Passed as the platform argument of ApiRequests.login; handleLoginResponse tests it to pick
     * the third-party branch and onMessage tests it to pick the account type. Both third-party
     * buttons and the cancel and error messages assign it.
     */
    private String platformType = "";//第三方登录的类型，"2"为QQ
    /**
     * userId, userName and userIcon are copied from the platform's stored data in onMessage case 4
     * and sent with the third-party login request.
     */
    private String userId = "";//授权用户的唯一标识
    private String userName = "";//授权用户名称
    private String userIcon = "";//授权用户头像图标

    /**
     * Set to the base class handler in initData; platformListener posts to it, so a result
     * arriving before initData would find it null.
     */
    private Handler handler;

    /**
     * Handles an EventBus post tagged close_login_activity with the same close sequence as a
     * successful login: ask subscribers to refresh user data, hide the keyboard, then finish.
     */
    @Subscriber(tag = "close_login_activity")
    private void closeAct(Object object) {
        EventBus.getDefault().post(new Object(), "refresh_user_info");
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // The keyboard is hidden through the focused view's window token before the window
            // goes away.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        finish();
    }

    @Override
    protected void initView() {
        // The return button hides the keyboard and finishes without sending any login request.
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                finish();
            }
        });
        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The register screen opens on top, and this screen stays in the back stack
                // beneath it.
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        forgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ForgetPwdActivity.class, false);
            }
        });
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed inputs are checked in order: empty phone, a phone format CommonUtils
                // rejects, then an empty password. Only the first failure shows a toast, and no
                // request is sent.
                String phone = phoneEt.getText().toString().trim();
                String pwd = pwdEt.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.showShort("请输入手机号");
                } else if (!CommonUtils.isMobileNoValid(phone)) {
                    ToastUtil.showShort("手机号码格式错误");
                } else if (StringUtil.isEmpty(pwd)) {
                    ToastUtil.showShort("");
                } else {
                    // The loading view stays up until LoginCallback hides it on error or response.
                    // The four extra empty arguments fill the places that the call in onMessage
                    // fills with userId, platformType, userIcon and userName.
                    showLoading("");
                    ApiRequests.login(LoginActivity.this, phone, pwd, "", "", "", "", new LoginCallback());
                }
            }
        });
        weixinLg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                platformType = "";
                MobSDK.init(context, "", "");
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                // 判断是否存在授权凭条的用户
                if (platform.isAuthValid()) {
                    // Dropping the stored authorization makes showUser run a fresh authorization
                    // instead of reusing the old account.
                    platform.removeAccount(true);
                }
                platform.setPlatformActionListener(platformListener);
                // platformListener forwards the outcome to handler, so the result is handled in
                // onMessage rather than here.
                platform.showUser(null);//执行登录，登录后在回调里面获取用户资料
            }
        });
        qqLg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platformType = "";
                MobSDK.init(context, "", "");
                // Same sequence as the Wechat button, but for QZone.
                Platform platform = ShareSDK.getPlatform(QZone.NAME);
                // 判断是否存在授权凭条的用户
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                platform.setPlatformActionListener(platformListener);
                platform.showUser(null);// 授权并获取用户信息
            }
        });
    }

    @Override
    public void onMessage(Message msg) {
        // The codes come from platformListener: 2 for cancel, 3 for error, 4 for complete.
        switch (msg.what) {
            case 2: {
                //取消
                platformType = "";
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                //失败
                platformType = "";
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
            break;
            case 4: {//第三方授权完成
                String name = "";
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();

                // obj is the two-element array built in onComplete: the platform name first, then
                // the response map. The user fields are read from the platform's stored data, not
                // from this map.
                Object[] objs = (Object[]) msg.obj;
                name = (String) objs[0];
                HashMap res = (HashMap) objs[1];

                // The platform is looked up by the name it reported, so this one case serves both
                // Wechat and QZone.
                Platform platform = ShareSDK.getPlatform(name);
                if (platform != null) {
                    userId = platform.getDb().getUserId();
                    userName = platform.getDb().getUserName();
                    userIcon = platform.getDb().getUserIcon();
                    // With no user id, only a toast is shown; no loading view appears and no
                    // request is sent.
                    if(StringUtil.isEmpty(userId)){
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    }else{
                        showLoading("");
                        // The account type passed to TCAgent.onLogin depends only on platformType:
                        // "2" gives QQ, and any other value gives WEIXIN.
                        if(platformType.equals("2")){
                            TCAgent.onLogin(userId, TDAccount.AccountType.QQ, userName);
                        }else{
                            TCAgent.onLogin(userId, TDAccount.AccountType.WEIXIN, userName);
                        }
                        // Phone and password are empty here, and the authorized user's id,
                        // platform, icon and name go to the same login endpoint used by password
                        // login.
                        ApiRequests.login(this, "", "", userId, platformType, userIcon, userName, new LoginCallback());
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Keeps the base class handler so platformListener can post to it from its callbacks.
        handler = super.handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    /**
     * Turns the three authorization outcomes into messages 2, 3 and 4 instead of touching the UI
     * directly, so all handling happens in onMessage.
     */
    private PlatformActionListener platformListener = new PlatformActionListener() {
        /** 授权取消 */
        @Override
        public void onCancel(Platform plat, int action) {
            handler.sendEmptyMessage(2);
        }

        /** 授权完成的回调 */
        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
            Message msg = new Message();
            msg.what = 4;
            // A Message carries a single obj, so the name and response are packed into one array
            // that onMessage unpacks in the same order.
            msg.obj = new Object[] { plat.getName(), res };
            handler.sendMessage(msg);
        }

        /** 授权失败的回调 */
        @Override
        public void onError(Platform plat, int action, Throwable t) {
            handler.sendEmptyMessage(3);
        }
    };

    @Override
    protected void onDestroy() {
        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus, and the check skips hiding the
        // keyboard in that case.
        if(inputMethodManager.isActive() && getCurrentFocus() != null)
        {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.onDestroy();
    }

    /**
     * Shared by password and third-party login; each request creates its own instance.
     */
    private class LoginCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // On a network failure it logs the message, removes the loading view and shows a
            // toast; no field changes, so the user can try again.
            AppLog.log("", e.getMessage() + "");
            hideLoading();
            ToastUtil.showShort("");
        }

        @Override
        public void onResponse(Object response, int id) {
            // The response is cast to String, so the raw body text is what gets parsed.
            handleLoginResponse((String) response, id);
        }

        public void handleLoginResponse(String result, int id) {
            AppLog.log("", result + "");
            hideLoading();
            // resultCode "0" counts as success; any other code shows the server's resultMsg and
            // leaves the screen open.
            ChenZuiBaseResp chenZuiBaseResp = JSONObject.parseObject(result, ChenZuiBaseResp.class);
            if (chenZuiBaseResp.getResultCode().equals("0")) {//成功
                // The data field is itself a JSON string, parsed a second time to read token and
                // isNew.
                JSONObject dataJson = JSONObject.parseObject(chenZuiBaseResp.getData());
                UserSession.getInstance().setToken(dataJson.getString("token"));
                ToastUtil.showShort("");
                // The session is saved before branching, so the token is stored whether the screen
                // closes or BindPhoneActivity opens.
                UserSession.getInstance().save(context);
                // Only the third-party branch reads isNew; an isNew of "1" opens the bind screen,
                // and any other value closes this screen like a phone login.
                if(!StringUtil.isEmpty(platformType)){//第三方登录
                    String isNew = dataJson.getString("isNew");//1表示未绑定手机号
                    if(!StringUtil.isEmpty(isNew) && isNew.equals("1")){
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        // Request code 1100 starts the bind screen, and this screen stays open
                        // beneath it.
                        startActivityForResult(intent, 1100);
                    }else{//已绑定手机号，发送消息刷新用户数据并且关闭登录界面
                        EventBus.getDefault().post(new Object(), "refresh_user_info");

                        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        if(inputMethodManager.isActive())
                        {
                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                        finish();
                    }
                }else{
                    EventBus.getDefault().post(new Object(), "refresh_user_info");

                    InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    if(inputMethodManager.isActive())
                    {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    // For phone login, TCAgent.onLogin receives the saved token as the account id
                    // and the phone number of UserSession's user.
                    TCAgent.onLogin(UserSession.getInstance().getToken(), TDAccount.AccountType.REGISTERED,
                            UserSession.getInstance().getUser().getPhone());
                    finish();
                }
            } else {
                ToastUtil.showShort(chenZuiBaseResp.getResultMsg());
            }
        }
    }
}
