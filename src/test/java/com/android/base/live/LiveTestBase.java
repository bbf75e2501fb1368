package com.android.base.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.alibaba.fastjson.JSON;
import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.android.base.app.activity.zhibo.ZhiBoMainActivity;
import com.electri.classromm.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/** The live screens' common steps: home after the splash, the live tab, lists, dialogs. */
public abstract class LiveTestBase extends AppTestBase {
    private static final String[] TABLES = {"zbLessons", "zbMeetings", "zbComments", "orders", "collects", "userActions", "wallets"};
    private static final String[] PATHS = {"zb/qryChannelList", "zb/qryZbListByTitle", "zb/qryLessonDetail",
            "zb/qryMeetingDetail", "zb/qryCommentListByPage", "zb/submitComment", "zb/getPublishUrl", "zb/getMeetingPublishUrl",
            "zb/finishZb", "order/init", "order/payForWallet", "order/generateOrder", "user/handleUserAction"};
    private final Map<String, String> saved = new HashMap<>();

    /** The server's rows as they were before the test: each test starts from the seed. */
    @Before
    public void saveTables() {
        // Screens of earlier tests, never destroyed, must not hear this test's events.
        ((List<?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscriptions")).clear();
        for (String table : TABLES) {
            saved.put(table, server.store.table(table).toJSONString());
        }
    }

    @After
    public void restoreTables() {
        for (String path : PATHS) {
            server.fail(path, null);
        }
        for (String table : TABLES) {
            server.store.table(table).clear();
            server.store.table(table).addAll(JSON.parseArray(saved.get(table)));
        }
    }

    /** Home, then the centre tab: the live screen with its channel pages. */
    static ZhiBoMainActivity openLive() {
        ZhiBoMainActivity live = liveScreen();
        ViewPager pager = live.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null && page(live, pager.getCurrentItem()) != null);
        return live;
    }

    static ZhiBoMainActivity liveScreen() {
        HomeActivity home = startHome();
        FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        return next(home, ZhiBoMainActivity.class);
    }

    static Fragment page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return pager.getAdapter() == null ? null : ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index);
    }

    static ListView list(View root) {
        return ((PtrListView) root.findViewById(R.id.listview)).getListView();
    }

    /** The texts of all the list's rows, laid out or not. */
    static String rows(View root) {
        ListView list = list(root);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /** Waits for a row showing the text, and taps it. */
    static void tapRow(View root, String text) {
        ListView list = list(root);
        waitUntil(() -> rows(root).contains(text));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                row.performClick();
                advance(10);
                return;
            }
        }
    }

    /** Taps the nearest tappable view around the text, as a finger on it would. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows " + text);
        }
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        advance(10);
    }

    static Dialog shownDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a NormalDialog's button by its place (0 = left): some buttons show no text. */
    static void tapDialogButton(Dialog dialog, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(2)).getChildAt(index).performClick();
        advance(10);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    static String videoPath(View videoView) {
        return shadowOf((VideoView) videoView).getVideoPath();
    }

    static <T extends Activity> T started(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }
}
