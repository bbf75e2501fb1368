package com.android.base.shared;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.AdapterView;

import com.android.base.AppTestBase;
import com.android.base.HomeActivity;

/** Helpers of the shared screens' tests: the start, a signed-in user, taps and screens opened. */
abstract class SharedTestBase extends AppTestBase {
    /** The app's start, then home on the given tab once it shows the text. */
    HomeActivity home(int tab, String shows) {
        HomeActivity home = startHome();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        waitUntil(() -> texts(root(home)).contains(shows));
        return home;
    }

    /** Taps the view showing the text: the nearest parent that takes the tap, or the list row it is in. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in:\n" + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
