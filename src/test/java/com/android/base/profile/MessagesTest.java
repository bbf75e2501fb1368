package com.android.base.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.android.base.HomeActivity;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.activity.profile.MessageListActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessagesTest extends ProfileTestBase {

    /** The message icon opens the list, newest first, a page at a time; a tap opens it and marks it read. */
    @Test
    public void messagesArePagedAndATappedOneIsMarkedRead() {
        signIn();
        HomeActivity home = profileTab();
        click(home, R.id.topRightIv);
        MessageListActivity list = open(home, MessageListActivity.class);
        ListView rows = ((PtrListView) list.findViewById(R.id.listview)).getListView();
        waitUntil(() -> rows.getAdapter().getCount() > 1);
        assertEquals(20 + 1, rows.getAdapter().getCount()); // a page and the footer
        waitFor(root(list), "系统通知20");

        PtrListView frame = list.findViewById(R.id.listview);
        waitUntil(() -> !frame.isRefreshing());
        rows.setSelection(19); // scrolled to the end
        waitUntil(() -> rows.getAdapter().getCount() == 21 + 1);
        assertEquals("欢迎", ((com.android.base.entity.MsgEntity) rows.getAdapter().getItem(20)).getTitle());

        rows.setSelection(0);
        settle();
        assertEquals(0, row("messages", "id", 9020).getIntValue("is_read"));
        tap(root(list), "系统通知20");
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.example/wap/message?id=9020", web.getStringExtra("data_url"));
        waitUntil(() -> row("messages", "id", 9020).getIntValue("is_read") == 1);
    }

    /** A resultCode other than "0" shows the server's message. */
    @Test
    public void failedLoadShowsTheServerMessage() {
        signIn();
        HomeActivity home = profileTab();
        fail("message/qrySystemMessageList", "1");
        click(home, R.id.topRightIv);
        open(home, MessageListActivity.class);
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
    }
}
