/*
 * Walks through the live section with a signed-in user unless a test says otherwise. It covers the
 * channel lists and paged title search, the teacher's and the host's own streams, lessons before,
 * during and after they run, meetings live and ended, comments and praise, tips and paid seats.
 * The helpers in this class open a lesson or meeting and wait for its detail, count rows in the
 * server's tables, read the latest order, and create a wallet. Tests seed extra rows or set
 * failures before acting, then check both the screens and the server's rows.
 */
package com.android.base.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.zhibo.DaShangActivity;
import com.android.base.app.activity.zhibo.DownloadVediosActivity;
import com.android.base.app.activity.zhibo.PayNewActivity;
import com.android.base.app.activity.zhibo.ZhiBoCommentActivity;
import com.android.base.app.activity.zhibo.ZhiBoMainActivity;
import com.android.base.app.activity.zhibo.ZhiBoSearchActivity;
import com.android.base.app.activity.zhibo.lesson.JieShaoDetailActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailActivityZB;
import com.android.base.app.activity.zhibo.lesson.LessonDetailPassActivity;
import com.android.base.app.activity.zhibo.lesson.LessonUnstartActivity;
import com.android.base.app.activity.zhibo.lesson.PublishQuestionActivity;
import com.android.base.app.activity.zhibo.meet.MeetNewDetailActivity;
import com.android.base.app.activity.zhibo.meet.MeetZhoBoDetailActivity;
import com.android.base.app.activity.zhibo.meet.MeetZhoBoDetailActivityZB;
import com.android.base.app.activity.zhibo.meet.MeetZhoBoDetailPassActivity;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The live tab, lessons, streaming, meetings, comments, tips and paying, from the app's start. */
public class LiveTest extends LiveTestBase {

    /** The live tab: its channels, their lessons and meetings; search by title, 20 rows a page. */
    @Test
    public void liveTabListsAndSearch() {
        // 21 lessons, with ids 901 to 921, are added to one channel. Their titles share a word, so
        // a title search finds all 21 but can show only 20 on its first page.
        for (int i = 1; i <= 21; i++) {
            server.store.table("zbLessons").add(JSON.parseObject("{id:" + (900 + i) + ",type_id:101,zb_title:'分页课程" + i + "'}"));
        }
        signIn();
        ZhiBoMainActivity live = openLive(1);
        // The channel strip lists both channels. Each channel's page loads on its own, so each
        // page is waited for separately.
        assertTrue(texts(live.findViewById(R.id.viewpagertab)).contains("微课堂\n展会直播"));
        waitUntil(() -> rows(page(live, 1)).contains("智能电网论坛") && rows(page(live, 1)).contains("配网自动化研讨会"));
        waitUntil(() -> rows(page(live, 0)).contains("电缆敷设实操培训\n李工 | 2099-02-01 09:00:00\n50.00"));
        assertTrue(rows(page(live, 0)).contains("低压配电安全讲座\n小王 | 2099-01-01 09:00:00"));

        ((ViewPager) live.findViewById(R.id.viewpager)).setCurrentItem(0);
        live.findViewById(R.id.topRightIv).performClick();
        ZhiBoSearchActivity search = next(live, ZhiBoSearchActivity.class);
        ((EditText) search.findViewById(R.id.searchContentTv)).setText("分页");
        search.findViewById(R.id.searchBtn).performClick();
        View results = search.findViewById(R.id.fragLesson);
        // The first page ends at lesson 20. Lesson 21 and lessons without the searched word must
        // be absent.
        waitUntil(() -> rows(results).contains("分页课程20"));
        assertFalse(rows(results).contains("分页课程21") || rows(results).contains("低压配电"));
        // Selecting row 19, the 20th and last row loaded, reaches the list's end, which loads the
        // second page holding lesson 21.
        list(results).setSelection(19);
        waitUntil(() -> rows(results).contains("分页课程21"));
    }

    /** A failed channel load offers a retry; a list answered "-9999", or a row tapped signed out, opens the log-in. */
    @Test
    public void failuresOfferRetryOrLogIn() {
        // With the channel list failing, the live screen can only show its retry text.
        server.fail("zb/qryChannelList", "1");
        ZhiBoMainActivity live = liveScreen();
        View empty = live.findViewById(R.id.emptyView);
        waitUntil(() -> texts(empty).contains("加载失败，点击重试"));
        server.fail("zb/qryChannelList", null);
        // The retry now gets channels, but the lesson list answers -9999. That is treated as a
        // lapsed session, with its toast and then the log-in screen.
        server.fail("zb/qryZbListByTitle", "-9999");
        empty.performClick();
        waitToast("登录超时或者在其他设备登录");
        settle();
        assertOpened(live, LoginActivity.class);
        server.fail("zb/qryZbListByTitle", null);
        settle();
        ((PtrListView) page(live, 0).findViewById(R.id.listview)).autoRefresh();
        tapRow(page(live, 0), "变压器运行维护");
        assertOpened(live, LoginActivity.class);
    }

    /**
     * Opens the signed-in user's own lesson, which has not started yet, from the first channel. It
     * returns once the not-started notice is shown.
     */
    static LessonUnstartActivity openOwnLesson() {
        LessonUnstartActivity lesson = openRow(0, "低压配电安全讲座", LessonUnstartActivity.class);
        waitUntil(() -> rows(root(lesson)).contains("期待开讲"));
        return lesson;
    }

    /**
     * Counts rows of a table whose obj_type and foreign_id match. Both are compared as strings, so
     * a row stored with the number 201 matches "201".
     */
    static long count(String table, String type, String id) {
        return server.store.table(table).stream().map(row -> (JSONObject) row)
                .filter(row -> type.equals(row.getString("obj_type")) && id.equals(row.getString("foreign_id"))).count();
    }

    /** The teacher starts early: the stream goes live, its controls answer, and ending it ends the lesson. */
    @Test
    public void teacherStreamsHisLesson() throws Exception {
        signIn();
        LessonUnstartActivity lesson = openOwnLesson();
        lesson.findViewById(R.id.zhiboTv).performClick();
        // The lesson's start time lies ahead, so going live first asks for confirmation; the
        // dialog's second button accepts.
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("还未到达指定直播时间，是否现在开始直播？"));
        tapDialogButton(1);
        LessonDetailActivityZB zb = started(lesson, LessonDetailActivityZB.class);
        // The stream screen is given the publish address, and the lesson's status on the server
        // moves from 0 to 1.
        assertEquals("rtmp://publish.example/live/lesson-201", zb.getIntent().getStringExtra("INPUT_TEXT"));
        assertEquals(1, status("zbLessons", 201));
        waitUntil(() -> streaming(zb) && rows(page(zb, 0)).contains("讲师: 小王"));
        // Mute and Land toggle to Unmute and Port while the stream keeps running.
        click(root(zb), "Mute");
        click(root(zb), "Land");
        waitUntil(() -> texts(root(zb)).contains("Unmute") && texts(root(zb)).contains("Port"));
        assertTrue(streaming(zb));

        // Ending is confirmed, but with finishZb failing the stream keeps running and the screen
        // stays open.
        server.fail("zb/finishZb", "1");
        zb.onBackPressed();
        clickButton(shownDialog(), "结束直播");
        waitToast("结束失败，请重试！");
        assertFalse(streaming(zb) || zb.isFinishing());
        server.fail("zb/finishZb", null);
        zb.onBackPressed();
        clickButton(shownDialog(), "结束直播");
        // A successful end closes the screen and sets the lesson's status to 2.
        waitUntil(zb::isFinishing);
        assertEquals(2, status("zbLessons", 201));
    }

    /** The teacher's lesson before it starts: detail, comments, collect; a refused start; a lapsed session. */
    @Test
    public void lessonBeforeItStarts() throws Exception {
        signIn();
        LessonUnstartActivity lesson = openOwnLesson();
        String shown = rows(root(lesson));
        assertTrue(shown, shown.contains("配电房安全操作要点") && shown.contains("小王") && shown.contains("2099-01-01 09:00:00"));
        assertTrue(lesson.findViewById(R.id.zhiboTv).isShown() && !lesson.findViewById(R.id.lookOnlineTv).isShown());
        // 24 comments, with ids 900 to 923, are added to the lesson so that they fill more than
        // one page.
        for (int i = 0; i < 24; i++) {
            given("zbComments", "{\"id\": " + (900 + i) + ", \"obj_type\": 1, \"foreign_id\": 201, \"user_id\": \"2001\", \"content\": \"问题" + i + "\", \"status\": 1}");
        }
        // A return shows the newest page again, not the next one after it
        ReflectionHelpers.callInstanceMethod(lesson, "onResume");
        waitUntil(() -> rows(root(lesson)).contains("问题23"));
        int firstPage = list(root(lesson)).getAdapter().getCount();
        ReflectionHelpers.callInstanceMethod(lesson, "onResume");
        settle();
        assertEquals(firstPage, list(root(lesson)).getAdapter().getCount());
        // Once comments are listed, the not-started notice is gone.
        assertFalse(rows(root(lesson)).contains("期待开讲"));
        // Collecting writes one collects row with obj_type 6 for lesson 201, and a second tap
        // removes it.
        lesson.findViewById(R.id.topRightIv2).performClick();
        waitUntil(() -> count("collects", "6", "201") == 1);
        lesson.findViewById(R.id.topRightIv2).performClick();
        waitUntil(() -> count("collects", "6", "201") == 0);

        // With the publish address failing, confirming the start shows the server's message and
        // the status stays 0.
        server.fail("zb/getPublishUrl", "1");
        lesson.findViewById(R.id.zhiboTv).performClick();
        tapDialogButton(1);
        waitToast("failed on purpose");
        assertEquals(0, status("zbLessons", 201));
        // A -9999 on collecting, and then on reloading the detail, each lead to the log-in screen.
        // The empty view keeps its retry text.
        server.fail("user/handleUserAction", "-9999");
        lesson.findViewById(R.id.topRightIv2).performClick();
        assertOpened(lesson, LoginActivity.class);
        server.fail("zb/qryLessonDetail", "-9999");
        lesson.findViewById(R.id.emptyView).performClick();
        assertOpened(lesson, LoginActivity.class);
        assertEquals("加载失败，点击重试", texts(lesson.findViewById(R.id.emptyView)).trim());
    }

    /** A live lesson: description, slides, questions; the stream plays; a question is asked. */
    @Test
    public void watchALiveLessonAndAsk() throws Exception {
        signIn();
        LessonDetailActivity lesson = openRow(0, "变压器运行维护", LessonDetailActivity.class);
        // The live lesson's description page shows its teacher and count and its tips.
        waitUntil(() -> rows(page(lesson, 0)).contains("讲师: 李工\n58") && rows(page(lesson, 0)).contains("2打赏"));
        lesson.findViewById(R.id.coverViewRL).performClick();
        clickButton(shownDialog(), "继续播放");
        // The cover asks before playing; continuing plays the lesson's live stream address.
        assertEquals("rtmp://live.example/live/lesson-202", played(lesson));
        ((ViewPager) lesson.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The slides page holds 3 slides, and the questions page lists the seeded question with
        // its "same question" count.
        assertEquals(3, list(page(lesson, 1)).getAdapter().getCount());
        View questions = page(lesson, 2);
        waitUntil(() -> rows(questions).contains("差动保护如何整定？") && rows(questions).contains("1人同问"));

        questions.findViewById(R.id.askTv).performClick();
        PublishQuestionActivity ask = next(lesson, PublishQuestionActivity.class);
        // Publishing with no text is refused at once with a toast.
        click(root(ask), "发布");
        assertEquals("请输入内容", toast());
        ((EditText) ask.findViewById(R.id.contentEt)).setText("如何防止误动？");
        // A failed submit shows its toast. The retry succeeds and stores the question as a comment
        // with obj_type 2, which then appears in the list.
        server.fail("zb/submitComment", "1");
        click(root(ask), "发布");
        waitToast("提问失败");
        server.fail("zb/submitComment", null);
        click(root(ask), "发布");
        waitToast("提问成功");
        assertEquals("2", server.store.find("zbComments", "content", "如何防止误动？").getString("obj_type"));
        waitUntil(() -> rows(questions).contains("如何防止误动？"));
    }

    /** The questions reload from the first page every 3 seconds, so none shows twice. */
    @Test
    public void questionsReloadWithoutRepeats() {
        signIn();
        // 20 questions are added to the live lesson alongside the seeded one, which fills the
        // first page.
        for (int i = 0; i < 20; i++) {
            given("zbComments", "{'id': " + (100 + i) + ", 'obj_type': 2, 'foreign_id': 202, 'user_id': '2001', 'content': '问题" + i
                    + "', 'zan_num': 0, 'status': 1, 'create_time': '2026-12-02 09:00:00', 'update_time': ''}");
        }
        LessonDetailActivity lesson = openRow(0, "变压器运行维护", LessonDetailActivity.class);
        page(lesson, 0);
        ((ViewPager) lesson.findViewById(R.id.viewpager)).setCurrentItem(2);
        View questions = page(lesson, 2);
        waitUntil(() -> rows(questions).contains("问题19"));
        // Each advance of 3.1 s passes one 3-second reload, so two reloads happen. The seeded
        // question must still appear only once: its first and last positions in the text are
        // equal.
        for (int reload = 0; reload < 2; reload++) {
            advance(3100);
            settle();
        }
        String shown = rows(questions);
        assertEquals(shown, shown.indexOf("差动保护如何整定？"), shown.lastIndexOf("差动保护如何整定？"));
    }

    /** An ended lesson: its videos play, full screen too, its intro page opens, its videos can be downloaded. */
    @Test
    public void watchAReplayAndDownload() {
        signIn();
        LessonDetailActivity lesson = openRow(0, "继电保护基础", LessonDetailActivity.class);
        View desc = page(lesson, 0);
        // The ended lesson lists its two videos, and the cover plays the first one.
        waitUntil(() -> texts(desc).contains("继电保护（下）"));
        lesson.findViewById(R.id.coverViewRL).performClick();
        clickButton(shownDialog(), "继续播放");
        assertTrue(played(lesson).endsWith("/upload/zb/203-1.mp4"));
        // After full screen and back, the title still names the first video. Tapping the second
        // video plays it instead.
        fullScreenAndBack(lesson);
        assertEquals("继电保护（上）", ((TextView) lesson.findViewById(R.id.topTitleTv)).getText().toString());
        tap(desc, "继电保护（下）");
        clickButton(shownDialog(), "继续播放");
        assertTrue(played(lesson).endsWith("/upload/zb/203-2.mp4"));

        // The description opens the intro web page, and the download icon opens the list of
        // videos.
        desc.findViewById(R.id.descTv).performClick();
        JieShaoDetailActivity intro = next(lesson, JieShaoDetailActivity.class);
        assertEquals("http://portal.example/wap/zb/intro?id=203", shadowOf((WebView) intro.findViewById(R.id.mWebView)).getLastLoadedUrl());
        desc.findViewById(R.id.downloadIv).performClick();
        DownloadVediosActivity downloads = next(lesson, DownloadVediosActivity.class);
        // Tapping a video in the download list hands its path to another app with ACTION_VIEW.
        tap(root(downloads), "继电保护（下）");
        Intent view = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/upload/zb/203-2.mp4"));
    }

    /** The replay screen, given a lesson: its first video plays; a failed reload offers a retry. */
    @Test
    public void replayScreen() {
        signIn();
        // The replay screen is built directly with lesson 203 and model 1; the controller is kept
        // so the screen can be paused and resumed later.
        Intent intent = new Intent().putExtra("data_id", 203).putExtra("model_id", 1);
        ActivityController<LessonDetailPassActivity> screen = Robolectric.buildActivity(LessonDetailPassActivity.class, intent).setup();
        LessonDetailPassActivity pass = screen.get();
        waitUntil(() -> texts(page(pass, 0)).contains("继电保护（上）"));
        pass.findViewById(R.id.startIv).performClick();
        clickButton(shownDialog(), "继续播放");
        assertTrue(videoPath(pass.findViewById(R.id.videoView)).endsWith("/upload/zb/203-1.mp4"));
        server.fail("zb/qryLessonDetail", "1");
        // Pausing and resuming reloads the detail, which now fails and leaves the retry text.
        screen.pause().resume();
        waitUntil(() -> texts(pass.findViewById(R.id.emptyView)).contains("加载失败，点击重试"));
    }

    /**
     * Opens a meeting from the second channel by title and returns once its label shows, which
     * marks its detail as loaded.
     */
    static MeetZhoBoDetailActivity openMeeting(String title, String label) {
        MeetZhoBoDetailActivity meeting = openRow(1, title, MeetZhoBoDetailActivity.class);
        waitUntil(() -> label.contentEquals(((TextView) meeting.findViewById(R.id.labelTv)).getText()));
        return meeting;
    }

    /** A live meeting: its intro page and stream, and a related article with its video. */
    @Test
    public void watchALiveMeetingAndAnArticle() {
        signIn();
        MeetZhoBoDetailActivity meeting = openMeeting("智能电网论坛", "论坛");
        // The live meeting loads its intro page. Its play button asks first, and the second dialog
        // button plays the meeting's stream.
        assertEquals("http://portal.example/wap/meet/intro?id=302", shadowOf((WebView) meeting.findViewById(R.id.mWebView)).getLastLoadedUrl());
        meeting.findViewById(R.id.playIv).performClick();
        tapDialogButton(1);
        assertEquals("rtmp://live.example/live/meeting-302", played(meeting));
        ListView articles = meeting.findViewById(R.id.listView);
        assertEquals(2, articles.getAdapter().getCount());
        // The related article rows are built straight from the adapter and tapped, without
        // scrolling the list.
        articles.getAdapter().getView(0, null, articles).performClick();
        MeetNewDetailActivity article = next(meeting, MeetNewDetailActivity.class);
        assertEquals("http://portal.example/wap/meet/article?id=401", shadowOf((WebView) article.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // The article screen loads the article page and plays its video.
        article.findViewById(R.id.startIv).performClick();
        assertTrue(videoPath(article.findViewById(R.id.videoView)).endsWith("/upload/meet/401.mp4"));
    }

    /** An ended meeting plays its recording, on its detail (full screen too) and on the replay screen, which retries a failed load. */
    @Test
    public void endedMeetingPlaysItsRecording() {
        signIn();
        MeetZhoBoDetailActivity meeting = openMeeting("配网自动化研讨会", "研讨会");
        // An ended meeting plays its recording instead of a stream, both before and after full
        // screen.
        meeting.findViewById(R.id.playIv).performClick();
        tapDialogButton(1);
        assertEquals("http://replay.example/zb/meeting-303.mp4", played(meeting));
        fullScreenAndBack(meeting);

        // With the meeting detail failing, both the replay screen and the detail screen, built
        // with meeting 303, end in their error states.
        server.fail("zb/qryMeetingDetail", "1");
        Intent intent = new Intent().putExtra("data_id", 303).putExtra("model_id", 2);
        MeetZhoBoDetailPassActivity pass = Robolectric.buildActivity(MeetZhoBoDetailPassActivity.class, intent).setup().get();
        waitUntil(() -> texts(pass.findViewById(R.id.emptyView)).contains("加载失败，点击重试"));
        MeetZhoBoDetailActivity failed = Robolectric.buildActivity(MeetZhoBoDetailActivity.class, intent).setup().get();
        waitUntil(() -> ((EmptyView) failed.findViewById(R.id.emptyView)).getState() == EmptyView.STATE_ERROR);
        // A tap on the status of a detail that never loaded must go through without error.
        failed.findViewById(R.id.zhiboStatusTv).performClick();
        server.fail("zb/qryMeetingDetail", null);
        // The retry on the replay screen loads the meeting once the failure is cleared, and its
        // player plays the same recording.
        pass.findViewById(R.id.emptyView).performClick();
        waitUntil(() -> "研讨会".contentEquals(((TextView) pass.findViewById(R.id.labelTv)).getText()));
        pass.findViewById(R.id.startIv).performClick();
        clickButton(shownDialog(), "继续播放");
        assertEquals("http://replay.example/zb/meeting-303.mp4", videoPath(pass.findViewById(R.id.videoView)));
    }

    /** The host goes live from his meeting's notice and ends it from the top bar. */
    @Test
    public void hostStreamsHisMeeting() throws Exception {
        signIn();
        MeetZhoBoDetailActivity meeting = openMeeting("2026电力设备博览会", "展会");
        // Going live from the meeting's notice asks first. Accepting starts the stream screen,
        // closes the meeting screen and sets meeting 301's status to 1.
        meeting.findViewById(R.id.zhiboStatusTv).performClick();
        tapDialogButton(1);
        MeetZhoBoDetailActivityZB zb = started(meeting, MeetZhoBoDetailActivityZB.class);
        assertTrue(meeting.isFinishing());
        waitUntil(() -> streaming(zb));
        assertEquals(1, status("zbMeetings", 301));
        // The top bar's return button offers ending. Its third dialog button ends the stream,
        // closes the screen and sets the status to 2.
        zb.findViewById(R.id.btn_top_return).performClick();
        tapDialogButton(2);
        waitUntil(zb::isFinishing);
        assertEquals(2, status("zbMeetings", 301));
    }

    /**
     * The latest order: the last row of the orders table. It needs at least one order to exist.
     */
    static JSONObject order() {
        return server.store.table("orders").getJSONObject(server.store.table("orders").size() - 1);
    }

    /** User 1's wallet, now holding this many fen. */
    static JSONObject wallet(int fen) {
        // The wallet is added to the table as this very object and returned. A test that keeps it
        // reads the balance left after payment from the same object.
        JSONObject wallet = JSON.parseObject("{user_id:'1',total_money:" + fen + "}");
        server.store.table("wallets").add(wallet);
        return wallet;
    }

    /**
     * Taps the given pay button, takes the pay screen it started, and returns once that screen's
     * empty view is gone, which marks its order details as loaded.
     */
    static PayNewActivity pay(Activity from, int button) {
        from.findViewById(button).performClick();
        PayNewActivity pay = next(from, PayNewActivity.class);
        waitUntil(() -> pay.findViewById(R.id.emptyView).getVisibility() == View.GONE);
        return pay;
    }

    /** Praise a comment and take it back; write a comment. */
    @Test
    public void praiseAndWriteComments() throws Exception {
        signIn();
        LessonDetailActivity lesson = openRow(0, "继电保护基础", LessonDetailActivity.class);
        View desc = page(lesson, 0);
        waitUntil(() -> rows(desc).contains("讲得很清楚"));
        ListView list = list(desc);
        // The first comment row is built from the adapter at the header count, so that header rows
        // are skipped.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        TextView praises = row.findViewById(R.id.praseTv);
        assertEquals("3", praises.getText().toString());
        // Praising raises the count from 3 to 4, and a second tap takes it back to 3. Each tap
        // writes its own user action for comment 1 with obj_type 7, so there are 2.
        row.findViewById(R.id.praseView).performClick();
        waitUntil(() -> "4".contentEquals(praises.getText()));
        row.findViewById(R.id.praseView).performClick();
        waitUntil(() -> "3".contentEquals(praises.getText()));
        assertEquals(2, count("userActions", "7", "1"));

        desc.findViewById(R.id.commentTv).performClick();
        ZhiBoCommentActivity comment = next(lesson, ZhiBoCommentActivity.class);
        ((EditText) comment.findViewById(R.id.contentEt)).setText("受益匪浅");
        // Sending the comment closes the screen and stores it as obj_type 1 on lesson 203 for user
        // 1.
        comment.findViewById(R.id.topRightTv).performClick();
        waitUntil(comment::isFinishing);
        JSONObject written = server.store.find("zbComments", "content", "受益匪浅");
        assertEquals("1 203 1", written.getString("obj_type") + " " + written.getString("foreign_id") + " " + written.getString("user_id"));
    }

    /** A tip of 5 yuan: Alipay and WeChat answer unpaid, the wallet pays it. */
    @Test
    public void tipTheTeacherFromTheWallet() {
        // A wallet of 800 fen, shown as 8.00. A tip of 5 yuan, which is 500 fen, leaves 300 fen.
        JSONObject wallet = wallet(800);
        signIn();
        LessonDetailActivity lesson = openRow(0, "继电保护基础", LessonDetailActivity.class);
        waitUntil(() -> rows(page(lesson, 0)).contains("5打赏"));
        page(lesson, 0).findViewById(R.id.daShangIv).performClick();
        DaShangActivity tip = next(lesson, DaShangActivity.class);
        assertEquals("李工", ((TextView) tip.findViewById(R.id.nameTv)).getText().toString());
        click(root(tip), "支付");
        // Paying with no amount is refused at once with a toast.
        assertEquals("请输入打赏金额", toast());
        ((EditText) tip.findViewById(R.id.moneyEt)).setText("5");
        PayNewActivity pay = pay(tip, R.id.payBtn);
        String shown = texts(root(pay));
        assertTrue(shown, shown.contains("打赏金额将全部转给讲师") && shown.contains("5.00") && shown.contains("8.00"));

        int[] methods = {R.id.alipayView, R.id.wetchatView, R.id.accountView};
        // Each pay method in turn confirms one order. The expected table size starts at the
        // current size plus one and grows by one per attempt. Only the third method, the wallet,
        // leaves a paid order with status 1.
        for (int i = 0, orders = server.store.table("orders").size() + 1; i < 3; i++, orders++) {
            int expected = orders;
            pay.findViewById(methods[i]).performClick();
            click(root(pay), "确认支付");
            waitUntil(() -> server.store.table("orders").size() == expected);
            settle();
            assertEquals(i == 2 ? "1" : "0", order().getString("status"));
        }
        assertTrue(pay.isFinishing());
        // The last order is a tip, type 6. The wallet held 800 fen and paid 500, leaving 300.
        assertEquals("6 300", order().getString("type") + " " + wallet.getIntValue("total_money"));
    }

    /** A seat online at a paid lesson: the wallet is short, Alipay pays (a test's own paid answer). */
    @Test
    public void buyASeatThroughAlipay() {
        // A wallet of 100 fen is too little for the seat, so paying from it is refused with a
        // toast.
        wallet(100);
        signIn();
        LessonUnstartActivity lesson = openRow(0, "电缆敷设实操培训", LessonUnstartActivity.class);
        waitUntil(() -> rows(root(lesson)).contains("培训中心三楼"));
        assertTrue(lesson.findViewById(R.id.lookOnlineTv).isShown() && lesson.findViewById(R.id.goXianChTv).isShown());
        PayNewActivity pay = pay(lesson, R.id.lookOnlineTv);
        pay.findViewById(R.id.accountView).performClick();
        click(root(pay), "确认支付");
        assertEquals("账号余额不足", toast());
        pay.findViewById(R.id.alipayView).performClick();
        // The payment task's next result is set just before the second confirm, so only the Alipay
        // attempt gets it.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        click(root(pay), "确认支付");
        waitUntil(pay::isFinishing);
        // The seat order is type 5 and paid. A return to the lesson swaps its buy buttons for the
        // joined notice.
        assertEquals("5 1", order().getString("type") + " " + order().getString("status"));
        ReflectionHelpers.callInstanceMethod(lesson, "onResume");
        waitUntil(() -> lesson.findViewById(R.id.haoJoinTv).isShown() && !lesson.findViewById(R.id.lookOnlineTv).isShown());
    }

    /** Paying fails to start: its message; a comment with a lapsed session opens the log-in. */
    @Test
    public void paymentAndCommentFailures() {
        signIn();
        LessonUnstartActivity lesson = openRow(0, "电缆敷设实操培训", LessonUnstartActivity.class);
        waitUntil(() -> rows(root(lesson)).contains("培训中心三楼"));
        // With order creation failing, confirming payment shows the start-failure toast.
        server.fail("order/generateOrder", "1");
        click(root(pay(lesson, R.id.goXianChTv)), "确认支付");
        waitToast("发起支付失败，请重试");

        lesson.findViewById(R.id.commentTv).performClick();
        ZhiBoCommentActivity comment = next(lesson, ZhiBoCommentActivity.class);
        // A -9999 on submitting the comment leads to the log-in screen.
        server.fail("zb/submitComment", "-9999");
        ((EditText) comment.findViewById(R.id.contentEt)).setText("几点开始？");
        comment.findViewById(R.id.topRightTv).performClick();
        assertOpened(comment, LoginActivity.class);
    }
}
