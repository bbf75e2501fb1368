/*
 * Binds the eight view fields of the wallet screen, MyMoneyMainActivity, from the finder's source
 * by resource id, and unbind sets them back to null. Each lookup goes through findRequiredView
 * followed by castView to the field's declared type, such as the balance text, the four tappable
 * rows and the placeholder. The quoted field name labels the error if an id cannot be found.
 */
package com.android.base.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class MyMoneyMainActivity$$ViewBinder<T extends MyMoneyMainActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Assigns the fields in the order they are declared. Every id is required, so the layout passed
   * as source must contain all eight.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.btnTopReturn = finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
    target.topTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
    target.moneyTv = finder.castView((View) finder.findRequiredView(source, R.id.moneyTv, "field 'moneyTv'"), R.id.moneyTv, "field 'moneyTv'");
    target.xfjlView = finder.castView((View) finder.findRequiredView(source, R.id.xfjlView, "field 'xfjlView'"), R.id.xfjlView, "field 'xfjlView'");
    target.zbsrView = finder.castView((View) finder.findRequiredView(source, R.id.zbsrView, "field 'zbsrView'"), R.id.zbsrView, "field 'zbsrView'");
    target.chongZhiView = finder.castView((View) finder.findRequiredView(source, R.id.chongZhiView, "field 'chongZhiView'"), R.id.chongZhiView, "field 'chongZhiView'");
    target.tiXianView = finder.castView((View) finder.findRequiredView(source, R.id.tiXianView, "field 'tiXianView'"), R.id.tiXianView, "field 'tiXianView'");
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
  }

  /**
   * Sets to null every field that bind assigned, so the activity does not keep its view tree after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.moneyTv = null;
    target.xfjlView = null;
    target.zbsrView = null;
    target.chongZhiView = null;
    target.tiXianView = null;
    target.emptyView = null;
  }
}
