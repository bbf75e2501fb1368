/*
 * Checks the news channel editor opened from the home screen. Channels are added from the extra
 * grid, removed and dragged in edit mode, then saved. Results are verified against the channelSets
 * row the server stores and against the home tab strip. Failed loads and saves must leave both
 * grids and the stored set unchanged.
 */
package com.android.base.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.main.ChannelTabActivity;
import com.android.base.widget.EmptyView;
import com.android.base.widget.drag.DragGridView;
import com.electri.classromm.R;

import org.junit.Test;

public class ChannelTabTest extends NewsTestBase {

    /**
     * Returns an empty string while no channel set has been saved, else the saved ids as JSON such
     * as "[1,2,3]".
     */
    private static String savedIds() {
        return server.store.table("channelSets").isEmpty() ? ""
                : ((JSONObject) server.store.table("channelSets").get(0)).getJSONArray("ids").toJSONString();
    }

    private static ChannelTabActivity open(HomeActivity home) {
        // Waits for the home screen's first channel tab before tapping the add control.
        waitFor(home, "行业新闻");
        tap(home, R.id.addTabTv);
        return next(home, ChannelTabActivity.class);
    }

    /** Add a channel, then in edit mode remove one and drag another first; saved, the tabs follow. */
    @Test
    public void addRemoveAndReorderChannelsAreSaved() {
        HomeActivity home = startHome();
        ChannelTabActivity channels = open(home);
        GridView mine = channels.findViewById(R.id.dragGrid);
        GridView more = channels.findViewById(R.id.moreGrid);
        waitUntil(() -> texts(more).equals("技术规范\n电工考证\n"));
        assertTrue(texts(mine).startsWith("行业新闻\n安全用电\n"));

        tapRow(more, "技术规范");
        waitUntil(() -> texts(more).equals("电工考证\n"));
        // Adding a channel saves at once: channel 3 joins 1 and 2.
        assertEquals("[1,2,3]", savedIds());
        waitUntil(() -> texts(home.findViewById(R.id.viewpagertab)).contains("技术规范"));

        tap(channels, R.id.editIv);
        assertEquals("长按拖拽可以排序", ((android.widget.TextView) channels.findViewById(R.id.clickDescTv)).getText().toString());
        // In edit mode each cell of the user's grid shows a delete mark, and the removed channel
        // reaches the other grid only after the clock is advanced.
        click(mine.getChildAt(0), "×");
        advance(10);
        assertTrue(texts(more).contains("行业新闻"));
        dragFirst(channels.findViewById(R.id.dragGrid), 1);
        assertTrue(texts(mine).startsWith("技术规范\n×\n安全用电"));

        tap(channels, R.id.editIv);
        waitToast("保存成功");
        // Channel 1 was removed and 3 dragged ahead of 2, so the saved order is [3,2], and the
        // home tabs follow it.
        assertEquals("[3,2]", savedIds());
        waitUntil(() -> texts(home.findViewById(R.id.viewpagertab)).equals("技术规范\n安全用电\n"));
    }

    /** A failed load shows retry; a failed save shows the server's message and changes nothing. */
    @Test
    public void failuresLeaveTheChannelsAsTheyWere() {
        server.fail("article/qryAllTypes", "1");
        ChannelTabActivity channels = open(startHome());
        EmptyView empty = channels.findViewById(R.id.emptyView);
        waitUntil(() -> empty.getState() == EmptyView.STATE_ERROR);
        server.fail("article/qryAllTypes", null);
        empty.performClick();
        GridView more = channels.findViewById(R.id.moreGrid);
        waitUntil(() -> texts(more).equals("技术规范\n电工考证\n"));

        server.fail("article/editCollectTypes", "1");
        tapRow(more, "电工考证");
        waitToast("failed on purpose");
        // A failed save leaves the channel in the extra grid and stores no set.
        assertEquals("技术规范\n电工考证\n", texts(more));
        assertEquals("", savedIds());
    }

    /** A long press on the cell at from, then a move of the finger onto the first cell and a lift. */
    private static void dragFirst(DragGridView grid, int from) {
        View cell = grid.getChildAt(from);
        View target = grid.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.getLeft() + 5, cell.getTop() + 5, 0));
        // Calls the long-click listener directly, with the cell's position and id, instead of
        // holding a press. The move and lift then go to the target cell's corner plus 5 px.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, from, grid.getItemIdAtPosition(from));
        grid.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, target.getLeft() + 5, target.getTop() + 5, 0));
        grid.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, target.getLeft() + 5, target.getTop() + 5, 0));
        advance(10);
    }
}
