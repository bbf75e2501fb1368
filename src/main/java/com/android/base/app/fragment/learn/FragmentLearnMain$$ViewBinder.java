/*
 * Binds the seven views that FragmentLearnMain's layout must contain to the fragment's fields, and
 * clears those fields again. bind looks up each id through the ButterKnife Finder on the given
 * source and casts the view to the field's declared type. unbind nulls the same seven fields.
 */
package com.android.base.app.fragment.learn;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class FragmentLearnMain$$ViewBinder<T extends FragmentLearnMain> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // source. castView reuses that description if the view's class does not match the field. The
    // same pair of calls repeats for each field below.
    view = finder.findRequiredView(source, R.id.topLeftIv, "field 'topLeftIv'");
    target.topLeftIv = finder.castView(view, R.id.topLeftIv, "field 'topLeftIv'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.menuGrid, "field 'menuGrid'");
    target.menuGrid = finder.castView(view, R.id.menuGrid, "field 'menuGrid'");
  }

  /**
   * Nulls every field that bind sets, so the fragment no longer holds its views once they are torn
   * down. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.topLeftIv = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.ptrFrame = null;
    target.convenientBanner = null;
    target.mListView = null;
    target.menuGrid = null;
  }
}
