/*
 * Wires the six view fields of CoolSortActivity to views found in the given source, and nulls them
 * again on unbind. Each lookup throws if the id is missing, with a message naming the field, and
 * castView casts the view to the field's declared type.
 */
package com.android.base.app.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class CoolSortActivity$$ViewBinder<T extends CoolSortActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * bind must run before the activity reads any field. listview must be present because
     * setupListView attaches its refresh listeners to it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.btnTopReturn = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"),
                R.id.btn_top_return, "field 'btnTopReturn'");
        target.topTitleTv = (AutoMarqueeTextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"),
                R.id.topTitleTv, "field 'topTitleTv'");
        target.listview = (PtrListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.listview, "field 'listview'"),
                R.id.listview, "field 'listview'");
        target.emptyView = (EmptyView) finder.castView(
                (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"),
                R.id.emptyView, "field 'emptyView'");
        target.coolValueTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.coolValueTv, "field 'coolValueTv'"),
                R.id.coolValueTv, "field 'coolValueTv'");
        target.mySortTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.mySortTv, "field 'mySortTv'"),
                R.id.mySortTv, "field 'mySortTv'");
    }

    /**
     * Mirrors bind field for field. Any field added to bind needs a null assignment here.
     */
    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.listview = null;
        target.emptyView = null;
        target.coolValueTv = null;
        target.mySortTv = null;
    }
}
