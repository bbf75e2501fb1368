/*
 * Binds each watch-history entry to a list row with a cover image, the title, a progress bar and a
 * "watched/total" caption, and makes the row open the video player for that lesson. The shared
 * builder and formatter back formatTime, which formats both caption times one after the other
 * within one bind.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LookHistoryEntity;
import com.bumptech.glide.Glide;
import com.electri.classromm.R;

import java.util.Formatter;
import java.util.Locale;

public class LookHistoryAdapter extends BaseListAdapter<LookHistoryEntity> {

    private Context context;
    StringBuilder builder;
    Formatter formatter;

    public LookHistoryAdapter(Context context, int resLayoutId) {
        super(context, resLayoutId);
        this.context = context;
        builder = new StringBuilder();
        // formatter writes into builder, so formatTime must clear builder before each call to get
        // only the new text.
        formatter = new Formatter(builder, Locale.getDefault());
    }

    // Formats a duration given in seconds as [h:]mm:ss
    private String formatTime(int timeMs) {
        // Example: 3725 seconds gives s = 5, m = 62 % 60 = 2, h = 1, so "1:02:05"; 125 seconds
        // gives h = 0 and so "02:05".
        int s = timeMs % 60;
        int m = timeMs / 60 % 60;
        int h = timeMs / 3600;
        builder.setLength(0);
        return h > 0 ? formatter.format("%d:%02d:%02d", h, m, s).toString() : formatter.format("%02d:%02d", m, s).toString();
    }

    @Override
    protected void convert(ViewHolder holder, LookHistoryEntity entity) {
        ImageView imageView = (ImageView) holder.getView(R.id.picIv);

        String imgUrl = entity.getImg_url();
        if (StringUtil.isEmpty(imgUrl)) {
            imageView.setImageResource(R.mipmap.default_pic);
        } else {
            // Relative paths get ApiConfig.imageBaseUrl prepended; absolute http or https links
            // are loaded as given.
            if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                imgUrl = ApiConfig.imageBaseUrl + imgUrl;
            }
            Glide.with(context).load(imgUrl).placeholder(R.mipmap.default_pic).into(imageView);
        }

        holder.setText(R.id.titleTv, entity.getTitle());

        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.lookBar);
        // Both time fields are numeric strings of seconds; Integer.valueOf throws
        // NumberFormatException on anything else.
        int totalTime = Integer.valueOf(entity.getTotal_time());
        // Integer percent, truncated: 45 seconds watched of 600 gives 4500 / 600 = 7. A total of
        // zero yields 0 instead of dividing by zero.
        int lookProgress = totalTime == 0 ? 0 : (Integer.valueOf(entity.getIn_all_time_mark()) * 100) / totalTime;
        progressBar.setProgress(lookProgress);
        holder.setText(R.id.lookDescTv, "已观看" + formatTime(Integer.valueOf(entity.getIn_all_time_mark()))
                + "/共" + formatTime(Integer.valueOf(entity.getTotal_time())));

        // The listener is set again on each bind so a recycled row opens the lesson it now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("data_id", entity.getLesson_id());
                intent.putExtra("data_title", entity.getTitle());
                // NEW_TASK lets startActivity succeed even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

}
