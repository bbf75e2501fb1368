/*
 * Runs the home screen: a five-tab bar in which each tab hosts a fragment, except the middle tab,
 * which opens ZhiBoMainActivity instead. Once at view setup, and again on every resume, it fetches
 * the signed-in user's details from the server, stores them in the session and posts a
 * refresh_user_ui event. At view setup it also asks the server for a welcome image and, if a URL
 * comes back, downloads it to external storage and records success in a preference flag. The back
 * key needs two presses within five seconds to exit, which broadcasts action_exit_app and
 * finishes.
 */
package com.android.base;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.SharedPreferencesUtil;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.zhibo.ZhiBoMainActivity;
import com.android.base.app.base.BaseFragmentActivity;
import com.android.base.app.fragment.exam.FragmentExam;
import com.android.base.app.fragment.learn.FragmentLearnMain;
import com.android.base.app.fragment.main.FragmentAppMain;
import com.android.base.app.fragment.profile.FragmentProfile;
import com.android.base.app.fragment.zhibo.FragmentZhiBoMain;
import com.android.base.config.ApiConfig;
import com.android.base.entity.UserEntity;
import com.android.base.entity.UserSession;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.android.base.util.AppLog;
import com.electri.classromm.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Date;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeActivity extends BaseFragmentActivity {
    private FragmentTabHost tabHost;
    private LayoutInflater inflater;

    /**
     * Index i takes its fragment, icon and title from the same position in these three parallel
     * arrays, so they must keep the same length and order; index 2 is the middle tab.
     */
    private final Class[] tabFragments =
            {FragmentAppMain.class, FragmentLearnMain.class,
                    FragmentZhiBoMain.class, FragmentExam.class,
                    FragmentProfile.class};
    private int[] tabIcons = {R.drawable.tab_main, R.drawable.tab_learn,
            R.mipmap.icon_publish
            , R.drawable.tab_exam,
            R.drawable.tab_profile};
    private String[] tabTitles = {"", "", "", "", ""};

    @Override
    protected int getLayoutId() {
        return R.layout.act_home;
    }

    @Override
    protected void onRestart() {
        // Reloads the stored session before the restart proceeds, so the login check in the
        // following onResume sees anything saved while the screen was stopped.
        UserSession.getInstance().load(context);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeCheck();
    }

    /**
     * Back on the home screen, the signed-in user's info is fetched again, as a log-in or an edit
     * on another screen may have changed it.
     */
    private void onResumeCheck() {
        onEventRefreshUserInfo(null);
    }

    /**
     * Also runs on any EventBus post tagged refresh_user_info; the argument is unused, which is
     * why onResumeCheck passes null. Nothing is requested while no one is logged in.
     */
    @Subscriber(tag = "refresh_user_info")
    private void onEventRefreshUserInfo(Object object) {
        if (UserSession.getInstance().isLoggedIn()) {
            ApiRequests.getUserInfo(this, new UserInfoCallback());
        }
    }

    /**
     * Returns true to consume the press. The last press time is kept in preferences under
     * k_exist_app; if more than 5000 ms have passed, it shows the press-again toast and stores the
     * new time, otherwise it exits. Example: stored 10000 and now 13000 gives a gap of 3000, so
     * the app exits; at 16000 the gap is 6000, so the toast shows instead.
     */
    private boolean handleExitPress() {
        long last_exist_millis = SharedPreferencesUtil.getLong(context, "k_exist_app");
        long current = (new Date()).getTime();
        boolean result = true;
        if (current - last_exist_millis > 5 * 1000) {
            ToastUtil.showShort("再按一次退出程序");
            SharedPreferencesUtil.setLong(context, "k_exist_app", current);
        } else {
            result = false;
            confirmExit();
        }
        return result;
    }

    /**
     * Guards exitApp so that the broadcast and finish run at most once, even if back is pressed
     * again before the activity is gone.
     */
    private boolean exiting = false;

    private void confirmExit() {
        exitApp();
    }

    /**
     * 退出应用
     */
    private void exitApp() {
        if (!exiting) {
            exiting = true;
            // Sent through the local broadcast manager, so it reaches only receivers in this
            // process that are registered for action_exit_app.
            LocalBroadcastManager.getInstance(appContext)
                    .sendBroadcast(new Intent("action_exit_app"));
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back key-down is taken over; its key-up and every other key go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return handleExitPress();
            } else {
                return super.dispatchKeyEvent(event);
            }
        else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void initView() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        inflater = LayoutInflater.from(this);
        // setup must run before any tab is added; fragments are then swapped into the contentPanel
        // container through the support fragment manager.
        tabHost.setup(this, getSupportFragmentManager(), co.hkm.soltag.R.id.contentPanel);
        if (UserSession.getInstance().isLoggedIn()) {
            ApiRequests.getUserInfo(this, new UserInfoCallback());
        }
        // An error reply is ignored, and onResponse forwards the body to handleWelcomeResponse.
        ApiRequests.getOpenImage(new StringCallback() {
            public void handleWelcomeResponse(String response, int id) {
                ChenZuiBaseResp resp = JSONObject.parseObject(response,
                        ChenZuiBaseResp.class);
                // Only result code "0" is handled; the URL is read from the img_url field of the
                // data object, and an empty value ends the handling here.
                if (resp.getResultCode().equals("0")) {
                    final String imgUrl = JSONObject.parseObject(resp.getData()).getString("img_url");
                    if (StringUtil.isEmpty(imgUrl)) {
                        return;
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Absolute http or https URLs are used as they are; anything else is
                            // treated as a path under ApiConfig.baseUrl, so "/img/w.jpg" becomes
                            // baseUrl + "/img/w.jpg".
                            downloadWelcomeImage(imgUrl.startsWith("http://") || imgUrl.startsWith("https://") ? imgUrl : ApiConfig.baseUrl + imgUrl);
                        }
                    }).start();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Object response, int id) {
                handleWelcomeResponse((String) response, id);
            }
        });
    }

    class TabChangeListener implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            tabHost.setCurrentTabByTag(tabId);
            updateTabTextColors(tabHost);
        }
    }

    @Override
    protected void initData() {
        for (int i = 0, size = tabFragments.length; i < size; i++) {
            // Each tab's tag is its index as a string, "0" to "4", which TabChangeListener passes
            // back to setCurrentTabByTag.
            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(createTabView(i));
            tabHost.addTab(spec, tabFragments[i], null);

            tabHost.getTabWidget().setDividerDrawable(null);
        }
        tabHost.setCurrentTab(0);
        updateTabTextColors(tabHost);
        tabHost.setOnTabChangedListener(new TabChangeListener());
        // This listener takes the place of the tab widget's own click handling on the middle tab
        // view, so tapping it opens ZhiBoMainActivity rather than selecting tab 2's fragment.
        tabHost.getTabWidget().getChildTabViewAt(2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(HomeActivity.this, ZhiBoMainActivity.class));
                    }
                });
    }

    /**
     * Gives the current tab's label the on color and every other label the off color; runs after
     * the first selection and again after each change.
     */
    private void updateTabTextColors(TabHost tabHost) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            if (i == 2) {// 中间tab没有文字，不用设置文字颜色
                continue;
            }
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(R.id.tab_name);
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(getResources().getColor(R.color.tab_txt_on));

            } else {
                tv.setTextColor(getResources().getColor(R.color.tab_txt_off));
            }
        }
    }

    private View createTabView(int index) {
        View view;
        // The middle tab's layout has no tab_name text, which is why updateTabTextColors must skip
        // index 2; both layouts still need a tab_icon view.
        if (index == 2) {
            // 中间tab
            view = inflater.inflate(R.layout.tab_ceneter_content, null);
        } else {
            view = inflater.inflate(R.layout.tab_content, null);
            TextView name = (TextView) view.findViewById(R.id.tab_name);
            name.setText(tabTitles[index]);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
        icon.setImageResource(tabIcons[index]);
        return view;
    }

    /**
     * Result code "0" replaces the session user with the parsed data, saves it and posts
     * refresh_user_ui; "-9999" clears the session; any other code, and any network error, is only
     * logged.
     */
    private class UserInfoCallback extends StringCallback {
        public void handleUserInfoResponse(String response, int id) {
            AppLog.log("",
                    "" + response);
            ChenZuiBaseResp resp = JSONObject.parseObject(response,
                    ChenZuiBaseResp.class);
            if (resp.getResultCode().equals("0")) {
                UserSession.getInstance().setUser(JSONObject.parseObject(resp.getData(), UserEntity.class));
                UserSession.getInstance().save(context);
                EventBus.getDefault().post(new Object(), "refresh_user_ui");
            } else if (resp.getResultCode().equals("-9999")) {
                UserSession.getInstance().clearSession(context);
            }

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            AppLog.log("", "" + e.getMessage());
        }

        @Override
        public void onResponse(Object response, int id) {
            handleUserInfoResponse((String) response, id);
        }
    }

    /**
     * Saves the image as welcome.jpg in the root of external storage; the callback sets
     * k_welcome_bg to true on success and to false on error.
     */
    private void downloadWelcomeImage(String url) {
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new WelcomeImageCallback(Environment.getExternalStorageDirectory()
                        .getAbsolutePath(), "welcome.jpg"));
    }

    private class WelcomeImageCallback extends FileCallBack {
        public WelcomeImageCallback(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        public void handleWelcomeImage(File response, int id) {
            SharedPreferencesUtil.setBoolean(context, "k_welcome_bg", Boolean.valueOf(true));
            AppLog.log("",
                    "");
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            SharedPreferencesUtil.setBoolean(context, "k_welcome_bg", Boolean.valueOf(false));
            AppLog.log("",
                    "");
        }

        @Override
        public void onResponse(Object response, int id) {
            handleWelcomeImage((File) response, id);
        }
    }
}
