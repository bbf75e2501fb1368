/*
 * Binds one payer record of an earnings detail list: circular avatar, a name label, a time line,
 * and the charged amount. The type passed at construction picks the time label for every row: "5"
 * gives the purchase-time prefix, and any other value gives the tip-time prefix. The charge is in
 * hundredths and is shown with two decimals and a yuan suffix.
 */
package com.android.base.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.EarnDetailEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.electri.classromm.R;

import java.text.DecimalFormat;

public class EarnDetailAdapter extends BaseListAdapter<EarnDetailEntity> {

    private Context context;
    /**
     * Fixed for the adapter's lifetime and compared with "5" in convert, so it must not be null.
     */
    private String type;

    public EarnDetailAdapter(Context context,  String type, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.type = type;
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder holder, EarnDetailEntity entity) {

        ImageView imageView = (ImageView) holder.getView(R.id.headerIv);

        String pic_url = entity.getUrl();
        if (StringUtil.isEmpty(pic_url)) {
            imageView.setImageResource(R.mipmap.default_header);
        } else {
            Glide
                    .with(this.context)
                    .load(pic_url.startsWith("http://") || pic_url.startsWith("https://") ? pic_url : (ApiConfig.imageBaseUrl + pic_url))
                    .placeholder(R.mipmap.default_header)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(this.context)})
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        TextView nickNameTv = (TextView) holder.getView(R.id.nickNameTv);

        // Name fallback order: nickname, then the phone masked to its first and last three
        // characters, then "--".
        if(StringUtil.isEmpty(entity.getNick_name())){
            if (StringUtil.isEmpty(entity.getPhone())) {
                nickNameTv.setText("--");
            } else {
                String tempPhone = entity.getPhone();
                nickNameTv.setText(tempPhone.substring(0, 3) + "****" + tempPhone.substring(tempPhone.length() - 3, tempPhone.length()));
            }
        }else{
            nickNameTv.setText(entity.getNick_name());
        }


        if (type.equals("5")) {
            holder.setText(R.id.timeTv, "购买时间：" + entity.getCreate_time());
        } else {
            holder.setText(R.id.timeTv, "打赏时间：" + entity.getCreate_time());
        }

        // A charge of 999 becomes 9.99 and displays as "9.99元".
        float price = (float) (entity.getCharge() / 100.0);

        DecimalFormat df = new DecimalFormat("##0.00");

        holder.setText(R.id.priceTv, df.format(price) + "元");


    }
}
