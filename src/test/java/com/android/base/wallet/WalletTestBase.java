/*
 * Helpers the wallet tests share on top of AppTestBase: reaching the profile tab, setting a
 * field's text, and reading a list page as text.
 */
package com.android.base.wallet;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;

import com.android.base.AppTestBase;
import com.android.base.HomeActivity;

/** Helpers of the wallet tests: the profile tab from the start, taps. */
abstract class WalletTestBase extends AppTestBase {
    HomeActivity profileTab() {
        HomeActivity home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // Waiting for the wallet entry's text means the profile tab is on screen before a test
        // taps anything on it.
        waitFor(home, "我的钱包");
        settle();
        return home;
    }

    /**
     * Sets the text directly, without sending key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts of a list page, less the pull-down header's. */
    static String rows(View page) {
        // replace drops every copy of the header text, whether there is one or none.
        return texts(page).replace("Updating...\n", "");
    }
}
