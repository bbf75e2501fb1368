/*
 * Looks up the seven views the activity uses by resource id in the given source, casts each one to
 * its field's type and stores it on the target; unbind sets the same seven fields back to null.
 * findRequiredView fails, quoting the field description, when an id is missing from the inflated
 * layout.
 */
package com.android.base.app.activity.exam;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class XTLXActivity$$ViewBinder<T extends XTLXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each id is found and then cast into its field before the next id is
    // looked up.
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rightNumTv, "field 'rightNumTv'");
    target.rightNumTv = finder.castView(view, R.id.rightNumTv, "field 'rightNumTv'");
    view = finder.findRequiredView(source, R.id.errorNumTv, "field 'errorNumTv'");
    target.errorNumTv = finder.castView(view, R.id.errorNumTv, "field 'errorNumTv'");
    view = finder.findRequiredView(source, R.id.totalNumTv, "field 'totalNumTv'");
    target.totalNumTv = finder.castView(view, R.id.totalNumTv, "field 'totalNumTv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * After this runs, every bound field on the target is null, so the activity must not touch these
   * views again.
   */
  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.viewPager = null;
    target.rightNumTv = null;
    target.errorNumTv = null;
    target.totalNumTv = null;
    target.emptyView = null;
  }
}
