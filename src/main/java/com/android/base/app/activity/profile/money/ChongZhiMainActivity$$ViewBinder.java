/*
 * Binds the recharge activity's fourteen view fields to views found by id in the inflated layout,
 * and clears them again on unbind. `bind` assigns each field, and `unbind` resets the same fields
 * to null, so the two methods must list the same fields. A field added to the activity with
 * `@Bind` needs a matching pair of lines in both methods.
 */
package com.android.base.app.activity.profile.money;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

/**
 * The type bound `T extends ChongZhiMainActivity` lets the code write straight to the activity's
 * package-private fields, so those fields cannot be made private.
 */
public class ChongZhiMainActivity$$ViewBinder<T extends ChongZhiMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up the view by id in `source`, then casts it to the declared
   * type of the target field. `findRequiredView` fails if the id is absent, and `castView` fails
   * if the view has the wrong class. The quoted field description appears in either error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.priceATv, "field 'priceATv'");
    target.priceATv = finder.castView(view, R.id.priceATv, "field 'priceATv'");
    view = finder.findRequiredView(source, R.id.priceBTv, "field 'priceBTv'");
    target.priceBTv = finder.castView(view, R.id.priceBTv, "field 'priceBTv'");
    view = finder.findRequiredView(source, R.id.priceCTv, "field 'priceCTv'");
    target.priceCTv = finder.castView(view, R.id.priceCTv, "field 'priceCTv'");
    view = finder.findRequiredView(source, R.id.priceDTv, "field 'priceDTv'");
    target.priceDTv = finder.castView(view, R.id.priceDTv, "field 'priceDTv'");
    view = finder.findRequiredView(source, R.id.payInputEt, "field 'payInputEt'");
    target.payInputEt = finder.castView(view, R.id.payInputEt, "field 'payInputEt'");
    view = finder.findRequiredView(source, R.id.accountTv, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.accountTv, "field 'accountTv'");
    view = finder.findRequiredView(source, R.id.wxCheckIv, "field 'wxCheckIv'");
    target.wxCheckIv = finder.castView(view, R.id.wxCheckIv, "field 'wxCheckIv'");
    view = finder.findRequiredView(source, R.id.weiXinView, "field 'weiXinView'");
    target.weiXinView = finder.castView(view, R.id.weiXinView, "field 'weiXinView'");
    view = finder.findRequiredView(source, R.id.aipayCheckIv, "field 'aipayCheckIv'");
    target.aipayCheckIv = finder.castView(view, R.id.aipayCheckIv, "field 'aipayCheckIv'");
    view = finder.findRequiredView(source, R.id.aipayView, "field 'aipayView'");
    target.aipayView = finder.castView(view, R.id.aipayView, "field 'aipayView'");
    view = finder.findRequiredView(source, R.id.payBtn, "field 'payBtn'");
    target.payBtn = finder.castView(view, R.id.payBtn, "field 'payBtn'");
  }

  /**
   * Sets every field that `bind` filled back to null, so the activity stops holding the view
   * hierarchy. After this call, handlers that touch these fields would hit null.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.priceATv = null;
    target.priceBTv = null;
    target.priceCTv = null;
    target.priceDTv = null;
    target.payInputEt = null;
    target.accountTv = null;
    target.wxCheckIv = null;
    target.weiXinView = null;
    target.aipayCheckIv = null;
    target.aipayView = null;
    target.payBtn = null;
  }
}
