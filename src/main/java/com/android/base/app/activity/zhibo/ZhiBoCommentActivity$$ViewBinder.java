/*
 * Wires the four views of a ZhiBoCommentActivity from its layout into the activity's
 * package-visible fields and clears them again. bind looks up each id as a required view, so a
 * layout lacking one fails at bind time with the quoted field name in the message, then casts it
 * to the field's type. unbind nulls the same four fields so the activity no longer holds the
 * views.
 */
package com.android.base.app.activity.zhibo;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class ZhiBoCommentActivity$$ViewBinder<T extends com.android.base.app.activity.zhibo.ZhiBoCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightTv, "field 'topRightTv'");
    target.topRightTv = finder.castView(view, R.id.topRightTv, "field 'topRightTv'");
    view = finder.findRequiredView(source, R.id.contentEt, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.contentEt, "field 'contentEt'");
  }

  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightTv = null;
    target.contentEt = null;
  }
}
