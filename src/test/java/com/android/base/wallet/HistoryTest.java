/*
 * Drives the app from sign-in through taps to the money-history and pay-history screens, and
 * checks their pager pages as text against rows already in the store or added with given. Money
 * history is opened from recharge and from withdraw, and the page it starts on depends on which.
 * Failures are forced per endpoint with server.fail; passing null clears one before a retry.
 */
package com.android.base.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.android.base.HomeActivity;
import com.android.base.entity.PayEntity;
import com.android.base.app.activity.profile.MyMoneyMainActivity;
import com.android.base.app.activity.profile.PayHistoryActivity;
import com.android.base.app.activity.profile.money.ChongZhiMainActivity;
import com.android.base.app.activity.profile.money.MoneyHistoryActivity;
import com.android.base.app.activity.profile.money.TiXianMainActivity;
import com.electri.classromm.R;

import org.junit.Test;

public class HistoryTest extends WalletTestBase {

    /** Recharges on the first tab (from recharge), withdrawals with their review state on the second (from withdraw); a failed load says why. */
    @Test
    public void moneyHistoryListsRechargesAndWithdrawals() {
        signIn();
        HomeActivity home = profileTab();
        click(home, "我的钱包");
        MyMoneyMainActivity wallet = next(home, MyMoneyMainActivity.class);
        click(wallet, "充值");
        ChongZhiMainActivity recharge = next(wallet, ChongZhiMainActivity.class);
        click(recharge, R.id.topRightIv);
        MoneyHistoryActivity history = next(recharge, MoneyHistoryActivity.class);
        waitFor(history, "提现到支付宝wang@example.com（审核通过）");
        waitFor(history, "支付宝充值");
        ViewPager pager = (ViewPager) history.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        // Each row reads time, description and amount in yuan with two decimals, one per line,
        // each line ending in a newline.
        assertEquals("2026-10-01 09:30:00\n支付宝充值\n50.00\n", rows(pager.getChildAt(0)));
        assertEquals("2026-10-05 14:00:00\n提现到支付宝wang@example.com（审核通过）\n20.00\n", rows(pager.getChildAt(1)));

        // An account is added first, since without one the withdraw screen toasts and opens the
        // account editor, as WithdrawTest shows; the wallet is still open under recharge, so it is
        // tapped directly.
        given("withdrawAccounts", "{'user_id': 1, 'ali_account': 'wang@example.com'}");
        click(wallet, "提现");
        TiXianMainActivity withdraw = next(wallet, TiXianMainActivity.class);
        click(withdraw, R.id.topRightIv);
        // From withdraw the pager opens on its second page, index 1.
        assertEquals(1, ((ViewPager) next(withdraw, MoneyHistoryActivity.class).findViewById(R.id.viewpager)).getCurrentItem());

        // From here on every wallet-details load fails with code "1"; a third history screen opens
        // from recharge and shows the failure only as a toast.
        server.fail("wallet/qryWalletDetails", "1");
        click(recharge, R.id.topRightIv);
        next(recharge, MoneyHistoryActivity.class);
        waitToast("failed on purpose");
    }

    /** 25 recharges: a page of 20, the last 5 on reaching its end; a pull-down shows the first 20 again. */
    @Test
    public void moneyHistoryLoadsTheNextPageAndPullDownTheFirst() {
        // Adds 24 recharges of 100 each, named 充值2 to 充值25; with the one recharge the store
        // already holds, that makes 25.
        for (int i = 2; i <= 25; i++) {
            given("walletDetails", "{'user_id': '1', 'type': '4', 'fee': 100, 'simple_desc': '充值" + i + "', 'status': 1}");
        }
        signIn();
        HomeActivity home = profileTab();
        click(home, "我的钱包");
        MyMoneyMainActivity wallet = next(home, MyMoneyMainActivity.class);
        click(wallet, "充值");
        ChongZhiMainActivity recharge = next(wallet, ChongZhiMainActivity.class);
        click(recharge, R.id.topRightIv);
        MoneyHistoryActivity history = next(recharge, MoneyHistoryActivity.class);
        // The first page's pull-to-refresh frame; its ListView holds the rows plus one footer
        // view, hence the +1 in each count.
        PtrListView frame = ((ViewPager) history.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.listview);
        ListView rows = frame.getListView();
        waitUntil(() -> rows.getAdapter().getCount() == 20 + 1 && !frame.isRefreshing()); // a page and the footer
        // Selecting row 19, the last of the first page, reaches its end and loads the rest: 20 + 5
        // = 25 rows plus the footer.
        rows.setSelection(19);
        waitUntil(() -> rows.getAdapter().getCount() == 25 + 1);
        // The newest row comes first, so the stored recharge, the oldest, is last at index 24.
        assertEquals("支付宝充值", ((PayEntity) rows.getAdapter().getItem(24)).getSimple_desc());
        // A pull-down reloads from the first page, so the count drops back to 20 and index 0 is
        // the last added, 充值25.
        frame.autoRefresh();
        waitUntil(() -> rows.getAdapter().getCount() == 20 + 1 && !frame.isRefreshing());
        assertEquals("充值25", ((PayEntity) rows.getAdapter().getItem(0)).getSimple_desc());
    }

    /** Tips, bought lives and COOL shop exchanges each on their tab; unpaid orders and other users' are left out. */
    @Test
    public void payHistoryListsWhatWasPaid() {
        // Type 6 is listed on the tips tab and type 5 on the bought-lives tab; charge is in fen,
        // so 200 shows as ￥2.0 and 5000 as ￥50.0.
        given("orders", "{'user_id': '1', 'type': '6', 'obj_id': '202', 'charge': '200',"
                + " 'status': '1', 'create_time': '2026-11-02 08:00:00'}");
        given("orders", "{'user_id': '1', 'type': '5', 'obj_id': '204', 'charge': '5000',"
                + " 'status': '1', 'create_time': '2026-11-03 08:00:00'}");
        // Status 0: this unpaid order for 203 must appear on no tab.
        given("orders", "{'user_id': '1', 'type': '5', 'obj_id': '203', 'charge': '3000',"
                + " 'status': '0', 'create_time': '2026-11-04 08:00:00'}");
        // A COOL-shop exchange of 100 points, listed on the third tab with its points as the
        // amount.
        given("coolExchanges", "{'id': 9101, 'user_id': '1', 'type': '1', 'obj_id': '1', 'point': 100, 'create_time': '2026-11-05 08:00:00'}");
        signIn();
        HomeActivity home = profileTab();
        click(home, "消费记录");
        PayHistoryActivity history = next(home, PayHistoryActivity.class);
        assertEquals("消费记录", shown(history, R.id.topTitleTv));
        ViewPager pager = (ViewPager) history.findViewById(R.id.viewpager);
        waitFor(history, "电缆敷设实操培训");
        waitFor(history, "变压器运行维护");
        // The titles come from the objects the orders point to (202 and 204), followed by a
        // labelled date and the price.
        assertEquals("变压器运行维护\n打赏日期：2026-11-02 08:00:00\n￥2.0\n", rows(pager.getChildAt(0)));
        assertEquals("电缆敷设实操培训\n购买日期：2026-11-03 08:00:00\n￥50.0\n", rows(pager.getChildAt(1)));
        // The third page's row is waited for only after its tab is tapped.
        click(history, "COOl商城");
        waitFor(history, "50元课程优惠券");
        assertEquals("50元课程优惠券\n兑换日期：2026-11-05 08:00:00\n100\n", rows(pager.getChildAt(2)));

        // A failed pay-record load puts the retry text on the first page in place of rows;
        // clearing the failure with null lets the retry tap load them.
        server.fail("order/qryPayRecord", "1");
        click(home, "消费记录");
        PayHistoryActivity failed = next(home, PayHistoryActivity.class);
        ViewPager pages = failed.findViewById(R.id.viewpager);
        // The pager's children are counted first, because the pages are added after the screen
        // opens.
        waitUntil(() -> pages.getChildCount() > 0 && texts(pages.getChildAt(0)).contains("加载失败，点击重试"));
        server.fail("order/qryPayRecord", null);
        click(failed, "加载失败，点击重试");
        waitFor(failed, "变压器运行维护");
    }
}
