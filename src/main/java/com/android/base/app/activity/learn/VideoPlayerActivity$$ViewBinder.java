/*
 * Butter Knife binder for VideoPlayerActivity: bind looks up each layout id in the given source
 * and stores it, cast to the field's declared type, in the activity's matching field, and unbind
 * sets those same 31 fields back to null. The binder reaches the fields directly, so they must
 * stay non-private and in this package. Any field added, removed or renamed in the activity has to
 * be changed here too, in both methods.
 */
package com.android.base.app.activity.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;
import base.android.com.widgetslibrary.widgets.ListNoScrollView;

import butterknife.ButterKnife;

import com.android.base.widget.EmptyView;
import com.electri.classromm.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the same two steps for each field. findRequiredView finds the view by id and fails with
   * an error naming the field if the id is not in the inflated layout. castView then casts it to
   * the field's type. A view whose class does not match the field fails at this point, not later
   * in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch variable: each lookup overwrites it before the cast that follows.
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.workNumTv, "field 'workNumTv'");
    target.workNumTv = finder.castView(view, R.id.workNumTv, "field 'workNumTv'");
    view = finder.findRequiredView(source, R.id.workListView, "field 'workListView'");
    target.workListView = finder.castView(view, R.id.workListView, "field 'workListView'");
    view = finder.findRequiredView(source, R.id.zanIv, "field 'zanIv'");
    target.zanIv = finder.castView(view, R.id.zanIv, "field 'zanIv'");
    view = finder.findRequiredView(source, R.id.zanView, "field 'zanView'");
    target.zanView = finder.castView(view, R.id.zanView, "field 'zanView'");
    view = finder.findRequiredView(source, R.id.commentBtn, "field 'commentBtn'");
    target.commentBtn = finder.castView(view, R.id.commentBtn, "field 'commentBtn'");
    view = finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottomView, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.coverIv, "field 'coverIv'");
    target.coverIv = finder.castView(view, R.id.coverIv, "field 'coverIv'");
    view = finder.findRequiredView(source, R.id.startIv, "field 'startIv'");
    target.startIv = finder.castView(view, R.id.startIv, "field 'startIv'");
    // The id and field name are spelled "initVedioView" in both the layout and the activity, so
    // they must stay exactly as written to match.
    view = finder.findRequiredView(source, R.id.initVedioView, "field 'initVedioView'");
    target.initVedioView = finder.castView(view, R.id.initVedioView, "field 'initVedioView'");
    view = finder.findRequiredView(source, R.id.lookBar, "field 'lookBar'");
    target.lookBar = finder.castView(view, R.id.lookBar, "field 'lookBar'");
    view = finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.priceTv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.buyTv, "field 'buyTv'");
    target.buyTv = finder.castView(view, R.id.buyTv, "field 'buyTv'");
    view = finder.findRequiredView(source, R.id.isFeeView, "field 'isFeeView'");
    target.isFeeView = finder.castView(view, R.id.isFeeView, "field 'isFeeView'");
    view = finder.findRequiredView(source, R.id.menuListView, "field 'menuListView'");
    target.menuListView = finder.castView(view, R.id.menuListView, "field 'menuListView'");
    view = finder.findRequiredView(source, R.id.myWorkUnfinishViw, "field 'myWorkUnfinishViw'");
    target.myWorkUnfinishViw = finder.castView(view, R.id.myWorkUnfinishViw, "field 'myWorkUnfinishViw'");
    view = finder.findRequiredView(source, R.id.picIv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.picIv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.descTv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.descTv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.homeworkTimeTv, "field 'homeworkTimeTv'");
    target.homeworkTimeTv = finder.castView(view, R.id.homeworkTimeTv, "field 'homeworkTimeTv'");
    view = finder.findRequiredView(source, R.id.homeworkCommentTv, "field 'homeworkCommentTv'");
    target.homeworkCommentTv = finder.castView(view, R.id.homeworkCommentTv, "field 'homeworkCommentTv'");
    view = finder.findRequiredView(source, R.id.homeworkZanTv, "field 'homeworkZanTv'");
    target.homeworkZanTv = finder.castView(view, R.id.homeworkZanTv, "field 'homeworkZanTv'");
    view = finder.findRequiredView(source, R.id.myWorkFinishViw, "field 'myWorkFinishViw'");
    target.myWorkFinishViw = finder.castView(view, R.id.myWorkFinishViw, "field 'myWorkFinishViw'");
    view = finder.findRequiredView(source, R.id.myWorkView, "field 'myWorkView'");
    target.myWorkView = finder.castView(view, R.id.myWorkView, "field 'myWorkView'");
    view = finder.findRequiredView(source, R.id.toTeacherView, "field 'toTeacherView'");
    target.toTeacherView = finder.castView(view, R.id.toTeacherView, "field 'toTeacherView'");
    view = finder.findRequiredView(source, R.id.doWorkTv, "field 'doWorkTv'");
    target.doWorkTv = finder.castView(view, R.id.doWorkTv, "field 'doWorkTv'");
    view = finder.findRequiredView(source, R.id.daShangTv, "field 'daShangTv'");
    target.daShangTv = finder.castView(view, R.id.daShangTv, "field 'daShangTv'");
    // emptyView is the library EmptyView type, so the layout's element with this id must be that
    // class or a subclass.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.lessonDescTv, "field 'lessonDescTv'");
    target.lessonDescTv = finder.castView(view, R.id.lessonDescTv, "field 'lessonDescTv'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer holds the views
   * once the binding is released. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.workNumTv = null;
    target.workListView = null;
    target.zanIv = null;
    target.zanView = null;
    target.commentBtn = null;
    target.bottomView = null;
    target.coverIv = null;
    target.startIv = null;
    target.initVedioView = null;
    target.lookBar = null;
    target.priceTv = null;
    target.buyTv = null;
    target.isFeeView = null;
    target.menuListView = null;
    target.myWorkUnfinishViw = null;
    target.picIv = null;
    target.titleTv = null;
    target.descTv = null;
    target.homeworkTimeTv = null;
    target.homeworkCommentTv = null;
    target.homeworkZanTv = null;
    target.myWorkFinishViw = null;
    target.myWorkView = null;
    target.toTeacherView = null;
    target.doWorkTv = null;
    target.daShangTv = null;
    target.emptyView = null;
    target.lessonDescTv = null;
  }
}
