package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.base.HomeActivity;
import com.android.base.app.activity.PhotoBrowseActivity;
import com.android.base.app.activity.learn.ClassListActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.learn.electric.ElectricListActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.LookHistoryActivity;
import com.android.base.app.activity.search.SearchMainActivity;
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
        assertTrue(shown, shown.contains("低压电工\n高压电工\n电修\n名师\n购买资料"));
        assertTrue(shown, shown.contains("热门课程\n更多\n"));
        assertTrue(shown, shown.contains("电工基础\n张老师") && shown.contains("安全操作答疑\n王老师"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.convenientBanner).getVisibility());

        bannerPage(home).performClick();
        assertEquals(PhotoBrowseActivity.class.getName(), started(home).getComponent().getClassName());

        tap(root(home), "高压电工");
        Intent intent = started(home);
        assertEquals(ClassListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("data_id", 0));
        tap(root(home), "热门课程");
        assertEquals("热门课程", started(home).getStringExtra("data_title"));
        tap(root(home), "电修");
        assertEquals(ElectricListActivity.class.getName(), started(home).getComponent().getClassName());
        tap(root(home), "电工进阶");
        intent = started(home);
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("data_id", 0));
        click(home, R.id.topRightIv);
        assertEquals(SearchMainActivity.class.getName(), started(home).getComponent().getClassName());
        click(home, R.id.topLeftIv);
        assertEquals(LookHistoryActivity.class.getName(), started(home).getComponent().getClassName());
    }

    /** Signed out, lessons, the banner and the top buttons send to log-in; a failed load shows its toast or log-in. */
    @Test
    public void signedOutGoesToLoginAndFailedLoadsSaySo() {
        HomeActivity home = learnTab();
        tap(root(home), "电工基础");
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        bannerPage(home).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        click(home, R.id.topRightIv);
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());

        PtrFrameLayout ptr = home.findViewById(R.id.ptr_frame);
        fail("lesson/studyInit", "1");
        ptr.autoRefresh();
        waitUntil(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        advance(1000);
        fail("advertise/qryAdList", "-9999");
        ptr.autoRefresh();
        waitUntil(() -> "登录超时或者在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
    }

    private static Intent started(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    /** The banner's page on show. */
    private static View bannerPage(HomeActivity home) {
        View view = home.findViewById(R.id.convenientBanner);
        while (!(view instanceof ImageView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view;
    }
}
