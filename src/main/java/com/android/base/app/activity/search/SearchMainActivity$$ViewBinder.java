/*
 * Binds the three views that SearchMainActivity uses from its layout into the activity's fields,
 * and clears them again on unbind; bind must run before the activity touches those fields.
 */
package com.android.base.app.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class SearchMainActivity$$ViewBinder<T extends com.android.base.app.activity.search.SearchMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so a
    // layout that drops one of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.searchContentTv, "field 'searchContentTv'");
    target.searchContentTv = finder.castView(view, R.id.searchContentTv, "field 'searchContentTv'");
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.searchBtn, "field 'searchBtn'");
  }

  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.searchContentTv = null;
    target.searchBtn = null;
  }
}
