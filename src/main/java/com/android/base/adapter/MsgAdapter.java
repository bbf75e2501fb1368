/*
 * Binds message rows: a status image shown only when status is "0", the title and the creation
 * time. Tapping a row opens its URL in the web view screen and then asks the server to mark the
 * message as read.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.CommonWebViewActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.MsgEntity;
import com.android.base.http.ApiRequests;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MsgAdapter extends BaseListAdapter<MsgEntity> {

    private Context context;

    public MsgAdapter(Context context, int resLayoutId) {
        super(context, resLayoutId);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final MsgEntity entity) {
        ImageView imageView = (ImageView) holder.getView(R.id.statuIv);
        // An empty or null status, or any value other than "0", hides the image with GONE so it
        // takes no space in the row.
        if (!StringUtil.isEmpty(entity.getStatus()) && entity.getStatus().equals("0")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        holder.setText(R.id.titleTv, entity.getTitle());
        holder.setText(R.id.timeTv, entity.getCreate_time());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                // Lets startActivity work from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_title", entity.getTitle());
                intent.putExtra("data_url", entity.getUrl());
                context.startActivity(intent);

                // Sent after the screen is launched; both callbacks are empty, so the result is
                // ignored and this row's status is not changed here, leaving the image as it is
                // until the list data is replaced. The id becomes a string by concatenation with
                // "".
                ApiRequests.markMessageRead("1", entity.getId() + "",
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {

                            }
                        });
            }
        });
    }

}
