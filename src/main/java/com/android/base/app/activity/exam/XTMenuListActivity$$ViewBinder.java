/*
 * Fills the nine view fields of a XTMenuListActivity from an inflated layout: bind finds each ID
 * in the source, casts it to the field's declared type and assigns it, and unbind sets all nine
 * back to null. ButterKnife runs bind before the activity uses its views, and a missing required
 * view makes the lookup fail naming the quoted field.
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

public class XTMenuListActivity$$ViewBinder<T extends XTMenuListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, since each found view goes straight to
        // its cast and field.
        View view;
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        view = finder.findRequiredView(source, R.id.rightNumTv, "field 'rightNumTv'");
        target.rightNumTv = finder.castView(view, R.id.rightNumTv, "field 'rightNumTv'");
        view = finder.findRequiredView(source, R.id.errorNumTv, "field 'errorNumTv'");
        target.errorNumTv = finder.castView(view, R.id.errorNumTv, "field 'errorNumTv'");
        view = finder.findRequiredView(source, R.id.totalNumTv, "field 'totalNumTv'");
        target.totalNumTv = finder.castView(view, R.id.totalNumTv, "field 'totalNumTv'");
        view = finder.findRequiredView(source, R.id.xtlxTopView, "field 'xtlxTopView'");
        target.xtlxTopView = finder.castView(view, R.id.xtlxTopView, "field 'xtlxTopView'");
        view = finder.findRequiredView(source, R.id.totalNumOtherTv, "field 'totalNumOtherTv'");
        target.totalNumOtherTv = finder.castView(view, R.id.totalNumOtherTv, "field 'totalNumOtherTv'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    }

    /**
     * Clears every field bound above to release the activity's hold on its views; this list must
     * stay in step with bind, or a field keeps pointing at a detached view.
     */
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
