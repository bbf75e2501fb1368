/*
 * Binds the seven views of the main fragment's layout to that fragment's fields by resource id,
 * and clears them again. bind looks up each view, then casts it to the field's type; unbind nulls
 * the same fields.
 */
package com.android.base.app.fragment.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FragmentAppMain$$ViewBinder<T extends FragmentAppMain> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up in source, and castView casts the result to
   * the field's declared type. The quoted description names the field in the error ButterKnife
   * raises when an id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topLeftIv, "field 'topLeftIv'");
    target.topLeftIv = finder.castView(view, R.id.topLeftIv, "field 'topLeftIv'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.addTabTv, "field 'addTabTv'");
    target.addTabTv = finder.castView(view, R.id.addTabTv, "field 'addTabTv'");
  }

  /**
   * Nulls every field that bind sets, so the fragment holds no view references after unbinding.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.topLeftIv = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.viewpagertab = null;
    target.viewpager = null;
    target.emptyView = null;
    target.addTabTv = null;
  }
}
