/*
 * Connects the lesson-detail screen's view fields to its layout. bind looks up each of ten ids in
 * the given source through the finder, casts the found view to the field's type and stores it on
 * the target. unbind clears the same ten fields back to null. The field description passed with
 * each lookup is the text used to name the view when a required view is absent or has the wrong
 * type.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Typed to the activity or a subclass so that it can assign the activity's package-visible view
 * fields directly.
 */
public class LessonDetailPassActivity$$ViewBinder<T extends com.android.base.app.activity.zhibo.lesson.LessonDetailPassActivity
    > implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each value is consumed by the cast in the
    // following statement before it is overwritten.
    View view;
        view = (View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    
    target.btnTopReturn = (ImageView) finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    
        view = (View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    
    target.topTitleTv = (AutoMarqueeTextView) finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    
        view = (View) finder.findRequiredView(source, R.id.topRightTv, "field 'topRightTv'");
    
    target.topRightTv = (TextView) finder.castView(view, R.id.topRightTv, "field 'topRightTv'");
    
        view = (View) finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    
    target.viewpagertab = (SmartTabLayout) finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    
        // The layout id bottomView is bound to the field mBottomLayout, so here the id and the
        // field name differ; the description text follows the field name.
        view = (View) finder.findRequiredView(source, R.id.bottomView, "field 'mBottomLayout'");
    
    target.mBottomLayout = (LinearLayout) finder.castView(view, R.id.bottomView, "field 'mBottomLayout'");
    
        view = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    
    target.emptyView = (EmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    
        view = (View) finder.findRequiredView(source, R.id.coverIv, "field 'coverIv'");
    
    target.coverIv = (ImageView) finder.castView(view, R.id.coverIv, "field 'coverIv'");
    
        view = (View) finder.findRequiredView(source, R.id.startIv, "field 'startIv'");
    
    target.startIv = (ImageView) finder.castView(view, R.id.startIv, "field 'startIv'");
    
        view = (View) finder.findRequiredView(source, R.id.initVedioView, "field 'initVedioView'");
    
    target.initVedioView = (RelativeLayout) finder.castView(view, R.id.initVedioView, "field 'initVedioView'");
    
  }

  /**
   * Drops the activity's references to its views; listeners and state the activity set on those
   * views are left untouched here.
   */
  @Override
  public void unbind(T target) {
    
    target.btnTopReturn = null;
        
    target.topTitleTv = null;
        
    target.topRightTv = null;
        
    target.viewpagertab = null;
        
    target.viewpager = null;
        
    target.mBottomLayout = null;
        
    target.emptyView = null;
        
    target.coverIv = null;
        
    target.startIv = null;
        
    target.initVedioView = null;
        
  }
}
