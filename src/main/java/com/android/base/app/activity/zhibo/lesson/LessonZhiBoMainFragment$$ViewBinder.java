/*
 * Butter Knife binder that fills LessonZhiBoMainFragment's listview and emptyView by id from the
 * inflated layout. Both views are required, so a missing one fails inside findRequiredView. unbind
 * clears both fields so the fragment keeps no view references after teardown.
 */
package com.android.base.app.activity.zhibo.lesson;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class LessonZhiBoMainFragment$$ViewBinder<T extends com.android.base.app.activity.zhibo.lesson.LessonZhiBoMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listview = finder.castView(finder.<PtrListView>findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.emptyView = finder.castView(finder.<EmptyView>findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.emptyView = null;
  }
}
