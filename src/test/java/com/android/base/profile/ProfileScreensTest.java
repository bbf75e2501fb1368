/*
 * Covers the remaining profile screens. The invite code is made once by the server, kept, and
 * handed to the share intent. The watch history turns the last video and its time mark into
 * watched time, total time and a percentage. The message list is paged and marks a tapped message
 * read, and suggestions are sent trimmed and listed newest first. Each test starts signed in,
 * opens its screen from the profile tab with entry(), and checks the store as well as the screen.
 * Failures use server.fail: most codes show the server's message or an error cover, and "-9999"
 * leads to log-in.
 */
package com.android.base.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.alibaba.fastjson.JSONArray;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.activity.common.ShareActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.profile.*;
import com.android.base.entity.MsgEntity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Invitations, watch history, messages and suggestions, each opened from the profile tab. */
public class ProfileScreensTest extends ProfileTestBase {

    /** The invite code is made once and kept; sharing hands it to the share screen. */
    @Test
    public void inviteCodeIsShownAndShared() {
        signIn();
        profileTab();
        InviteFriendActivity invite = entry(R.id.shareView, InviteFriendActivity.class);
        waitFor(root(invite), "分享我的注册邀请码: ");
        // The code is read back from the store after the screen shows it, so the screen and the
        // server must agree.
        String code = row("inviteCodes", "user_id", "1").getString("code");
        assertEquals("分享我的注册邀请码: " + code, shown(invite, R.id.inviteCodeTv));
        assertEquals("每邀请一位好友成为会员，即可得50cool值", shown(invite, R.id.descTv));
        click(invite, R.id.shareTv);
        Intent share = started(invite, ShareActivity.class);
        // The share text ends with the code, so a friend receives it with the message.
        assertTrue(share.getStringExtra("share_content").endsWith(code));
        assertEquals("http://portal.example/wap/invite", share.getStringExtra("share_href"));

        // Opening the screen again must show the same code without adding a row.
        int codes = server.store.table("inviteCodes").size();
        waitFor(root(entry(R.id.shareView, InviteFriendActivity.class)), code);
        assertEquals(codes, server.store.table("inviteCodes").size());
    }

    /** A failed invite load shows the error cover, sharing waits, a tap on the cover asks again. */
    @Test
    public void inviteFailureShowsTheCoverAndATapRetries() {
        signIn();
        profileTab();
        server.fail("user/generateInviteCode", "1");
        InviteFriendActivity invite = entry(R.id.shareView, InviteFriendActivity.class);
        waitFor(root(invite), "加载失败，点击重试");
        // While the code has failed to load, tapping share starts nothing.
        click(invite, R.id.shareTv);
        assertNull(shadowOf(invite).getNextStartedActivity());
        server.fail("user/generateInviteCode", null);
        click(invite, R.id.emptyView);
        waitFor(root(invite), "分享我的注册邀请码: ");
    }

    /** The lesson watched, with the part seen over all its videos; a tap plays it. */
    @Test
    public void historyShowsProgressAndATapPlaysTheLesson() {
        signIn();
        given("videoHistory", "{'id': 9001, 'user_id': '1', 'lesson_id': '1', 'vedio_id': '102', 'time_mark': '300', 'create_time': '2026-12-05 20:00:00'}");
        profileTab();
        LookHistoryActivity history = entry(R.id.lookHistoryView, LookHistoryActivity.class);
        waitFor(root(history), "已观看15:00/共30:00"); // video 101 (600 s) seen, 300 s into 102
        // 15:00 of 30:00 is 900 of 1800 seconds, so the bar stands at 50.
        assertEquals(50, ((ProgressBar) history.findViewById(R.id.lookBar)).getProgress());
        click(root(history), "电工基础");
        assertEquals(1, started(history, VideoPlayerActivity.class).getIntExtra("data_id", -1));
    }

    /** A lesson of no known length shows its history row without progress. */
    @Test
    public void historyOfALessonWithoutLength() {
        signIn();
        // With total_time 0, being 300 s into video 101 reads 05:00 of 00:00 and the bar stays at
        // 0.
        row("lessons", "id", "1").put("total_time", "0");
        given("videoHistory", "{'id': 9001, 'user_id': '1', 'lesson_id': '1', 'vedio_id': '101', 'time_mark': '300', 'create_time': '2026-12-05 20:00:00'}");
        profileTab();
        LookHistoryActivity history = entry(R.id.lookHistoryView, LookHistoryActivity.class);
        waitFor(root(history), "已观看05:00/共00:00");
        assertEquals(0, ((ProgressBar) history.findViewById(R.id.lookBar)).getProgress());
    }

    /** History: another code shows a toast, "-9999" sends to log-in. */
    @Test
    public void historyFailures() {
        signIn();
        profileTab();
        server.fail("lesson/qryVedioHistory", "1");
        // Counting toasts before opening the screen lets the wait below detect a new one, whatever
        // its text.
        int toasts = ShadowToast.shownToastCount();
        entry(R.id.lookHistoryView, LookHistoryActivity.class);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The same endpoint with -9999, on a second opening, leads to log-in.
        server.fail("lesson/qryVedioHistory", "-9999");
        waitForLogin(entry(R.id.lookHistoryView, LookHistoryActivity.class));
    }

    /** Messages come newest first a page at a time; a tap opens one and marks it read; a failure shows the server's message. */
    @Test
    public void messagesArePagedAndATappedOneIsMarkedRead() {
        signIn();
        profileTab();
        MessageListActivity list = entry(R.id.topRightIv, MessageListActivity.class);
        PtrListView frame = list.findViewById(R.id.listview);
        ListView rows = frame.getListView();
        waitUntil(() -> rows.getAdapter().getCount() == 20 + 1 && !frame.isRefreshing()); // a page and the footer
        // Newest first: message 9020, titled 系统通知20, heads the first page.
        assertEquals("系统通知20", ((MsgEntity) rows.getAdapter().getItem(0)).getTitle());
        // Selecting row 19, the last of the page, loads the next page: 21 messages plus the
        // footer, with the oldest, 欢迎, at position 20.
        rows.setSelection(19);
        waitUntil(() -> rows.getAdapter().getCount() == 21 + 1);
        assertEquals("欢迎", ((MsgEntity) rows.getAdapter().getItem(20)).getTitle());

        // Scrolling back to the top lets the first row be found and tapped.
        rows.setSelection(0);
        settle();
        click(root(list), "系统通知20");
        // The message's link carries its id, and the tap marks it read on the server.
        assertEquals("http://portal.example/wap/message?id=9020", started(list, CommonWebViewActivity.class).getStringExtra("data_url"));
        waitUntil(() -> row("messages", "id", 9020).getIntValue("is_read") == 1);

        server.fail("message/qrySystemMessageList", "1");
        entry(R.id.topRightIv, MessageListActivity.class);
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
    }

    /** A suggestion is sent and saved, then listed before the user's earlier ones. */
    @Test
    public void suggestionIsSentAndListed() {
        signIn();
        profileTab();
        SuggestActivity suggest = entry(R.id.suggestView, SuggestActivity.class);
        EditText content = suggest.findViewById(R.id.contentEt);
        // The surrounding spaces must be trimmed before saving, as the content check below shows.
        content.setText("  视频能否倍速播放  ");
        JSONArray saved = server.store.table("suggestions");
        int count = saved.size();
        click(suggest, R.id.submintTv);
        // The field empties only after a successful send, so waiting on it waits for the request.
        waitUntil(() -> content.getText().length() == 0);
        assertEquals(count + 1, saved.size());
        assertEquals("1", saved.getJSONObject(count).getString("user_id"));
        assertEquals("视频能否倍速播放", saved.getJSONObject(count).getString("content"));

        click(suggest, R.id.topRightIv);
        SuggestHistoryActivity history = next(suggest, SuggestHistoryActivity.class);
        waitFor(root(history), "反馈：视频能否倍速播放\n回复：平台已收到消息啦，我们将及时处理您的反馈~");
        String shown = texts(root(history));
        // The new suggestion must appear before the earlier one and its reply.
        assertTrue(shown, shown.indexOf("视频能否倍速播放") < shown.indexOf("反馈：希望增加夜间模式\n回复：感谢建议，已在计划中"));
    }

    /** An empty text sends nothing; a failed send shows the server's message; "-9999" on the list sends to log-in. */
    @Test
    public void suggestionFailures() {
        signIn();
        profileTab();
        SuggestActivity suggest = entry(R.id.suggestView, SuggestActivity.class);
        EditText content = suggest.findViewById(R.id.contentEt);
        int count = server.store.table("suggestions").size();
        int toasts = ShadowToast.shownToastCount();
        content.setText("   ");
        click(suggest, R.id.submintTv);
        // Blank text is refused at once with one toast, before any request, so no wait is needed.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        server.fail("user/submitSuggestion", "1");
        content.setText("再试一次");
        click(suggest, R.id.submintTv);
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
        // A failed send adds no row.
        assertEquals(count, server.store.table("suggestions").size());

        // -9999 on the history list leads to log-in.
        server.fail("user/qrySuggestion", "-9999");
        click(suggest, R.id.topRightIv);
        waitForLogin(next(suggest, SuggestHistoryActivity.class));
    }
}
