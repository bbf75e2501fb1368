/*
 * Shared steps for the news tests, built on AppTestBase's helpers and fake server. table and rows
 * read the server's store, page and openArticle reach a channel tab's list and an article in it,
 * row finds a list row by its text by scrolling, and scrollToEnd triggers load-more. Each step
 * advances the scheduler a little so that a click's effects have run before the caller checks
 * them.
 */
package com.android.base.news;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.android.base.app.activity.main.NewDetailActivity;
import com.electri.classromm.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.util.ArrayList;
import java.util.List;

/** The news screens' shared steps. */
abstract class NewsTestBase extends AppTestBase {
    static JSONArray table(String name) {
        // Returns the store's own array, so adding or editing rows changes what the server answers
        // afterwards.
        return server.store.table(name);
    }

    /** The rows of the table that hold all these key, value pairs. */
    static List<JSONObject> rows(String table, Object... pairs) {
        List<JSONObject> found = new ArrayList<>();
        for (Object row : table(table)) {
            boolean match = true;
            // Pairs are read two at a time, so an odd count throws on the last key; with no pairs
            // every row matches.
            for (int i = 0; i < pairs.length; i += 2) {
                // Both sides are compared as strings, so 1 and "1" match alike.
                match &= String.valueOf(pairs[i + 1]).equals(((JSONObject) row).getString((String) pairs[i]));
            }
            if (match) {
                found.add((JSONObject) row);
            }
        }
        return found;
    }

    static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The article list of the home screen's channel tab at this position, shown. */
    static PtrListView page(HomeActivity home, int position) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // The adapter is set only once the channel list arrives, so pages can be reached only
        // after that.
        waitUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(position);
        advance(10);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position).getView().findViewById(R.id.listview);
    }

    /** Opens the article with this title from the channel tab at this position. */
    static NewDetailActivity openArticle(HomeActivity home, int position, String title) {
        PtrListView list = page(home, position);
        // More than one row means at least one article besides the footer.
        waitUntil(() -> list.getListView().getCount() > 1);
        tapRow(list.getListView(), title);
        return next(home, NewDetailActivity.class);
    }

    /** The row of the list that shows this text, scrolling down to it as needed. */
    static View row(AbsListView list, String text) {
        // Tries at most getCount() times: it checks the rows now on screen, then scrolls one
        // position further and lets layout run.
        for (int position = 0; position < list.getCount(); position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            list.setSelection(position + 1);
            advance(20);
        }
        throw new AssertionError("no row shows " + text + " in:\n" + texts(list));
    }

    static void tapRow(AbsListView list, String text) {
        row(list, text).performClick();
        advance(10);
    }

    /** Scrolls the list to its end, as a person does to load the next page. */
    static void scrollToEnd(PtrListView ptr) {
        waitUntil(() -> !ptr.isRefreshing());
        ListView list = ptr.getListView();
        // Selects the last item before the footers, e.g. position 19 of 21 rows with one footer,
        // and the large negative offset pushes it up so the list's end comes into view.
        list.setSelectionFromTop(list.getCount() - 1 - list.getFooterViewsCount(), -5000);
        advance(20);
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        advance(10);
    }
}
