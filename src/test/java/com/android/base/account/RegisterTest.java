/*
 * Tests registration from the log-in screen. An SMS code sent to a new phone registers it together
 * with an invitation code, and the screen that follows sets the first password. The failure test
 * covers a missing or wrong code, a phone already registered and a failed send. sentCode is shared
 * with the other account tests for reading back the code the server recorded.
 */
package com.android.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.lg.RegisterActivity;
import com.android.base.app.activity.lg.UpdatePwdActivity;
import com.android.base.crypto.ParamEncryptor;
import com.electri.classromm.R;

import org.junit.Test;

public class RegisterTest extends AccountCase {

    /** The code sent by SMS registers the phone; the next screen sets the first password. */
    @Test
    public void registerWithTheSmsCodeThenSetThePassword() throws Exception {
        LoginActivity login = fromProfile(home(), R.id.nickTv, LoginActivity.class);
        click(login.getWindow().getDecorView(), "注册");
        RegisterActivity register = next(login, RegisterActivity.class);
        toast("");
        type(register, R.id.phoneEt, "13900000002");
        tap(register, R.id.getCodeTv);
        toast("验证码已发送到您的手机");
        type(register, R.id.signEt, sentCode("13900000002"));
        // The invitation code must end up on the new user's row as invite_code.
        type(register, R.id.pushCodeEt, "INV1");
        tap(register, R.id.submitBtn);
        waitUntil(register::isFinishing);

        // The new row is found by phone, because its id is assigned by the server.
        JSONObject user = server.store.find("users", "phone", "13900000002");
        assertEquals("INV1", user.getString("invite_code"));
        UpdatePwdActivity setPwd = next(register, UpdatePwdActivity.class);
        type(setPwd, R.id.newPwdEt, "abc123");
        type(setPwd, R.id.oncePwdEt, "abc123");
        tap(setPwd, R.id.submitTv);
        waitUntil(setPwd::isFinishing);
        // The password set on the second screen is stored in encrypted form.
        assertEquals(ParamEncryptor.encrypt("abc123"), user.getString("password"));
    }

    /** A missing or wrong code, a phone already registered, and a failed sending. */
    @Test
    public void registerChecksTheCodeAndThePhone() throws Exception {
        LoginActivity login = fromProfile(home(), R.id.nickTv, LoginActivity.class);
        click(login.getWindow().getDecorView(), "注册");
        RegisterActivity register = next(login, RegisterActivity.class);
        toast("");
        type(register, R.id.phoneEt, "13800000001");
        tap(register, R.id.submitBtn);
        toast("");
        type(register, R.id.signEt, "000000");
        tap(register, R.id.submitBtn);
        // A wrong code is refused before any code has been sent to this phone.
        toast("验证码错误");
        tap(register, R.id.getCodeTv);
        toast("验证码已发送到您的手机");
        type(register, R.id.signEt, sentCode("13800000001"));
        tap(register, R.id.submitBtn);
        // A correct code for a phone that already has a user is refused as already registered.
        toast("该手机号已注册");
        // The next send to user/getSmsCode is made to fail with resultCode "1".
        server.fail("user/getSmsCode", "1");
        // The earlier send left the button unclickable, so it is made clickable again.
        register.findViewById(R.id.getCodeTv).setClickable(true);
        tap(register, R.id.getCodeTv);
        toast("");
        assertTrue(!register.isFinishing());
    }

    /**
     * Returns the code most recently sent to the phone: the smsCodes table is scanned from its
     * end, so after two sends to one number the later code wins. If no code was sent, the test
     * fails with an AssertionError naming the phone.
     */
    static String sentCode(String phone) {
        JSONArray codes = server.store.table("smsCodes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (phone.equals(codes.getJSONObject(i).getString("phone"))) {
                return codes.getJSONObject(i).getString("code");
            }
        }
        throw new AssertionError("no code sent to " + phone);
    }
}
