/*
 * Generated ButterKnife binder for LessonUnstartActivity. bind looks up twelve views by resource
 * id in the source object, casts each to its field's declared type, and stores it on the target
 * activity. unbind clears those same twelve fields. The quoted field names only label failures:
 * findRequiredView raises an error naming the field when a required view is missing.
 */
package com.android.base.app.activity.zhibo.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.widgetslibrary.pulltorefresh.PtrListView;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class LessonUnstartActivity$$ViewBinder<T extends LessonUnstartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through the Finder, which resolves ids against whatever source it is
        // given. castView turns the found View into the field's type, so a layout view of the
        // wrong class fails here rather than at first use.
        target.btnTopReturn = finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
        target.topTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.commentTv = finder.castView((View) finder.findRequiredView(source, R.id.commentTv, "field 'commentTv'"), R.id.commentTv, "field 'commentTv'");
        target.goXianChTv = finder.castView((View) finder.findRequiredView(source, R.id.goXianChTv, "field 'goXianChTv'"), R.id.goXianChTv, "field 'goXianChTv'");
        target.lookOnlineTv = finder.castView((View) finder.findRequiredView(source, R.id.lookOnlineTv, "field 'lookOnlineTv'"), R.id.lookOnlineTv, "field 'lookOnlineTv'");
        target.zhiboTv = finder.castView((View) finder.findRequiredView(source, R.id.zhiboTv, "field 'zhiboTv'"), R.id.zhiboTv, "field 'zhiboTv'");
        target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
        target.zbTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.zbTimeTv, "field 'zbTimeTv'"), R.id.zbTimeTv, "field 'zbTimeTv'");
        target.haoJoinTv = finder.castView((View) finder.findRequiredView(source, R.id.haoJoinTv, "field 'haoJoinTv'"), R.id.haoJoinTv, "field 'haoJoinTv'");
        target.topRightIv = finder.castView((View) finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'"), R.id.topRightIv, "field 'topRightIv'");
        target.topRightIv2 = finder.castView((View) finder.findRequiredView(source, R.id.topRightIv2, "field 'topRightIv2'"), R.id.topRightIv2, "field 'topRightIv2'");
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer holds references into the
     * view hierarchy after unbinding. Any field added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.listview = null;
        target.commentTv = null;
        target.goXianChTv = null;
        target.lookOnlineTv = null;
        target.zhiboTv = null;
        target.emptyView = null;
        target.zbTimeTv = null;
        target.haoJoinTv = null;
        target.topRightIv = null;
        target.topRightIv2 = null;
    }
}
