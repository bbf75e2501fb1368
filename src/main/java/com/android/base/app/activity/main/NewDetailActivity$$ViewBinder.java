/*
 * Binds each view that NewDetailActivity declares with @Bind to its field once the activity's
 * layout is in place. bind looks up every view by resource id in the given source, casts it to the
 * field's type and stores it on the target. unbind sets the same fields back to null. bind must
 * run after the layout is inflated, and unbind releases the view references the activity holds.
 */
package com.android.base.app.activity.main;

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

public class NewDetailActivity$$ViewBinder<T extends NewDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the finder, which fails with the quoted field description when the id
   * is absent from the layout. Binding therefore stops at the first missing view instead of
   * leaving a field silently null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.commentNumTv, "field 'commentNumTv'");
    target.commentNumTv = finder.castView(view, R.id.commentNumTv, "field 'commentNumTv'");
    view = finder.findRequiredView(source, R.id.commentListView, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.commentListView, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.shareView, "field 'shareView'");
    target.shareView = finder.castView(view, R.id.shareView, "field 'shareView'");
    view = finder.findRequiredView(source, R.id.commentView, "field 'commentView'");
    target.commentView = finder.castView(view, R.id.commentView, "field 'commentView'");
    // The collectIv id fills the topRightIv field, and the description names the field rather than
    // the id, so an error here reports topRightIv.
    view = finder.findRequiredView(source, R.id.collectIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.collectIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.collectView, "field 'collectView'");
    // collectView is declared as a plain View, so the found view is stored without a cast.
    target.collectView = view;
    // This id comes from the co.hkm.soltag R class rather than the app's own R, matching the
    // activity's @Bind annotation for scrollView.
    view = finder.findRequiredView(source, co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.xgtjView, "field 'xgtjView'");
    target.xgtjView = finder.castView(view, R.id.xgtjView, "field 'xgtjView'");
    view = finder.findRequiredView(source, R.id.cListView, "field 'cListView'");
    target.cListView = finder.castView(view, R.id.cListView, "field 'cListView'");
    view = finder.findRequiredView(source, R.id.coverIv, "field 'coverIv'");
    target.coverIv = finder.castView(view, R.id.coverIv, "field 'coverIv'");
    view = finder.findRequiredView(source, R.id.startIv, "field 'startIv'");
    target.startIv = finder.castView(view, R.id.startIv, "field 'startIv'");
    view = finder.findRequiredView(source, R.id.initVedioView, "field 'initVedioView'");
    target.initVedioView = finder.castView(view, R.id.initVedioView, "field 'initVedioView'");
  }

  /**
   * Clears the same 17 fields that bind sets, in the same order, so the activity keeps no
   * references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.mWebView = null;
    target.commentNumTv = null;
    target.commentListView = null;
    target.shareView = null;
    target.commentView = null;
    target.topRightIv = null;
    target.collectView = null;
    target.scrollView = null;
    target.listView = null;
    target.emptyView = null;
    target.xgtjView = null;
    target.cListView = null;
    target.coverIv = null;
    target.startIv = null;
    target.initVedioView = null;
  }
}
