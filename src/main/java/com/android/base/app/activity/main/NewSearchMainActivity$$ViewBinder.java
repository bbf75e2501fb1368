/*
 * Wires NewSearchMainActivity's back-button container, search input and search button to their
 * layout IDs, and nulls them again on unbind. findRequiredView fails at bind time when an ID is
 * missing, and castView fails when the view is not the declared type, for example a LinearLayout
 * for btnTopReturn.
 */
package com.android.base.app.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class NewSearchMainActivity$$ViewBinder<T extends NewSearchMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = (LinearLayout) finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.searchContentTv, "field 'searchContentTv'");
    target.searchContentTv = (EditText) finder.castView(view, R.id.searchContentTv, "field 'searchContentTv'");
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.searchBtn = (TextView) finder.castView(view, R.id.searchBtn, "field 'searchBtn'");
  }

  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.searchContentTv = null;
    target.searchBtn = null;
  }
}
