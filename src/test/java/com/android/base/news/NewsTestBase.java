package com.android.base.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import base.android.com.toolslibrary.utils.SharedPreferencesUtil;

import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.android.base.WelcomeActivity;
import com.android.base.entity.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The news screens' shared steps: the app's start to the home screen, and a signed-in user. */
abstract class NewsTestBase extends AppTestBase {

    static HomeActivity home() {
        grantPermissions();
        SharedPreferencesUtil.setBoolean(RuntimeEnvironment.getApplication(), "k_isfirst_install", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        advance(5100);
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        HomeActivity home = next(welcome, HomeActivity.class);
        return home;
    }

    static void logIn() {
        UserSession session = UserSession.getInstance();
        session.setToken(server.newToken("1"));
        session.save(RuntimeEnvironment.getApplication());
    }

    static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static void waitFor(Activity activity, String text) {
        waitUntil(() -> shown(activity).contains(text));
    }

    /** Taps the row of the list that shows this text. */
    static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                advance(10);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in:\n" + texts(list));
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        advance(10);
    }
}
