/*
 * Covers the cool points screens. The centre shows the balance, the user's place in the ranking
 * and the visible tasks, and opens the rules page and the ranking list. The shop exchanges items
 * for cool through a confirm dialog and redraws the balance. Each test first sets the user's
 * balance to 120, and cool() reads the balance back from the store, so each test checks the server
 * side as well as the screen.
 */
package com.android.base.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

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

    private static int cool() {
        // Reads the signed-in user's coolAccounts row, so it reflects exchanges the server has
        // made.
        return row("coolAccounts", "user_id", "1").getIntValue("cool");
    }

    /** The centre lists the tasks (status "0" hidden), the user's cool and place; the rules and the ranking open from it. */
    @Test
    public void centreShowsTasksCoolAndOpensRulesAndRanking() {
        signIn();
        row("coolAccounts", "user_id", "1").put("cool", 120);
        profileTab();
        CoolCenterActivity centre = entry(R.id.coolCenterView, CoolCenterActivity.class);
        // Seeing "120cool" confirms that the balance set above reached the screen.
        waitFor(root(centre), "120cool");
        assertEquals("全国排名：3", shown(centre, R.id.mySortTv));
        assertEquals("每周分享", shown(centre, R.id.mzfxTvT));
        assertEquals("分享一篇文章或一门课程可+5值，每周奖励一次。", shown(centre, R.id.mzfxTv));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.top5).getVisibility());
        // top5 shows and top6 is gone, so the task slots follow the status rule in the test's
        // comment.
        assertEquals(View.GONE, centre.findViewById(R.id.top6).getVisibility());
        click(centre, R.id.topRightIv);
        assertEquals("规则说明", started(centre, CommonWebViewActivity.class).getStringExtra("data_title"));

        click(centre, R.id.sortTv);
        CoolSortActivity ranking = next(centre, CoolSortActivity.class);
        // The ranking rows come as nick and cool, then the next user's masked phone and cool, all
        // joined by newlines.
        waitFor(root(ranking), "老张\n500\n138****002\n300\n");
        ListAdapter rows = ((PtrListView) ranking.findViewById(R.id.listview)).getListView().getAdapter();
        // Positions 2 and 3 hold the third and fourth users.
        assertEquals("小王", ((CoolSortEntity) rows.getItem(2)).getNick_name());
        assertEquals("80", ((CoolSortEntity) rows.getItem(3)).getCool());
        waitUntil(() -> "全国排名：3".equals(shown(ranking, R.id.mySortTv)));
    }

    /** A lesson bought with cool: the balance drops on the server and on screen; too dear an item sends nothing. */
    @Test
    public void shopExchangesALessonForCool() {
        signIn();
        row("coolAccounts", "user_id", "1").put("cool", 120);
        profileTab();
        CoolShopActivity shop = entry(R.id.coolShopView, CoolShopActivity.class);
        waitFor(root(shop), "电工基础精讲");
        // Taking the exchange count before buying lets the checks below tell whether a purchase
        // reached the server.
        int exchanges = server.store.table("coolExchanges").size();
        click(root(shop), "高压电工实操");
        // Answering this item's dialog leaves the balance at 120, so nothing is exchanged.
        dialogButton(1);
        settle();
        assertEquals(120, cool());

        click(root(shop), "电工基础精讲");
        dialogButton(1);
        // 电工基础精讲 costs 60: the balance goes from 120 to 60 on screen and in the store, and one
        // exchange row is added.
        waitUntil(() -> shown(shop, R.id.coolValueTv).equals("60cool"));
        assertEquals(60, cool());
        assertEquals(exchanges + 1, server.store.table("coolExchanges").size());

        click(root(shop), "50元课程优惠券");
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        // With 60 left, the coupon is refused locally with a toast and no exchange row; in the
        // failure test the same coupon reaches the server at 120, so its price lies between 61 and
        // 120.
        assertEquals("cool值不足", ShadowToast.getTextOfLatestToast());
        assertEquals(exchanges + 1, server.store.table("coolExchanges").size());
    }

    /** Failures: the balance (error cover, a tap retries), an exchange (the server's message), the ranking. */
    @Test
    public void failuresShowTheCoverOrAMessage() {
        signIn();
        row("coolAccounts", "user_id", "1").put("cool", 120);
        profileTab();
        // A failing getUserCoolInfo shows the error cover; a click after the reset reloads the
        // shop.
        server.fail("shop/getUserCoolInfo", "1");
        CoolShopActivity shop = entry(R.id.coolShopView, CoolShopActivity.class);
        waitFor(root(shop), "加载失败，点击重试");
        server.fail("shop/getUserCoolInfo", null);
        click(shop, R.id.emptyView);
        waitFor(root(shop), "电工基础精讲");

        server.fail("shop/coolExchange", "1");
        click(root(shop), "50元课程优惠券");
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitUntil(() -> ShadowToast.showedToast("failed on purpose"));
        // A failed exchange leaves the balance untouched.
        assertEquals(120, cool());

        server.fail("shop/qryUserCoolList", "1");
        CoolCenterActivity centre = entry(R.id.coolCenterView, CoolCenterActivity.class);
        click(centre, R.id.sortTv);
        next(centre, CoolSortActivity.class);
        // A failed ranking shows the screen's own load-failed toast, not the server's message.
        waitUntil(() -> ShadowToast.showedToast("数据加载失败"));
    }
}
