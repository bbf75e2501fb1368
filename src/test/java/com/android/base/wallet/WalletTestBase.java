package com.android.base.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.SharedPreferencesUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.android.base.WelcomeActivity;
import com.android.base.entity.UserEntity;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the wallet tests: the start on the profile tab, a signed-in user, taps, and undoing what a test changed on the server. */
abstract class WalletTestBase extends AppTestBase {
    private final List<Activity> opened = new ArrayList<>();
    private final List<String> failed = new ArrayList<>();
    private final List<Runnable> undo = new ArrayList<>();

    /** Seeded user 1 signed in, as a log-in leaves it. */
    static void signIn() {
        UserSession session = UserSession.getInstance();
        session.setUser(JSON.parseObject(row("users", "id", "1").toJSONString(), UserEntity.class));
        session.setToken(server.newToken("1"));
        session.save(RuntimeEnvironment.getApplication());
    }

    static JSONObject row(String table, String key, Object value) {
        try {
            return server.store.find(table, key, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A later start: splash, then home switched to the profile tab. */
    HomeActivity profileTab() {
        grantPermissions();
        SharedPreferencesUtil.setBoolean(RuntimeEnvironment.getApplication(), "k_isfirst_install", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> welcome.findViewById(R.id.timeTv).getVisibility() == View.VISIBLE);
        advance(5100);
        HomeActivity home = open(welcome, HomeActivity.class);
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        waitFor(home, "我的钱包");
        settle();
        return home;
    }

    <T extends Activity> T open(Activity from, Class<T> type) {
        T activity = next(from, type);
        opened.add(activity);
        return activity;
    }

    /** Adds a row that other areas' screens make (an order, an exchange) for this test only. */
    void given(String table, String json) {
        JSONObject added = JSON.parseObject(json);
        server.store.table(table).add(added);
        undo.add(() -> server.store.table(table).remove(added));
    }

    /** Sets a field of a stored row for this test only. */
    void change(JSONObject stored, String key, Object value) {
        Object before = stored.get(key);
        stored.put(key, value);
        undo.add(() -> stored.put(key, before));
    }

    void fail(String path, String code) {
        failed.add(path);
        server.fail(path, code);
    }

    /** The tables that the wallet's jobs write, as they were before the test. */
    private final JSONObject saved = new JSONObject();

    @Before
    public void saveTables() {
        for (String table : new String[]{"wallets", "walletDetails", "withdrawAccounts", "orders"}) {
            saved.put(table, JSON.parseArray(server.store.table(table).toJSONString()));
        }
    }

    @After
    public void cleanUp() {
        for (Activity activity : opened) {
            EventBus.getDefault().unregister(activity);
        }
        for (String path : failed) {
            server.fail(path, null);
        }
        for (Runnable step : undo) {
            step.run();
        }
        for (String table : saved.keySet()) {
            server.store.table(table).clear();
            server.store.table(table).addAll(saved.getJSONArray(table));
        }
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void waitFor(Activity activity, String text) {
        waitUntil(() -> texts(root(activity)).contains(text));
    }

    static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the visible view showing the text, or the nearest parent that takes the tap, or its list row. */
    static void tap(Activity activity, String text) {
        View view = find(root(activity), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in:\n" + texts(root(activity)));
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

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
