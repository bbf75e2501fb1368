/*
 * Copies view references from an inflated layout into the fields of a CoolCenterActivity for
 * ButterKnife, and clears them again. bind looks up each id in the source through the Finder,
 * casts the view to the field's declared type and assigns it. unbind sets the same 25 fields back
 * to null. The field list must match the @Bind fields of CoolCenterActivity one for one, because
 * each field is written directly and so has to stay visible within this package. Any code that
 * reads these fields needs bind to have run first.
 */
package com.android.base.app.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

/**
 * The type bound T lets the same binder serve subclasses of CoolCenterActivity. ButterKnife finds
 * this class by adding the $$ViewBinder suffix to the target class name, so renaming either class
 * breaks that lookup.
 */
public class CoolCenterActivity$$ViewBinder<T extends CoolCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each view is found first and then cast,
        // so a missing id and a wrong widget type fail with separate errors.
        View view;
        // findRequiredView fails rather than returning null when the id is absent from the source,
        // and the quoted string names the field in that error message.
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.<ImageView>castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.<AutoMarqueeTextView>castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
        target.topRightIv = finder.<ImageView>castView(view, R.id.topRightIv, "field 'topRightIv'");
        view = finder.findRequiredView(source, R.id.mzfxTv, "field 'mzfxTv'");
        target.mzfxTv = finder.<TextView>castView(view, R.id.mzfxTv, "field 'mzfxTv'");
        view = finder.findRequiredView(source, R.id.mzgkTv, "field 'mzgkTv'");
        target.mzgkTv = finder.<TextView>castView(view, R.id.mzgkTv, "field 'mzgkTv'");
        view = finder.findRequiredView(source, R.id.mzzyTv, "field 'mzzyTv'");
        target.mzzyTv = finder.<TextView>castView(view, R.id.mzzyTv, "field 'mzzyTv'");
        view = finder.findRequiredView(source, R.id.zcTv, "field 'zcTv'");
        target.zcTv = finder.<TextView>castView(view, R.id.zcTv, "field 'zcTv'");
        view = finder.findRequiredView(source, R.id.yqTv, "field 'yqTv'");
        target.yqTv = finder.<TextView>castView(view, R.id.yqTv, "field 'yqTv'");
        view = finder.findRequiredView(source, R.id.zlTv, "field 'zlTv'");
        target.zlTv = finder.<TextView>castView(view, R.id.zlTv, "field 'zlTv'");
        view = finder.findRequiredView(source, R.id.sortTv, "field 'sortTv'");
        target.sortTv = finder.<TextView>castView(view, R.id.sortTv, "field 'sortTv'");
        // EmptyView is a project widget, and the activity switches it between the hidden, empty
        // and error states through this reference.
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.<EmptyView>castView(view, R.id.emptyView, "field 'emptyView'");
        // The fields ending in T receive the task names from the server, each paired with the
        // description field of the same prefix bound above.
        view = finder.findRequiredView(source, R.id.mzfxTvT, "field 'mzfxTvT'");
        target.mzfxTvT = finder.<TextView>castView(view, R.id.mzfxTvT, "field 'mzfxTvT'");
        view = finder.findRequiredView(source, R.id.mzgkTvT, "field 'mzgkTvT'");
        target.mzgkTvT = finder.<TextView>castView(view, R.id.mzgkTvT, "field 'mzgkTvT'");
        view = finder.findRequiredView(source, R.id.mzzyTvT, "field 'mzzyTvT'");
        target.mzzyTvT = finder.<TextView>castView(view, R.id.mzzyTvT, "field 'mzzyTvT'");
        view = finder.findRequiredView(source, R.id.zcTvT, "field 'zcTvT'");
        target.zcTvT = finder.<TextView>castView(view, R.id.zcTvT, "field 'zcTvT'");
        view = finder.findRequiredView(source, R.id.yqTvT, "field 'yqTvT'");
        target.yqTvT = finder.<TextView>castView(view, R.id.yqTvT, "field 'yqTvT'");
        view = finder.findRequiredView(source, R.id.zlTvT, "field 'zlTvT'");
        target.zlTvT = finder.<TextView>castView(view, R.id.zlTvT, "field 'zlTvT'");
        view = finder.findRequiredView(source, R.id.coolValueTv, "field 'coolValueTv'");
        target.coolValueTv = finder.<TextView>castView(view, R.id.coolValueTv, "field 'coolValueTv'");
        view = finder.findRequiredView(source, R.id.mySortTv, "field 'mySortTv'");
        target.mySortTv = finder.<TextView>castView(view, R.id.mySortTv, "field 'mySortTv'");
        // top1 to top6 are the rows the activity hides or shows by task status, in the order of
        // the returned task list.
        view = finder.findRequiredView(source, R.id.top1, "field 'top1'");
        target.top1 = finder.<LinearLayout>castView(view, R.id.top1, "field 'top1'");
        view = finder.findRequiredView(source, R.id.top2, "field 'top2'");
        target.top2 = finder.<LinearLayout>castView(view, R.id.top2, "field 'top2'");
        view = finder.findRequiredView(source, R.id.top3, "field 'top3'");
        target.top3 = finder.<LinearLayout>castView(view, R.id.top3, "field 'top3'");
        view = finder.findRequiredView(source, R.id.top4, "field 'top4'");
        target.top4 = finder.<LinearLayout>castView(view, R.id.top4, "field 'top4'");
        view = finder.findRequiredView(source, R.id.top5, "field 'top5'");
        target.top5 = finder.<LinearLayout>castView(view, R.id.top5, "field 'top5'");
        view = finder.findRequiredView(source, R.id.top6, "field 'top6'");
        target.top6 = finder.<LinearLayout>castView(view, R.id.top6, "field 'top6'");
    }

    /**
     * Releases the view references so the activity no longer holds the view tree after unbinding.
     * Every field assigned in bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.topRightIv = null;
        target.mzfxTv = null;
        target.mzgkTv = null;
        target.mzzyTv = null;
        target.zcTv = null;
        target.yqTv = null;
        target.zlTv = null;
        target.sortTv = null;
        target.emptyView = null;
        target.mzfxTvT = null;
        target.mzgkTvT = null;
        target.mzzyTvT = null;
        target.zcTvT = null;
        target.yqTvT = null;
        target.zlTvT = null;
        target.coolValueTv = null;
        target.mySortTv = null;
        target.top1 = null;
        target.top2 = null;
        target.top3 = null;
        target.top4 = null;
        target.top5 = null;
        target.top6 = null;
    }
}
