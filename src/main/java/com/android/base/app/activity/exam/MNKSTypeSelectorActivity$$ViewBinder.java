/*
 * Copies the paper selector's four views (return button, title, empty view and list) into the
 * activity's fields, and clears them in unbind. findRequiredView fails with the quoted field name
 * when an id is missing, and castView converts the view to the field's type.
 */
package com.android.base.app.activity.exam;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class MNKSTypeSelectorActivity$$ViewBinder<T extends com.android.base.app.activity.exam.MNKSTypeSelectorActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The activity sets the list adapter and the empty-view listener on these fields, so they need
   * to be bound first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Nulls the same four fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.emptyView = null;
    target.listView = null;
  }
}
