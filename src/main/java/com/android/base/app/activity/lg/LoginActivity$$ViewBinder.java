/*
 * Connects LoginActivity's eight view fields to the views of its layout and releases them again.
 * bind looks up each id in source through finder, which fails when a required view is absent, then
 * casts the view to the field's widget type. unbind sets the same eight fields back to null so the
 * target no longer holds its views. bind must run before the activity touches any of these fields,
 * and unbind only once it has stopped using them.
 */
package com.android.base.app.activity.lg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name is the text finder uses in its failure message when the id is
        // missing or has the wrong type; castView checks the type that the outer Java cast then
        // fixes.
        target.btnTopReturn = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.btn_top_return, "field 'btnTopReturn'"),
                R.id.btn_top_return, "field 'btnTopReturn'");
        target.topRightTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.topRightTv, "field 'topRightTv'"),
                R.id.topRightTv, "field 'topRightTv'");
        target.phoneEt = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.phoneEt, "field 'phoneEt'"),
                R.id.phoneEt, "field 'phoneEt'");
        target.pwdEt = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.pwdEt, ""),
                R.id.pwdEt, "");
        target.forgetPwdTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.forgetPwdTv, "field 'forgetPwdTv'"),
                R.id.forgetPwdTv, "field 'forgetPwdTv'");
        target.loginTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.loginTv, "field 'loginTv'"),
                R.id.loginTv, "field 'loginTv'");
        target.weixinLg = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.weixinLg, "field 'weixinLg'"),
                R.id.weixinLg, "field 'weixinLg'");
        target.qqLg = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.qqLg, ""),
                R.id.qqLg, "");
    } 
  
    @Override
    public void unbind(T target) {  
        // Fields are cleared in the same order bind fills them; a field added to bind needs a
        // matching null here.
        target.btnTopReturn = null;
        target.topRightTv = null;
        target.phoneEt = null;
        target.pwdEt = null;
        target.forgetPwdTv = null;
        target.loginTv = null;
        target.weixinLg = null;
        target.qqLg = null;
    }  
}
