/*
 * Binds each ElectricEntity to one of four row layouts chosen by its image type. It fills in the
 * title, source, relative time, view count, summary and thumbnails, and opens the detail screen on
 * tap. convert looks up a BuyDataBean for the entity id in the application's DAO session to decide
 * the title colour, then shows only the matching layout. A tap saves a BuyDataBean for that id, so
 * later binds of the same entity find the record and keep the title dimmed. It then starts
 * ElectricDetailActivity with the entity as an extra.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.DateUitls;

import com.android.base.MyApplication;
import com.android.base.app.activity.learn.electric.ElectricDetailActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.util.TimeFormatter;
import com.android.base.entity.ElectricEntity;
import com.android.base.entity.dao.BuyDataBean;
import com.android.base.entity.dao.BuyDataBeanDao;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

/**
 * 电工
 */

public class ElectricNewsAdapter extends BaseListAdapter<ElectricEntity> {
    /**
     * Used for colour lookups, Glide requests and starting the detail activity.
     */
    private Context context;

    public ElectricNewsAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    /**
     * Runs on every bind. The holder is rebuilt each time rather than cached on the row view, so
     * it only groups this bind's views for the branches below and for the click listener that
     * captures it.
     */
    @Override
    protected void convert(ViewHolder viewHolder, final ElectricEntity entity) {
        final ElectricViewHolder holder = new ElectricViewHolder();
        // The image type selects the layout: 1 uses the A views, 2 and 5 share the B views, 3 uses
        // the C views with up to three pictures, and 4 uses the D views. Any other value changes
        // none of the four layouts' visibility, so they keep whatever state the row view had
        // before.
        final int imgType = Integer.valueOf(entity.getImg_type());

        holder.titleA = (TextView) viewHolder.getView(R.id.titleTvA);
        holder.descA = (TextView) viewHolder.getView(R.id.descTvA);
        holder.fromsAndTimeA = (TextView) viewHolder.getView(R.id.fromsAndTimeTvA);
        holder.picA = (ImageView) viewHolder.getView(R.id.picIvA);
        holder.timeA = (TextView) viewHolder.getView(R.id.timeTvA);
        holder.lookA = (TextView) viewHolder.getView(R.id.lookTvA);
        holder.playBtnA = (ImageView) viewHolder.getView(R.id.playBtnA);

        holder.titleB = (TextView) viewHolder.getView(R.id.titleTvB);

        holder.descB = (TextView) viewHolder.getView(R.id.descTvB);
        holder.fromsAndTimeB = (TextView) viewHolder.getView(R.id.fromsAndTimeTvB);
        holder.picB = (ImageView) viewHolder.getView(R.id.picIvB);
        holder.timeB = (TextView) viewHolder.getView(R.id.timeTvB);
        holder.lookB = (TextView) viewHolder.getView(R.id.lookTvB);
        // The B play button is found by the id playBtn, not by a B-suffixed id like the A and D
        // buttons.
        holder.playBtnB = (ImageView) viewHolder.getView(R.id.playBtn);


        holder.titleC = (TextView) viewHolder.getView(R.id.titleTvC);

        holder.descC = (TextView) viewHolder.getView(R.id.descTvC);
        holder.fromsAndTimeC = (TextView) viewHolder.getView(R.id.fromsAndTimeTvC);
        // Layout C has three picture slots and no play button.
        holder.picC1 = (ImageView) viewHolder.getView(R.id.picIv1);
        holder.picC2 = (ImageView) viewHolder.getView(R.id.picIv2);
        holder.picC3 = (ImageView) viewHolder.getView(R.id.picIv3);
        holder.timeC = (TextView) viewHolder.getView(R.id.timeTvC);
        holder.lookC = (TextView) viewHolder.getView(R.id.lookTvC);

        holder.titleD = (TextView) viewHolder.getView(R.id.titleTvD);

        holder.descD = (TextView) viewHolder.getView(R.id.descTvD);
        holder.fromsAndTimeD = (TextView) viewHolder.getView(R.id.fromsAndTimeTvD);
        holder.picD = (ImageView) viewHolder.getView(R.id.picIvD);
        holder.timeD = (TextView) viewHolder.getView(R.id.timeTvD);
        holder.lookD = (TextView) viewHolder.getView(R.id.lookTvD);
        holder.playBtnD = (ImageView) viewHolder.getView(R.id.playBtnD);

        // These are the four containers. For types 1 to 5, exactly one is made VISIBLE and the
        // other three are set to GONE, so a recycled row never shows the layout of its previous
        // entity.
        holder.layoutA = viewHolder.getView(R.id.view1);
        holder.layoutB = viewHolder.getView(R.id.view2);
        holder.layoutC = viewHolder.getView(R.id.view3);
        holder.layoutD = viewHolder.getView(R.id.view4);

        //判断查看过没
        BuyDataBean buyDataBean = null;
        // Looks for a record saved by an earlier tap on this entity. unique() yields null when
        // none exists, and any exception from the query is swallowed, leaving buyDataBean null so
        // the title colour falls back to the isRead flag.
        try {
            buyDataBean = MyApplication.getDaoSession().getBuyDataBeanDao().queryBuilder().where(BuyDataBeanDao.Properties.NewId.eq(entity.getId())).build().unique();
        } catch (Exception e) {

        }
        if (imgType == 1) {
            holder.layoutA.setVisibility(View.VISIBLE);
            holder.layoutB.setVisibility(View.GONE);
            holder.layoutC.setVisibility(View.GONE);
            holder.layoutD.setVisibility(View.GONE);
            // All four layouts use the same colour rule: tab_txt_off when a local record exists
            // for this id or the server sets isRead to 1, otherwise main_txt.
            if (buyDataBean != null && buyDataBean.getNewId() == entity.getId()) {
                holder.titleA.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
            } else if (entity.getIsRead() == 1) {
                holder.titleA.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
            } else {
                holder.titleA.setTextColor(context.getResources().getColor(R.color.main_txt));
            }
            holder.titleA.setText(entity.getTitle());
            // create_time is parsed to a long by DateUitls and then turned into display text by
            // TimeFormatter. The fromsAndTime view receives only the source, not the time.
            long times = DateUitls.dateString2Long(entity.getCreate_time());
            holder.fromsAndTimeA.setText(entity.getFroms());
            holder.timeA.setText(TimeFormatter.format(times));
            holder.lookA.setText(String.valueOf(entity.getView_num()));
            holder.descA.setText(entity.getSimple_desc());

            if (entity.getImgs() != null && entity.getImgs().size() > 0) {
                String picUrl = entity.getImgs().get(0).getImg_url();
                Glide.with(context).load(picUrl.startsWith("http://") || picUrl.startsWith("https://") ? picUrl : ApiConfig.imageBaseUrl + picUrl).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.picA);
            } else {
                holder.picA.setImageResource(R.mipmap.default_pic);
            }
            // The play overlay is made INVISIBLE rather than GONE when is_vedio is not 1, so it
            // keeps its space and the row layout does not shift.
            if (entity.getIs_vedio() == 1) {
                holder.playBtnA.setVisibility(View.VISIBLE);
            } else {
                holder.playBtnA.setVisibility(View.INVISIBLE);
            }
        } else if (imgType == 2 || imgType == 5) {
            holder.layoutB.setVisibility(View.VISIBLE);
            holder.layoutA.setVisibility(View.GONE);
            holder.layoutC.setVisibility(View.GONE);
            holder.layoutD.setVisibility(View.GONE);
            if (buyDataBean != null && buyDataBean.getNewId() == entity.getId()) {
                holder.titleB.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
            } else if (entity.getIsRead() == 1) {
                holder.titleB.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
            } else {
                holder.titleB.setTextColor(context.getResources().getColor(R.color.main_txt));
            }
            holder.titleB.setText(entity.getTitle());
            long times = DateUitls.dateString2Long(entity.getCreate_time());
            holder.fromsAndTimeB.setText(entity.getFroms());
            holder.timeB.setText(TimeFormatter.format(times));
            holder.lookB.setText(String.valueOf(entity.getView_num()));
            holder.descB.setText(entity.getSimple_desc());

            if (entity.getImgs() != null && entity.getImgs().size() > 0) {
                String picUrl = entity.getImgs().get(0).getImg_url();
                Glide.with(context).load(picUrl.startsWith("http://") || picUrl.startsWith("https://") ? picUrl : ApiConfig.imageBaseUrl + picUrl).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.picB);
            } else {
                holder.picB.setImageResource(R.mipmap.default_pic);
            }
            if (entity.getIs_vedio() == 1) {
                holder.playBtnB.setVisibility(View.VISIBLE);
            } else {
                holder.playBtnB.setVisibility(View.INVISIBLE);
            }
        } else if (imgType == 3) {
            holder.layoutC.setVisibility(View.VISIBLE);
            holder.layoutB.setVisibility(View.GONE);
            holder.layoutA.setVisibility(View.GONE);
            holder.layoutD.setVisibility(View.GONE);
            if (buyDataBean != null && buyDataBean.getNewId() == entity.getId()) {
                holder.titleC.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
            } else if (entity.getIsRead() == 1) {
                holder.titleC.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
            } else {
                holder.titleC.setTextColor(context.getResources().getColor(R.color.main_txt));
            }
            holder.titleC.setText(entity.getTitle());
            long times = DateUitls.dateString2Long(entity.getCreate_time());
            holder.fromsAndTimeC.setText(entity.getFroms());
            holder.timeC.setText(TimeFormatter.format(times));
            holder.lookC.setText(String.valueOf(entity.getView_num()));
            holder.descC.setText(entity.getSimple_desc());

            if (entity.getImgs() != null && entity.getImgs().size() > 0) {
                // The unused slots hold the text "null", not a null reference, so the startsWith
                // checks below cannot throw. Like any relative path, that text is joined to
                // imageBaseUrl.
                String picUrl1 = "null";
                String picUrl2 = "null";
                String picUrl3 = "null";
                // Lists of one to three images fill that many slots in order. With two images the
                // third slot is set to an empty string. With more than three images no branch
                // matches, so all three slots keep "null".
                if (entity.getImgs().size() == 1) {
                    picUrl1 = entity.getImgs().get(0).getImg_url();
                } else if (entity.getImgs().size() == 2) {
                    picUrl1 = entity.getImgs().get(0).getImg_url();
                    picUrl2 = entity.getImgs().get(1).getImg_url();
                    picUrl3 = "";
                } else if (entity.getImgs().size() == 3) {
                    picUrl1 = entity.getImgs().get(0).getImg_url();
                    picUrl2 = entity.getImgs().get(1).getImg_url();
                    picUrl3 = entity.getImgs().get(2).getImg_url();
                }
                // Each of the three slots is loaded separately, with the same prefix rule,
                // placeholder and cache strategy as the single-picture layouts.
                Glide.with(context).load(picUrl1.startsWith("http://") || picUrl1.startsWith("https://") ? picUrl1 : ApiConfig.imageBaseUrl + picUrl1).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.picC1);
                Glide.with(context).load(picUrl2.startsWith("http://") || picUrl2.startsWith("https://") ? picUrl2 : ApiConfig.imageBaseUrl + picUrl2).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.picC2);
                Glide.with(context).load(picUrl3.startsWith("http://") || picUrl3.startsWith("https://") ? picUrl3 : ApiConfig.imageBaseUrl + picUrl3).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.picC3);
            } else {
                holder.picC1.setImageResource(R.mipmap.default_pic);
                holder.picC2.setImageResource(R.mipmap.default_pic);
                holder.picC3.setImageResource(R.mipmap.default_pic);
            }

        } else if (imgType == 4) {
            // Layout D is filled exactly like layout A, using its own set of views.
            holder.layoutD.setVisibility(View.VISIBLE);
            holder.layoutA.setVisibility(View.GONE);
            holder.layoutB.setVisibility(View.GONE);
            holder.layoutC.setVisibility(View.GONE);
            if (buyDataBean != null && buyDataBean.getNewId() == entity.getId()) {
                holder.titleD.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
            } else if (entity.getIsRead() == 1) {
                holder.titleD.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
            } else {
                holder.titleD.setTextColor(context.getResources().getColor(R.color.main_txt));
            }
            holder.titleD.setText(entity.getTitle());
            long times = DateUitls.dateString2Long(entity.getCreate_time());
            holder.fromsAndTimeD.setText(entity.getFroms());
            holder.timeD.setText(TimeFormatter.format(times));
            holder.lookD.setText(String.valueOf(entity.getView_num()));
            holder.descD.setText(entity.getSimple_desc());

            if (entity.getImgs() != null && entity.getImgs().size() > 0) {
                String picUrl = entity.getImgs().get(0).getImg_url();
                Glide.with(context).load(picUrl.startsWith("http://") || picUrl.startsWith("https://") ? picUrl : ApiConfig.imageBaseUrl + picUrl).placeholder(R.mipmap.default_pic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.picD);
            } else {
                holder.picD.setImageResource(R.mipmap.default_pic);
            }
            if (entity.getIs_vedio() == 1) {
                holder.playBtnD.setVisibility(View.VISIBLE);
            } else {
                holder.playBtnD.setVisibility(View.INVISIBLE);
            }
        }

        // A new listener is set on every bind and replaces the one from the row's previous entity.
        // entity, holder and imgType are final so the anonymous class captures this bind's values.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving the id is what keeps the title dimmed on later binds. insertOrReplace is
                // used instead of a plain insert so that tapping the same item again does not fail
                // on an existing row.
                BuyDataBean buyDataBean=new BuyDataBean();
                buyDataBean.setNewId(entity.getId());
                MyApplication.getDaoSession().insertOrReplace(buyDataBean);

                // Dims the visible title immediately without waiting for a rebind. Only types 1 to
                // 4 are handled here, so a type 5 row is dimmed on its next bind, once the saved
                // record is found.
                if (imgType == 1) {
                    holder.titleA.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
                } else if (imgType == 2) {
                    holder.titleB.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
                } else if (imgType == 3) {
                    holder.titleC.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
                } else if (imgType == 4) {
                    holder.titleD.setTextColor(context.getResources().getColor(R.color.tab_txt_off));
                }
                Intent intent = new Intent(context, ElectricDetailActivity.class);
                // The adapter holds a plain Context, and starting an activity from a non-activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The whole entity is passed under data_entity, so ElectricEntity has to be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("data_entity", entity);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Groups the views of the four layouts, with suffixes A to D matching the containers. Only A,
     * B and D have a play button, and C has three picture slots.
     */
    class ElectricViewHolder {
        public View layoutA, layoutB, layoutC, layoutD;
        public TextView titleA,titleB,titleC,titleD;
        public TextView descA,descB,descC,descD;
        public TextView fromsAndTimeA, fromsAndTimeB;
        public ImageView picA, picB, picC1, picC2, picC3,picD;
        public TextView timeA,timeB,timeC,timeD;
        public TextView lookA,lookB,lookC,lookD;
        public ImageView playBtnA,playBtnB,playBtnD;

        public TextView fromsAndTimeC,fromsAndTimeD;
    }
}
