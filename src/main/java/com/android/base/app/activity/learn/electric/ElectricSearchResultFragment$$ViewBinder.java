/*
 * Binds the result fragment's total-count text, pull-to-refresh list, empty-state layout and its
 * two labels to the fragment's fields by resource ID, and nulls them in unbind. Every view is
 * looked up with findRequiredView, so a missing ID makes binding fail; the fields must be bound
 * before initData or initView touch them.
 */
package com.android.base.app.activity.learn.electric;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class ElectricSearchResultFragment$$ViewBinder<T extends com.android.base.app.activity.learn.electric.ElectricSearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.totalNumTv, "field 'totalNumTv'");
    target.totalNumTv = finder.castView(view, R.id.totalNumTv, "field 'totalNumTv'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // The view is cast to the field's PtrListView type, so the view with this ID must be that
    // widget.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.typeNameTv, "field 'typeNameTv'");
    target.typeNameTv = finder.castView(view, R.id.typeNameTv, "field 'typeNameTv'");
    view = finder.findRequiredView(source, R.id.emptyTextTv, "field 'emptyTextTv'");
    target.emptyTextTv = finder.castView(view, R.id.emptyTextTv, "field 'emptyTextTv'");
  }

  @Override
  public void unbind(T target) {
    target.totalNumTv = null;
    target.listview = null;
    target.emptyView = null;
    target.typeNameTv = null;
    target.emptyTextTv = null;
  }
}
