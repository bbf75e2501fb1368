/*
 * Binds the comment screen's return button, title, right-hand action text and content field into
 * the activity's annotated fields, and clears them again. bind looks up each id in source and
 * casts the view to the field's type. The quoted field name appears in ButterKnife's error when a
 * view is missing or has the wrong type. unbind nulls all four fields so the views are released.
 */
package com.android.base.app.activity.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class DoWorkActivity$$ViewBinder<T extends DoWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = (ImageView) finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = (AutoMarqueeTextView) finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightTv, "field 'topRightTv'");
    target.topRightTv = (TextView) finder.castView(view, R.id.topRightTv, "field 'topRightTv'");
    view = finder.findRequiredView(source, R.id.contentEt, "field 'contentEt'");
    target.contentEt = (EditText) finder.castView(view, R.id.contentEt, "field 'contentEt'");
  }

  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightTv = null;
    target.contentEt = null;
  }
}
