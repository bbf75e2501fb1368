/*
 * Binds the show fragment's non-scrolling list, the recent-reading block and its title to fields
 * by resource ID, and nulls them in unbind. findRequiredView makes binding fail if any of the
 * three IDs is absent from the inflated view.
 */
package com.android.base.app.activity.learn.electric;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class ElectricSearchShowFragment$$ViewBinder<T extends com.android.base.app.activity.learn.electric.ElectricSearchShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    // Nulling releases the view references once the fragment's views are gone.
    target.listView = null;
    target.learnView = null;
    target.learnTitleTv = null;
  }
}
