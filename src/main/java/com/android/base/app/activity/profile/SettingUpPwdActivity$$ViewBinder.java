/*
 * Attaches the password-change screen's six widgets to a SettingUpPwdActivity. bind looks up each
 * view by its layout id in the given source, casts it to the field's declared type and stores it
 * on the target. unbind sets the same six fields back to null, so the activity must not touch them
 * before bind or after unbind.
 */
package com.android.base.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class SettingUpPwdActivity$$ViewBinder<T extends SettingUpPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the layout has no view
    // with this id, so a renamed id fails here rather than as a later null access.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.oldPwdEt, "field 'oldPwdEt'");
    target.oldPwdEt = finder.castView(view, R.id.oldPwdEt, "field 'oldPwdEt'");
    view = finder.findRequiredView(source, R.id.newPwdEt, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.newPwdEt, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.oncePwdEt, "field 'oncePwdEt'");
    target.oncePwdEt = finder.castView(view, R.id.oncePwdEt, "field 'oncePwdEt'");
    view = finder.findRequiredView(source, R.id.submitTv, "field 'submitTv'");
    target.submitTv = finder.castView(view, R.id.submitTv, "field 'submitTv'");
  }

  /**
   * Clears exactly the fields that bind set, so the target keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.oncePwdEt = null;
    target.submitTv = null;
  }
}
