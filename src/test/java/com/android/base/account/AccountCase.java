/*
 * Static helpers that the account tests combine: starting the app into HomeActivity, putting a
 * user into the session, moving from the profile tab to another screen, typing, tapping and
 * checking toasts. signedIn is meant to run before home(), as its comment asks, so the session is
 * in place before any screen starts. toast() resets the recorded toasts after each check, so every
 * call waits for a toast shown after the previous check.
 */
package com.android.base.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.SharedPreferencesUtil;

import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.android.base.WelcomeActivity;
import com.android.base.entity.UserEntity;
import com.android.base.entity.UserSession;
import com.alibaba.fastjson.JSON;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The account tests' steps: the app's start, a signed-in user, typing, the latest toast. */
abstract class AccountCase extends AppTestBase {

    /** The splash of a later start, then HomeActivity. */
    static HomeActivity home() {
        // Marking the install as not first skips the guide, leaving only the countdown between the
        // splash and home.
        grantPermissions();
        SharedPreferencesUtil.setBoolean(RuntimeEnvironment.getApplication(), "k_isfirst_install", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip = welcome.findViewById(com.electri.classromm.R.id.timeTv);
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        // Moves past the countdown, after which next() picks up the started HomeActivity.
        advance(5100);
        return next(welcome, HomeActivity.class);
    }

    /** The given user signed in, as a log-in leaves the session; before home(). */
    static void signedIn(String userId) throws StubServer.ApiError {
        UserSession session = UserSession.getInstance();
        // The token is issued by the server for this userId, so the session and the server's
        // records name the same user.
        session.setToken(server.newToken(userId));
        // The stored user row is written out as JSON text and parsed as a UserEntity; only fields
        // that UserEntity declares carry over.
        session.setUser(JSON.parseObject(server.store.find("users", "id", userId).toJSONString(), UserEntity.class));
        session.save(RuntimeEnvironment.getApplication());
    }

    /** Home's profile tab, then a tap on one of its entries; answers the screen it opened. */
    static <T extends Activity> T fromProfile(HomeActivity home, int entry, Class<T> type) {
        FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        // Index 4 is the profile tab, the last of the five.
        tabs.setCurrentTab(4);
        // The tab's fragment must be in place before the entry is looked up, or findViewById would
        // return null and the click would throw.
        settle();
        home.findViewById(entry).performClick();
        return next(home, type);
    }

    /**
     * Sets the text directly and sends no key events; the screens read the field when a button is
     * tapped.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A short clock step lets work posted by the click run before the test looks at the
        // result.
        advance(10);
    }

    /** Waits for a toast since the last one checked, and asserts its text. */
    static void toast(String text) {
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Clearing the record means the next toast() call waits for a toast shown after this
        // point.
        ShadowToast.reset();
    }
}
