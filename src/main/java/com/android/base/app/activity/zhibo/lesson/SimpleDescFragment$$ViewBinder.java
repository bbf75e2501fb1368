/*
 * Wires the four @Bind fields of SimpleDescFragment to views in the inflated layout. bind looks up
 * each id in source through the Finder and casts the view to the field's type. unbind sets the
 * same fields back to null so the fragment stops holding the views.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class SimpleDescFragment$$ViewBinder<T extends SimpleDescFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field when the id is missing, so a
        // layout lacking any of these ids breaks binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (PtrListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.commentTv, "field 'commentTv'");
        target.commentTv = (TextView) finder.castView(view, R.id.commentTv, "field 'commentTv'");
        view = finder.findRequiredView(source, R.id.daShangIv, "field 'daShangIv'");
        target.daShangIv = (ImageView) finder.castView(view, R.id.daShangIv, "field 'daShangIv'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = (EmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.commentTv = null;
        target.daShangIv = null;
        target.emptyView = null;
    }
}
