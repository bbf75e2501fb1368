/*
 * Ties the eight view fields of the bind-phone screen to their layout ids in bind: the back
 * button, the title, the phone, code and two password inputs, the get-code text and the submit
 * button. It stops with a message naming the field if a view is missing or of the wrong type, and
 * nulls every one of these fields in unbind.
 */
package com.android.base.app.activity.lg;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.signEt, "field 'signEt'");
    target.signEt = finder.castView(view, R.id.signEt, "field 'signEt'");
    view = finder.findRequiredView(source, R.id.newPwdEt, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.newPwdEt, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.oncePwdEt, "field 'oncePwdEt'");
    target.oncePwdEt = finder.castView(view, R.id.oncePwdEt, "field 'oncePwdEt'");
    view = finder.findRequiredView(source, R.id.getCodeTv, "field 'getCodeTv'");
    target.getCodeTv = finder.castView(view, R.id.getCodeTv, "field 'getCodeTv'");
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submitBtn, "field 'submitBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference after teardown keeps the activity from holding views it no longer
    // shows; any field added to bind needs a matching null line here.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.phoneEt = null;
    target.signEt = null;
    target.newPwdEt = null;
    target.oncePwdEt = null;
    target.getCodeTv = null;
    target.submitBtn = null;
  }
}
