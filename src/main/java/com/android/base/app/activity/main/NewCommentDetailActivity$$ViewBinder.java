/*
 * Binds the activity's seven widget fields to views found by resource id, and clears them again on
 * unbind. bind requires each view to exist in the source, then casts it to the field's type.
 * unbind nulls the same seven fields, so the target keeps no view references afterward.
 */
package com.android.base.app.activity.main;

import android.view.View;

import com.electri.classromm.R;

public class NewCommentDetailActivity$$ViewBinder<T extends com.android.base.app.activity.main.NewCommentDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted description
    // names the field in that failure, so each id must be in the activity's layout.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.zanIv, "field 'zanIv'");
    target.zanIv = finder.castView(view, R.id.zanIv, "field 'zanIv'");
    view = finder.findRequiredView(source, R.id.zanView, "field 'zanView'");
    target.zanView = finder.castView(view, R.id.zanView, "field 'zanView'");
    view = finder.findRequiredView(source, R.id.commentBtn, "field 'commentBtn'");
    target.commentBtn = finder.castView(view, R.id.commentBtn, "field 'commentBtn'");
  }

  /**
   * Sets exactly the fields that bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.listview = null;
    target.zanIv = null;
    target.zanView = null;
    target.commentBtn = null;
  }
}
