/*
 * Connects the seven view fields of ChannelTabActivity to their layout views, and releases them
 * again, using the ButterKnife binder form. bind looks up each view by its resource id in the
 * given source, casts it to the field's type and stores it on the target. unbind sets the same
 * fields back to null. bind must run before the activity touches any of these fields, because they
 * stay null until then.
 */
package com.android.base.app.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class ChannelTabActivity$$ViewBinder<T extends com.android.base.app.activity.main.ChannelTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each view between its lookup and its cast. findRequiredView
    // fails with the quoted field description if an id is missing from the source, so every listed
    // id must exist in the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.clickDescTv, "field 'clickDescTv'");
    target.clickDescTv = finder.castView(view, R.id.clickDescTv, "field 'clickDescTv'");
    view = finder.findRequiredView(source, R.id.editIv, "field 'editIv'");
    target.editIv = finder.castView(view, R.id.editIv, "field 'editIv'");
    view = finder.findRequiredView(source, R.id.dragGrid, "field 'dragGrid'");
    target.dragGrid = finder.castView(view, R.id.dragGrid, "field 'dragGrid'");
    view = finder.findRequiredView(source, R.id.moreGrid, "field 'moreGrid'");
    target.moreGrid = finder.castView(view, R.id.moreGrid, "field 'moreGrid'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity no longer holds views; reading them
    // afterwards gives null.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.clickDescTv = null;
    target.editIv = null;
    target.dragGrid = null;
    target.moreGrid = null;
    target.emptyView = null;
  }
}
