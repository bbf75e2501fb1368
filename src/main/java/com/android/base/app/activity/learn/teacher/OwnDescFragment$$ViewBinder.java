/*
 * Ties the fragment's emptyView and mWebView fields to the views with the same layout ids in bind,
 * failing with a message naming the field if a view is absent or of the wrong type, and clears
 * both in unbind.
 */
package com.android.base.app.activity.learn.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class OwnDescFragment$$ViewBinder<T extends OwnDescFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.emptyView = null;
    target.mWebView = null;
  }
}
