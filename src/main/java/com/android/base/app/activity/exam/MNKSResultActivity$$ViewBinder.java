/*
 * Copies the result screen's eight views into the activity's fields and clears them again. bind
 * looks up each id under the given source. findRequiredView fails when an id is absent, and
 * castView converts the found view to the field's declared type. unbind sets the same eight fields
 * back to null so the activity no longer holds the views.
 */
package com.android.base.app.activity.exam;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class MNKSResultActivity$$ViewBinder<T extends com.android.base.app.activity.exam.MNKSResultActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup reuses the single local view variable. The quoted field name is used only in the
   * message raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.resultIv, "field 'resultIv'");
    target.resultIv = finder.castView(view, R.id.resultIv, "field 'resultIv'");
    view = finder.findRequiredView(source, R.id.scroeTv, "field 'scroeTv'");
    target.scroeTv = finder.castView(view, R.id.scroeTv, "field 'scroeTv'");
    view = finder.findRequiredView(source, R.id.descIv, "field 'descIv'");
    target.descIv = finder.castView(view, R.id.descIv, "field 'descIv'");
    view = finder.findRequiredView(source, R.id.errorTv, "field 'errorTv'");
    target.errorTv = finder.castView(view, R.id.errorTv, "field 'errorTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.againTv, "field 'againTv'");
    target.againTv = finder.castView(view, R.id.againTv, "field 'againTv'");
  }

  /**
   * Nulls exactly the fields that bind set, so any use of them after unbind meets null until the
   * next bind.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.resultIv = null;
    target.scroeTv = null;
    target.descIv = null;
    target.errorTv = null;
    target.rightTv = null;
    target.againTv = null;
  }
}
