/*
 * Renders meeting articles in a ListView using one layout, item_new, that holds four alternative
 * blocks; each row shows the block chosen by the article's img_type and hides the others. getView
 * inflates the layout only when no view is recycled, caches every child in a NewsViewHolder kept
 * as the view's tag, then fills the chosen block with the title, the formatted creation time and
 * one or three images loaded through Glide. Source, views count and description are hidden in
 * every block. Tapping a row opens the article detail screen with the article object as an extra.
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
import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.zhibo.meet.MeetNewDetailActivity;
import com.android.base.config.ApiConfig;
import com.android.base.util.TimeFormatter;
import com.android.base.entity.MeetDetailEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsAdapter3 extends BaseAdapter {

    /**
     * Used for inflating rows, for Glide requests and for starting the detail activity.
     */
    private Context context;
    /**
     * The empty list is replaced in the constructor, so the adapter reads the caller's list
     * directly and the caller's later changes show on the next redraw. A null list would make
     * getCount throw.
     */
    private List<MeetDetailEntity.ArticlesEntity> items = new ArrayList<>();

    public NewsAdapter3(Context context, List<MeetDetailEntity.ArticlesEntity> list) {
        this.context = context;
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // img_type selects which of the four item layouts is shown
        int type = Integer.valueOf(items.get(position).getImg_type());
        // img_type must be a numeric string, as Integer.valueOf above throws NumberFormatException
        // otherwise.
        NewsViewHolder viewHolder = null;
        // First use of this row view: inflate the full four-block layout and look up every child
        // once, so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new NewsViewHolder();
            convertView = View.inflate(context, R.layout.item_new, null);

            viewHolder.titleA = (TextView) convertView.findViewById(R.id.titleTvA);
            viewHolder.descA = (TextView) convertView.findViewById(R.id.descTvA);
            viewHolder.sourceTimeA = (TextView) convertView.findViewById(R.id.fromsAndTimeTvA);
            viewHolder.picA = (ImageView) convertView.findViewById(R.id.picIvA);
            viewHolder.timeA = (TextView) convertView.findViewById(R.id.timeTvA);
            viewHolder.lookA = (TextView) convertView.findViewById(R.id.lookTvA);
            viewHolder.playA = (ImageView) convertView.findViewById(R.id.playBtnA);

            viewHolder.titleB = (TextView) convertView.findViewById(R.id.titleTvB);
            viewHolder.descB = (TextView) convertView.findViewById(R.id.descTvB);
            viewHolder.sourceTimeB = (TextView) convertView.findViewById(R.id.fromsAndTimeTvB);
            viewHolder.picB = (ImageView) convertView.findViewById(R.id.picIvB);
            viewHolder.timeB = (TextView) convertView.findViewById(R.id.timeTvB);
            viewHolder.lookB = (TextView) convertView.findViewById(R.id.lookTvB);
            // Block B's play button uses the id playBtn, while the A and D buttons have ids ending
            // in their letter.
            viewHolder.playB = (ImageView) convertView.findViewById(R.id.playBtn);

            viewHolder.titleC = (TextView) convertView.findViewById(R.id.titleTvC);
            viewHolder.descC = (TextView) convertView.findViewById(R.id.descTvC);
            viewHolder.sourceTimeC = (TextView) convertView.findViewById(R.id.fromsAndTimeTvC);
            // Block C has three images and no play button.
            viewHolder.pic1 = (ImageView) convertView.findViewById(R.id.picIv1);
            viewHolder.pic2 = (ImageView) convertView.findViewById(R.id.picIv2);
            viewHolder.pic3 = (ImageView) convertView.findViewById(R.id.picIv3);
            viewHolder.timeC = (TextView) convertView.findViewById(R.id.timeTvC);
            viewHolder.lookC = (TextView) convertView.findViewById(R.id.lookTvC);

            viewHolder.titleD = (TextView) convertView.findViewById(R.id.titleTvD);
            viewHolder.descD = (TextView) convertView.findViewById(R.id.descTvD);
            viewHolder.sourceTimeD = (TextView) convertView.findViewById(R.id.fromsAndTimeTvD);
            viewHolder.picD = (ImageView) convertView.findViewById(R.id.picIvD);
            viewHolder.timeD = (TextView) convertView.findViewById(R.id.timeTvD);
            viewHolder.lookD = (TextView) convertView.findViewById(R.id.lookTvD);
            viewHolder.playD = (ImageView) convertView.findViewById(R.id.playBtnD);

            // The four containers that the type branches toggle; after a bind with type 1 to 5
            // exactly one is visible.
            viewHolder.block1 = convertView.findViewById(R.id.view1);
            viewHolder.block2 = convertView.findViewById(R.id.view2);
            viewHolder.block3 = convertView.findViewById(R.id.view3);
            viewHolder.block4 = convertView.findViewById(R.id.view4);

            // The holder rides on the view's tag so a recycled view gets its cached children back
            // in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsViewHolder) convertView.getTag();
        }

        MeetDetailEntity.ArticlesEntity news = items.get(position);
        // A type outside 1 to 5 matches no branch, so a recycled row keeps the block and content
        // of its previous item and a new row shows the layout's defaults.
        if (type == 1) {
            viewHolder.block1.setVisibility(View.VISIBLE);
            viewHolder.block2.setVisibility(View.GONE);
            viewHolder.block3.setVisibility(View.GONE);
            viewHolder.block4.setVisibility(View.GONE);

            viewHolder.titleA.setText(news.getZb_title());
            // create_time is turned into milliseconds by DateUitls and then shown through
            // TimeFormatter.formatDate; each block repeats this step.
            long time = DateUitls.dateString2Long(news.getCreate_time());

            // Only title, time and images are filled; source, views count and description stay
            // hidden.
            viewHolder.sourceTimeA.setVisibility(View.GONE);
            viewHolder.timeA.setText(TimeFormatter.formatDate(time));
            viewHolder.lookA.setVisibility(View.GONE);
            viewHolder.descA.setVisibility(View.GONE);

            // A relative icon path gets ApiConfig.imageBaseUrl prepended, so "a.jpg" becomes
            // imageBaseUrl + "a.jpg" while an https link is kept. An empty icon shows default_pic
            // without calling Glide.
            if (!StringUtil.isEmpty(news.getIcon_url_1())) {
                String url = news.getIcon_url_1();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = ApiConfig.imageBaseUrl + url;
                }
                // RESULT is Glide's disk cache mode that stores the transformed image rather than
                // the source file.
                Glide.with(context).load(url).placeholder(R.mipmap.default_pic).diskCacheStrategy(
                        DiskCacheStrategy.RESULT).into(viewHolder.picA);
            } else {
                viewHolder.picA.setImageResource(R.mipmap.default_pic);
            }

            // INVISIBLE rather than GONE keeps the button's space in the layout.
            viewHolder.playA.setVisibility(View.INVISIBLE);
        } else if (type == 2 || type == 5) {
            viewHolder.block2.setVisibility(View.VISIBLE);
            viewHolder.block1.setVisibility(View.GONE);
            viewHolder.block3.setVisibility(View.GONE);
            viewHolder.block4.setVisibility(View.GONE);

            viewHolder.titleB.setText(news.getZb_title());
            long time = DateUitls.dateString2Long(news.getCreate_time());

            viewHolder.sourceTimeB.setVisibility(View.GONE);
            viewHolder.timeB.setText(TimeFormatter.formatDate(time));
            viewHolder.lookB.setVisibility(View.GONE);
            viewHolder.descB.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(news.getIcon_url_1())) {
                String url = news.getIcon_url_1();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = ApiConfig.imageBaseUrl + url;
                }
                Glide.with(context).load(url).placeholder(R.mipmap.default_pic).diskCacheStrategy(
                        DiskCacheStrategy.RESULT).into(viewHolder.picB);
            } else {
                viewHolder.picB.setImageResource(R.mipmap.default_pic);
            }

            // The play overlay appears only for articles with a video URL.
            if (!StringUtil.isEmpty(news.getVedio_url())) {
                viewHolder.playB.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playB.setVisibility(View.INVISIBLE);
            }
        } else if (type == 3) {
            viewHolder.block3.setVisibility(View.VISIBLE);
            viewHolder.block2.setVisibility(View.GONE);
            viewHolder.block1.setVisibility(View.GONE);
            viewHolder.block4.setVisibility(View.GONE);

            viewHolder.titleC.setText(news.getZb_title());
            long time = DateUitls.dateString2Long(news.getCreate_time());
            viewHolder.sourceTimeC.setVisibility(View.GONE);
            viewHolder.timeC.setText(TimeFormatter.formatDate(time));
            viewHolder.lookC.setVisibility(View.GONE);
            viewHolder.descC.setVisibility(View.GONE);

            // Unlike the single-image blocks, an empty URL here is not swapped for default_pic
            // directly; it is handed to Glide as it is, without the prefix.
            String url1 = news.getIcon_url_1();
            String url2 = news.getIcon_url_2();
            String url3 = news.getIcon_url_3();
            if (!StringUtil.isEmpty(url1) && !url1.startsWith("http://") && !url1.startsWith("https://")) {
                url1 = ApiConfig.imageBaseUrl + url1;
            }
            if (!StringUtil.isEmpty(url2) && !url2.startsWith("http://") && !url2.startsWith("https://")) {
                url2 = ApiConfig.imageBaseUrl + url2;
            }
            if (!StringUtil.isEmpty(url3) && !url3.startsWith("http://") && !url3.startsWith("https://")) {
                url3 = ApiConfig.imageBaseUrl + url3;
            }
            // Three separate requests, one per ImageView, so each image loads on its own.
            Glide.with(context).load(url1).placeholder(R.mipmap.default_pic).diskCacheStrategy(
                    DiskCacheStrategy.RESULT).into(viewHolder.pic1);
            Glide.with(context).load(url2).placeholder(R.mipmap.default_pic).diskCacheStrategy(
                    DiskCacheStrategy.RESULT).into(viewHolder.pic2);
            Glide.with(context).load(url3).placeholder(R.mipmap.default_pic).diskCacheStrategy(
                    DiskCacheStrategy.RESULT).into(viewHolder.pic3);
        } else if (type == 4) {
            viewHolder.block1.setVisibility(View.GONE);
            viewHolder.block2.setVisibility(View.GONE);
            viewHolder.block3.setVisibility(View.GONE);
            viewHolder.block4.setVisibility(View.VISIBLE);

            viewHolder.titleD.setText(news.getZb_title());
            long time = DateUitls.dateString2Long(news.getCreate_time());

            viewHolder.sourceTimeD.setVisibility(View.GONE);
            viewHolder.timeD.setText(TimeFormatter.formatDate(time));
            viewHolder.lookD.setVisibility(View.GONE);
            viewHolder.descD.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(news.getIcon_url_1())) {
                String url = news.getIcon_url_1();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = ApiConfig.imageBaseUrl + url;
                }
                Glide.with(context).load(url).placeholder(R.mipmap.default_pic).diskCacheStrategy(
                        DiskCacheStrategy.RESULT).into(viewHolder.picD);
            } else {
                viewHolder.picD.setImageResource(R.mipmap.default_pic);
            }

            // Block D shows no play button in any case.
            viewHolder.playD.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on every bind; the final position is captured and the item is
        // looked up in items at tap time, so it opens whatever sits at that position then.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MeetNewDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The cast requires ArticlesEntity to implement Serializable, or a
                // ClassCastException is thrown on tap.
                intent.putExtra("data_entity", (Serializable) items.get(position));
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the child views of all four blocks; the letter suffix on each field names its block,
     * and block1 to block4 are the containers.
     */
    class NewsViewHolder {

        View block1, block2, block3, block4;

        TextView titleA, descA, sourceTimeA;
        ImageView picA;
        TextView timeA, lookA;
        ImageView playA;

        TextView titleB, descB, sourceTimeB;
        ImageView picB;
        TextView timeB, lookB;
        ImageView playB;

        TextView titleC, descC, sourceTimeC;
        ImageView pic1, pic2, pic3;
        TextView timeC, lookC;

        TextView titleD, descD, sourceTimeD;
        ImageView picD;
        TextView timeD, lookD;
        ImageView playD;
    }

}
