/*
 * Covers the two ways a password is changed. The forgotten-password screen, reached from log-in,
 * resets it with an SMS code. The change screen in settings needs the old password and ends the
 * session. Server state is checked by comparing the stored password with ParamEncryptor.encrypt of
 * the expected text, so these checks rely on encrypt giving the same output for the same input. An
 * expired session is imitated by making the endpoint answer "-9999".
 */
package com.android.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.base.HomeActivity;
import com.android.base.app.activity.lg.ForgetPwdActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.SettingMainActivity;
import com.android.base.app.activity.profile.SettingUpPwdActivity;
import com.android.base.crypto.ParamEncryptor;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;

import org.junit.Test;

public class PasswordTest extends AccountCase {

    /** A forgotten password is reset with the SMS code, then the new one logs in. */
    @Test
    public void resetTheForgottenPasswordThenLogInWithIt() throws Exception {
        LoginActivity login = fromProfile(home(), R.id.nickTv, LoginActivity.class);
        // click finds the view by its visible text, here the forgotten-password link.
        click(login.getWindow().getDecorView(), "忘记密码");
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.phoneEt, "13800000001");
        tap(forget, R.id.getCodeTv);
        // The code button turns unclickable once a send has started, which is waited for before
        // the code is read back.
        waitUntil(() -> !forget.findViewById(R.id.getCodeTv).isClickable());
        type(forget, R.id.signEt, RegisterTest.sentCode("13800000001"));
        type(forget, R.id.newPwdEt, "newpass1");
        type(forget, R.id.oncePwdEt, "newpass1");
        tap(forget, R.id.submitTv);
        waitUntil(forget::isFinishing);
        // User "1" is the row with this phone, and its stored password becomes the encrypted form
        // of the new one.
        assertEquals(ParamEncryptor.encrypt("newpass1"), server.store.find("users", "id", "1").getString("password"));

        // The same LoginActivity is still open after the reset screen finishes, so the new
        // password is typed there.
        type(login, R.id.phoneEt, "13800000001");
        type(login, R.id.pwdEt, "newpass1");
        tap(login, R.id.loginTv);
        waitUntil(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    /** The new password's checks, and a wrong code. */
    @Test
    public void resetChecksThePasswordsAndTheCode() throws Exception {
        LoginActivity login = fromProfile(home(), R.id.nickTv, LoginActivity.class);
        click(login.getWindow().getDecorView(), "忘记密码");
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // An empty-text toast is consumed first, so the checks below see only the toasts each
        // submit shows.
        toast("");
        type(forget, R.id.phoneEt, "13800000001");
        type(forget, R.id.signEt, "000000");
        type(forget, R.id.newPwdEt, "abc");
        // The confirmation field is still empty here, yet the error is that the password is too
        // simple, so simplicity is checked before the two fields are compared.
        tap(forget, R.id.submitTv);
        toast("密码过于简单");
        type(forget, R.id.newPwdEt, "abc123");
        // Passwords that differ only in their last character are refused as not matching.
        type(forget, R.id.oncePwdEt, "abc124");
        tap(forget, R.id.submitTv);
        toast("两次密码不一致");
        type(forget, R.id.oncePwdEt, "abc123");
        tap(forget, R.id.submitTv);
        // With both passwords accepted, the wrong code is what gets refused, and the stored
        // password stays the encrypted "123456".
        toast("验证码错误");
        assertEquals(ParamEncryptor.encrypt("123456"), server.store.find("users", "id", "1").getString("password"));
    }

    /**
     * Settings' change of password: the old password is checked by the server, then the session
     * ends and log-in opens. The new password is not sent (see AccountEndpoints), so it stays.
     */
    @Test
    public void changeThePasswordFromSettingsEndsTheSession() throws Exception {
        // Signed in before home(), so setView on the profile tab opens settings rather than
        // log-in.
        signedIn("1");
        HomeActivity home = home();
        SettingMainActivity settings = fromProfile(home, R.id.setView, SettingMainActivity.class);
        tap(settings, R.id.updatepwdView);
        SettingUpPwdActivity change = next(settings, SettingUpPwdActivity.class);
        type(change, R.id.oldPwdEt, "654321");
        type(change, R.id.newPwdEt, "abc1234");
        type(change, R.id.oncePwdEt, "abc1234");
        tap(change, R.id.submitTv);
        // A wrong old password is refused and the session is kept.
        toast("原密码错误");
        assertTrue(UserSession.getInstance().isLoggedIn());

        type(change, R.id.oldPwdEt, "123456");
        tap(change, R.id.submitTv);
        // Both the change screen and settings finish, and LoginActivity is started from the change
        // screen.
        waitUntil(change::isFinishing);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
        next(change, LoginActivity.class);
    }

    /** The server answers "-9999" (signed in elsewhere): the session ends and log-in opens. */
    @Test
    public void changeThePasswordWithAnExpiredSessionOpensLogIn() throws Exception {
        signedIn("1");
        SettingMainActivity settings = fromProfile(home(), R.id.setView, SettingMainActivity.class);
        tap(settings, R.id.updatepwdView);
        SettingUpPwdActivity change = next(settings, SettingUpPwdActivity.class);
        type(change, R.id.oldPwdEt, "123456");
        type(change, R.id.newPwdEt, "abc1234");
        type(change, R.id.oncePwdEt, "abc1234");
        // From here on, user/modifyPwd answers "-9999", so the submit below gets that answer.
        server.fail("user/modifyPwd", "-9999");
        tap(change, R.id.submitTv);
        waitUntil(change::isFinishing);
        toast("登录已过期，请重新登录");
        assertFalse(UserSession.getInstance().isLoggedIn());
        next(change, LoginActivity.class);
    }
}
