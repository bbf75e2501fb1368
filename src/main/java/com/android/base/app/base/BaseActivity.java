/*
 * Gives screens a common lifecycle. onCreate sets the layout from getLayoutId, binds the views,
 * registers with the event bus and then calls initView and initData in that order. onDestroy
 * undoes the registration, clears the handler's queue and closes the loading dialog. Resume and
 * pause are reported to the analytics agent, and there are helpers for the loading dialog and for
 * starting screens.
 */
package com.android.base.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import base.android.com.widgetslibrary.dialog.LoadingDialog;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import org.simple.eventbus.EventBus;

/**
 * 描述：Activity主基类
 */
public abstract class BaseActivity extends Activity {
    /** This screen, for the calls that want a Context or an Activity. */
    protected Activity context;
    protected LoadingDialog loadingDialog;
    /** Delivers its messages to onMessage while the activity is not finishing. */
    protected Handler handler;

    protected abstract int getLayoutId();

    /**
     * Runs first, once the layout is set and bound.
     */
    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so subclasses can already use context inside initView and
        // initData.
        context = this;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages still queued while the activity finishes are dropped, so they never
                // reach a closing screen.
                if (!isFinishing()) {
                    onMessage(msg);
                }
            }
        };
        setContentView(getLayoutId());
        // Binding must follow setContentView because the bound views are looked up in that layout;
        // initView then finds them filled in.
        ButterKnife.bind(this);
        // Registered before initView so that events posted during setup reach the activity;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Each call creates a new dialog, and hideLoading dismisses only the latest one.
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
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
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
     * Does nothing by default; subclasses override it to receive handler messages.
     */
    public void onMessage(Message msg) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null);
        hideLoading();
        super.onDestroy();
    }
}
