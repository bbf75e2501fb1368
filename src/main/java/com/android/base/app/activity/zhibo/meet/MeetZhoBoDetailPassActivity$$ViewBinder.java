/*
 * Binds this activity's layout views to its annotated fields, and releases them again. bind looks
 * up each view in source by resource id through the ButterKnife Finder, casts it to the field's
 * declared type and assigns it to the target. unbind sets the same thirteen fields back to null. A
 * view missing from the layout makes findRequiredView fail with the quoted field description, so
 * the layout and these ids must stay in step.
 */
package com.android.base.app.activity.zhibo.meet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.electri.classromm.R;

public class MeetZhoBoDetailPassActivity$$ViewBinder<T extends MeetZhoBoDetailPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for each lookup; every value is cast and stored in its
    // field before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = (ImageView) finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = (AutoMarqueeTextView) finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = (MyWebView) finder.castView(view, R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = (ImageView) finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    // The scroll view id comes from the co.hkm.soltag R class, not the app's R. It has to stay the
    // same id that the activity's @Bind annotation names.
    view = finder.findRequiredView(source, co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListNoScrollView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.xgtjView, "field 'xgtjView'");
    target.xgtjView = (LinearLayout) finder.castView(view, R.id.xgtjView, "field 'xgtjView'");
    view = finder.findRequiredView(source, R.id.zhiboStatusTv, "field 'zhiboStatusTv'");
    target.zhiboStatusTv = (TextView) finder.castView(view, R.id.zhiboStatusTv, "field 'zhiboStatusTv'");
    view = finder.findRequiredView(source, R.id.labelTv, "field 'labelTv'");
    target.labelTv = (TextView) finder.castView(view, R.id.labelTv, "field 'labelTv'");
    view = finder.findRequiredView(source, R.id.coverIv, "field 'coverIv'");
    target.coverIv = (ImageView) finder.castView(view, R.id.coverIv, "field 'coverIv'");
    view = finder.findRequiredView(source, R.id.startIv, "field 'startIv'");
    target.startIv = (ImageView) finder.castView(view, R.id.startIv, "field 'startIv'");
    view = finder.findRequiredView(source, R.id.initVedioView, "field 'initVedioView'");
    target.initVedioView = (RelativeLayout) finder.castView(view, R.id.initVedioView, "field 'initVedioView'");
  }

  /**
   * Must clear exactly the fields that bind set, so the activity no longer holds its views after
   * teardown.
   */
  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.mWebView = null;
    target.topRightIv = null;
    target.scrollView = null;
    target.listView = null;
    target.emptyView = null;
    target.xgtjView = null;
    target.zhiboStatusTv = null;
    target.labelTv = null;
    target.coverIv = null;
    target.startIv = null;
    target.initVedioView = null;
  }
}
