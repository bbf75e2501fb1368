/*
 * Shows each exam catalog by name with a colored status label taken from its record, and opens
 * that catalog's join history when tapped.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.base.app.activity.exam.ExamJoinHistoryActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.MyExamEntity;
import com.electri.classromm.R;

public class MyExamAdapter extends BaseListAdapter<MyExamEntity> {

    private Context context;

    public MyExamAdapter(Context context, int resLayoutId) {
        super(context, resLayoutId);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final MyExamEntity entity) {
        TextView statusTv = (TextView) holder.getView(R.id.statusTv);
        holder.setText(R.id.nameTv, entity.getCatalog_name());
        // Without a record the label is blanked; its color is left as it was, which does not show
        // with empty text.
        if (entity.getRecord() == null) {
            statusTv.setText("");
        } else if (entity.getRecord().getType() == 1) {
            if (!entity.getRecord().isPass()) {
                // The color is set in every non-empty branch because a recycled row may still
                // carry the other color.
                statusTv.setTextColor(context.getResources().getColor(R.color.tab_txt_on));
                statusTv.setText("未通过");
            } else {
                statusTv.setTextColor(context.getResources().getColor(R.color.pass_exam));
                statusTv.setText("已通过");
            }
        } else if (entity.getRecord().getType() == 2) {
            if (entity.getRecord().getStatus() == 0) {
                statusTv.setTextColor(context.getResources().getColor(R.color.tab_txt_on));
                statusTv.setText("未完成");
            } else {
                statusTv.setTextColor(context.getResources().getColor(R.color.pass_exam));
                statusTv.setText("已完成");
            }
        } else {
            statusTv.setText("");
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Catalog name and id travel as the "data_title" and "data_id" extras.
                Intent intent = new Intent(context, ExamJoinHistoryActivity.class);
                intent.putExtra("data_title", entity.getCatalog_name());
                intent.putExtra("data_id", entity.getCatalog_id());
                context.startActivity(intent);
            }
        });
    }

}
