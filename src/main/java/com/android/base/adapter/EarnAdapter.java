/*
 * Binds earning entries to rows: cover image, title, the purchase and tip amounts, and their
 * total. Amounts arrive as integer hundredths, are divided by 100, and are printed with two
 * decimals. Tapping a row opens ZhiBoEarnDetailActivity with the entry id as a string and the
 * title.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.profile.money.ZhiBoEarnDetailActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.EarnEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

import java.text.DecimalFormat;

public class EarnAdapter extends BaseListAdapter<EarnEntity> {

    private Context context;

    public EarnAdapter(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final EarnEntity entity) {

        ImageView imageView = (ImageView) holder.getView(R.id.picIv);

        String pic_url = entity.getFront_img();
        if (StringUtil.isEmpty(pic_url)) {
            imageView.setImageResource(R.mipmap.default_pic);
        } else {
            Glide
                    .with(this.context)
                    .load(pic_url.startsWith("http://") || pic_url.startsWith("https://") ? pic_url : (ApiConfig.imageBaseUrl + pic_url))
                    .placeholder(R.mipmap.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        holder.setText(R.id.titleTv, entity.getZb_title());

        TextView stateTv = (TextView) holder.getView(R.id.priceDescTv);

        // Charges are stored in hundredths, so a bm_charge of 1250 becomes 12.5 and is shown as
        // 12.50.
        float sell = (float) (entity.getBm_charge() / 100.0);
        float dashang = (float) (entity.getShang_charge() / 100.0);

        // "##0.00" always prints at least one integer digit and exactly two decimals, so 5
        // hundredths shows as 0.05.
        DecimalFormat df=new DecimalFormat("##0.00");

        stateTv.setText("购买："+df.format(sell)+"  |  打赏："+df.format(dashang));

        // The two raw charges are added before dividing, so 1250 + 300 = 1550 gives ￥15.50.
        holder.setText(R.id.totalMoneyTv, "￥"+
                df.format(
                        (float) ((entity.getBm_charge()+ entity.getShang_charge()) / 100.0)
                )
        );

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZhiBoEarnDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id is sent as a String, so the detail screen has to read it with
                // getStringExtra.
                intent.putExtra("data_id",entity.getId()+"");
                intent.putExtra("data_title",entity.getZb_title());
                context.startActivity(intent);
            }
        });
    }
}
