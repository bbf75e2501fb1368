/*
 * Shows one name per profession entry, using p_name and falling back to type_name when p_name is
 * empty.
 */
package com.android.base.adapter;

import android.content.Context;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.ProfessionsEntity;
import com.electri.classromm.R;

public class ProfessionAdapter extends BaseListAdapter<ProfessionsEntity> {

    public ProfessionAdapter(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
    }

    @Override
    protected void convert(ViewHolder holder, ProfessionsEntity entity) {
        // An empty p_name always yields type_name as the label, whatever that holds.
        if (StringUtil.isEmpty(entity.getP_name())) {
            holder.setText(R.id.nameTv, entity.getType_name());
        } else {
            holder.setText(R.id.nameTv, entity.getP_name());
        }
    }
}
