/*
 * Binds each of the eleven layout views that MeetZhoBoDetailActivity uses to its matching field,
 * looking each one up by id in the given source. unbind clears the same eleven fields so the
 * activity no longer holds its views. bind must run before the activity reads any of these fields,
 * because until then they are null.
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

public class MeetZhoBoDetailActivity$$ViewBinder<T extends MeetZhoBoDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout; castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
        target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
        // This id comes from another library's R class, so the layout must use that library's
        // scrollView id, not one from the app's own R.
        view = finder.findRequiredView(source, co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, co.hkm.soltag.R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.xgtjView, "field 'xgtjView'");
        target.xgtjView = finder.castView(view, R.id.xgtjView, "field 'xgtjView'");
        // bottomView is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
        target.bottomView = view;
        view = finder.findRequiredView(source, R.id.zhiboStatusTv, "field 'zhiboStatusTv'");
        target.zhiboStatusTv = finder.castView(view, R.id.zhiboStatusTv, "field 'zhiboStatusTv'");
        view = finder.findRequiredView(source, R.id.labelTv, "field 'labelTv'");
        target.labelTv = finder.castView(view, R.id.labelTv, "field 'labelTv'");
    }

    @Override
    public void unbind(T target) {
        // These are exactly the fields set in bind. Any field added there must also be nulled
        // here.
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.mWebView = null;
        target.topRightIv = null;
        target.scrollView = null;
        target.listView = null;
        target.emptyView = null;
        target.xgtjView = null;
        target.bottomView = null;
        target.zhiboStatusTv = null;
        target.labelTv = null;
    }
}
