package com.android.base.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.SharedPreferencesUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.base.AppTestBase;
import com.android.base.HomeActivity;
import com.android.base.WelcomeActivity;
import com.android.base.adapter.FragmentAdapter;
import com.android.base.app.activity.exam.ExamMenuSecActivity;
import com.android.base.app.activity.exam.ExamTwoPagerActivity;
import com.android.base.entity.UserEntity;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the exam tests: the start, a signed-in user, taps and the screens opened. */
abstract class ExamTestBase extends AppTestBase {
    private final List<Activity> opened = new ArrayList<>();
    private final List<String> failed = new ArrayList<>();

    /** Seeded user 1 signed in, as a log-in leaves it. */
    static void signedIn() {
        UserSession session = UserSession.getInstance();
        session.setUser(JSON.parseObject(JSON.toJSONString(findRow("users", "1")), UserEntity.class));
        session.setToken(server.newToken("1"));
        session.save(RuntimeEnvironment.getApplication());
    }

    static JSONObject findRow(String table, String id) {
        try {
            return server.store.find(table, "id", id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A later start: splash, then home on the exam tab with its menus loaded. */
    HomeActivity examTab() {
        grantPermissions();
        SharedPreferencesUtil.setBoolean(RuntimeEnvironment.getApplication(), "k_isfirst_install", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> welcome.findViewById(R.id.timeTv).getVisibility() == View.VISIBLE);
        advance(5100);
        HomeActivity home = open(welcome, HomeActivity.class);
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        waitUntil(() -> texts(home.getWindow().getDecorView()).contains("安全技术"));
        return home;
    }

    /** Signed in: the exam tab, then the second-level catalog 安全技术 with its catalogs. */
    ExamMenuSecActivity menus() {
        HomeActivity home = examTab();
        tap(root(home), "安全技术");
        ExamMenuSecActivity menus = open(home, ExamMenuSecActivity.class);
        waitFor(root(menus), "低压电器");
        return menus;
    }

    ExamTwoPagerActivity catalog(ExamMenuSecActivity menus, String name) {
        tap(root(menus), name);
        return open(menus, ExamTwoPagerActivity.class);
    }

    /** The row last added to a table of the server's store. */
    static JSONObject last(String table) {
        return server.store.table(table).getJSONObject(server.store.table(table).size() - 1);
    }

    /** The screen the activity opens next, once it has opened one (after its request answers). */
    <T extends Activity> T open(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        T activity = next(from, type);
        opened.add(activity);
        return activity;
    }

    void fail(String path, String code) {
        failed.add(path);
        server.fail(path, code);
    }

    @After
    public void cleanUp() {
        for (Activity activity : opened) {
            EventBus.getDefault().unregister(activity);
        }
        for (String path : failed) {
            server.fail(path, null);
        }
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void waitFor(View root, String text) {
        waitUntil(() -> texts(root).contains(text));
    }

    /** Taps the visible view showing the text, or the nearest parent that takes the tap. */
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

    static View find(View view, String text) {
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

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the question the pager shows. */
    static View page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static String shown(Activity activity, int id) {
        return shown(root(activity), id);
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a dialog's button by its place from the left (its text is hidden in the app). */
    static void dialogButton(Dialog dialog, int index) {
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        bar.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
