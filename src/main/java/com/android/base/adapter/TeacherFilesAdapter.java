/*
 * Lists teacher files with their name and introduction, and opens the material detail screen for
 * the tapped file.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.base.app.activity.learn.teacher.MaterialDetailActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.TeacherFilesEntity;
import com.electri.classromm.R;

public class TeacherFilesAdapter extends BaseListAdapter<TeacherFilesEntity> {

    private Context context;

    public TeacherFilesAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final TeacherFilesEntity entity) {
        holder.setText(R.id.titleTv, entity.getFile_name());
        // The introduction is shown in the view with id timeTv.
        holder.setText(R.id.timeTv, entity.getFile_introduce());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MaterialDetailActivity.class);
                // Lets startActivity work from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The entity itself is the extra, so its type must be Serializable or Parcelable
                // for the Intent to carry it.
                intent.putExtra("data_entity", entity);
                context.startActivity(intent);
            }
        });
    }
}
