/*
 * Binds the seven view fields of LearnCommentDetailActivity by finding each required view by its
 * resource id in the source and casting it to the field's type. unbind clears those same seven
 * fields so the activity no longer holds its views.
 */
package com.android.base.app.activity.learn;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class LearnCommentDetailActivity$$ViewBinder<T extends LearnCommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup; the quoted text names the field in the error ButterKnife
    // raises when a required view is missing.
    View view;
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

  @Override
  public void unbind(T target) {
    // The fields cleared here must match the set assigned in bind, or a view reference would
    // outlive unbinding.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.listview = null;
    target.zanIv = null;
    target.zanView = null;
    target.commentBtn = null;
  }
}
