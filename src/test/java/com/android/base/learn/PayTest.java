package com.android.base.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.PayActivity;
import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.config.ApiConfig;
import com.android.base.widget.video.UniversalVideoView;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PayTest extends LearnTestBase {

    /**
     * Buying a paid lesson: Alipay and WeChat (stand-ins) leave the order unpaid, the screen says so
     * and stays; a payment the test itself makes succeed unlocks the lesson.
     */
    @Test
    public void unpaidOrdersLeaveTheLessonLockedUntilAPaymentGoesThrough() {
        signIn();
        HomeActivity home = learnTab();
        tap(root(home), "电工进阶");
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        waitFor(root(player), "立即购买");
        tap(root(player), "立即购买");
        PayActivity pay = open(player, PayActivity.class);
        assertEquals("19.9", shown(pay, R.id.priceTv));
        tap(root(pay), "支付");
        assertEquals("请选择支付渠道", ShadowToast.getTextOfLatestToast());

        tap(root(pay), "支付宝支付");
        JSONObject alipay = payAndTakeOrder(pay);
        assertEquals("2", alipay.getString("type"));
        assertEquals("2", alipay.getString("obj_id"));
        assertEquals("1990", alipay.getString("charge"));
        assertEquals("0", alipay.getString("status"));
        assertFalse(pay.isFinishing());

        tap(root(pay), "微信支付");
        JSONObject wechat = payAndTakeOrder(pay);
        assertEquals("1", wechat.getString("pay_channel"));
        assertEquals("0", wechat.getString("status"));
        assertFalse(pay.isFinishing());

        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        tap(root(pay), "支付宝支付");
        JSONObject paid = payAndTakeOrder(pay);
        waitUntil(pay::isFinishing);
        assertEquals("1", paid.getString("status"));
        assertTrue(texts(root(player)).contains("已购买"));
        back(player);
        settle();
        assertTrue(texts(root(player)).contains("已购买"));
        click(player, R.id.startIv);
        assertEquals(ApiConfig.videoUrl + "video/201.mp4", shadowOf((UniversalVideoView) player.findViewById(R.id.videoView)).getVideoPath());
    }

    /** An order the server refuses says so. */
    @Test
    public void refusedOrderSaysSo() {
        signIn();
        HomeActivity home = learnTab();
        tap(root(home), "电工进阶");
        VideoPlayerActivity player = open(home, VideoPlayerActivity.class);
        waitFor(root(player), "立即购买");
        tap(root(player), "立即购买");
        PayActivity pay = open(player, PayActivity.class);
        tap(root(pay), "支付宝支付");
        fail("order/generateOrder", "1");
        tap(root(pay), "支付");
        waitUntil(() -> "发起支付失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps pay and waits for the payment's answer on screen (a toast); returns the order it made. */
    private static JSONObject payAndTakeOrder(PayActivity pay) {
        List<Object> before = new ArrayList<>(server.store.table("orders"));
        ShadowToast.reset();
        tap(root(pay), "支付");
        waitUntil(() -> server.store.table("orders").size() > before.size());
        JSONObject order = (JSONObject) server.store.table("orders").get(server.store.table("orders").size() - 1);
        if ("2".equals(order.getString("pay_channel"))) {
            waitUntil(() -> ShadowToast.shownToastCount() == 1);
        } else {
            settle();
        }
        return order;
    }
}
