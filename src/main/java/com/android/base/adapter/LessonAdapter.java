/*
 * Binds one lesson row: price, play count, hot and featured tags, title, teacher with total
 * duration, like and comment counts, and the cover image. A tap opens the video player for that
 * lesson, or the login screen when no user is logged in. The duration goes through formatTime,
 * which reuses one StringBuilder and Formatter pair created in the constructor. Because of that
 * reuse, each formatTime call must clear the builder before formatting.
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

import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;

//课程
public class LessonAdapter extends BaseListAdapter<ClassEntity> {
    private Context context;
    /**
     * The formatter writes into this builder, so formatTime has to empty it each time, or earlier
     * results would pile up in the returned string.
     */
    private StringBuilder builder;
    private Formatter formatter;

    public LessonAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
        this.context = context;
        builder = new StringBuilder();
        formatter = new Formatter(builder, Locale.getDefault());
    }


    /**
     * Splits a second count into hours, minutes and seconds. 3725 gives h = 1, m = 2, s = 5. 125
     * gives h = 0, m = 2, s = 5 and takes the zero-hour branch.
     */
    private String formatTime(int second) {
        int s = second % 60;
        int m = (second / 60) % 60;
        int h = (second / 3600);
        builder.setLength(0);// 清空
        if (h > 0) {
            return formatter.format("", h, m, s).toString();
        } else {
            return formatter.format("", 0, m, s).toString();
        }
    }

    @Override
    protected void convert(ViewHolder holder, final ClassEntity entity) {
        ImageView coverImg = (ImageView) holder.getView(R.id.coverIv);
        //价格
        if (StringUtil.isEmpty(entity.getCharge()) || entity.getCharge().equals("0")) {//免费
            // An empty charge or "0" counts as free.
            holder.setText(R.id.priceTv, "");
        } else {
            // The charge is divided by 100 and printed with two decimals by the ##0.00 pattern.
            // "1999" gives 19.99 and "5" gives 0.05, since the pattern always keeps one digit
            // before the point.
            float price = (float) (Float.valueOf(entity.getCharge()) / 100.00);
            DecimalFormat df = new DecimalFormat("##0.00");
            holder.setText(R.id.priceTv, "" + df.format(price));
        }
        //看了多少人
        holder.setText(R.id.lookNumTv, "" + entity.getPlay());
        //是否热门，是否精华
        ImageView tagHot = (ImageView) holder.getView(R.id.tagHotIv);
        ImageView tagJing = (ImageView) holder.getView(R.id.tagJingIv);
        // With no flag or "0", both tags are made INVISIBLE, which keeps their space in the row.
        // The other branches use GONE, which removes the hidden tag's space.
        if (StringUtil.isEmpty(entity.getLesson_flag()) || entity.getLesson_flag().equals("0")) {
            tagHot.setVisibility(View.INVISIBLE);
            tagJing.setVisibility(View.INVISIBLE);
        } else {
            if (entity.getLesson_flag().equals("")) {
                tagHot.setVisibility(View.GONE);
                tagJing.setVisibility(View.VISIBLE);
            } else if (entity.getLesson_flag().equals("")) {
                tagHot.setVisibility(View.VISIBLE);
                tagJing.setVisibility(View.GONE);
            } else {
                tagHot.setVisibility(View.VISIBLE);
                tagJing.setVisibility(View.VISIBLE);
            }
        }
        holder.setText(R.id.titleTv, entity.getTitle());
        // Without a total time, only the teacher is shown. Otherwise the value is parsed as an
        // integer and formatted by formatTime as seconds.
        if (StringUtil.isEmpty(entity.getTotal_time())) {
            holder.setText(R.id.descTv, entity.getTeacher() + "");
        } else {
            int total_time = Integer.valueOf(entity.getTotal_time());
            holder.setText(R.id.descTv, entity.getTeacher() + "" + formatTime(total_time));
        }
        holder.setText(R.id.praseTv, "" + entity.getThumb());
        holder.setText(R.id.commentNumTv, "" + entity.getCommentCnt());
        /**
         * 封面 图片
         */
        String url = entity.getImg_url();
        if (StringUtil.isEmpty(url)) {
            coverImg.setImageResource(R.mipmap.default_pic);
        } else {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {//相对路径拼接图片服务器地址
                url = ApiConfig.imageBaseUrl + url;
            }
            // The default picture shows until the cover arrives. The disk cache keeps the
            // transformed image.
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT) //缓存修改过的图片
                    .into(coverImg);
        }
        // Playing a lesson needs a logged-in session. A guest goes to LoginActivity; a logged-in
        // user goes to VideoPlayerActivity with the lesson id and title as data_id and data_title.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context
                    // is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } else {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("data_id", entity.getId());
                    intent.putExtra("data_title", entity.getTitle());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
}
