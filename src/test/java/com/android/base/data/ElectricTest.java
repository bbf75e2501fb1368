/*
 * Drives the electrician reference the way a signed-in user would: a search, a profession filter
 * and a province filter, then an article opened, collected and uncollected, and finally the
 * separate search screen opened directly. Each step acts through the screens and then checks what
 * they show, the server's tables or the local read-record DAO. Answers from the server arrive only
 * while the main looper runs. For that reason each check waits with waitUntil or waitFor, or uses
 * settle where it must show that something stays absent.
 */
package com.android.base.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.android.base.HomeActivity;
import com.android.base.MyApplication;
import com.android.base.app.activity.learn.electric.ElectricDetailActivity;
import com.android.base.app.activity.learn.electric.ElectricListActivity;
import com.android.base.app.activity.learn.electric.ElectricSearchMainActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.quickbar.CitySelectorActivity;
import com.android.base.entity.dao.BuyDataBeanDao;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ElectricTest extends DataTestBase {

    /** Search, type and province filters, then an article opened (marked read) and collected. */
    @Test
    public void filtersOpensAndCollectsAnArticle() throws Exception {
        signIn();
        HomeActivity home = learnTab();
        tap(home, "电修");
        ElectricListActivity list = next(home, ElectricListActivity.class);
        waitFor(list, "LED灯具更换");
        assertEquals("广东", shown(list, R.id.topRightTv));
        // The lighting-rewiring article is not in the starting province; it only appears once the
        // other province is picked further down.
        assertFalse(texts(root(list)).contains("照明线路改造"));

        // An empty search field is refused at once with a toast, before any request, so the toast
        // can be read without waiting.
        tap(list, R.id.searchBtn);
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) list.findViewById(R.id.searchContentEt)).setText("电机");
        tap(list, R.id.searchBtn);
        // The test waits for the first article to vanish rather than for the new one to appear,
        // which shows the list was replaced and not appended to.
        waitUntil(() -> !texts(root(list)).contains("LED灯具更换"));
        assertTrue(texts(root(list)).contains("电机绕组维修"));
        tap(list, R.id.deltContentIv);
        waitFor(list, "LED灯具更换");

        tap(list, R.id.profeesionsTv);
        // popup() is checked for null first, because nothing shows until the profession button's
        // tap has been handled.
        waitUntil(() -> popup() != null && popup().isShowing());
        tap(popup().getContentView(), "照明线路");
        waitUntil(() -> !texts(root(list)).contains("配电箱跳闸排查"));
        assertEquals("照明线路", shown(list, R.id.profeesionsTv));
        assertTrue(texts(root(list)).contains("LED灯具更换"));

        tap(list, R.id.topRightTv);
        CitySelectorActivity picker = next(list, CitySelectorActivity.class);
        waitFor(picker, "全部");
        tap(picker, "江苏");
        waitFor(list, "照明线路改造");
        assertEquals("江苏", shown(list, R.id.topRightTv));

        tap(list, "照明线路改造");
        // Opening an article records it locally under its id, 3, before the detail screen is
        // inspected.
        assertNotNull(MyApplication.getDaoSession().getBuyDataBeanDao().queryBuilder()
                .where(BuyDataBeanDao.Properties.NewId.eq(3)).unique());
        ElectricDetailActivity detail = next(list, ElectricDetailActivity.class);
        assertEquals("http://portal.example/wap/electri?id=3",
                shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // A tap on collect adds one row to the server's collects table and a second tap removes
        // it. The size therefore goes from n to n + 1 and back to n.
        int collects = server.store.table("collects").size();
        tap(detail, R.id.topCollectIv);
        waitToast("收藏成功");
        assertEquals(collects + 1, server.store.table("collects").size());
        tap(detail, R.id.topCollectIv);
        waitToast("取消收藏");
        assertEquals(collects, server.store.table("collects").size());

        // A failure with code 1 gives the failure toast. Code -9999 gives the session-lapsed toast
        // and must lead on to the log-in screen.
        server.fail("user/handleUserAction", "1");
        tap(detail, R.id.topCollectIv);
        waitToast("收藏失败");
        server.fail("user/handleUserAction", "-9999");
        tap(detail, R.id.topCollectIv);
        waitToast("登录超时或者在其他设备登录");
        next(detail, LoginActivity.class);
    }

    /** The reference's own search screen (nothing in the app opens it): a hot word searches the articles. */
    @Test
    public void searchScreenSearchesAHotWord() {
        signIn();
        ElectricSearchMainActivity search = Robolectric.buildActivity(ElectricSearchMainActivity.class).setup().get();
        waitFor(search, "电工证");
        // A hot word fills the search and lists the matching articles.
        tap(search, "用电");
        waitFor(search, "家庭用电十不要");
        assertEquals("篇文章", shown(search, R.id.typeNameTv));
        assertEquals("取消", shown(search, R.id.searchBtn));
        tap(search, "取消");
        assertTrue(search.isFinishing());

        // A first page without its list shows none
        givenPagesWithoutList("article/qryArticleByTitle");
        // A fresh screen is built, so the endpoint's list-less answer applies from its first page.
        ElectricSearchMainActivity none = Robolectric.buildActivity(ElectricSearchMainActivity.class).setup().get();
        waitFor(none, "电工证");
        tap(none, "用电");
        // Absence can't be waited for, because a waitUntil would pass before the answer arrived.
        // Half a second of looper time is given first.
        settle();
        assertFalse(texts(root(none)).contains("家庭用电十不要"));
    }
}
