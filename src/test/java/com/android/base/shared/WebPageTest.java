/*
 * Robolectric tests of the common web page screen, reached through the About entry in Settings.
 * The first test checks the title, the loaded address, JavaScript, and the progress dialog. It
 * then seeds history and checks that back first steps through the history and then closes the
 * screen. The second test drives the chrome client's file chooser: request code 100, how a pending
 * callback is answered with null by a newer request, and how the chosen file is passed back.
 * openAbout sets the page and web fields that both tests use.
 */
package com.android.base.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.android.base.HomeActivity;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.activity.profile.SettingMainActivity;
import com.android.base.config.ApiConfig;
import com.android.base.widget.MyWebView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class WebPageTest extends SharedTestBase {

    private CommonWebViewActivity page;
    private MyWebView web;

    /** Settings' about entry opens the page with its title; back steps through the page's history, then leaves. */
    @Test
    public void aboutPageShowsItsTitleAndBackWalksTheHistory() {
        openAbout();
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.topTitleTv)).getText().toString());
        assertEquals(ApiConfig.blankUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The loading dialog shows while the page loads. Reporting progress 100 through the chrome
        // client is what dismisses it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The page as loaded, then a link followed within it (Robolectric's WebView keeps no history itself).
        shadowOf(web).pushEntryToHistory(ApiConfig.blankUrl);
        // With two entries, back should return to the first one.
        shadowOf(web).pushEntryToHistory("http://portal.example/wap/about/team");
        // With history available, back goes back a page and leaves the screen open.
        pressBack();
        assertEquals(ApiConfig.blankUrl, web.getUrl());
        assertFalse(page.isFinishing());

        // No earlier page is left, so back now finishes the screen.
        pressBack();
        assertTrue(page.isFinishing());
    }

    /**
     * The page's upload field opens a chooser (request 100); a second request first answers the
     * pending one with null; the file chosen is handed back to the page.
     */
    @Test
    public void uploadFieldHandsTheChosenFileToThePage() {
        openAbout();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Object> first = new ArrayList<>();
        // Returning true means the page handles the request. first::add records whatever value the
        // page later passes to this callback.
        assertTrue(chrome.onShowFileChooser(web, first::add, new Params()));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertTrue(first.isEmpty());

        List<Object> second = new ArrayList<>();
        // A second request while the first is pending answers the first callback with null, then
        // keeps the new one waiting.
        assertTrue(chrome.onShowFileChooser(web, second::add, new Params()));
        assertEquals(1, first.size());
        assertNull(first.get(0));
        assertTrue(second.isEmpty());

        Uri file = Uri.parse("content://media/external/images/media/7");
        // Sends an OK result with the file's Uri to the chooser intent that the second request
        // started.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(1, second.size());
        // The chosen file arrives as a single-item Uri array on the callback that is still
        // pending.
        assertArrayEquals(new Uri[]{file}, (Uri[]) second.get(0));
        // The stored callback is cleared once answered, so the next request has nothing pending to
        // answer with null.
        assertNull(page.filePathCallback);
    }

    private void pressBack() {
        // Sends both key down and key up, as a real press does, so back handling is reached on
        // whichever event the screen reacts to.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void openAbout() {
        signIn();
        HomeActivity home = home(4, "我的收藏");
        click(home, R.id.setView);
        SettingMainActivity settings = next(home, SettingMainActivity.class);
        click(settings, R.id.aboutView);
        page = next(settings, CommonWebViewActivity.class);
        web = page.findViewById(R.id.mWebView);
    }

    /** What a page's file input asks for: any file. */
    private static class Params extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"*/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
    }
}
