/*
 * Covers exam records. From a catalog, a failed records load is retried through the empty view. A
 * record opens its score screen, whose right and wrong lists open question pagers and a number
 * grid. The top-right button opens all records with their status and mode. The second test reaches
 * my exams from profile tab 4: first signed out, then through a failed load and a successful one,
 * into one catalog's full record list. Each failure is set before the tap it targets and cleared
 * with null right after.
 */
package com.android.base.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;

import com.android.base.HomeActivity;
import com.android.base.app.activity.exam.ExamJoinHistoryActivity;
import com.android.base.app.activity.exam.ExamTwoPagerActivity;
import com.android.base.app.activity.exam.MNKSResultActivity;
import com.android.base.app.activity.exam.MNKSToHistoryActivity;
import com.android.base.app.activity.exam.XTLXResultActivity;
import com.android.base.app.activity.exam.XTMenuListActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.MyExamListActivity;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends ExamTestBase {

    /** A catalog's records: an exam's score and right subjects, the full list; failed loads show retry. */
    @Test
    public void recordsOfACatalog() {
        signIn();
        // The failure is set before the catalog opens, so its first records request fails.
        server.fail("exam/examList", "1");
        ExamTwoPagerActivity catalog = catalog(menus(), "安全用电");
        EmptyView empty = catalog.findViewById(R.id.emptyView);
        waitUntil(() -> empty.getState() == 0);
        assertEquals("failed on purpose", ShadowToast.getTextOfLatestToast());
        server.fail("exam/examList", null);
        // Tapping the empty view retries the load, which now answers.
        empty.performClick();
        waitFor(root(catalog), "2026-12-01 09:20:00");
        String shown = texts(root(catalog));
        // Rows are numbered from 1 and show time and score; checking them as one joined string
        // fixes both the order and the fields.
        assertTrue(shown, shown.contains("考试记录\n1\n2026-12-01 09:20:00\n50\n2\n2026-11-30 10:05:00\n1\n"));

        click(root(catalog), "2026-12-01 09:20:00");
        MNKSResultActivity result = open(catalog, MNKSResultActivity.class);
        assertEquals("50", shown(result, R.id.scroeTv));
        // With a score of 50, the result screen shows the not-passed sentence.
        assertEquals("很遗憾，你未达到分数标准！", shown(result, R.id.descIv));
        click(root(result), "正确");
        MNKSToHistoryActivity right = open(result, MNKSToHistoryActivity.class);
        // The right-answers list holds a single question, counted as 1/1.
        waitUntil(() -> "1/1".equals(shown(right, R.id.totalNumTv)));
        assertTrue(texts(page(right)).contains("1、安全电压一般不超过多少伏？"));
        click(right, R.id.totalNumTv);
        XTMenuListActivity grid = open(right, XTMenuListActivity.class);
        // Choosing a number in the grid finishes the grid and returns to the pager.
        click(root(grid), "1");
        assertTrue(grid.isFinishing());
        // The wrong-answers request fails, so that screen ends in the empty view's retry state.
        server.fail("exam/qryMySubjectList", "1");
        click(root(result), "错误");
        EmptyView wrongEmpty = open(result, MNKSToHistoryActivity.class).findViewById(R.id.emptyView);
        waitUntil(() -> wrongEmpty.getState() == 0);

        click(catalog, R.id.topRightIv);
        ExamJoinHistoryActivity all = open(catalog, ExamJoinHistoryActivity.class);
        waitFor(root(all), "已完成");
        shown = texts(root(all));
        // The full list shows status and mode on each row: the exam as not passed, the practice as
        // completed.
        assertTrue(shown, shown.contains("2026-12-01 09:20:00\n未通过\n考试\n50") && shown.contains("2026-11-30 10:05:00\n已完成\n练习\n1"));
        click(root(all), "已完成");
        // A practice row opens the practice result, not the exam result.
        open(all, XTLXResultActivity.class);
    }

    /** My exams (profile tab): signed out it sends to log-in; the latest record of each catalog opens its records. */
    @Test
    public void myExams() {
        HomeActivity home = examTab();
        profileMyExams(home);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        signIn();
        server.fail("user/getUserLatestRecordByCatalog", "1");
        profileMyExams(home);
        EmptyView empty = open(home, MyExamListActivity.class).findViewById(R.id.emptyView);
        // The failed load ends in the retry state; after the failure is cleared, opening the entry
        // again lists the latest record per catalog.
        waitUntil(() -> empty.getState() == 0);
        server.fail("user/getUserLatestRecordByCatalog", null);
        profileMyExams(home);
        MyExamListActivity mine = open(home, MyExamListActivity.class);
        waitFor(root(mine), "安全用电\n未通过");
        click(root(mine), "安全用电");
        ExamJoinHistoryActivity all = open(mine, ExamJoinHistoryActivity.class);
        assertEquals("安全用电", shown(all, R.id.topTitleTv));
        waitFor(root(all), "考试");
    }

    /**
     * Switches to profile tab index 4, waits until its my-exams entry exists and then clicks it.
     * Every call clicks again, so each open consumes a new start request.
     */
    private static void profileMyExams(HomeActivity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        waitUntil(() -> home.findViewById(R.id.myExamView) != null);
        click(home, R.id.myExamView);
    }
}
