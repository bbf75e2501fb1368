/*
 * Fills comment rows with author, time, text and avatar, and lets the viewer delete their own
 * comments after a two-button dialog. The delete icon appears only for entries flagged as the
 * viewer's own. Confirming sends a delete request keyed by the comment id. DeleteCommentCallback
 * then parses the reply, shows a toast and, on success, posts an event on the default EventBus.
 */
package com.android.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import base.android.com.toolslibrary.utils.GlideCircleTransform;
import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.base.adapter.BaseListAdapter;
import com.android.base.app.base.adapter.ViewHolder;
import com.android.base.config.ApiConfig;
import com.android.base.util.AppLog;
import com.android.base.entity.NewCommentEntity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.electri.classromm.R;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 评论列表Adapter
 */

public class CommentDeleteAdapter extends BaseListAdapter<NewCommentEntity> {

    private Context context;

    public CommentDeleteAdapter(Context con, int itemLayoutID) {
        super(con, itemLayoutID);
        this.context = con;
    }

    @Override
    protected void convert(ViewHolder holder, final NewCommentEntity entity) {
        ImageView ivHead = holder.getView(R.id.picIv);

        // Without a nickname, the title is built from the phone's first three and last four
        // characters, so the phone needs at least four characters or substring throws.
        if (StringUtil.isEmpty(entity.getNick_name()) && !StringUtil.isEmpty(entity.getPhone())) {
            holder.setText(R.id.titleTv, entity.getPhone().substring(0, 3) + "" +
                    entity.getPhone().substring(entity.getPhone().length() - 4, entity.getPhone().length()));
        } else {
            holder.setText(R.id.titleTv, entity.getNick_name());
        }
        holder.setText(R.id.timeTv, entity.getCreate_time());
        holder.setText(R.id.descTv, entity.getComment());

        String url = entity.getUrl();

        if(StringUtil.isEmpty(url)) {
            ivHead.setImageResource(R.mipmap.default_header);
        } else {
            if (!url.startsWith("")) {
                url = ApiConfig.imageBaseUrl + url;
            }
            Glide.with(context).load(url).placeholder(R.mipmap.default_header)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivHead);
        }

        // The icon uses INVISIBLE rather than GONE, which keeps its space so rows line up whether
        // or not a comment is deletable. The visibility is set on every bind because a recycled
        // row may come from another author's comment.
        View deleteView = holder.getView(R.id.deletIv);
        if (entity.getSelf() == 1) {    // 1是自己的，则显示
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.INVISIBLE);
        }

        // The listener is attached regardless of ownership; Android delivers no touches to an
        // INVISIBLE view, so only a visible icon opens the dialog.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NormalDialog dialog = new NormalDialog(context);
                dialog.content("")
                        .title("")
                        .contentTextSize(16)
                        .style(2)
                        .titleTextSize(18)
                        .show();
                // The first listener only closes the dialog. The second sends the delete request
                // and closes the dialog without waiting, and the reply arrives later on
                // DeleteCommentCallback.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                ApiRequests.deleteReply(entity.getId() + "", new DeleteCommentCallback());
                                dialog.dismiss();
                            }
                        });
            }
        });

    }

    /**
     * Handles the delete reply; a new instance is created for each request.
     */
    private class DeleteCommentCallback extends StringCallback {

        public void handleResponse(String response, int id) {
            AppLog.log("", response + "");
            // The reply is read as JSON into ChenZuiBaseResp, and a result code of "0" counts as
            // success while anything else counts as failure. A missing result code makes equals
            // throw a NullPointerException.
            ChenZuiBaseResp result = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            if (result.getResultCode().equals("0")) {
                ToastUtil.showShort("");
                EventBus.getDefault().post(new Object(),"");
            } else {
                ToastUtil.showShort("");
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network or transport failures show a toast and log the exception message, and the
            // list is left as it was.
            ToastUtil.showShort("");
            AppLog.log("", e.getMessage() + "");
        }

        @Override
        public void onResponse(Object response, int id) {
            // The body arrives here as an Object and is cast to String before parsing.
            handleResponse((String) response, id);
        }
    }

}
