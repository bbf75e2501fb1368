/*
 * Connects TestToHistoryFragment's twelve view fields to its layout and releases them. There are
 * four option rows (a to d), each made of an ImageView and a TextView, plus two answer TextViews,
 * the result LinearLayout and the confirm TextView multSureBtn. bind must run after the layout is
 * inflated, because each lookup uses findRequiredView and casts to the field's declared type. A
 * missing id or a mismatched widget therefore fails at bind time, not later.
 */
package com.android.base.app.fragment.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.electri.classromm.R;

public class TestToHistoryFragment$$ViewBinder<T extends TestToHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup. Each field is assigned straight from
    // castView, so the declared field type decides which widget class is expected for that id.
    View view;
    view = finder.findRequiredView(source, R.id.aChaeckIv, "field 'aChaeckIv'");
    target.aChaeckIv = finder.castView(view, R.id.aChaeckIv, "field 'aChaeckIv'");
    view = finder.findRequiredView(source, R.id.aDescTv, "field 'aDescTv'");
    target.aDescTv = finder.castView(view, R.id.aDescTv, "field 'aDescTv'");
    view = finder.findRequiredView(source, R.id.bChaeckIv, "field 'bChaeckIv'");
    target.bChaeckIv = finder.castView(view, R.id.bChaeckIv, "field 'bChaeckIv'");
    view = finder.findRequiredView(source, R.id.bDescTv, "field 'bDescTv'");
    target.bDescTv = finder.castView(view, R.id.bDescTv, "field 'bDescTv'");
    view = finder.findRequiredView(source, R.id.cChaeckIv, "field 'cChaeckIv'");
    target.cChaeckIv = finder.castView(view, R.id.cChaeckIv, "field 'cChaeckIv'");
    view = finder.findRequiredView(source, R.id.cDescTv, "field 'cDescTv'");
    target.cDescTv = finder.castView(view, R.id.cDescTv, "field 'cDescTv'");
    view = finder.findRequiredView(source, R.id.dChaeckIv, "field 'dChaeckIv'");
    target.dChaeckIv = finder.castView(view, R.id.dChaeckIv, "field 'dChaeckIv'");
    view = finder.findRequiredView(source, R.id.dDescTv, "field 'dDescTv'");
    target.dDescTv = finder.castView(view, R.id.dDescTv, "field 'dDescTv'");
    view = finder.findRequiredView(source, R.id.answerTv, "field 'answerTv'");
    target.answerTv = finder.castView(view, R.id.answerTv, "field 'answerTv'");
    view = finder.findRequiredView(source, R.id.answeiDTv, "field 'answeiDTv'");
    target.answeiDTv = finder.castView(view, R.id.answeiDTv, "field 'answeiDTv'");
    view = finder.findRequiredView(source, R.id.resultView, "field 'resultView'");
    target.resultView = finder.castView(view, R.id.resultView, "field 'resultView'");
    view = finder.findRequiredView(source, R.id.multSureBtn, "field 'multSureBtn'");
    target.multSureBtn = finder.castView(view, R.id.multSureBtn, "field 'multSureBtn'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the fragment holds no views after unbinding. Any
    // field added to bind needs a matching line in this method.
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
  }
}
