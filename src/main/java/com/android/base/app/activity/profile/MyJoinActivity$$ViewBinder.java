/*
 * Binds MyJoinActivity's four view fields from the finder's source by resource id and sets them
 * back to null on unbind. findRequiredView looks up each view, castView converts it to the field's
 * type, and the quoted name labels any error.
 */
package com.android.base.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class MyJoinActivity$$ViewBinder<T extends MyJoinActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.btnTopReturn = finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
    target.topTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
  }

  /**
   * Sets to null every field that bind assigned, so the activity no longer keeps its views.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.listview = null;
    target.emptyView = null;
  }
}
