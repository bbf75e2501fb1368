/*
 * Robolectric tests of the live earnings screen, reached from the profile tab through the wallet.
 * The earnings helper signs in and waits for the wallet balance before tapping "直播收入". The tests
 * then check the totals and the buyer and tipper lists, as well as how failed loads are handled.
 */
package com.android.base.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import com.android.base.HomeActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.MyMoneyMainActivity;
import com.android.base.app.activity.profile.money.ZhiBoEarnActivity;
import com.android.base.app.activity.profile.money.ZhiBoEarnDetailActivity;
import com.electri.classromm.R;

import org.junit.Test;

public class EarningsTest extends WalletTestBase {

    private ZhiBoEarnActivity earnings() {
        signIn();
        HomeActivity home = profileTab();
        click(home, "我的钱包");
        MyMoneyMainActivity wallet = next(home, MyMoneyMainActivity.class);
        // Waits for the balance, which shows that the wallet has loaded before "直播收入" is tapped.
        waitFor(wallet, "123.45");
        click(wallet, "直播收入");
        return next(wallet, ZhiBoEarnActivity.class);
    }

    /** The taught live's paid tips add up on the list; its detail lists who bought (none) and who tipped. */
    @Test
    public void listsEarningsAndWhoPaid() {
        ZhiBoEarnActivity earnings = earnings();
        waitFor(earnings, "低压配电安全讲座");
        // The total is income plus tips: 0.00 plus 8.00 gives 8.00. The 8.00 in tips is the 3.00
        // plus 5.00 listed below.
        assertEquals("￥8.00", shown(earnings, R.id.totalMoneyTv));
        assertEquals("￥0.00", shown(earnings, R.id.inComeTv));
        assertEquals("￥8.00", shown(earnings, R.id.shangTv));

        click(earnings, "低压配电安全讲座");
        ZhiBoEarnDetailActivity detail = next(earnings, ZhiBoEarnDetailActivity.class);
        assertEquals("低压配电安全讲座", shown(detail, R.id.topTitleTv));
        waitFor(detail, "小刘");
        waitFor(detail, "暂无数据");
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        // The first page lists buyers. With none, it only shows the empty-state text. rows puts a
        // newline after each row's texts.
        assertEquals("暂无数据\n", rows(pager.getChildAt(0)));
        // Tips are listed newest first (10:40 before 10:30). A tipper with no nick name is shown
        // by a masked phone number.
        assertEquals("136****002\n打赏时间：2026-11-21 10:40:00\n3.00元\n小刘\n打赏时间：2026-11-21 10:30:00\n5.00元\n",
                rows(pager.getChildAt(1)));
    }

    /** A failed load shows the server's message; a token no longer valid, on pulling to reload, sends to log-in. */
    @Test
    public void failedLoads() {
        // The failure is set before the screen opens, so the very first load gets the error code
        // and shows the server's message.
        server.fail("wallet/qryWalletInfo", "1");
        ZhiBoEarnActivity earnings = earnings();
        waitToast("failed on purpose");
        server.fail("wallet/qryWalletInfo", "-9999");
        settle();
        ((PtrListView) earnings.findViewById(R.id.listview)).autoRefresh();
        waitToast("登录超时或者在其他设备登录");
        next(earnings, LoginActivity.class);
    }
}
