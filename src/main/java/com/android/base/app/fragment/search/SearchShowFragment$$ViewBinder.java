/*
 * ButterKnife view binder for SearchShowFragment. bind finds the required history list and the
 * learnView layout by id, casts them and assigns them to the fragment's fields, failing with the
 * quoted field name when one is absent. unbind nulls both fields.
 */
package com.android.base.app.fragment.search;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class SearchShowFragment$$ViewBinder<T extends SearchShowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.learnView = finder.castView((View) finder.findRequiredView(source, R.id.learnView, "field 'learnView'"), R.id.learnView, "field 'learnView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.learnView = null;
    }
}
