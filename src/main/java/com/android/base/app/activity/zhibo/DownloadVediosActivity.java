/*
 * Shows a full-screen list of a lesson's recorded videos, passed in as a serializable list extra,
 * and opens a tapped video in whatever app handles a view intent for its URL. initData reads the
 * list, attaches the adapter to the ListView and then gives it the data. The adapter's convert
 * fills each row's cover and title and attaches the tap handler. Tapping the outer layout closes
 * the screen.
 */
package com.android.base.app.activity.zhibo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;

import butterknife.Bind;

import com.android.base.app.base.BaseActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.LessonZBDetailEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

import java.util.List;

/**
 * 下载点播
 */

public class DownloadVediosActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;

    private DownloadVediosActivity.VideoAdapter adapter;
    @Bind(R.id.allView)
    LinearLayout allView;
    private List<LessonZBDetailEntity.VediosEntity> videos;

    @Override
    protected void initData() {
        getWindow().setLayout(-1, -1);
        // The extra is cast unchecked, so the sender must put a serializable list of VediosEntity
        // under data_list.
        videos = (List<LessonZBDetailEntity.VediosEntity>) getIntent().getSerializableExtra("data_list");
        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The row layout item_download_vedio must contain titleTv and picIv, which convert looks
        // up for every row.
        adapter = new DownloadVediosActivity.VideoAdapter(this, R.layout.item_download_vedio);
        listView.setAdapter(adapter);
        adapter.setData(videos);
    }

    private class VideoAdapter extends BaseListAdapter<LessonZBDetailEntity.VediosEntity> {
        public VideoAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        protected void convert(ViewHolder holder, final LessonZBDetailEntity.VediosEntity item) {
            final TextView titleTv = (TextView) holder.getView(R.id.titleTv);
            ImageView picIv = (ImageView) holder.getView(R.id.picIv);
            if (!StringUtil.isEmpty(item.getImg_url())) {
                String cover = item.getImg_url();
                // Relative cover paths are prefixed with imageBaseUrl, and full http or https URLs
                // stay as they are.
                if (!cover.startsWith("http://") && !cover.startsWith("https://")) {
                    cover = ApiConfig.imageBaseUrl + cover;
                }
                Glide.with(DownloadVediosActivity.this.context)
                        .load(cover)
                        .placeholder(R.mipmap.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(picIv);
            } else {
                picIv.setImageResource(R.mipmap.default_pic);
            }
            titleTv.setText(item.getVedio_name());
            // The handler is set again on every convert call, so a reused row view opens the item
            // it currently shows.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Greys the title with tab_txt_off to mark the item as opened.
                    titleTv.setTextColor(DownloadVediosActivity.this.context.getResources().getColor(R.color.tab_txt_off));
                    // The video URL is always videoBaseUrl followed by the resource path, e.g.
                    // base + "v/1.mp4"; ACTION_VIEW lets the system pick the app that handles it.
                    Uri uri = Uri.parse(ApiConfig.videoBaseUrl + item.getResource_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_download_vedio;
    }
}
