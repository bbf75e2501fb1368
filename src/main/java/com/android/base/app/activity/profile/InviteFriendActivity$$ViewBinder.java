/*
 * Connects InviteFriendActivity's six view fields to the views in its layout and detaches them
 * again. bind looks up each id in the source through the ButterKnife finder, requires the view to
 * be present, and casts it to the field's declared type. unbind sets the same six fields back to
 * null.
 */
package com.android.base.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class InviteFriendActivity$$ViewBinder<T extends InviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, if the id is absent, so a layout
    // that lacks any of these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.shareTv, "field 'shareTv'");
    target.shareTv = finder.castView(view, R.id.shareTv, "field 'shareTv'");
    view = finder.findRequiredView(source, R.id.inviteCodeTv, "field 'inviteCodeTv'");
    target.inviteCodeTv = finder.castView(view, R.id.inviteCodeTv, "field 'inviteCodeTv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.descTv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.descTv, "field 'descTv'");
  }

  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.shareTv = null;
    target.inviteCodeTv = null;
    target.emptyView = null;
    target.descTv = null;
  }
}
