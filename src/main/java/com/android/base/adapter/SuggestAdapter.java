/*
 * Shows one feedback entry per row: its time, the feedback text behind a colored prefix, and the
 * platform reply, or a fixed acknowledgement when there is no reply.
 */
package com.android.base.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;

import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.entity.SuggestEntity;
import com.electri.classromm.R;

public class SuggestAdapter extends BaseListAdapter<SuggestEntity> {

    public SuggestAdapter(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
    }


    @Override
    protected void convert(ViewHolder holder, SuggestEntity entity) {

        TextView questionTv = (TextView) holder.getView(R.id.questionTv);
        TextView answerTv = (TextView) holder.getView(R.id.answerTv);

        holder.setText(R.id.timeTv, entity.getCreate_time());
        // Html.fromHtml renders the font tag so only the prefix is colored. The content is parsed
        // as HTML along with it.
        questionTv.setText(Html.fromHtml("<font color=#ffa42f>反馈：</font>" + entity.getContent()));

        // An empty reply falls back to the fixed acknowledgement text.
        if (!StringUtil.isEmpty(entity.getReplay_content())) {
            answerTv.setText("回复：" + entity.getReplay_content());
        } else {
            answerTv.setText("回复：平台已收到消息啦，我们将及时处理您的反馈~");
        }
    }
}
