/*
 * Binds ShareActivity's six platform rows and its surrounding shareView container to their fields,
 * with each lookup through findRequiredView failing, naming the field, if the id is missing. The
 * cast target comes from each field's declared type, so the rows become LinearLayouts and
 * shareView a RelativeLayout. unbind nulls all seven fields so the activity drops its references
 * to the layout once it is unbound.
 */
package com.android.base.app.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.wxView, "field 'wxView'");
		target.wxView = finder.castView(view, R.id.wxView, "field 'wxView'");
		view = finder.findRequiredView(source, R.id.wxpyqView, "field 'wxpyqView'");
		target.wxpyqView = finder.castView(view, R.id.wxpyqView, "field 'wxpyqView'");
		view = finder.findRequiredView(source, R.id.qqView, "field 'qqView'");
		target.qqView = finder.castView(view, R.id.qqView, "field 'qqView'");
		view = finder.findRequiredView(source, R.id.qqkjView, "field 'qqkjView'");
		target.qqkjView = finder.castView(view, R.id.qqkjView, "field 'qqkjView'");
		view = finder.findRequiredView(source, R.id.sinaView, "field 'sinaView'");
		target.sinaView = finder.castView(view, R.id.sinaView, "field 'sinaView'");
		view = finder.findRequiredView(source, R.id.alipayView, "field 'alipayView'");
		target.alipayView = finder.castView(view, R.id.alipayView, "field 'alipayView'");
		view = finder.findRequiredView(source, R.id.shareView, "field 'shareView'");
		target.shareView = finder.castView(view, R.id.shareView, "field 'shareView'");
	}

	@Override
	public void unbind(T target) {
		// Fields are cleared in the same order they were bound.
		target.wxView = null;
		target.wxpyqView = null;
		target.qqView = null;
		target.qqkjView = null;
		target.sinaView = null;
		target.alipayView = null;
		target.shareView = null;
	}
}
