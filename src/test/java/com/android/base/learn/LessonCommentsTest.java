/*
 * Exercises homework and teacher-question comments from the video player: each test signs in,
 * opens a lesson from the learn tab and moves between the write, list and detail screens with open
 * and back. send fills the content box, taps publish and waits for the writing screen to close.
 * Refused sends therefore type the text and tap publish directly. Stored rows are found in the
 * server store by their content, and replies, likes and deletions are checked against those rows.
 */
package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.learn.DoWorkActivity;
import com.android.base.app.activity.learn.LearnCommentActivity;
import com.android.base.app.activity.learn.LearnCommentDetailActivity;
import com.android.base.app.activity.learn.LearnCommentListActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.learn.WorkDetailActivity;
import com.android.base.app.activity.learn.WorkListActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Homework (comments on a lesson) and questions to the teacher (comments on an ask-the-teacher lesson). */
public class LessonCommentsTest extends LearnTestBase {

    /** Homework handed in shows as the user's own; from the list it opens, is liked and replied to. */
    @Test
    public void homeworkIsHandedInThenLikedAndRepliedTo() {
        signIn();
        VideoPlayerActivity player = lesson(learnTab(), "电工基础");
        click(root(player), "去写作业");
        DoWorkActivity work = open(player, DoWorkActivity.class);
        click(root(work), "发布");
        // An empty content box gets the enter-content prompt.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send(work, "我的作业：P=UI");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = row("lessonComments", "content", "我的作业：P=UI");
        // The row is stored under user 1 and lesson 1.
        assertEquals("1", saved.getString("user_id"));
        assertEquals("1", saved.getString("lesson_id"));
        back(player);
        waitFor(root(player), "我的作业：P=UI");
        // The user's own homework block shows the name 小王 as the first line of its text.
        assertTrue(texts(player.findViewById(R.id.myWorkFinishViw)).startsWith("小王\n"));

        click(player, R.id.workListView);
        WorkListActivity works = open(player, WorkListActivity.class);
        waitFor(root(works), "我的作业：P=UI");
        click(root(works), "我的作业：P=UI");
        WorkDetailActivity detail = open(works, WorkDetailActivity.class);
        settle(); // the like state loads first, as it has by the time a person taps
        click(detail, R.id.zanView);
        waitUntil(() -> "1".equals(shown(detail, R.id.praseTv)));
        // The like is stored as a thumb row on the new comment's id, made by user 1.
        assertEquals("1", row("lessonCommentThumbs", "comment_id", saved.getString("id")).getString("user_id"));
        click(root(detail), "回复小王:");
        send(open(detail, DoWorkActivity.class), "补充：功率公式");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The reply row points back to the homework through comment_id.
        assertEquals(saved.getString("id"), row("lessonCommentReplies", "comment", "补充：功率公式").getString("comment_id"));
        back(detail);
        waitFor(root(detail), "补充：功率公式");
    }

    /** A refused hand-in says so and keeps the screen; an expired sign-in opens log-in. */
    @Test
    public void refusedHandInSaysSo() {
        signIn();
        VideoPlayerActivity player = lesson(learnTab(), "电工基础");
        click(root(player), "写作业");
        DoWorkActivity work = open(player, DoWorkActivity.class);
        ((EditText) work.findViewById(R.id.contentEt)).setText("交不上的作业");
        server.fail("lesson/commentLesson", "1");
        click(root(work), "发布");
        waitUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal keeps the writing screen open, so the same text can be sent again below.
        assertFalse(work.isFinishing());
        server.fail("lesson/commentLesson", "-9999");
        click(root(work), "发布");
        waitUntil(() -> "登录超时或者在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        // Code -9999 gives the sign-in-expired toast and starts log-in from the writing screen.
        assertEquals(LoginActivity.class.getName(), started(work));
    }

    /**
     * Waits for the screen to finish, so it fits only sends that close the screen.
     */
    static void send(android.app.Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.contentEt)).setText(text);
        click(root(screen), "发布");
        waitUntil(screen::isFinishing);
    }

    /** On an ask-the-teacher lesson: write a comment, open it, like and unlike it, reply and delete the reply, delete it. */
    @Test
    public void commentIsWrittenLikedRepliedToAndDeleted() {
        signIn();
        LearnCommentListActivity list = comments();
        click(root(list), "写评论");
        LearnCommentActivity write = open(list, LearnCommentActivity.class);
        click(root(write), "发布");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send(write, "绝缘电阻怎么测？");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = row("lessonComments", "content", "绝缘电阻怎么测？");
        // Comments on the ask-the-teacher lesson are stored with lesson_id 3.
        assertEquals("3", saved.getString("lesson_id"));

        back(list);
        waitFor(root(list), "绝缘电阻怎么测？");
        click(root(list), "绝缘电阻怎么测？");
        LearnCommentDetailActivity detail = open(list, LearnCommentDetailActivity.class);
        // The delete button is visible because this comment is the user's own; on another user's
        // comment it is invisible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.topRightIv).getVisibility());
        settle(); // the like state loads first, as it has by the time a person taps
        click(detail, R.id.zanView);
        waitUntil(() -> "1".equals(shown(detail, R.id.praseTv)));
        JSONObject thumb = row("lessonCommentThumbs", "comment_id", saved.getString("id"));
        click(detail, R.id.zanView);
        waitUntil(() -> "0".equals(shown(detail, R.id.praseTv)));
        // A second tap removes the thumb row the first like added, and the count returns to 0.
        assertFalse(server.store.table("lessonCommentThumbs").contains(thumb));

        click(root(detail), "回复小王:");
        send(open(detail, LearnCommentActivity.class), "用兆欧表");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        back(detail);
        waitFor(root(detail), "用兆欧表");
        JSONObject reply = row("lessonCommentReplies", "comment", "用兆欧表");
        // Clearing the toasts lets the wait below count exactly the one toast the reply deletion
        // shows.
        ShadowToast.reset();
        click(root(detail), "删除");
        // Deletion waits behind a confirm dialog, answered with 确定.
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(server.store.table("lessonCommentReplies").contains(reply));

        click(detail, R.id.topRightIv);
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        // Deleting the comment itself closes the detail screen before the success toast is
        // checked.
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store.table("lessonComments").contains(saved));
    }

    /** Another's comment shows its replies and no delete; refused like and delete say so; an expired sign-in opens log-in. */
    @Test
    public void othersCommentAndRefusedCallsSaySo() {
        signIn();
        LearnCommentListActivity list = comments();
        click(root(list), "请问接地电阻怎么测？");
        LearnCommentDetailActivity detail = open(list, LearnCommentDetailActivity.class);
        // Another user's comment loads with its existing reply.
        waitFor(root(detail), "用接地电阻测试仪");
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.topRightIv).getVisibility());
        server.fail("lessonComment/thumbComment", "1");
        click(detail, R.id.zanView);
        waitUntil(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()));
        server.fail("lesson/delCommentLesson", "1");
        // The button is invisible, yet the tap still reaches it, so the refused delete can be
        // checked.
        click(detail, R.id.topRightIv);
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());

        click(root(list), "写评论");
        LearnCommentActivity write = open(list, LearnCommentActivity.class);
        ((EditText) write.findViewById(R.id.contentEt)).setText("过期了");
        server.fail("lesson/commentLesson", "-9999");
        click(root(write), "发布");
        waitUntil(() -> "登录超时或者在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), started(write));
    }

    /**
     * Opens the comment list of the ask-the-teacher lesson. That lesson shows a comment count and
     * hides the user's homework block, and its list button opens comments instead of homework.
     */
    private LearnCommentListActivity comments() {
        VideoPlayerActivity player = lesson(learnTab(), "安全操作答疑");
        assertTrue(texts(root(player)).contains("评论（"));
        assertEquals(View.GONE, player.findViewById(R.id.myWorkView).getVisibility());
        click(player, R.id.workListView);
        LearnCommentListActivity list = open(player, LearnCommentListActivity.class);
        waitFor(root(list), "请问接地电阻怎么测？");
        return list;
    }
}
