/*
 * Binds the seven view fields of TestToHistoryActivity to their layout views by id and clears them
 * again. bind looks up each id with findRequiredView and casts the view to the field's type;
 * unbind sets the same seven fields back to null.
 */
package com.android.base.app.activity.exam;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class TestToHistoryActivity$$ViewBinder<T extends com.android.base.app.activity.exam.TestToHistoryActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast; the quoted text names the field, so a missing or
   * mistyped view is reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.totalNumTv, "field 'totalNumTv'");
    target.totalNumTv = finder.castView(view, R.id.totalNumTv, "field 'totalNumTv'");
    view = finder.findRequiredView(source, R.id.beforeIv, "field 'beforeIv'");
    target.beforeIv = finder.castView(view, R.id.beforeIv, "field 'beforeIv'");
    view = finder.findRequiredView(source, R.id.nextIv, "field 'nextIv'");
    target.nextIv = finder.castView(view, R.id.nextIv, "field 'nextIv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no view references after unbinding;
   * any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.viewPager = null;
    target.totalNumTv = null;
    target.beforeIv = null;
    target.nextIv = null;
    target.emptyView = null;
  }
}
