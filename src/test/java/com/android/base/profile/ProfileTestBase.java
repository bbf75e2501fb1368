/*
 * Shared steps for the profile tests. These steps open home on the profile tab, check which screen
 * a tap started, and tap dialog buttons by position.
 */
package com.android.base.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;

import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.android.base.app.activity.lg.LoginActivity;

/** Helpers of the profile tests: the start on the profile tab, a signed-in user, taps. */
abstract class ProfileTestBase extends AppTestBase {
    /**
     * Set by profileTab. The entry helper reads it, so profileTab must run before entry is used.
     */
    HomeActivity home;

    /** The app's start, then the profile tab. */
    HomeActivity profileTab() {
        home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // The "我的收藏" text shows that the profile tab has drawn. settle then lets any pending work
        // finish before the test checks anything.
        waitFor(root(home), "我的收藏");
        settle();
        return home;
    }

    /** Taps an entry of the profile tab and returns the screen it opened. */
    <T extends Activity> T entry(int id, Class<T> type) {
        click(home, id);
        return next(home, type);
    }

    /** The class name of the screen the activity started last, or null. */
    static String started(Activity from) {
        // getNextStartedActivity removes the intent it returns. A second call gives the next
        // intent, or null once none are left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** What the activity started last, which must be the given screen. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Expects that an activity was started. The intent is consumed, so a second check on the
        // same tap finds nothing.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void waitForLogin(Activity from) {
        // Each poll consumes one started intent. Screens started before log-in are therefore
        // skipped until LoginActivity comes up.
        waitUntil(() -> LoginActivity.class.getName().equals(started(from)));
    }

    /** Taps a dialog's button by its place from the left (some texts are hidden in the app). */
    static void dialogButton(int index) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The button bar is taken as the last child of the dialog's first content view. Its
        // children are counted from the left, so index 0 is the leftmost button.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        bar.getChildAt(index).performClick();
        // Idling the main looper runs the work that the click posted, so callers can check its
        // result right away.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
