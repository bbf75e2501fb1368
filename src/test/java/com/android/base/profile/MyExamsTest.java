package com.android.base.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.android.base.HomeActivity;
import com.android.base.app.activity.exam.ExamJoinHistoryActivity;
import com.android.base.app.activity.profile.MyExamListActivity;
import com.android.base.app.activity.profile.MyJoinActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyExamsTest extends ProfileTestBase {

    /** Each catalog with the latest record's state; a tap opens that catalog's records. */
    @Test
    public void myExamsShowTheLatestStateOfEachCatalog() {
        signIn();
        given("excises", "{'id': 9001, 'user_id': 1, 'catalog_id': 1121, 'sids': [], 'status': 0, 'correct_cnt': 0,"
                + " 'create_time': '2099-01-01 09:00:00', 'update_time': '2099-01-01 09:00:00'}");
        HomeActivity home = profileTab();
        click(home, R.id.myExamView);
        MyExamListActivity exams = open(home, MyExamListActivity.class);
        waitFor(root(exams), "低压电器");
        String first = texts(((PtrListView) exams.findViewById(R.id.listview)).getListView().getChildAt(0));
        assertTrue(first, first.contains("低压电器") && first.contains("未完成"));

        tap(root(exams), "低压电器");
        Intent records = shadowOf(exams).getNextStartedActivity();
        assertEquals(ExamJoinHistoryActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(1121, records.getIntExtra("data_id", 0));
    }

    /** The lives the user paid to join; a tap on an ended one opens it. */
    @Test
    public void signUpsListTheJoinedLives() {
        signIn();
        given("orders", "{'id': 9001, 'order_nbr': 'PF9001', 'user_id': '1', 'type': '5', 'obj_id': '203', 'charge': '0',"
                + " 'status': '1', 'create_time': '2026-12-01 10:00:00'}");
        HomeActivity home = profileTab();
        click(home, R.id.myJoinView);
        MyJoinActivity joins = open(home, MyJoinActivity.class);
        waitFor(root(joins), "继电保护基础");
        tap(root(joins), "继电保护基础");
        Intent live = shadowOf(joins).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(203, live.getIntExtra("data_id", 0));
    }

    /** Failures: my exams show the error cover (a tap retries), sign-ups the server's message. */
    @Test
    public void failures() {
        signIn();
        HomeActivity home = profileTab();
        fail("user/getUserLatestRecordByCatalog", "1");
        click(home, R.id.myExamView);
        MyExamListActivity exams = open(home, MyExamListActivity.class);
        waitFor(root(exams), "加载失败，点击重试");
        server.fail("user/getUserLatestRecordByCatalog", null);
        click(exams, R.id.emptyView);
        waitFor(root(exams), "安全用电");

        fail("wallet/qryMyJoinZhibo", "1");
        click(home, R.id.myJoinView);
        open(home, MyJoinActivity.class);
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
    }
}
