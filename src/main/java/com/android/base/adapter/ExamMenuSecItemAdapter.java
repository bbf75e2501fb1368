/*
 * Shows one grid cell per child menu, with an icon and a name. A tap sends logged-out users to
 * LoginActivity with a toast; logged-in users go to ExamMenuSecActivity with the child's name and
 * id.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.AppHelper;
import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import com.android.base.app.activity.exam.ExamMenuSecActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.entity.MenuEntity;
import com.android.base.entity.UserSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;

/**
 * 二级目录
 */

public class ExamMenuSecItemAdapter extends BaseListAdapter<MenuEntity.ChildEntity> {
    private Context context;

    public ExamMenuSecItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final MenuEntity.ChildEntity entity) {
        ImageView picIv = (ImageView) viewHolder.getView(R.id.picIv);

        // Without an icon URL, the picture comes from a bundled mipmap named "a" followed by the
        // child id; for example, id 12 looks up a12. getIdentifier returns 0 when no such resource
        // exists.
        if (StringUtil.isEmpty(entity.getIcon_url())) {
            String imageName = "a" + entity.getId();
            int resId = context.getResources().getIdentifier(imageName, "mipmap", AppHelper.getPackageName(context));
            picIv.setImageResource(resId);
        } else {
            String picUrl = entity.getIcon_url();
            // A remote icon uses the same http/https prefix rule as the other adapters, with the
            // default picture as placeholder, and is passed through GlideCircleTransform.
            Glide.with(context).load(picUrl.startsWith("http://") || picUrl.startsWith("https://") ? picUrl : ApiConfig.imageBaseUrl + picUrl).placeholder(R.mipmap.default_pic).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.RESULT).into(picIv);
        }

        viewHolder.setText(R.id.namTv, entity.getCatalog_name());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time rather than at bind time, so logging in after the
                // grid was drawn takes effect without rebinding.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ToastUtil.showShort("请先登录");
                    Intent it = new Intent(context, LoginActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                } else {
                    // NEW_TASK is required because the adapter starts activities from a plain
                    // Context.
                    Intent intent = new Intent(context, ExamMenuSecActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data_title", entity.getCatalog_name());
                    intent.putExtra("data_id", entity.getId());
                    context.startActivity(intent);
                }
            }
        });
    }
}
