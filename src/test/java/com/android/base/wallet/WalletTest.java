package com.android.base.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.android.base.HomeActivity;
import com.android.base.app.activity.profile.MyMoneyMainActivity;
import com.electri.classromm.R;

import org.junit.Test;

public class WalletTest extends WalletTestBase {

    @Test
    public void showsBalanceAndEntries() {
        signIn();
        HomeActivity home = profileTab();
        tap(home, "我的钱包");
        MyMoneyMainActivity wallet = open(home, MyMoneyMainActivity.class);
        waitFor(wallet, "123.45");
        System.out.println("DBG " + texts(root(wallet)));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.zbsrView).getVisibility());
    }
}
