/*
 * Binds one row of the cool ranking list. Positions 0 to 2 fill a top layout with a different
 * avatar background for each rank, and every later position fills a lower layout that shows its
 * rank number. Both layouts load the avatar the same way, pick the display name the same way and
 * show the cool value. Each bind sets the visibility of both layouts and both divider lines
 * explicitly, so a recycled row view never keeps the look of the rank it showed before.
 */
package com.android.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.CoolSortEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

//cool排行
public class CoolRankAdapter extends BaseListAdapter<CoolSortEntity> {
    /**
     * Used by Glide and the circle transform. It is the same context that is handed to the base
     * adapter.
     */
    private Context context;

    public CoolRankAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, CoolSortEntity entity) {
        // Views of both layouts are looked up on every bind, because one row view can be reused
        // between a top rank and a lower rank.
        View topLayout = holder.getView(R.id.topView);
        TextView noTopTv = (TextView) holder.getView(R.id.noTop);
        View headerTopLayout = holder.getView(R.id.headerViewTop);
        ImageView headerTopImg = (ImageView) holder.getView(R.id.headerTop);
        TextView namTopTv = (TextView) holder.getView(R.id.namTopTv);
        TextView giveTopTv = (TextView) holder.getView(R.id.giveTopTv);
        View downLayout = holder.getView(R.id.downView);
        TextView noTv = (TextView) holder.getView(R.id.noTv);
        ImageView avatarImg = (ImageView) holder.getView(R.id.avatar);
        TextView nameTv = (TextView) holder.getView(R.id.nameDownTv);
        TextView scroeTv = (TextView) holder.getView(R.id.scroeTv);
        View lineView = holder.getView(R.id.line);
        View line2View = holder.getView(R.id.line2);
        // Positions 0, 1 and 2 are the top three. For example, position 3 falls to the else branch
        // and shows rank number 4.
        if (holder.getPosition() <= 2) {
            topLayout.setVisibility(View.VISIBLE);
            downLayout.setVisibility(View.GONE);

            // Each top rank gets its own background behind the avatar. The rank text is
            // overwritten on each bind so a recycled row shows no stale number.
            if (holder.getPosition() == 0) {
                noTopTv.setText("");
                headerTopLayout.setBackgroundResource(R.mipmap.ticket_all_one);
            } else if (holder.getPosition() == 1) {
                noTopTv.setText("");
                headerTopLayout.setBackgroundResource(R.mipmap.ticket_all_two);
            } else if (holder.getPosition() == 2) {
                noTopTv.setText("");
                headerTopLayout.setBackgroundResource(R.mipmap.ticket_all_three);
            }

            String url = entity.getUrl();
            if (StringUtil.isEmpty(url)) {
                headerTopImg.setImageResource(R.mipmap.default_header);
            } else {
                // A relative path is prefixed with the image server base: "avatar/a.png" becomes
                // ApiConfig.imageBaseUrl + "avatar/a.png". A full http or https URL is used
                // unchanged.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {//相对路径拼接图片服务器地址
                    url = ApiConfig.imageBaseUrl + url;
                }
                // Glide crops the avatar to a circle and shows the default header until the image
                // arrives. It caches the transformed result on disk, so the circle is not
                // recomputed on the next load.
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.default_header)
                        .transform(new GlideCircleTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT) //缓存修改过的图片
                        .into(headerTopImg);
            }
            // The nickname wins. Without one, the phone is masked to its first three and last
            // three characters, so "12345678901" shows as "123****901". With neither, the name is
            // set to an empty string so a recycled row shows no old name.
            if (!StringUtil.isEmpty(entity.getNick_name())) {
                namTopTv.setText(entity.getNick_name());
            } else if (!StringUtil.isEmpty(entity.getPhone())) {
                namTopTv.setText(entity.getPhone().substring(0, 3) + "****" + entity.getPhone().substring(entity.getPhone().length() - 3, entity.getPhone().length()));
            } else {
                namTopTv.setText("");
            }

            // Concatenating with an empty string turns the cool value into text before it is
            // shown.
            giveTopTv.setText("" + entity.getCool());
        } else {
            topLayout.setVisibility(View.GONE);
            downLayout.setVisibility(View.VISIBLE);
            // The shown rank is one-based: position 3 shows 4, position 9 shows 10.
            noTv.setText("" + (holder.getPosition() + 1));
            String url = entity.getUrl();
            if (StringUtil.isEmpty(url)) {
                avatarImg.setImageResource(R.mipmap.default_header);
            } else {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {//相对路径拼接图片服务器地址
                    url = ApiConfig.imageBaseUrl + url;
                }
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.default_header)
                        .transform(new GlideCircleTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT) //缓存修改过的图片
                        .into(avatarImg);
            }

            if (!StringUtil.isEmpty(entity.getNick_name())) {
                nameTv.setText(entity.getNick_name());
            } else if (!StringUtil.isEmpty(entity.getPhone())) {
                nameTv.setText(entity.getPhone().substring(0, 3) + "****" + entity.getPhone().substring(entity.getPhone().length() - 3, entity.getPhone().length()));
            } else {
                nameTv.setText("");
            }
            scroeTv.setText("" + entity.getCool());
        }

        // Only position 2, the last of the top three, shows the first divider. Every other row,
        // top or lower, shows the second divider instead.
        if (holder.getPosition() == 2) {
            lineView.setVisibility(View.VISIBLE);
            line2View.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.GONE);
            line2View.setVisibility(View.VISIBLE);
        }
    }

}
