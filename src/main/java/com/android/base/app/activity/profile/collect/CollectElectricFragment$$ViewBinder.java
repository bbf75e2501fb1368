/*
 * Assigns the fragment's emptyView and listview from the views with matching ids in the given
 * source and clears both on unbind. findRequiredView fails when an id is absent and castView
 * checks the type, so the layout needs both views.
 */
package com.android.base.app.activity.profile.collect;

import android.view.View;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class CollectElectricFragment$$ViewBinder<T extends CollectElectricFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.emptyView = (EmptyView) finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
    target.listview = (PtrListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.emptyView = null;
    target.listview = null;
  }
}
