/*
 * Lets the user post a comment on a target or reply to an existing comment. The boolean extra
 * "k_comment_type", read in initView, sets the title, the hint, the request that submit sends, and
 * the wording of LearnCommentCallback's toasts. A success closes the screen, a "-9999" result
 * routes to LoginActivity, and other results show a failure toast. The soft keyboard is hidden in
 * three places: before the return button closes the screen, before a successful submit closes it,
 * and in onDestroy.
 */
package com.android.base.app.activity.learn;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
public class LearnCommentActivity extends BaseActivity {
    private String replyNick;// 被评论这的昵称
    private String targetId;
    private boolean isReply = false;// 专门区分是评论还是回复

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
        return R.layout.act_comment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Read here rather than in initData, which is empty; a missing extra means a new comment.
        isReply = getIntent().getBooleanExtra("k_comment_type", false);

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //强制隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // isActive() with no argument reports whether any view is using the input method.
                // Hiding the keyboard needs the window token of the view that has focus.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                finish();
            }
        });

        topRightTv.setTextColor(getResources().getColor(R.color.tab_txt_on));
        topRightTv.setText("发布");
        topRightTv.setVisibility(View.VISIBLE);

        if (!isReply) {
            targetId = getIntent().getStringExtra("data_id");
            topTitleTv.setText("评论");
            contentEt.setHint("说两句...");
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
                // The trimmed text is both the value checked and the value sent.
                String content = contentEt.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.showShort("请输入内容");
                } else {
                    // Comments go to postLessonComment and replies to replyLessonComment, both with the
                    // same targetId.
                    if (!isReply) {
                        showLoading("评论中...");
                        ApiRequests.postLessonComment(targetId, content, new LearnCommentCallback());
                    } else {
                        showLoading("回复中...");
                        ApiRequests.replyLessonComment(targetId, content, new LearnCommentCallback());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        //强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This check also requires a focused view, since by destroy time no view may hold focus.
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.onDestroy();
    }

    private class LearnCommentCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request keeps the screen open with the typed text.
            hideLoading();
            if (!isReply) {
                ToastUtil.showShort("评论失败");
            } else {
                ToastUtil.showShort("回复失败");
            }
        }

        @Override
        public void onResponse(String response, int id) {
            hideLoading();
            ChenZuiBaseResp resp = JSONObject.parseObject(response, ChenZuiBaseResp.class);
            // Only result code "0" counts as success.
            if (resp.getResultCode().equals("0")) {
                if(!isReply){
                    ToastUtil.showShort("评论成功");
                }else{
                    ToastUtil.showShort("回复成功");
                }

                //强制隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is dismissed before finish so it does not stay over the screen
                // underneath.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

                finish();

            } else if (resp.getResultCode().equals("-9999")) {
                ToastUtil.showShort("登录超时或者在其他设备登录");
                openActivity(LoginActivity.class, false);
            } else {
                // Any other code shows a failure toast and leaves the screen and its text in
                // place.
                if (!isReply) {
                    ToastUtil.showShort("评论失败");
                } else {
                    ToastUtil.showShort("回复失败");
                }
            }
        }
    }
}
