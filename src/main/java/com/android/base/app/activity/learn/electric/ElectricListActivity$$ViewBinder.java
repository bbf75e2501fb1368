/*
 * Binds the activity's five view fields to their layout views and clears them again. bind looks up
 * each id as a required view and casts it to the field's declared type. unbind nulls every field,
 * so the activity stops holding references to the views.
 */
package com.android.base.app.activity.learn.electric;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class ElectricListActivity$$ViewBinder<T extends ElectricListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. The quoted field name is only used in the error message
    // if a required view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightTv, "field 'topRightTv'");
    target.topRightTv = finder.castView(view, R.id.topRightTv, "field 'topRightTv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here. A new binding must be added to both methods.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightTv = null;
    target.emptyView = null;
    target.listview = null;
  }
}
