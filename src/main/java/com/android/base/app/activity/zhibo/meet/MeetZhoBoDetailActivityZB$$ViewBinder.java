/*
 * Binds the activity's annotated view fields to views in its inflated layout, and clears them
 * again. bind looks up each id with findRequiredView, which throws when the id is absent, naming
 * the quoted field in the message. castView then converts the view to the field's declared type.
 * unbind sets the same twelve fields to null so the activity stops holding view references after
 * teardown.
 */
package com.android.base.app.activity.zhibo.meet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.android.base.widget.MyWebView;
import com.electri.classromm.R;

/**
 * Generic over subtypes of the activity, so one binder serves the class and any subclass sharing
 * these fields.
 */
public class MeetZhoBoDetailActivityZB$$ViewBinder<T extends MeetZhoBoDetailActivityZB> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.btnTopReturn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'");
        target.topTitleTv = (AutoMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
        target.mWebView = (MyWebView) finder.castView((View) finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'"), R.id.mWebView, "field 'mWebView'");
        target.topRightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'"), R.id.topRightIv, "field 'topRightIv'");
        // This id comes from a separate library's R class, matching the @Bind on the scrollView
        // field; a layout without that id fails here.
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, co.hkm.soltag.R.id.scrollView, "field 'scrollView'"), co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
        target.listView = (ListNoScrollView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.emptyView = (EmptyView) finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
        target.xgtjView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.xgtjView, "field 'xgtjView'"), R.id.xgtjView, "field 'xgtjView'");
        target.zhiboStatusTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zhiboStatusTv, "field 'zhiboStatusTv'"), R.id.zhiboStatusTv, "field 'zhiboStatusTv'");
        // bottomView is declared as a plain View, so no castView step is needed.
        target.bottomView = (View) finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
        target.coverIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.coverIv, "field 'coverIv'"), R.id.coverIv, "field 'coverIv'");
        target.labelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.labelTv, "field 'labelTv'"), R.id.labelTv, "field 'labelTv'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so the two methods must change together
        // when a binding is added or removed.
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.mWebView = null;
        target.topRightIv = null;
        target.scrollView = null;
        target.listView = null;
        target.emptyView = null;
        target.xgtjView = null;
        target.zhiboStatusTv = null;
        target.bottomView = null;
        target.coverIv = null;
        target.labelTv = null;
    }
}
