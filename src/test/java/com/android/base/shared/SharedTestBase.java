/*
 * Shared step for the shared-screen tests: start the app, switch home to a tab, and wait until
 * that tab shows a given text, so that the tab's data has loaded before the test taps anything.
 */
package com.android.base.shared;

import android.support.v4.app.FragmentTabHost;

import com.android.base.AppTestBase;
import com.android.base.HomeActivity;

/** Helpers of the shared screens' tests: the start, a signed-in user, taps and screens opened. */
abstract class SharedTestBase extends AppTestBase {
    /** The app's start, then home on the given tab once it shows the text. */
    HomeActivity home(int tab, String shows) {
        HomeActivity home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        // Polls the texts under the root view, because the tab fills in its content asynchronously
        // after the switch.
        waitUntil(() -> texts(root(home)).contains(shows));
        return home;
    }

}
