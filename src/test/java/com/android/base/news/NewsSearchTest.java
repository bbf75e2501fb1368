/*
 * Drives the search screen opened from the main fragment's top-right icon. It covers hot words and
 * recently read articles on the first panel, then title-search results with a running total,
 * paging, an empty result and forced failures. The main test signs in first, while the second
 * shows that without signing in the icon leads to LoginActivity.
 */
package com.android.base.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.main.NewSearchMainActivity;
import com.android.base.app.fragment.main.FragmentAppMain;
import com.electri.classromm.R;

import org.junit.Test;

public class NewsSearchTest extends NewsTestBase {

    /**
     * Clicks the icon only in a FragmentAppMain among the activity's fragments, and nothing
     * happens if there is none; advance(10) lets the click's work run before the next screen is
     * fetched.
     */
    private static void openSearch(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentAppMain) {
                fragment.getView().findViewById(R.id.topRightIv).performClick();
                advance(10);
            }
        }
    }

    private static void search(NewSearchMainActivity screen, String words) {
        ((EditText) screen.findViewById(R.id.searchContentTv)).setText(words);
        tap(screen, R.id.searchBtn);
    }

    /** Hot words and recently read articles; a tapped word or typed words find articles by title, paged. */
    @Test
    public void searchByHotWordOrTypedWords() {
        signIn();
        HomeActivity home = startHome();
        // Opening this article first is what puts it under the recently read heading checked
        // below.
        openArticle(home, 0, "新版电工证考试说明");
        openSearch(home);
        NewSearchMainActivity screen = next(home, NewSearchMainActivity.class);
        View show = screen.findViewById(R.id.fragShow);
        waitUntil(() -> texts(show).contains("电工证\n用电\n"));
        assertTrue(texts(show).contains("最近阅读的资讯\n新版电工证考试说明"));

        // A tapped hot word is searched as it stands: one title matches, so the total reads 1 and
        // the hot-word panel is hidden.
        click(show, "电工证");
        TextView total = screen.findViewById(R.id.totalNumTv);
        waitUntil(() -> "1".contentEquals(total.getText()));
        assertEquals(View.GONE, show.getVisibility());
        PtrListView results = screen.findViewById(R.id.fragResult).findViewById(R.id.listview);
        assertTrue(texts(results).contains("新版电工证考试说明"));

        // The expected total is counted straight from the server's articles whose titles contain
        // "电"; it is copied into expected because a lambda can capture only an effectively final
        // local.
        int matches = 0;
        for (Object row : table("articles")) {
            matches += ((JSONObject) row).getString("title").contains("电") ? 1 : 0;
        }
        int expected = matches;
        search(screen, "电");
        waitUntil(() -> String.valueOf(expected).contentEquals(total.getText()));
        // A first page holds 20 results plus the extra row; a single scroll to the end is expected
        // to bring in every remaining match.
        assertEquals(20 + 1, results.getListView().getCount());
        scrollToEnd(results);
        waitUntil(() -> results.getListView().getCount() == expected + 1);

        search(screen, "无此资讯");
        View empty = screen.findViewById(R.id.fragResult).findViewById(R.id.emptyView);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("没有找到您要的资讯"));

        // resultCode "1" makes the title search fail, and the stub's message is shown as a toast.
        server.fail("article/qryArticleByTitle", "1");
        search(screen, "电网");
        waitToast("failed on purpose");

        // A first page without its list shows none
        server.fail("article/qryArticleByTitle", null);
        givenPagesWithoutList("article/qryArticleByTitle");
        search(screen, "电网");
        // settle lets the search finish before counting; a count of 1 is the extra row alone.
        settle();
        assertEquals(1, results.getListView().getCount());
    }

    /** Search asks a logged-out user to log in first. */
    @Test
    public void searchNeedsLogIn() {
        HomeActivity home = startHome();
        openSearch(home);
        next(home, LoginActivity.class);
    }
}
