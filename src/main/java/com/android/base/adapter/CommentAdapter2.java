/*
 * Binds learning-comment entries to rows: author name, time, like and comment counts, comment
 * text, and a circular avatar. The name falls back from nickname, to a masked phone number, to a
 * label built from the entity id. Tapping a row opens WorkDetailActivity and passes the whole
 * entity as the "data_entity" extra, so the entity type must be Serializable or Parcelable for
 * putExtra to accept it.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.learn.WorkDetailActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LearnCommentEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.electri.classromm.R;

public class CommentAdapter2 extends BaseListAdapter<LearnCommentEntity> {

    private Context context;

    public CommentAdapter2(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder holder, LearnCommentEntity entity) {

        ImageView imageView = (ImageView) holder.getView(R.id.picIv);

        if (StringUtil.isEmpty(entity.getNick_name())) {
            if (StringUtil.isEmpty(entity.getPhone())) {
                // With neither a nickname nor a phone, the label is the fixed prefix followed by
                // the entity id.
                holder.setText(R.id.titleTv, "用户" + entity.getId());
            } else {
                // Keeps the first three and last three characters of the phone, so "12345678901"
                // becomes "123****901".
                String name = entity.getPhone().substring(0, 3) + "****" + entity.getPhone().substring(
                        entity.getPhone().length() - 3, entity.getPhone().length());
                holder.setText(R.id.titleTv, name);
            }
        } else {
            holder.setText(R.id.titleTv, entity.getNick_name());
        }

        holder.setText(R.id.timeTv, entity.getCreate_time());
        holder.setText(R.id.praseTv, "" + entity.getThumb());
        holder.setText(R.id.commentNumTv, "" + entity.getComment());
        holder.setText(R.id.descTv, entity.getContent());

        // Absolute http/https avatar URLs are used as they are, and others are prefixed with
        // ApiConfig.imageBaseUrl. GlideCircleTransform crops the image to a circle. An empty path
        // shows default_header.
        String pic_path = entity.getUrl();
        if (StringUtil.isEmpty(pic_path)) {
            imageView.setImageResource(R.mipmap.default_header);
        } else {
            Glide
                    .with(this.context)
                    .load(pic_path.startsWith("http://") || pic_path.startsWith("https://") ? pic_path : (ApiConfig.imageBaseUrl + pic_path))
                    .placeholder(R.mipmap.default_header)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(this.context)})
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorkDetailActivity.class);
                // Needed because the stored context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_entity",entity);
                context.startActivity(intent);

            }
        });
    }
}
