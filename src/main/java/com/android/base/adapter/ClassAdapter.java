/*
 * Binds each course entry to a list row: title, teacher with creation time, like and comment
 * counts, up to two flag badges, and a cover image loaded with Glide. BaseListAdapter calls
 * convert for each row, and convert sets every view from the entity. It also attaches a row click
 * listener that checks the login state when the row is tapped. A logged-out user goes to
 * LoginActivity, and a logged-in user goes to VideoPlayerActivity with the course id and title.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.ClassEntity;
import com.android.base.entity.UserSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

public class ClassAdapter extends BaseListAdapter<ClassEntity> {

    /**
     * Used both for Glide loads and for starting activities from the click listener.
     */
    private Context context;

    public ClassAdapter(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ClassEntity entity) {

        ImageView imageView = (ImageView) holder.getView(R.id.picIv);
        ImageView tagIv = (ImageView) holder.getView(R.id.tagIv);
        ImageView tagRightIv = (ImageView) holder.getView(R.id.tagRIv);

        holder.setText(R.id.titlTv, entity.getTitle());

        holder.setText(R.id.descTv, entity.getTeacher() + " | " + entity.getCreate_time());

        holder.setText(R.id.praseTv, "" + entity.getThumb());
        holder.setText(R.id.commentNumTv, "" + entity.getCommentCnt());


        // Badge choice by lesson flag: empty or "0" hides both; "精" shows only tagIv; "热" shows
        // only tagRightIv; any other non-empty value shows both.
        if (StringUtil.isEmpty(entity.getLesson_flag()) || entity.getLesson_flag().equals("0")) {
            tagIv.setVisibility(View.GONE);
            tagRightIv.setVisibility(View.GONE);
        } else {
            if (entity.getLesson_flag().equals("精")) {
                tagRightIv.setVisibility(View.GONE);
                tagIv.setVisibility(View.VISIBLE);
            } else if (entity.getLesson_flag().equals("热")) {
                tagRightIv.setVisibility(View.VISIBLE);
                tagIv.setVisibility(View.GONE);
            } else {
                tagRightIv.setVisibility(View.VISIBLE);
                tagIv.setVisibility(View.VISIBLE);
            }
        }

        // Absolute http or https URLs load as they are, and other paths are joined to
        // ApiConfig.imageBaseUrl, so "upload/a.jpg" becomes imageBaseUrl + "upload/a.jpg". An
        // empty path shows default_pic with no request at all.
        String pic_path = entity.getImg_url();
        if (StringUtil.isEmpty(pic_path)) {
            imageView.setImageResource(R.mipmap.default_pic);
        } else {
            Glide
                    .with(this.context)
                    .load(pic_path.startsWith("http://") || pic_path.startsWith("https://") ? pic_path : (ApiConfig.imageBaseUrl + pic_path))
                    .placeholder(R.mipmap.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is checked at tap time, not bind time, so a session change after the row
                // was bound still takes effect.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context,VideoPlayerActivity.class);
                    intent.putExtra("data_id",entity.getId());
                    intent.putExtra("data_title",entity.getTitle());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
}
