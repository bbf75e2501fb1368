/*
 * Looks up the eight views of DaShangActivity's tipping layout, stores them in the activity's
 * fields, and nulls them on unbind. Each lookup is required, so a missing id stops binding with an
 * error naming that field.
 */
package com.android.base.app.activity.zhibo;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class DaShangActivity$$ViewBinder<T extends com.android.base.app.activity.zhibo.DaShangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.closeIv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.closeIv, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'");
    target.headerIv = finder.castView(view, R.id.headerIv, "field 'headerIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.moneyEt, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.moneyEt, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.editMoneyTv, "field 'editMoneyTv'");
    target.editMoneyTv = finder.castView(view, R.id.editMoneyTv, "field 'editMoneyTv'");
    view = finder.findRequiredView(source, R.id.payBtn, "field 'payBtn'");
    target.payBtn = finder.castView(view, R.id.payBtn, "field 'payBtn'");
    // allView and twoAllView are declared as plain View, so the found view is assigned directly
    // with no cast.
    view = finder.findRequiredView(source, R.id.allView, "field 'allView'");
    target.allView = view;
    view = finder.findRequiredView(source, R.id.twoAllView, "field 'twoAllView'");
    target.twoAllView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to the view tree, so the fields must
    // not be used after unbind.
    target.closeIv = null;
    target.headerIv = null;
    target.nameTv = null;
    target.moneyEt = null;
    target.editMoneyTv = null;
    target.payBtn = null;
    target.allView = null;
    target.twoAllView = null;
  }
}
