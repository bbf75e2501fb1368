package com.android.base.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.android.base.app.activity.zhibo.ZhiBoMainActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailActivityZB;
import com.android.base.app.activity.zhibo.lesson.LessonUnstartActivity;
import com.android.base.app.activity.zhibo.meet.MeetZhoBoDetailActivity;
import com.android.base.app.activity.zhibo.meet.MeetZhoBoDetailActivityZB;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class LiveStreamTest extends LiveTestBase {

    static boolean streaming(Activity screen) {
        return ReflectionHelpers.getField(screen, "isStreamingStarted");
    }

    /** The teacher goes live: the stream starts, the controls answer, and ending it ends the lesson. */
    @Test
    public void teacherStreamsHisLessonAndEndsIt() throws Exception {
        signIn();
        LessonUnstartActivity lesson = LessonUnstartTest.openLesson("低压配电安全讲座");
        waitUntil(() -> lesson.findViewById(R.id.zhiboTv).getVisibility() == View.VISIBLE && texts(lesson.getWindow().getDecorView()).contains("期待开讲"));
        lesson.findViewById(R.id.zhiboTv).performClick();
        tapDialogButton(shownDialog(), 1);
        LessonDetailActivityZB zb = started(lesson, LessonDetailActivityZB.class);
        View root = zb.getWindow().getDecorView();
        waitUntil(() -> streaming(zb) && page(zb, 0) != null && page(zb, 0).getView() != null);
        waitUntil(() -> rows(page(zb, 0).getView()).contains("讲师: 小王"));
        click(root, "Mute");
        assertTrue(texts(root).contains("Unmute"));
        click(root, "Land");
        waitUntil(() -> texts(root).contains("Port"));
        assertTrue(streaming(zb));

        server.fail("zb/finishZb", "1");
        zb.onBackPressed();
        clickButton(shownDialog(), "结束直播");
        waitToast("结束失败，请重试！");
        assertFalse(streaming(zb) || zb.isFinishing());
        server.fail("zb/finishZb", null);
        zb.onBackPressed();
        clickButton(shownDialog(), "结束直播");
        waitUntil(zb::isFinishing);
        assertEquals(2, server.store.find("zbLessons", "id", 201).getIntValue("zb_status"));
    }

    /** The host opens his meeting, goes live from its notice, and ends it from the top bar. */
    @Test
    public void hostStreamsHisMeetingAndEndsIt() throws Exception {
        signIn();
        ZhiBoMainActivity live = openLive();
        ((android.support.v4.view.ViewPager) live.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil(() -> page(live, 1) != null && page(live, 1).getView() != null);
        tapRow(page(live, 1).getView(), "2026电力设备博览会");
        MeetZhoBoDetailActivity meeting = next(live, MeetZhoBoDetailActivity.class);
        waitUntil(() -> "展会".contentEquals(((android.widget.TextView) meeting.findViewById(R.id.labelTv)).getText()));
        meeting.findViewById(R.id.zhiboStatusTv).performClick();
        tapDialogButton(shownDialog(), 1);
        MeetZhoBoDetailActivityZB zb = started(meeting, MeetZhoBoDetailActivityZB.class);
        assertTrue(meeting.isFinishing());
        waitUntil(() -> streaming(zb));
        assertEquals(1, server.store.find("zbMeetings", "id", 301).getIntValue("zb_status"));

        zb.findViewById(R.id.btn_top_return).performClick();
        tapDialogButton(shownDialog(), 2);
        waitUntil(zb::isFinishing);
        assertEquals(2, server.store.find("zbMeetings", "id", 301).getIntValue("zb_status"));
    }
}
