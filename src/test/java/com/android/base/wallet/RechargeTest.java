package com.android.base.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.base.HomeActivity;
import com.android.base.app.activity.profile.MyMoneyMainActivity;
import com.android.base.app.activity.profile.money.ChongZhiMainActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends WalletTestBase {

    private MyMoneyMainActivity wallet;

    private ChongZhiMainActivity recharge() {
        signIn();
        HomeActivity home = profileTab();
        tap(home, "我的钱包");
        wallet = open(home, MyMoneyMainActivity.class);
        waitFor(wallet, "123.45");
        tap(wallet, "充值");
        return open(wallet, ChongZhiMainActivity.class);
    }

    private JSONObject lastOrder() {
        return server.store.table("orders").getJSONObject(server.store.table("orders").size() - 1);
    }

    /** Alipay and WeChat answer unpaid: the orders stay unpaid, the screen stays, the balance stays. */
    @Test
    public void paymentsAnswerUnpaid() {
        ChongZhiMainActivity recharge = recharge();
        assertEquals("13800000001", shown(recharge, R.id.accountTv));
        int orders = server.store.table("orders").size();
        tap(recharge, "30元");
        tap(recharge, "支付宝支付");
        ShadowToast.reset();
        tap(recharge, "支付");
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        System.out.println("DBG toast [" + ShadowToast.getTextOfLatestToast() + "]");
        assertEquals(orders + 1, server.store.table("orders").size());
        JSONObject order = lastOrder();
        assertEquals("7", order.getString("type"));
        assertEquals("3000", order.getString("charge"));
        assertEquals("2", order.getString("pay_channel"));
        assertEquals("0", order.getString("status"));
        assertFalse(recharge.isFinishing());

        type(recharge, R.id.payInputEt, "12.5");
        tap(recharge, "微信支付");
        tap(recharge, "支付");
        waitUntil(() -> server.store.table("orders").size() == orders + 2);
        settle();
        order = lastOrder();
        assertEquals("1250", order.getString("charge"));
        assertEquals("1", order.getString("pay_channel"));
        assertEquals("0", order.getString("status"));
        assertFalse(recharge.isFinishing());
        assertEquals(12345, row("wallets", "user_id", "1").getIntValue("total_money"));
    }
}
