package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.LearnCommentActivity;
import com.android.base.app.activity.learn.LearnCommentDetailActivity;
import com.android.base.app.activity.learn.LearnCommentListActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LessonCommentTest extends LearnTestBase {

    /** On a question-the-teacher lesson: write a comment, open it, like and unlike it, reply, delete it. */
    @Test
    public void commentIsWrittenLikedRepliedToAndDeleted() {
        signIn();
        LearnCommentListActivity list = comments();
        tap(root(list), "写评论");
        LearnCommentActivity write = open(list, LearnCommentActivity.class);
        tap(root(write), "发布");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.contentEt)).setText("绝缘电阻怎么测？");
        tap(root(write), "发布");
        waitUntil(write::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = row("lessonComments", "content", "绝缘电阻怎么测？");
        assertEquals("3", saved.getString("lesson_id"));

        back(list);
        waitFor(root(list), "绝缘电阻怎么测？");
        tap(root(list), "绝缘电阻怎么测？");
        LearnCommentDetailActivity detail = open(list, LearnCommentDetailActivity.class);
        assertEquals("查看回复", shown(detail, R.id.topTitleTv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.topRightIv).getVisibility());
        click(detail, R.id.zanView);
        waitUntil(() -> "1".equals(shown(detail, R.id.praseTv)));
        assertEquals("1", row("lessonCommentThumbs", "comment_id", saved.getString("id")).getString("user_id"));
        click(detail, R.id.zanView);
        waitUntil(() -> "0".equals(shown(detail, R.id.praseTv)));
        assertTrue(server.store.table("lessonCommentThumbs").stream()
                .noneMatch(t -> saved.getString("id").equals(((JSONObject) t).getString("comment_id"))));

        tap(root(detail), "回复小王:");
        LearnCommentActivity reply = open(detail, LearnCommentActivity.class);
        ((EditText) reply.findViewById(R.id.contentEt)).setText("用兆欧表");
        tap(root(reply), "发布");
        waitUntil(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        back(detail);
        waitFor(root(detail), "用兆欧表");

        click(detail, R.id.topRightIv);
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store.table("lessonComments").contains(saved));
    }

    /** Another's comment opens with its replies and no delete; refused like and delete say so; an expired sign-in opens log-in. */
    @Test
    public void othersCommentAndRefusedCallsSaySo() {
        signIn();
        LearnCommentListActivity list = comments();
        tap(root(list), "请问接地电阻怎么测？");
        LearnCommentDetailActivity detail = open(list, LearnCommentDetailActivity.class);
        waitFor(root(detail), "用接地电阻测试仪");
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.topRightIv).getVisibility());
        fail("lessonComment/thumbComment", "1");
        click(detail, R.id.zanView);
        waitUntil(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()));
        fail("lesson/delCommentLesson", "1");
        click(detail, R.id.topRightIv);
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());

        tap(root(list), "写评论");
        LearnCommentActivity write = open(list, LearnCommentActivity.class);
        ((EditText) write.findViewById(R.id.contentEt)).setText("过期了");
        fail("lesson/commentLesson", "-9999");
        tap(root(write), "发布");
        waitUntil(() -> "登录超时或者在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
    }

    /** The comments of lesson 3, opened from its player. */
    private LearnCommentListActivity comments() {
        HomeActivity home = learnTab();
        tap(root(home), "安全操作答疑");
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        waitFor(root(player), "评论（");
        assertEquals(View.GONE, player.findViewById(R.id.myWorkView).getVisibility());
        click(player, R.id.workListView);
        LearnCommentListActivity list = open(player, LearnCommentListActivity.class);
        waitFor(root(list), "请问接地电阻怎么测？");
        return list;
    }
}
