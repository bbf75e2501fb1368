/*
 * Wires the five views that NewSearchResultFragment declares to their layout IDs: the total-count
 * text, the pull-to-refresh list, the empty panel, the type label and the empty-message text. Each
 * findRequiredView looks up its ID under source and fails at bind time if the ID is missing, and
 * castView then checks the declared type, a LinearLayout in the case of emptyView. unbind nulls
 * every field so the fragment stops holding views that have been torn down.
 */
package com.android.base.app.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class NewSearchResultFragment$$ViewBinder<T extends NewSearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.totalNumTv, "field 'totalNumTv'");
    target.totalNumTv = (TextView) finder.castView(view, R.id.totalNumTv, "field 'totalNumTv'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PtrListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (LinearLayout) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.typeNameTv, "field 'typeNameTv'");
    target.typeNameTv = (TextView) finder.castView(view, R.id.typeNameTv, "field 'typeNameTv'");
    view = finder.findRequiredView(source, R.id.emptyTextTv, "field 'emptyTextTv'");
    target.emptyTextTv = (TextView) finder.castView(view, R.id.emptyTextTv, "field 'emptyTextTv'");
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
