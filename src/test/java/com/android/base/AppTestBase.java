package com.android.base;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.SharedPreferencesUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.base.entity.UserEntity;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

/** Runs the app in Robolectric against the backend stand-in, as a person would from its start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final StubServer server;

    static {
        try {
            server = StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test starts as the app's first: the server's data as seeded, no failures set, no one
     * signed in, and no screen of an earlier test still hearing events.
     */
    @Before
    public void freshStart() throws IOException {
        server.reset();
        ((List<?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscriptions")).clear();
        UserSession.getInstance().setToken(null);
        UserSession.getInstance().setUser(null);
    }

    /**
     * The test's requests still running end before the next test starts, so that none answers
     * into it; their answers wait on the main looper, which is cleared between tests.
     */
    @After
    public void endRequests() throws InterruptedException {
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpUtils.class, "client");
        for (long end = System.currentTimeMillis() + 10000; client != null && client.dispatcher().runningCallsCount() > 0; ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still running at the test's end");
            }
            Thread.sleep(5);
        }
    }

    protected static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The app's start as a person makes it on a later run: the splash, a tap on its skip text, and
     * the home screen once it has loaded.
     */
    protected static HomeActivity startHome() {
        grantPermissions();
        SharedPreferencesUtil.setBoolean(RuntimeEnvironment.getApplication(), "k_isfirst_install", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View skip = welcome.findViewById(R.id.timeTv);
        waitUntil(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        HomeActivity home = next(welcome, HomeActivity.class);
        settle();
        return home;
    }

    /** Signs in the seeded user 1 as a log-in does: its token and user kept in the session. */
    protected static void signIn() {
        UserSession session = UserSession.getInstance();
        session.setToken(server.newToken("1"));
        session.setUser(JSON.parseObject(row("users", "id", "1").toJSONString(), UserEntity.class));
        session.save(RuntimeEnvironment.getApplication());
    }

    /** The server's row of the table that holds this value under the key. */
    protected static JSONObject row(String table, String key, Object value) {
        try {
            return server.store.find(table, key, value);
        } catch (StubServer.ApiError e) {
            throw new AssertionError(e);
        }
    }

    /** Adds a row to the server's table, as other screens would have made it. */
    protected static void given(String table, String json) {
        server.store.table(table).add(JSON.parseObject(json));
    }

    /** The endpoint answers every page with success but no list, as a server may. */
    protected static void givenPagesWithoutList(String path) {
        server.on(path, request -> JSON.parseObject("{\"lastPage\": true, \"totalRow\": 0}"));
    }

    /**
     * Runs the main looper, letting the server's answers arrive and the screen draw, until the
     * condition holds; the app's clock moves on as the wait goes.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            advance(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the requests in flight answer: runs the main looper for half a second of real time. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Moves the app's clock on, running what falls due; pull-to-refresh frames on screen run unanimated. */
    protected static void advance(long millis) {
        for (View window : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            noAnimations(window);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Pull-to-refresh headers scroll by a Scroller posting itself until its time is up, and the
     * paused clock does not move within one idle: tests run them unanimated, as with animations off.
     */
    private static void noAnimations(View view) {
        if (view instanceof PtrFrameLayout) {
            ((PtrFrameLayout) view).setDurationToClose(0);
            ((PtrFrameLayout) view).setDurationToCloseHeader(0);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            noAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    protected static void waitFor(View root, String text) {
        waitUntil(() -> texts(root).contains(text));
    }

    protected static void waitFor(Activity activity, String text) {
        waitFor(root(activity), text);
    }

    /** Waits for a toast with this text; fails showing the latest toast. */
    protected static void waitToast(String text) {
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + ", latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible views under the given one, in order, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the visible view that shows this text: the nearest parent that takes the tap, or the list row it is in. */
    protected static void click(View root, String text) {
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

    protected static void click(Activity activity, String text) {
        click(root(activity), text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickButton(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    /** The first visible view under the given one that shows this text, or null. */
    protected static View find(View view, String text) {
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

    /** The view of the screen's pager page, once it is there. */
    protected static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null && ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index) != null
                && ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index).getView() != null);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index).getView();
    }

    /** The next screen the activity opened, started as the system would start it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
