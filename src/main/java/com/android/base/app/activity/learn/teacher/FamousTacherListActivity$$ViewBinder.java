/*
 * Copies the activity's views out of the inflated layout into its fields, and clears them again.
 * bind looks up each id in source and casts the view to the field's type. unbind nulls the same
 * five fields, so the activity keeps no view references once it is unbound.
 */
package com.android.base.app.activity.learn.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class FamousTacherListActivity$$ViewBinder<T extends FamousTacherListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not the field's type. The quoted field name goes into that error message.
    target.btnTopReturn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
    target.topTitleTv = (AutoMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
    target.topRightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topRightTv, "field 'topRightTv'"), R.id.topRightTv, "field 'topRightTv'");
    target.emptyView = (EmptyView) finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
    target.listview = (PtrListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same set that bind fills. A field added to bind needs a
    // matching line here.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightTv = null;
    target.emptyView = null;
    target.listview = null;
  }
}
