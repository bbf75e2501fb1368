/*
 * Butter Knife binder for PublishQuestionActivity. It binds the back button, the marquee title,
 * the right-hand text action and the content EditText by id. Each view is required, so a missing
 * one fails when binding.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class PublishQuestionActivity$$ViewBinder<T extends com.android.base.app.activity.zhibo.lesson.PublishQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.btnTopReturn = finder.castView(finder.<ImageView>findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
    target.topTitleTv = finder.castView(finder.<AutoMarqueeTextView>findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
    target.topRightTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.topRightTv, "field 'topRightTv'"), R.id.topRightTv, "field 'topRightTv'");
    target.contentEt = finder.castView(finder.<EditText>findRequiredView(source, R.id.contentEt, "field 'contentEt'"), R.id.contentEt, "field 'contentEt'");
  }

  /**
   * Clears the same four fields that bind set, so the activity keeps no view references once it is
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightTv = null;
    target.contentEt = null;
  }
}
