/*
 * Connects PayHistoryActivity's title, tab strip, pager and back button to views looked up by id
 * in the source. unbind nulls the same four fields. The lookup order only sets which missing view
 * is reported first.
 */
package com.android.base.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.electri.classromm.R;

public class PayHistoryActivity$$ViewBinder<T extends PayHistoryActivity> implements ViewBinder<T> {
    /**
     * findRequiredView throws if an id is missing, so every one of these views must exist in the
     * inflated layout.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
        target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    }

    @Override public void unbind(T target) {
        target.topTitleTv = null;
        target.viewpagertab = null;
        target.viewpager = null;
        target.btnTopReturn = null;
    }
}
