package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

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

    /** The app from its start, on the learn tab with its lists loaded. */
    HomeActivity learnTab() {
        HomeActivity home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitFor(root(home), "电工进阶");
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
        return controller.get();
    }

    /** Back on a screen once the one over it has closed, a moment later. */
    void back(Activity activity) {
        advance(1000);
        opened.get(activity).resume();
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

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
