/*
 * Binds six views in the activity's layout to the matching fields of a WelcomeActivity by resource
 * id, and clears them again on unbind. Each view is looked up as required and then cast to its
 * field's type, so the Finder fails if an id is absent from the layout or holds a different kind
 * of view.
 */
package com.android.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.welcomeBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.welcomeBg, "field 'welcomeBg'"), R.id.welcomeBg, "field 'welcomeBg'");
        target.director = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.director, "field 'director'"), R.id.director, "field 'director'");
        target.welcomePager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.welcome_pager, "field 'welcomePager'"), R.id.welcome_pager, "field 'welcomePager'");
        target.guidView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.guidView, "field 'guidView'"), R.id.guidView, "field 'guidView'");
        target.timeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'"), R.id.timeTv, "field 'timeTv'");
        target.welcomeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.welcomeIv, "field 'welcomeIv'"), R.id.welcomeIv, "field 'welcomeIv'");
    }

    /**
     * Sets every bound field back to null so the target no longer keeps references to its views;
     * the six fields cleared here match the six assigned in bind.
     */
    @Override
    public void unbind(T target) {
        target.welcomeBg = null;
        target.director = null;
        target.welcomePager = null;
        target.guidView = null;
        target.timeTv = null;
        target.welcomeIv = null;
    }
}
