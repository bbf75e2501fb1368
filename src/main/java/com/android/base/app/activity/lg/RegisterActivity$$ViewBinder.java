/*
 * Fills RegisterActivity's annotated view fields from its layout and clears them again. bind looks
 * up each id in the source through the ButterKnife finder, requires the view to exist, casts it to
 * the field's widget type and stores it on the target. unbind sets the same nine fields back to
 * null. RegisterActivity.initView reads these fields directly, so binding has to be done before it
 * runs.
 */
package com.android.base.app.activity.lg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

/**
 * RegisterActivity View注入
 */

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field in that failure. castView then checks that the view matches the
        // field type.
        target.btnTopReturn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
        target.phoneEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'"), R.id.phoneEt, "field 'phoneEt'");
        target.alreadyAccountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.alreadyAccountTv, "field 'alreadyAccountTv'"), R.id.alreadyAccountTv, "field 'alreadyAccountTv'");
        target.submitBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'"), R.id.submitBtn, "field 'submitBtn'");
        target.signEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.signEt, "field 'signEt'"), R.id.signEt, "field 'signEt'");
        target.getCodeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.getCodeTv, "field 'getCodeTv'"), R.id.getCodeTv, "field 'getCodeTv'");
        target.pushCodeEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.pushCodeEt, "field 'pushCodeEt'"), R.id.pushCodeEt, "field 'pushCodeEt'");
        target.weixinLg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.weixinLg, "field 'weixinLg'"), R.id.weixinLg, "field 'weixinLg'");
        // qqLg passes an empty description, so a failure here names no field.
        target.qqLg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.qqLg, ""), R.id.qqLg, "");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any listener that still reads these fields gets null.
        target.btnTopReturn = null;
        target.phoneEt = null;
        target.alreadyAccountTv = null;
        target.submitBtn = null;
        target.signEt = null;
        target.getCodeTv = null;
        target.pushCodeEt = null;
        target.weixinLg = null;
        target.qqLg = null;
    }
}
