/*
 * Covers the article detail screen. Signed in, it loads the body, related articles and a comment
 * preview, records a read, toggles the collect row and hands the title and link to the share
 * screen. Signed out, the action views lead to log-in, and a failed load shows the EmptyView error
 * state that a tap retries. The assertions read the fake server's store through rows() to confirm
 * each action's effect.
 */
package com.android.base.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.base.HomeActivity;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.main.NewDetailActivity;
import com.android.base.config.ApiConfig;
import com.android.base.widget.EmptyView;
import com.android.base.widget.video.UniversalVideoView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

public class NewsDetailTest extends NewsTestBase {

    /** The detail with related articles and the comment preview; collect toggles; share opens its screen. */
    @Test
    public void readAnArticleCollectAndShareIt() {
        signIn();
        HomeActivity home = startHome();
        NewDetailActivity detail = openArticle(home, 0, "电网迎峰度冬保供电");
        waitFor(detail, "保供电人人有责");
        waitFor(detail, "新版电工证考试说明");
        // shown() reads all text on the window, so the preview comment is found wherever it sits.
        assertTrue(shown(detail).contains("巡检辛苦了"));
        TextView count = detail.findViewById(R.id.commentListView).findViewById(R.id.commentNumTv);
        // The comment count reads 2, the two comments article 1 has in the store.
        waitUntil(() -> "2".contentEquals(count.getText()));
        // Opening the detail writes exactly one read row for this article and user.
        assertEquals(1, rows("articleReads", "article_id", 1, "user_id", 1).size());

        tap(detail, R.id.collectView);
        waitToast("收藏成功");
        // obj_type 5 marks an article collect; the first tap adds the row and the second removes
        // it.
        assertEquals(1, rows("collects", "obj_type", 5, "foreign_id", 1, "user_id", 1).size());
        tap(detail, R.id.collectView);
        waitToast("取消收藏");
        assertEquals(0, rows("collects", "obj_type", 5, "foreign_id", 1, "user_id", 1).size());

        tap(detail, R.id.shareView);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("电网迎峰度冬保供电", share.getStringExtra("share_title"));
        assertEquals("http://portal.example/wap/article?id=1&neng_from=share", share.getStringExtra("share_href"));
        // Posting the share-success event on the default EventBus, under its tag, makes the detail
        // record a share action, action 1, for article 1.
        EventBus.getDefault().post(new Object(), "share_succ_notify");
        waitUntil(() -> rows("userActions", "obj_type", 5, "foreign_id", 1, "action", 1, "user_id", 1).size() > 0);
    }

    /** A video article plays its video; logged out, collect and comment send to log-in. */
    @Test
    public void videoArticlePlaysAndLoggedOutActionsAskForLogIn() {
        HomeActivity home = startHome();
        // Position 1 is the second channel, whose article here is a video article.
        NewDetailActivity detail = openArticle(home, 1, "触电急救视频教程");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.video_layout).getVisibility());
        tap(detail, R.id.startIv);
        // advance(700) lets the start tap's delayed work run, so the cover view is gone and the
        // video path is set.
        advance(700);
        assertEquals(View.GONE, detail.findViewById(R.id.initVedioView).getVisibility());
        UniversalVideoView video = detail.findViewById(R.id.videoView);
        assertEquals(ApiConfig.videoBaseUrl + "video/cpr.mp4", shadowOf(video).getVideoPath());

        tap(detail, R.id.collectView);
        // Logged out, collect shows the log-in prompt toast at once and opens log-in; comment and
        // the comment list go straight to log-in.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(detail, LoginActivity.class);
        tap(detail, R.id.commentView);
        next(detail, LoginActivity.class);
        tap(detail, R.id.commentListView);
        next(detail, LoginActivity.class);
    }

    /** A failed detail shows retry; a lapsed log-in on collect sends to log-in. */
    @Test
    public void failuresShowRetryOrLogIn() {
        signIn();
        HomeActivity home = startHome();
        // Code "1" on getArticleById makes the detail fail and its EmptyView switch to
        // STATE_ERROR; clearing the failure and clicking the view reloads.
        server.fail("article/getArticleById", "1");
        NewDetailActivity detail = openArticle(home, 0, "电网迎峰度冬保供电");
        EmptyView empty = detail.findViewById(R.id.emptyView);
        waitUntil(() -> empty.getState() == EmptyView.STATE_ERROR);
        server.fail("article/getArticleById", null);
        empty.performClick();
        waitFor(detail, "新版电工证考试说明");

        // -9999 on the collect call shows the timeout toast, leads to log-in and leaves no collect
        // row behind.
        server.fail("user/handleUserAction", "-9999");
        tap(detail, R.id.collectView);
        waitToast("登录超时或者在其他设备登录");
        next(detail, LoginActivity.class);
        assertEquals(0, rows("collects", "obj_type", 5, "foreign_id", 1, "user_id", 1).size());
    }
}
