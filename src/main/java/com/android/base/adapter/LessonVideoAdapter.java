/*
 * Binds the videos of a lesson to rows: cover image, video name, and a duration line, with the
 * play-count view always hidden. Durations arrive as strings of seconds and pass through
 * formatTime. formatTime reuses one Formatter that writes into one StringBuilder owned by the
 * adapter.
 */
package com.android.base.adapter;

import android.content.Context;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LessonZBDetailEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

import java.util.Formatter;
import java.util.Locale;

public class LessonVideoAdapter extends BaseListAdapter<LessonZBDetailEntity.VediosEntity> {
    private Context context;
    /**
     * Backing buffer of formatter, emptied at the start of every formatTime call.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;

    public LessonVideoAdapter(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.context = context;
        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(formatBuilder, Locale.getDefault());
    }


    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives "1:02:05". Under one hour the
     * hour field is printed as a padded zero, so 125 gives "00:02:05".
     */
    private String formatTime(int time) {
        int seconds = time % 60;
        int minutes = (time / 60) % 60;
        int hours = time / 3600;
        // Formatter appends to formatBuilder, so without this reset each result would also contain
        // every earlier one.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
        } else {
            return formatter.format("%02d:%02d:%02d", 0, Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
        }
    }

    @Override
    protected void convert(ViewHolder holder, LessonZBDetailEntity.VediosEntity entity) {
        ImageView imageView = (ImageView) holder.getView(R.id.picIv);

        if (StringUtil.isEmpty(entity.getImg_url())) {
            imageView.setImageResource(R.mipmap.default_pic);
        } else {
            String pic_path = entity.getImg_url();
            Glide
                    .with(context)
                    .load(pic_path.startsWith("http://") || pic_path.startsWith("https://") ? pic_path : (ApiConfig.imageBaseUrl + pic_path))
                    .placeholder(R.mipmap.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        holder.getView(R.id.playNumTv).setVisibility(android.view.View.GONE);

        holder.setText(R.id.titleTv, entity.getVedio_name());

        // time_length is parsed with Integer.valueOf, so it is expected to hold a whole number of
        // seconds. An empty value shows the unknown-duration text instead.
        if (StringUtil.isEmpty(entity.getTime_length())) {
            holder.setText(R.id.descTv, "时长：未知");
        } else {
            holder.setText(R.id.descTv, "时长：" + formatTime(Integer.valueOf(entity.getTime_length())));
        }
    }
}
