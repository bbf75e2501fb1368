/*
 * Drives the wallet screen: its balance, its four entries, the signed-out path, a failed load with
 * a retry, and whether the live-earnings row shows. The balance is stored as 12345 fen and shown
 * as 123.45.
 */
package com.android.base.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.android.base.HomeActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.MyMoneyMainActivity;
import com.android.base.app.activity.profile.PayHistoryActivity;
import com.android.base.app.activity.profile.money.ChongZhiMainActivity;
import com.android.base.app.activity.profile.money.TiXianMainActivity;
import com.android.base.app.activity.profile.money.ZhiBoEarnActivity;
import com.electri.classromm.R;

import org.junit.Test;

public class WalletTest extends WalletTestBase {

    /** The balance in yuan and the wallet's four entries, each opening its screen. */
    @Test
    public void showsBalanceAndEntries() {
        signIn();
        HomeActivity home = profileTab();
        click(home, "我的钱包");
        MyMoneyMainActivity wallet = next(home, MyMoneyMainActivity.class);
        // Waiting for the balance means the load has finished before any visibility is checked.
        waitFor(wallet, "123.45");
        assertEquals("我的钱包", shown(wallet, R.id.topTitleTv));
        assertEquals(View.GONE, wallet.findViewById(R.id.emptyView).getVisibility());
        // zbsrView shows because user 1 teaches a live; the second test hides it by changing that
        // lesson's teacher.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.zbsrView).getVisibility());
        // The wallet stays open under each screen it starts, so its entries are tapped one after
        // another without going back.
        click(wallet, "充值");
        next(wallet, ChongZhiMainActivity.class);
        click(wallet, "消费记录");
        next(wallet, PayHistoryActivity.class);
        click(wallet, "直播收入");
        next(wallet, ZhiBoEarnActivity.class);
        click(wallet, "提现");
        TiXianMainActivity withdraw = next(wallet, TiXianMainActivity.class);
        assertEquals("当前余额123.45元", shown(withdraw, R.id.totalMoneyTv));
    }

    /** Signed out the wallet asks for log-in; a failed load offers a retry; a user giving no lives has no earnings row. */
    @Test
    public void signedOutFailedAndNoLives() {
        // No signIn yet, so the wallet entry opens log-in.
        HomeActivity home = profileTab();
        click(home, "我的钱包");
        next(home, LoginActivity.class);

        signIn();
        // The info load fails with code "1" and shows the retry text; null clears the failure
        // before the retry.
        server.fail("wallet/getWalletInfoByUserId", "1");
        click(home, "我的钱包");
        MyMoneyMainActivity wallet = next(home, MyMoneyMainActivity.class);
        waitFor(wallet, "加载失败，点击重试");
        server.fail("wallet/getWalletInfoByUserId", null);
        // Lesson 201 now has another teacher, so after the retry user 1 gives no lives and the
        // earnings row is gone.
        row("zbLessons", "id", "201").put("teacher_user_id", "2001");
        click(wallet, "加载失败，点击重试");
        waitFor(wallet, "123.45");
        assertEquals(View.GONE, wallet.findViewById(R.id.zbsrView).getVisibility());
    }
}
