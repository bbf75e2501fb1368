/*
 * Binds search results to rows: title, teacher with formatted creation time, and one badge whose
 * image is picked from the lesson flag. Tapping a row checks login at click time. A logged-out
 * user is sent to LoginActivity; otherwise VideoPlayerActivity opens with the lesson id and title.
 */
package com.android.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.DateUitls;
import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.activity.learn.VideoPlayerActivity;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.util.TimeFormatter;
import com.android.base.entity.SearchInitEntity;
import com.android.base.entity.UserSession;
import com.electri.classromm.R;

public class SearchResultAdapter extends BaseListAdapter<SearchInitEntity> {

    private Context context;

    public SearchResultAdapter(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, SearchInitEntity entity) {

        ImageView imageView = (ImageView) holder.getView(R.id.tagIv);
        holder.setText(R.id.titleTv, entity.getTitle());
        // The create_time string is parsed to a long and reformatted by TimeFormatter before being
        // joined to the teacher name.
        long time = DateUitls.dateString2Long(entity.getCreate_time());
        holder.setText(R.id.formsAndTimeTv, entity.getTeacher() + " | " + TimeFormatter.format(time));

        // Empty or "0" hides the badge; "精" shows tag_jing and "热" shows tag_hot, both in the same
        // ImageView.
        if (StringUtil.isEmpty(entity.getLesson_flag()) || entity.getLesson_flag().equals("0")) {
            imageView.setVisibility(View.GONE);
        } else {
            if (entity.getLesson_flag().equals("精")) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.tag_jing);
            } else if (entity.getLesson_flag().equals("热")) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.tag_hot);

            }
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Needed because the stored context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context,VideoPlayerActivity.class);
                    // Sends lesson_id, not id, under the same "data_id" key that ClassAdapter
                    // fills from id.
                    intent.putExtra("data_id",entity.getLesson_id());
                    intent.putExtra("data_title",entity.getTitle());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
}
