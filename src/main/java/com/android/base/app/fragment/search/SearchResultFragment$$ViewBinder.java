/*
 * ButterKnife view binder for SearchResultFragment. bind looks up the total-count text, the
 * pull-to-refresh list and the empty-state layout by id in the given source, then assigns them to
 * the fragment's package-visible fields. unbind clears those fields again.
 */
package com.android.base.app.fragment.search;

import android.view.View;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class SearchResultFragment$$ViewBinder<T extends SearchResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView does the same when the view's type doesn't match the field.
        target.totalNumTv = finder.castView((View) finder.findRequiredView(source, R.id.totalNumTv, "field 'totalNumTv'"), R.id.totalNumTv, "field 'totalNumTv'");
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.totalNumTv = null;
        target.listview = null;
        target.emptyView = null;
    }
}
