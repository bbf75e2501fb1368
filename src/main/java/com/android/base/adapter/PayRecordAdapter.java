package com.android.base.adapter;

import android.content.Context;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.PayEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

/**
 * Binds payment records to rows with a title, a dated description, a price, and an image. The type
 * given at construction decides the date label and how the charge is shown for every row.
 */
public class PayRecordAdapter extends BaseListAdapter<PayEntity> {

    private Context context;
    /**
     * Only 1, 2 and 3 are handled in convert. Any other value sets neither the description nor the
     * price.
     */
    private int type;

    public PayRecordAdapter(Context context, int type, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.type = type;
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder holder, PayEntity entity) {

        ImageView imageView = (ImageView) holder.getView(R.id.picIv);
        holder.setText(R.id.titleTv, entity.getTitle());

        if (type == 1) {
            holder.setText(R.id.descTv, "打赏日期：" + entity.getCreate_time());
            // Types 1 and 2 divide the hundredths charge by 100.0 and append the resulting double
            // as Java prints it, so 1250 shows as ￥12.5 with no fixed two decimals.
            holder.setText(R.id.priceTv, "￥" + (Float.valueOf(entity.getCharge()) / 100.0));
        } else if (type == 2) {
            holder.setText(R.id.descTv, "购买日期：" + entity.getCreate_time());
            holder.setText(R.id.priceTv, "￥" + (Float.valueOf(entity.getCharge()) / 100.0));
        } else if (type == 3) {
            holder.setText(R.id.descTv, "兑换日期：" + entity.getCreate_time());
            // Type 3 shows the raw charge with no currency sign and no scaling.
            holder.setText(R.id.priceTv, entity.getCharge() + "");
        }

        String pic_url = entity.getImg_url();
        if (StringUtil.isEmpty(pic_url)) {
            imageView.setImageResource(R.mipmap.default_pic);
        } else {
            Glide
                    .with(context)
                    .load(pic_url.startsWith("http://") || pic_url.startsWith("https://") ? pic_url : (ApiConfig.imageBaseUrl + pic_url))
                    .placeholder(R.mipmap.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }
    }
}
