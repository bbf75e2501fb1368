/*
 * Shows each third-level child menu as a name-only cell. A tap opens ExamTwoPagerActivity with the
 * child's catalog name as title and its id. Unlike the second-level grid, no login check is made.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.base.app.activity.exam.ExamTwoPagerActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.MenuEntity;
import com.electri.classromm.R;

/**
 * 三级目录
 */

public class ExamMenuThreItemAdapter extends BaseListAdapter<MenuEntity.ChildEntity> {
    private Context context;

    public ExamMenuThreItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final MenuEntity.ChildEntity entity) {
        viewHolder.setText(R.id.namTv, entity.getCatalog_name());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK lets the adapter's plain Context start the activity, and the child's
                // name and id are the only extras passed.
                Intent intent = new Intent(context, ExamTwoPagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_title", entity.getCatalog_name());
                intent.putExtra("data_id", entity.getId());
                context.startActivity(intent);
            }
        });
    }
}
