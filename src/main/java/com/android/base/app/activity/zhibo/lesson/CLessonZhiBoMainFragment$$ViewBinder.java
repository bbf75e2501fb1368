/*
 * Binds the fragment's list and empty-view fields to views found by id in bind, and clears both in
 * unbind. findRequiredView throws on a missing id, and the quoted field name goes into that error.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.view.View;

import com.electri.classromm.R;

public class CLessonZhiBoMainFragment$$ViewBinder<T extends com.android.base.app.activity.zhibo.lesson.CLessonZhiBoMainFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.emptyView = null;
  }
}
