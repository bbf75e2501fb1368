/*
 * Binds comment entries to rows: author name (nickname, masked phone or fixed label), time, text,
 * circular avatar, and a like count with an on or off icon. Tapping the like area sends a
 * user-action request through ApiRequests. The callback parses a ChenZuiBaseResp, and when its
 * result code is "0" it flips is_zan and adjusts zan_num on the entity. It then updates the icon
 * and count views captured at bind time. Because the entity holds the toggled state, a later
 * rebind shows it too.
 */
package com.android.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.ZBCommentEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZbCommentAdapter extends BaseListAdapter<ZBCommentEntity> {

    private Context context;

    public ZbCommentAdapter(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.context = context;
    }


    @Override
    protected void convert(ViewHolder holder, ZBCommentEntity entity) {

        ImageView imageView = (ImageView) holder.getView(R.id.picIv);

        // Name fallback order: nickname, then the phone masked to its first and last three
        // characters, then a fixed label.
        if (StringUtil.isEmpty(entity.getNick_name())) {
            if (!StringUtil.isEmpty(entity.getPhone())) {
                String name = entity.getPhone().substring(0, 3) + "****" + entity.getPhone().substring(
                        entity.getPhone().length() - 3, entity.getPhone().length());
                holder.setText(R.id.titleTv, name);
            } else {
                holder.setText(R.id.titleTv, "能库用户");
            }
        } else {
            holder.setText(R.id.titleTv, entity.getNick_name());
        }

        holder.setText(R.id.timeTv, entity.getCreate_time());
        holder.setText(R.id.descTv, entity.getContent());

        // Final so the response callback can update the count after the request returns.
        final TextView praseCountTv = (TextView) holder.getView(R.id.praseTv);
        praseCountTv.setText(entity.getZan_num() + "");

        final ImageView praseIv = (ImageView) holder.getView(R.id.praseIv);
        // is_zan equal to 1 means liked; any other value shows the off icon.
        if (entity.getIs_zan() == 1) {
            praseIv.setImageResource(R.mipmap.zx_zan_on);
        } else {
            praseIv.setImageResource(R.mipmap.zx_zan_off);
        }

        String pic_url = entity.getHead_icon();
        if (StringUtil.isEmpty(pic_url)) {
            imageView.setImageResource(R.mipmap.default_header);
        } else {
            Glide
                    .with(context)
                    .load(pic_url.startsWith("http://") || pic_url.startsWith("https://") ? pic_url : (ApiConfig.imageBaseUrl + pic_url))
                    .placeholder(R.mipmap.default_header)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }

        // The listener sits on praseView, not on the whole row, so only that area sends the
        // request.
        holder.getView(R.id.praseView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the like state locally once the server accepts the request
                ApiRequests.handleUserAction(
                        "7",
                        entity.getId() + "",
                        "3",
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A request failure only shows a toast; the entity and the views
                                // stay unchanged.
                                ToastUtil.showShort("操作失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                handleResponse(response, id);
                            }

                            public void handleResponse(String json, int id) {
                                // The body is parsed with fastjson, and a result code of "0"
                                // counts as success.
                                ChenZuiBaseResp resp = JSONObject.parseObject(json, ChenZuiBaseResp.class);

                                if (resp.getResultCode().equals("0")) {

                                    int zan = entity.getZan_num();

                                    // A liked entry with 4 likes becomes unliked with 3; an
                                    // unliked one with 4 becomes liked with 5.
                                    if (entity.getIs_zan() == 1) {
                                        entity.setIs_zan(0);
                                        zan--;
                                        entity.setZan_num(zan);
                                        praseIv.setImageResource(R.mipmap.zx_zan_off);
                                    } else {
                                        zan++;
                                        entity.setZan_num(zan);
                                        entity.setIs_zan(1);
                                        praseIv.setImageResource(R.mipmap.zx_zan_on);
                                    }
                                    // The count is reread from the entity, so the view and the
                                    // stored value match.
                                    praseCountTv.setText(entity.getZan_num()+"");

                                } else {
                                    // Any other result code leaves the like state as it was and
                                    // shows the same failure toast.
                                    ToastUtil.showShort("操作失败");
                                }
                            }
                        }
                );
            }
        });
    }
}
