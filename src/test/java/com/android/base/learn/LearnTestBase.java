/*
 * Gives the learn tests a home screen on the learn tab and tracks every screen started with open,
 * so screens can be paused and resumed the way a stack of activities would. open and back share
 * the opened map: open pauses the opener if it is in the map and adds the new screen, and back
 * resumes a screen from the map. As a result, back works only on screens that open returned.
 */
package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.config.ApiConfig;
import com.android.base.widget.EmptyView;
import com.android.base.widget.video.UniversalVideoView;
import com.electri.classromm.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** Helpers of the learn tests: the learn tab from the start, taps, and the screens opened and returned to. */
abstract class LearnTestBase extends AppTestBase {
    /**
     * Controllers keyed by the activity each one built; entries are never removed, so they last
     * for the whole test.
     */
    private final Map<Activity, ActivityController<? extends Activity>> opened = new HashMap<>();

    /** The app from its start, on the learn tab with its lists loaded. */
    HomeActivity learnTab() {
        HomeActivity home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Waiting for a lesson title shows that the tab's lists have loaded.
        waitFor(root(home), "电工进阶");
        return home;
    }

    /**
     * Taps a lesson by its title and returns the player once its empty view reaches state 3 and
     * pending work has run.
     */
    VideoPlayerActivity lesson(HomeActivity home, String title) {
        click(root(home), title);
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        waitUntil(() -> ((EmptyView) player.findViewById(R.id.emptyView)).getState() == 3);
        settle();
        return player;
    }

    /**
     * Gives the video path without the ApiConfig.videoUrl prefix, so the prefix followed by
     * video/101.mp4 gives video/101.mp4; it gives null when nothing was set to play.
     */
    static String playing(VideoPlayerActivity player) {
        String path = shadowOf((UniversalVideoView) player.findViewById(R.id.videoView)).getVideoPath();
        return path == null ? null : path.substring(ApiConfig.videoUrl.length());
    }

    /** The screen the activity opened, started as the system would start it; the opener is paused. */
    <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (opened.containsKey(from)) {
            // The home screen built by startHome is not in the map, so it is never paused here.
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

    /**
     * Reads and consumes the next started intent, so a second call returns the intent after it.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
