/*
 * Tests the purchased-data list under the learn tab. The list shows the followed province's items,
 * is narrowed to a month range set with a two-wheel picker dialog, and switches to another
 * province through CitySelectorActivity. An item opens in a WebView detail screen. The failure
 * test covers a provinces load that fails while signed out and is retried after signing in, an
 * error answer shown as a toast, and a "-9999" answer that opens log-in. signIn, learnTab, tap by
 * text, waitFor and shown are inherited.
 */
package com.android.base.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.android.base.HomeActivity;
import com.android.base.app.activity.learn.buydata.BuyDataDetailActivity;
import com.android.base.app.activity.learn.buydata.BuyDataListActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.quickbar.CitySelectorActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyDataTest extends DataTestBase {

    /** The followed province's data, a month range, another province from the picker, then one item. */
    @Test
    public void listsDataByMonthsAndProvinceAndOpensOne() {
        signIn();
        HomeActivity home = learnTab();
        tap(home, "购买资料");
        BuyDataListActivity list = next(home, BuyDataListActivity.class);
        waitFor(list, "广东9月电力交易数据");
        // Before any search, the list shows the followed province's items.
        assertEquals("广东", shown(list, R.id.provinceTv));

        tap(list, R.id.searchBtn);
        // A search with no start month is refused, and the toast is read at once without waiting.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickMonth(list, R.id.beginTimeTv, 2026, 11);
        tap(list, R.id.searchBtn);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        // A start month after the end month is accepted by the pickers but refused on search:
        // November to October gives the range error.
        pickMonth(list, R.id.endTimeTv, 2026, 10);
        tap(list, R.id.searchBtn);
        assertEquals("结束时间范围错误", ShadowToast.getTextOfLatestToast());
        // Moving the start back to September gives a valid range from September to October.
        pickMonth(list, R.id.beginTimeTv, 2026, 9);
        tap(list, R.id.searchBtn);
        // The search replaces the list; once the November item is gone, the two remaining items
        // must appear in order.
        waitUntil(() -> !texts(root(list)).contains("广东11月"));
        assertTrue(texts(root(list)).contains("广东9月电力交易数据\n广东10月电力交易数据"));
        // The range label joins province, start and end with no separator, e.g. 2026-09 and
        // 2026-10.
        assertEquals("广东2026-092026-10", shown(list, R.id.timeDescTv));

        // Tapping the province name opens the picker.
        tap(list, "广东");
        CitySelectorActivity picker = next(list, CitySelectorActivity.class);
        waitFor(picker, "广东");
        waitFor(picker, "浙江");
        tap(picker, "江苏");
        // Choosing a province finishes the picker at once, and the list reloads for the new
        // province.
        assertTrue(picker.isFinishing());
        waitFor(list, "江苏10月电力交易数据");
        assertEquals("江苏", shown(list, R.id.provinceTv));
        // None of the earlier province's items remain.
        assertFalse(texts(root(list)).contains("广东"));

        tap(list, "江苏10月电力交易数据");
        BuyDataDetailActivity detail = next(list, BuyDataDetailActivity.class);
        assertEquals("详情", shown(detail, R.id.topTitleTv));
        // The shadow records the last URL loaded into the WebView, which must be the item's page.
        assertEquals("http://portal.example/wap/trade?id=4",
                shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    /** Signed out the provinces fail (retry once signed in); a failed or timed-out list. */
    @Test
    public void failuresOfTheList() {
        HomeActivity home = learnTab();
        tap(home, "购买资料");
        BuyDataListActivity list = next(home, BuyDataListActivity.class);
        // While signed out, the provinces request fails and the list offers a retry text.
        waitFor(list, "加载失败，点击重试");

        signIn();
        tap(list, "加载失败，点击重试");
        waitFor(list, "广东9月电力交易数据");

        // A resultCode of "1" makes the list show the answer's message as a toast.
        server.fail("tradeData/qryTradeDatas", "1");
        // A one-month range from September to September counts as valid.
        pickMonth(list, R.id.beginTimeTv, 2026, 9);
        pickMonth(list, R.id.endTimeTv, 2026, 9);
        tap(list, R.id.searchBtn);
        waitToast("failed on purpose");

        server.fail("tradeData/qryTradeDatas", "-9999");
        // The same search again, this time answered with "-9999".
        tap(list, R.id.searchBtn);
        waitToast("登录超时或者在其他设备登录");
        next(list, LoginActivity.class);
    }

    /**
     * Opens the picker dialog for a month field, sets its first two NumberPickers in layout order
     * to year and month, and confirms. With more than two pickers, collectPickers runs past the
     * array and throws; with fewer, the setValue calls reach null.
     */
    private static void pickMonth(BuyDataListActivity list, int field, int year, int month) {
        tap(list, field);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker[] wheels = new NumberPicker[2];
        // The one-element array counts the pickers stored so far, because the recursion has no
        // return value to carry the count.
        collectPickers(picker.getWindow().getDecorView(), wheels, new int[1]);
        wheels[0].setValue(year);
        wheels[1].setValue(month);
        clickButton(picker, "确定");
    }

    /**
     * Walks the view tree depth first and stores each NumberPicker in the order met, without
     * looking inside a NumberPicker's own children.
     */
    private static void collectPickers(View view, NumberPicker[] into, int[] count) {
        if (view instanceof NumberPicker) {
            into[count[0]++] = (NumberPicker) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), into, count);
            }
        }
    }
}
