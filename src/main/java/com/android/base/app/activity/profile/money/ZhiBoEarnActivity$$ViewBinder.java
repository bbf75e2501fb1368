/*
 * Binds the back button, title and list fields of ZhiBoEarnActivity to the views with matching ids
 * in source, and clears them again in unbind. Each lookup fails with the quoted field name when
 * the id is missing or the view has another type, so the layout must hold all three.
 */
package com.android.base.app.activity.profile.money;

import android.view.View;
import android.widget.ImageView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class ZhiBoEarnActivity$$ViewBinder<T extends ZhiBoEarnActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.listview = null;
    }
}
