/*
 * Connects each view field of a PayNewActivity to its view in the layout, and releases them again.
 * bind looks up each of the thirteen ids in the given source, casts the view it finds to the
 * field's declared type and stores it on the target. unbind sets the same thirteen fields back to
 * null. The fields handled here must match the @Bind fields declared in the activity.
 */
package com.android.base.app.activity.zhibo;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class PayNewActivity$$ViewBinder<T extends PayNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted field description
    // goes into the message, so a layout missing any of these views fails at bind time rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    // castView casts to the target field's type and uses the same description in the error if the
    // view has a different class.
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.payMoneyTv, "field 'payMoneyTv'");
    target.payMoneyTv = finder.castView(view, R.id.payMoneyTv, "field 'payMoneyTv'");
    view = finder.findRequiredView(source, R.id.noticeTv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.noticeTv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.accountMoneyTv, "field 'accountMoneyTv'");
    target.accountMoneyTv = finder.castView(view, R.id.accountMoneyTv, "field 'accountMoneyTv'");
    view = finder.findRequiredView(source, R.id.accountCheckIv, "field 'accountCheckIv'");
    target.accountCheckIv = finder.castView(view, R.id.accountCheckIv, "field 'accountCheckIv'");
    view = finder.findRequiredView(source, R.id.accountView, "field 'accountView'");
    target.accountView = finder.castView(view, R.id.accountView, "field 'accountView'");
    view = finder.findRequiredView(source, R.id.wetchatCheckIv, "field 'wetchatCheckIv'");
    target.wetchatCheckIv = finder.castView(view, R.id.wetchatCheckIv, "field 'wetchatCheckIv'");
    view = finder.findRequiredView(source, R.id.wetchatView, "field 'wetchatView'");
    target.wetchatView = finder.castView(view, R.id.wetchatView, "field 'wetchatView'");
    view = finder.findRequiredView(source, R.id.alipayCheckIv, "field 'alipayCheckIv'");
    target.alipayCheckIv = finder.castView(view, R.id.alipayCheckIv, "field 'alipayCheckIv'");
    view = finder.findRequiredView(source, R.id.alipayView, "field 'alipayView'");
    target.alipayView = finder.castView(view, R.id.alipayView, "field 'alipayView'");
    view = finder.findRequiredView(source, R.id.paySureTv, "field 'paySureTv'");
    target.paySureTv = finder.castView(view, R.id.paySureTv, "field 'paySureTv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * Clearing every field makes the target drop its references to the views; after this call any
   * use of them on the target sees null.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.payMoneyTv = null;
    target.noticeTv = null;
    target.accountMoneyTv = null;
    target.accountCheckIv = null;
    target.accountView = null;
    target.wetchatCheckIv = null;
    target.wetchatView = null;
    target.alipayCheckIv = null;
    target.alipayView = null;
    target.paySureTv = null;
    target.emptyView = null;
  }
}
