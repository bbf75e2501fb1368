/*
 * Robolectric tests of the home screen's profile tab, which is tab index 4. The tests cover three
 * cases: a signed-in user whose server data replaces the saved data, a signed-out user whose every
 * entry leads to log-in, and the two ways a failing user-info request is handled. Every test first
 * calls profileTab, which sets the shared home field that the later taps and checks use. After
 * each tap, started consumes that tap's intent, so each check reads only the screen that its own
 * tap opened.
 */
package com.android.base.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.widget.ImageView;

import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.*;
import com.android.base.app.activity.profile.collect.MyCollectMainActivity;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ProfileTabTest extends ProfileTestBase {
    /**
     * ENTRIES and SCREENS are parallel arrays with 14 items each: tapping ENTRIES[i] must open
     * SCREENS[i]. An entry added to one array needs its screen at the same index in the other, or
     * every later pair is checked against the wrong screen.
     */
    private static final int[] ENTRIES = {R.id.topRightIv, R.id.suggestView, R.id.headerIv, R.id.myExamView,
            R.id.lookHistoryView, R.id.payHistoryView, R.id.shareView, R.id.coolShopView, R.id.coolCenterView,
            R.id.vipIv, R.id.setView, R.id.myMoneyView, R.id.myJoinView, R.id.myCollectView};
    private static final Class<?>[] SCREENS = {MessageListActivity.class, SuggestActivity.class, UserMsgActivity.class,
            MyExamListActivity.class, LookHistoryActivity.class, PayHistoryActivity.class, InviteFriendActivity.class,
            CoolShopActivity.class, CoolCenterActivity.class, OpenVipActivity.class, SettingMainActivity.class,
            MyMoneyMainActivity.class, MyJoinActivity.class, MyCollectMainActivity.class};

    /** Signed in: the server's user info replaces the saved one, unread messages light the icon, each entry opens its screen. */
    @Test
    public void signedInShowsTheUserAndEachEntryOpensItsScreen() {
        signIn();
        // Saves a nick name that differs from the server's, so the check on nickTv can only pass
        // if the tab shows the server's answer rather than the stored session.
        UserSession.getInstance().getUser().setNick_name("旧名字");
        UserSession.getInstance().save(RuntimeEnvironment.getApplication());
        profileTab();
        assertEquals("小王", shown(home, R.id.nickTv));
        assertEquals("45", shown(home, R.id.learnTimeTv));
        assertEquals("2", shown(home, R.id.lookTimeTv));
        assertEquals("3", shown(home, R.id.readTimeTv));
        ImageView icon = home.findViewById(R.id.topRightIv);
        // getCreatedFromResId reports which resource the drawable was built from, which tells the
        // unread-messages icon apart from other icons.
        assertEquals(R.mipmap.icon_hasim, shadowOf(icon.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < ENTRIES.length; i++) {
            click(home, ENTRIES[i]);
            started(home, SCREENS[i]);
        }
    }

    /** Signed out: no user shown, and every entry sends to log-in. */
    @Test
    public void signedOutEveryEntryOpensLogin() {
        profileTab();
        // With no session, the nick view keeps its empty text.
        assertEquals("", shown(home, R.id.nickTv));
        for (int id : ENTRIES) {
            click(home, id);
            started(home, LoginActivity.class);
        }
    }

    /** getUserInfo answering "-9999" sends to log-in; another code shows the server's message. */
    @Test
    public void userInfoErrors() {
        signIn();
        profileTab();
        // Switching to tab 0 and back to tab 4 shows the profile tab again, so user info is
        // requested again and gets the failing answer that was just set.
        server.fail("user/getUserInfo", "1");
        FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(4);
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
        // The same reload now gets the "-9999" code, which must start log-in rather than show a
        // toast.
        server.fail("user/getUserInfo", "-9999");
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(4);
        waitForLogin(home);
    }
}
