/*
 * Shared by the exam tests. examTab brings home to tab index 3; menus and catalog walk down the
 * catalog levels; open waits until an activity has asked to start another screen, then takes that
 * screen with next. page reaches the current question fragment's view through the pager adapter,
 * last reads the newest row the server stored in a table, and dialogButton taps a dialog button by
 * its position.
 */
package com.android.base.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.android.base.adapter.FragmentAdapter;
import com.android.base.app.activity.exam.ExamMenuSecActivity;
import com.android.base.app.activity.exam.ExamTwoPagerActivity;
import com.electri.classromm.R;

/** Helpers of the exam tests: catalogs, taps, screens opened. */
abstract class ExamTestBase extends AppTestBase {
    /** Home on the exam tab, its menus loaded. */
    HomeActivity examTab() {
        HomeActivity home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Reading the decor view covers the whole window, so the tab counts as ready once its
        // content has loaded.
        waitUntil(() -> texts(home.getWindow().getDecorView()).contains("安全技术"));
        return home;
    }

    /** The catalogs under 安全技术 (signed in). */
    ExamMenuSecActivity menus() {
        HomeActivity home = examTab();
        click(root(home), "安全技术");
        ExamMenuSecActivity menus = open(home, ExamMenuSecActivity.class);
        waitFor(root(menus), "低压电器");
        return menus;
    }

    ExamTwoPagerActivity catalog(ExamMenuSecActivity menus, String name) {
        click(root(menus), name);
        return open(menus, ExamTwoPagerActivity.class);
    }

    static JSONObject last(String table) {
        // The newest row is at size minus one, so an empty table has no row to return; callers use
        // it only after a write has been stored.
        return server.store.table(table).getJSONObject(server.store.table(table).size() - 1);
    }

    /** The screen the activity opens, once its request has answered. */
    <T extends Activity> T open(Activity from, Class<T> type) {
        // The next screen is requested only after the request answers, and peeking leaves the
        // intent in place for next to consume.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** The view of the question the pager shows; null while the questions have not come. */
    static View page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Reads the item at the pager's current index, so after an answer, a jump or
        // setCurrentItem the returned page follows the pager.
        return pager.getAdapter() == null ? null : ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static String shown(View root, int id) {
        // Works on any root, including a page view, unlike the activity-based variant.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a dialog button by place (the app hides their texts). */
    static void dialogButton(Dialog dialog, int index) {
        // The first child of the dialog's content holds its layout, and that layout's last child
        // is the button bar; index is the child position within that bar.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        bar.getChildAt(index).performClick();
        // Idling runs the button's posted work, such as the hand-in request, before the test reads
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
