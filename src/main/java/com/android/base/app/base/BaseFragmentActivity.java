/*
 * Base activity for full-screen, always-on screens. onCreate hides the status and navigation bars,
 * keeps the screen on and inflates the subclass layout. It then registers with EventBus and
 * ButterKnife, creates a weakly held handler and fills the context fields, and only then calls
 * initView and initData. Last, it listens for a local exit broadcast; onDestroy undoes these
 * registrations and drops queued handler messages.
 */
package com.android.base.app.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;

import base.android.com.widgetslibrary.dialog.LoadingDialog;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

/**
 * 描述：FragmentActivity主基类
 */

public abstract class BaseFragmentActivity extends FragmentActivity {
    protected Context appContext;
    protected Context context;
    protected Activity activity;
    protected View contentView;
    protected LoadingDialog loadingDialog;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getLayoutId();


    /**
     * Each call builds a new dialog and overwrites loadingDialog, so hideLoading only reaches the
     * most recent one.
     */
    public void showLoading(String tip) {
        loadingDialog = LoadingDialog.createDialog(this);
        loadingDialog.setMessage(tip);
        loadingDialog.show();
    }

    public void showLoading() {
        showLoading("");
    }

    public void hideLoading() {
        // loadingDialog stays null until the first showLoading, and onDestroy calls this even if
        // no dialog was ever shown.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Starts the given activity, and closes this one when finishSelf is true.
     */
    public void openActivity(Class<?> target, boolean finishSelf) {
        startActivity(new Intent(this, target));
        if (finishSelf) {
            finish();
        }
    }

    /**
     * Receives messages posted to handler; it does nothing unless a subclass overrides it.
     */
    public void onMessage(Message msg) {

    }

    public Handler handler;

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a destroyed
     * activity reachable, and drops messages once it is gone or finishing.
     */
    private static class WeakHandler extends Handler {
        WeakReference<BaseFragmentActivity> activityRef = null;

        WeakHandler(BaseFragmentActivity outer) {
            activityRef = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragmentActivity outer = activityRef.get();
            if (outer == null || outer.isFinishing()) {
                com.apkfuns.logutils.LogUtils.d("outer is null");
                return;
            }
            outer.onMessage(msg);
        }
    }

    /**
     * 注册退出程序广播接收器
     */
    protected void registerExitReceiver() {
        exitReceiver = new ExitReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_exit_app");
        // Uses appContext, so this must run after onCreate assigns it; only broadcasts sent
        // in-process through LocalBroadcastManager with this action are delivered.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(exitReceiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);
        }
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A layout id of 0 skips inflation, leaving setContentView to the subclass.
        if (0 != getLayoutId()) {
            contentView = View.inflate(this, getLayoutId(), null);
            setContentView(contentView);
        }

        EventBus.getDefault().register(this);
        // Binding comes after setContentView so the annotated views already exist.
        ButterKnife.bind(this);

        // These fields are set before initView and initData so subclass code there can use them.
        handler = new WeakHandler(this);
        appContext = this.getApplicationContext();
        activity  = this;
        context = this;
        initView();
        initData();
        registerExitReceiver();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // A null token removes every pending callback and message, not just one kind.
            handler.removeCallbacksAndMessages(null);
        }
        if (exitReceiver != null) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(exitReceiver);
            exitReceiver = null;
        }
        super.onDestroy();
        hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics session time covers only the visible period.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 注销程序
     */
    private BroadcastReceiver exitReceiver;

    /**
     * Every live instance registers its own receiver, so a single exit broadcast finishes them
     * all.
     */
    private class ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragmentActivity.this.finish();
        }

    }


}
