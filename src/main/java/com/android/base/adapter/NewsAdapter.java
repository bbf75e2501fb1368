/*
 * Renders a news feed in a ListView by inflating one row layout that holds four sections and
 * showing only the one that matches each item's image type. Titles of news already read are
 * greyed. Read state comes from two sources: a NewReadBean record found by news id in the DAO
 * session, or the entity's own isRead flag. Tapping a row stores a read record and marks the
 * entity read in the backing list. It also greys the title at once and opens the news detail
 * screen with the entity.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.DateUitls;

import com.android.base.MyApplication;
import com.android.base.app.activity.main.NewDetailActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.TimeFormatter;
import com.android.base.entity.NewsEntity;
import com.android.base.entity.dao.NewReadBean;
import com.android.base.entity.dao.NewReadBeanDao;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

    /**
     * This context is used for inflation, colours, Glide and starting the detail activity. It may
     * not be an Activity, which is why the launch sets the new-task flag.
     */
    private Context mContext;
    /**
     * The constructor replaces this list with the caller's list, so the adapter shares that
     * object: edits made here on click are visible to the caller, and the caller's edits are
     * visible here.
     */
    private List<NewsEntity> newsList = new ArrayList<>();

    public NewsAdapter(Context context, List<NewsEntity> list) {
        this.mContext = context;
        this.newsList = list;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to size-1 throw IndexOutOfBoundsException.
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsViewHolder viewHolder = null;
        // The image type decides which section is shown: 1 shows A, 2 or 5 show B, 3 shows the
        // three-image section C and 4 shows D.
        int imgType = Integer.valueOf(newsList.get(position).getImg_type());
        // A new row inflates item_new and caches every child view of all four sections in a holder
        // stored as the view's tag. Recycled rows therefore skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new NewsViewHolder();
            convertView = View.inflate(mContext, R.layout.item_new, null);
            viewHolder.titleA = (TextView) convertView.findViewById(R.id.titleTvA);
            viewHolder.descA = (TextView) convertView.findViewById(R.id.descTvA);
            viewHolder.fromsTimeA = (TextView) convertView.findViewById(R.id.fromsAndTimeTvA);
            viewHolder.picA = (ImageView) convertView.findViewById(R.id.picIvA);
            viewHolder.timeA = (TextView) convertView.findViewById(R.id.timeTvA);
            viewHolder.lookA = (TextView) convertView.findViewById(R.id.lookTvA);
            viewHolder.playBtnA = (ImageView) convertView.findViewById(R.id.playBtnA);
            viewHolder.titleB = (TextView) convertView.findViewById(R.id.titleTvB);
            viewHolder.descB = (TextView) convertView.findViewById(R.id.descTvB);
            viewHolder.fromsTimeB = (TextView) convertView.findViewById(R.id.fromsAndTimeTvB);
            viewHolder.picB = (ImageView) convertView.findViewById(R.id.picIvB);
            viewHolder.timeB = (TextView) convertView.findViewById(R.id.timeTvB);
            viewHolder.lookB = (TextView) convertView.findViewById(R.id.lookTvB);
            // Section B's play button uses the id playBtn rather than an id ending in B.
            viewHolder.playBtnB = (ImageView) convertView.findViewById(R.id.playBtn);
            // 多图
            viewHolder.titleC = (TextView) convertView.findViewById(R.id.titleTvC);
            viewHolder.descC = (TextView) convertView.findViewById(R.id.descTvC);
            viewHolder.fromsTimeC = (TextView) convertView.findViewById(R.id.fromsAndTimeTvC);
            viewHolder.picC1 = (ImageView) convertView.findViewById(R.id.picIv1);
            viewHolder.picC2 = (ImageView) convertView.findViewById(R.id.picIv2);
            viewHolder.picC3 = (ImageView) convertView.findViewById(R.id.picIv3);
            viewHolder.timeC = (TextView) convertView.findViewById(R.id.timeTvC);
            viewHolder.lookC = (TextView) convertView.findViewById(R.id.lookTvC);
            viewHolder.titleD = (TextView) convertView.findViewById(R.id.titleTvD);
            viewHolder.descD = (TextView) convertView.findViewById(R.id.descTvD);
            viewHolder.fromsTimeD = (TextView) convertView.findViewById(R.id.fromsAndTimeTvD);
            viewHolder.picD = (ImageView) convertView.findViewById(R.id.picIvD);
            viewHolder.timeD = (TextView) convertView.findViewById(R.id.timeTvD);
            viewHolder.lookD = (TextView) convertView.findViewById(R.id.lookTvD);
            viewHolder.playBtnD = (ImageView) convertView.findViewById(R.id.playBtnD);

            viewHolder.sectionA = convertView.findViewById(R.id.view1);
            viewHolder.sectionB = convertView.findViewById(R.id.view2);
            viewHolder.sectionC = convertView.findViewById(R.id.view3);
            viewHolder.sectionD = convertView.findViewById(R.id.view4);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses its holder, so every view in the chosen section must be fully
            // rebound below for the new item.
            viewHolder = (NewsViewHolder) convertView.getTag();
        }

        // These final copies let the click listener below reach this item and this row's holder.
        final NewsEntity newsEntity = newsList.get(position);
        final NewsViewHolder finalViewHolder = viewHolder;

        // Any exception from the read-record query is swallowed and leaves readBean null. In that
        // case the title colour depends only on the entity's isRead flag.
        NewReadBean readBean = null;
        try {

            readBean = MyApplication.getDaoSession().getNewReadBeanDao()
                    .queryBuilder()
                    .where(NewReadBeanDao.Properties.NewId.eq(newsEntity.getId()))
                    .build()
                    .unique();
        } catch (Exception e) {

        }

        // Each branch shows exactly one section and hides the other three with GONE. This runs on
        // every bind because a recycled row may last have shown a different section. A type
        // outside 1 to 5 matches no branch, which leaves the recycled row's sections and contents
        // as they were.
        if (imgType == 1) {
            viewHolder.sectionA.setVisibility(View.VISIBLE);

            viewHolder.sectionB.setVisibility(View.GONE);
            viewHolder.sectionC.setVisibility(View.GONE);
            viewHolder.sectionD.setVisibility(View.GONE);

            // The title is greyed if a read record exists for this id or the entity is flagged
            // read (isRead == 1). Otherwise it is set back to the normal text colour, which is
            // needed because the row may be recycled from a read item.
            if (readBean != null && readBean.getNewId() == newsEntity.getId()) {
                viewHolder.titleA.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
            } else {
                if (newsEntity.getIsRead() == 1) {
                    viewHolder.titleA.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                } else {
                    viewHolder.titleA.setTextColor(mContext.getResources().getColor(R.color.main_txt));
                }
            }

            viewHolder.titleA.setText(newsEntity.getTitle());
            // DateUitls turns the creation time string into a long, and TimeFormatter then formats
            // it for display.
            long time = DateUitls.dateString2Long(newsEntity.getCreate_time());
            viewHolder.fromsTimeA.setText(newsEntity.getFroms());
            viewHolder.timeA.setText(TimeFormatter.format(time));
            viewHolder.lookA.setText(String.valueOf(newsEntity.getView_num()));
            viewHolder.descA.setText(newsEntity.getSimple_desc());
            // Only the first image is used, and a relative path is prefixed with the configured
            // image base URL. An empty or missing list falls back to the default picture so that a
            // recycled row's old image is not left behind.
            if (newsEntity.getImgs() != null && newsEntity.getImgs().size() > 0) {
                String imgUrl = newsEntity.getImgs().get(0).getImg_url();
                if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                    imgUrl = ApiConfig.imageBaseUrl + imgUrl;
                }
                Glide.with(mContext).load(imgUrl).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.picA);
            } else {
                viewHolder.picA.setImageResource(R.mipmap.default_pic);
            }

            // The play overlay is shown only for video items (is_vedio == 1); INVISIBLE keeps its
            // layout space.
            if (newsEntity.getIs_vedio() == 1) {
                viewHolder.playBtnA.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playBtnA.setVisibility(View.INVISIBLE);
            }
        } else if (imgType == 2 || imgType == 5) {
            viewHolder.sectionB.setVisibility(View.VISIBLE);

            viewHolder.sectionA.setVisibility(View.GONE);
            viewHolder.sectionC.setVisibility(View.GONE);
            viewHolder.sectionD.setVisibility(View.GONE);

            long time1 = DateUitls.dateString2Long(newsEntity.getCreate_time());
            if (readBean != null && readBean.getNewId() == newsEntity.getId()) {
                viewHolder.titleB.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
            } else {
                if (newsEntity.getIsRead() == 1) {
                    viewHolder.titleB.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                } else {
                    viewHolder.titleB.setTextColor(mContext.getResources().getColor(R.color.main_txt));
                }
            }
            viewHolder.titleB.setText(newsEntity.getTitle());
            viewHolder.fromsTimeB.setText(newsEntity.getFroms());
            viewHolder.timeB.setText(TimeFormatter.format(time1));
            viewHolder.lookB.setText(String.valueOf(newsEntity.getView_num()));
            viewHolder.descB.setText(newsEntity.getSimple_desc());
            if (newsEntity.getImgs() != null && newsEntity.getImgs().size() > 0) {
                String imgUrl = newsEntity.getImgs().get(0).getImg_url();
                if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                    imgUrl = ApiConfig.imageBaseUrl + imgUrl;
                }
                Glide.with(mContext).load(imgUrl).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.picB);
            } else {
                viewHolder.picB.setImageResource(R.mipmap.default_pic);
            }
            if (newsEntity.getIs_vedio() == 1) {
                viewHolder.playBtnB.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playBtnB.setVisibility(View.INVISIBLE);
            }
        } else if (imgType == 3) { // 3多图
            viewHolder.sectionC.setVisibility(View.VISIBLE);

            viewHolder.sectionB.setVisibility(View.GONE);
            viewHolder.sectionA.setVisibility(View.GONE);
            viewHolder.sectionD.setVisibility(View.GONE);
            long time1 = DateUitls.dateString2Long(newsEntity.getCreate_time());
            if (readBean != null && readBean.getNewId() == newsEntity.getId()) {
                viewHolder.titleC.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
            } else {
                if (newsEntity.getIsRead() == 1) {
                    viewHolder.titleC.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                } else {
                    viewHolder.titleC.setTextColor(mContext.getResources().getColor(R.color.main_txt));
                }
            }
            viewHolder.titleC.setText(newsEntity.getTitle());
            viewHolder.fromsTimeC.setText(newsEntity.getFroms());
            viewHolder.timeC.setText(TimeFormatter.format(time1));
            viewHolder.lookC.setText(String.valueOf(newsEntity.getView_num()));
            viewHolder.descC.setText(newsEntity.getSimple_desc());
            if (newsEntity.getImgs() != null && newsEntity.getImgs().size() > 0) {

                // The URLs are picked by index from the first one, two or three images, depending
                // on the list size.
                String img1 = "null", img2 = "null", img3 = "null";

                if (newsEntity.getImgs().size() == 1) {
                    img1 = newsEntity.getImgs().get(0).getImg_url();
                } else if (newsEntity.getImgs().size() == 2) {
                    img1 = newsEntity.getImgs().get(0).getImg_url();
                    img2 = newsEntity.getImgs().get(1).getImg_url();
                    img3 = "";
                } else if (newsEntity.getImgs().size() == 3) {
                    img1 = newsEntity.getImgs().get(0).getImg_url();
                    img2 = newsEntity.getImgs().get(1).getImg_url();
                    img3 = newsEntity.getImgs().get(2).getImg_url();
                }
                // Each slot URL gets the same relative-path prefixing as the single-image sections
                // before Glide loads it with the default picture as placeholder.
                if (!img1.startsWith("http://") && !img1.startsWith("https://")) {
                    img1 = ApiConfig.imageBaseUrl + img1;
                }
                Glide.with(mContext).load(img1).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.picC1);

                if (!img2.startsWith("http://") && !img2.startsWith("https://")) {
                    img2 = ApiConfig.imageBaseUrl + img2;
                }
                Glide.with(mContext).load(img2).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.picC2);

                if (!img3.startsWith("http://") && !img3.startsWith("https://")) {
                    img3 = ApiConfig.imageBaseUrl + img3;
                }
                Glide.with(mContext).load(img3).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.picC3);

            } else {
                // With no images, all three slots are reset to the default picture.
                viewHolder.picC1.setImageResource(R.mipmap.default_pic);
                viewHolder.picC2.setImageResource(R.mipmap.default_pic);
                viewHolder.picC3.setImageResource(R.mipmap.default_pic);
            }
        } else if (imgType == 4) {
            viewHolder.sectionD.setVisibility(View.VISIBLE);

            viewHolder.sectionA.setVisibility(View.GONE);
            viewHolder.sectionB.setVisibility(View.GONE);
            viewHolder.sectionC.setVisibility(View.GONE);

            if (readBean != null && readBean.getNewId() == newsEntity.getId()) {
                viewHolder.titleD.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
            } else {
                if (newsEntity.getIsRead() == 1) {
                    viewHolder.titleD.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                } else {
                    viewHolder.titleD.setTextColor(mContext.getResources().getColor(R.color.main_txt));
                }
            }
            viewHolder.titleD.setText(newsEntity.getTitle());
            long time_ = DateUitls.dateString2Long(newsEntity.getCreate_time());
            viewHolder.fromsTimeD.setText(newsEntity.getFroms());
            viewHolder.timeD.setText(TimeFormatter.format(time_));
            viewHolder.lookD.setText(String.valueOf(newsEntity.getView_num()));
            viewHolder.descD.setText(newsEntity.getSimple_desc());
            if (newsEntity.getImgs() != null && newsEntity.getImgs().size() > 0) {
                String imgUrl = newsEntity.getImgs().get(0).getImg_url();
                if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                    imgUrl = ApiConfig.imageBaseUrl + imgUrl;
                }
                Glide.with(mContext).load(imgUrl).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.picD);
            } else {
                viewHolder.picD.setImageResource(R.mipmap.default_pic);
            }
            if (newsEntity.getIs_vedio() == 1) {
                viewHolder.playBtnD.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playBtnD.setVisibility(View.INVISIBLE);
            }
        }

        // The listener is replaced on every bind, so a recycled row always acts on the item at its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Storing the news id means later binds of this item find a read record and grey
                // its title.
                NewReadBean newReadBean = new NewReadBean();
                newReadBean.setNewId(newsEntity.getId());
                MyApplication.getDaoSession().insertOrReplace(newReadBean);

                // 设置新闻已读状态
                newsList.remove(position);
                // The entity is removed and put back at the same position after its isRead flag is
                // set. Because the same object returns to the same slot, the list's size and
                // indices are unchanged.
                newsEntity.setIsRead(1);
                newsList.add(position, newsEntity);
                // The visible section's title is greyed at once through the captured holder,
                // without waiting for notifyDataSetChanged.
                if (imgType == 1) {
                    finalViewHolder.titleA.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                } else if (imgType == 2 || imgType == 5) {
                    finalViewHolder.titleB.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                } else if (imgType == 3) {
                    finalViewHolder.titleC.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                } else if (imgType == 4) {
                    finalViewHolder.titleD.setTextColor(mContext.getResources().getColor(R.color.tab_txt_off));
                }

                Intent intent = new Intent(mContext, NewDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The entity read back from the list is the object just re-inserted, and it is
                // passed as a Serializable extra. NewsEntity must therefore be Serializable, or
                // the cast throws.
                intent.putExtra("data_entity", (Serializable) newsList.get(position));
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the views of all four sections of item_new. Sections A, B and D each have a title,
     * summary, source, time, view count, one picture and a play button, while C has three pictures
     * and no play button. The containers sectionA to sectionD are the views whose visibility is
     * toggled for each item.
     */
    class NewsViewHolder {
        TextView titleA, descA, fromsTimeA, timeA, lookA;
        ImageView picA;
        ImageView playBtnA;
        TextView titleB, descB, fromsTimeB, timeB, lookB;
        ImageView picB, playBtnB;
        TextView titleC, descC, fromsTimeC, timeC, lookC;
        ImageView picC1, picC2, picC3;
        TextView titleD, descD, fromsTimeD, timeD, lookD;
        ImageView picD;
        ImageView playBtnD;
        // section
        View sectionA, sectionB, sectionC, sectionD;
    }
}
