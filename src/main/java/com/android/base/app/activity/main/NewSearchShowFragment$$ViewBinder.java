/*
 * Binds the three views of NewSearchShowFragment's layout to its annotated fields and clears them
 * on unbind. bind finds each id as a required view, so a missing id fails the bind, then casts it
 * to the field's declared type.
 */
package com.android.base.app.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class NewSearchShowFragment$$ViewBinder<T extends NewSearchShowFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.learnView, "field 'learnView'");
    target.learnView = finder.castView(view, R.id.learnView, "field 'learnView'");
    view = finder.findRequiredView(source, R.id.learnTitleTv, "field 'learnTitleTv'");
    target.learnTitleTv = finder.castView(view, R.id.learnTitleTv, "field 'learnTitleTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the view hierarchy, so no stale views
    // are reachable after unbind.
    target.listView = null;
    target.learnView = null;
    target.learnTitleTv = null;
  }
}
