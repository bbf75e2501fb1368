/*
 * Drives the learn tab of the home screen through the shared learn helpers. Signed in, the menus,
 * banner, section lessons and top buttons each start the expected screen with the expected extras;
 * signed out, they start log-in. A menu's lesson list pages through its rows twenty at a time.
 * Each started screen is read off the home activity's queue of started intents, and each read
 * consumes one entry, so taps and checks must alternate one for one.
 */
package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.PhotoBrowseActivity;
import com.android.base.app.activity.learn.ClassListActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.learn.electric.ElectricListActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.LookHistoryActivity;
import com.android.base.app.activity.search.SearchMainActivity;
import com.android.base.entity.ClassEntity;
import com.electri.classromm.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LearnTabTest extends LearnTestBase {

    /** The tab shows the banner, the menus and each section's lessons; every entry opens its screen. */
    @Test
    public void tabListsMenusAndSectionsAndOpensEachEntry() {
        signIn();
        HomeActivity home = learnTab();
        String shown = texts(root(home));
        // The expected text lists the menu labels one per line in their on-screen order, so a
        // reordered or renamed menu fails here.
        assertTrue(shown, shown.contains("低压电工\n高压电工\n电修\n名师\n购买资料\n热门课程\n更多\n"));
        assertTrue(shown, shown.contains("电工基础\n张老师") && shown.contains("安全操作答疑\n王老师"));
        bannerPage(home).performClick();
        assertEquals(PhotoBrowseActivity.class.getName(), started(home));
        click(root(home), "高压电工");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassListActivity.class.getName(), intent.getComponent().getClassName());
        // The high-voltage menu passes data_id 2.
        assertEquals(2, intent.getIntExtra("data_id", 0));
        click(root(home), "热门课程");
        assertEquals("热门课程", shadowOf(home).getNextStartedActivity().getStringExtra("data_title"));
        click(root(home), "电修");
        assertEquals(ElectricListActivity.class.getName(), started(home));
        click(root(home), "电工进阶");
        // A lesson row uses the same data_id key as the menus, here with the value 2.
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("data_id", 0));
        click(home, R.id.topRightIv);
        assertEquals(SearchMainActivity.class.getName(), started(home));
        click(home, R.id.topLeftIv);
        assertEquals(LookHistoryActivity.class.getName(), started(home));
    }

    /** Signed out, lessons, the banner and the top buttons send to log-in; a failed load says so or opens log-in. */
    @Test
    public void signedOutGoesToLoginAndFailedLoadsSaySo() {
        HomeActivity home = learnTab();
        click(root(home), "电工基础");
        assertEquals(LoginActivity.class.getName(), started(home));
        bannerPage(home).performClick();
        // Signed out, the banner both shows the sign-in toast and starts log-in.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(home));
        click(home, R.id.topRightIv);
        assertEquals(LoginActivity.class.getName(), started(home));

        PtrFrameLayout ptr = home.findViewById(R.id.ptr_frame);
        server.fail("lesson/studyInit", "1");
        ptr.autoRefresh();
        // A refused lesson init with code "1" ends in the load-failed toast.
        waitUntil(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        advance(1000);
        server.fail("advertise/qryAdList", "-9999");
        ptr.autoRefresh();
        // Code -9999 on the ad list turns the refresh into the sign-in-expired toast and a start
        // of log-in.
        waitUntil(() -> "登录超时或者在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), started(home));
    }

    /**
     * Finds the banner's first page by following the first child down from the banner view until
     * it reaches an ImageView. Every view on the way must be a ViewGroup with at least one child,
     * or the cast or the next call throws.
     */
    private static View bannerPage(HomeActivity home) {
        View view = home.findViewById(R.id.convenientBanner);
        while (!(view instanceof ImageView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view;
    }

    /** A menu opens its type's lessons 20 a page: the end loads the next, a pull the first; a refused load shows its message. */
    @Test
    public void typeListsItsLessonsPageByPage() {
        // Adds 21 copies of lesson 4 with ids 101 to 121. With lesson 4 itself the type holds 22
        // lessons, so the first page shows 20 and the next page the last 2.
        for (int i = 1; i <= 21; i++) {
            JSONObject lesson = (JSONObject) row("lessons", "id", 4).clone();
            lesson.put("id", 100 + i);
            lesson.put("title", "高压第" + i + "课");
            server.store.table("lessons").add(lesson);
        }
        signIn();
        HomeActivity home = learnTab();
        click(root(home), "高压电工");
        ClassListActivity list = open(home, ClassListActivity.class);
        assertEquals("高压电工", shown(list, R.id.topTitleTv));
        ListView rows = ((PtrListView) list.findViewById(R.id.listview)).getListView();
        waitUntil(() -> lessons(rows) == 20);
        assertEquals("高压设备巡检", ((ClassEntity) rows.getItemAtPosition(0)).getTitle());

        advance(1000);
        rows.setSelection(19);
        advance(100);
        // Scrolling a screen's height past row 19 reaches the end of the list, which loads the
        // second page: 20 plus 2 gives 22 rows, the last being copy 21.
        rows.scrollListBy(rows.getHeight());
        waitUntil(() -> lessons(rows) == 22);
        assertEquals("高压第21课", ((ClassEntity) rows.getItemAtPosition(21)).getTitle());

        PtrListView pull = list.findViewById(R.id.listview);
        pull.autoRefresh();
        // A pull goes back to the first page, so the count falls from 22 to 20.
        waitUntil(() -> lessons(rows) == 20);
        rows.setSelection(0);
        advance(1000);
        click(root(list), "高压设备巡检");
        assertEquals(4, open(list, VideoPlayerActivity.class).getIntent().getIntExtra("data_id", 0));

        server.fail("lesson/qryLessonListByTypeId", "1");
        pull.autoRefresh();
        waitUntil(() -> "failed on purpose".equals(ShadowToast.getTextOfLatestToast()));
        // The refused reload keeps the rows already shown, still 20.
        assertEquals(20, lessons(rows));
    }

    /**
     * Counts only the lesson rows: a count of 21 with one footer and no header gives 20.
     */
    static int lessons(ListView rows) {
        return rows.getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount();
    }
}
