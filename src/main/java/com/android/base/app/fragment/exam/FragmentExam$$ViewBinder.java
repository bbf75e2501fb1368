/*
 * Connects FragmentExam's four view fields to the views in its inflated layout, and clears them
 * again. bind finds each view by id and casts it to the field's type. unbind sets the same four
 * fields back to null.
 */
package com.android.base.app.fragment.exam;

import android.view.View;
import android.widget.ScrollView;

import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.electri.classromm.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentExam$$ViewBinder<T extends FragmentExam> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent. The string argument names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refreshFrame, "field 'refreshFrame'");
    target.refreshFrame = finder.castView(view, R.id.refreshFrame, "field 'refreshFrame'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views after they are released.
    target.convenientBanner = null;
    target.scrollView = null;
    target.refreshFrame = null;
    target.listView = null;
  }
}
