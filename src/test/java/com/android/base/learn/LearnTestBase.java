package com.android.base.learn;

import static org.junit.Assert.assertEquals;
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
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.config.ApiConfig;
import com.android.base.widget.EmptyView;
import com.android.base.widget.video.UniversalVideoView;
import com.electri.classromm.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Helpers of the learn tests: the learn tab from the start, taps, and the screens opened and returned to. */
abstract class LearnTestBase extends AppTestBase {
    private final Map<Activity, ActivityController<? extends Activity>> opened = new HashMap<>();

    static JSONObject row(String table, String key, Object value) {
        for (Object row : server.store.table(table)) {
            if (String.valueOf(((JSONObject) row).get(key)).equals(String.valueOf(value))) {
                return (JSONObject) row;
            }
        }
        throw new AssertionError("no " + table + " row with " + key + " " + value);
    }

    /** The app from its start, on the learn tab with its lists loaded. */
    HomeActivity learnTab() {
        HomeActivity home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitFor(root(home), "电工进阶");
        noAnimations(root(home));
        return home;
    }

    VideoPlayerActivity lesson(HomeActivity home, String title) {
        tap(root(home), title);
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        waitUntil(() -> ((EmptyView) player.findViewById(R.id.emptyView)).getState() == 3);
        settle();
        return player;
    }

    static String playing(VideoPlayerActivity player) {
        String path = shadowOf((UniversalVideoView) player.findViewById(R.id.videoView)).getVideoPath();
        return path == null ? null : path.substring(ApiConfig.videoUrl.length());
    }

    /** The screen the activity opened, started as the system would start it; the opener is paused. */
    <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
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
     * Pull-to-refresh headers scroll by a Scroller posting itself until its time is up, and the
     * paused clock does not move within one idle: tests run them unanimated, as with animations off.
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

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void waitFor(View root, String text) {
        waitUntil(() -> texts(root).contains(text));
    }

    /** Taps the visible view showing the text: the nearest parent that takes the tap, or the list row it is in. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText()) || !v.isShown());
        if (found.isEmpty()) {
            throw new AssertionError("no view shows " + text + " in:\n" + texts(root));
        }
        View view = found.get(0);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
