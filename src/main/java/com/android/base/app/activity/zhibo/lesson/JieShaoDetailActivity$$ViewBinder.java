/*
 * Wires the detail screen's thirteen bound fields to views found by id. bind looks up each
 * required view in the source and casts it to the field's type, and unbind sets every one of those
 * fields back to null.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.view.View;

import com.electri.classromm.R;

public class JieShaoDetailActivity$$ViewBinder<T extends com.android.base.app.activity.zhibo.lesson.JieShaoDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order written and stop at the first id missing from the layout, because
   * findRequiredView throws then. Fields assigned before that point keep their views.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
    // Several field names differ from their ids: videoView, media_controller and video_layout feed
    // mVideoView, mMediaController and mVideoLayout. The id argument decides which view is found;
    // the quoted text only labels the error.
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
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = finder.castView(view, R.id.video_layout, "field 'mVideoLayout'");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
  }

  /**
   * Drops each view reference so the target no longer holds the view hierarchy; after this, any
   * use of these fields sees null.
   */
  @Override public void unbind(T target) {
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
