package com.android.base.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.base.AppTestBase;
import com.android.base.HomeActivity;

import org.junit.After;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the profile tests: the start on the profile tab, a signed-in user, taps. */
abstract class ProfileTestBase extends AppTestBase {
    private final List<Activity> opened = new ArrayList<>();
    private final List<String> failed = new ArrayList<>();
    private final List<Object[]> added = new ArrayList<>();

    static JSONObject row(String table, String key, Object value) {
        try {
            return server.store.find(table, key, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The app's start, then the profile tab. */
    HomeActivity profileTab() {
        HomeActivity home = startHome();
        opened.add(home);
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        waitFor(root(home), "我的收藏");
        settle();
        return home;
    }

    <T extends Activity> T open(Activity from, Class<T> type) {
        T activity = next(from, type);
        opened.add(activity);
        return activity;
    }

    /** Adds a row that other areas' screens make (a collect, an order, ...) for this test only. */
    void given(String table, String json) {
        JSONObject row = JSON.parseObject(json);
        server.store.table(table).add(row);
        added.add(new Object[]{table, row});
    }

    void fail(String path, String code) {
        failed.add(path);
        server.fail(path, code);
    }

    @After
    public void cleanUp() {
        for (Activity activity : opened) {
            EventBus.getDefault().unregister(activity);
        }
        for (String path : failed) {
            server.fail(path, null);
        }
        for (Object[] row : added) {
            server.store.table((String) row[0]).remove(row[1]);
        }
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void waitFor(View root, String text) {
        waitUntil(() -> texts(root).contains(text));
    }

    /** Taps the visible view showing the text, or the nearest parent that takes the tap. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in:\n" + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the screen the activity started last, or null. */
    static String started(Activity from) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps a dialog's button by its place from the left (some texts are hidden in the app). */
    static void dialogButton(int index) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        bar.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
