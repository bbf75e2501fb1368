package com.android.base.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.android.base.HomeActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.SuggestActivity;
import com.android.base.app.activity.profile.SuggestHistoryActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SuggestTest extends ProfileTestBase {

    /** A suggestion is sent and saved, then listed first among the user's earlier ones. */
    @Test
    public void suggestionIsSentAndListed() {
        signIn();
        HomeActivity home = profileTab();
        click(home, R.id.suggestView);
        SuggestActivity suggest = open(home, SuggestActivity.class);
        EditText content = suggest.findViewById(R.id.contentEt);
        content.setText("  视频能否倍速播放  ");
        int count = server.store.table("suggestions").size();
        click(suggest, R.id.submintTv);
        waitUntil(() -> content.getText().length() == 0);
        assertEquals(count + 1, server.store.table("suggestions").size());
        assertEquals("1", server.store.table("suggestions").getJSONObject(count).getString("user_id"));
        assertEquals("视频能否倍速播放", server.store.table("suggestions").getJSONObject(count).getString("content"));

        click(suggest, R.id.topRightIv);
        SuggestHistoryActivity history = open(suggest, SuggestHistoryActivity.class);
        waitFor(root(history), "反馈：视频能否倍速播放\n回复：平台已收到消息啦，我们将及时处理您的反馈~");
        String shown = texts(root(history));
        assertTrue(shown, shown.indexOf("视频能否倍速播放") < shown.indexOf("反馈：希望增加夜间模式\n回复：感谢建议，已在计划中"));
    }

    /** An empty text sends nothing; a failed send shows the server's message; "-9999" on the list sends to log-in. */
    @Test
    public void failures() {
        signIn();
        HomeActivity home = profileTab();
        click(home, R.id.suggestView);
        SuggestActivity suggest = open(home, SuggestActivity.class);
        int count = server.store.table("suggestions").size();
        int toasts = ShadowToast.shownToastCount();
        ((EditText) suggest.findViewById(R.id.contentEt)).setText("   ");
        click(suggest, R.id.submintTv);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        fail("user/submitSuggestion", "1");
        ((EditText) suggest.findViewById(R.id.contentEt)).setText("再试一次");
        click(suggest, R.id.submintTv);
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
        assertEquals(count, server.store.table("suggestions").size());

        fail("user/qrySuggestion", "-9999");
        click(suggest, R.id.topRightIv);
        SuggestHistoryActivity history = open(suggest, SuggestHistoryActivity.class);
        waitUntil(() -> LoginActivity.class.getName().equals(started(history)));
    }
}
