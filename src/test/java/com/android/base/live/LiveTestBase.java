/*
 * Shared steps for Robolectric tests of the live section: reaching the live screen through home's
 * third tab, switching its pager to a channel, finding and clicking list rows by text, tapping
 * views by text, checking the video's full-screen toggle, and reading dialogs, toasts, started
 * activities and store records. The helpers build on one another: openRow calls openLive, which
 * calls liveScreen, and tapRow waits on rows before it clicks. Row lookups build each adapter view
 * afresh instead of reading laid-out children, so rows scrolled out of view are found too.
 */
package com.android.base.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.android.base.app.activity.zhibo.ZhiBoMainActivity;
import com.electri.classromm.R;
import com.pili.pldroid.player.widget.PLVideoView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The live screens' common steps: the live tab from home, pages, list rows, dialogs, toasts. */
public abstract class LiveTestBase extends AppTestBase {
    static ZhiBoMainActivity liveScreen() {
        // Clicks tab index 2, the third tab of home's tab host, and returns the live activity that
        // click starts.
        HomeActivity home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        return next(home, ZhiBoMainActivity.class);
    }

    /** The live screen showing its channel's page (0 lessons, 1 meetings). */
    static ZhiBoMainActivity openLive(int channel) {
        ZhiBoMainActivity live = liveScreen();
        // The pager's first page has to exist before the current item is changed.
        waitUntil(() -> page(live, 0) != null);
        ((ViewPager) live.findViewById(R.id.viewpager)).setCurrentItem(channel);
        page(live, channel);
        return live;
    }

    /** The screen a row of the live tab's channel page opens. */
    static <T extends Activity> T openRow(int channel, String title, Class<T> type) {
        ZhiBoMainActivity live = openLive(channel);
        tapRow(page(live, channel), title);
        return next(live, type);
    }

    static boolean streaming(Activity screen) {
        // Reads the private isStreamingStarted field by reflection; the generic result is unboxed
        // to boolean here.
        return ReflectionHelpers.getField(screen, "isStreamingStarted");
    }

    static int status(String table, int id) throws Exception {
        // Finds the record whose id column equals id in the server store's table and returns its
        // zb_status as an int.
        return server.store.find(table, "id", id).getIntValue("zb_status");
    }

    static ListView list(View root) {
        // Expects a PtrListView with id listview under root; the inner ListView is the one
        // carrying the adapter.
        return ((PtrListView) root.findViewById(R.id.listview)).getListView();
    }

    /** The texts of all the list's rows (headers too), laid out or not. */
    static String rows(View root) {
        ListView list = list(root);
        StringBuilder out = new StringBuilder();
        // Walks the adapter rather than the list's children, and getView with a null convertView
        // inflates a fresh row each time.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    static void tapRow(View root, String text) {
        // Waits until the text shows up in some row, then clicks only the first row whose texts
        // contain it.
        waitUntil(() -> rows(root).contains(text));
        ListView list = list(root);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
    }

    /** Taps the tappable view around the text. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws if nothing shows the text; the loop then climbs parents until one
        // has a click listener, so a tap on a label reaches its clickable container.
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The video's full-screen control: the bottom bar hides and the player gets its controller; back undoes it. */
    static void fullScreenAndBack(Activity screen) {
        ArrayList<View> found = new ArrayList<>();
        // Matches on content description, not visible text.
        root(screen).findViewsWithText(found, "全屏", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        View video = screen.findViewById(R.id.VideoView);
        // After the click the bottom bar is gone and the player's mediaController field is set;
        // back must restore both without finishing the screen.
        assertEquals(View.GONE, screen.findViewById(R.id.bottomView).getVisibility());
        assertNotNull(ReflectionHelpers.getField(video, "mediaController"));
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottomView).getVisibility());
        assertNull(ReflectionHelpers.getField(video, "mediaController"));
    }

    static Dialog shownDialog() {
        // Waits for the latest dialog to be both present and showing, so an earlier dismissed
        // dialog is not returned.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a NormalDialog's button by its place (0 = left): some show no text. */
    static void tapDialogButton(int index) {
        // Walks a fixed layout: the content's first child, its third child holding the buttons,
        // then the button at index.
        ViewGroup content = shownDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(2)).getChildAt(index).performClick();
    }

    static String toast() {
        // Only the most recent toast's text is returned.
        return ShadowToast.getTextOfLatestToast();
    }

    static String videoPath(View videoView) {
        return shadowOf((VideoView) videoView).getVideoPath();
    }

    static String played(Activity screen) {
        // The player's surface view is cast to VideoView so Robolectric's shadow can report the
        // path it was given.
        return videoPath(((PLVideoView) screen.findViewById(R.id.VideoView)).getSurfaceView());
    }

    static <T extends Activity> T started(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** The activity opened this screen (and no other since). */
    static void assertOpened(Activity from, Class<?> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Drains every queued started intent and checks each one names type, so any other activity
        // started since fails.
        while (shadowOf(from).peekNextStartedActivity() != null) {
            assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
