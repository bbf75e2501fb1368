/*
 * Covers the teacher screens. Signed out, the list is narrowed by name search and by a profession
 * popup, and a school is chosen in the picker, including a press on its side index bar; collecting
 * then sends the user to login. Signed in, a teacher's page loads its web introduction and toggles
 * collection, and the count is checked both on screen and in the server's collects table through
 * collectsOfTeacher1. The materials tab then opens one file in a web view.
 */
package com.android.base.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.teacher.FamousTacherDetailActivity;
import com.android.base.app.activity.learn.teacher.FamousTacherListActivity;
import com.android.base.app.activity.learn.teacher.MaterialDetailActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.quickbar.SchoolSelectorActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TeacherTest extends DataTestBase {

    /** Signed out: the teachers by name and profession, a school picked, and collecting asks to log in. */
    @Test
    public void searchesFiltersAndPicksASchool() {
        HomeActivity home = learnTab();
        tap(home, "名师");
        FamousTacherListActivity list = next(home, FamousTacherListActivity.class);
        waitFor(list, "王强");
        // Each teacher row joins its name, title and tags in that order, one text per line.
        assertTrue(texts(root(list)).contains("张明\n高压配电专家\n高压\n配电"));

        tap(list, R.id.searchBtn);
        // An empty keyword only toasts; the list stays as it was.
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) list.findViewById(R.id.searchContentEt)).setText("李");
        tap(list, R.id.searchBtn);
        waitUntil(() -> !texts(root(list)).contains("张明"));
        assertTrue(texts(root(list)).contains("李华"));
        // Clearing the keyword reloads the full list, so the first teacher comes back.
        tap(list, R.id.deltContentIv);
        waitFor(list, "张明");

        tap(list, R.id.profeesionsTv);
        waitUntil(() -> popup() != null && popup().isShowing());
        // Choosing a profession reloads the list and writes the choice into the filter view.
        tap(popup().getContentView(), "电气工程师");
        waitUntil(() -> !texts(root(list)).contains("张明"));
        assertEquals("电气工程师", shown(list, R.id.profeesionsTv));
        assertTrue(texts(root(list)).contains("王强"));

        tap(list, R.id.topRightTv);
        SchoolSelectorActivity picker = next(list, SchoolSelectorActivity.class);
        waitFor(picker, "北京电力学院");
        // The picker lists 全部 first and then the schools, some of them twice; the whole joined
        // text is matched, so that order is fixed.
        assertTrue(texts(root(picker)).contains("全部\n北京电力学院\n广东电力学院\n北京电力学院\n长沙电力职业学院\n广东电力学院"));
        View bar = picker.findViewById(R.id.quickSideBarView);
        // The press lands at 6.5/27 of the bar's height (a 270 px bar gives y 65). While it is
        // held, the tips view shows; the release follows at the same point.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 6.5f / 27, 0));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.quickSideBarTipsView).getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, bar.getHeight() * 6.5f / 27, 0));
        tap(picker, "上海电力大学");
        // Picking a school finishes the picker, and the list shows the chosen name in its
        // top-right view before reloading.
        assertTrue(picker.isFinishing());
        assertEquals("上海电力大学", shown(list, R.id.topRightTv));
        waitFor(list, "王强");

        tap(list, "王强");
        FamousTacherDetailActivity detail = next(list, FamousTacherDetailActivity.class);
        tap(detail, R.id.collectTv);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(detail, LoginActivity.class);
    }

    /** A teacher's page: introduction, collect, and the materials tab opening one file. */
    @Test
    public void teacherPageCollectsAndOpensAMaterial() {
        signIn();
        HomeActivity home = learnTab();
        tap(home, "名师");
        FamousTacherListActivity list = next(home, FamousTacherListActivity.class);
        waitFor(list, "张明");
        tap(list, "张明");
        FamousTacherDetailActivity detail = next(list, FamousTacherDetailActivity.class);
        // settle lets the detail requests finish before the title and the collect count are read.
        settle();
        assertEquals("张明", shown(detail, R.id.topTitleTv));
        // The collect view shows the teacher's collect count, which starts at 2 here.
        assertEquals("2", shown(detail, R.id.collectTv));
        assertEquals("http://portal.example/wap/teacher?id=1",
                shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadedUrl());

        tap(detail, R.id.collectTv);
        // Collecting raises the shown count to 3, matched by three server rows for this teacher.
        waitUntil(() -> "3".equals(shown(detail, R.id.collectTv)));
        assertEquals(3, collectsOfTeacher1());
        // While the action fails, the toast appears and the count is unchanged; once the failure
        // is cleared, the next tap uncollects and the count goes back to 2.
        server.fail("user/handleUserAction", "1");
        tap(detail, R.id.collectTv);
        waitToast("操作失败");
        server.fail("user/handleUserAction", null);
        tap(detail, R.id.collectTv);
        waitUntil(() -> "2".equals(shown(detail, R.id.collectTv)));
        assertEquals(2, collectsOfTeacher1());

        // Switching to the materials tab loads the file list, and a file opens its own titled web
        // view.
        tap(detail, "材料（课件）");
        waitFor(detail, "配电实操视频");
        tap(detail, "高压开关柜讲义");
        MaterialDetailActivity material = next(detail, MaterialDetailActivity.class);
        assertEquals("高压开关柜讲义", shown(material, R.id.topTitleTv));
        assertEquals("http://portal.example/files/1.pdf",
                shadowOf((WebView) material.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    /**
     * Counts collects rows whose obj_type and foreign_id are both the string "1". Rows with other
     * values or null fields add nothing, since equals on a literal is false for null. For example,
     * rows (1,1), (1,2) and (1,1) give 2.
     */
    private static int collectsOfTeacher1() {
        int count = 0;
        for (Object row : server.store.table("collects")) {
            com.alibaba.fastjson.JSONObject collect = (com.alibaba.fastjson.JSONObject) row;
            count += "1".equals(collect.getString("obj_type")) && "1".equals(collect.getString("foreign_id")) ? 1 : 0;
        }
        return count;
    }

}
