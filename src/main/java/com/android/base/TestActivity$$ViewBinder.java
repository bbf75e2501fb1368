/*
 * Binds the target's txt field to the required view with id txt, cast to the field's type, and
 * sets that field back to null on unbind.
 */
package com.android.base;

import android.view.View;

import butterknife.ButterKnife;

import com.android.base.widget.richtxt.RichText;
import com.electri.classromm.R;

public class TestActivity$$ViewBinder<T extends com.android.base.TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt, "field 'txt'");
    target.txt = finder.castView(view, R.id.txt, "field 'txt'");
  }

  @Override public void unbind(T target) {
    target.txt = null;
  }
}
