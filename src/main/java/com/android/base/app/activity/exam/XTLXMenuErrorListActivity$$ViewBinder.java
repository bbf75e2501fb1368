/*
 * Binds the views of XTLXMenuErrorListActivity with ButterKnife. bind looks up each annotated
 * field's view by its resource id in the source and casts it to the field's type, and unbind
 * clears the same nine fields. The activity reads these fields in initView and initData, so bind
 * must run before those methods, and nothing should touch the fields after unbind.
 */
package com.android.base.app.activity.exam;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class XTLXMenuErrorListActivity$$ViewBinder<T extends XTLXMenuErrorListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.btnTopReturn = finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
        target.topTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
        target.rightNumTv = finder.castView((View) finder.findRequiredView(source, R.id.rightNumTv, "field 'rightNumTv'"), R.id.rightNumTv, "field 'rightNumTv'");
        target.errorNumTv = finder.castView((View) finder.findRequiredView(source, R.id.errorNumTv, "field 'errorNumTv'"), R.id.errorNumTv, "field 'errorNumTv'");
        target.totalNumTv = finder.castView((View) finder.findRequiredView(source, R.id.totalNumTv, "field 'totalNumTv'"), R.id.totalNumTv, "field 'totalNumTv'");
        target.xtlxTopView = finder.castView((View) finder.findRequiredView(source, R.id.xtlxTopView, "field 'xtlxTopView'"), R.id.xtlxTopView, "field 'xtlxTopView'");
        target.totalNumOtherTv = finder.castView((View) finder.findRequiredView(source, R.id.totalNumOtherTv, "field 'totalNumOtherTv'"), R.id.totalNumOtherTv, "field 'totalNumOtherTv'");
        target.gridview = finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
        target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.rightNumTv = null;
        target.errorNumTv = null;
        target.totalNumTv = null;
        target.xtlxTopView = null;
        target.totalNumOtherTv = null;
        target.gridview = null;
        target.emptyView = null;
    }
}
