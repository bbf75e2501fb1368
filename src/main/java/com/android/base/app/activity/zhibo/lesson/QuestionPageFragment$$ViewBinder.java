/*
 * Connects the fragment's three annotated view fields to views in its layout. bind finds each view
 * by id, casts it to the field's type and stores it on the target. unbind clears the same fields
 * so the fragment holds no views afterward.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.view.View;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class QuestionPageFragment$$ViewBinder<T extends QuestionPageFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup is required, so a layout lacking one of these ids fails at bind time rather
		// than leaving a null field.
		target.listview = (PtrListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
		target.askTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.askTv, "field 'askTv'"), R.id.askTv, "field 'askTv'");
		target.emptyView = (EmptyView) finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
	}

	@Override
	public void unbind(T target) {
		target.listview = null;
		target.askTv = null;
		target.emptyView = null;
	}
}
