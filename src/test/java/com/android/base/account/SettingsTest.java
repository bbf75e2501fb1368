/*
 * Walks the settings screen of a signed-in user. It covers the cache size the screen shows and
 * clears, the version it shows and checks with the server, and log-out, after which the same
 * button turns into log-in. A 2048-byte file written into the cache directory beforehand gives the
 * size a known value.
 */
package com.android.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.AppHelper;

import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.SettingMainActivity;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SettingsTest extends AccountCase {

    /** The cache size shown and cleared, the version shown and checked, then log-out. */
    @Test
    public void settingsShowAndClearTheCacheShowTheVersionAndLogOut() throws Exception {
        signedIn("1");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // These 2048 bytes are what make the screen show "2K" below.
            out.write(new byte[2048]);
        }
        SettingMainActivity settings = fromProfile(home(), R.id.setView, SettingMainActivity.class);
        TextView size = settings.findViewById(R.id.curshTv);
        assertEquals("2K", size.getText().toString());
        assertEquals("V" + AppHelper.getVersionName(settings), ((TextView) settings.findViewById(R.id.banbenTv)).getText().toString());

        tap(settings, R.id.clearCurshView);
        // Clearing asks for confirmation in a dialog first.
        clickButton(ShadowDialog.getLatestDialog(), "清除");
        toast("清除成功");
        assertEquals("0K", size.getText().toString());
        // Clearing deletes the file itself, not only the shown size.
        assertFalse(cached.exists());

        tap(settings, R.id.checkUpView);
        // The first check reports the app as current; the second fails because the edition request
        // is made to fail.
        toast("已经是最新版本");
        server.fail("edition/getEdition", "1");
        tap(settings, R.id.checkUpView);
        toast("检测失败");

        TextView logOut = settings.findViewById(R.id.lgOrOutBtn);
        assertEquals("退出登录", logOut.getText().toString());
        tap(settings, R.id.lgOrOutBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickButton(confirm, "确认");
        toast("退出成功");
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Log-out empties the stored token under the same key that LoginTest reads.
        assertEquals("", settings.getSharedPreferences("user_info", 0).getString("user_token", ""));
        assertEquals("登录", logOut.getText().toString());
        // Once logged out, the same button opens LoginActivity.
        tap(settings, R.id.lgOrOutBtn);
        next(settings, LoginActivity.class);
    }
}
