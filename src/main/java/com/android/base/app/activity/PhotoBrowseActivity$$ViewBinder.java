/*
 * Binds the ViewPager and return button of PhotoBrowseActivity's layout to its fields and nulls
 * both in unbind. findRequiredView fails, quoting the field, if either id is missing from source.
 */
package com.android.base.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class PhotoBrowseActivity$$ViewBinder<T extends PhotoBrowseActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
		target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
		view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
		target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
	}

	@Override
	public void unbind(T target) {
		target.mPager = null;
		target.btnTopReturn = null;
	}
}
