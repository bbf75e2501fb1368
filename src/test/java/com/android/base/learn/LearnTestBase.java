package com.android.base.learn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.electri.classromm.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the learn tests: a signed-in user, the learn tab from the start, taps and screens opened. */
abstract class LearnTestBase extends AppTestBase {
    private final Map<Activity, ActivityController<? extends Activity>> opened = new HashMap<>();
    private final List<String> failed = new ArrayList<>();

    static JSONObject row(String table, String key, Object value) {
        try {
            return server.store.find(table, key, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The app from its start, on the learn tab with its lists loaded. */
    HomeActivity learnTab() {
        HomeActivity home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitFor(root(home), "电工进阶");
        noAnimations(root(home));
        return home;
    }

    /** The screen the activity opened, started as the system would start it; the opener is paused. */
    <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        if (opened.containsKey(from)) {
            opened.get(from).pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.put(controller.get(), controller);
        noAnimations(root(controller.get()));
        return controller.get();
    }

    /** Back on a screen once the one over it has closed, a moment later. */
    void back(Activity activity) {
        advance(1000);
        opened.get(activity).resume();
    }

    /**
     * Pull-to-refresh frames scroll their header with a Scroller that posts itself until its time
     * is up; the paused test clock does not move within one idle, so tests run them without that
     * animation, as with animations switched off on a device.
     */
    static void noAnimations(View view) {
        if (view instanceof PtrFrameLayout) {
            ((PtrFrameLayout) view).setDurationToClose(0);
            ((PtrFrameLayout) view).setDurationToCloseHeader(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                noAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    void fail(String path, String code) {
        failed.add(path);
        server.fail(path, code);
    }

    @After
    public void cleanUp() {
        for (Activity activity : opened.keySet()) {
            EventBus.getDefault().unregister(activity);
        }
        for (String path : failed) {
            server.fail(path, null);
        }
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void waitFor(View root, String text) {
        waitUntil(() -> texts(root).contains(text));
    }

    /** Taps the visible view showing the text, or the nearest parent that takes the tap or list row it is in. */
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

    static View find(View view, String text) {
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

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
