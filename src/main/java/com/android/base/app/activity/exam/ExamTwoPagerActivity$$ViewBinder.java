/*
 * Binds the views of an ExamTwoPagerActivity to its fields and clears them again. bind looks up
 * each of ten ids in source through the Finder, casts each view to the field's declared type and
 * stores it on the target. unbind sets the same ten fields back to null. bind must run before the
 * activity touches any of these fields.
 */
package com.android.base.app.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ExamTwoPagerActivity$$ViewBinder<T extends ExamTwoPagerActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView and castView pair throws, naming the quoted field, if the id is absent
   * from source or the view has another type. A layout missing any of these ids therefore stops
   * binding at that point. One local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = (ImageView) finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = (View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = (AutoMarqueeTextView) finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = (ImageView) finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListNoScrollView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.refreshFrame, "field 'refreshFrame'");
    target.refreshFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.refreshFrame, "field 'refreshFrame'");
    view = (View) finder.findRequiredView(source, R.id.mnksTv, "field 'mnksTv'");
    target.mnksTv = (TextView) finder.castView(view, R.id.mnksTv, "field 'mnksTv'");
    view = (View) finder.findRequiredView(source, R.id.xtksTv, "field 'xtksTv'");
    target.xtksTv = (TextView) finder.castView(view, R.id.xtksTv, "field 'xtksTv'");
    view = (View) finder.findRequiredView(source, R.id.recordTopView, "field 'recordTopView'");
    target.recordTopView = (LinearLayout) finder.castView(view, R.id.recordTopView, "field 'recordTopView'");
    view = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * Drops the target's references to every view set in bind. After this the fields are null and
   * must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.listview = null;
    target.scrollView = null;
    target.refreshFrame = null;
    target.mnksTv = null;
    target.xtksTv = null;
    target.recordTopView = null;
    target.emptyView = null;
  }
}
