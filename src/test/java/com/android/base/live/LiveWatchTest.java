package com.android.base.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.zhibo.DownloadVediosActivity;
import com.android.base.app.activity.zhibo.ZhiBoMainActivity;
import com.android.base.app.activity.zhibo.lesson.JieShaoDetailActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailPassActivity;
import com.android.base.app.activity.zhibo.lesson.PublishQuestionActivity;
import com.android.base.config.ApiConfig;
import com.electri.classromm.R;
import com.pili.pldroid.player.widget.PLVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LiveWatchTest extends LiveTestBase {

    static LessonDetailActivity openLesson(String title) {
        ZhiBoMainActivity live = openLive();
        tapRow(page(live, 0).getView(), title);
        LessonDetailActivity lesson = next(live, LessonDetailActivity.class);
        waitUntil(() -> page(lesson, 0) != null && page(lesson, 0).getView() != null);
        return lesson;
    }

    static String played(LessonDetailActivity lesson) {
        return videoPath(((PLVideoView) lesson.findViewById(R.id.VideoView)).getSurfaceView());
    }

    /** A live lesson: its description, slides and questions; the stream plays; a question is asked. */
    @Test
    public void watchALiveLessonAndAskAQuestion() throws Exception {
        signIn();
        LessonDetailActivity lesson = openLesson("变压器运行维护");
        View desc = page(lesson, 0).getView();
        waitUntil(() -> texts(desc).contains("2打赏"));
        assertTrue(texts(desc), texts(desc).contains("讲师: 李工") && texts(desc).contains("58"));

        lesson.findViewById(R.id.coverViewRL).performClick();
        clickButton(shownDialog(), "继续播放");
        assertEquals("rtmp://live.example/live/lesson-202", played(lesson));

        ViewPager pager = lesson.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        waitUntil(() -> page(lesson, 1).getView() != null && list(page(lesson, 1).getView()).getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        waitUntil(() -> page(lesson, 2) != null && page(lesson, 2).getView() != null);
        View questions = page(lesson, 2).getView();
        waitUntil(() -> rows(questions).contains("差动保护如何整定？"));
        assertTrue(rows(questions).contains("1人同问"));

        questions.findViewById(R.id.askTv).performClick();
        PublishQuestionActivity ask = next(lesson, PublishQuestionActivity.class);
        click(ask.getWindow().getDecorView(), "发布");
        assertEquals("请输入内容", toast());
        server.fail("zb/submitComment", "1");
        ((EditText) ask.findViewById(R.id.contentEt)).setText("如何防止误动？");
        click(ask.getWindow().getDecorView(), "发布");
        waitToast("提问失败");
        server.fail("zb/submitComment", null);
        click(ask.getWindow().getDecorView(), "发布");
        waitToast("提问成功");
        assertTrue(ask.isFinishing());
        JSONObject asked = server.store.find("zbComments", "content", "如何防止误动？");
        assertEquals("2", asked.getString("obj_type"));
        assertEquals("1", asked.getString("user_id"));
        waitUntil(() -> rows(questions).contains("如何防止误动？"));
    }

    /** An ended lesson: its videos play from the list, the intro opens, the videos offer downloads. */
    @Test
    public void watchAReplayAndOpenItsIntroAndDownloads() {
        signIn();
        LessonDetailActivity lesson = openLesson("继电保护基础");
        View desc = page(lesson, 0).getView();
        waitUntil(() -> texts(desc).contains("继电保护（下）"));
        lesson.findViewById(R.id.coverViewRL).performClick();
        clickButton(shownDialog(), "继续播放");
        assertEquals(ApiConfig.videoBaseUrl + "upload/zb/203-1.mp4", played(lesson));
        assertEquals("继电保护（上）", ((TextView) lesson.findViewById(R.id.topTitleTv)).getText().toString());

        tap(desc, "继电保护（下）");
        clickButton(shownDialog(), "继续播放");
        assertEquals(ApiConfig.videoBaseUrl + "upload/zb/203-2.mp4", played(lesson));

        desc.findViewById(R.id.descTv).performClick();
        JieShaoDetailActivity intro = next(lesson, JieShaoDetailActivity.class);
        assertEquals("http://portal.example/wap/zb/intro?id=203",
                shadowOf((WebView) intro.findViewById(R.id.mWebView)).getLastLoadedUrl());

        desc.findViewById(R.id.downloadIv).performClick();
        DownloadVediosActivity downloads = next(lesson, DownloadVediosActivity.class);
        tap(downloads.getWindow().getDecorView(), "继电保护（下）");
        Intent view = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ApiConfig.videoBaseUrl + "upload/zb/203-2.mp4", view.getDataString());
    }

    /** The replay screen (opened with a lesson's id): its tabs and the lesson's first video. */
    @Test
    public void replayScreenPlaysTheFirstVideo() {
        signIn();
        Intent intent = new Intent().putExtra("data_id", 203).putExtra("model_id", 1).putExtra("data_title", "继电保护基础");
        ActivityController<LessonDetailPassActivity> screen = Robolectric.buildActivity(LessonDetailPassActivity.class, intent).setup();
        LessonDetailPassActivity pass = screen.get();
        waitUntil(() -> page(pass, 0) != null && page(pass, 0).getView() != null && texts(page(pass, 0).getView()).contains("继电保护（上）"));
        pass.findViewById(R.id.startIv).performClick();
        clickButton(shownDialog(), "继续播放");
        assertEquals(ApiConfig.videoBaseUrl + "upload/zb/203-1.mp4", videoPath(pass.findViewById(R.id.videoView)));

        server.fail("zb/qryLessonDetail", "1");
        screen.pause().resume();
        waitUntil(() -> texts(pass.findViewById(R.id.emptyView)).contains("加载失败，点击重试"));
    }
}
