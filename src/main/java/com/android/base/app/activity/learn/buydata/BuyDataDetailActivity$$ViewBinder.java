/*
 * Binds the detail screen's thirteen widget fields to views looked up by resource id, and later
 * releases them. bind looks up each id in the source through the finder, casts the view to the
 * field's declared type and stores it on the target. unbind nulls the same fields, so the target
 * no longer holds the views.
 */
package com.android.base.app.activity.learn.buydata;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.android.base.widget.video.UniversalMediaController;
import com.android.base.widget.video.UniversalVideoView;
import com.electri.classromm.R;

/**
 * The type parameter lets the binder fill the fields on BuyDataDetailActivity or on any subclass
 * of it.
 */
public class BuyDataDetailActivity$$ViewBinder<T extends com.android.base.app.activity.learn.buydata.BuyDataDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is stored on the target at once.
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topCollectIv, "field 'topCollectIv'");
    target.topCollectIv = finder.castView(view, R.id.topCollectIv, "field 'topCollectIv'");
    view = finder.findRequiredView(source, R.id.topShareIv, "field 'topShareIv'");
    target.topShareIv = finder.castView(view, R.id.topShareIv, "field 'topShareIv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // The id and the field name differ here (videoView and mVideoView). The description uses the
    // field name so an error points at the Java field.
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mMediaController'");
    target.mMediaController = finder.castView(view, R.id.media_controller, "field 'mMediaController'");
    view = finder.findRequiredView(source, R.id.coverIv, "field 'coverIv'");
    target.coverIv = finder.castView(view, R.id.coverIv, "field 'coverIv'");
    view = finder.findRequiredView(source, R.id.startIv, "field 'startIv'");
    target.startIv = finder.castView(view, R.id.startIv, "field 'startIv'");
    view = finder.findRequiredView(source, R.id.initVedioView, "field 'initVedioView'");
    target.initVedioView = finder.castView(view, R.id.initVedioView, "field 'initVedioView'");
    // video_layout is the container that the activity resizes for the video aspect ratio and for
    // fullscreen. The binding itself only casts it to FrameLayout.
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = finder.castView(view, R.id.video_layout, "field 'mVideoLayout'");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topCollectIv = null;
    target.topShareIv = null;
    target.topView = null;
    target.emptyView = null;
    target.mVideoView = null;
    target.mMediaController = null;
    target.coverIv = null;
    target.startIv = null;
    target.initVedioView = null;
    target.mVideoLayout = null;
    target.mWebView = null;
  }
}
