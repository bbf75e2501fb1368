/*
 * Links the nine view fields of FamousTacherDetailActivity to views in the given source by their
 * resource ids through ButterKnife's Finder, and clears the same fields again. bind must run
 * before the activity uses any of these fields, and after unbind each of them is null.
 */
package com.android.base.app.activity.learn.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class FamousTacherDetailActivity$$ViewBinder<T extends com.android.base.app.activity.learn.teacher.FamousTacherDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with a message naming the field when the id is absent. castView then
    // casts the view to the field's declared type, so a missing id or a wrong widget type fails
    // here.
    target.btnTopReturn = finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
    target.topTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
    target.headerIv = finder.castView((View) finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'"), R.id.headerIv, "field 'headerIv'");
    target.nickTv = finder.castView((View) finder.findRequiredView(source, R.id.nickTv, "field 'nickTv'"), R.id.nickTv, "field 'nickTv'");
    target.collectTv = finder.castView((View) finder.findRequiredView(source, R.id.collectTv, "field 'collectTv'"), R.id.collectTv, "field 'collectTv'");
    target.tagcontainerLayout = finder.castView((View) finder.findRequiredView(source, R.id.tagcontainerLayout, "field 'tagcontainerLayout'"), R.id.tagcontainerLayout, "field 'tagcontainerLayout'");
    target.descTv = finder.castView((View) finder.findRequiredView(source, R.id.descTv, "field 'descTv'"), R.id.descTv, "field 'descTv'");
    target.viewpagertab = finder.castView((View) finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'"), R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Dropping each reference stops the target from holding views after unbind.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.headerIv = null;
    target.nickTv = null;
    target.collectTv = null;
    target.tagcontainerLayout = null;
    target.descTv = null;
    target.viewpagertab = null;
    target.viewpager = null;
  }
}
