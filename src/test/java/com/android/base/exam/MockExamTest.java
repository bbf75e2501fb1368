/*
 * Takes mock exams reached through the exam menus: one paper answered and handed in, with its
 * score and its review screens; the whole catalog as one exam, handed in when its clock runs out;
 * and failed requests that leave each screen in place. Every test signs in and reaches the paper
 * list through papers(). Each then checks both the screens and the rows the server keeps for exams
 * and answers.
 */
package com.android.base.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.exam.ExamTwoPagerActivity;
import com.android.base.app.activity.exam.MNKSActivity;
import com.android.base.app.activity.exam.MNKSResultActivity;
import com.android.base.app.activity.exam.MNKSToHistoryActivity;
import com.android.base.app.activity.exam.MNKSTypeSelectorActivity;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MockExamTest extends ExamTestBase {

    /**
     * Opens the circuit-basics catalog's paper list and returns once its first paper is listed;
     * each caller signs in first.
     */
    MNKSTypeSelectorActivity papers() {
        ExamTwoPagerActivity catalog = catalog(menus(), "电路基础");
        click(root(catalog), "模拟考试");
        MNKSTypeSelectorActivity papers = open(catalog, MNKSTypeSelectorActivity.class);
        waitFor(root(papers), "电路基础模拟卷一");
        return papers;
    }

    /** A paper under the clock: each answer is kept, hand-in scores the right ones against the pass line. */
    @Test
    public void takeAMockExam() {
        signIn();
        MNKSTypeSelectorActivity papers = papers();
        click(root(papers), "电路基础模拟卷一");
        MNKSActivity exam = open(papers, MNKSActivity.class);
        ViewPager pager = exam.findViewById(R.id.view_pager);
        // The pager gets its adapter only after the paper loads, so the condition checks the
        // adapter before the page.
        waitUntil(() -> pager.getAdapter() != null && page(exam) != null);
        // This paper's clock starts at ten minutes. The counter reads answered over total, here 0
        // of 2 questions.
        assertEquals("10:00", shown(exam, R.id.timerTv));
        assertEquals("0/2", shown(exam, R.id.totalNumTv));
        assertTrue(texts(page(exam)).contains("1我国交流电的频率是多少？"));

        // An answer moves the pager on by itself, so the next question is at index 1. The choice
        // is saved with is_correct 0.
        click(page(exam), "60Hz");
        waitUntil(() -> "1/2".equals(shown(exam, R.id.totalNumTv)));
        assertEquals(1, pager.getCurrentItem());
        // The exam row is taken now and its status, score and pass are checked after the hand-in
        // below.
        JSONObject record = last("mockExams");
        assertEquals(0, last("mockAnswers").getIntValue("is_correct"));

        click(page(exam), "正确");
        waitUntil(() -> "2/2".equals(shown(exam, R.id.totalNumTv)));
        // After the last question is answered, a dialog asks for a check before handing in; its
        // first button just closes it.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("试题已做完，请检查后交卷！"));
        dialogButton(done, 0);

        click(root(exam), "交卷");
        // The hand-in dialog's second button confirms. The result screen then carries paper id 1
        // and a score below the pass line.
        dialogButton(ShadowDialog.getLatestDialog(), 1);
        MNKSResultActivity result = open(exam, MNKSResultActivity.class);
        assertEquals("1", result.getIntent().getStringExtra("data_paperid"));
        assertEquals("25.0", shown(result, R.id.scroeTv));
        assertEquals("很遗憾，你未达到分数标准！", shown(result, R.id.descIv));
        assertEquals(1, record.getIntValue("status"));
        assertEquals("25", record.getString("score"));
        assertFalse(record.getBooleanValue("pass"));

        click(root(result), "错误");
        // The wrong-answer review holds the one wrong question and shows its right key.
        MNKSToHistoryActivity wrong = open(result, MNKSToHistoryActivity.class);
        waitUntil(() -> "1/1".equals(shown(wrong, R.id.totalNumTv)));
        assertTrue(texts(page(wrong)).contains("正确答案：A"));

        // No questions in the answer: the empty state, and the arrows and the counter do nothing
        server.on("exam/qryMySubjectList", request -> null);
        click(root(result), "正确");
        MNKSToHistoryActivity none = open(result, MNKSToHistoryActivity.class);
        waitUntil(() -> ((EmptyView) none.findViewById(R.id.emptyView)).getState() == EmptyView.STATE_EMPTY);
        click(none, R.id.beforeIv);
        click(none, R.id.nextIv);
        click(none, R.id.totalNumTv);
    }

    /** The whole catalog as one exam: when the time is up the dialog hands it in. */
    @Test
    public void timeUpHandsTheWholeCatalogIn() {
        signIn();
        MNKSTypeSelectorActivity papers = papers();
        // Subject 3 loses its stored answer before the exam loads, so the answer given to it below
        // is saved as wrong.
        row("subjects", "id", 3).remove("answer");
        ((android.widget.ListView) papers.findViewById(R.id.listView)).getChildAt(0).performClick();
        MNKSActivity exam = open(papers, MNKSActivity.class);
        // The first list row opens the whole catalog as one exam: 4 questions and a 30-minute
        // clock.
        waitUntil(() -> "0/4".equals(shown(exam, R.id.totalNumTv)));
        assertEquals("30:00", shown(exam, R.id.timerTv));
        ((ViewPager) exam.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The third question's page is built only after the pager moves there, hence the wait for
        // its text.
        waitUntil(() -> texts(page(exam)).contains("铜"));
        click(page(exam), "铜");
        // This question takes a separate confirm tap after its choice before it counts as
        // answered.
        click(page(exam), "确定");
        waitUntil(() -> "1/4".equals(shown(exam, R.id.totalNumTv)));
        assertEquals(0, last("mockAnswers").getIntValue("is_correct"));
        // 1800 × 1000 ms is the whole 30 minutes, so the clock runs out and the time-up dialog
        // appears.
        advance(1800 * 1000);
        Dialog timeUp = ShadowDialog.getLatestDialog();
        assertTrue(texts(timeUp.getWindow().getDecorView()).contains("考试时间已结束，请先交卷"));
        // Its only button hands the exam in. All 4 subject ids are sent, answered or not, and the
        // score is 0.
        dialogButton(timeUp, 0);
        MNKSResultActivity result = open(exam, MNKSResultActivity.class);
        assertEquals("0.0", shown(result, R.id.scroeTv));
        assertEquals(4, last("mockExams").getJSONArray("sids").size());
    }

    /** Failures: the paper, an answer, the hand-in; the paper list. */
    @Test
    public void failuresKeepTheScreen() {
        signIn();
        MNKSTypeSelectorActivity papers = papers();

        // With the paper's load failing, the exam screen still opens, but its empty view settles
        // in state 0. The failure is cleared right after, so the next open loads normally.
        server.fail("exam/getExam", "1");
        click(root(papers), "电路基础模拟卷一");
        MNKSActivity failed = open(papers, MNKSActivity.class);
        EmptyView examEmpty = failed.findViewById(R.id.emptyView);
        waitUntil(() -> examEmpty.getState() == 0);
        server.fail("exam/getExam", null);

        click(root(papers), "电路基础模拟卷一");
        MNKSActivity exam = open(papers, MNKSActivity.class);
        waitUntil(() -> page(exam) != null);
        // A failed answer save must not count: the counter stays at 0/2.
        server.fail("exam/updateSubject", "1");
        click(page(exam), "50Hz");
        waitUntil(() -> "".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0/2", shown(exam, R.id.totalNumTv));

        // A failed hand-in keeps the exam screen open, and the exam row's status stays 0.
        server.fail("exam/completeExam", "1");
        click(root(exam), "交卷");
        dialogButton(ShadowDialog.getLatestDialog(), 1);
        settle();
        assertFalse(exam.isFinishing());
        assertEquals(0, last("mockExams").getIntValue("status"));

        // A tap on the paper list's empty view reloads the list, which fails now and leaves state
        // 0.
        server.fail("exam/qryPapersByCatalog", "1");
        ((EmptyView) papers.findViewById(R.id.emptyView)).performClick();
        waitUntil(() -> ((EmptyView) papers.findViewById(R.id.emptyView)).getState() == 0);
    }
}
