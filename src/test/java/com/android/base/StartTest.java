/*
 * Checks the splash screen's start-up paths against the server data the tests share. These are a
 * first start with its guide pages and tabs, a later start with its countdown, a failed step that
 * brings the error dialog and retry, an offered update, and a welcome image carried over to the
 * next start. Each test grants permissions and builds WelcomeActivity, then polls with waitUntil
 * or moves the clock with advance before asserting. The first-install preference decides which
 * path the splash takes, so tests that want a later start set it to false first.
 */
package com.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.SharedPreferencesUtil;

import com.electri.classromm.R;
import com.flyco.dialog.widget.NormalDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {

    /** First install: the guide after the time and version steps, then home with its tabs. */
    @Test
    public void firstStartShowsTheGuideThenHomeAndEachTabOpens() {
        grantPermissions();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.welcome_pager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.guidView).getVisibility());
        // The stored "time_n" must lie within 4 of zero on either side, so values from -4 through
        // 4 pass.
        assertTrue(Math.abs(SharedPreferencesUtil.getLong(welcome, "time_n")) < 5);

        // Index 2 is the third guide page; moving there and then letting time pass is what leads
        // on to HomeActivity here.
        pager.setCurrentItem(2);
        advance(1600);
        HomeActivity home = next(welcome, HomeActivity.class);
        // The flag is read with a default of true, so this fails both when it is still true and
        // when it was never written.
        assertFalse(SharedPreferencesUtil.getBoolean(welcome, "k_isfirst_install", true));

        FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        // All five tabs exist, centre included, though only four of them are checked below.
        assertEquals(5, tabs.getTabWidget().getTabCount());
        // Pairs of tab index and a text expected somewhere in the window once that tab shows;
        // index 2 is left out, as in Launcher.
        String[][] shown = {{"0", "电网迎峰度冬保供电"}, {"1", "热门课程"}, {"3", "低压电工作业"}, {"4", "我的收藏"}};
        for (String[] tab : shown) {
            tabs.setCurrentTab(Integer.parseInt(tab[0]));
            waitUntil(() -> texts(home.getWindow().getDecorView()).contains(tab[1]));
        }
    }

    /** Later starts: the countdown, then home. */
    @Test
    public void laterStartCountsDownToHome() {
        grantPermissions();
        // Marking the install as not first makes the splash show the countdown instead of the
        // guide.
        SharedPreferencesUtil.setBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "k_isfirst_install", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip = welcome.findViewById(R.id.timeTv);
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        // endsWith matches whatever number of seconds the label shows at this moment.
        assertTrue(skip.getText().toString().endsWith("秒 跳过"));
        // Moves the clock far enough for the countdown to end and HomeActivity to be started.
        advance(5100);
        assertNotNull(next(welcome, HomeActivity.class));
    }

    /** A resultCode other than "0" shows the init-error dialog; retry runs the chain again. */
    @Test
    public void failedStepShowsInitErrorAndRetryRunsTheChainAgain() {
        grantPermissions();
        SharedPreferencesUtil.setBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "k_isfirst_install", false);
        // Any resultCode other than "0" counts as a failure, so "1" makes the edition step fail;
        // passing null at the later call restores the normal answer.
        server.fail("edition/getEdition", "1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Both checks are needed, because the latest dialog may be of another kind, or may be
        // created but not yet showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog && ShadowDialog.getLatestDialog().isShowing());
        NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("初始化数据失败"));

        server.fail("edition/getEdition", null);
        // With the failure cleared, retry runs the chain through to the countdown, and the dialog
        // must no longer be showing.
        clickButton(dialog, "重试");
        TextView skip = welcome.findViewById(R.id.timeTv);
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
    }

    /** The newest edition on the server, added after the first, brings the update dialog; declined on the first start, the guide follows. */
    @Test
    public void newerEditionOnTheServerOffersTheUpdate() {
        // Two editions are added, and the dialog must name 1.2 and its description, as the
        // assertion below checks.
        given("editions", "{'version_code': '1.2', 'version_desc': '新增直播回放', 'update_force': 0}");
        given("editions", "{'version_code': '1.1', 'version_desc': '修复问题', 'update_force': 0}");
        grantPermissions();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog && ShadowDialog.getLatestDialog().isShowing());
        NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        // The window text is passed as the failure message, so a failed check shows what the
        // dialog held.
        assertTrue(shown, shown.contains("发现新版本V.1.2") && shown.contains("新增直播回放"));
        // Declining on a first start goes on to the guide, whose pager then has an adapter.
        clickButton(dialog, "取消");
        assertNotNull(((ViewPager) welcome.findViewById(R.id.welcome_pager)).getAdapter());
    }

    /** A welcome image set on the server is saved on one start and shown by the splash on the next. */
    @Test
    public void welcomeImageFromTheServerShowsOnTheNextStart() {
        // Sets the first row of the openImages table; an empty table would fail here with an index
        // error.
        server.store.table("openImages").getJSONObject(0).put("img_url", "upload/banner.png");
        startHome();
        // The flag shows that the image was saved; only then is a second WelcomeActivity built to
        // read it.
        waitUntil(() -> SharedPreferencesUtil.getBoolean(RuntimeEnvironment.getApplication(), "k_welcome_bg", false));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) welcome.findViewById(R.id.welcomeIv)).getDrawable()).getBitmap();
        assertEquals("64x48", shown.getWidth() + "x" + shown.getHeight()); // banner.png's size; the bundled image is 48x48
        settle();
    }
}
