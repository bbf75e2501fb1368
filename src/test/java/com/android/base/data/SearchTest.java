/*
 * Exercises lesson search from the learn tab's top-right button. A seeded watch-history row for
 * user 1 and lesson 3 makes the watched section list that lesson. Hot words and typed keys then
 * query the server, and tapping a watched lesson starts the player with the lesson id. Signed out,
 * the same button only toasts and opens login.
 */
package com.android.base.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.search.SearchMainActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends DataTestBase {

    /** Hot words and the lessons watched last; a hot word and a typed key search; a watched lesson opens. */
    @Test
    public void searchesLessonsFromHotWordsAndTypedKeys() {
        JSONObject watched = new JSONObject();
        watched.put("user_id", "1");
        watched.put("lesson_id", "3");
        // The row is stored before signIn, so the first history request already returns it.
        server.store.table("videoHistory").add(watched);
        signIn();
        HomeActivity home = learnTab();
        tap(home, R.id.topRightIv);
        SearchMainActivity search = next(home, SearchMainActivity.class);
        waitFor(search, "安全操作答疑");
        // The joined texts fix the order: the hot words first, then the watched section with its
        // lesson.
        assertTrue(texts(root(search)).contains("热门搜索\n电工\n安全\n猜你想学\n安全操作答疑\n王老师 | "));

        tap(search, "电工");
        waitFor(search, "电工进阶");
        assertTrue(texts(root(search)).contains("电工基础"));
        // Two lessons match the hot word, and the total view reports exactly that.
        assertEquals("2", shown(search, R.id.totalNumTv));
        assertEquals("取消", shown(search, R.id.searchBtn));

        ((EditText) search.findViewById(R.id.searchContentTv)).setText("进阶");
        // While the keyword endpoint fails, the server's message comes back as a toast; passing
        // null afterwards lets the next search answer normally.
        server.fail("lesson/qryLessonListByKeyWords", "1");
        tap(search, "搜索");
        waitToast("failed on purpose");
        server.fail("lesson/qryLessonListByKeyWords", null);
        ((EditText) search.findViewById(R.id.searchContentTv)).setText("进阶 ");
        tap(search, "搜索");
        waitUntil(() -> !texts(root(search)).contains("电工基础"));
        assertTrue(texts(root(search)).contains("电工进阶"));

        ((EditText) search.findViewById(R.id.searchContentTv)).setText("");
        tap(search, "安全操作答疑");
        // A watched item starts the player directly. Its data_id extra carries lesson 3, and the 0
        // default would show instead if the extra were missing.
        Intent player = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(3, player.getIntExtra("data_id", 0));
    }

    /** Signed out, the search button asks to log in. */
    @Test
    public void signedOutSearchOpensLogin() {
        HomeActivity home = learnTab();
        tap(home, R.id.topRightIv);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(home, LoginActivity.class);
    }
}
