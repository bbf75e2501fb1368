/*
 * Plays lessons in the video player screen reached from the learn tab: a free lesson's videos, its
 * like, the kept progress, share and the homework list, then a paid lesson's lock and refused
 * loads and likes. Likes are read from the like icon's resource id and the store's thumb rows.
 * Progress is read from the videoHistory rows and the progress bar, and playback from the path the
 * video view was given.
 */
package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.learn.WorkListActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.widget.EmptyView;
import com.android.base.widget.video.UniversalVideoView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VideoPlayerTest extends LearnTestBase {

    /** A free lesson: videos play, a like is kept and taken back, the place reached is kept, share and homework open. */
    @Test
    public void freeLessonPlaysLikesKeepsProgressAndListsHomework() {
        signIn();
        HomeActivity home = learnTab();
        VideoPlayerActivity player = lesson(home, "电工基础");
        String shown = texts(root(player));
        assertTrue(shown, shown.contains("欧姆定律") && shown.contains("串联与并联"));
        // The homework count in the title is recounted from the stored comments of lesson 1, so
        // added comment rows keep the check true.
        assertTrue(shown, shown.contains("同学的作业（" + server.store.table("lessonComments").stream()
                .filter(c -> "1".equals(((JSONObject) c).getString("lesson_id"))).count() + "）"));
        click(player, R.id.startIv);
        // The start button plays the first video, and tapping another title switches the path.
        assertEquals("video/101.mp4", playing(player));
        click(root(player), "串联与并联");
        assertEquals("video/102.mp4", playing(player));

        click(player, R.id.zanView);
        waitUntil(() -> icon(player) == R.mipmap.zan_on);
        // The like is stored for user 1 on lesson 1, and the second tap deletes that same row.
        JSONObject thumb = row("lessonThumbs", "user_id", "1");
        assertEquals("1", thumb.getString("lesson_id"));
        click(player, R.id.zanView);
        waitUntil(() -> icon(player) == R.mipmap.zan_off);
        assertFalse(server.store.table("lessonThumbs").contains(thumb));

        UniversalVideoView video = player.findViewById(R.id.videoView);
        video.seekTo(65000);
        // Completion is fired by calling the video view's completion listener directly after
        // seeking to 65000. The stored history row keeps that position as time_mark 65, which is
        // 65000 divided by 1000.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitUntil(() -> server.store.table("videoHistory").stream().map(r -> (JSONObject) r).anyMatch(r -> "1".equals(r.getString("user_id"))
                && "1".equals(r.getString("lesson_id")) && "102".equals(r.getString("vedio_id")) && "65".equals(r.getString("time_mark"))));

        click(player, R.id.topRightIv);
        // The share screen does not start at once, so the test peeks without consuming the intent,
        // and started then reads it.
        waitUntil(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertEquals(ShareActivity.class.getName(), started(player));

        click(player, R.id.btn_top_return);
        VideoPlayerActivity again = lesson(home, "电工基础");
        ProgressBar bar = again.findViewById(R.id.lookBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The reopened lesson shows the kept progress as 5 on a visible bar, and starting plays
        // the video last watched, 102.
        assertEquals(5, bar.getProgress());
        click(again, R.id.startIv);
        assertEquals("video/102.mp4", playing(again));

        click(again, R.id.workListView);
        WorkListActivity works = open(again, WorkListActivity.class);
        waitFor(root(works), "欧姆定律的作业：U=IR");
        assertTrue(texts(root(works)).contains("老李"));
    }

    /** A paid lesson not bought shows its price and plays nothing. */
    @Test
    public void paidLessonStaysLockedWhileUnpaid() {
        signIn();
        VideoPlayerActivity player = lesson(learnTab(), "电工进阶");
        // The price and the buy button show together, one line each.
        assertTrue(texts(root(player)).contains("￥19.9\n立即购买"));
        click(player, R.id.startIv);
        assertEquals("请先购买该课程", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion see only the toast from the title tap.
        ShadowToast.reset();
        click(root(player), "电机控制");
        assertEquals("请先购买该课程", ShadowToast.getTextOfLatestToast());
        // No video path was set, so playing returns null.
        assertNull(playing(player));
    }

    /** A refused load shows the retry view, which loads again; a refused like says so; an expired sign-in opens log-in. */
    @Test
    public void failedLoadRetriesAndRefusedCallsSaySo() {
        signIn();
        HomeActivity home = learnTab();
        server.fail("lesson/qryLessonDetail", "1");
        click(root(home), "电工基础");
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        EmptyView empty = player.findViewById(R.id.emptyView);
        waitUntil(() -> empty.getState() == 0);
        // A null code lets the retry load succeed, as the wait for the lesson title shows.
        server.fail("lesson/qryLessonDetail", null);
        click(root(player), "加载失败，点击重试");
        waitFor(root(player), "电路与欧姆定律");
        server.fail("lesson/thumbLesson", "1");
        click(player, R.id.zanView);
        waitUntil(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()));

        // With code -9999, a fresh open gives the sign-in-expired toast and starts log-in from the
        // player.
        server.fail("lesson/qryLessonDetail", "-9999");
        click(root(home), "电工基础");
        VideoPlayerActivity expired = open(home, VideoPlayerActivity.class);
        waitUntil(() -> "登录超时或者在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), started(expired));
    }

    /**
     * Returns the resource id that the like icon's drawable was created from, for comparison with
     * zan_on and zan_off.
     */
    private static int icon(VideoPlayerActivity player) {
        return shadowOf(((ImageView) player.findViewById(R.id.zanIv)).getDrawable()).getCreatedFromResId();
    }
}
