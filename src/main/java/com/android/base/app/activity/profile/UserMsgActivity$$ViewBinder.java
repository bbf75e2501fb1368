/*
 * Binds the nine view fields of a UserMsgActivity to the views with the matching resource ids and
 * clears them again. bind must run before the activity touches any of these fields, and unbind
 * releases them afterwards.
 */
package com.android.base.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class UserMsgActivity$$ViewBinder<T extends UserMsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id in source and casts it to the field's declared type. The quoted
   * text names the field in the error ButterKnife raises when a required view is absent. Field
   * names can differ from ids, for example the id realName fills realNameEt.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.realName, "field 'realNameEt'");
    target.realNameEt = finder.castView(view, R.id.realName, "field 'realNameEt'");
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickNameEt'");
    target.nickNameEt = finder.castView(view, R.id.nickName, "field 'nickNameEt'");
    view = finder.findRequiredView(source, R.id.bindPhoneTv, "field 'bindPhoneTv'");
    target.bindPhoneTv = finder.castView(view, R.id.bindPhoneTv, "field 'bindPhoneTv'");
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyNameEt'");
    target.companyNameEt = finder.castView(view, R.id.companyName, "field 'companyNameEt'");
    view = finder.findRequiredView(source, R.id.careerName, "field 'careerNameEt'");
    target.careerNameEt = finder.castView(view, R.id.careerName, "field 'careerNameEt'");
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightTv, "field 'topRightTv'");
    target.topRightTv = finder.castView(view, R.id.topRightTv, "field 'topRightTv'");
  }

  /**
   * Sets to null every field that bind set, so the activity no longer holds the views. A field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.realNameEt = null;
    target.nickNameEt = null;
    target.bindPhoneTv = null;
    target.companyNameEt = null;
    target.careerNameEt = null;
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightTv = null;
  }
}
