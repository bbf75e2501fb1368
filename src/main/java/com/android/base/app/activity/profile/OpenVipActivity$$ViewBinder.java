/*
 * Connects the six view fields of OpenVipActivity to the views of an inflated layout. bind looks
 * up each id in source through the Finder and casts the view to the field's declared type;
 * ButterKnife's findRequiredView throws if an id is absent. unbind nulls the same six fields so
 * the activity stops holding its views.
 */
package com.android.base.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.electri.classromm.R;

public class OpenVipActivity$$ViewBinder<T extends OpenVipActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description of the field, which ButterKnife puts in its error
        // message when the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        view = finder.findRequiredView(source, R.id.statuIv, "field 'statuIv'");
        target.statuIv = finder.castView(view, R.id.statuIv, "field 'statuIv'");
        view = finder.findRequiredView(source, R.id.limitTimeTv, "field 'limitTimeTv'");
        target.limitTimeTv = finder.castView(view, R.id.limitTimeTv, "field 'limitTimeTv'");
        view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
        target.submitBtn = finder.castView(view, R.id.submitBtn, "field 'submitBtn'");
        view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    }

    /**
     * Clears exactly the fields that bind set. After this, any listener that still touches these
     * views on the activity would see null.
     */
    @Override public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.statuIv = null;
        target.limitTimeTv = null;
        target.submitBtn = null;
        target.mWebView = null;
    }
}
