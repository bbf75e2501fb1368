/*
 * Reviews the wrong and right answers of a round already finished, opened from the catalog's
 * history. It checks each question's key and explanation and the number grid that jumps between
 * them. It then checks the loading of a batch past the first 60 questions and the retry and empty
 * states left by failed or list-less loads. The server's tables are grown or failed between
 * openings, and each opening starts a fresh review screen from the same result screen.
 */
package com.android.base.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.exam.ExamTwoPagerActivity;
import com.android.base.app.activity.exam.TestToHistoryActivity;
import com.android.base.app.activity.exam.XTLXMenuErrorListActivity;
import com.android.base.app.activity.exam.XTLXResultActivity;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import org.junit.Test;

public class WrongAnswersTest extends ExamTestBase {

    /** A finished round's wrong answers with their keys, their number grid, the right ones; failed loads show retry. */
    @Test
    public void reviewWrongAnswers() {
        signIn();
        ExamTwoPagerActivity catalog = catalog(menus(), "安全用电");
        // The finished round is listed in the catalog's history under its time, and that time is
        // what gets tapped.
        waitFor(root(catalog), "2026-11-30 10:05:00");
        click(root(catalog), "2026-11-30 10:05:00");
        XTLXResultActivity result = open(catalog, XTLXResultActivity.class);

        click(root(result), "错误");
        TestToHistoryActivity wrong = open(result, TestToHistoryActivity.class);
        // The round has two wrong answers. The first is shown with its explanation and its key, B.
        waitUntil(() -> "1/2".equals(shown(wrong, R.id.totalNumTv)));
        String shown = texts(page(wrong));
        assertTrue(shown, shown.contains("2可以用湿手触摸开关。") && shown.contains("湿手导电，易触电。"));
        assertEquals("B", shown(page(wrong), R.id.answerTv));

        ((ViewPager) wrong.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(texts(page(wrong)).contains("3电气设备着火时，首先应当？"));
        click(wrong, R.id.totalNumTv);
        // The grid shows 2/2 because the review sits on its second question. Tapping 2 closes the
        // grid and moves the review to the first again.
        XTLXMenuErrorListActivity grid = open(wrong, XTLXMenuErrorListActivity.class);
        waitFor(root(grid), "3");
        assertEquals("2/2", shown(grid, R.id.totalNumOtherTv));
        click(root(grid), "2");
        assertTrue(grid.isFinishing());
        assertEquals("1/2", shown(wrong, R.id.totalNumTv));

        click(root(result), "正确");
        TestToHistoryActivity right = open(result, TestToHistoryActivity.class);
        // The right answers open on a review screen of the same kind.
        waitUntil(() -> page(right) != null && texts(page(right)).contains("1安全电压一般不超过多少伏？"));

        // Past the last of the 60 loaded, the next arrow fetches the following batch
        String question = row("subjects", "id", 6).toJSONString();
        JSONArray sids = row("excises", "id", 1).getJSONArray("sids");
        for (int i = 0; i < 60; i++) {
            JSONObject subject = JSON.parseObject(question);
            subject.put("id", 1000 + i);
            server.store.table("subjects").add(subject);
            given("exciseAnswers", "{\"excise_id\": 1, \"subject_id\": " + (1000 + i) + ", \"answer\": \"A\", \"result\": 0}");
            sids.add(1000 + i);
        }
        click(root(result), "错误");
        TestToHistoryActivity many = open(result, TestToHistoryActivity.class);
        waitUntil(() -> "1/62".equals(shown(many, R.id.totalNumTv)));
        ((ViewPager) many.findViewById(R.id.view_pager)).setCurrentItem(59);
        // Index 59 is the 60th question, the last one loaded. The next arrow must fetch the
        // following batch to reach 61/62.
        click(many, R.id.nextIv);
        waitUntil(() -> "61/62".equals(shown(many, R.id.totalNumTv)));
        // The back arrow returns to 60/62 inside the first batch.
        click(many, R.id.beforeIv);
        waitUntil(() -> "60/62".equals(shown(many, R.id.totalNumTv)));

        // A failed grid load leaves the grid's empty view in state 0.
        server.fail("excise/qryExciseSubjectList", "1");
        click(wrong, R.id.totalNumTv);
        EmptyView gridEmpty = open(wrong, XTLXMenuErrorListActivity.class).findViewById(R.id.emptyView);
        waitUntil(() -> gridEmpty.getState() == 0);
        // A failed first batch leaves the review empty, and its arrows must still accept taps.
        server.fail("excise/qryExciseSubjects", "1");
        click(root(result), "错误");
        TestToHistoryActivity failed = open(result, TestToHistoryActivity.class);
        EmptyView empty = failed.findViewById(R.id.emptyView);
        waitUntil(() -> empty.getState() == 0);
        click(failed, R.id.beforeIv);
        click(failed, R.id.nextIv);

        // A first batch without its list shows the empty state
        server.fail("excise/qryExciseSubjects", null);
        // The failure is cleared and the endpoint is made to answer with no list, so the review
        // must show its empty state.
        givenPagesWithoutList("excise/qryExciseSubjects");
        click(root(result), "错误");
        EmptyView none = open(result, TestToHistoryActivity.class).findViewById(R.id.emptyView);
        waitUntil(() -> none.getState() == EmptyView.STATE_EMPTY);
    }
}
