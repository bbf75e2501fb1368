/*
 * Binds the fragment's list and empty-state views from the inflated layout into its fields, and
 * clears both fields again on unbind so the fragment keeps no references to destroyed views.
 */
package com.android.base.app.activity.zhibo.meet;

import android.view.View;

import com.electri.classromm.R;

public class MeetZhiBoMainFragment$$ViewBinder<T extends com.android.base.app.activity.zhibo.meet.MeetZhiBoMainFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail here, naming the field in the message.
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
