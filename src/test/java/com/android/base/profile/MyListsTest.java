package com.android.base.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.android.base.app.activity.exam.ExamJoinHistoryActivity;
import com.android.base.app.activity.main.NewDetailActivity;
import com.android.base.app.activity.profile.MyExamListActivity;
import com.android.base.app.activity.profile.MyJoinActivity;
import com.android.base.app.activity.profile.collect.MyCollectMainActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailActivity;
import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My exams, my sign-ups and my collections, each opened from the profile tab. */
public class MyListsTest extends ProfileTestBase {

    /** Each catalog with its latest record's state; a tap opens that catalog's records. */
    @Test
    public void myExamsShowTheLatestStateOfEachCatalog() {
        signIn();
        given("excises", "{'id': 9001, 'user_id': 1, 'catalog_id': 1121, 'sids': [], 'status': 0, 'correct_cnt': 0,"
                + " 'create_time': '2099-01-01 09:00:00', 'update_time': '2099-01-01 09:00:00'}");
        profileTab();
        MyExamListActivity exams = entry(R.id.myExamView, MyExamListActivity.class);
        waitFor(root(exams), "低压电器");
        String first = texts(((PtrListView) exams.findViewById(R.id.listview)).getListView().getChildAt(0));
        assertTrue(first, first.contains("低压电器") && first.contains("未完成"));
        click(root(exams), "低压电器");
        assertEquals(1121, started(exams, ExamJoinHistoryActivity.class).getIntExtra("data_id", 0));
    }

    /** The lives the user paid to join; a tap on an ended one opens it. */
    @Test
    public void signUpsListTheJoinedLives() {
        signIn();
        given("orders", "{'id': 9001, 'order_nbr': 'PF9001', 'user_id': '1', 'type': '5', 'obj_id': '203', 'charge': '0',"
                + " 'status': '1', 'create_time': '2026-12-01 10:00:00'}");
        profileTab();
        MyJoinActivity joins = entry(R.id.myJoinView, MyJoinActivity.class);
        waitFor(root(joins), "继电保护基础");
        click(root(joins), "继电保护基础");
        assertEquals(203, started(joins, LessonDetailActivity.class).getIntExtra("data_id", 0));
    }

    /** Failures: my exams show the error cover (a tap retries), sign-ups the server's message. */
    @Test
    public void examAndSignUpFailures() {
        signIn();
        profileTab();
        server.fail("user/getUserLatestRecordByCatalog", "1");
        MyExamListActivity exams = entry(R.id.myExamView, MyExamListActivity.class);
        waitFor(root(exams), "加载失败，点击重试");
        server.fail("user/getUserLatestRecordByCatalog", null);
        click(exams, R.id.emptyView);
        waitFor(root(exams), "安全用电");

        server.fail("wallet/qryMyJoinZhibo", "1");
        entry(R.id.myJoinView, MyJoinActivity.class);
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
    }

    /** The three tabs list the articles, electric articles and lives the user collected. */
    @Test
    public void collectionsListEachKind() {
        signIn();
        given("collects", "{'id': 9001, 'user_id': '1', 'obj_type': '5', 'foreign_id': '3', 'create_time': '2026-12-06 10:00:00'}");
        given("collects", "{'id': 9002, 'user_id': '1', 'obj_type': '3', 'foreign_id': '1', 'create_time': '2026-12-06 11:00:00'}");
        given("collects", "{'id': 9003, 'user_id': '1', 'obj_type': '6', 'foreign_id': '201', 'create_time': '2026-12-06 12:00:00'}");
        profileTab();
        MyCollectMainActivity collect = entry(R.id.myCollectView, MyCollectMainActivity.class);
        waitFor(root(collect), "家庭用电十不要");
        ViewPager pager = collect.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        waitFor(root(collect), "配电箱跳闸排查");
        pager.setCurrentItem(2);
        waitFor(root(collect), "低压配电安全讲座");
        pager.setCurrentItem(0);
        settle();
        click(root(collect), "家庭用电十不要");
        started(collect, NewDetailActivity.class);

        // Past a page of each, a return to the screen reloads the first page instead of adding the next
        for (int i = 0; i < 40; i++) {
            given("collects", "{'id': " + (9100 + i) + ", 'user_id': '1', "
                    + (i % 2 == 0 ? "'obj_type': '5', 'foreign_id': '3'}" : "'obj_type': '3', 'foreign_id': '1'}"));
        }
        MyCollectMainActivity many = entry(R.id.myCollectView, MyCollectMainActivity.class);
        waitUntil(() -> rows(many, 0) == 20 && rows(many, 1) == 20);
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(many);
        instrumentation.callActivityOnResume(many);
        settle();
        assertEquals(20, rows(many, 0));
        assertEquals(20, rows(many, 1));
    }

    /** A failed collection list shows the server's message; "-9999" sends to log-in. */
    @Test
    public void collectionFailures() {
        signIn();
        profileTab();
        server.fail("article/qryMyCollectArticle", "1");
        server.fail("saleElectri/qryMyCollectArticle", "-9999");
        MyCollectMainActivity collect = entry(R.id.myCollectView, MyCollectMainActivity.class);
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
        waitForLogin(collect);

        // A first page of articles without its list shows the empty state
        server.fail("article/qryMyCollectArticle", null);
        givenPagesWithoutList("article/qryMyCollectArticle");
        MyCollectMainActivity none = entry(R.id.myCollectView, MyCollectMainActivity.class);
        EmptyView empty = page(none, 0).findViewById(R.id.emptyView);
        waitUntil(() -> empty.getState() == EmptyView.STATE_EMPTY);
    }

    /** The rows a collection tab lists, its load-more footer left out. */
    private static int rows(MyCollectMainActivity collect, int index) {
        ListView rows = ((PtrListView) page(collect, index).findViewById(R.id.listview)).getListView();
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }
}
