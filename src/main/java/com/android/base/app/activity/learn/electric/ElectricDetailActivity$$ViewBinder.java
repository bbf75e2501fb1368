/*
 * Looks up each required view of the activity's layout by its resource id and stores it, cast to
 * the field's type, in the matching field of the target activity. bind fills thirteen fields and
 * unbind sets the same thirteen back to null, so both lists must change together when a bound
 * field is added or removed.
 */
package com.android.base.app.activity.learn.electric;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

/**
 * Binder for ElectricDetailActivity; the field names in each description string match the fields
 * declared there and show up in the error if a lookup fails.
 */
public class ElectricDetailActivity$$ViewBinder<T extends com.android.base.app.activity.learn.electric.ElectricDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id, and castView does the same when the view's class does not match the field type.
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
