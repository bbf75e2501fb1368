/*
 * Fills UpdatePwdActivity's annotated view fields from its layout and clears them in unbind. Each
 * view is looked up by id through the ButterKnife finder, required to exist, and cast to the
 * field's type. The activity's initView and initData use these fields directly.
 */
package com.android.base.app.activity.lg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

/**
 * UpdatePwdActivity View注入
 */

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing id or a wrong widget type fails here, and the failure names the field in its
        // description string.
        target.btnTopReturn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
        target.topTitleTv = (AutoMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
        target.newPwdEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.newPwdEt, "field 'newPwdEt'"), R.id.newPwdEt, "field 'newPwdEt'");
        target.oncePwdEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.oncePwdEt, "field 'oncePwdEt'"), R.id.oncePwdEt, "field 'oncePwdEt'");
        target.submitTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.submitTv, "field 'submitTv'"), R.id.submitTv, "field 'submitTv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the five fields are null, and click listeners that read them would see
        // null.
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.newPwdEt = null;
        target.oncePwdEt = null;
        target.submitTv = null;
    }
}
