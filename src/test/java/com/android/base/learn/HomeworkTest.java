package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.DoWorkActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.learn.WorkDetailActivity;
import com.android.base.app.activity.learn.WorkListActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeworkTest extends LearnTestBase {

    /** Homework handed in shows as the user's own; from the list it opens with a like and a reply. */
    @Test
    public void homeworkIsHandedInThenLikedAndRepliedTo() {
        signIn();
        HomeActivity home = learnTab();
        tap(root(home), "电工基础");
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        waitFor(root(player), "去写作业");
        tap(root(player), "去写作业");
        DoWorkActivity work = open(player, DoWorkActivity.class);
        tap(root(work), "发布");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) work.findViewById(R.id.contentEt)).setText("我的作业：P=UI");
        tap(root(work), "发布");
        waitUntil(work::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = row("lessonComments", "content", "我的作业：P=UI");
        assertEquals("1", saved.getString("user_id"));
        assertEquals("1", saved.getString("lesson_id"));

        back(player);
        waitUntil(() -> player.findViewById(R.id.myWorkFinishViw).getVisibility() == View.VISIBLE);
        String mine = texts(player.findViewById(R.id.myWorkFinishViw));
        assertTrue(mine, mine.startsWith("小王\n") && mine.contains("我的作业：P=UI"));

        click(player, R.id.workListView);
        WorkListActivity works = open(player, WorkListActivity.class);
        waitFor(root(works), "我的作业：P=UI");
        tap(root(works), "我的作业：P=UI");
        WorkDetailActivity detail = open(works, WorkDetailActivity.class);
        assertEquals("我的作业：P=UI", shown(detail, R.id.descTv));
        click(detail, R.id.zanView);
        waitUntil(() -> "1".equals(shown(detail, R.id.praseTv)));
        assertEquals("1", row("lessonCommentThumbs", "comment_id", saved.getString("id")).getString("user_id"));

        tap(root(detail), "回复小王:");
        DoWorkActivity reply = open(detail, DoWorkActivity.class);
        ((EditText) reply.findViewById(R.id.contentEt)).setText("补充：功率公式");
        tap(root(reply), "发布");
        waitUntil(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals(saved.getString("id"), row("lessonCommentReplies", "comment", "补充：功率公式").getString("comment_id"));
        back(detail);
        waitFor(root(detail), "补充：功率公式");
    }

    /** A refused hand-in says so and keeps the text; an expired sign-in opens log-in. */
    @Test
    public void refusedHandInSaysSo() {
        signIn();
        HomeActivity home = learnTab();
        tap(root(home), "电工基础");
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        waitFor(root(player), "电路与欧姆定律");
        tap(root(player), "写作业");
        DoWorkActivity work = open(player, DoWorkActivity.class);
        ((EditText) work.findViewById(R.id.contentEt)).setText("交不上的作业");
        fail("lesson/commentLesson", "1");
        tap(root(work), "发布");
        waitUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(work.isFinishing());
        fail("lesson/commentLesson", "-9999");
        tap(root(work), "发布");
        waitUntil(() -> "登录超时或者在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.store.table("lessonComments").stream().noneMatch(c -> "交不上的作业".equals(((JSONObject) c).getString("content"))));
    }
}
