/*
 * Renders each third-level MenuEntity as a heading above a non-scrolling grid of its children.
 * Each grid is bound to its own ExamMenuThreItemAdapter, which uses the item_exam_menu_thre
 * layout.
 */
package com.android.base.adapter;

import android.content.Context;

import base.android.com.widgetslibrary.widgets.GridNoScrollView;

import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.MenuEntity;
import com.electri.classromm.R;

/**
 * 三级目录
 */

public class ExamMenuThreAdapter extends BaseListAdapter<MenuEntity> {
    private Context context;

    public ExamMenuThreAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final MenuEntity entity) {
        viewHolder.setText(R.id.titleTv, entity.getCatalog_name());
        GridNoScrollView gridView = (GridNoScrollView) viewHolder.getView(R.id.gridview);
        // A new child adapter is created on every bind, so the grid in a recycled row never keeps
        // the children of the row's previous menu.
        ExamMenuThreItemAdapter itemAdapter = new ExamMenuThreItemAdapter(context, R.layout.item_exam_menu_thre);
        gridView.setAdapter(itemAdapter);
        itemAdapter.setData(entity.getChild());
    }
}
