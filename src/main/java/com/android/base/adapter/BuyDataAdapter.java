/*
 * Binds purchasable data items into list rows: each row gets an icon chosen by row parity and the
 * item's title, and a tap opens the detail screen with the whole entity passed as an extra.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.base.app.activity.learn.buydata.BuyDataDetailActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.BuyDataEntity;
import com.electri.classromm.R;

/**
 * 资料Adapter
 */

public class BuyDataAdapter extends BaseListAdapter<BuyDataEntity> {

    private Context context;

    public BuyDataAdapter(Context con, int itemLayoutID) {
        super(con, itemLayoutID);
        this.context = con;
    }

    @Override
    protected void convert(ViewHolder holder, final BuyDataEntity entity) {
        // Even positions (0, 2, 4…) get sj_2 and odd ones get sj_3, so neighbouring rows alternate
        // icons.
        if (holder.getPosition() % 2 == 0) {
            // 偶数行
            holder.setImageResource(R.id.logoIv, R.mipmap.sj_2);
        } else {
            holder.setImageResource(R.id.logoIv, R.mipmap.sj_3);
        }
        holder.setText(R.id.titleTv, entity.getTitle());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BuyDataDetailActivity.class);
                // The stored context may not be an Activity, and starting an Activity from a
                // non-Activity context requires the new-task flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_entity", entity);
                context.startActivity(intent);
            }
        });
    }
}
