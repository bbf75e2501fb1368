/*
 * Shows payment records with their time, an amount converted from cents, and a description that,
 * outside type 4, carries an orange review-status suffix.
 */
package com.android.base.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.PayEntity;
import com.electri.classromm.R;

import java.text.DecimalFormat;

public class PayRecordAdapter2 extends BaseListAdapter<PayEntity> {

    /**
     * Fixed at construction; 4 shows the description alone with no status suffix.
     */
    private int type;

    public PayRecordAdapter2(Context context, int type, int resLayoutId) {
        super(context, resLayoutId);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, PayEntity entity) {
        holder.setText(R.id.timeTv, entity.getCreate_time());
        TextView textView = (TextView) holder.getView(R.id.titleTv);

        // fee is stored in cents
        float f = (float) (entity.getFee() / 100.0);
        // The pattern keeps at least one integer digit and exactly two decimals: fee 1250 gives
        // "12.50", fee 5 gives "0.05".
        holder.setText(R.id.moneyTv, new DecimalFormat("##0.00").format(f));

        if (type == 4) {
            textView.setText(entity.getSimple_desc());
        } else {
            // Status 0, 1 and 2 append a pending, approved or rejected label in orange; other
            // values show the plain text. Html.fromHtml also interprets any markup inside
            // simple_desc.
            if (entity.getStatus() == 0) {
                textView.setText(Html.fromHtml(entity.getSimple_desc() +
                        "<font color=#ffa128>（待审核）</font>"));
            } else if (entity.getStatus() == 1) {
                textView.setText(Html.fromHtml(entity.getSimple_desc() +
                        "<font color=#ffa128>（审核通过）</font>"));
            } else if (entity.getStatus() == 2) {
                textView.setText(Html.fromHtml(entity.getSimple_desc() +
                        "<font color=#ffa128>（审核未通过）</font>"));
            } else {
                textView.setText(entity.getSimple_desc());
            }

        }
    }
}
