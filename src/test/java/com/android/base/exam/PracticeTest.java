/*
 * Practises a catalog round by round. Answers are judged and counted on the screen and in the
 * round row on the server. The number grid jumps the pager, and the last answer opens the result,
 * from which a new round starts. A second test sets failures on the round's history, its subjects
 * and an answer save, then opens a catalog that has no subjects. It checks the toast or empty view
 * each one leaves and that a retry works.
 */
package com.android.base.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.exam.ExamMenuSecActivity;
import com.android.base.app.activity.exam.ExamTwoPagerActivity;
import com.android.base.app.activity.exam.XTLXActivity;
import com.android.base.app.activity.exam.XTLXMenuListActivity;
import com.android.base.app.activity.exam.XTLXResultActivity;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PracticeTest extends ExamTestBase {

    /** A round over the catalog: answers are judged and counted, the number grid jumps, the last answer opens the result. */
    @Test
    public void practiseAChapter() {
        signIn();
        ExamTwoPagerActivity catalog = catalog(menus(), "电路基础");
        click(root(catalog), "系统练习");
        XTLXActivity practice = open(catalog, XTLXActivity.class);
        ViewPager pager = practice.findViewById(R.id.view_pager);
        // The first page exists only after the subjects load and the adapter is set.
        waitUntil(() -> pager.getAdapter() != null && page(practice) != null);
        assertEquals("0/4", shown(practice, R.id.totalNumTv));
        assertTrue(texts(page(practice)).contains("1我国交流电的频率是多少？"));

        // find() with performClick taps without idling the looper, so both choices are made before
        // the question is judged. The counter then reads 1/4 with one right.
        find(page(practice), "50Hz").performClick();
        find(page(practice), "60Hz").performClick();
        waitUntil(() -> "1/4".equals(shown(practice, R.id.totalNumTv)));
        // The pager's move to the next question is finished before its position is read.
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("1", shown(practice, R.id.rightNumTv));

        // A wrong answer raises the error count and shows the question's explanation.
        click(page(practice), "错误");
        waitUntil(() -> "2/4".equals(shown(practice, R.id.totalNumTv)));
        assertEquals("1", shown(practice, R.id.errorNumTv));
        assertTrue(texts(page(practice)).contains("电流的国际单位是安培（A）。"));
        // The round row is taken here and its status and right count are checked again when the
        // round ends.
        JSONObject round = last("excises");
        assertEquals(1, round.getIntValue("correct_cnt"));

        click(practice, R.id.totalNumTv);
        XTLXMenuListActivity grid = open(practice, XTLXMenuListActivity.class);
        // texts() puts each view's text on its own line. So "\n4\n" matches only a line holding
        // just 4, never the counter's "2/4".
        waitFor(root(grid), "\n4\n");
        assertEquals("2/4", shown(grid, R.id.totalNumTv));
        // Tapping 3 on the grid moves the practice screen's pager to index 2.
        click(root(grid), "3");
        waitUntil(() -> pager.getCurrentItem() == 2);

        click(page(practice), "铜");
        click(page(practice), "铝");
        // This question accepts several choices and counts only after the confirm tap.
        click(page(practice), "确定");
        waitUntil(() -> "3/4".equals(shown(practice, R.id.totalNumTv)));
        pager.setCurrentItem(3);

        // Robolectric provides no speech engine, so the voice button answers with a toast naming
        // that.
        page(practice).findViewById(R.id.voiceBtn).performClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No speech engine"));
        EditText text = page(practice).findViewById(R.id.jiandaEt);
        click(page(practice), "确定");
        assertEquals("", ShadowToast.getTextOfLatestToast());
        text.setText("电流与电压成正比，与电阻成反比");
        // The last answer ends the round: the result opens, and the round row shows status 1 with
        // 3 right.
        click(page(practice), "确定");
        XTLXResultActivity result = open(practice, XTLXResultActivity.class);
        assertEquals(1, round.getIntValue("status"));
        assertEquals(3, round.getIntValue("correct_cnt"));

        // Doing it again starts a new round at 0/4, whose row has status 0.
        click(root(result), "再做一次");
        XTLXActivity again = open(result, XTLXActivity.class);
        assertEquals("0/4", shown(again, R.id.totalNumTv));
        assertEquals(0, last("excises").getIntValue("status"));
    }

    /** Failures: the round's status, its subjects, an answer; a catalog without subjects. */
    @Test
    public void failuresShowTheirMessagesAndAllowRetry() {
        signIn();
        ExamMenuSecActivity menus = menus();
        ExamTwoPagerActivity catalog = catalog(menus, "电路基础");
        // A failed history load stops before the practice screen opens and shows the server's
        // failure message.
        server.fail("excise/qryExciseHistory", "1");
        click(root(catalog), "系统练习");
        waitUntil(() -> "failed on purpose".equals(ShadowToast.getTextOfLatestToast()));

        server.fail("excise/qryExciseHistory", null);
        // A failed subject load opens the screen but leaves its empty view in state 0, along with
        // the network-error toast.
        server.fail("excise/qryExciseSubjects", "1");
        click(root(catalog), "系统练习");
        XTLXActivity practice = open(catalog, XTLXActivity.class);
        EmptyView empty = practice.findViewById(R.id.emptyView);
        waitUntil(() -> empty.getState() == 0);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());

        server.fail("excise/qryExciseSubjects", null);
        server.fail("excise/recordExciseSubject", "1");
        // A tap on the empty view retries the load. The test waits for state 3 and a first page
        // together.
        empty.performClick();
        waitUntil(() -> empty.getState() == 3 && page(practice) != null);
        // The counter is kept here, so a failed answer save can be shown to leave it unchanged.
        String done = shown(practice, R.id.totalNumTv);
        click(page(practice), "50Hz");
        waitUntil(() -> "".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, shown(practice, R.id.totalNumTv));

        // A catalog with no subjects is refused with a toast, and no practice screen opens.
        ExamTwoPagerActivity none = catalog(menus, "低压电器");
        click(root(none), "系统练习");
        waitUntil(() -> "习题暂未配置".equals(ShadowToast.getTextOfLatestToast()));
    }
}
