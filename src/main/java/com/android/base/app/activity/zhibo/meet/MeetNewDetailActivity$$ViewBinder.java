/*
 * Attaches the detail screen's title bar, web view, scroll view, list, empty view, recommendation
 * block, status text, video cover, play button and video overlay to their fields by resource id.
 * Each lookup fails with the quoted field name if the view is missing. Unbind sets all twelve
 * fields back to null so the activity no longer references its views.
 */
package com.android.base.app.activity.zhibo.meet;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class MeetNewDetailActivity$$ViewBinder<T extends MeetNewDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws instead of returning null, and castView converts the view to the
		// field's declared type, so every field is non-null once bind returns.
		view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
		target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
		view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
		target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
		view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
		view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
		target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
		// The scroll view is looked up with an id from a library's R class rather than the app's,
		// so the layout's view must carry that id.
		view = finder.findRequiredView(source, co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
		target.scrollView = finder.castView(view, co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = finder.castView(view, R.id.listView, "field 'listView'");
		view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
		target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
		view = finder.findRequiredView(source, R.id.xgtjView, "field 'xgtjView'");
		target.xgtjView = finder.castView(view, R.id.xgtjView, "field 'xgtjView'");
		view = finder.findRequiredView(source, R.id.zhiboStatusTv, "field 'zhiboStatusTv'");
		target.zhiboStatusTv = finder.castView(view, R.id.zhiboStatusTv, "field 'zhiboStatusTv'");
		view = finder.findRequiredView(source, R.id.coverIv, "field 'coverIv'");
		target.coverIv = finder.castView(view, R.id.coverIv, "field 'coverIv'");
		view = finder.findRequiredView(source, R.id.startIv, "field 'startIv'");
		target.startIv = finder.castView(view, R.id.startIv, "field 'startIv'");
		view = finder.findRequiredView(source, R.id.initVedioView, "field 'initVedioView'");
		target.initVedioView = finder.castView(view, R.id.initVedioView, "field 'initVedioView'");
	}

	/**
	 * Clearing every reference lets the views be released after the target is done with them.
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
		target.coverIv = null;
		target.startIv = null;
		target.initVedioView = null;
	}
}
