/*
 * Connects each view field of FragmentProfile to the matching view in an inflated layout, and
 * later clears those fields. bind looks up every id in source through the Finder, which throws
 * with the quoted field description when a required view is missing, and then casts the view to
 * the field's declared type. unbind sets the same twenty-two fields back to null. bind must run
 * before FragmentProfile's initView and initData, because those methods dereference these fields
 * without checks. After unbind, every one of those fields reads null.
 */
package com.android.base.app.fragment.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

/**
 * The bounded type parameter lets one binder serve FragmentProfile and any subclass, since it only
 * touches fields declared in FragmentProfile.
 */
public class FragmentProfile$$ViewBinder<T extends com.android.base.app.fragment.profile.FragmentProfile> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds a view and then casts
    // it, so a layout that has the right id on the wrong widget type fails at the cast step, with
    // the same description text.
    View view;
    view = finder.findRequiredView(source, R.id.topLeftIv, "field 'topLeftIv'");
    target.topLeftIv = finder.castView(view, R.id.topLeftIv, "field 'topLeftIv'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.refrshFrame, "field 'refrshFrame'");
    target.refrshFrame = finder.castView(view, R.id.refrshFrame, "field 'refrshFrame'");
    // scrollView's id comes from the co.hkm.soltag R class rather than the app's R, so the layout
    // must contain a view with that library id. FragmentProfile's pull-to-refresh check reads this
    // view.
    view = finder.findRequiredView(source, co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.nickTv, "field 'nickTv'");
    target.nickTv = finder.castView(view, R.id.nickTv, "field 'nickTv'");
    view = finder.findRequiredView(source, R.id.suggestView, "field 'suggestView'");
    target.suggestView = finder.castView(view, R.id.suggestView, "field 'suggestView'");
    view = finder.findRequiredView(source, R.id.setView, "field 'setView'");
    target.setView = finder.castView(view, R.id.setView, "field 'setView'");
    view = finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'");
    target.headerIv = finder.castView(view, R.id.headerIv, "field 'headerIv'");
    view = finder.findRequiredView(source, R.id.myExamView, "field 'myExamView'");
    target.myExamView = finder.castView(view, R.id.myExamView, "field 'myExamView'");
    view = finder.findRequiredView(source, R.id.lookHistoryView, "field 'lookHistoryView'");
    target.lookHistoryView = finder.castView(view, R.id.lookHistoryView, "field 'lookHistoryView'");
    view = finder.findRequiredView(source, R.id.payHistoryView, "field 'payHistoryView'");
    target.payHistoryView = finder.castView(view, R.id.payHistoryView, "field 'payHistoryView'");
    view = finder.findRequiredView(source, R.id.shareView, "field 'shareView'");
    target.shareView = finder.castView(view, R.id.shareView, "field 'shareView'");
    view = finder.findRequiredView(source, R.id.coolShopView, "field 'coolShopView'");
    target.coolShopView = finder.castView(view, R.id.coolShopView, "field 'coolShopView'");
    view = finder.findRequiredView(source, R.id.coolCenterView, "field 'coolCenterView'");
    target.coolCenterView = finder.castView(view, R.id.coolCenterView, "field 'coolCenterView'");
    view = finder.findRequiredView(source, R.id.vipIv, "field 'vipIv'");
    target.vipIv = finder.castView(view, R.id.vipIv, "field 'vipIv'");
    view = finder.findRequiredView(source, R.id.learnTimeTv, "field 'learnTimeTv'");
    target.learnTimeTv = finder.castView(view, R.id.learnTimeTv, "field 'learnTimeTv'");
    view = finder.findRequiredView(source, R.id.lookTimeTv, "field 'lookTimeTv'");
    target.lookTimeTv = finder.castView(view, R.id.lookTimeTv, "field 'lookTimeTv'");
    view = finder.findRequiredView(source, R.id.readTimeTv, "field 'readTimeTv'");
    target.readTimeTv = finder.castView(view, R.id.readTimeTv, "field 'readTimeTv'");
    view = finder.findRequiredView(source, R.id.myMoneyView, "field 'myMoneyView'");
    target.myMoneyView = finder.castView(view, R.id.myMoneyView, "field 'myMoneyView'");
    view = finder.findRequiredView(source, R.id.myJoinView, "field 'myJoinView'");
    target.myJoinView = finder.castView(view, R.id.myJoinView, "field 'myJoinView'");
    view = finder.findRequiredView(source, R.id.myCollectView, "field 'myCollectView'");
    target.myCollectView = finder.castView(view, R.id.myCollectView, "field 'myCollectView'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, the fragment no longer holds the view hierarchy. The null checks
    // on refrshFrame in FragmentProfile's onPause and UserInfoCallback cover the case where a
    // pause or a late network reply comes after this.
    target.topLeftIv = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.refrshFrame = null;
    target.scrollView = null;
    target.nickTv = null;
    target.suggestView = null;
    target.setView = null;
    target.headerIv = null;
    target.myExamView = null;
    target.lookHistoryView = null;
    target.payHistoryView = null;
    target.shareView = null;
    target.coolShopView = null;
    target.coolCenterView = null;
    target.vipIv = null;
    target.learnTimeTv = null;
    target.lookTimeTv = null;
    target.readTimeTv = null;
    target.myMoneyView = null;
    target.myJoinView = null;
    target.myCollectView = null;
  }
}
