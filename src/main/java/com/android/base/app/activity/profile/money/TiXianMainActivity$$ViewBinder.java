/*
 * Connects the fourteen widget fields of TiXianMainActivity to the views of the inflated layout,
 * and later drops them. bind finds each view by its resource id in source through the finder and
 * casts it to the field's type. The quoted field name is only used to describe a failure. unbind
 * sets the same fields back to null, so the two methods must list the same fields: a field added
 * to only one of them either stays set after unbinding or is never filled.
 */
package com.android.base.app.activity.profile.money;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class TiXianMainActivity$$ViewBinder<T extends TiXianMainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the field when the id is not in source, so every
     * id here must exist in the layout the activity inflates. castView then fails in the same way
     * if the view's type differs from the field's, for example if topTitleTv were a plain TextView
     * in the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
        target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
        view = finder.findRequiredView(source, R.id.accountEditTv, "field 'accountEditTv'");
        target.accountEditTv = finder.castView(view, R.id.accountEditTv, "field 'accountEditTv'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.tiXianMoneyEt, "field 'tiXianMoneyEt'");
        target.tiXianMoneyEt = finder.castView(view, R.id.tiXianMoneyEt, "field 'tiXianMoneyEt'");
        view = finder.findRequiredView(source, R.id.totalMoneyTv, "field 'totalMoneyTv'");
        target.totalMoneyTv = finder.castView(view, R.id.totalMoneyTv, "field 'totalMoneyTv'");
        view = finder.findRequiredView(source, R.id.bankNumTv, "field 'bankNumTv'");
        target.bankNumTv = finder.castView(view, R.id.bankNumTv, "field 'bankNumTv'");
        view = finder.findRequiredView(source, R.id.bankCheckIv, "field 'bankCheckIv'");
        target.bankCheckIv = finder.castView(view, R.id.bankCheckIv, "field 'bankCheckIv'");
        view = finder.findRequiredView(source, R.id.bankView, "field 'bankView'");
        target.bankView = finder.castView(view, R.id.bankView, "field 'bankView'");
        view = finder.findRequiredView(source, R.id.alipayNumTv, "field 'alipayNumTv'");
        target.alipayNumTv = finder.castView(view, R.id.alipayNumTv, "field 'alipayNumTv'");
        view = finder.findRequiredView(source, R.id.alipayCheckIv, "field 'alipayCheckIv'");
        target.alipayCheckIv = finder.castView(view, R.id.alipayCheckIv, "field 'alipayCheckIv'");
        view = finder.findRequiredView(source, R.id.alipayView, "field 'alipayView'");
        target.alipayView = finder.castView(view, R.id.alipayView, "field 'alipayView'");
        view = finder.findRequiredView(source, R.id.submitTv, "field 'submitTv'");
        target.submitTv = finder.castView(view, R.id.submitTv, "field 'submitTv'");
    }

    /**
     * Clears every reference set in bind, so the activity keeps no views after unbinding. Any
     * later use of these fields gets null.
     */
    @Override public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.topRightIv = null;
        target.accountEditTv = null;
        target.emptyView = null;
        target.tiXianMoneyEt = null;
        target.totalMoneyTv = null;
        target.bankNumTv = null;
        target.bankCheckIv = null;
        target.bankView = null;
        target.alipayNumTv = null;
        target.alipayCheckIv = null;
        target.alipayView = null;
        target.submitTv = null;
    }
}
