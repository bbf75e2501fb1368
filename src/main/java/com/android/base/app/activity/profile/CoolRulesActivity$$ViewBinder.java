/*
 * ButterKnife binder for CoolRulesActivity. bind looks up the back button and the title view by
 * id, casts them and assigns the matching fields, and unbind clears both fields back to null.
 */
package com.android.base.app.activity.profile;

import android.view.View;
import android.widget.ImageView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class CoolRulesActivity$$ViewBinder<T extends CoolRulesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.<ImageView>castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.<AutoMarqueeTextView>castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    }

    /**
     * Clears both references so the activity stops holding the views once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
    }
}
