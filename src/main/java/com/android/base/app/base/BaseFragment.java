/*
 * The fragment counterpart of BaseActivity. onCreateView inflates the layout unless its id is 0,
 * binds views to it, registers with the event bus, runs initView then initData and returns the
 * inflated view. onDestroyView unregisters and closes the loading dialog.
 */
package com.android.base.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.android.com.widgetslibrary.dialog.LoadingDialog;

import butterknife.ButterKnife;

import org.simple.eventbus.EventBus;

/**
 * 描述：Fragment主基类
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected View contentView;
    protected LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    /**
     * Runs first, once the layout is inflated and bound; contentView is the inflated layout.
     */
    public abstract void initView(View contentView);

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity gives the host activity here, because onCreateView runs only while the
        // fragment is attached.
        context = getActivity();
        // With an id of 0 nothing is inflated and contentView stays null.
        if (0 != getLayoutId()) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, contentView);
        }
        // Registration follows the view: each onCreateView registers and each onDestroyView
        // unregisters. A fragment whose view is rebuilt from the back stack therefore registers
        // again only after its old view was destroyed.
        EventBus.getDefault().register(this);
        initView(contentView);
        initData();
        return contentView;
    }

    /**
     * Each call creates a new dialog, and hideLoading dismisses only the latest one.
     */
    public void showLoading(String tip) {
        loadingDialog = LoadingDialog.createDialog(getActivity());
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

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        hideLoading();
        super.onDestroyView();
    }
}
