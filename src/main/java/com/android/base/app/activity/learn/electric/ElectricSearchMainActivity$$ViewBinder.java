/*
 * Connects the search screen's return button, search input and search button to the activity's
 * fields by resource ID, and clears those fields again in unbind. Each lookup uses
 * findRequiredView, so a layout lacking any of the three IDs makes bind fail rather than leave a
 * field null.
 */
package com.android.base.app.activity.learn.electric;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class ElectricSearchMainActivity$$ViewBinder<T extends com.android.base.app.activity.learn.electric.ElectricSearchMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.searchContentTv, "field 'searchContentTv'");
    target.searchContentTv = finder.castView(view, R.id.searchContentTv, "field 'searchContentTv'");
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.searchBtn, "field 'searchBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after unbinding drops the activity's references to the views.
    target.btnTopReturn = null;
    target.searchContentTv = null;
    target.searchBtn = null;
  }
}
