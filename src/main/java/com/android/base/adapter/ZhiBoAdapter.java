/*
 * Binds live-lesson rows with a cover image, title, creation time and a status badge styled by
 * status code, and routes taps by login state and status. Logged-out users are sent to the login
 * screen. Logged-in users open the not-started lesson screen for status 0, or the lesson detail
 * screen for status 1 or 2, and each screen receives the title, the lesson id and a model id of 1.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.activity.zhibo.lesson.LessonDetailActivity;
import com.android.base.app.activity.zhibo.lesson.LessonUnstartActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.UserSession;
import com.android.base.entity.ZhiBoEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

public class ZhiBoAdapter extends BaseListAdapter<ZhiBoEntity> {

    private Context context;

    public ZhiBoAdapter(Context con, int itemLayoutID) {
        super(con, itemLayoutID);
        this.context = con;
    }

    @Override
    protected void convert(ViewHolder holder, final ZhiBoEntity entity) {
        ImageView ivHead = holder.getView(R.id.coverIv);
        String imgUrl = entity.getFront_img();

        // An empty cover path shows the default picture; a relative path is prefixed with the
        // configured image base URL before Glide loads it.
        if (StringUtil.isEmpty(imgUrl)) {
            ivHead.setImageResource(R.mipmap.default_pic);
        } else {
            if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                imgUrl = ApiConfig.imageBaseUrl + imgUrl;
            }
            Glide.with(context).load(imgUrl).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivHead);
        }
        holder.setText(R.id.titleTv, entity.getZb_title());
        holder.setText(R.id.timeTv, entity.getCreate_time() + "");

        TextView tvStatus = holder.getView(R.id.statusTv);
        // Statuses 0 and 2 use main text colour on a grey badge, and status 1 uses white text on a
        // yellow badge. Any other value matches no branch, so a recycled row keeps its previous
        // badge.
        if (entity.getZb_status() == 0) {
            tvStatus.setText("");
            tvStatus.setTextColor(context.getResources().getColor(R.color.main_txt));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_gray_zhibo);
        } else if (entity.getZb_status() == 1) {
            tvStatus.setText("");
            tvStatus.setTextColor(context.getResources().getColor(R.color.white));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_yellow_zhibo);
        } else if (entity.getZb_status() == 2) {
            tvStatus.setText("");
            tvStatus.setTextColor(context.getResources().getColor(R.color.main_txt));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_gray_zhibo);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the row is tapped, not when it is bound, so a user who
                // logs in later can use rows already on screen.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // The new-task flag lets startActivity work even when the stored context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // Status 0 opens LessonUnstartActivity, and statuses 1 or 2 open
                    // LessonDetailActivity with the same extras. Any other status starts nothing.
                    if (entity.getZb_status() == 0) {
                        // 0-预告
                        Intent intent = new Intent(context, LessonUnstartActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data_title", entity.getZb_title());
                        intent.putExtra("data_id", entity.getId());
                        // The model id is fixed at 1 for every lesson opened from this list.
                        intent.putExtra("model_id",1);
                        context.startActivity(intent);
                    } else if (entity.getZb_status() == 1 || entity.getZb_status() == 2) {
                        Intent intent = new Intent(context, LessonDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data_title", entity.getZb_title());
                        intent.putExtra("data_id", entity.getId());
                        intent.putExtra("model_id",1);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }
}
