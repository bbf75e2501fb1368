/*
 * Tests the log-in screen opened from the profile tab. A good log-in must store the token and show
 * the user's nickname on home. Bad input and refused answers must keep the screen open and the
 * user logged out. The phone and password used belong to user "1" in the shared server data.
 */
package com.android.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.base.HomeActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AccountCase {

    /** Logged out, the profile tab sends to log-in; the log-in saves the session and home shows the user. */
    @Test
    public void logInShowsTheUserOnHomeAndProfile() {
        HomeActivity home = home();
        // While logged out, tapping the nickname on the profile tab leads to LoginActivity.
        LoginActivity login = fromProfile(home, R.id.nickTv, LoginActivity.class);
        type(login, R.id.phoneEt, "13800000001");
        type(login, R.id.pwdEt, "123456");
        tap(login, R.id.loginTv);
        waitUntil(login::isFinishing);

        assertTrue(UserSession.getInstance().isLoggedIn());
        // Reads the stored token from the user_info preferences (mode 0 is private) to compare it
        // with the session's token.
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).getString("user_token", "");
        assertEquals(UserSession.getInstance().getToken(), saved);
        TextView nick = home.findViewById(R.id.nickTv);
        // The nickname appears only once home refreshes, hence the wait; contentEquals compares
        // with the CharSequence as it is.
        waitUntil(() -> "小王".contentEquals(nick.getText()));
        assertEquals("13800000001", UserSession.getInstance().getUser().getPhone());
    }

    /** Missing or wrong input and a refused log-in keep the screen open, logged out; WeChat signs no one in. */
    @Test
    public void logInChecksItsInputAndTheServersAnswer() {
        // While logged out, setView on the profile tab also leads to log-in.
        LoginActivity login = fromProfile(home(), R.id.setView, LoginActivity.class);
        toast("");
        tap(login, R.id.loginTv);
        toast("请输入手机号");
        // A seven-digit number is refused with the format error.
        type(login, R.id.phoneEt, "1380000");
        tap(login, R.id.loginTv);
        toast("手机号码格式错误");
        type(login, R.id.phoneEt, "13800000001");
        tap(login, R.id.loginTv);
        toast("");
        // A wrong password for an existing phone is refused by the server.
        type(login, R.id.pwdEt, "654321");
        tap(login, R.id.loginTv);
        toast("手机号或密码错误");
        tap(login, R.id.weixinLg);
        toast("");
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
