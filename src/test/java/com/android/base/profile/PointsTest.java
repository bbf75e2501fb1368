package com.android.base.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.android.base.HomeActivity;
import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.activity.profile.CoolCenterActivity;
import com.android.base.app.activity.profile.CoolShopActivity;
import com.android.base.app.activity.profile.CoolSortActivity;
import com.android.base.entity.CoolSortEntity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PointsTest extends ProfileTestBase {

    /** The centre lists the tasks (status "0" hidden) and the user's cool and place; ranking and rules open from it. */
    @Test
    public void centreShowsTasksCoolAndOpensRankingAndRules() {
        signIn();
        row("coolAccounts", "user_id", "1").put("cool", 120);
        HomeActivity home = profileTab();
        click(home, R.id.coolCenterView);
        CoolCenterActivity centre = open(home, CoolCenterActivity.class);
        waitFor(root(centre), "120cool");
        assertEquals("全国排名：3", shown(centre, R.id.mySortTv));
        assertEquals("每周分享", shown(centre, R.id.mzfxTvT));
        assertEquals("分享一篇文章或一门课程可+5值，每周奖励一次。", shown(centre, R.id.mzfxTv));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.top5).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.top6).getVisibility());

        click(centre, R.id.topRightIv);
        Intent rules = shadowOf(centre).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("规则说明", rules.getStringExtra("data_title"));

        click(centre, R.id.sortTv);
        CoolSortActivity ranking = open(centre, CoolSortActivity.class);
        waitFor(root(ranking), "老张");
        assertTrue(texts(root(ranking)).contains("老张\n500\n138****002\n300\n"));
        android.widget.ListAdapter rows = ((PtrListView) ranking.findViewById(R.id.listview)).getListView().getAdapter();
        assertEquals("小王", ((CoolSortEntity) rows.getItem(2)).getNick_name());
        assertEquals("80", ((CoolSortEntity) rows.getItem(3)).getCool());
        assertEquals("全国排名：3", shown(ranking, R.id.mySortTv));
    }

    /** A lesson bought with cool: the balance drops on the server and on screen; too dear an item sends nothing. */
    @Test
    public void shopExchangesALessonForCool() {
        signIn();
        row("coolAccounts", "user_id", "1").put("cool", 120);
        HomeActivity home = profileTab();
        click(home, R.id.coolShopView);
        CoolShopActivity shop = open(home, CoolShopActivity.class);
        waitFor(root(shop), "电工基础精讲");
        int exchanges = server.store.table("coolExchanges").size();

        tap(root(shop), "高压电工实操");
        dialogButton(1);
        settle();
        assertEquals(120, row("coolAccounts", "user_id", "1").getIntValue("cool"));

        tap(root(shop), "电工基础精讲");
        dialogButton(1);
        waitFor(root(shop), "60cool");
        assertEquals(60, row("coolAccounts", "user_id", "1").getIntValue("cool"));
        assertEquals(exchanges + 1, server.store.table("coolExchanges").size());

        tap(root(shop), "50元课程优惠券");
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("cool值不足", ShadowToast.getTextOfLatestToast());
        assertEquals(exchanges + 1, server.store.table("coolExchanges").size());
    }

    /** Failures: the balance (error cover, tap retries), an exchange (the server's message), the ranking. */
    @Test
    public void failuresShowTheCoverOrAMessage() {
        signIn();
        row("coolAccounts", "user_id", "1").put("cool", 120);
        HomeActivity home = profileTab();
        fail("shop/getUserCoolInfo", "1");
        click(home, R.id.coolShopView);
        CoolShopActivity shop = open(home, CoolShopActivity.class);
        waitFor(root(shop), "加载失败，点击重试");
        server.fail("shop/getUserCoolInfo", null);
        click(shop, R.id.emptyView);
        waitFor(root(shop), "电工基础精讲");

        fail("shop/coolExchange", "1");
        tap(root(shop), "50元课程优惠券");
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
        assertEquals(120, row("coolAccounts", "user_id", "1").getIntValue("cool"));

        fail("shop/qryUserCoolList", "1");
        click(home, R.id.coolCenterView);
        CoolCenterActivity centre = open(home, CoolCenterActivity.class);
        click(centre, R.id.sortTv);
        open(centre, CoolSortActivity.class);
        waitUntil(() -> ShadowToast.showedToast("数据加载失败"));
    }
}
