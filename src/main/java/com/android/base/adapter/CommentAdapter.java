/*
 * Fills comment rows with the author name, time, like and reply counts, comment text and a
 * circular avatar, and opens the comment detail screen with the tapped entity. Rows without a
 * nickname show a masked phone number instead. Avatars given as relative paths are resolved
 * against the configured image base URL.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.main.NewCommentDetailActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.NewCommentEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

/**
 * 评论列表Adapter
 */

public class CommentAdapter extends BaseListAdapter<NewCommentEntity> {

    private Context context;

    public CommentAdapter(Context con, int itemLayoutID) {
        super(con, itemLayoutID);
        this.context = con;
    }

    @Override
    protected void convert(ViewHolder holder, final NewCommentEntity entity) {
        ImageView ivHead = holder.getView(R.id.picIv);

        // Masking applies only when the nickname is empty and a phone exists: "13812345678"
        // becomes "138****678". The phone must have at least three characters, or substring throws
        // StringIndexOutOfBoundsException.
        if (StringUtil.isEmpty(entity.getNick_name()) && !StringUtil.isEmpty(entity.getPhone())) {
            holder.setText(R.id.titleTv, entity.getPhone().substring(0, 3) + "****" +
                    entity.getPhone().substring(entity.getPhone().length() - 3, entity.getPhone().length()));
        } else {
            holder.setText(R.id.titleTv, entity.getNick_name());
        }
        holder.setText(R.id.timeTv, entity.getCreate_time());
        holder.setText(R.id.praseTv, entity.getThumb_cnt() + "");
        holder.setText(R.id.commentNumTv, entity.getComment_cnt() + "");
        holder.setText(R.id.descTv, entity.getComment());

        String url = entity.getHead_url();

        if(StringUtil.isEmpty(url)) {
            ivHead.setImageResource(R.mipmap.default_header);
        } else {
            // Only paths lacking an http or https scheme are prefixed, so absolute URLs from the
            // server pass through unchanged.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = ApiConfig.imageBaseUrl + url;
            }
            // Glide shows the default header while loading, crops the result to a circle, and
            // caches the transformed result on disk.
            Glide.with(context).load(url).placeholder(R.mipmap.default_header)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivHead);
        }

        // The listener is set on every bind because rows are recycled for other entities; each
        // bind captures the current entity, so a tap always opens the item now shown.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewCommentDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_entity", entity);
                context.startActivity(intent);
            }
        });
    }
}
