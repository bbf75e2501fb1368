/*
 * Connects one exam question fragment to the views of its inflated layout. The finder looks up
 * each view ID in the source and assigns it to a field on the target. unbind clears the same set
 * of fields so the fragment stops referring to those views. Every lookup here is required, so the
 * layout must contain all nineteen IDs for binding to succeed.
 */
package com.android.base.app.fragment.exam;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.ButterKnife;

import com.android.base.widget.richtxt.RichText;
import com.electri.classromm.R;

public class MNKSFragment$$ViewBinder<T extends MNKSFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is resolved with findRequiredView and then cast to its field's declared type. With
     * ButterKnife, a missing required ID makes binding fail, naming the field given in the last
     * argument. So an ID left out of the layout breaks binding at this point rather than producing
     * a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.questionTv, "field 'questionTv'");
        target.questionTv = finder.<RichText>castView(view, R.id.questionTv, "field 'questionTv'");
        view = finder.findRequiredView(source, R.id.aChaeckView, "field 'aChaeckView'");
        target.aChaeckView = finder.<LinearLayout>castView(view, R.id.aChaeckView, "field 'aChaeckView'");
        view = finder.findRequiredView(source, R.id.bChaeckView, "field 'bChaeckView'");
        target.bChaeckView = finder.<LinearLayout>castView(view, R.id.bChaeckView, "field 'bChaeckView'");
        view = finder.findRequiredView(source, R.id.cChaeckView, "field 'cChaeckView'");
        target.cChaeckView = finder.<LinearLayout>castView(view, R.id.cChaeckView, "field 'cChaeckView'");
        view = finder.findRequiredView(source, R.id.dChaeckView, "field 'dChaeckView'");
        target.dChaeckView = finder.<LinearLayout>castView(view, R.id.dChaeckView, "field 'dChaeckView'");
        view = finder.findRequiredView(source, R.id.aChaeckIv, "field 'aChaeckIv'");
        target.aChaeckIv = finder.<ImageView>castView(view, R.id.aChaeckIv, "field 'aChaeckIv'");
        view = finder.findRequiredView(source, R.id.aDescTv, "field 'aDescTv'");
        target.aDescTv = finder.<RichText>castView(view, R.id.aDescTv, "field 'aDescTv'");
        view = finder.findRequiredView(source, R.id.bChaeckIv, "field 'bChaeckIv'");
        target.bChaeckIv = finder.<ImageView>castView(view, R.id.bChaeckIv, "field 'bChaeckIv'");
        view = finder.findRequiredView(source, R.id.bDescTv, "field 'bDescTv'");
        target.bDescTv = finder.<RichText>castView(view, R.id.bDescTv, "field 'bDescTv'");
        view = finder.findRequiredView(source, R.id.cChaeckIv, "field 'cChaeckIv'");
        target.cChaeckIv = finder.<ImageView>castView(view, R.id.cChaeckIv, "field 'cChaeckIv'");
        view = finder.findRequiredView(source, R.id.cDescTv, "field 'cDescTv'");
        target.cDescTv = finder.<RichText>castView(view, R.id.cDescTv, "field 'cDescTv'");
        view = finder.findRequiredView(source, R.id.dChaeckIv, "field 'dChaeckIv'");
        target.dChaeckIv = finder.<ImageView>castView(view, R.id.dChaeckIv, "field 'dChaeckIv'");
        view = finder.findRequiredView(source, R.id.dDescTv, "field 'dDescTv'");
        target.dDescTv = finder.<RichText>castView(view, R.id.dDescTv, "field 'dDescTv'");
        view = finder.findRequiredView(source, R.id.multSureBtn, "field 'multSureBtn'");
        target.multSureBtn = finder.<TextView>castView(view, R.id.multSureBtn, "field 'multSureBtn'");
        // typeOneView and typeTwoView are declared as plain View, so the found view is assigned
        // with no cast.
        view = finder.findRequiredView(source, R.id.typeOneView, "field 'typeOneView'");
        target.typeOneView = view;
        view = finder.findRequiredView(source, R.id.typeTwoView, "field 'typeTwoView'");
        target.typeTwoView = view;
        view = finder.findRequiredView(source, R.id.jiandaEt, "field 'jiandaEt'");
        target.jiandaEt = finder.<EditText>castView(view, R.id.jiandaEt, "field 'jiandaEt'");
        view = finder.findRequiredView(source, R.id.voiceBtn, "field 'voiceBtn'");
        target.voiceBtn = finder.<ImageView>castView(view, R.id.voiceBtn, "field 'voiceBtn'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.<ListNoScrollView>castView(view, R.id.listView, "field 'listView'");
    }

    /**
     * Sets each field bound above back to null, in the same set as bind, so the views can be
     * released once the fragment's view is gone.
     */
    @Override public void unbind(T target) {
        target.questionTv = null;
        target.aChaeckView = null;
        target.bChaeckView = null;
        target.cChaeckView = null;
        target.dChaeckView = null;
        target.aChaeckIv = null;
        target.aDescTv = null;
        target.bChaeckIv = null;
        target.bDescTv = null;
        target.cChaeckIv = null;
        target.cDescTv = null;
        target.dChaeckIv = null;
        target.dDescTv = null;
        target.multSureBtn = null;
        target.typeOneView = null;
        target.typeTwoView = null;
        target.jiandaEt = null;
        target.voiceBtn = null;
        target.listView = null;
    }
}
