/*
 * Binds a phone number to a signed-in user on BindPhoneActivity, first with a number the server
 * already has bound and then with a free one. It checks that both the server's user row and the
 * session carry the new number. Codes are read back from the server's record of sent SMS through
 * RegisterTest.sentCode.
 */
package com.android.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.base.app.activity.lg.BindPhoneActivity;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * BindPhoneActivity opens after a QQ or WeChat log-in of a user without a phone; the ShareSDK
 * stand-in signs no one in, so the screen is opened as that log-in leaves the session.
 */
public class BindPhoneTest extends AccountCase {

    @Test
    public void bindAPhoneWithTheSmsCode() throws Exception {
        signedIn("3001");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // Submitting with no phone typed is refused first.
        tap(bind, R.id.submitBtn);
        toast("请输入手机号");
        type(bind, R.id.phoneEt, "13800000001");
        tap(bind, R.id.getCodeTv);
        toast("验证码已发送到您的手机");
        type(bind, R.id.signEt, RegisterTest.sentCode("13800000001"));
        tap(bind, R.id.submitBtn);
        toast("该手机号已被绑定");
        // A refused bind leaves the screen open.
        assertFalse(bind.isFinishing());

        type(bind, R.id.phoneEt, "13600000004");
        // After a send the code button is no longer clickable, so it is made clickable again by
        // hand before the second send.
        bind.findViewById(R.id.getCodeTv).setClickable(true);
        tap(bind, R.id.getCodeTv);
        toast("验证码已发送到您的手机");
        type(bind, R.id.signEt, RegisterTest.sentCode("13600000004"));
        tap(bind, R.id.submitBtn);
        // The screen finishing is the sign that the bind succeeded.
        waitUntil(bind::isFinishing);
        assertEquals("13600000004", server.store.find("users", "id", "3001").getString("phone"));
        assertEquals("13600000004", UserSession.getInstance().getUser().getPhone());
    }
}
