/*
 * Buys the locked lesson through the pay screen and follows each payment channel to the order row
 * the server stores. pay snapshots the orders table, taps a channel and pay, and returns the row
 * appended after the snapshot. Later checks read that row directly, so a wait on its status sees a
 * payment go through. Results for the next Alipay and WeChat calls are set before the tap that
 * makes them.
 */
package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.base.app.activity.learn.PayActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.electri.classromm.R;

import com.electri.classromm.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends LearnTestBase {

    /** Alipay and WeChat (stand-ins) leave the order unpaid and the lesson locked; an Alipay payment the test makes succeed unlocks it. */
    @Test
    public void unpaidOrdersLeaveTheLessonLockedUntilAPaymentGoesThrough() {
        signIn();
        VideoPlayerActivity player = lesson(learnTab(), "电工进阶");
        PayActivity pay = buy(player);
        assertEquals("19.9", shown(pay, R.id.priceTv));
        click(root(pay), "支付");
        assertEquals("请选择支付渠道", ShadowToast.getTextOfLatestToast());

        JSONObject alipay = pay(pay, "支付宝支付");
        // The screen's failure toast (its text is hidden in the app) and the screen stays
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        // The keys are read in the order given and joined with spaces: type 2, object 2, charge
        // 1990 (the shown 19.9 times 100), channel 2, status 0.
        assertEquals("2 2 1990 2 0", values(alipay, "type", "obj_id", "charge", "pay_channel", "status"));
        JSONObject wechat = pay(pay, "微信支付");
        // WeChat answers on its entry screen, which shows the answer and closes; the pay screen stays
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        open(pay, WXPayEntryActivity.class);
        assertEquals("WeChat is not available in this build: not paid", ShadowToast.getTextOfLatestToast());
        // A WeChat order is stored with channel 1 and stays at status 0.
        assertEquals("1 0", values(wechat, "pay_channel", "status"));
        assertFalse(pay.isFinishing());
        back(player);
        // With no payment made, the player still offers to buy.
        assertTrue(texts(root(player)).contains("立即购买"));


        // The result string set here makes the next Alipay call succeed, so the new order's status
        // turns to 1 and the player shows the lesson as bought.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        JSONObject paid = pay(buy(player), "支付宝支付");
        waitUntil(() -> "1".equals(paid.getString("status")));
        waitFor(root(player), "已购买");
        back(player);
        settle();
        assertTrue(texts(root(player)).contains("已购买"));
        click(player, R.id.startIv);
        // Once bought, the start button plays the lesson's video.
        assertEquals("video/201.mp4", playing(player));
    }

    /** WeChat's paid answer (set by the test) reaches the pay screen through the entry screen: it closes and the lesson opens. */
    @Test
    public void weChatPaidAnswerClosesThePayScreen() {
        signIn();
        VideoPlayerActivity player = lesson(learnTab(), "电工进阶");
        PayActivity pay = buy(player);
        WXAPIFactory.setNextResult(0);
        pay(pay, "微信支付");
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The entry screen closes itself after passing on the answer, and the pay screen closes
        // too.
        assertTrue(open(pay, WXPayEntryActivity.class).isFinishing());
        assertTrue(pay.isFinishing());
        back(player);
        assertTrue(texts(root(player)).contains("已购买"));
    }

    /** An order the server refuses says so. */
    @Test
    public void refusedOrderSaysSo() {
        signIn();
        PayActivity pay = buy(lesson(learnTab(), "电工进阶"));
        server.fail("order/generateOrder", "1");
        click(root(pay), "支付宝支付");
        click(root(pay), "支付");
        waitUntil(() -> "发起支付失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private PayActivity buy(VideoPlayerActivity player) {
        click(root(player), "立即购买");
        return open(player, PayActivity.class);
    }

    /**
     * Tapping pay must add the new order as the last row of the orders table, since the wait
     * compares sizes and the last row is returned. Toasts are cleared first, so callers can count
     * only the ones this payment shows.
     */
    private static JSONObject pay(PayActivity pay, String channel) {
        JSONArray orders = orders();
        int before = orders.size();
        ShadowToast.reset();
        click(root(pay), channel);
        click(root(pay), "支付");
        waitUntil(() -> orders.size() > before);
        return orders.getJSONObject(orders.size() - 1);
    }

    private static JSONArray orders() {
        return server.store.table("orders");
    }

    /**
     * Joins the values of the keys with single spaces: keys pay_channel and status on a row
     * holding 1 and 0 give "1 0". A missing key reads as "null".
     */
    private static String values(JSONObject row, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            out.append(row.getString(key)).append(' ');
        }
        return out.toString().trim();
    }
}
