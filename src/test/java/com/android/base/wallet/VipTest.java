/*
 * Drives the VIP page, opened from the profile tab's VIP icon: its button text and end-date line
 * for members and non-members, its web content, and paying the fee through PayActivity. User
 * fields are set on the stored users row before signIn. The fee is stored in fen, so 9900 reads as
 * 99.
 */
package com.android.base.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.PayActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.OpenVipActivity;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VipTest extends WalletTestBase {

    private OpenVipActivity vipPage(HomeActivity home) {
        click(home, R.id.vipIv);
        return next(home, OpenVipActivity.class);
    }

    /** The VIP page for its fee; paying it by Alipay answers unpaid and the user stays without VIP. */
    @Test
    public void opensVipAndPaymentAnswersUnpaid() {
        JSONObject user = row("users", "id", "1");
        // 9900 fen: the button says 99元 and the pay screen 99.0.
        user.put("vip_fee", "9900");
        signIn();
        HomeActivity home = profileTab();
        OpenVipActivity vip = vipPage(home);
        assertEquals("会员", shown(vip, R.id.topTitleTv));
        assertEquals("我要消费99元开通会员", shown(vip, R.id.submitBtn));
        assertEquals(View.GONE, vip.findViewById(R.id.limitTimeTv).getVisibility());
        // The web view loads the VIP info page with the session's token as its query parameter.
        assertEquals("http://portal.example/interface/wap/vipInfo?token=" + UserSession.getInstance().getToken(),
                shadowOf((WebView) vip.findViewById(R.id.mWebView)).getLastLoadedUrl());

        click(vip, "我要消费99元开通会员");
        PayActivity pay = next(vip, PayActivity.class);
        assertEquals("99.0", shown(pay, R.id.priceTv));
        // The index the first new order will have, read back below.
        int orders = server.store.table("orders").size();
        click(pay, "支付宝支付");
        ShadowToast.reset();
        click(pay, "支付");
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // The VIP order has type 1, charge 9900 and Alipay channel 2, and stays at status 0.
        JSONObject order = server.store.table("orders").getJSONObject(orders);
        assertEquals("1 9900 2 0", order.getString("type") + " " + order.getString("charge") + " "
                + order.getString("pay_channel") + " " + order.getString("status"));
        assertFalse(pay.isFinishing());
        // The stored user still has vip 0, so the unpaid order opened nothing.
        assertEquals(0, user.getIntValue("vip"));
    }

    /** A member sees the renewal and the end date; no fee means no opening; signed out goes to log-in. */
    @Test
    public void memberFreeAndSignedOut() {
        JSONObject user = row("users", "id", "1");
        user.put("vip", 1);
        user.put("vip_fee", "9900");
        signIn();
        HomeActivity home = profileTab();
        OpenVipActivity vip = vipPage(home);
        // A member sees 续费 in place of 消费, and the end-date line is visible.
        assertEquals("我要续费99元开通会员", shown(vip, R.id.submitBtn));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.limitTimeTv).getVisibility());

        // The row changes before the next signIn, as in the first test; home is the same activity,
        // so its VIP icon is tapped again.
        user.put("vip", 0);
        user.put("vip_fee", "0");
        signIn();
        vip = vipPage(home);
        click(vip, "我要消费0元开通会员");
        assertEquals("暂不支持开通", ShadowToast.getTextOfLatestToast());

        // With the session cleared, the same icon opens log-in instead of the VIP page.
        UserSession.getInstance().clearSession(vip);
        click(home, R.id.vipIv);
        next(home, LoginActivity.class);
    }
}
