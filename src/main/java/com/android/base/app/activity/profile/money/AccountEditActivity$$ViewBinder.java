/*
 * Binds the eight views of the account edit screen into AccountEditActivity's fields: the header
 * back button, the title, five text inputs and the save button. On unbind it nulls all eight
 * again.
 */
package com.android.base.app.activity.profile.money;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class AccountEditActivity$$ViewBinder<T extends AccountEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is looked up as required, so a layout missing any one of them stops binding with an
   * error that names the field. The cast targets the field's declared type, for example EditText
   * for alipayEt or TextView for saveBtn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.alipayNameEt, "field 'alipayNameEt'");
    target.alipayNameEt = finder.castView(view, R.id.alipayNameEt, "field 'alipayNameEt'");
    view = finder.findRequiredView(source, R.id.alipayEt, "field 'alipayEt'");
    target.alipayEt = finder.castView(view, R.id.alipayEt, "field 'alipayEt'");
    view = finder.findRequiredView(source, R.id.banndNameEt, "field 'banndNameEt'");
    target.banndNameEt = finder.castView(view, R.id.banndNameEt, "field 'banndNameEt'");
    view = finder.findRequiredView(source, R.id.banndEt, "field 'banndEt'");
    target.banndEt = finder.castView(view, R.id.banndEt, "field 'banndEt'");
    view = finder.findRequiredView(source, R.id.banndCardEt, "field 'banndCardEt'");
    target.banndCardEt = finder.castView(view, R.id.banndCardEt, "field 'banndCardEt'");
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
  }

  /**
   * Clears each reference set in bind, one per bound field, so none of them outlive the unbinding.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.alipayNameEt = null;
    target.alipayEt = null;
    target.banndNameEt = null;
    target.banndEt = null;
    target.banndCardEt = null;
    target.saveBtn = null;
  }
}
