/*
 * Tests of article comments run against a fake server: a signed-in user opens an article, writes a
 * comment, pages through the comment list, thumbs, replies to and deletes comments and replies.
 * Each test arranges data by editing server tables before opening screens, then checks both what
 * the screens show and the stored rows. server.fail sets an error code for one endpoint, and the
 * later call with null lets the next request succeed, so a failure path and a success path run one
 * after the other on the same screen.
 */
package com.android.base.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.main.NewCommentActivity;
import com.android.base.app.activity.main.NewCommentDetailActivity;
import com.android.base.app.activity.main.NewCommentListActivity;
import com.android.base.app.activity.main.NewDetailActivity;
import com.android.base.entity.NewCommentEntity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NewsCommentTest extends NewsTestBase {

    private static NewDetailActivity article() {
        // Signs in first, opens the article from home's list 0, and waits until a known comment is
        // shown so its comment list has loaded before a test taps it.
        signIn();
        NewDetailActivity detail = openArticle(startHome(), 0, "电网迎峰度冬保供电");
        waitFor(detail, "巡检辛苦了");
        return detail;
    }

    private static NewCommentDetailActivity openComment(NewDetailActivity detail, String text) {
        // Tapping a row of the article's comment list is what opens that comment's detail screen.
        tapRow((ListView) detail.findViewById(R.id.cListView), text);
        return next(detail, NewCommentDetailActivity.class);
    }

    private static void write(NewCommentActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.contentEt)).setText(text);
        // The top-right text view acts as the send button.
        tap(screen, R.id.topRightTv);
    }

    /** A new comment is saved and heads the list, which pages 20 at a time. */
    @Test
    public void commentThenPageThroughTheComments() {
        // Seeds 20 extra comments cloned from comment 1, with ids 100 to 119, so with the new
        // comment the first page fills and older comments move to a second page.
        for (int i = 0; i < 20; i++) {
            JSONObject comment = (JSONObject) rows("articleComments", "id", 1).get(0).clone();
            comment.put("id", 100 + i);
            comment.put("comment", "第" + i + "条");
            table("articleComments").add(comment);
        }
        NewDetailActivity detail = article();
        tap(detail, R.id.commentView);
        NewCommentActivity write = next(detail, NewCommentActivity.class);
        // Sending with an empty field only shows a prompt and stores nothing.
        tap(write, R.id.topRightTv);
        waitToast("请输入内容");
        write(write, "讲得很清楚");
        waitToast("评论成功");
        assertTrue(write.isFinishing());
        // The saved row carries article_id 1 and user_id 1, the signed-in user here.
        JSONObject saved = rows("articleComments", "comment", "讲得很清楚").get(0);
        assertEquals("1", saved.getString("article_id"));
        assertEquals("1", saved.getString("user_id"));

        // Blanking the signed-in user's nickname and phone checks that the list still loads for a
        // writer with no display name.
        JSONObject me = row("users", "id", "1");
        me.put("nick_name", "");
        me.put("phone", "");
        tap(detail, R.id.commentListView);
        NewCommentListActivity list = next(detail, NewCommentListActivity.class);
        PtrListView ptr = list.findViewById(R.id.listview);
        ListView rows = ptr.getListView();
        // 20 comments on the first page plus one non-comment item in the count; the newest comment
        // comes first.
        waitUntil(() -> rows.getCount() == 20 + 1);
        assertEquals("讲得很清楚", ((NewCommentEntity) rows.getItemAtPosition(0)).getComment());
        scrollToEnd(ptr);
        // 23 = 20 seeded + 1 written + 2 rows already in the table; the second page loads on
        // scrolling, and the seed comment ends up last at position 22.
        waitUntil(() -> rows.getCount() == 23 + 1);
        assertEquals("巡检辛苦了", ((NewCommentEntity) rows.getItemAtPosition(22)).getComment());

        // Code -9999 on submit is treated as an expired session: a toast, then the login screen.
        server.fail("article/submitArticleComment", "-9999");
        tap(list, R.id.commentBtn);
        NewCommentActivity again = next(list, NewCommentActivity.class);
        write(again, "再说一句");
        waitToast("登录超时或者在其他设备登录");
        next(again, LoginActivity.class);
    }

    /** A comment opens with its replies; thumb on and off, reply, and delete one's own reply. */
    @Test
    public void thumbReplyAndDeleteOwnReply() {
        NewCommentDetailActivity comment = openComment(article(), "巡检辛苦了");
        ListView replies = ((PtrListView) comment.findViewById(R.id.listview)).getListView();
        // Two replies plus two non-reply items in the list count.
        waitUntil(() -> replies.getCount() == 1 + 2 + 1);
        // The delete icon stays hidden because this comment is not the signed-in user's.
        assertEquals(View.INVISIBLE, comment.findViewById(R.id.topRightIv).getVisibility());
        TextView praise = comment.findViewById(R.id.praseTv);
        assertEquals("1", praise.getText().toString());

        // The first thumb fails with code 1 and leaves the count at 1; once cleared, a tap raises
        // it to 2 and stores a thumb for comment 1, and a second tap removes it.
        server.fail("articleComment/thumbComment", "1");
        tap(comment, R.id.zanView);
        waitToast("点赞失败");
        server.fail("articleComment/thumbComment", null);
        tap(comment, R.id.zanView);
        waitUntil(() -> "2".contentEquals(praise.getText()));
        JSONObject thumb = rows("commentThumbs", "user_id", 1).get(0);
        assertEquals("1", thumb.getString("comment_id"));
        tap(comment, R.id.zanView);
        waitUntil(() -> "1".contentEquals(praise.getText()));
        assertTrue(rows("commentThumbs", "user_id", 1).isEmpty());

        tap(comment, R.id.commentBtn);
        NewCommentActivity reply = next(comment, NewCommentActivity.class);
        // The reply hint names the comment's writer.
        assertEquals("回复老李:", ((EditText) reply.findViewById(R.id.contentEt)).getHint().toString());
        write(reply, "收到");
        waitToast("回复成功");
        assertEquals("1", rows("commentReplies", "comment", "收到").get(0).getString("comment_id"));

        // The delete icon is hidden on another user's reply and usable on one's own; confirming
        // the dialog removes that reply from the store.
        assertEquals(View.INVISIBLE, row(replies, "谢谢").findViewById(R.id.deletIv).getVisibility());
        row(replies, "同意").findViewById(R.id.deletIv).performClick();
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitUntil(() -> rows("commentReplies", "comment", "同意").isEmpty());

        // A writer with neither nickname nor phone: the comment still opens with its replies
        JSONObject writer = row("users", "id", "4001");
        writer.put("nick_name", "");
        writer.put("phone", "");
        // Reopens through article(), which signs in again, so the writer's blanked fields are read
        // by a fresh load.
        NewCommentDetailActivity unnamed = openComment(article(), "巡检辛苦了");
        ListView unnamedReplies = ((PtrListView) unnamed.findViewById(R.id.listview)).getListView();
        waitUntil(() -> unnamedReplies.getCount() == 1 + 2 + 1);
    }

    /** One's own comment can be deleted from its screen; a failure keeps it. */
    @Test
    public void deleteOwnComment() {
        NewCommentDetailActivity comment = openComment(article(), "保供电人人有责");
        // This comment is the signed-in user's, so its delete icon shows.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.topRightIv).getVisibility());
        // The first delete fails with code 1 and keeps the comment; after clearing, the delete
        // succeeds, finishes the screen and removes row id 2.
        server.fail("articleComment/deleFirstComment", "1");
        tap(comment, R.id.topRightIv);
        // Assumes the tap opened a confirmation dialog, which is the latest one.
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitToast("删除失败");
        server.fail("articleComment/deleFirstComment", null);
        tap(comment, R.id.topRightIv);
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitToast("删除成功");
        assertTrue(comment.isFinishing());
        assertTrue(rows("articleComments", "id", 2).isEmpty());
    }
}
