/*
 * Connects the ten view fields of SettingMainActivity, which cover the password, playback, cache,
 * about, login, update-check and version-label views, to views looked up by id in the source. Each
 * lookup is required, so a missing id throws while binding. unbind nulls every field bind
 * assigned. The activity's click listeners and its initData and onResume updates reach the views
 * only through these fields, so they must run between bind and unbind.
 */
package com.android.base.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.electri.classromm.R;

public class SettingMainActivity$$ViewBinder<T extends SettingMainActivity> implements ViewBinder<T> {
    /**
     * Each view is looked up and then cast to the type of the field it fills. A layout view of a
     * different class would fail at the cast, with the quoted field name in the message.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        view = finder.findRequiredView(source, R.id.updatepwdView, "field 'updatepwdView'");
        target.updatepwdView = finder.castView(view, R.id.updatepwdView, "field 'updatepwdView'");
        view = finder.findRequiredView(source, R.id.playSetIv, "field 'playSetIv'");
        target.playSetIv = finder.castView(view, R.id.playSetIv, "field 'playSetIv'");
        view = finder.findRequiredView(source, R.id.curshTv, "field 'curshTv'");
        target.curshTv = finder.castView(view, R.id.curshTv, "field 'curshTv'");
        view = finder.findRequiredView(source, R.id.clearCurshView, "field 'clearCurshView'");
        target.clearCurshView = finder.castView(view, R.id.clearCurshView, "field 'clearCurshView'");
        view = finder.findRequiredView(source, R.id.aboutView, "field 'aboutView'");
        target.aboutView = finder.castView(view, R.id.aboutView, "field 'aboutView'");
        view = finder.findRequiredView(source, R.id.lgOrOutBtn, "field 'lgOrOutBtn'");
        target.lgOrOutBtn = finder.castView(view, R.id.lgOrOutBtn, "field 'lgOrOutBtn'");
        view = finder.findRequiredView(source, R.id.checkUpView, "field 'checkUpView'");
        target.checkUpView = finder.castView(view, R.id.checkUpView, "field 'checkUpView'");
        view = finder.findRequiredView(source, R.id.banbenTv, "field 'banbenTv'");
        target.banbenTv = finder.castView(view, R.id.banbenTv, "field 'banbenTv'");
    }

    /**
     * Setting the fields back to null lets the views be collected even while the activity object
     * is still referenced.
     */
    @Override public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.updatepwdView = null;
        target.playSetIv = null;
        target.curshTv = null;
        target.clearCurshView = null;
        target.aboutView = null;
        target.lgOrOutBtn = null;
        target.checkUpView = null;
        target.banbenTv = null;
    }
}
