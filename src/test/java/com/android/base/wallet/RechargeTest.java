/*
 * Drives the recharge screen: choosing a sum and a channel, the order sent to the store for it,
 * and how the screen and the wallet react to the payment's answer. recharge() walks from sign-in
 * through the wallet to the screen and keeps the wallet in a field, so that a test can bring it
 * back to the front later. Orders are read back from the store, with charges in fen.
 */
package com.android.base.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Instrumentation;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.base.HomeActivity;
import com.android.base.app.activity.profile.MyMoneyMainActivity;
import com.android.base.app.activity.profile.money.ChongZhiMainActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends WalletTestBase {

    /**
     * Set by recharge(); used after a payment to resume the wallet and read its balance.
     */
    private MyMoneyMainActivity wallet;

    private ChongZhiMainActivity recharge() {
        signIn();
        HomeActivity home = profileTab();
        click(home, "我的钱包");
        wallet = next(home, MyMoneyMainActivity.class);
        // The stored 12345 fen shows as 123.45; waiting for it means the wallet has loaded before
        // its entries are tapped.
        waitFor(wallet, "123.45");
        click(wallet, "充值");
        return next(wallet, ChongZhiMainActivity.class);
    }

    /** The last order's type, charge, pay channel and status. */
    private static String lastOrder() {
        // The newest order is the table's last element, e.g. "7 3000 2 0" after a 30 yuan Alipay
        // order that is still unpaid.
        JSONObject order = server.store.table("orders").getJSONObject(server.store.table("orders").size() - 1);
        return order.getString("type") + " " + order.getString("charge") + " " + order.getString("pay_channel") + " " + order.getString("status");
    }

    /** Alipay and WeChat answer unpaid: the orders stay unpaid, the screen stays, the balance stays. */
    @Test
    public void paymentsAnswerUnpaid() {
        ChongZhiMainActivity recharge = recharge();
        assertEquals("13800000001", shown(recharge, R.id.accountTv));
        // The order count before paying, so the new order can be told apart.
        int orders = server.store.table("orders").size();
        click(recharge, "30元");
        click(recharge, "支付宝支付");
        ShadowToast.reset();
        click(recharge, "支付");
        // The toast marks that the Alipay attempt has answered.
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(orders + 1, server.store.table("orders").size());
        // 30元 becomes charge 3000, and Alipay becomes pay_channel 2.
        assertEquals("7 3000 2 0", lastOrder());
        assertFalse(recharge.isFinishing());

        // The typed 12.5 replaces the chosen 30元 and becomes 1250; WeChat becomes pay_channel 1.
        type(recharge, R.id.payInputEt, "12.5");
        click(recharge, "微信支付");
        click(recharge, "支付");
        // For WeChat the wait is on the second new order being stored rather than on a toast.
        waitUntil(() -> server.store.table("orders").size() == orders + 2);
        settle();
        assertEquals("7 1250 1 0", lastOrder());
        assertFalse(recharge.isFinishing());
        // Still 12345 fen: neither unpaid order changed the balance.
        assertEquals(12345, row("wallets", "user_id", "1").getIntValue("total_money"));
    }

    /** Only the test's own Alipay result pays: the screen closes, and the wallet, back in front, has the sum and its line. */
    @Test
    public void paidOnlyByTheTestsOwnResult() {
        ChongZhiMainActivity recharge = recharge();
        click(recharge, "20元");
        click(recharge, "支付宝支付");
        // Queued before the pay tap, so that this attempt gets this answer.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        click(recharge, "支付");
        waitUntil(recharge::isFinishing);
        assertEquals("7 2000 2 1", lastOrder());
        // The wallet is paused under the recharge screen; once it is resumed by hand it shows
        // 12345 + 2000 = 14345 fen as 143.45.
        new Instrumentation().callActivityOnResume(wallet);
        waitFor(wallet, "143.45");
        // id 3, because the store starts with two wallet lines.
        JSONObject line = row("walletDetails", "id", "3");
        assertEquals("4 2000 支付宝充值", line.getString("type") + " " + line.getString("fee") + " " + line.getString("simple_desc"));
    }

    /** No sum, no channel, or an order the server refuses: nothing is paid. */
    @Test
    public void refusedRecharges() {
        ChongZhiMainActivity recharge = recharge();
        int orders = server.store.table("orders").size();
        ShadowToast.reset();
        // With no sum the tap gives one toast and adds no order; a typed 0 gives a second.
        click(recharge, "支付");
        assertEquals(1, ShadowToast.shownToastCount());
        type(recharge, R.id.payInputEt, "0");
        click(recharge, "支付");
        assertEquals(2, ShadowToast.shownToastCount());
        click(recharge, "50元");
        click(recharge, "支付");
        assertEquals("请选择支付渠道", ShadowToast.getTextOfLatestToast());
        click(recharge, "支付宝支付");
        // With a sum and a channel set, a refused generateOrder shows its toast, adds no order and
        // keeps the screen open.
        server.fail("order/generateOrder", "1");
        click(recharge, "支付");
        waitToast("发起支付失败，请重试");
        assertEquals(orders, server.store.table("orders").size());
        assertFalse(recharge.isFinishing());
    }
}
