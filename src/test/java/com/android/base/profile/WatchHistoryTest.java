package com.android.base.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.LookHistoryActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WatchHistoryTest extends ProfileTestBase {

    /** The lesson watched, with the part seen over all its videos; a tap plays it. */
    @Test
    public void historyShowsProgressAndATapPlaysTheLesson() {
        signIn();
        given("videoHistory", "{'id': 9001, 'user_id': '1', 'lesson_id': '1', 'vedio_id': '102', 'time_mark': '300', 'create_time': '2026-12-05 20:00:00'}");
        HomeActivity home = profileTab();
        click(home, R.id.lookHistoryView);
        LookHistoryActivity history = open(home, LookHistoryActivity.class);
        waitFor(root(history), "已观看15:00/共30:00"); // video 101 (600 s) seen, 300 s into 102
        assertEquals(50, ((ProgressBar) history.findViewById(R.id.lookBar)).getProgress());

        tap(root(history), "电工基础");
        Intent play = shadowOf(history).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("data_id", -1));
    }

    /** "-9999" sends to log-in; another code shows a toast. */
    @Test
    public void failures() {
        signIn();
        HomeActivity home = profileTab();
        fail("lesson/qryVedioHistory", "1");
        int toasts = ShadowToast.shownToastCount();
        click(home, R.id.lookHistoryView);
        open(home, LookHistoryActivity.class);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);

        fail("lesson/qryVedioHistory", "-9999");
        click(home, R.id.lookHistoryView);
        LookHistoryActivity again = open(home, LookHistoryActivity.class);
        waitUntil(() -> LoginActivity.class.getName().equals(started(again)));
    }
}
