/*
 * Drives the withdraw screen: first-time account setup through the account editor, a withdrawal of
 * whole yuan by Alipay, and the checks and failures that stop one. withdraw() walks from sign-in
 * through the wallet, waiting for its balance, to the screen. Results are read back from the
 * store: the balance in fen, the new wallet line and the withdraw account row.
 */
package com.android.base.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.base.HomeActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.profile.MyMoneyMainActivity;
import com.android.base.app.activity.profile.money.AccountEditActivity;
import com.android.base.app.activity.profile.money.TiXianMainActivity;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends WalletTestBase {

    private TiXianMainActivity withdraw() {
        signIn();
        HomeActivity home = profileTab();
        click(home, "我的钱包");
        MyMoneyMainActivity wallet = next(home, MyMoneyMainActivity.class);
        waitFor(wallet, "123.45");
        click(wallet, "提现");
        return next(wallet, TiXianMainActivity.class);
    }

    /** No account yet: the editor opens; the account saved there is used for a withdrawal by Alipay, of whole yuan. */
    @Test
    public void setsAccountThenWithdraws() {
        TiXianMainActivity withdraw = withdraw();
        assertEquals("当前余额123.45元", shown(withdraw, R.id.totalMoneyTv));
        // With no account row the screen toasts and opens the editor by itself.
        waitToast("请先完善提现账号信息");
        AccountEditActivity edit = next(withdraw, AccountEditActivity.class);
        type(edit, R.id.alipayNameEt, "王小");
        type(edit, R.id.alipayEt, "wang@example.com");
        // Saving writes the withdrawAccounts row and closes the editor; the withdraw screen then
        // shows the account.
        click(edit, "保存");
        waitUntil(edit::isFinishing);
        JSONObject account = row("withdrawAccounts", "user_id", "1");
        assertEquals("王小", account.getString("ali_name"));
        assertEquals("wang@example.com", account.getString("ali_account"));
        assertEquals("wang@example.com", shown(withdraw, R.id.alipayNumTv));

        EditText amount = withdraw.findViewById(R.id.tiXianMoneyEt);
        amount.onCreateInputConnection(new EditorInfo()).commitText("2.0", 1); // the field takes whole yuan only
        // The dot is dropped from "2.0", so 20 remains.
        assertEquals("20", amount.getText().toString());
        click(withdraw, R.id.alipayView);
        click(withdraw, "提交");
        waitToast("提现申请成功");
        assertTrue(withdraw.isFinishing());
        // 12345 − 2000 = 10345 fen: the balance drops at submission, while the new line's status
        // is still 0.
        assertEquals(10345, row("wallets", "user_id", "1").getIntValue("total_money"));
        // id 3, the third wallet line; it has type 5, and its description names the Alipay
        // account.
        JSONObject detail = row("walletDetails", "id", "3");
        assertEquals("5 2000 0 提现到支付宝wang@example.com", detail.getString("type") + " " + detail.getString("fee") + " "
                + detail.getString("status") + " " + detail.getString("simple_desc"));
    }

    /**
     * Types an amount, taps submit and returns the latest toast; the checks reached here show
     * their toast at once, with no wait.
     */
    private static String submit(TiXianMainActivity withdraw, String amount) {
        type(withdraw, R.id.tiXianMoneyEt, amount);
        click(withdraw, "提交");
        return ShadowToast.getTextOfLatestToast();
    }

    /** The checks before the request, the server refusing it, and an account save that fails or finds the user signed out. */
    @Test
    public void refusedWithdrawals() {
        // An Alipay account exists, but the bank fields are empty.
        given("withdrawAccounts", "{'id': 1, 'user_id': 1, 'ali_name': '王小', 'ali_account': 'wang@example.com',"
                + " 'bank_name': '', 'bank_account': '', 'bank_card_no': ''}");
        TiXianMainActivity withdraw = withdraw();
        waitUntil(() -> "wang@example.com".equals(shown(withdraw, R.id.alipayNumTv)));
        // The checks in order: empty, 0, more than the 123.45 balance (124), then no channel
        // chosen for 100.
        assertEquals("请输入提现金额", submit(withdraw, ""));
        assertEquals("提现提现金额不能为0", submit(withdraw, "0"));
        assertEquals("可提现余额不足", submit(withdraw, "124"));
        assertEquals("请选择收款方式", submit(withdraw, "100"));
        // The bank channel, with its fields empty, fails the account check.
        click(withdraw, R.id.bankView);
        assertEquals("请先绑定或完善收款账号", submit(withdraw, "100"));
        click(withdraw, R.id.alipayView);
        // A refused submitDeposit shows the server's message, keeps the screen open and leaves the
        // balance at 12345.
        server.fail("wallet/submitDeposit", "1");
        click(withdraw, "提交");
        waitToast("failed on purpose");
        assertFalse(withdraw.isFinishing());
        assertEquals(12345, row("wallets", "user_id", "1").getIntValue("total_money"));

        click(withdraw, "编辑账户");
        AccountEditActivity edit = next(withdraw, AccountEditActivity.class);
        assertEquals("wang@example.com", shown(edit, R.id.alipayEt));
        // An empty Alipay name stops the save with one toast.
        type(edit, R.id.alipayNameEt, "");
        ShadowToast.reset();
        click(edit, "保存");
        assertEquals(1, ShadowToast.shownToastCount());
        type(edit, R.id.banndNameEt, "王小");
        type(edit, R.id.banndEt, "电力银行");
        type(edit, R.id.banndCardEt, "6222000011112222");
        // -9999 is answered as a lost session: a toast, then log-in, and the bank card number is
        // not stored.
        server.fail("wallet/updateAccount", "-9999");
        click(edit, "保存");
        waitToast("登录超时或者在其他设备登录");
        next(edit, LoginActivity.class);
        assertEquals("", row("withdrawAccounts", "user_id", "1").getString("bank_card_no"));
    }
}
