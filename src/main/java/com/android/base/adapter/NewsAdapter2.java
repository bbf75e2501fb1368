/*
 * Binds news articles to rows with a title and a display time, and hides the tag image. Tapping a
 * row opens NewDetailActivity with the bound entity.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import base.android.com.toolslibrary.utils.DateUitls;

import com.android.base.app.activity.main.NewDetailActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.util.TimeFormatter;
import com.android.base.entity.NewsEntity;
import com.electri.classromm.R;

public class NewsAdapter2 extends BaseListAdapter<NewsEntity> {

    private Context context;


    public NewsAdapter2(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, NewsEntity entity) {


        holder.getView(R.id.tagIv).setVisibility(View.GONE);
        holder.setText(R.id.titleTv, entity.getTitle());
        // create_time is parsed to a long by DateUitls, and TimeFormatter then turns that long
        // back into display text.
        long time = DateUitls.dateString2Long(entity.getCreate_time());
        holder.setText(R.id.formsAndTimeTv, TimeFormatter.format(time));
        // Copies article_id into id on the bound entity itself, before that same object is handed
        // to the detail screen as "data_entity".
        entity.setId(entity.getArticle_id());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,NewDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_entity",entity);
                context.startActivity(intent);
            }
        });
    }
}
