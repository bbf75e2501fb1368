/*
 * Wires the activity's five view fields to their layout views by resource id, and clears them
 * again. bind finds each view in the given source and casts it to the field's type; unbind sets
 * every field back to null.
 */
package com.android.base.app.activity.learn;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class LearnCommentListActivity$$ViewBinder<T extends LearnCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout that lacks one of these ids fails during binding
    // instead of leaving a null field.
    target.btnTopReturn = finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
    target.topTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
    target.commentBtn = finder.castView((View) finder.findRequiredView(source, R.id.commentBtn, "field 'commentBtn'"), R.id.commentBtn, "field 'commentBtn'");
  }

  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.listview = null;
    target.emptyView = null;
    target.commentBtn = null;
  }
}
