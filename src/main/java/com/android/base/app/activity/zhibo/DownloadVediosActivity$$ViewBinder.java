/*
 * Binds the list and the outer layout of DownloadVediosActivity into its fields, casting allView
 * to the field's LinearLayout type, and clears both on unbind. If either id is missing, binding
 * fails with an error naming the field.
 */
package com.android.base.app.activity.zhibo;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class DownloadVediosActivity$$ViewBinder<T extends com.android.base.app.activity.zhibo.DownloadVediosActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.allView, "field 'allView'");
    target.allView = finder.castView(view, R.id.allView, "field 'allView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.allView = null;
  }
}
