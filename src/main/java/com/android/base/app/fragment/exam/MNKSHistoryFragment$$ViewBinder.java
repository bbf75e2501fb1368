/*
 * Looks up each view of an MNKSHistoryFragment by its resource id and stores it, cast to the
 * field's declared type, in the fragment's package-private fields. unbind later sets those same
 * fields to null. bind must run after the fragment's layout exists and before fragment code reads
 * any of these fields. Every lookup is required, so if the layout lacks one of these ids, or holds
 * a view of another class, the whole bind fails instead of leaving that field null.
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

/**
 * The type bound lets one binder serve MNKSHistoryFragment or any subclass of it, because it only
 * writes fields declared on MNKSHistoryFragment.
 */
public class MNKSHistoryFragment$$ViewBinder<T extends MNKSHistoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup; each found view goes straight into
        // its field, so nothing depends on its value between steps.
        View view;
        view = (View) finder.findRequiredView(source, R.id.questionTv, "field 'questionTv'");
        target.questionTv = (RichText) finder.castView(view, R.id.questionTv, "field 'questionTv'");
        view = (View) finder.findRequiredView(source, R.id.aChaeckView, "field 'aChaeckView'");
        target.aChaeckView = (LinearLayout) finder.castView(view, R.id.aChaeckView, "field 'aChaeckView'");
        view = (View) finder.findRequiredView(source, R.id.bChaeckView, "field 'bChaeckView'");
        target.bChaeckView = (LinearLayout) finder.castView(view, R.id.bChaeckView, "field 'bChaeckView'");
        view = (View) finder.findRequiredView(source, R.id.cChaeckView, "field 'cChaeckView'");
        target.cChaeckView = (LinearLayout) finder.castView(view, R.id.cChaeckView, "field 'cChaeckView'");
        view = (View) finder.findRequiredView(source, R.id.dChaeckView, "field 'dChaeckView'");
        target.dChaeckView = (LinearLayout) finder.castView(view, R.id.dChaeckView, "field 'dChaeckView'");
        view = (View) finder.findRequiredView(source, R.id.aChaeckIv, "field 'aChaeckIv'");
        target.aChaeckIv = (ImageView) finder.castView(view, R.id.aChaeckIv, "field 'aChaeckIv'");
        view = (View) finder.findRequiredView(source, R.id.aDescTv, "field 'aDescTv'");
        target.aDescTv = (RichText) finder.castView(view, R.id.aDescTv, "field 'aDescTv'");
        view = (View) finder.findRequiredView(source, R.id.bChaeckIv, "field 'bChaeckIv'");
        target.bChaeckIv = (ImageView) finder.castView(view, R.id.bChaeckIv, "field 'bChaeckIv'");
        view = (View) finder.findRequiredView(source, R.id.bDescTv, "field 'bDescTv'");
        target.bDescTv = (RichText) finder.castView(view, R.id.bDescTv, "field 'bDescTv'");
        view = (View) finder.findRequiredView(source, R.id.cChaeckIv, "field 'cChaeckIv'");
        target.cChaeckIv = (ImageView) finder.castView(view, R.id.cChaeckIv, "field 'cChaeckIv'");
        view = (View) finder.findRequiredView(source, R.id.cDescTv, "field 'cDescTv'");
        target.cDescTv = (RichText) finder.castView(view, R.id.cDescTv, "field 'cDescTv'");
        view = (View) finder.findRequiredView(source, R.id.dChaeckIv, "field 'dChaeckIv'");
        target.dChaeckIv = (ImageView) finder.castView(view, R.id.dChaeckIv, "field 'dChaeckIv'");
        view = (View) finder.findRequiredView(source, R.id.dDescTv, "field 'dDescTv'");
        target.dDescTv = (RichText) finder.castView(view, R.id.dDescTv, "field 'dDescTv'");
        view = (View) finder.findRequiredView(source, R.id.answerTv, "field 'answerTv'");
        target.answerTv = (TextView) finder.castView(view, R.id.answerTv, "field 'answerTv'");
        view = (View) finder.findRequiredView(source, R.id.answeiDTv, "field 'answeiDTv'");
        target.answeiDTv = (RichText) finder.castView(view, R.id.answeiDTv, "field 'answeiDTv'");
        view = (View) finder.findRequiredView(source, R.id.resultView, "field 'resultView'");
        target.resultView = (LinearLayout) finder.castView(view, R.id.resultView, "field 'resultView'");
        view = (View) finder.findRequiredView(source, R.id.multSureBtn, "field 'multSureBtn'");
        target.multSureBtn = (TextView) finder.castView(view, R.id.multSureBtn, "field 'multSureBtn'");
        // typeOneView and typeTwoView are declared as plain View, so the found view is assigned
        // without a castView check.
        view = (View) finder.findRequiredView(source, R.id.typeOneView, "field 'typeOneView'");
        target.typeOneView = view;
        view = (View) finder.findRequiredView(source, R.id.typeTwoView, "field 'typeTwoView'");
        target.typeTwoView = view;
        view = (View) finder.findRequiredView(source, R.id.jiandaEt, "field 'jiandaEt'");
        target.jiandaEt = (EditText) finder.castView(view, R.id.jiandaEt, "field 'jiandaEt'");
        view = (View) finder.findRequiredView(source, R.id.voiceBtn, "field 'voiceBtn'");
        target.voiceBtn = (ImageView) finder.castView(view, R.id.voiceBtn, "field 'voiceBtn'");
        // The cast here requires the layout to declare the list as a ListNoScrollView, not an
        // ordinary ListView.
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListNoScrollView) finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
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
        target.answerTv = null;
        target.answeiDTv = null;
        target.resultView = null;
        target.multSureBtn = null;
        target.typeOneView = null;
        target.typeTwoView = null;
        target.jiandaEt = null;
        target.voiceBtn = null;
        target.listView = null;
    }
}
