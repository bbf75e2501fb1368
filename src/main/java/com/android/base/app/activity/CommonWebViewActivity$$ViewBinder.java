/*
 * Wires the four views of CommonWebViewActivity's layout into its fields and clears them again.
 * bind finds each id under source with findRequiredView, which fails with the quoted field
 * description when the view is absent, then casts the view to the field's type. unbind nulls the
 * same four fields so the activity no longer holds the views.
 */
package com.android.base.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class CommonWebViewActivity$$ViewBinder<T extends CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
		target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
		view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
		target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
		view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar1, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
	}

	@Override
	public void unbind(T target) {
		target.btnTopReturn = null;
		target.topTitleTv = null;
		target.progressBar = null;
		target.mWebView = null;
	}
}
