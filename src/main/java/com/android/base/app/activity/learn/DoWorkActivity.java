/*
 * Lets the user write either a new comment on a target or a reply to an existing comment, then
 * submit it. The boolean extra "k_comment_type", read in initView, picks the mode. The mode sets
 * the title and hint and decides which ApiRequests call runs on submit. DoWorkCallback reads the
 * same isReply flag to word its toasts. A success closes the screen, a "-9999" result opens
 * LoginActivity, and any other outcome shows a failure toast and keeps the typed text for another
 * try.
 */
package com.android.base.app.activity.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.android.com.toolslibrary.utils.StringUtil;
import base.android.com.toolslibrary.utils.ToastUtil;
import base.android.com.widgetslibrary.widgets.AutoMarqueeTextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.base.app.activity.lg.LoginActivity;
import com.android.base.app.base.BaseActivity;
import com.android.base.http.ApiRequests;
import com.android.base.http.base.ChenZuiBaseResp;
import com.electri.classromm.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 功能：评论、回复评论
 */
public class DoWorkActivity extends BaseActivity {
    private String replyNick;// 被评论这的昵称
    private String targetId;
    /**
     * Set once in initView from the intent; it is false when the extra is missing, which means a
     * new comment.
     */
    private boolean isReply = false;

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightTv)
    TextView topRightTv;
    @Bind(R.id.contentEt)
    EditText contentEt;

    @Override
    protected int getLayoutId() {
        return R.layout.act_dowork;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // All intent reading happens here rather than in initData, which is empty.
        isReply = getIntent().getBooleanExtra("k_comment_type", false);

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        topRightTv.setTextColor(getResources().getColor(R.color.tab_txt_on));
        topRightTv.setText("发布");
        topRightTv.setVisibility(View.VISIBLE);

        if (!isReply) {
            targetId = getIntent().getStringExtra("data_id");
            topTitleTv.setText("评论");
            contentEt.setHint("说点什么吧...");
        } else {
            targetId = getIntent().getStringExtra("data_id");
            replyNick = getIntent().getStringExtra("k_reply_nick");
            topTitleTv.setText("回复评论");
            // An empty or absent nickname gets the bare reply prefix as the hint.
            if (StringUtil.isEmpty(replyNick)) {
                contentEt.setHint("回复:");
            } else {
                contentEt.setHint("回复" + replyNick + ":");
            }
        }

        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is both the value checked and the value sent, so leading and
                // trailing spaces never reach the server.
                String content = contentEt.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.showShort("请输入内容");
                } else {
                    // Comments go to postLessonComment and replies to replyLessonComment, both with the
                    // same targetId.
                    if (!isReply) {
                        showLoading("提交中...");
                        ApiRequests.postLessonComment(targetId, content, new DoWorkCallback());
                    } else {
                        showLoading("回复中...");
                        ApiRequests.replyLessonComment(targetId, content, new DoWorkCallback());
                    }
                }
            }
        });
    }

    private class DoWorkCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request leaves the activity open, so the typed text can be sent again.
            hideLoading();
            if (!isReply) {
                ToastUtil.showShort("提交失败");
            } else {
                ToastUtil.showShort("回复失败");
            }
        }

        @Override
        public void onResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Only result code "0" counts as success; the screen then closes.
            if (resp.getResultCode().equals("0")) {
                if(!isReply){
                    ToastUtil.showShort("提交成功");
                }else{
                    ToastUtil.showShort("回复成功");
                }

                finish();

            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                openActivity(LoginActivity.class, false);
            } else {
                // Any other code keeps the screen open with its text, like a network error.
                if (!isReply) {
                    ToastUtil.showShort("提交失败");
                } else {
                    ToastUtil.showShort("回复失败");
                }
            }
        }
    }
}
