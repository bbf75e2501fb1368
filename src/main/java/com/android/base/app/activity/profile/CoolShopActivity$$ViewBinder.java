/*
 * Wires every view field of CoolShopActivity to its view in the layout and releases those fields
 * again. The bind method looks each id up in the given source through ButterKnife's Finder and
 * casts the found view to the field's declared type. The unbind method nulls the same fourteen
 * fields, so the activity stops holding its views. The bind method must run before the activity
 * reads any of these fields.
 */
package com.android.base.app.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.GridNoScrollView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binder for CoolShopActivity and its subclasses: the type bound T lets one binder fill the
 * inherited fields of any subclass.
 */
public class CoolShopActivity$$ViewBinder<T extends CoolShopActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, which throws if the id is absent, with a message naming
     * the field. A missing view therefore fails here, not later as a null field. castView adds the
     * same field description if the view has a different type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both the id and the quoted field name are passed twice, so whichever step fails can
        // report which field it was filling.
        target.btnTopReturn = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"),
                R.id.btn_top_return, "field 'btnTopReturn'");
        target.topTitleTv = (AutoMarqueeTextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"),
                R.id.topTitleTv, "field 'topTitleTv'");
        target.topRightIv = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'"),
                R.id.topRightIv, "field 'topRightIv'");
        target.topShopView = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.topShopView, "field 'topShopView'"),
                R.id.topShopView, "field 'topShopView'");

        target.gridview = (GridNoScrollView) finder.castView(
                (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"),
                R.id.gridview, "field 'gridview'");

        // refreshView is the ScrollView that the activity's pull handler tests to decide whether a
        // pull-down may start a refresh.
        target.refreshView = (ScrollView) finder.castView(
                (View) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'"),
                R.id.refreshView, "field 'refreshView'");
        // refreshFrame is the pull-to-refresh container whose handler reloads the shop list.
        target.refreshFrame = (PtrClassicFrameLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.refreshFrame, "field 'refreshFrame'"),
                R.id.refreshFrame, "field 'refreshFrame'");

        target.emptyView = (EmptyView) finder.castView(
                (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"),
                R.id.emptyView, "field 'emptyView'");

        target.getCoolTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.getCoolTv, "field 'getCoolTv'"),
                R.id.getCoolTv, "field 'getCoolTv'");
        target.coolValueTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.coolValueTv, "field 'coolValueTv'"),
                R.id.coolValueTv, "field 'coolValueTv'");
        target.mySortTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.mySortTv, "field 'mySortTv'"),
                R.id.mySortTv, "field 'mySortTv'");
        target.tpPicIv = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tpPicIv, "field 'tpPicIv'"),
                R.id.tpPicIv, "field 'tpPicIv'");
        target.tpTitleTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tpTitleTv, "field 'tpTitleTv'"),
                R.id.tpTitleTv, "field 'tpTitleTv'");
        target.tpPriceTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tpPriceTv, "field 'tpPriceTv'"),
                R.id.tpPriceTv, "field 'tpPriceTv'");
    }

    /**
     * Clears exactly the fields bind assigned, one by one. Any field added to bind needs a
     * matching line here, or that view stays referenced.
     */
    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.topRightIv = null;
        target.topShopView = null;
        target.gridview = null;
        target.refreshView = null;
        target.refreshFrame = null;
        target.emptyView = null;
        target.getCoolTv = null;
        target.coolValueTv = null;
        target.mySortTv = null;
        target.tpPicIv = null;
        target.tpTitleTv = null;
        target.tpPriceTv = null;
    }
}
