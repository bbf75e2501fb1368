/*
 * Copies the views of a pay screen into the fields of a PayActivity, and clears those fields again
 * later. bind looks up each of fourteen view ids in the given source, casts each view to its
 * field's type and stores it in that field. unbind sets the same fourteen fields back to null.
 * bind must run before the activity touches any of these fields, and unbind only after the
 * activity's last use of them.
 */
package com.android.base.app.activity.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

// Generated code from Butter Knife. Do not modify!
public class PayActivity$$ViewBinder<T extends com.android.base.app.activity.learn.PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails if the id is absent from the source, and
   * castView converts the found view to the field's declared type. The quoted field name appears
   * in the error text for either failure. The lookups are independent of one another, so their
   * order has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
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
    view = finder.findRequiredView(source, R.id.topOneView, "field 'topOneView'");
    target.topOneView = finder.castView(view, R.id.topOneView, "field 'topOneView'");
    view = finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.priceTv, "field 'priceTv'");
  }

  /**
   * Drops every view reference that bind stored, so the activity no longer holds its views. Any of
   * these fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.priceATv = null;
    target.priceBTv = null;
    target.priceCTv = null;
    target.priceDTv = null;
    target.payInputEt = null;
    target.wxCheckIv = null;
    target.weiXinView = null;
    target.aipayCheckIv = null;
    target.aipayView = null;
    target.payBtn = null;
    target.topOneView = null;
    target.priceTv = null;
  }
}
