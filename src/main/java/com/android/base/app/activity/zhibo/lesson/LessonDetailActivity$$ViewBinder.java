/*
 * Connects LessonDetailActivity's view fields to the views of its layout and clears them again.
 * bind looks up each id in the given source through the Finder and stores the view in the matching
 * field, cast to that field's type. unbind sets the same eight fields back to null, so bind must
 * run before any of them is read.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The type parameter lets one binder fill any subclass of the activity, because it only touches
 * fields declared on LessonDetailActivity.
 */
public class LessonDetailActivity$$ViewBinder<T extends com.android.base.app.activity.zhibo.lesson.LessonDetailActivity> implements ButterKnife.ViewBinder<T> {
	@SuppressWarnings("unchecked")
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // Each lookup passes a field description so that a missing id can be reported by field name.
    // castView gets the same id and name for its own error reporting.
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = (ImageView) finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = (AutoMarqueeTextView) finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    
    view = finder.findRequiredView(source, R.id.topRightTv, "field 'topRightTv'");
    target.topRightTv = (TextView) finder.castView(view, R.id.topRightTv, "field 'topRightTv'");
    
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = (SmartTabLayout) finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    
    view = finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.bottomView = (LinearLayout) finder.castView(view, R.id.bottomView, "field 'bottomView'");
    
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    // topView is declared as a plain View, so it is stored without a cast.
    target.topView = view;
    
  }

  @Override
	public void unbind(T target) {

    // Nulling the fields drops the activity's references to the layout's views. The order does not
    // matter because no field depends on another.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightTv = null;
    target.viewpagertab = null;
    target.viewpager = null;
    target.bottomView = null;
    target.emptyView = null;
    target.topView = null;
  }
}
