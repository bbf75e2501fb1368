/*
 * Binds lesson videos to rows with a cover, name, duration and one of three start indicators: a
 * free icon, a paid icon or a playing label. type, set through setType, picks the icon rule, and
 * playingId, set through setPlayingId, marks the row whose video id matches as playing. Neither
 * setter redraws anything, so changes only reach rows bound afterwards.
 */
package com.android.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LessonEntity;
import com.bumptech.glide.Glide;
import com.electri.classromm.R;

import java.util.Formatter;
import java.util.Locale;

public class VideoAdapter extends BaseListAdapter<LessonEntity.VediosEntity> {

    private Context context;
    /**
     * Defaults to 0, which follows the same icon rule as 1 and 3.
     */
    private int type;
    /**
     * Compared as a string with vedio_id; null or empty means no row is marked as playing.
     */
    private String playingId;
    private StringBuilder builder;
    private Formatter formatter;

    public VideoAdapter(Context context, int resLayoutId) {
        super(context, resLayoutId);
        this.context = context;
        builder = new StringBuilder();
        formatter = new Formatter(builder, Locale.getDefault());
    }

    // Formats a duration given in seconds as h:mm:ss
    private String formatTime(int timeMs) {
        // Always three fields here: 125 seconds gives "00:02:05", 3725 gives "1:02:05". Clearing
        // builder keeps the Formatter from appending to the previous result.
        int s = timeMs % 60;
        int m = timeMs / 60 % 60;
        int h = timeMs / 3600;
        builder.setLength(0);
        return h > 0 ? formatter.format("%d:%02d:%02d", h, m, s).toString() :
                formatter.format("%02d:%02d:%02d", 0, m, s).toString();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, LessonEntity.VediosEntity entity) {
        ImageView imageView = (ImageView) holder.getView(R.id.picIv);

        if (StringUtil.isEmpty(entity.getImg_url())) {
            imageView.setImageResource(R.mipmap.default_pic);
        } else {
            String imgUrl = entity.getImg_url();
            if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                imgUrl = ApiConfig.imageBaseUrl + imgUrl;
            }
            // While loading, the placeholder is default_header; an empty URL shows default_pic
            // instead.
            Glide.with(context).load(imgUrl).placeholder(R.mipmap.default_header).into(imageView);
        }
        holder.setText(R.id.titleTv, entity.getVedio_name());
        holder.setText(R.id.videoTimeTv, entity.getTime_length());
        // time_length is seconds as a numeric string; empty shows a fixed unknown-duration text,
        // and a non-number makes Integer.valueOf throw.
        if (StringUtil.isEmpty(entity.getTime_length())) {
            holder.setText(R.id.videoTimeTv, "未知时长");
        } else {
            holder.setText(R.id.videoTimeTv, formatTime(Integer.valueOf(entity.getTime_length())));
        }


        if (type == 1 || type == 0 || type == 3) {
            holder.getView(R.id.startUnfeeIv).setVisibility(View.GONE);
            holder.getView(R.id.startFeeIv).setVisibility(View.VISIBLE);
            holder.getView(R.id.startIngTv).setVisibility(View.GONE);
        } else if (type == 2) {
            // Under type 2, a non-empty free value other than "0" shows startUnfeeIv, while empty
            // or "0" shows startFeeIv. Types outside 0 to 3 leave both icons as the recycled row
            // had them.
            if (!StringUtil.isEmpty(entity.getFree()) && !entity.getFree().equals("0")) {
                holder.getView(R.id.startUnfeeIv).setVisibility(View.VISIBLE);
                holder.getView(R.id.startFeeIv).setVisibility(View.GONE);
                holder.getView(R.id.startIngTv).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.startUnfeeIv).setVisibility(View.GONE);
                holder.getView(R.id.startFeeIv).setVisibility(View.VISIBLE);
                holder.getView(R.id.startIngTv).setVisibility(View.GONE);
            }
        }

        // Runs after the icon rules so a playing row overrides them and hides both icons.
        if (!StringUtil.isEmpty(playingId) && playingId.equals(entity.getVedio_id() + "")) {
            holder.getView(R.id.startUnfeeIv).setVisibility(View.GONE);
            holder.getView(R.id.startFeeIv).setVisibility(View.GONE);
            holder.getView(R.id.startIngTv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.startIngTv).setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the id; the caller has to trigger a redraw for the rows to reflect it.
     */
    public void setPlayingId(String id) {
        playingId = id;
    }
}
