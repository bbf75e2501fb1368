/*
 * Gives the data tests a shared way into the learn tab and input helpers on top of AppTestBase.
 * learnTab starts home, switches the tab host to index 1 and blocks until that tab's menu text
 * appears. The tap helpers let a simulated second pass before each click, so delayed work from the
 * previous step has run. The tall screen qualifier makes list screens lay out every row, so text
 * lookups also find rows far down a list.
 */
package com.android.base.data;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.PopupWindow;

import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.electri.classromm.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Helpers of the data tests, on a tall screen that shows whole lists: the learn tab from the start, taps and the screens opened. */
@Config(qualifiers = "w360dp-h2000dp")
abstract class DataTestBase extends AppTestBase {
    /** A later start: splash, then home on the learn tab with its menus loaded. */
    HomeActivity learnTab() {
        HomeActivity home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitFor(home, "购买资料");
        return home;
    }

    /** A second after the last step, taps the visible view showing the text, or the nearest parent that takes the tap, or its list row. */
    static void tap(View root, String text) {
        advance(1000);
        click(root, text);
    }

    static void tap(Activity activity, String text) {
        tap(root(activity), text);
    }

    static void tap(Activity activity, int id) {
        advance(1000);
        activity.findViewById(id).performClick();
        // Draining the main looper runs the work the click posted, so the caller can check its
        // result straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupWindow popup() {
        // Robolectric records the latest popup window the application showed; the tests check for
        // null first, because none may have been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
