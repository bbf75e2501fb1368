package com.android.base.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.zhibo.ZhiBoMainActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailActivityZB;
import com.android.base.app.activity.zhibo.lesson.LessonUnstartActivity;
import com.electri.classromm.R;

import org.junit.Test;

public class LessonUnstartTest extends LiveTestBase {

    static LessonUnstartActivity openLesson(String title) {
        ZhiBoMainActivity live = openLive();
        tapRow(page(live, 0).getView(), title);
        return next(live, LessonUnstartActivity.class);
    }

    static boolean collected(String type, int id) {
        for (Object row : server.store.table("collects")) {
            JSONObject collect = (JSONObject) row;
            if ("1".equals(collect.getString("user_id")) && type.equals(collect.getString("obj_type")) && id == collect.getIntValue("foreign_id")) {
                return true;
            }
        }
        return false;
    }

    /** The teacher's own lesson: its detail and comments, collect and uncollect, then the start. */
    @Test
    public void teacherCollectsHisLessonAndStartsTheLive() throws Exception {
        signIn();
        LessonUnstartActivity lesson = openLesson("低压配电安全讲座");
        View root = lesson.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("期待开讲"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("配电房安全操作要点") && shown.contains("小王") && shown.contains("2099-01-01 09:00:00"));
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.zhiboTv).getVisibility());
        assertEquals(View.GONE, lesson.findViewById(R.id.lookOnlineTv).getVisibility());

        lesson.findViewById(R.id.topRightIv2).performClick();
        waitUntil(() -> collected("6", 201));
        lesson.findViewById(R.id.topRightIv2).performClick();
        waitUntil(() -> !collected("6", 201));

        lesson.findViewById(R.id.zhiboTv).performClick();
        Dialog dialog = shownDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("还未到达指定直播时间，是否现在开始直播？"));
        tapDialogButton(dialog, 1);
        waitUntil(() -> shadowOf(lesson).peekNextStartedActivity() != null);
        Intent stream = shadowOf(lesson).getNextStartedActivity();
        assertEquals(LessonDetailActivityZB.class.getName(), stream.getComponent().getClassName());
        assertEquals("rtmp://publish.example/live/lesson-201", stream.getStringExtra("INPUT_TEXT"));
        assertEquals(1, server.store.find("zbLessons", "id", 201).getIntValue("zb_status"));
    }

    /** A refused start shows the server's message; a lapsed session opens the log-in. */
    @Test
    public void refusedStartAndLapsedSession() throws Exception {
        signIn();
        LessonUnstartActivity lesson = openLesson("低压配电安全讲座");
        waitUntil(() -> texts(lesson.getWindow().getDecorView()).contains("期待开讲"));
        server.fail("zb/getPublishUrl", "1");
        lesson.findViewById(R.id.zhiboTv).performClick();
        tapDialogButton(shownDialog(), 1);
        waitToast("failed on purpose");
        assertEquals(0, server.store.find("zbLessons", "id", 201).getIntValue("zb_status"));

        for (String path : new String[]{"user/handleUserAction", "zb/qryLessonDetail"}) {
            server.fail(path, "-9999");
            lesson.findViewById(path.startsWith("user") ? R.id.topRightIv2 : R.id.emptyView).performClick();
            waitUntil(() -> shadowOf(lesson).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
            server.fail(path, null);
        }
        assertEquals("加载失败，点击重试", texts(lesson.findViewById(R.id.emptyView)).trim());
    }
}
