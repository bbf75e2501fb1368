package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.learn.WorkListActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.config.ApiConfig;
import com.android.base.widget.EmptyView;
import com.android.base.widget.video.UniversalVideoView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VideoPlayerTest extends LearnTestBase {

    /** A free lesson: its videos play, a like is kept and taken back, the place reached is kept, the homework list opens. */
    @Test
    public void freeLessonPlaysLikesKeepsProgressAndListsHomework() {
        signIn();
        HomeActivity home = learnTab();
        tap(root(home), "电工基础");
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        waitFor(root(player), "电路与欧姆定律");
        String shown = texts(root(player));
        assertTrue(shown, shown.contains("欧姆定律") && shown.contains("串联与并联"));
        assertTrue(shown, shown.contains("同学的作业（" + comments("1") + "）"));
        assertEquals(View.GONE, player.findViewById(R.id.isFeeView).getVisibility());

        click(player, R.id.startIv);
        UniversalVideoView video = player.findViewById(R.id.videoView);
        assertEquals(ApiConfig.videoUrl + "video/101.mp4", shadowOf(video).getVideoPath());
        tap(root(player), "串联与并联");
        assertEquals(ApiConfig.videoUrl + "video/102.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());

        click(player, R.id.zanView);
        waitUntil(() -> liked(player, R.mipmap.zan_on));
        JSONObject thumb = row("lessonThumbs", "user_id", "1");
        assertEquals("1", thumb.getString("lesson_id"));
        click(player, R.id.zanView);
        waitUntil(() -> liked(player, R.mipmap.zan_off));
        assertTrue(!server.store.table("lessonThumbs").contains(thumb));

        video.seekTo(65000);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitUntil(() -> server.store.table("videoHistory").size() > 0);
        JSONObject record = row("videoHistory", "user_id", "1");
        assertEquals("102", record.getString("vedio_id"));
        assertEquals("65", record.getString("time_mark"));

        click(player, R.id.btn_top_return);
        tap(root(home), "电工基础");
        VideoPlayerActivity again = open(home, VideoPlayerActivity.class);
        waitFor(root(again), "电路与欧姆定律");
        ProgressBar bar = again.findViewById(R.id.lookBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(5, bar.getProgress());
        click(again, R.id.startIv);
        assertEquals(ApiConfig.videoUrl + "video/102.mp4", shadowOf((UniversalVideoView) again.findViewById(R.id.videoView)).getVideoPath());

        click(again, R.id.workListView);
        WorkListActivity works = open(again, WorkListActivity.class);
        waitFor(root(works), "欧姆定律的作业：U=IR");
        assertTrue(texts(root(works)).contains("老李"));
    }

    /** A paid lesson not bought shows its price and plays nothing. */
    @Test
    public void paidLessonStaysLockedWhileUnpaid() {
        signIn();
        HomeActivity home = learnTab();
        tap(root(home), "电工进阶");
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        waitFor(root(player), "三相电路与电机控制");
        assertTrue(texts(root(player)).contains("￥19.9\n立即购买"));
        click(player, R.id.startIv);
        assertEquals("请先购买该课程", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(root(player), "电机控制");
        assertEquals("请先购买该课程", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((UniversalVideoView) player.findViewById(R.id.videoView)).getVideoPath());
    }

    /** A refused load shows the retry view, a tap on it loads again; an expired sign-in opens log-in; a refused like says so. */
    @Test
    public void failedLoadRetriesAndRefusedCallsSaySo() {
        signIn();
        HomeActivity home = learnTab();
        fail("lesson/qryLessonDetail", "1");
        tap(root(home), "电工基础");
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        EmptyView empty = player.findViewById(R.id.emptyView);
        waitUntil(() -> empty.getState() == 0);
        server.fail("lesson/qryLessonDetail", null);
        tap(root(player), "加载失败，点击重试");
        waitFor(root(player), "电路与欧姆定律");

        fail("lesson/thumbLesson", "1");
        click(player, R.id.zanView);
        waitUntil(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()));

        fail("lesson/qryLessonDetail", "-9999");
        tap(root(home), "电工基础");
        VideoPlayerActivity expired = open(home, VideoPlayerActivity.class);
        waitUntil(() -> "登录超时或者在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }

    static int comments(String lessonId) {
        int count = 0;
        for (Object row : server.store.table("lessonComments")) {
            count += lessonId.equals(((JSONObject) row).getString("lesson_id")) ? 1 : 0;
        }
        return count;
    }

    private static boolean liked(VideoPlayerActivity player, int icon) {
        ImageView zan = player.findViewById(R.id.zanIv);
        return shadowOf(zan.getDrawable()).getCreatedFromResId() == icon;
    }
}
